/*
 * Gson model of the message list answer: data wraps one list of messages with msg_id, type, from,
 * content, create_time, target_url and is_read. Unlike the other entries, ListBean can be changed
 * through setIs_read, so a displayed entry can be marked read in place.
 */
package com.dordetra.yunyizhong.base.model;

import java.util.List;

/**
 * Answer of msg/get_list.
 */
public class MessageListBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        /**
         * type "sys" is a system message. is_read is "yes" once read and is also set locally when
         * the user opens the message.
         */
        public static class ListBean {

            private String content;
            private String create_time;
            /**
             * "from" is a legal Java field name, so Gson maps the JSON key directly without any
             * rename annotation.
             */
            private String from;
            private String is_read;
            private String msg_id;
            private String target_url;
            private String type;

            public String getContent() {
                return content;
            }

            public String getCreate_time() {
                return create_time;
            }

            public String getFrom() {
                return from;
            }

            public String getIs_read() {
                return is_read;
            }

            public String getMsg_id() {
                return msg_id;
            }

            public String getTarget_url() {
                return target_url;
            }

            public String getType() {
                return type;
            }

            /**
             * Changes only this in-memory copy; the read state on the server is not touched here.
             */
            public void setIs_read(String is_read) {
                this.is_read = is_read;
            }
        }
    }
}
