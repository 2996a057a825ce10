/*
 * Holds a result that pairs a code and message with a few per-user summary values and a list of
 * nested ListBean records, each carrying many account fields. Both the outer class and ListBean
 * implement Serializable, so a whole instance, list included, can pass through Java serialization
 * as one object graph. The only logic is in getEarningsDay, which returns "0.00" in place of a
 * missing value. Every other getter returns the stored value or reference unchanged, so a caller
 * that edits the returned list edits this object's list too.
 */
package com.obrodex.feifei.male.user.bean;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding, removing
 * or retyping a field changes that number, and bytes written before the change then fail to
 * deserialize into the new class. The same holds for ListBean.
 */
public class UserDetailBean implements Serializable {
    private String customerPhone;
    /**
     * Kept as text rather than a number, so the digits stay exactly as received and any parsing is
     * left to the caller. Only a null here triggers the fallback in getEarningsDay.
     */
    private String earningsDay;
    private String goodReputation;
    /**
     * Primitive int, so an absent value reads as 0 and cannot be told apart from a real count of
     * zero.
     */
    private int dayCount;
    /**
     * code and message have setters as well as getters, so unlike the summary fields above they
     * can be assigned by hand. Both stay null until something sets them.
     */
    private String code;
    private String message;

    /**
     * customerPhone, earningsDay, goodReputation and dayCount have getters but no setters, so they
     * can only be filled by something that writes fields directly, such as reflection-based
     * parsing. Code that builds this object by hand cannot set them.
     */
    public String getCustomerPhone() {
        return customerPhone;
    }

    public String getEarningsDay() {
        // The ternary tests only for null. Unset gives "0.00", "12.50" gives "12.50", and "" gives
        // "" unchanged, so a caller that needs a number must still handle empty or non-numeric
        // text.
        return earningsDay == null?"0.00":earningsDay;
    }

    public String getGoodReputation() {
        return goodReputation;
    }

    public int getDayCount() {
        return dayCount;
    }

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

    /**
     * list may be null when nothing set it, so callers should check before iterating.
     */
    private List<ListBean> list;

    /**
     * Returns the stored reference itself, not a copy, so adding to or removing from the result
     * changes this object's list.
     */
    public List<ListBean> getList() {
        return list;
    }

    /**
     * Stores the given reference without copying, so later changes to the caller's list show up
     * here. Passing null puts the field back in its unset state.
     */
    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One element of list. It must stay Serializable along with the outer class: serializing a
     * UserDetailBean writes each element, and an element type that is not Serializable makes that
     * write fail with NotSerializableException.
     */
    public static class ListBean implements Serializable{

        /**
         * Primitive fields such as this one default to 0 when nothing sets them, so 0 cannot be
         * told apart from a missing value. The String and Object fields default to null instead.
         */
        private int tmi_id;
        private String tmi_login_user;
        private String tmi_login_pass;
        private String tmi_nick_name;
        private String tmi_mobile;
        private int tmi_prov_id;
        private int tmi_city_id;
        private int tmi_region_id;
        private String tmi_address;
        /**
         * Held as a double, so a decimal amount such as 0.1 is stored as the nearest binary value.
         * Formatting to a fixed number of places is needed if exact decimal text is expected back.
         */
        private double tmi_amount;
        private int tmi_cash_pledge_status;
        /**
         * This and the other Object-typed fields accept a value of any type, for example a number,
         * a string or null. Callers must check the runtime type before casting. When the object is
         * serialized, the value held must itself be Serializable, or the write fails.
         */
        private Object tmi_cash_pledge;
        /**
         * A long, so values above Integer.MAX_VALUE (2147483647) fit without overflow. The same
         * holds for tmi_audit_runningman_time.
         */
        private long tmi_add_date;
        private int tmi_status;
        private Object tmi_pay_password;
        private int tmi_type;
        private String tmi_head_portrait;
        private int tmi_gender;
        private Object tmi_age_bracket;
        private Object tmi_login_qq;
        private Object tmi_login_wechat;
        private String tmi_card_num;
        private String tmi_card_photo_positive;
        private String tmi_card_photo_opposite;
        private String tmi_card_photo_hand;
        private String tmi_name;
        private String tmi_second_linkman_contacts;
        private String tmi_work_on_profession;
        private String tmi_credit_integral;
        private int tmi_grade;
        private int tmi_autonym_if_attestation;
        private Object tmi_audit_person;
        private String tmi_audit_desp;
        private Object tmi_audit_time;
        private Object tmi_all_earnings;
        private int tmi_audit_runningman_person;
        private String tmi_audit_runningman_desp;
        private long tmi_audit_runningman_time;
        private Object tmi_longitude;
        private Object tmi_latitude;
        private Object tmi_registered_address;
        private String pname;
        private String cname;
        private String oname;
        private int couponsCounts;
        private String tmi_running_job_number;
        private int tmi_bond;
        /**
         * Like the outer summary fields, this has a getter but no setter, so only a direct field
         * write can give it a value other than 0.
         */
        private int tmi_all_order;

        public int getTmi_all_order() {
            return tmi_all_order;
        }

        public int getTmi_id() {
            return tmi_id;
        }

        public void setTmi_id(int tmi_id) {
            this.tmi_id = tmi_id;
        }

        public String getTmi_login_user() {
            return tmi_login_user;
        }

        public void setTmi_login_user(String tmi_login_user) {
            this.tmi_login_user = tmi_login_user;
        }

        public String getTmi_login_pass() {
            return tmi_login_pass;
        }

        public void setTmi_login_pass(String tmi_login_pass) {
            this.tmi_login_pass = tmi_login_pass;
        }

        public String getTmi_nick_name() {
            return tmi_nick_name;
        }

        public void setTmi_nick_name(String tmi_nick_name) {
            this.tmi_nick_name = tmi_nick_name;
        }

        public String getTmi_mobile() {
            return tmi_mobile;
        }

        public void setTmi_mobile(String tmi_mobile) {
            this.tmi_mobile = tmi_mobile;
        }

        public int getTmi_prov_id() {
            return tmi_prov_id;
        }

        public void setTmi_prov_id(int tmi_prov_id) {
            this.tmi_prov_id = tmi_prov_id;
        }

        public int getTmi_city_id() {
            return tmi_city_id;
        }

        public void setTmi_city_id(int tmi_city_id) {
            this.tmi_city_id = tmi_city_id;
        }

        public int getTmi_region_id() {
            return tmi_region_id;
        }

        public void setTmi_region_id(int tmi_region_id) {
            this.tmi_region_id = tmi_region_id;
        }

        public String getTmi_address() {
            return tmi_address;
        }

        public void setTmi_address(String tmi_address) {
            this.tmi_address = tmi_address;
        }

        public double getTmi_amount() {
            return tmi_amount;
        }

        public void setTmi_amount(double tmi_amount) {
            this.tmi_amount = tmi_amount;
        }

        public int getTmi_cash_pledge_status() {
            return tmi_cash_pledge_status;
        }

        public void setTmi_cash_pledge_status(int tmi_cash_pledge_status) {
            this.tmi_cash_pledge_status = tmi_cash_pledge_status;
        }

        public Object getTmi_cash_pledge() {
            return tmi_cash_pledge;
        }

        public void setTmi_cash_pledge(Object tmi_cash_pledge) {
            this.tmi_cash_pledge = tmi_cash_pledge;
        }

        public long getTmi_add_date() {
            return tmi_add_date;
        }

        public void setTmi_add_date(long tmi_add_date) {
            this.tmi_add_date = tmi_add_date;
        }

        public int getTmi_status() {
            return tmi_status;
        }

        public void setTmi_status(int tmi_status) {
            this.tmi_status = tmi_status;
        }

        public Object getTmi_pay_password() {
            return tmi_pay_password;
        }

        public void setTmi_pay_password(Object tmi_pay_password) {
            this.tmi_pay_password = tmi_pay_password;
        }

        public int getTmi_type() {
            return tmi_type;
        }

        public void setTmi_type(int tmi_type) {
            this.tmi_type = tmi_type;
        }

        public String getTmi_head_portrait() {
            return tmi_head_portrait;
        }

        public void setTmi_head_portrait(String tmi_head_portrait) {
            this.tmi_head_portrait = tmi_head_portrait;
        }

        public int getTmi_gender() {
            return tmi_gender;
        }

        public void setTmi_gender(int tmi_gender) {
            this.tmi_gender = tmi_gender;
        }

        public Object getTmi_age_bracket() {
            return tmi_age_bracket;
        }

        public void setTmi_age_bracket(Object tmi_age_bracket) {
            this.tmi_age_bracket = tmi_age_bracket;
        }

        public Object getTmi_login_qq() {
            return tmi_login_qq;
        }

        public void setTmi_login_qq(Object tmi_login_qq) {
            this.tmi_login_qq = tmi_login_qq;
        }

        public Object getTmi_login_wechat() {
            return tmi_login_wechat;
        }

        public void setTmi_login_wechat(Object tmi_login_wechat) {
            this.tmi_login_wechat = tmi_login_wechat;
        }

        public String getTmi_card_num() {
            return tmi_card_num;
        }

        public void setTmi_card_num(String tmi_card_num) {
            this.tmi_card_num = tmi_card_num;
        }

        public String getTmi_card_photo_positive() {
            return tmi_card_photo_positive;
        }

        public void setTmi_card_photo_positive(String tmi_card_photo_positive) {
            this.tmi_card_photo_positive = tmi_card_photo_positive;
        }

        public String getTmi_card_photo_opposite() {
            return tmi_card_photo_opposite;
        }

        public void setTmi_card_photo_opposite(String tmi_card_photo_opposite) {
            this.tmi_card_photo_opposite = tmi_card_photo_opposite;
        }

        public String getTmi_card_photo_hand() {
            return tmi_card_photo_hand;
        }

        public void setTmi_card_photo_hand(String tmi_card_photo_hand) {
            this.tmi_card_photo_hand = tmi_card_photo_hand;
        }

        public String getTmi_name() {
            return tmi_name;
        }

        public void setTmi_name(String tmi_name) {
            this.tmi_name = tmi_name;
        }

        public String getTmi_second_linkman_contacts() {
            return tmi_second_linkman_contacts;
        }

        public void setTmi_second_linkman_contacts(String tmi_second_linkman_contacts) {
            this.tmi_second_linkman_contacts = tmi_second_linkman_contacts;
        }

        public String getTmi_work_on_profession() {
            return tmi_work_on_profession;
        }

        public void setTmi_work_on_profession(String tmi_work_on_profession) {
            this.tmi_work_on_profession = tmi_work_on_profession;
        }

        public String getTmi_credit_integral() {
            return tmi_credit_integral;
        }

        public void setTmi_credit_integral(String tmi_credit_integral) {
            this.tmi_credit_integral = tmi_credit_integral;
        }

        public int getTmi_grade() {
            return tmi_grade;
        }

        public void setTmi_grade(int tmi_grade) {
            this.tmi_grade = tmi_grade;
        }

        public int getTmi_autonym_if_attestation() {
            return tmi_autonym_if_attestation;
        }

        public void setTmi_autonym_if_attestation(int tmi_autonym_if_attestation) {
            this.tmi_autonym_if_attestation = tmi_autonym_if_attestation;
        }

        public Object getTmi_audit_person() {
            return tmi_audit_person;
        }

        public void setTmi_audit_person(Object tmi_audit_person) {
            this.tmi_audit_person = tmi_audit_person;
        }

        public String getTmi_audit_desp() {
            return tmi_audit_desp;
        }

        public void setTmi_audit_desp(String tmi_audit_desp) {
            this.tmi_audit_desp = tmi_audit_desp;
        }

        public Object getTmi_audit_time() {
            return tmi_audit_time;
        }

        public void setTmi_audit_time(Object tmi_audit_time) {
            this.tmi_audit_time = tmi_audit_time;
        }

        public Object getTmi_all_earnings() {
            return tmi_all_earnings;
        }

        public void setTmi_all_earnings(Object tmi_all_earnings) {
            this.tmi_all_earnings = tmi_all_earnings;
        }

        public int getTmi_audit_runningman_person() {
            return tmi_audit_runningman_person;
        }

        public void setTmi_audit_runningman_person(int tmi_audit_runningman_person) {
            this.tmi_audit_runningman_person = tmi_audit_runningman_person;
        }

        public String getTmi_audit_runningman_desp() {
            return tmi_audit_runningman_desp;
        }

        public void setTmi_audit_runningman_desp(String tmi_audit_runningman_desp) {
            this.tmi_audit_runningman_desp = tmi_audit_runningman_desp;
        }

        public long getTmi_audit_runningman_time() {
            return tmi_audit_runningman_time;
        }

        public void setTmi_audit_runningman_time(long tmi_audit_runningman_time) {
            this.tmi_audit_runningman_time = tmi_audit_runningman_time;
        }

        public Object getTmi_longitude() {
            return tmi_longitude;
        }

        public void setTmi_longitude(Object tmi_longitude) {
            this.tmi_longitude = tmi_longitude;
        }

        public Object getTmi_latitude() {
            return tmi_latitude;
        }

        public void setTmi_latitude(Object tmi_latitude) {
            this.tmi_latitude = tmi_latitude;
        }

        public Object getTmi_registered_address() {
            return tmi_registered_address;
        }

        public void setTmi_registered_address(Object tmi_registered_address) {
            this.tmi_registered_address = tmi_registered_address;
        }

        /**
         * These string getters return null when unset. Nothing in this class ties pname, cname or
         * oname to any other field, so each must be filled on its own.
         */
        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        public String getCname() {
            return cname;
        }

        public void setCname(String cname) {
            this.cname = cname;
        }

        public String getOname() {
            return oname;
        }

        public void setOname(String oname) {
            this.oname = oname;
        }

        public int getCouponsCounts() {
            return couponsCounts;
        }

        public void setCouponsCounts(int couponsCounts) {
            this.couponsCounts = couponsCounts;
        }

        public String getTmi_running_job_number() {
            return tmi_running_job_number;
        }

        public void setTmi_running_job_number(String tmi_running_job_number) {
            this.tmi_running_job_number = tmi_running_job_number;
        }

        public int getTmi_bond() {
            return tmi_bond;
        }

        /**
         * Stores any int, negatives included. No range is checked here.
         */
        public void setTmi_bond(int tmi_bond) {
            this.tmi_bond = tmi_bond;
        }
    }
}
