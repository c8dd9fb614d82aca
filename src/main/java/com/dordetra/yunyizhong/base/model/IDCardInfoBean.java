package com.dordetra.yunyizhong.base.model;

/**
 * Answer of usermoneybalance/set_my_id_card_info. Callers read nothing beyond code and msg.
 */
public class IDCardInfoBean extends BaseModel {
}
