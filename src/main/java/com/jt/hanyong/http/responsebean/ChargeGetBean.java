package com.jt.hanyong.http.responsebean;

import java.util.List;

public class ChargeGetBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public static class ResultBean {

        private double discount;
        private List<ListBean> list;
        /**
         * Callers compute the beans for a charge as money * scale * (1 + discount).
         */
        private double scale;

        public double getDiscount() {
            return discount;
        }

        public void setDiscount(double discount) {
            this.discount = discount;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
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

            public void setMoney(int money) {
                this.money = money;
            }

            public int getPresent() {
                return present;
            }

            public void setPresent(int present) {
                this.present = present;
            }
        }
    }
}
