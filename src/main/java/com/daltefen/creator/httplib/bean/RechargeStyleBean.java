package com.daltefen.creator.httplib.bean;

/** Recharge form reply; no caller reads a field yet. */
public class RechargeStyleBean {
}
