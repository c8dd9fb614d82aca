/*
 * Gson model of the invitation card answer: data gives one qrcode_url and a list of backgrounds,
 * each holding only a banner_url.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of ad/get_invite_code_backgrounds: the invitation card backgrounds and the QR code.
 */
public class InviteCodeBackgroundsBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;
        /**
         * Given once for the whole answer rather than once per background.
         */
        private String qrcode_url;

        public List<ListBean> getList() {
            return list;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }

        public static class ListBean {

            private String banner_url;

            public String getBanner_url() {
                return banner_url;
            }
        }
    }
}
