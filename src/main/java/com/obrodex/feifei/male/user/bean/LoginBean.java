/*
 * Holds a login reply: a String code, a message, three summary values and a MemberBean with the
 * member's details. earningsDay, goodReputation and dayCount have getters but no setters, so their
 * values can only come from code that writes the private fields directly, such as reflection. Most
 * other fields are plain get/set properties that pass values through unchanged.
 */
package com.obrodex.feifei.male.user.bean;

public class LoginBean {

    /**
     * A String code, so compare it with equals rather than ==.
     */
    private String code;
    /**
     * An int that reads 0 when nothing has written it.
     */
    private int dayCount;
    private String message;
    /**
     * earningsDay and goodReputation are Strings, so parse them before any arithmetic.
     * Integer.parseInt or Double.parseDouble throw NumberFormatException on non-numeric text.
     */
    private String earningsDay;
    private String goodReputation;
    /**
     * Stays null until set, so check for null before reading any member field.
     */
    private MemberBean member;

    public String getEarningsDay() {
        return earningsDay;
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

    public MemberBean getMember() {
        return member;
    }

    public void setMember(MemberBean member) {
        this.member = member;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Nested record of one member's fields. Getters return exactly what was stored and setters
     * store exactly what they are given, with no validation or conversion.
     */
    public static class MemberBean {

        /**
         * Unset int and long fields read 0, which cannot be told apart from a real 0.
         */
        private int tmiId;
        private String tmiLoginUser;
        private String tmiLoginPass;
        private String tmiNickName;
        /**
         * Object-typed fields hold whatever object was set. Check with instanceof or cast before
         * use, and note that a null concatenates as "null".
         */
        private Object tmiMobile;
        private Object tmiProvId;
        private Object tmiCityId;
        private Object tmiRegionId;
        private Object tmiAddress;
        /**
         * A binary floating-point double: 0.1 + 0.2 gives 0.30000000000000004, so round it or
         * convert it to BigDecimal before display or equality checks.
         */
        private double tmiAmount;
        /**
         * A separate int from the Object tmiCashPledge below. Nothing in this class keeps the two
         * consistent.
         */
        private int tmiCashPledgeStatus;
        private Object tmiCashPledge;
        /**
         * Held as a long so that values beyond the int range still fit.
         */
        private long tmiAddDate;
        private int tmiStatus;
        private Object tmiPayPassword;
        /**
         * An int whose meaning is left to callers. This class does not restrict it to any range.
         */
        private int tmiType;
        private String tmiHeadPortrait;
        private Object tmiGender;
        /**
         * A String, so any range or bracket it holds must be parsed by the caller.
         */
        private String tmiAgeBracket;
        private Object tmiLoginQq;
        private Object tmiLoginWechat;
        private Object tmiCardNum;
        private Object tmiCardPhotoPositive;
        private Object tmiCardPhotoOpposite;
        private Object tmiCardPhotoHand;
        private Object tmiName;
        private Object tmiSecondLinkmanContacts;
        private Object tmiWorkOnProfession;
        /**
         * A String rather than a number. Parse it before numeric use, and expect
         * NumberFormatException if the text is not a number.
         */
        private String tmiCreditIntegral;
        /**
         * An int that defaults to 0 when unset.
         */
        private int tmiGrade;
        /**
         * An int, not a boolean, so callers test its numeric value rather than true or false.
         */
        private int tmiAutonymIfAttestation;
        private Object tmiAuditPerson;
        private Object tmiAuditTime;
        private String tmiRunningJobNumber;
        private String tmiInstantCommunicationAccount;
        private String tmiInstantCommunicationPassword;
        private String tmiRegisteredAddress;
        /**
         * These two and tmiRegisteredAddress above only have getters, so they can
         * only be filled in from the response.
         */
        private int tmiRunningStatus;
        /**
         * An int that reads 0 when nothing has written it.
         */
        private int tmiAllOrder;

        public String getTmiInstantCommunicationAccount() {
            return tmiInstantCommunicationAccount;
        }

        public void setTmiInstantCommunicationAccount(String tmiInstantCommunicationAccount) {
            this.tmiInstantCommunicationAccount = tmiInstantCommunicationAccount;
        }

        public String getTmiInstantCommunicationPassword() {
            return tmiInstantCommunicationPassword;
        }

        public void setTmiInstantCommunicationPassword(String tmiInstantCommunicationPassword) {
            this.tmiInstantCommunicationPassword = tmiInstantCommunicationPassword;
        }

        public int getTmiRunningStatus() {
            return tmiRunningStatus;
        }

        public String getTmiRegisteredAddress() {
            return tmiRegisteredAddress;
        }

        public int getTmiAllOrder() {
            return tmiAllOrder;
        }

        public int getTmiId() {
            return tmiId;
        }

        public void setTmiId(int tmiId) {
            this.tmiId = tmiId;
        }

        public String getTmiLoginUser() {
            return tmiLoginUser;
        }

        public void setTmiLoginUser(String tmiLoginUser) {
            this.tmiLoginUser = tmiLoginUser;
        }

        public String getTmiLoginPass() {
            return tmiLoginPass;
        }

        public void setTmiLoginPass(String tmiLoginPass) {
            this.tmiLoginPass = tmiLoginPass;
        }

        public String getTmiNickName() {
            return tmiNickName;
        }

        public void setTmiNickName(String tmiNickName) {
            this.tmiNickName = tmiNickName;
        }

        public Object getTmiMobile() {
            return tmiMobile;
        }

        public void setTmiMobile(Object tmiMobile) {
            this.tmiMobile = tmiMobile;
        }

        public Object getTmiProvId() {
            return tmiProvId;
        }

        public void setTmiProvId(Object tmiProvId) {
            this.tmiProvId = tmiProvId;
        }

        public Object getTmiCityId() {
            return tmiCityId;
        }

        public void setTmiCityId(Object tmiCityId) {
            this.tmiCityId = tmiCityId;
        }

        public Object getTmiRegionId() {
            return tmiRegionId;
        }

        public void setTmiRegionId(Object tmiRegionId) {
            this.tmiRegionId = tmiRegionId;
        }

        public Object getTmiAddress() {
            return tmiAddress;
        }

        public void setTmiAddress(Object tmiAddress) {
            this.tmiAddress = tmiAddress;
        }

        /**
         * Returns the raw double. Rounding and formatting are left to the caller.
         */
        public double getTmiAmount() {
            return tmiAmount;
        }

        public void setTmiAmount(double tmiAmount) {
            this.tmiAmount = tmiAmount;
        }

        public int getTmiCashPledgeStatus() {
            return tmiCashPledgeStatus;
        }

        public void setTmiCashPledgeStatus(int tmiCashPledgeStatus) {
            this.tmiCashPledgeStatus = tmiCashPledgeStatus;
        }

        public Object getTmiCashPledge() {
            return tmiCashPledge;
        }

        public void setTmiCashPledge(Object tmiCashPledge) {
            this.tmiCashPledge = tmiCashPledge;
        }

        public long getTmiAddDate() {
            return tmiAddDate;
        }

        public void setTmiAddDate(long tmiAddDate) {
            this.tmiAddDate = tmiAddDate;
        }

        public int getTmiStatus() {
            return tmiStatus;
        }

        public void setTmiStatus(int tmiStatus) {
            this.tmiStatus = tmiStatus;
        }

        public Object getTmiPayPassword() {
            return tmiPayPassword;
        }

        public void setTmiPayPassword(Object tmiPayPassword) {
            this.tmiPayPassword = tmiPayPassword;
        }

        public int getTmiType() {
            return tmiType;
        }

        public void setTmiType(int tmiType) {
            this.tmiType = tmiType;
        }

        public String getTmiHeadPortrait() {
            return tmiHeadPortrait;
        }

        public void setTmiHeadPortrait(String tmiHeadPortrait) {
            this.tmiHeadPortrait = tmiHeadPortrait;
        }

        public Object getTmiGender() {
            return tmiGender;
        }

        public void setTmiGender(Object tmiGender) {
            this.tmiGender = tmiGender;
        }

        public String getTmiAgeBracket() {
            return tmiAgeBracket;
        }

        public void setTmiAgeBracket(String tmiAgeBracket) {
            this.tmiAgeBracket = tmiAgeBracket;
        }

        public Object getTmiLoginQq() {
            return tmiLoginQq;
        }

        public void setTmiLoginQq(Object tmiLoginQq) {
            this.tmiLoginQq = tmiLoginQq;
        }

        public Object getTmiLoginWechat() {
            return tmiLoginWechat;
        }

        public void setTmiLoginWechat(Object tmiLoginWechat) {
            this.tmiLoginWechat = tmiLoginWechat;
        }

        public Object getTmiCardNum() {
            return tmiCardNum;
        }

        public void setTmiCardNum(Object tmiCardNum) {
            this.tmiCardNum = tmiCardNum;
        }

        public Object getTmiCardPhotoPositive() {
            return tmiCardPhotoPositive;
        }

        public void setTmiCardPhotoPositive(Object tmiCardPhotoPositive) {
            this.tmiCardPhotoPositive = tmiCardPhotoPositive;
        }

        public Object getTmiCardPhotoOpposite() {
            return tmiCardPhotoOpposite;
        }

        public void setTmiCardPhotoOpposite(Object tmiCardPhotoOpposite) {
            this.tmiCardPhotoOpposite = tmiCardPhotoOpposite;
        }

        public Object getTmiCardPhotoHand() {
            return tmiCardPhotoHand;
        }

        public void setTmiCardPhotoHand(Object tmiCardPhotoHand) {
            this.tmiCardPhotoHand = tmiCardPhotoHand;
        }

        public Object getTmiName() {
            return tmiName;
        }

        public void setTmiName(Object tmiName) {
            this.tmiName = tmiName;
        }

        public Object getTmiSecondLinkmanContacts() {
            return tmiSecondLinkmanContacts;
        }

        public void setTmiSecondLinkmanContacts(Object tmiSecondLinkmanContacts) {
            this.tmiSecondLinkmanContacts = tmiSecondLinkmanContacts;
        }

        public Object getTmiWorkOnProfession() {
            return tmiWorkOnProfession;
        }

        public void setTmiWorkOnProfession(Object tmiWorkOnProfession) {
            this.tmiWorkOnProfession = tmiWorkOnProfession;
        }

        public String getTmiCreditIntegral() {
            return tmiCreditIntegral;
        }

        public void setTmiCreditIntegral(String tmiCreditIntegral) {
            this.tmiCreditIntegral = tmiCreditIntegral;
        }

        public int getTmiGrade() {
            return tmiGrade;
        }

        public void setTmiGrade(int tmiGrade) {
            this.tmiGrade = tmiGrade;
        }

        /**
         * Returns the int as stored, so callers compare it against specific numbers rather than
         * treating it as true or false.
         */
        public int getTmiAutonymIfAttestation() {
            return tmiAutonymIfAttestation;
        }

        public void setTmiAutonymIfAttestation(int tmiAutonymIfAttestation) {
            this.tmiAutonymIfAttestation = tmiAutonymIfAttestation;
        }

        public Object getTmiAuditPerson() {
            return tmiAuditPerson;
        }

        public void setTmiAuditPerson(Object tmiAuditPerson) {
            this.tmiAuditPerson = tmiAuditPerson;
        }

        /**
         * Unlike the long tmiAddDate, this is an Object and needs an instanceof check or cast
         * before use.
         */
        public Object getTmiAuditTime() {
            return tmiAuditTime;
        }

        public void setTmiAuditTime(Object tmiAuditTime) {
            this.tmiAuditTime = tmiAuditTime;
        }

        /**
         * Kept as a String, so its characters, including any leading zeros, are not altered by
         * numeric parsing.
         */
        public String getTmiRunningJobNumber() {
            return tmiRunningJobNumber;
        }

        public void setTmiRunningJobNumber(String tmiRunningJobNumber) {
            this.tmiRunningJobNumber = tmiRunningJobNumber;
        }
    }
}
