/*
 * Holds one order's details as mutable String properties: times, fee amounts, the goods and SKU
 * bought, shipping data, the shop, and the buyer's delivery address split into province, city and
 * region ids and names. Each field starts as null and changes only through its own setter. No
 * method validates, parses or links one field to another, so numbers and times stay as the text
 * that was assigned. Accessor names keep each field's underscore, so the JavaBeans property behind
 * getClose_time and setClose_time is close_time, the same as the field.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * 订单详情
 */

public class OrderDetails {

    /**
     * close_time and the other time fields (create_time, pay_time, shipping_time, update_time) are
     * unparsed text, so ordering or formatting them needs the caller to parse each value and
     * handle null.
     */
    private String close_time;
    private String create_time;
    /**
     * The four fee_ fields are independent: nothing here derives fee_actual from fee_goods,
     * fee_mail and fee_coupon. Code that totals or compares them must parse each String and cope
     * with null or non-numeric text.
     */
    private String fee_actual;
    private String fee_coupon;
    private String fee_goods;
    private String fee_mail;
    private String goods_id;
    /**
     * A single String per order; unlike ProductSimpleBean, there is no fallback between two logo
     * fields here.
     */
    private String goods_logo;
    private String goods_name;
    /**
     * Free text is returned exactly as set, including null or empty.
     */
    private String leave_msg;
    /**
     * num and order_goods_num are separate fields; setting one leaves the other unchanged.
     */
    private String num;
    private String order_goods_num;
    private String order_num;
    private String order_refund;
    private String pay_time;
    /**
     * price is stored apart from fee_goods, and no method multiplies it by num or checks the two
     * against each other.
     */
    private String price;
    /**
     * shipping_code and shipping_name are set independently, so a caller can see a code with no
     * name or the reverse.
     */
    private String shipping_code;
    private String shipping_name;
    private String shipping_time;
    private String shop_id;
    private String shop_name;
    /**
     * sku_info_increment, sku_info_values_str and sku_num are kept as given; nothing splits
     * sku_info_values_str into parts.
     */
    private String sku_info_increment;
    private String sku_info_values_str;
    private String sku_num;
    /**
     * status accepts any text; this class defines no set of allowed values and no transitions
     * between them.
     */
    private String status;
    private String update_time;
    /**
     * The address is flattened into ten user_address_ fields. Each id has a matching name at the
     * same level (province, city, region), and setting one of a pair never updates the other, so
     * callers must set both to keep them consistent.
     */
    private String user_address_city_id;
    private String user_address_city_name;
    private String user_address_details;
    private String user_address_id;
    private String user_address_name;
    private String user_address_phone;
    private String user_address_province_id;
    private String user_address_province_name;
    private String user_address_region_id;
    private String user_address_region_name;
    /**
     * user_id is held apart from user_address_id; nothing here ties the address fields to this
     * user.
     */
    private String user_id;

    /**
     * Every getter returns the stored reference unchanged, or null for a field whose setter was
     * never called.
     */
    public String getClose_time() {
        return close_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getFee_actual() {
        return fee_actual;
    }

    public String getFee_coupon() {
        return fee_coupon;
    }

    public String getFee_goods() {
        return fee_goods;
    }

    public String getFee_mail() {
        return fee_mail;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_logo() {
        return goods_logo;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getLeave_msg() {
        return leave_msg;
    }

    public String getNum() {
        return num;
    }

    public String getOrder_goods_num() {
        return order_goods_num;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_refund() {
        return order_refund;
    }

    public String getPay_time() {
        return pay_time;
    }

    public String getPrice() {
        return price;
    }

    public String getShipping_code() {
        return shipping_code;
    }

    public String getShipping_name() {
        return shipping_name;
    }

    public String getShipping_time() {
        return shipping_time;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getShop_name() {
        return shop_name;
    }

    public String getSku_info_increment() {
        return sku_info_increment;
    }

    public String getSku_info_values_str() {
        return sku_info_values_str;
    }

    public String getSku_num() {
        return sku_num;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getUser_address_city_id() {
        return user_address_city_id;
    }

    public String getUser_address_city_name() {
        return user_address_city_name;
    }

    public String getUser_address_details() {
        return user_address_details;
    }

    public String getUser_address_id() {
        return user_address_id;
    }

    public String getUser_address_name() {
        return user_address_name;
    }

    public String getUser_address_phone() {
        return user_address_phone;
    }

    public String getUser_address_province_id() {
        return user_address_province_id;
    }

    public String getUser_address_province_name() {
        return user_address_province_name;
    }

    public String getUser_address_region_id() {
        return user_address_region_id;
    }

    public String getUser_address_region_name() {
        return user_address_region_name;
    }

    public String getUser_id() {
        return user_id;
    }

    /**
     * Setters assign without checks, so null, empty or malformed values are accepted and later
     * returned as-is by the matching getter.
     */
    public void setClose_time(String close_time) {
        this.close_time = close_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setFee_actual(String fee_actual) {
        this.fee_actual = fee_actual;
    }

    public void setFee_coupon(String fee_coupon) {
        this.fee_coupon = fee_coupon;
    }

    public void setFee_goods(String fee_goods) {
        this.fee_goods = fee_goods;
    }

    public void setFee_mail(String fee_mail) {
        this.fee_mail = fee_mail;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_logo(String goods_logo) {
        this.goods_logo = goods_logo;
    }

    public void setGoods_name(String goods_name) {
        this.goods_name = goods_name;
    }

    public void setLeave_msg(String leave_msg) {
        this.leave_msg = leave_msg;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setOrder_goods_num(String order_goods_num) {
        this.order_goods_num = order_goods_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_refund(String order_refund) {
        this.order_refund = order_refund;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShipping_code(String shipping_code) {
        this.shipping_code = shipping_code;
    }

    public void setShipping_name(String shipping_name) {
        this.shipping_name = shipping_name;
    }

    public void setShipping_time(String shipping_time) {
        this.shipping_time = shipping_time;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setSku_info_increment(String sku_info_increment) {
        this.sku_info_increment = sku_info_increment;
    }

    public void setSku_info_values_str(String sku_info_values_str) {
        this.sku_info_values_str = sku_info_values_str;
    }

    public void setSku_num(String sku_num) {
        this.sku_num = sku_num;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public void setUser_address_city_id(String user_address_city_id) {
        this.user_address_city_id = user_address_city_id;
    }

    public void setUser_address_city_name(String user_address_city_name) {
        this.user_address_city_name = user_address_city_name;
    }

    public void setUser_address_details(String user_address_details) {
        this.user_address_details = user_address_details;
    }

    public void setUser_address_id(String user_address_id) {
        this.user_address_id = user_address_id;
    }

    public void setUser_address_name(String user_address_name) {
        this.user_address_name = user_address_name;
    }

    public void setUser_address_phone(String user_address_phone) {
        this.user_address_phone = user_address_phone;
    }

    public void setUser_address_province_id(String user_address_province_id) {
        this.user_address_province_id = user_address_province_id;
    }

    public void setUser_address_province_name(String user_address_province_name) {
        this.user_address_province_name = user_address_province_name;
    }

    public void setUser_address_region_id(String user_address_region_id) {
        this.user_address_region_id = user_address_region_id;
    }

    public void setUser_address_region_name(String user_address_region_name) {
        this.user_address_region_name = user_address_region_name;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
