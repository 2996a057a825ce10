/*
 * Holds a reply that lists records: a String code, a message and a list of ListBean entries. Every
 * member is a private field with a matching getter and setter that pass values through unchanged,
 * and nothing checks one field against another.
 */
package com.obrodex.feifei.male.user.bean;

import java.util.List;

public class BankCardBean {

    /**
     * The code is a String here, so compare it with equals; == would compare references.
     */
    private String code;
    private String message;
    /**
     * Stays null until setList is called, so check for null before iterating.
     */
    private List<ListBean> list;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * Unset int fields default to 0, which cannot be told apart from a real value of 0.
         */
        private int tmbi_id;
        private int tmbi_member_id;
        private int tmbi_bank_id;
        /**
         * Declared Object, so the runtime type is whatever the setter was given. Check with
         * instanceof or cast before use.
         */
        private Object tmbi_prov_id;
        private Object tmbi_city_id;
        private String tmbi_branch_name;
        /**
         * Kept as a String, so its characters, including any leading zeros, are not altered by
         * numeric parsing.
         */
        private String tmbi_account;
        private String tmbi_name;
        /**
         * Held as a long so that values beyond the int range still fit.
         */
        private long tmbi_add_date;
        private int tmbi_status;
        private String tmbi_mobile;
        private String tmbi_card_num;
        private String tmbi_bank_address;
        /**
         * pname and cname are Object here, while SelectAreaActivity carries its names as Strings.
         * Convert explicitly before joining them into text, because concatenation uses toString()
         * and turns null into "null".
         */
        private Object pname;
        private Object cname;
        private String bankName;
        private String twIcon;

        public int getTmbi_id() {
            return tmbi_id;
        }

        public void setTmbi_id(int tmbi_id) {
            this.tmbi_id = tmbi_id;
        }

        public int getTmbi_member_id() {
            return tmbi_member_id;
        }

        public void setTmbi_member_id(int tmbi_member_id) {
            this.tmbi_member_id = tmbi_member_id;
        }

        public int getTmbi_bank_id() {
            return tmbi_bank_id;
        }

        public void setTmbi_bank_id(int tmbi_bank_id) {
            this.tmbi_bank_id = tmbi_bank_id;
        }

        public Object getTmbi_prov_id() {
            return tmbi_prov_id;
        }

        public void setTmbi_prov_id(Object tmbi_prov_id) {
            this.tmbi_prov_id = tmbi_prov_id;
        }

        public Object getTmbi_city_id() {
            return tmbi_city_id;
        }

        public void setTmbi_city_id(Object tmbi_city_id) {
            this.tmbi_city_id = tmbi_city_id;
        }

        public String getTmbi_branch_name() {
            return tmbi_branch_name;
        }

        public void setTmbi_branch_name(String tmbi_branch_name) {
            this.tmbi_branch_name = tmbi_branch_name;
        }

        public String getTmbi_account() {
            return tmbi_account;
        }

        public void setTmbi_account(String tmbi_account) {
            this.tmbi_account = tmbi_account;
        }

        public String getTmbi_name() {
            return tmbi_name;
        }

        public void setTmbi_name(String tmbi_name) {
            this.tmbi_name = tmbi_name;
        }

        public long getTmbi_add_date() {
            return tmbi_add_date;
        }

        public void setTmbi_add_date(long tmbi_add_date) {
            this.tmbi_add_date = tmbi_add_date;
        }

        public int getTmbi_status() {
            return tmbi_status;
        }

        public void setTmbi_status(int tmbi_status) {
            this.tmbi_status = tmbi_status;
        }

        public String getTmbi_mobile() {
            return tmbi_mobile;
        }

        public void setTmbi_mobile(String tmbi_mobile) {
            this.tmbi_mobile = tmbi_mobile;
        }

        public String getTmbi_card_num() {
            return tmbi_card_num;
        }

        public void setTmbi_card_num(String tmbi_card_num) {
            this.tmbi_card_num = tmbi_card_num;
        }

        public String getTmbi_bank_address() {
            return tmbi_bank_address;
        }

        public void setTmbi_bank_address(String tmbi_bank_address) {
            this.tmbi_bank_address = tmbi_bank_address;
        }

        /**
         * Returns the raw Object, so the caller decides how to turn it into text.
         */
        public Object getPname() {
            return pname;
        }

        public void setPname(Object pname) {
            this.pname = pname;
        }

        public Object getCname() {
            return cname;
        }

        public void setCname(Object cname) {
            this.cname = cname;
        }

        public String getBankName() {
            return bankName;
        }

        public void setBankName(String bankName) {
            this.bankName = bankName;
        }

        public String getTwIcon() {
            return twIcon;
        }

        public void setTwIcon(String twIcon) {
            this.twIcon = twIcon;
        }
    }
}
