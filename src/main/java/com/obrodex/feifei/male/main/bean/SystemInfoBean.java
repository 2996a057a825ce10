/*
 * Holds a server reply as a plain mutable bean: a status code, a message and a nested block of
 * numeric settings, with getters and setters and no other logic. Nothing is validated or derived.
 * Each setter stores its argument and each getter returns the stored value. So any setting never
 * set reads as 0 or 0.0, and an unset code, message or detail reads as null.
 */
package com.obrodex.feifei.male.main.bean;

/**
 * A response envelope holding code, message, and an optional detail. It has no annotations, so the
 * field names are the JSON keys; renaming a field breaks the mapping.
 */
public class SystemInfoBean {

    /**
     * Kept as a String, so callers checking a status must compare text, not numbers; null until
     * set.
     */
    private String code;
    /**
     * Null until set, so callers reading any setting through getDetail() need a null check first,
     * because every setting lives in this nested object rather than on the envelope itself.
     */
    private DetailBean detail;
    /**
     * Free text returned beside the code; null until set, like the other two reference fields.
     */
    private String message;

    /**
     * Returns the stored reference with no default, so a missing code gives null and calling
     * code.equals(...) on the result throws NullPointerException; comparing from the literal side
     * avoids that.
     */
    public String getCode() {
        return code;
    }

    /**
     * Accepts null and empty strings alike; no check is made here.
     */
    public void setCode(String code) {
        this.code = code;
    }

    public DetailBean getDetail() {
        return detail;
    }

    /**
     * Stores the reference without copying, so later changes made to the passed DetailBean are
     * seen through getDetail().
     */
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
     * Static, so it can be constructed without an enclosing SystemInfoBean instance. Every setting
     * is a primitive, so a value the reply left out cannot be told apart from a real zero.
     */
    public static class DetailBean {

        /**
         * Primitive int, so it is 0 until a setter runs.
         */
        private int tsId;
        /**
         * A double, while tsBond further down is an int; the two are separate fields and nothing
         * here keeps them in step.
         */
        private double tsCashPledge;

        /**
         * Returns 0 when never set, not an error, so callers cannot detect a missing id from this
         * value alone.
         */
        public int getTsId() {
            return tsId;
        }

        public void setTsId(int tsId) {
            this.tsId = tsId;
        }

        public double getTsCashPledge() {
            return tsCashPledge;
        }

        public void setTsCashPledge(double tsCashPledge) {
            this.tsCashPledge = tsCashPledge;
        }

        /**
         * 客户升级铁级所需佣金
         */
        private double tsMemberUpgradeIron;

        /**
         * 客户升级铜级所需佣金
         */
        private double tsMemberUpgradeCuprum;

        /**
         * 客户升级银级所需佣金
         */
        private double tsMemberUpgradeSilver;

        /**
         * 客户升级金级所需佣金
         */
        private double tsMemberUpgradeGold;

        /**
         * 跑男升级铁级所需佣金
         */
        private double tsRunningmanUpgradeIron;

        /**
         * 跑男升级铜级所需佣金
         */
        private double tsRunningmanUpgradeCuprum;

        /**
         * 跑男升级银级所需佣金
         */
        private double tsRunningmanUpgradeSilver;

        /**
         * 跑男升级金级所需佣金
         */
        private double tsRunningmanUpgradeGold;


        /**
         * 铁级返现佣金
         */
        private double tsRunningmanBrokerageIron;
        /**
         * Same per-tier setting as the iron field above, for copper, silver and gold. Each tier is
         * its own field rather than an array or enum, so adding a tier means a new field plus its
         * getter and setter.
         */
        private double tsRunningmanBrokerageCuprum;
        private double tsRunningmanBrokerageSilver;
        private double tsRunningmanBrokerageGold;

        /**
         * 铁级接单数
         */
        private double tsRunningmanOrderIron;
        /**
         * Counts for the other three tiers, held as double although they are counts; casting to
         * int truncates, so 12.9 becomes 12.
         */
        private double tsRunningmanOrderCuprum;
        private double tsRunningmanOrderSilver;
        private double tsRunningmanOrderGold;

        /**
         * 用户可增加的每天提现次数
         */
        private int tsMemberTakeMoneyDay;

        /**
         * 用户可增加的每次提现额度
         */
        private double tsMemberTakeMoneyQuota;

        /**
         * 跑男可增加的每天提现次数
         */
        private int tsRunningmanTakeMoneyDay;

        /**
         * 跑男可增加的每次提现额度
         */
        private double tsRunningmanTakeMoneyQuota;

        /**
         * 跑男注册时可得的信用值
         */
        private double tsRunningmanRegisterCredit;

        /**
         * 跑男取消订单扣除的信用值
         */
        private double tsRunningmanCancelOrder;

        /**
         * 跑男完成订单获取的信用值
         */
        private double tsRunningmanAccomplishOrder;

        /**
         * 跑男提现扣除的信用值
         */
        private double tsRunningmanTakeMoneyCredit;

        /**
         * 用户注册时可得的信用值
         */
        private double tsMemberRegisterCredit;

        /**
         * 用户取消订单扣除的信用值
         */
        private double tsMemberCancelOrder;

        /**
         * 用户完成订单获取的信用值
         */
        private double tsMemberAccomplishOrder;

        /**
         * 用户在此时间之前取消订单不扣除信用值
         */
        private double tsMemberCancelOrderTime;

        /**
         * 跑男指定接单时间
         */
        private double tsRunningmanPushTime;

        /**
         * 待支付订单超过此时间自动取消
         */
        private double tsNopayTime;

        /**
         * 注册时赠送的红包id
         */
        private int tsRegisterCoupon;

        /**
         * 跑男接单佣金基本薪资
         */
        private double tsRunningmanBrokerageInitial;

        /**
         * 跑男接单范围
         */
        private double tsScopeOfOrder;

        /**
         * 是否开启保证金 1 开启 0 没开启
         */
        private int tsCashPledgeFlag;


        /**
         * 跑男接单次数
         */
        private double tsRunningmanOrderDefault;


        /**
         * 充值返现券ID
         */
        private int tsRechargeCoupon;

        /**
         * 非跑男用户每天可接单数
         */
        private int tsNoneRunningReceivingOrder;

        /**
         * 跑男配送超时需在确认完成订单
         */
        private double tsOvertimeDeliveryConfirmine;

        /**
         * 宝珠需要的钱
         */
        private double tsMoney;
        /**
         * 保证金
         */
        private int tsBond;

        /**
         * Each accessor pair from here on only reads or writes its own field. None checks range or
         * sign, so negative, infinite or NaN values pass through unchanged.
         */
        public double getTsMemberUpgradeIron() {
            return tsMemberUpgradeIron;
        }

        public void setTsMemberUpgradeIron(double tsMemberUpgradeIron) {
            this.tsMemberUpgradeIron = tsMemberUpgradeIron;
        }

        public double getTsMemberUpgradeCuprum() {
            return tsMemberUpgradeCuprum;
        }

        public void setTsMemberUpgradeCuprum(double tsMemberUpgradeCuprum) {
            this.tsMemberUpgradeCuprum = tsMemberUpgradeCuprum;
        }

        public double getTsMemberUpgradeSilver() {
            return tsMemberUpgradeSilver;
        }

        public void setTsMemberUpgradeSilver(double tsMemberUpgradeSilver) {
            this.tsMemberUpgradeSilver = tsMemberUpgradeSilver;
        }

        public double getTsMemberUpgradeGold() {
            return tsMemberUpgradeGold;
        }

        public void setTsMemberUpgradeGold(double tsMemberUpgradeGold) {
            this.tsMemberUpgradeGold = tsMemberUpgradeGold;
        }

        /**
         * Member and runner upgrade values are parallel but separate fields; changing one tier for
         * one role leaves the other role's matching field untouched.
         */
        public double getTsRunningmanUpgradeIron() {
            return tsRunningmanUpgradeIron;
        }

        public void setTsRunningmanUpgradeIron(double tsRunningmanUpgradeIron) {
            this.tsRunningmanUpgradeIron = tsRunningmanUpgradeIron;
        }

        public double getTsRunningmanUpgradeCuprum() {
            return tsRunningmanUpgradeCuprum;
        }

        public void setTsRunningmanUpgradeCuprum(double tsRunningmanUpgradeCuprum) {
            this.tsRunningmanUpgradeCuprum = tsRunningmanUpgradeCuprum;
        }

        public double getTsRunningmanUpgradeSilver() {
            return tsRunningmanUpgradeSilver;
        }

        public void setTsRunningmanUpgradeSilver(double tsRunningmanUpgradeSilver) {
            this.tsRunningmanUpgradeSilver = tsRunningmanUpgradeSilver;
        }

        public double getTsRunningmanUpgradeGold() {
            return tsRunningmanUpgradeGold;
        }

        public void setTsRunningmanUpgradeGold(double tsRunningmanUpgradeGold) {
            this.tsRunningmanUpgradeGold = tsRunningmanUpgradeGold;
        }

        /**
         * Reads the iron-tier value directly; nothing here picks a tier for a user, so callers
         * must choose the getter matching the tier themselves.
         */
        public double getTsRunningmanBrokerageIron() {
            return tsRunningmanBrokerageIron;
        }

        public void setTsRunningmanBrokerageIron(double tsRunningmanBrokerageIron) {
            this.tsRunningmanBrokerageIron = tsRunningmanBrokerageIron;
        }

        public double getTsRunningmanBrokerageCuprum() {
            return tsRunningmanBrokerageCuprum;
        }

        public void setTsRunningmanBrokerageCuprum(double tsRunningmanBrokerageCuprum) {
            this.tsRunningmanBrokerageCuprum = tsRunningmanBrokerageCuprum;
        }

        public double getTsRunningmanBrokerageSilver() {
            return tsRunningmanBrokerageSilver;
        }

        public void setTsRunningmanBrokerageSilver(double tsRunningmanBrokerageSilver) {
            this.tsRunningmanBrokerageSilver = tsRunningmanBrokerageSilver;
        }

        public double getTsRunningmanBrokerageGold() {
            return tsRunningmanBrokerageGold;
        }

        public void setTsRunningmanBrokerageGold(double tsRunningmanBrokerageGold) {
            this.tsRunningmanBrokerageGold = tsRunningmanBrokerageGold;
        }

        /**
         * Returns a double, so a caller needing a whole count must convert it, e.g. (int)
         * getTsRunningmanOrderIron() turns 7.0 into 7.
         */
        public double getTsRunningmanOrderIron() {
            return tsRunningmanOrderIron;
        }

        public void setTsRunningmanOrderIron(double tsRunningmanOrderIron) {
            this.tsRunningmanOrderIron = tsRunningmanOrderIron;
        }

        public double getTsRunningmanOrderCuprum() {
            return tsRunningmanOrderCuprum;
        }

        public void setTsRunningmanOrderCuprum(double tsRunningmanOrderCuprum) {
            this.tsRunningmanOrderCuprum = tsRunningmanOrderCuprum;
        }

        public double getTsRunningmanOrderSilver() {
            return tsRunningmanOrderSilver;
        }

        public void setTsRunningmanOrderSilver(double tsRunningmanOrderSilver) {
            this.tsRunningmanOrderSilver = tsRunningmanOrderSilver;
        }

        public double getTsRunningmanOrderGold() {
            return tsRunningmanOrderGold;
        }

        public void setTsRunningmanOrderGold(double tsRunningmanOrderGold) {
            this.tsRunningmanOrderGold = tsRunningmanOrderGold;
        }

        /**
         * The daily count is an int while the matching quota below is a double, so the pair comes
         * back in different types.
         */
        public int getTsMemberTakeMoneyDay() {
            return tsMemberTakeMoneyDay;
        }

        public void setTsMemberTakeMoneyDay(int tsMemberTakeMoneyDay) {
            this.tsMemberTakeMoneyDay = tsMemberTakeMoneyDay;
        }

        public double getTsMemberTakeMoneyQuota() {
            return tsMemberTakeMoneyQuota;
        }

        public void setTsMemberTakeMoneyQuota(double tsMemberTakeMoneyQuota) {
            this.tsMemberTakeMoneyQuota = tsMemberTakeMoneyQuota;
        }

        public int getTsRunningmanTakeMoneyDay() {
            return tsRunningmanTakeMoneyDay;
        }

        public void setTsRunningmanTakeMoneyDay(int tsRunningmanTakeMoneyDay) {
            this.tsRunningmanTakeMoneyDay = tsRunningmanTakeMoneyDay;
        }

        /**
         * Same int-and-double split as the member pair above, applied to runners.
         */
        public double getTsRunningmanTakeMoneyQuota() {
            return tsRunningmanTakeMoneyQuota;
        }

        public void setTsRunningmanTakeMoneyQuota(double tsRunningmanTakeMoneyQuota) {
            this.tsRunningmanTakeMoneyQuota = tsRunningmanTakeMoneyQuota;
        }

        /**
         * Register, cancel, complete and withdraw credit values are each stored as given; whether
         * one adds or subtracts is left to the caller, as no sign is applied here.
         */
        public double getTsRunningmanRegisterCredit() {
            return tsRunningmanRegisterCredit;
        }

        public void setTsRunningmanRegisterCredit(double tsRunningmanRegisterCredit) {
            this.tsRunningmanRegisterCredit = tsRunningmanRegisterCredit;
        }

        public double getTsRunningmanCancelOrder() {
            return tsRunningmanCancelOrder;
        }

        public void setTsRunningmanCancelOrder(double tsRunningmanCancelOrder) {
            this.tsRunningmanCancelOrder = tsRunningmanCancelOrder;
        }

        public double getTsRunningmanAccomplishOrder() {
            return tsRunningmanAccomplishOrder;
        }

        public void setTsRunningmanAccomplishOrder(double tsRunningmanAccomplishOrder) {
            this.tsRunningmanAccomplishOrder = tsRunningmanAccomplishOrder;
        }

        public double getTsRunningmanTakeMoneyCredit() {
            return tsRunningmanTakeMoneyCredit;
        }

        public void setTsRunningmanTakeMoneyCredit(double tsRunningmanTakeMoneyCredit) {
            this.tsRunningmanTakeMoneyCredit = tsRunningmanTakeMoneyCredit;
        }

        public double getTsMemberRegisterCredit() {
            return tsMemberRegisterCredit;
        }

        public void setTsMemberRegisterCredit(double tsMemberRegisterCredit) {
            this.tsMemberRegisterCredit = tsMemberRegisterCredit;
        }

        public double getTsMemberCancelOrder() {
            return tsMemberCancelOrder;
        }

        public void setTsMemberCancelOrder(double tsMemberCancelOrder) {
            this.tsMemberCancelOrder = tsMemberCancelOrder;
        }

        public double getTsMemberAccomplishOrder() {
            return tsMemberAccomplishOrder;
        }

        public void setTsMemberAccomplishOrder(double tsMemberAccomplishOrder) {
            this.tsMemberAccomplishOrder = tsMemberAccomplishOrder;
        }

        /**
         * Time settings are doubles and carry no unit in code; whatever unit the reply uses is
         * passed through unchanged.
         */
        public double getTsMemberCancelOrderTime() {
            return tsMemberCancelOrderTime;
        }

        public void setTsMemberCancelOrderTime(double tsMemberCancelOrderTime) {
            this.tsMemberCancelOrderTime = tsMemberCancelOrderTime;
        }

        public double getTsRunningmanPushTime() {
            return tsRunningmanPushTime;
        }

        public void setTsRunningmanPushTime(double tsRunningmanPushTime) {
            this.tsRunningmanPushTime = tsRunningmanPushTime;
        }

        public double getTsNopayTime() {
            return tsNopayTime;
        }

        public void setTsNopayTime(double tsNopayTime) {
            this.tsNopayTime = tsNopayTime;
        }

        /**
         * Coupon id as an int. 0 is both the default and a possible sent value, so an unset id
         * cannot be told from an id of 0.
         */
        public int getTsRegisterCoupon() {
            return tsRegisterCoupon;
        }

        public void setTsRegisterCoupon(int tsRegisterCoupon) {
            this.tsRegisterCoupon = tsRegisterCoupon;
        }

        public double getTsRunningmanBrokerageInitial() {
            return tsRunningmanBrokerageInitial;
        }

        public void setTsRunningmanBrokerageInitial(double tsRunningmanBrokerageInitial) {
            this.tsRunningmanBrokerageInitial = tsRunningmanBrokerageInitial;
        }

        public double getTsScopeOfOrder() {
            return tsScopeOfOrder;
        }

        public void setTsScopeOfOrder(double tsScopeOfOrder) {
            this.tsScopeOfOrder = tsScopeOfOrder;
        }

        /**
         * Returns the raw int with no mapping, so a caller testing for the enabled state compares
         * with 1 itself; any value other than 1 or 0 comes back unchanged.
         */
        public int getTsCashPledgeFlag() {
            return tsCashPledgeFlag;
        }

        public void setTsCashPledgeFlag(int tsCashPledgeFlag) {
            this.tsCashPledgeFlag = tsCashPledgeFlag;
        }

        /**
         * A double like the tier order counts above, so the same truncation applies when it is
         * used as a whole number.
         */
        public double getTsRunningmanOrderDefault() {
            return tsRunningmanOrderDefault;
        }

        public void setTsRunningmanOrderDefault(double tsRunningmanOrderDefault) {
            this.tsRunningmanOrderDefault = tsRunningmanOrderDefault;
        }

        public int getTsRechargeCoupon() {
            return tsRechargeCoupon;
        }

        public void setTsRechargeCoupon(int tsRechargeCoupon) {
            this.tsRechargeCoupon = tsRechargeCoupon;
        }

        /**
         * Unlike the other order counts this one is an int, so no conversion is needed before
         * using it as a daily limit.
         */
        public int getTsNoneRunningReceivingOrder() {
            return tsNoneRunningReceivingOrder;
        }

        public void setTsNoneRunningReceivingOrder(int tsNoneRunningReceivingOrder) {
            this.tsNoneRunningReceivingOrder = tsNoneRunningReceivingOrder;
        }

        /**
         * Stored as a double like the other time settings, with no unit enforced.
         */
        public double getTsOvertimeDeliveryConfirmine() {
            return tsOvertimeDeliveryConfirmine;
        }

        public void setTsOvertimeDeliveryConfirmine(double tsOvertimeDeliveryConfirmine) {
            this.tsOvertimeDeliveryConfirmine = tsOvertimeDeliveryConfirmine;
        }

        /**
         * An int, so fractional amounts cannot be held here, unlike tsCashPledge and tsMoney,
         * which are doubles; storing 99.5 needs an explicit cast, which truncates to 99.
         */
        public int getTsBond() {
            return tsBond;
        }

        public void setTsBond(int tsBond) {
            this.tsBond = tsBond;
        }

        /**
         * This pair follows tsBond's although the field is declared before it; accessor order has
         * no effect on behaviour.
         */
        public double getTsMoney() {
            return tsMoney;
        }

        /**
         * Like every setter in this class it replaces the value outright, with no notification or
         * check.
         */
        public void setTsMoney(double tsMoney) {
            this.tsMoney = tsMoney;
        }
    }
}
