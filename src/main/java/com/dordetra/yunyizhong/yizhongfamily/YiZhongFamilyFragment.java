package com.dordetra.yunyizhong.yizhongfamily;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import butterknife.BindView;

import com.alvimex.library.base.app.init.AppConstant;
import com.alvimex.library.base.mvp.BaseMVPFragment;
import com.alvimex.library.base.mvp.EventBusMessage;
import com.alvimex.library.base.mvp.IView;
import com.alvimex.library.base.views.webview.MyWebView;
import com.alvimex.library.util.UtilsActivity;
import com.dordetra.yunyizhong.R;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class YiZhongFamilyFragment extends BaseMVPFragment<YiZhongFamilyFragment, IView,
        YiZhongFamilyPresenter> {

    private static String userIdKey = "user_id";
    private static String userTokenKey = "user_token";
    private static String zoneLogPath = "/index.php/h5/zonelog/index";

    /**
     * Null until the first onResume. Once it contains user_id it is never rebuilt, so later
     * resumes leave the page as it is.
     */
    private String currentUrl =  null;
    @BindView(R.id.webview_activity)
    MyWebView myWebView;

    @BindView(R.id.butFloat)
    Button mButFloat;

    @Override
    protected View createView(LayoutInflater mInflater, ViewGroup mContainer, Bundle savedInstanceState) {
         final View mView=mInflater.inflate(R.layout.fragment_yi_zhong_family,mContainer,false);
         return mView;
    }

    @Override
    public void onResume() {
        // Example: with user id 42 and token t, the first resume loads baseUrl +
        // /index.php/h5/zonelog/index?user_id=42&user_token=t. With no stored id it loads the bare
        // path, and a null token would be written as the text null.
        if (currentUrl == null || currentUrl.length() == 0) {
            String userId = UtilsSPLogin.getUserId();
            String userToken = UtilsSPLogin.getUserToken();
            if (userId != null && userId.length() > 0) {
                currentUrl = AppConstant.baseUrl + zoneLogPath + "?" + userIdKey + "=" + userId + "&" + userTokenKey + "=" + userToken;
            } else {
                currentUrl = AppConstant.baseUrl + zoneLogPath;
            }
            myWebView.loadUrl(currentUrl);
        } else {
            // Add the login parameters once the user has logged in
            String userId = UtilsSPLogin.getUserId();
            // Runs when the earlier load was made without a login. That address has no query, so
            // appending "?" gives the same address the first branch would build now, and the page
            // reloads once.
            if (!currentUrl.contains(userIdKey) && userId != null && userId.length() > 0) {
                String userToken = UtilsSPLogin.getUserToken();
                currentUrl = currentUrl + "?" + userIdKey + "=" + userId + "&" + userTokenKey + "=" + userToken;
                myWebView.loadUrl(currentUrl);

            }
        }
        super.onResume();
        myWebView.getUrl();
    }

    @Override
    protected YiZhongFamilyPresenter createPresenter() {
        return new YiZhongFamilyPresenter(this);
    }

    @Override
    protected void handleMessage(EventBusMessage message) {

    }


    @Override
    protected void initViews(View view, Bundle savedInstanceState) {

        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView,s);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url != null && url.startsWith("yunyizhong://")) {
                    UtilsActivity.startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    return true;
                }
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (url.startsWith("yunyizhong://")) {
                    UtilsActivity.startActivitySafely(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } else {
                    super.onPageStarted(view, url, favicon);
                }
            }
        });

        mButFloat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the publish screen using the fragment's context, with no extras in the
                // intent.
                UtilsActivity.startActivitySafely(new Intent(getContext(),PublishActivity.class));
            }
        });
    }
}
