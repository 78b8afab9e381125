/*
 * Holds a code and a result carrying three price entries, one per numbered key, each with a single
 * truePrice int. The three entry classes have identical bodies but are separate types, so code
 * handling them must call each getter on its own rather than treat them as one type.
 */
package com.jt.hanyong.http.responsebean;

import com.google.gson.annotations.SerializedName;

public class VipPriceBean {

    private int code;
    private ResultBean result;

    public int getCode() {
        return code;
    }

    public ResultBean getResult() {
        return result;
    }

    /**
     * The JSON keys of the three prices are "1", "2" and "3", hence the @SerializedName
     * annotations.
     */
    public static class ResultBean {

        /**
         * Without this annotation Gson would use the field name _$1 as the key, and the entry
         * would stay null; the same holds for the other two fields.
         */
        @SerializedName("1")
        private _$1Bean _$1;
        @SerializedName("2")
        private _$2Bean _$2;
        @SerializedName("3")
        private _$3Bean _$3;

        public _$1Bean get_$1() {
            return _$1;
        }

        public _$2Bean get_$2() {
            return _$2;
        }

        public _$3Bean get_$3() {
            return _$3;
        }

        public static class _$1Bean {

            private int truePrice;

            public int getTruePrice() {
                return truePrice;
            }
        }

        public static class _$2Bean {

            private int truePrice;

            public int getTruePrice() {
                return truePrice;
            }
        }

        public static class _$3Bean {

            private int truePrice;

            public int getTruePrice() {
                return truePrice;
            }
        }
    }
}
