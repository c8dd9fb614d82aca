package com.dordetra.yunyizhong.base.model;

/**
 * Answer of sendmsg/do_sendmsg. Callers read nothing beyond code and msg.
 */
public class SendYzmBean extends BaseModel {
}
