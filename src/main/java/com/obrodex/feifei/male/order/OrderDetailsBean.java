/*
 * Holds a status code, a message and one nested DetailBean of many flat fields, all as plain data.
 * Neither class computes, validates or links its fields: each getter returns the field as stored,
 * and each setter overwrites it. The filled DetailBean is the type that the View in
 * OrderDetailsContact receives through setData. Reference fields start as null, while int, long
 * and double fields start at 0. For the primitive fields, a missing value and a real zero
 * therefore look the same.
 */
package com.obrodex.feifei.male.order;

/**
 * Outer wrapper in which code and message sit beside detail with nothing tying them together, so a
 * caller that reads detail without first checking code may find it null.
 */
public class OrderDetailsBean {

    /**
     * Kept as a String, so checks against it must use equals rather than ==; the text comparison
     * also means "0" and "00" count as different codes.
     */
    private String code;
    /**
     * Null until setDetail runs; getDetail hands back this same reference, so changes made through
     * the returned object show up in this wrapper too.
     */
    private DetailBean detail;
    /**
     * Free text stored beside code; this class never reads, parses or formats it.
     */
    private String message;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public DetailBean getDetail() {
        return detail;
    }

    public void setDetail(DetailBean detail) {
        this.detail = detail;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Declared static, so an instance can be built and passed on without any OrderDetailsBean
     * around it, which is how setData in the View takes it on its own. Field names keep their
     * underscores and prefixes as written, and each accessor name is built from its field name, so
     * renaming a field without its accessors, or the reverse, breaks the match for any code that
     * pairs them by name.
     */
    public static class DetailBean {

        /**
         * Typed Object, unlike its twin cnameSecond, which is a String; oname and onameSecond
         * follow the same split, while pname and pnameSecond are both Strings, so only pname of
         * the three can be used as text without a type check.
         */
        private Object cname;
        private String cnameSecond;
        /**
         * Has a getter but no setter, and this class never assigns it, so it stays null unless
         * something writes the private field directly.
         */
        private String errandInstantCommunicationAccount;
        private String errandMobile;
        private String errandName;
        /**
         * Same shape as errandInstantCommunicationAccount: read through a getter only, with no
         * setter and no assignment anywhere in this class.
         */
        private String memberInstantCommunicationAccount;
        private Object oname;
        private String onameSecond;
        private String pname;
        private String pnameSecond;
        private String tacfName;
        /**
         * First of the tmi_ fields; it is a primitive long, so if never set it reads 0 rather than
         * null.
         */
        private long tmi_add_date;
        /**
         * Object rather than String: whatever was stored comes back unchanged, so readers must
         * test with instanceof before casting and must also expect null.
         */
        private Object tmi_address;
        private String tmi_age_bracket;
        private Object tmi_all_earnings;
        /**
         * A double, so values such as 0.1 are not held exactly; in double arithmetic 0.1 + 0.2
         * gives 0.30000000000000004, which shows when such amounts are printed without formatting.
         */
        private double tmi_amount;
        private Object tmi_audit_desp;
        private int tmi_audit_person;
        private Object tmi_audit_runningman_desp;
        private Object tmi_audit_runningman_person;
        private Object tmi_audit_runningman_time;
        private long tmi_audit_time;
        /**
         * An int, not a boolean, so any int value can be stored here; the class places no limit on
         * it.
         */
        private int tmi_autonym_if_attestation;
        private String tmi_card_num;
        private String tmi_card_photo_hand;
        private String tmi_card_photo_opposite;
        private String tmi_card_photo_positive;
        private Object tmi_cash_pledge;
        private int tmi_cash_pledge_status;
        private int tmi_city_id;
        private double tmi_credit_integral;
        private int tmi_gender;
        private int tmi_grade;
        private String tmi_head_portrait;
        private int tmi_id;
        /**
         * Latitude and longitude are both Object, so neither is guaranteed to be numeric; a reader
         * needing a number has to convert whatever type was stored, and either may be null on its
         * own.
         */
        private Object tmi_latitude;
        private String tmi_login_pass;
        private String tmi_login_qq;
        private String tmi_login_user;
        private String tmi_login_wechat;
        private Object tmi_longitude;
        private String tmi_mobile;
        private String tmi_name;
        private String tmi_nick_name;
        private String tmi_pay_password;
        private Object tmi_prov_id;
        private Object tmi_region_id;
        private Object tmi_registered_address;
        private Object tmi_running_distribution_type;
        private Object tmi_running_status;
        private Object tmi_second_linkman_contacts;
        private int tmi_status;
        private int tmi_type;
        private Object tmi_wechat_openid;
        private Object tmi_work_on_profession;
        /**
         * The to_ fields start here; they mix int ids, long times and double prices, and each
         * primitive among them reads 0 when unset, so a to_pay_time of 0 cannot by itself be told
         * apart from one that was never filled.
         */
        private long to_action_time;
        private String to_address_id;
        private String to_address_second_id;
        private long to_addtime;
        private String to_cancel_desp;
        /**
         * Unlike the other to_ times, which are long, this one is Object, so it alone among them
         * can hold null; code comparing it with to_addtime must first turn it into a number.
         */
        private Object to_cancel_time;
        private int to_cancel_type;
        private int to_city_id;
        private int to_city_second_id;
        private int to_commodity_cata_id;
        /**
         * The money fields here and below (to_commodity_price, to_freight, to_pay_price,
         * to_total_price) are stored independently, and no method derives one from the others, so
         * a total of 10.0 beside a commodity price of 8.0 and freight of 3.0 is kept exactly as
         * set.
         */
        private double to_commodity_price;
        private String to_desp;
        /**
         * Object, so an absent coupon can be null, while the int id fields around it read 0 when
         * unset.
         */
        private Object to_discount_coupon_id;
        private Object to_earnings;
        private long to_evaluate_time;
        private int to_evaluate_value;
        private Object to_expected_arrival_time;
        private double to_freight;
        private int to_height;
        private int to_id;
        private int to_member_errand_id;
        private int to_member_id;
        private String to_myself_phone;
        private String to_number;
        private int to_pay_platform;
        private double to_pay_price;
        private int to_pay_resource;
        private long to_pay_time;
        private int to_prov_id;
        private int to_prov_second_id;
        private long to_receive_time;
        private long to_receiving_time;
        private int to_region_id;
        private int to_region_second_id;
        private long to_start_distribution_time;
        private int to_status;
        private String to_third_party_phone;
        private double to_total_price;
        private int to_type;
        /**
         * The tod_ fields start here; six are Object and six are int or long, so the first group
         * can be null and the second reads 0 when unset.
         */
        private Object tod_action_time;
        private Object tod_allocate_date;
        private Object tod_cancel_desp;
        private Object tod_cancel_time;
        private Object tod_cancel_type;
        private Object tod_end_date;
        /**
         * Set independently of to_member_errand_id and tod_member_errand_id; nothing in this class
         * checks that related ids agree.
         */
        private int tod_head_id;
        private int tod_id;
        private int tod_member_errand_id;
        /**
         * tod_start_date and tod_sure_date are long, while tod_end_date is Object, so among these
         * dates only tod_end_date can mark absence with null; the two long ones fall back to 0.
         */
        private long tod_start_date;
        private int tod_status;
        private long tod_sure_date;

        /**
         * No matching setter exists, so this getter returns null unless the private field is
         * written by means other than this class's methods.
         */
        public String getMemberInstantCommunicationAccount() {
            return memberInstantCommunicationAccount;
        }



        /**
         * Read-only like getMemberInstantCommunicationAccount; returns null unless the field is
         * written from outside these methods.
         */
        public String getErrandInstantCommunicationAccount() {
            return errandInstantCommunicationAccount;
        }



        /**
         * Returns an int, while the View's getToId and the Presenter's dialog and action methods
         * in OrderDetailsContact carry the order id as a String; moving between them needs
         * conversion, e.g. String.valueOf(42) gives "42" and Integer.parseInt("42") gives 42, with
         * parseInt throwing NumberFormatException on non-numeric text.
         */
        public int getTo_id() {
            return to_id;
        }

        /**
         * Overwrites the id with no range check, so 0 or a negative value is stored as given.
         */
        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public String getTo_number() {
            return to_number;
        }

        public void setTo_number(String to_number) {
            this.to_number = to_number;
        }

        public int getTo_member_errand_id() {
            return to_member_errand_id;
        }

        public void setTo_member_errand_id(int to_member_errand_id) {
            this.to_member_errand_id = to_member_errand_id;
        }

        public int getTo_member_id() {
            return to_member_id;
        }

        public void setTo_member_id(int to_member_id) {
            this.to_member_id = to_member_id;
        }

        /**
         * Returned as stored; this class never adds freight into any total.
         */
        public double getTo_freight() {
            return to_freight;
        }

        public void setTo_freight(double to_freight) {
            this.to_freight = to_freight;
        }

        public int getTo_prov_id() {
            return to_prov_id;
        }

        public void setTo_prov_id(int to_prov_id) {
            this.to_prov_id = to_prov_id;
        }

        public int getTo_prov_second_id() {
            return to_prov_second_id;
        }

        public void setTo_prov_second_id(int to_prov_second_id) {
            this.to_prov_second_id = to_prov_second_id;
        }

        public String getTo_myself_phone() {
            return to_myself_phone;
        }

        public void setTo_myself_phone(String to_myself_phone) {
            this.to_myself_phone = to_myself_phone;
        }

        public String getTo_third_party_phone() {
            return to_third_party_phone;
        }

        public void setTo_third_party_phone(String to_third_party_phone) {
            this.to_third_party_phone = to_third_party_phone;
        }

        /**
         * Plain field read, not recomputed from to_commodity_price, to_freight or to_pay_price, so
         * it reflects only what was last set.
         */
        public double getTo_total_price() {
            return to_total_price;
        }

        public void setTo_total_price(double to_total_price) {
            this.to_total_price = to_total_price;
        }

        public double getTo_commodity_price() {
            return to_commodity_price;
        }

        public void setTo_commodity_price(double to_commodity_price) {
            this.to_commodity_price = to_commodity_price;
        }

        /**
         * Returns Object, so callers must check for null and for the runtime type before using it
         * as an id.
         */
        public Object getTo_discount_coupon_id() {
            return to_discount_coupon_id;
        }

        public void setTo_discount_coupon_id(Object to_discount_coupon_id) {
            this.to_discount_coupon_id = to_discount_coupon_id;
        }

        public double getTo_pay_price() {
            return to_pay_price;
        }

        public void setTo_pay_price(double to_pay_price) {
            this.to_pay_price = to_pay_price;
        }

        /**
         * A long, so a missing value reads 0; this class fixes no unit or epoch for it.
         */
        public long getTo_addtime() {
            return to_addtime;
        }

        public void setTo_addtime(long to_addtime) {
            this.to_addtime = to_addtime;
        }

        /**
         * Returns Object and may be null, unlike getTo_addtime and the other long time getters,
         * which can never return null.
         */
        public Object getTo_cancel_time() {
            return to_cancel_time;
        }

        public void setTo_cancel_time(Object to_cancel_time) {
            this.to_cancel_time = to_cancel_time;
        }

        /**
         * Any int is accepted; the set of meaningful values is not defined in this class, and
         * to_pay_resource below works the same way.
         */
        public int getTo_pay_platform() {
            return to_pay_platform;
        }

        public void setTo_pay_platform(int to_pay_platform) {
            this.to_pay_platform = to_pay_platform;
        }

        public int getTo_pay_resource() {
            return to_pay_resource;
        }

        public void setTo_pay_resource(int to_pay_resource) {
            this.to_pay_resource = to_pay_resource;
        }

        public long getTo_pay_time() {
            return to_pay_time;
        }

        public void setTo_pay_time(long to_pay_time) {
            this.to_pay_time = to_pay_time;
        }

        public long getTo_action_time() {
            return to_action_time;
        }

        public void setTo_action_time(long to_action_time) {
            this.to_action_time = to_action_time;
        }

        public long getTo_receive_time() {
            return to_receive_time;
        }

        public void setTo_receive_time(long to_receive_time) {
            this.to_receive_time = to_receive_time;
        }

        public String getTo_desp() {
            return to_desp;
        }

        public void setTo_desp(String to_desp) {
            this.to_desp = to_desp;
        }

        /**
         * Returns the raw int; this class defines no constants or checks for it, so what a value
         * such as 3 means is left to the caller.
         */
        public int getTo_status() {
            return to_status;
        }

        public void setTo_status(int to_status) {
            this.to_status = to_status;
        }

        public long getTo_evaluate_time() {
            return to_evaluate_time;
        }

        public void setTo_evaluate_time(long to_evaluate_time) {
            this.to_evaluate_time = to_evaluate_time;
        }

        public int getTo_type() {
            return to_type;
        }

        public void setTo_type(int to_type) {
            this.to_type = to_type;
        }

        public long getTo_receiving_time() {
            return to_receiving_time;
        }

        public void setTo_receiving_time(long to_receiving_time) {
            this.to_receiving_time = to_receiving_time;
        }

        /**
         * Any int is accepted, with no bound on its range.
         */
        public int getTo_evaluate_value() {
            return to_evaluate_value;
        }

        public void setTo_evaluate_value(int to_evaluate_value) {
            this.to_evaluate_value = to_evaluate_value;
        }

        public long getTo_start_distribution_time() {
            return to_start_distribution_time;
        }

        public void setTo_start_distribution_time(long to_start_distribution_time) {
            this.to_start_distribution_time = to_start_distribution_time;
        }

        public int getTo_commodity_cata_id() {
            return to_commodity_cata_id;
        }

        public void setTo_commodity_cata_id(int to_commodity_cata_id) {
            this.to_commodity_cata_id = to_commodity_cata_id;
        }

        /**
         * An int that reads 0 when unset, whereas the similar tod_cancel_type is Object and reads
         * null when unset.
         */
        public int getTo_cancel_type() {
            return to_cancel_type;
        }

        public void setTo_cancel_type(int to_cancel_type) {
            this.to_cancel_type = to_cancel_type;
        }

        /**
         * Returns Object, unlike the double price fields, so a numeric use needs a type check and
         * a null check first.
         */
        public Object getTo_earnings() {
            return to_earnings;
        }

        public void setTo_earnings(Object to_earnings) {
            this.to_earnings = to_earnings;
        }

        public int getTo_city_id() {
            return to_city_id;
        }

        public void setTo_city_id(int to_city_id) {
            this.to_city_id = to_city_id;
        }

        /**
         * Each _second_id field is an int stored apart from its first counterpart; setting one
         * never changes the other.
         */
        public int getTo_city_second_id() {
            return to_city_second_id;
        }

        public void setTo_city_second_id(int to_city_second_id) {
            this.to_city_second_id = to_city_second_id;
        }

        public int getTo_region_id() {
            return to_region_id;
        }

        public void setTo_region_id(int to_region_id) {
            this.to_region_id = to_region_id;
        }

        public int getTo_region_second_id() {
            return to_region_second_id;
        }

        public void setTo_region_second_id(int to_region_second_id) {
            this.to_region_second_id = to_region_second_id;
        }

        /**
         * A String, unlike the int city and region ids, so both null and an empty string are
         * possible and neither converts to a number directly.
         */
        public String getTo_address_id() {
            return to_address_id;
        }

        public void setTo_address_id(String to_address_id) {
            this.to_address_id = to_address_id;
        }

        public String getTo_address_second_id() {
            return to_address_second_id;
        }

        public void setTo_address_second_id(String to_address_second_id) {
            this.to_address_second_id = to_address_second_id;
        }

        public int getTo_height() {
            return to_height;
        }

        public void setTo_height(int to_height) {
            this.to_height = to_height;
        }

        public String getTo_cancel_desp() {
            return to_cancel_desp;
        }

        public void setTo_cancel_desp(String to_cancel_desp) {
            this.to_cancel_desp = to_cancel_desp;
        }

        /**
         * Returns Object and may be null; its runtime type is whatever was stored.
         */
        public Object getTo_expected_arrival_time() {
            return to_expected_arrival_time;
        }

        public void setTo_expected_arrival_time(Object to_expected_arrival_time) {
            this.to_expected_arrival_time = to_expected_arrival_time;
        }

        /**
         * Returns an int, while the View's getTmiId returns a String; the same String.valueOf and
         * Integer.parseInt conversion used for to_id applies between them.
         */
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

        /**
         * Object, even though the sibling tmi_city_id is an int, so the two need different
         * handling: one may be null, the other reads 0 when unset.
         */
        public Object getTmi_prov_id() {
            return tmi_prov_id;
        }

        public void setTmi_prov_id(Object tmi_prov_id) {
            this.tmi_prov_id = tmi_prov_id;
        }

        public int getTmi_city_id() {
            return tmi_city_id;
        }

        public void setTmi_city_id(int tmi_city_id) {
            this.tmi_city_id = tmi_city_id;
        }

        public Object getTmi_region_id() {
            return tmi_region_id;
        }

        public void setTmi_region_id(Object tmi_region_id) {
            this.tmi_region_id = tmi_region_id;
        }

        public Object getTmi_address() {
            return tmi_address;
        }

        public void setTmi_address(Object tmi_address) {
            this.tmi_address = tmi_address;
        }

        public double getTmi_amount() {
            return tmi_amount;
        }

        public void setTmi_amount(double tmi_amount) {
            this.tmi_amount = tmi_amount;
        }

        /**
         * An int beside the Object tmi_cash_pledge, so this status reads 0 when unset while the
         * pledge itself can be null.
         */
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

        public String getTmi_pay_password() {
            return tmi_pay_password;
        }

        public void setTmi_pay_password(String tmi_pay_password) {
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

        public String getTmi_age_bracket() {
            return tmi_age_bracket;
        }

        public void setTmi_age_bracket(String tmi_age_bracket) {
            this.tmi_age_bracket = tmi_age_bracket;
        }

        public String getTmi_login_qq() {
            return tmi_login_qq;
        }

        public void setTmi_login_qq(String tmi_login_qq) {
            this.tmi_login_qq = tmi_login_qq;
        }

        public String getTmi_login_wechat() {
            return tmi_login_wechat;
        }

        public void setTmi_login_wechat(String tmi_login_wechat) {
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

        public Object getTmi_second_linkman_contacts() {
            return tmi_second_linkman_contacts;
        }

        public void setTmi_second_linkman_contacts(Object tmi_second_linkman_contacts) {
            this.tmi_second_linkman_contacts = tmi_second_linkman_contacts;
        }

        public Object getTmi_work_on_profession() {
            return tmi_work_on_profession;
        }

        public void setTmi_work_on_profession(Object tmi_work_on_profession) {
            this.tmi_work_on_profession = tmi_work_on_profession;
        }

        /**
         * A double, so fractional values are kept, whereas tmi_grade beside it is an int.
         */
        public double getTmi_credit_integral() {
            return tmi_credit_integral;
        }

        public void setTmi_credit_integral(double tmi_credit_integral) {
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

        public int getTmi_audit_person() {
            return tmi_audit_person;
        }

        public void setTmi_audit_person(int tmi_audit_person) {
            this.tmi_audit_person = tmi_audit_person;
        }

        public Object getTmi_audit_desp() {
            return tmi_audit_desp;
        }

        public void setTmi_audit_desp(Object tmi_audit_desp) {
            this.tmi_audit_desp = tmi_audit_desp;
        }

        public long getTmi_audit_time() {
            return tmi_audit_time;
        }

        public void setTmi_audit_time(long tmi_audit_time) {
            this.tmi_audit_time = tmi_audit_time;
        }

        /**
         * Object, unlike the double tmi_amount, so the two cannot be added without first
         * converting this one and checking it for null.
         */
        public Object getTmi_all_earnings() {
            return tmi_all_earnings;
        }

        public void setTmi_all_earnings(Object tmi_all_earnings) {
            this.tmi_all_earnings = tmi_all_earnings;
        }

        public Object getTmi_audit_runningman_person() {
            return tmi_audit_runningman_person;
        }

        public void setTmi_audit_runningman_person(Object tmi_audit_runningman_person) {
            this.tmi_audit_runningman_person = tmi_audit_runningman_person;
        }

        public Object getTmi_audit_runningman_desp() {
            return tmi_audit_runningman_desp;
        }

        public void setTmi_audit_runningman_desp(Object tmi_audit_runningman_desp) {
            this.tmi_audit_runningman_desp = tmi_audit_runningman_desp;
        }

        public Object getTmi_audit_runningman_time() {
            return tmi_audit_runningman_time;
        }

        public void setTmi_audit_runningman_time(Object tmi_audit_runningman_time) {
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

        public Object getTmi_running_status() {
            return tmi_running_status;
        }

        public void setTmi_running_status(Object tmi_running_status) {
            this.tmi_running_status = tmi_running_status;
        }

        public Object getTmi_running_distribution_type() {
            return tmi_running_distribution_type;
        }

        public void setTmi_running_distribution_type(Object tmi_running_distribution_type) {
            this.tmi_running_distribution_type = tmi_running_distribution_type;
        }

        public Object getTmi_wechat_openid() {
            return tmi_wechat_openid;
        }

        public void setTmi_wechat_openid(Object tmi_wechat_openid) {
            this.tmi_wechat_openid = tmi_wechat_openid;
        }

        /**
         * An int read straight from the field; unset it reads 0, with no check that it is
         * positive.
         */
        public int getTod_id() {
            return tod_id;
        }

        public void setTod_id(int tod_id) {
            this.tod_id = tod_id;
        }

        public int getTod_head_id() {
            return tod_head_id;
        }

        public void setTod_head_id(int tod_head_id) {
            this.tod_head_id = tod_head_id;
        }

        public int getTod_member_errand_id() {
            return tod_member_errand_id;
        }

        public void setTod_member_errand_id(int tod_member_errand_id) {
            this.tod_member_errand_id = tod_member_errand_id;
        }

        /**
         * Object, so null is possible, unlike tod_start_date and tod_sure_date, which are long.
         */
        public Object getTod_allocate_date() {
            return tod_allocate_date;
        }

        public void setTod_allocate_date(Object tod_allocate_date) {
            this.tod_allocate_date = tod_allocate_date;
        }

        public Object getTod_cancel_type() {
            return tod_cancel_type;
        }

        public void setTod_cancel_type(Object tod_cancel_type) {
            this.tod_cancel_type = tod_cancel_type;
        }

        public Object getTod_cancel_desp() {
            return tod_cancel_desp;
        }

        public void setTod_cancel_desp(Object tod_cancel_desp) {
            this.tod_cancel_desp = tod_cancel_desp;
        }

        public Object getTod_cancel_time() {
            return tod_cancel_time;
        }

        public void setTod_cancel_time(Object tod_cancel_time) {
            this.tod_cancel_time = tod_cancel_time;
        }

        public int getTod_status() {
            return tod_status;
        }

        public void setTod_status(int tod_status) {
            this.tod_status = tod_status;
        }

        public long getTod_sure_date() {
            return tod_sure_date;
        }

        public void setTod_sure_date(long tod_sure_date) {
            this.tod_sure_date = tod_sure_date;
        }

        public long getTod_start_date() {
            return tod_start_date;
        }

        public void setTod_start_date(long tod_start_date) {
            this.tod_start_date = tod_start_date;
        }

        /**
         * Returns Object and may be null, so callers must convert it before any comparison with
         * the long tod_ dates.
         */
        public Object getTod_end_date() {
            return tod_end_date;
        }

        public void setTod_end_date(Object tod_end_date) {
            this.tod_end_date = tod_end_date;
        }

        public Object getTod_action_time() {
            return tod_action_time;
        }

        public void setTod_action_time(Object tod_action_time) {
            this.tod_action_time = tod_action_time;
        }

        /**
         * Plain String stored beside the errand id fields; nothing links it to
         * to_member_errand_id.
         */
        public String getErrandName() {
            return errandName;
        }

        public void setErrandName(String errandName) {
            this.errandName = errandName;
        }

        public String getErrandMobile() {
            return errandMobile;
        }

        public void setErrandMobile(String errandMobile) {
            this.errandMobile = errandMobile;
        }

        /**
         * Returns a String, while getCname and getOname return Object, even though all three have
         * String twins ending in Second.
         */
        public String getPname() {
            return pname;
        }

        public void setPname(String pname) {
            this.pname = pname;
        }

        /**
         * Returns Object; check for null and convert before display.
         */
        public Object getCname() {
            return cname;
        }

        public void setCname(Object cname) {
            this.cname = cname;
        }

        public Object getOname() {
            return oname;
        }

        public void setOname(Object oname) {
            this.oname = oname;
        }

        /**
         * String twin of pname; the two are set separately and never copied into each other.
         */
        public String getPnameSecond() {
            return pnameSecond;
        }

        public void setPnameSecond(String pnameSecond) {
            this.pnameSecond = pnameSecond;
        }

        public String getCnameSecond() {
            return cnameSecond;
        }

        public void setCnameSecond(String cnameSecond) {
            this.cnameSecond = cnameSecond;
        }

        public String getOnameSecond() {
            return onameSecond;
        }

        public void setOnameSecond(String onameSecond) {
            this.onameSecond = onameSecond;
        }

        /**
         * Last accessor pair; like the others it stores and returns the value unchanged, null
         * included.
         */
        public String getTacfName() {
            return tacfName;
        }

        public void setTacfName(String tacfName) {
            this.tacfName = tacfName;
        }
    }
}
