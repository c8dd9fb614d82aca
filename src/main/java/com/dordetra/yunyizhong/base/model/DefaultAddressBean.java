package com.dordetra.yunyizhong.base.model;

/**
 * Answer of useraddress/set_default. data is kept as a plain Object because callers only test it
 * for null; Gson fills it with whatever JSON the server sends there.
 */
public class DefaultAddressBean extends BaseModel {

    private Object data;

    public Object getData() {
        return data;
    }
}
