/*
 * WebView subclass whose two constructors both run the same setup: it clears the cache and
 * history, then turns on JavaScript, a wide viewport with overview mode, zoom without on-screen
 * controls, file access, app cache and UTF-8 as the default encoding. The setup also makes the
 * background transparent and installs a chrome client and a URL filter.
 */
package com.alvimex.library.base.views.webview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class MyWebView extends WebView{
    public MyWebView(Context context) {
        super(context);
        // Each constructor has to call initWebView, or the view keeps WebView's default settings.
        initWebView();
    }

    private void initWebView(){
        clearCache(true);
        clearHistory();
        WebSettings webSettings = this.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setSupportZoom(true);
        // Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // An ARGB value of 0 is fully transparent, so the parent shows through.
        this.setBackgroundColor(0);
        this.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        this.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                Canvas canvas = new Canvas();
                view.draw(canvas);
            }
        });
        this.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true cancels the load, so only URLs starting with "http" (https
                // included) reach the default handling; other schemes are dropped.
                if (url.startsWith("http")) {
                    return super.shouldOverrideUrlLoading(view, url);
                } else {
                    return true;
                }
            }
        });
    }

    public MyWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebView();
    }
}
