/*
 * Receives WeChat payment results through the shared wxApi. It copies the error code and message
 * of a pay response into static MyDeliverData fields for other code to read, then closes.
 */
package com.dordetra.yunyizhong.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.dordetra.yunyizhong.base.appInit.ConstantWeiChat;
import com.dordetra.yunyizhong.base.appInit.MyDeliverData;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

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
        // Responses of any other type are ignored and leave this activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            MyDeliverData.wxPayErrCode = resp.errCode;
            MyDeliverData.wxPayErrStr = resp.errStr;
            this.finish();
        }
    }
}
