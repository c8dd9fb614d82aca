/*
 * Holds the list of VIP gift products in the answer, each with its goods id, logo and name as
 * text; data and list stay null when the answer lacks them.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of goodslist/vip_goods_list: the VIP gift products.
 */
public class YifenProductBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ProductBean> list;

        public List<ProductBean> getList() {
            return list;
        }

        public static class ProductBean {

            /**
             * Kept as text and not parsed into a number.
             */
            private String goods_id;
            private String logo;
            private String name;

            public String getGoods_id() {
                return goods_id;
            }

            public String getLogo() {
                return logo;
            }

            public String getName() {
                return name;
            }
        }
    }
}
