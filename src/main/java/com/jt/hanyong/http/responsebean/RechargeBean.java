package com.jt.hanyong.http.responsebean;

/** The recharge answer is an order to pay, as the wallet's own orders are. */
public class RechargeBean extends OrderInfoBean {
}
