/*
 * Handles WeChat SDK callbacks for login authorization. onCreate passes the launching intent to
 * the shared wxApi, which calls back into onResp. A successful SendAuth response supplies a code,
 * which is exchanged for tokens that are saved through UtilsSPLogin. The user profile is then
 * fetched, saved the same way, and the activity closes. Any other result closes the activity
 * immediately, and a background timer also closes it if no token arrives within two seconds.
 */
package com.dordetra.yunyizhong.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dordetra.yunyizhong.base.appInit.ConstantWeiChat;
import com.dordetra.yunyizhong.base.model.WxPersonalMessage;
import com.dordetra.yunyizhong.base.model.WxToken;
import com.dordetra.yunyizhong.base.net.OberServablesSimple;
import com.dordetra.yunyizhong.utils.UtilsSPLogin;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    public interface OnGetAccessCode {
        void onAccessTokenReceived(WxToken wxToken);
    }

    public interface OnGetPersonalMessage {
        void onPersonalMessageReceived(WxPersonalMessage wxPersonalMessage);
    }

    /**
     * Volatile because the token callback writes it and the timer thread reads it.
     */
    private volatile boolean tokenReceived = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ConstantWeiChat.wxApi.handleIntent(getIntent(), this);
    }


    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:

                // Only authorization responses carry a code; other successful responses just close
                // the page.
                if (resp instanceof SendAuth.Resp) {
                    String code = ((SendAuth.Resp) resp).code;
                    requestAccessToken(code);
                } else {
                    finish();

                }

                break;

            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //用户取消授权，比如点了取消、
                finish();

                break;

            case BaseResp.ErrCode.ERR_AUTH_DENIED:

                finish();

                break;

            default:

                finish();

        }

    }

    private void requestAccessToken(String code) {
        // Reset before the timer starts, so a token from an earlier exchange cannot stop this
        // timeout.
        tokenReceived = false;

        // 2秒内未拿到 token 则关闭页面
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // The timer checks only the token flag, so once a token has arrived the page
                    // stays open until the user-info callback finishes it.
                    Thread.sleep(2000);
                    if(!tokenReceived){
                        finish();
                    }

                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();

        // The authorization_code grant type exchanges the one-time code from WeChat for access and
        // refresh tokens.
        OberServablesSimple.getInstance().getWxAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                code, "authorization_code", new OnGetAccessCode() {
                    @Override
                    public void onAccessTokenReceived(WxToken wxToken) {
                        // Set first so the two-second timer will not close the page while the
                        // user-info request runs.
                        tokenReceived = true;

                        UtilsSPLogin.putValue("access_token", wxToken.getAccess_token());
                        UtilsSPLogin.putValue("refresh_token", wxToken.getRefresh_token());
                        UtilsSPLogin.putValue("openid", wxToken.getOpenid());
                        UtilsSPLogin.putValue("unionid", wxToken.getUnionid());

                        // User info needs both the new access token and the openid from the same
                        // response.
                        requestUserInfo(wxToken.getAccess_token(), wxToken.getOpenid());
                    }
                });
    }

    private void requestUserInfo(String access_token, String openid) {
        OberServablesSimple.getInstance().getWxUserInfo(access_token, openid, new OnGetPersonalMessage() {
            @Override
            public void onPersonalMessageReceived(WxPersonalMessage wxPersonalMessage) {
                UtilsSPLogin.putValue("nickname", wxPersonalMessage.getNickname());
                // The numeric sex value is stored as text by concatenating it with an empty
                // string.
                UtilsSPLogin.putValue("sex", wxPersonalMessage.getSex() + "");
                UtilsSPLogin.putValue("province", wxPersonalMessage.getProvince());
                UtilsSPLogin.putValue("city", wxPersonalMessage.getCity());
                UtilsSPLogin.putValue("country", wxPersonalMessage.getCountry());
                UtilsSPLogin.putValue("headimgurl", wxPersonalMessage.getHeadimgurl());

                // Closing happens only after every profile field has been stored.
                finish();
            }
        });
    }

}
