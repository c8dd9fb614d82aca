/*
 * Hosts a WebView that loads the page named by the "URL" intent extra, shows load progress and the
 * page title in its own title bar, and runs an optional "APPEND_JS" script after each page
 * finishes loading. initViews sets up the WebView, its clients and the title-bar views, and
 * initData then uses that WebView, so initViews must run first. Links that do not start with
 * "http" go through a static OnPageChangeListener that callers set beforehand and onDestroy
 * clears. The back key steps back through page history before it leaves the activity.
 */
package com.dordetra.yunyizhong.h5;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.githang.statusbar.StatusBarCompat;
import com.alvimex.library.base.view.BaseActivity;
import com.alvimex.library.util.UtilsString;
import com.dordetra.yunyizhong.R;

public class WebViewActivity extends BaseActivity {
    private WebView webView;
    private String appendJs;

    private RelativeLayout exitButton;
    private TextView       titleText;
    private RelativeLayout refreshButton;
    /**
     * Static, so every instance shares one listener; it must be set before a non-http link is
     * tapped, and because onDestroy clears it, each later opening needs it set again.
     */
    private static OnPageChangeListener pageChangeListener;

    public static void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        WebViewActivity.pageChangeListener = pageChangeListener;
    }

    @Override
    public boolean isBackEnabled() {
        // Closes the screen with a slide-out animation and reports the back press as handled; the
        // exit button reaches the same path.
        finish();
        overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        return true;
    }

    @Override
    public void initEvents() {
        exitButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rlyt_exit_MyWebViewActivity:
                isBackEnabled();
                break;
            case R.id.rlyt_refresh_MyWebViewActivity:
                // The progress bar is visible from onPageStarted until onPageFinished, so the one
                // button stops a load that is still running and otherwise reloads the current
                // page.
                if (progressBar.getVisibility() == View.VISIBLE) {
                    webView.stopLoading();
                } else {
                    webView.reload();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Dropping the static listener keeps it from outliving this activity.
        pageChangeListener = null;
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the page history; only when there is none left
        // does the base class handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Assigned in initViews; the WebView client callbacks show and hide it, and onClick reads its
     * visibility to decide between stop and reload.
     */
    private ProgressBar progressBar;

    @Override
    public void initData(Bundle savedInstanceState) {
        StatusBarCompat.setStatusBarColor(this, Color.parseColor("white"));
        getWindow().setDimAmount(0.0f);
        String url = getIntent().getStringExtra("URL");
        // Kept in a field so that onPageFinished can inject it after every page, not just the
        // first one.
        appendJs = getIntent().getStringExtra("APPEND_JS");

        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages loaded from file URLs cannot read other file URLs through script.
        settings.setAllowFileAccessFromFileURLs(false);
        webView.loadUrl(url);

        // Any non-empty value hides the title bar, whatever its content; the key is spelled as
        // shown.
        String hideTitleBarStr = getIntent().getStringExtra("HIDE_TITTLE_BAR");
        if (!UtilsString.isEmpty(hideTitleBarStr)) {
            findViewById(R.id.rlytTitleBar_webview_activity).setVisibility(View.GONE);
        }
    }

    @Override
    public void onWidgetClick(View view) {

    }

    @Override
    public void initViews(Bundle savedInstanceState, View contentView) {

        webView = (WebView) this.findViewById(R.id.webview_activity);

        // Clearing the cache and history before anything loads means each opening starts fresh,
        // and canGoBack stays false until the user navigates.
        webView.clearCache(true);
        webView.clearHistory();
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setPluginState(WebSettings.PluginState.ON);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setAllowFileAccess(true);
        settings.setAppCacheEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        // A colour value of 0 is fully transparent, so the layout behind shows through until the
        // page paints.
        webView.setBackgroundColor(0);
        //设置滚动条
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // WebView reports progress from 0 to 100, and the bar takes that value unchanged.
                progressBar.setProgress(newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                titleText.setText(title);
            }


            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                super.onShowCustomView(view, callback);
                Canvas canvas = new Canvas();
                view.draw(canvas);
            }
        });

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hiding the bar here is what switches the refresh button from stop to reload.
                progressBar.setVisibility(View.GONE);
                // The script runs as a javascript: URL after every finished page, including pages
                // reached later by navigation.
                if (!TextUtils.isEmpty(appendJs))
                    view.loadUrl("javascript:" + appendJs);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                progressBar.setVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url.startsWith("http")) return super.shouldOverrideUrlLoading(view, url);
                else if (url.startsWith("yunyizhong") && url.contains("/scheme?page=usercenter")) {
                    finish();
                    return true;
                } else if (pageChangeListener != null) {
                    return pageChangeListener.handleUrl(WebViewActivity.this, url);
                }
                return true;
            }
        });

        // These lookups come after the clients are attached, but no callback runs before initData
        // starts the load, so the fields are set in time.
        exitButton = (RelativeLayout) findViewById(R.id.rlyt_exit_MyWebViewActivity);
        titleText = (TextView) findViewById(R.id.tv_title_MyWebViewActivity);
        progressBar = (ProgressBar) this.findViewById(R.id.iv_refresh_progressbar);
        refreshButton = (RelativeLayout) findViewById(R.id.rlyt_refresh_MyWebViewActivity);
    }

    @Override
    public void initAfterViews() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview1;
    }


    public interface OnPageChangeListener {
        boolean handleUrl(Context context, String url);
    }
}
