/*
 * Holds the answer about a newer version: its name, the text describing it, the download url and
 * whether the update is forced, all as text.
 */
package com.dordetra.yunyizhong.base.model;

/**
 * Answer of version/get_new_version.
 */
public class NewVersionBean extends BaseModel {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * is_force_update is "yes" when the update cannot be skipped.
     */
    public static class DataBean {

        /**
         * Only the exact text "yes" marks a forced update; the field is null if the key is
         * missing.
         */
        private String is_force_update;
        private String update_text;
        private String url;
        private String version_name;

        public String getIs_force_update() {
            return is_force_update;
        }

        public String getUpdate_text() {
            return update_text;
        }

        public String getUrl() {
            return url;
        }

        public String getVersion_name() {
            return version_name;
        }
    }
}
