package com.dordetra.yunyizhong.base.appInit;

import com.tencent.mm.opensdk.openapi.IWXAPI;

/**
 * The WeChat API client, created by the screen that first talks to WeChat (login, pay, share) and
 * read by the wxapi entry activities that receive WeChat's answers.
 */
public class ConstantWeiChat {

    public static IWXAPI wxApi;
}
