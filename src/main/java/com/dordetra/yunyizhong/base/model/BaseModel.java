package com.dordetra.yunyizhong.base.model;

/**
 * Common envelope of every server answer: a numeric code (200 means success) and a message. Beans
 * that carry a data part extend this class and add it.
 */
public class BaseModel {

    /**
     * 0 until set, so a body without a code never reads as 200.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
