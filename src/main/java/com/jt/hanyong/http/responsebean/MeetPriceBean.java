/*
 * Carries one reply as a status code, a message, an untyped page value and one nested ResultBean
 * of integer fields named as prices. Each member is a private field with a plain getter and setter
 * that store and return values without checks or conversion. Nothing here fills the fields in, so
 * data arrives only through the setters. A caller reads getResult() and then the specific getter
 * it needs.
 */
package com.jt.hanyong.http.responsebean;

public class MeetPriceBean {

    /**
     * An int can't be null, so a reply that never set this reads 0, the same as an explicit 0.
     */
    private int code;
    /**
     * Null until setMsg runs; no default text is supplied.
     */
    private String msg;
    /**
     * Null until set, so check it before calling the nested getters, or they throw
     * NullPointerException.
     */
    private ResultBean result;
    /**
     * Typed Object, so any value or null can sit here; a caller must check its runtime type before
     * casting.
     */
    private Object page;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored reference itself, so changes made through it show up in this object too.
     */
    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public Object getPage() {
        return page;
    }

    public void setPage(Object page) {
        this.page = page;
    }

    /**
     * Static nested class, so it can be created without an enclosing MeetPriceBean and attached
     * later through setResult. It holds 29 int fields: 14 pairs, each a name and the same name
     * with a True suffix, plus discount.
     */
    public static class ResultBean {

        /**
         * The join group covers Ten, Twenty, Thrty and Fifty. Each is an int, so fractional
         * amounts cannot be stored, and unset ones read 0.
         */
        private int joinTenPrice;
        /**
         * Each True field is a separate int. No code here links it to its partner, so setting one
         * leaves the other unchanged.
         */
        private int joinTenPriceTrue;
        private int joinTwentyPrice;
        private int joinTwentyPriceTrue;
        private int joinThrtyPrice;
        private int joinThrtyPriceTrue;
        private int joinFiftyPrice;
        private int joinFiftyPriceTrue;
        /**
         * The open group has the same four sizes as the join group and pairs them the same way.
         */
        private int openTenPrice;
        private int openTenPriceTrue;
        private int openTwentyPrice;
        private int openTwentyPriceTrue;
        private int openThrtyPrice;
        private int openThrtyPriceTrue;
        private int openFiftyPrice;
        private int openFiftyPriceTrue;
        /**
         * The meet group has six entries, TwentyFive through FiveHundred, each again paired with a
         * True field.
         */
        private int meetTwentyFivePrice;
        private int meetTwentyFivePriceTrue;
        private int meetFivtyPrice;
        private int meetFivtyPriceTrue;
        private int meetOneHundredPrice;
        private int meetOneHundredPriceTrue;
        private int meetTowHundredPrice;
        private int meetTowHundredPriceTrue;
        private int meetThreeHundredPrice;
        private int meetThreeHundredPriceTrue;
        private int meetFiveHundredPrice;
        private int meetFiveHundredPriceTrue;
        /**
         * Lone field with no True partner; it is stored as given, and nothing in this class
         * applies it to the price fields.
         */
        private int discount;

        public int getJoinTenPrice() {
            return joinTenPrice;
        }

        /**
         * Setters accept any int, negative ones included, since none of them check ranges.
         */
        public void setJoinTenPrice(int joinTenPrice) {
            this.joinTenPrice = joinTenPrice;
        }

        public int getJoinTenPriceTrue() {
            return joinTenPriceTrue;
        }

        public void setJoinTenPriceTrue(int joinTenPriceTrue) {
            this.joinTenPriceTrue = joinTenPriceTrue;
        }

        public int getJoinTwentyPrice() {
            return joinTwentyPrice;
        }

        public void setJoinTwentyPrice(int joinTwentyPrice) {
            this.joinTwentyPrice = joinTwentyPrice;
        }

        public int getJoinTwentyPriceTrue() {
            return joinTwentyPriceTrue;
        }

        public void setJoinTwentyPriceTrue(int joinTwentyPriceTrue) {
            this.joinTwentyPriceTrue = joinTwentyPriceTrue;
        }

        public int getJoinThrtyPrice() {
            return joinThrtyPrice;
        }

        public void setJoinThrtyPrice(int joinThrtyPrice) {
            this.joinThrtyPrice = joinThrtyPrice;
        }

        public int getJoinThrtyPriceTrue() {
            return joinThrtyPriceTrue;
        }

        public void setJoinThrtyPriceTrue(int joinThrtyPriceTrue) {
            this.joinThrtyPriceTrue = joinThrtyPriceTrue;
        }

        public int getJoinFiftyPrice() {
            return joinFiftyPrice;
        }

        public void setJoinFiftyPrice(int joinFiftyPrice) {
            this.joinFiftyPrice = joinFiftyPrice;
        }

        public int getJoinFiftyPriceTrue() {
            return joinFiftyPriceTrue;
        }

        public void setJoinFiftyPriceTrue(int joinFiftyPriceTrue) {
            this.joinFiftyPriceTrue = joinFiftyPriceTrue;
        }

        /**
         * Getters only read fields and never compute, so repeated calls return the same value
         * until a setter runs.
         */
        public int getOpenTenPrice() {
            return openTenPrice;
        }

        public void setOpenTenPrice(int openTenPrice) {
            this.openTenPrice = openTenPrice;
        }

        public int getOpenTenPriceTrue() {
            return openTenPriceTrue;
        }

        public void setOpenTenPriceTrue(int openTenPriceTrue) {
            this.openTenPriceTrue = openTenPriceTrue;
        }

        public int getOpenTwentyPrice() {
            return openTwentyPrice;
        }

        public void setOpenTwentyPrice(int openTwentyPrice) {
            this.openTwentyPrice = openTwentyPrice;
        }

        public int getOpenTwentyPriceTrue() {
            return openTwentyPriceTrue;
        }

        public void setOpenTwentyPriceTrue(int openTwentyPriceTrue) {
            this.openTwentyPriceTrue = openTwentyPriceTrue;
        }

        public int getOpenThrtyPrice() {
            return openThrtyPrice;
        }

        public void setOpenThrtyPrice(int openThrtyPrice) {
            this.openThrtyPrice = openThrtyPrice;
        }

        public int getOpenThrtyPriceTrue() {
            return openThrtyPriceTrue;
        }

        public void setOpenThrtyPriceTrue(int openThrtyPriceTrue) {
            this.openThrtyPriceTrue = openThrtyPriceTrue;
        }

        public int getOpenFiftyPrice() {
            return openFiftyPrice;
        }

        public void setOpenFiftyPrice(int openFiftyPrice) {
            this.openFiftyPrice = openFiftyPrice;
        }

        public int getOpenFiftyPriceTrue() {
            return openFiftyPriceTrue;
        }

        public void setOpenFiftyPriceTrue(int openFiftyPriceTrue) {
            this.openFiftyPriceTrue = openFiftyPriceTrue;
        }

        public int getMeetTwentyFivePrice() {
            return meetTwentyFivePrice;
        }

        public void setMeetTwentyFivePrice(int meetTwentyFivePrice) {
            this.meetTwentyFivePrice = meetTwentyFivePrice;
        }

        public int getMeetTwentyFivePriceTrue() {
            return meetTwentyFivePriceTrue;
        }

        public void setMeetTwentyFivePriceTrue(int meetTwentyFivePriceTrue) {
            this.meetTwentyFivePriceTrue = meetTwentyFivePriceTrue;
        }

        public int getMeetFivtyPrice() {
            return meetFivtyPrice;
        }

        public void setMeetFivtyPrice(int meetFivtyPrice) {
            this.meetFivtyPrice = meetFivtyPrice;
        }

        public Object getMeetFivtyPriceTrue() {
            return meetFivtyPriceTrue;
        }

        public void setMeetFivtyPriceTrue(int meetFivtyPriceTrue) {
            this.meetFivtyPriceTrue = meetFivtyPriceTrue;
        }

        public int getMeetOneHundredPrice() {
            return meetOneHundredPrice;
        }

        public void setMeetOneHundredPrice(int meetOneHundredPrice) {
            this.meetOneHundredPrice = meetOneHundredPrice;
        }

        public int getMeetOneHundredPriceTrue() {
            return meetOneHundredPriceTrue;
        }

        public void setMeetOneHundredPriceTrue(int meetOneHundredPriceTrue) {
            this.meetOneHundredPriceTrue = meetOneHundredPriceTrue;
        }

        public int getMeetTowHundredPrice() {
            return meetTowHundredPrice;
        }

        public void setMeetTowHundredPrice(int meetTowHundredPrice) {
            this.meetTowHundredPrice = meetTowHundredPrice;
        }

        public int getMeetTowHundredPriceTrue() {
            return meetTowHundredPriceTrue;
        }

        public void setMeetTowHundredPriceTrue(int meetTowHundredPriceTrue) {
            this.meetTowHundredPriceTrue = meetTowHundredPriceTrue;
        }

        public int getMeetThreeHundredPrice() {
            return meetThreeHundredPrice;
        }

        public void setMeetThreeHundredPrice(int meetThreeHundredPrice) {
            this.meetThreeHundredPrice = meetThreeHundredPrice;
        }

        public int getMeetThreeHundredPriceTrue() {
            return meetThreeHundredPriceTrue;
        }

        public void setMeetThreeHundredPriceTrue(int meetThreeHundredPriceTrue) {
            this.meetThreeHundredPriceTrue = meetThreeHundredPriceTrue;
        }

        /**
         * The FiveHundred pair is the largest meet entry; its fields work exactly like the smaller
         * ones.
         */
        public int getMeetFiveHundredPrice() {
            return meetFiveHundredPrice;
        }

        public void setMeetFiveHundredPrice(int meetFiveHundredPrice) {
            this.meetFiveHundredPrice = meetFiveHundredPrice;
        }

        public int getMeetFiveHundredPriceTrue() {
            return meetFiveHundredPriceTrue;
        }

        public void setMeetFiveHundredPriceTrue(int meetFiveHundredPriceTrue) {
            this.meetFiveHundredPriceTrue = meetFiveHundredPriceTrue;
        }

        public int getDiscount() {
            return discount;
        }

        /**
         * Like the other setters, it overwrites the field with no check, so calling it twice keeps
         * only the second value.
         */
        public void setDiscount(int discount) {
            this.discount = discount;
        }
    }
}
