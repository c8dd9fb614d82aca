/*
 * Holds the balance-change list of the answer: data wraps a list of entries, each with a creation
 * time, an amount, a balance and a type code, all kept as text.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of usermoneybalance/get_change_list.
 */
public class MoneyBalanceChangeBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        /**
         * Null unless the answer carried a list, so callers check it before iterating.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * money and money_balance are cents as text; type is "1" to "5".
         */
        public static class ListBean {

            private String create_time;
            /**
             * Kept as text: turning cents into an amount with two decimals, e.g. "1250" into
             * 12.50, is left to the caller.
             */
            private String money;
            private String money_balance;
            private String type;

            public String getCreate_time() {
                return create_time;
            }

            public String getMoney() {
                return money;
            }

            public String getMoney_balance() {
                return money_balance;
            }

            public String getType() {
                return type;
            }
        }
    }
}
