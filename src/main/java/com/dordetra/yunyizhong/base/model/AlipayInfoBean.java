package com.dordetra.yunyizhong.base.model;

/**
 * Answer of usermoneybalance/set_my_alipay_info. data is kept as a plain Object because callers
 * only test it for null; Gson fills it with whatever JSON the server sends there.
 */
public class AlipayInfoBean extends BaseModel {

    private Object data;

    public Object getData() {
        return data;
    }
}
