/*
 * Holds a result made of a code, a message and an int flag, several totals kept as doubles, an
 * amount kept as text, and a list of nested ListBean rows. Unlike UserDetailBean, neither class
 * here implements Serializable, so Java serialization of an instance throws
 * NotSerializableException. Getters return stored values and references unchanged.
 */
package com.obrodex.feifei.male.user.bean;

import java.util.List;

public class WithdrawBean {
    /**
     * Only a getter exists, so amount is filled solely by direct field writes. It is text while
     * the other totals are doubles, so comparing it with them needs parsing first.
     */
    private String amount;
    private List<ListBean> list;
    private String code;
    /**
     * The int flag defaults to 0 and the double totals default to 0.0, so an unset value reads the
     * same as a real zero.
     */
    private int flag;
    private double monthEarnings;
    private String message;
    private double allEarnings;
    private double tsCashPledge;
    private double dayEarnings;

    public String getAmount() {
        return amount;
    }

    public double getDayEarnings() {
        return dayEarnings;
    }

    public void setDayEarnings(double dayEarnings) {
        this.dayEarnings = dayEarnings;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public double getMonthEarnings() {
        return monthEarnings;
    }

    public void setMonthEarnings(double monthEarnings) {
        this.monthEarnings = monthEarnings;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public double getAllEarnings() {
        return allEarnings;
    }

    public void setAllEarnings(double allEarnings) {
        this.allEarnings = allEarnings;
    }

    public double getTsCashPledge() {
        return tsCashPledge;
    }

    public void setTsCashPledge(double tsCashPledge) {
        this.tsCashPledge = tsCashPledge;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * tarId, tarMemberId and tarUse have getters but no setters, so only direct field writes
         * fill them. The remaining fields can also be set by hand.
         */
        private int tarId;
        private int tarMemberId;
        private double tarUse;
        private int ttmId;
        private int ttmMemberId;//获取用户id
        private String ttmNumber;//获取金额编号
        private double ttmMoney;//获取提现金额
        /**
         * The row carries two time values of different types, addTime as text and ttmTime as a
         * long. They are separate fields, and nothing here converts one into the other.
         */
        private String addTime;//获取添加时间
        private int ttmStatus;//获取审核状态
        private String ttmDesp;//获取审核结果
        private long ttmTime;//获提成该时间
        private String type;//获取交易类型 或者提成时间

        public int getTarId() {
            return tarId;
        }

        public int getTarMemberId() {
            return tarMemberId;
        }

        public double getTarUse() {
            return tarUse;
        }

        public int getTtmId() {
            return ttmId;
        }

        public void setTtmId(int ttmId) {
            this.ttmId = ttmId;
        }

        public int getTtmMemberId() {
            return ttmMemberId;
        }

        public void setTtmMemberId(int ttmMemberId) {
            this.ttmMemberId = ttmMemberId;
        }

        public String getTtmNumber() {
            return ttmNumber;
        }

        public void setTtmNumber(String ttmNumber) {
            this.ttmNumber = ttmNumber;
        }

        public double getTtmMoney() {
            return ttmMoney;
        }

        public void setTtmMoney(double ttmMoney) {
            this.ttmMoney = ttmMoney;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public int getTtmStatus() {
            return ttmStatus;
        }

        public void setTtmStatus(int ttmStatus) {
            this.ttmStatus = ttmStatus;
        }

        public String getTtmDesp() {
            return ttmDesp;
        }

        public void setTtmDesp(String ttmDesp) {
            this.ttmDesp = ttmDesp;
        }

        public long getTtmTime() {
            return ttmTime;
        }

        /**
         * A long, so values above 2147483647 fit without overflow.
         */
        public void setTtmTime(long ttmTime) {
            this.ttmTime = ttmTime;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
