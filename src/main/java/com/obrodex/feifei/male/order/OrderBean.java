/*
 * Holds one page of order data: code and message strings plus a list of ListBean records, each a
 * flat set of order fields with plain getters and setters. OrderAdapter reads a subset of ListBean
 * fields to render a row and writes only the checked flag, which tracks selection in edit mode.
 * Primitive fields default to 0 or false and Object fields to null when never set.
 */
package com.obrodex.feifei.male.order;

import java.util.List;

public class OrderBean {

    /**
     * Kept as a String, so any check on it must use string equality rather than a numeric
     * comparison.
     */
    private String code;
    private String message;
    /**
     * The records handed to the adapter; null until setList is called.
     */
    private List<OrderBean.ListBean> list;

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

    public List<OrderBean.ListBean> getList() {
        return list;
    }

    public void setList(List<OrderBean.ListBean> list) {
        this.list = list;
    }

    /**
     * One order row; fields prefixed tod_ and to_ form separate sets, so for example tod_status
     * and to_status can hold different values.
     */
    public static class ListBean {

        private int tod_id;
        private int tod_head_id;
        private int tod_member_errand_id;
        /**
         * Long fields such as this default to 0 when never set; among the time fields the adapter
         * reads only to_addtime.
         */
        private long tod_allocate_date;
        /**
         * Typed as Object, like the other Object fields here, so its runtime type depends on what
         * was stored, and a caller must check it before casting.
         */
        private Object tod_cancel_type;
        private Object tod_cancel_time;
        /**
         * OrderAdapter uses this value as a direct index into getStatus, so it must lie in 0..6.
         * It also decides which of line1, btn_start and btn_cancel are shown: 2 shows all three, 3
         * shows line1 and btn_cancel, and any other value hides them.
         */
        private int tod_status;
        private long tod_sure_date;
        private long tod_start_date;
        private Object tod_end_date;
        private long tod_action_time;
        private Object to_receive_time;
        /**
         * OrderAdapter converts this id with String.valueOf and passes it to every button, item
         * and long-click callback; for example 42 becomes "42".
         */
        private int to_id;
        private String to_number;
        private Object to_member_errand_id;
        private int to_member_id;
        /**
         * Amounts are stored as double, so sums can carry binary rounding error; for example 0.1 +
         * 0.2 gives 0.30000000000000004.
         */
        private double to_freight;
        private int to_prov_id;
        private int to_prov_second_id;
        /**
         * Shown as the row's phone for to_type 1; types 2 and 3 show to_third_party_phone instead.
         */
        private String to_myself_phone;
        private String to_third_party_phone;
        private double to_total_price;
        private double to_commodity_price;
        private Object to_discount_coupon_id;
        /**
         * Unlike the double price fields, this one is Object, so it cannot be added to them
         * without first checking and casting its type.
         */
        private Object to_pay_price;
        /**
         * Passed to TimeUtils.yyyyMMddHHmm to fill tv_order_time; if never set it stays 0.
         */
        private long to_addtime;
        private Object to_cancel_time;
        private Object to_pay_platform;
        private Object to_pay_resource;
        private Object to_pay_time;
        private long to_action_time;
        private String to_desp;
        /**
         * Separate from tod_status; the row's status text and buttons come from tod_status, not
         * from this field.
         */
        private int to_status;
        private long to_evaluate_time;
        /**
         * Selects the row layout in OrderAdapter: 1, 2 and 3 each set the title, address label,
         * address order and phone, and any other value sets none of those views.
         */
        private int to_type;
        private long to_receiving_time;
        private int to_evaluate_value;
        private Object to_start_distribution_time;
        private int to_commodity_cata_id;
        private Object to_cancel_type;
        private Object to_earnings;
        private int to_city_id;
        private int to_city_second_id;
        private int to_region_id;
        private int to_region_second_id;
        /**
         * Appended after pname, cname and oname with no separator to form the full address text.
         */
        private String to_address_id;
        /**
         * For to_type 1, null or "" shows the nearby-purchase text instead of this address. Types
         * 2 and 3 always concatenate it, and Java string concatenation turns a null here into the
         * text "null".
         */
        private String to_address_second_id;
        private int to_height;
        /**
         * pname, cname and oname come before to_address_id; the Second variants come before
         * to_address_second_id.
         */
        private String pname;
        private String cname;
        private String oname;
        /**
         * Used only together with to_address_second_id, in the same concatenated address line.
         */
        private String pnameSecond;
        private String cnameSecond;
        private String onameSecond;
        /**
         * Selection flag written by the adapter's checkbox listener, edit() and selectAll();
         * edit() resets it to false on leaving edit mode.
         */
        private boolean checked;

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

        public long getTod_allocate_date() {
            return tod_allocate_date;
        }

        public void setTod_allocate_date(long tod_allocate_date) {
            this.tod_allocate_date = tod_allocate_date;
        }

        public Object getTod_cancel_type() {
            return tod_cancel_type;
        }

        public void setTod_cancel_type(Object tod_cancel_type) {
            this.tod_cancel_type = tod_cancel_type;
        }

        public Object getTod_cancel_time() {
            return tod_cancel_time;
        }

        public void setTod_cancel_time(Object tod_cancel_time) {
            this.tod_cancel_time = tod_cancel_time;
        }

        /**
         * Read twice per bind: once for the status label and once for button visibility.
         */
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

        public Object getTod_end_date() {
            return tod_end_date;
        }

        public void setTod_end_date(Object tod_end_date) {
            this.tod_end_date = tod_end_date;
        }

        public long getTod_action_time() {
            return tod_action_time;
        }

        public void setTod_action_time(long tod_action_time) {
            this.tod_action_time = tod_action_time;
        }

        public Object getTo_receive_time() {
            return to_receive_time;
        }

        public void setTo_receive_time(Object to_receive_time) {
            this.to_receive_time = to_receive_time;
        }

        /**
         * The only identifier the adapter passes to its listeners.
         */
        public int getTo_id() {
            return to_id;
        }

        public void setTo_id(int to_id) {
            this.to_id = to_id;
        }

        public String getTo_number() {
            return to_number;
        }

        public void setTo_number(String to_number) {
            this.to_number = to_number;
        }

        public Object getTo_member_errand_id() {
            return to_member_errand_id;
        }

        public void setTo_member_errand_id(Object to_member_errand_id) {
            this.to_member_errand_id = to_member_errand_id;
        }

        public int getTo_member_id() {
            return to_member_id;
        }

        public void setTo_member_id(int to_member_id) {
            this.to_member_id = to_member_id;
        }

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

        public Object getTo_discount_coupon_id() {
            return to_discount_coupon_id;
        }

        public void setTo_discount_coupon_id(Object to_discount_coupon_id) {
            this.to_discount_coupon_id = to_discount_coupon_id;
        }

        public Object getTo_pay_price() {
            return to_pay_price;
        }

        public void setTo_pay_price(Object to_pay_price) {
            this.to_pay_price = to_pay_price;
        }

        /**
         * The only long value the adapter renders.
         */
        public long getTo_addtime() {
            return to_addtime;
        }

        public void setTo_addtime(long to_addtime) {
            this.to_addtime = to_addtime;
        }

        public Object getTo_cancel_time() {
            return to_cancel_time;
        }

        public void setTo_cancel_time(Object to_cancel_time) {
            this.to_cancel_time = to_cancel_time;
        }

        public Object getTo_pay_platform() {
            return to_pay_platform;
        }

        public void setTo_pay_platform(Object to_pay_platform) {
            this.to_pay_platform = to_pay_platform;
        }

        public Object getTo_pay_resource() {
            return to_pay_resource;
        }

        public void setTo_pay_resource(Object to_pay_resource) {
            this.to_pay_resource = to_pay_resource;
        }

        public Object getTo_pay_time() {
            return to_pay_time;
        }

        public void setTo_pay_time(Object to_pay_time) {
            this.to_pay_time = to_pay_time;
        }

        public long getTo_action_time() {
            return to_action_time;
        }

        public void setTo_action_time(long to_action_time) {
            this.to_action_time = to_action_time;
        }

        public String getTo_desp() {
            return to_desp;
        }

        public void setTo_desp(String to_desp) {
            this.to_desp = to_desp;
        }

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

        /**
         * Read once per bind in the adapter's switch; values other than 1 to 3 fall through with
         * no case.
         */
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

        public int getTo_evaluate_value() {
            return to_evaluate_value;
        }

        public void setTo_evaluate_value(int to_evaluate_value) {
            this.to_evaluate_value = to_evaluate_value;
        }

        public Object getTo_start_distribution_time() {
            return to_start_distribution_time;
        }

        public void setTo_start_distribution_time(Object to_start_distribution_time) {
            this.to_start_distribution_time = to_start_distribution_time;
        }

        public int getTo_commodity_cata_id() {
            return to_commodity_cata_id;
        }

        public void setTo_commodity_cata_id(int to_commodity_cata_id) {
            this.to_commodity_cata_id = to_commodity_cata_id;
        }

        public Object getTo_cancel_type() {
            return to_cancel_type;
        }

        public void setTo_cancel_type(Object to_cancel_type) {
            this.to_cancel_type = to_cancel_type;
        }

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

        public String getTo_address_id() {
            return to_address_id;
        }

        public void setTo_address_id(String to_address_id) {
            this.to_address_id = to_address_id;
        }

        /**
         * Checked with TextUtils.isEmpty only for to_type 1.
         */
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
         * Read at the end of each bind to restore the checkbox after its listener has been set.
         */
        public boolean isChecked() {
            return checked;
        }

        /**
         * The checkbox listener calls this with the new state before onChange fires, so
         * OnCheckChangeListener sees the updated value.
         */
        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }
}
