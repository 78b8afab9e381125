/*
 * Maps the charge options reply: a discount and a scale shared by every option, and the list of
 * options, each holding an id, a money amount and a present value.
 */
package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ChargeGetBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean {

        /**
         * Used with scale in the bean formula: money 10, scale 10 and discount 0.5 give 10 * 10 *
         * 1.5 = 150 beans; with discount 0 the result is just money * scale.
         */
        private double discount;
        private List<ListBean> list;
        /**
         * Callers compute the beans for a charge as money * scale * (1 + discount).
         */
        private double scale;

        public double getDiscount() {
            return discount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public double getScale() {
            return scale;
        }

        public void setScale(double scale) {
            this.scale = scale;
        }

        public static class ListBean {

            private int id;
            private int money;
            private int present;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getMoney() {
                return money;
            }

            public int getPresent() {
                return present;
            }
        }
    }
}
