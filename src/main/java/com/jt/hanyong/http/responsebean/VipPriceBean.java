package com.jt.hanyong.http.responsebean;

import com.google.gson.annotations.SerializedName;

public class VipPriceBean {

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

    /**
     * The JSON keys of the three prices are "1", "2" and "3", hence the @SerializedName
     * annotations.
     */
    public static class ResultBean {

        @SerializedName("1")
        private _$1Bean _$1;
        @SerializedName("2")
        private _$2Bean _$2;
        @SerializedName("3")
        private _$3Bean _$3;

        public _$1Bean get_$1() {
            return _$1;
        }

        public void set_$1(_$1Bean _$1) {
            this._$1 = _$1;
        }

        public _$2Bean get_$2() {
            return _$2;
        }

        public void set_$2(_$2Bean _$2) {
            this._$2 = _$2;
        }

        public _$3Bean get_$3() {
            return _$3;
        }

        public void set_$3(_$3Bean _$3) {
            this._$3 = _$3;
        }

        public static class _$1Bean {

            private int truePrice;

            public int getTruePrice() {
                return truePrice;
            }

            public void setTruePrice(int truePrice) {
                this.truePrice = truePrice;
            }
        }

        public static class _$2Bean {

            private int truePrice;

            public int getTruePrice() {
                return truePrice;
            }

            public void setTruePrice(int truePrice) {
                this.truePrice = truePrice;
            }
        }

        public static class _$3Bean {

            private int truePrice;

            public int getTruePrice() {
                return truePrice;
            }

            public void setTruePrice(int truePrice) {
                this.truePrice = truePrice;
            }
        }
    }
}
