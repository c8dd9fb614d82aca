/*
 * Carries four String values (goods_id, goods_stock_id, num and sku_num) with plain accessors.
 * Each is null until its setter runs, and nothing here parses num or checks the stock id against
 * the goods id.
 */
package com.dordetra.yunyizhong.base.model;

public class ParamsForConfirmOrder {

    private String goods_id;
    private String goods_stock_id;
    private String num;
    private String sku_num;

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_stock_id() {
        return goods_stock_id;
    }

    public String getNum() {
        return num;
    }

    public String getSku_num() {
        return sku_num;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_stock_id(String goods_stock_id) {
        this.goods_stock_id = goods_stock_id;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }
}
