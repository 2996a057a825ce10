/*
 * Holds a version-check reply: a numeric code, a message and one InfoBean whose tv_ fields are
 * plain properties, read and written through getters and setters with no checks or conversion.
 */
package com.obrodex.feifei.male.user.bean;

public class AppVersionBean {

    /**
     * The code is an int here, so callers compare it numerically, whereas the other beans in this
     * package keep their code as a String.
     */
    private int code;
    private String message;
    /**
     * Stays null until set, so read getInfo() only after a null check.
     */
    private InfoBean info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        /**
         * Unset int fields stay 0 and unset Strings stay null, so a missing value reads the same
         * as a real 0.
         */
        private int tv_id;
        private String tv_version;
        private String tv_name;
        private String tv_desp;
        private String tv_url;
        private int tv_type;
        private int tv_status;
        /**
         * Held as a long so that values beyond the int range still fit.
         */
        private long tv_add_date;
        /**
         * An int, not a boolean, so callers test its numeric value rather than true or false.
         */
        private int tv_if_update;

        public int getTv_id() {
            return tv_id;
        }

        public void setTv_id(int tv_id) {
            this.tv_id = tv_id;
        }

        public String getTv_version() {
            return tv_version;
        }

        public void setTv_version(String tv_version) {
            this.tv_version = tv_version;
        }

        public String getTv_name() {
            return tv_name;
        }

        public void setTv_name(String tv_name) {
            this.tv_name = tv_name;
        }

        public String getTv_desp() {
            return tv_desp;
        }

        public void setTv_desp(String tv_desp) {
            this.tv_desp = tv_desp;
        }

        public String getTv_url() {
            return tv_url;
        }

        public void setTv_url(String tv_url) {
            this.tv_url = tv_url;
        }

        public int getTv_type() {
            return tv_type;
        }

        public void setTv_type(int tv_type) {
            this.tv_type = tv_type;
        }

        public int getTv_status() {
            return tv_status;
        }

        public void setTv_status(int tv_status) {
            this.tv_status = tv_status;
        }

        public long getTv_add_date() {
            return tv_add_date;
        }

        public void setTv_add_date(long tv_add_date) {
            this.tv_add_date = tv_add_date;
        }

        public int getTv_if_update() {
            return tv_if_update;
        }

        public void setTv_if_update(int tv_if_update) {
            this.tv_if_update = tv_if_update;
        }
    }
}
