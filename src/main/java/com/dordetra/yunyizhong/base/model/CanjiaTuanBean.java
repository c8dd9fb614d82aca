/*
 * Gson model of the bargain-creation answer; its data holds only the goods_bargain_id of the new
 * bargain.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * Answer of goodsbargain/create_bargain.
 */
public class CanjiaTuanBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String goods_bargain_id;

        public String getGoods_bargain_id() {
            return goods_bargain_id;
        }
    }
}
