package com.daltefen.creator.httplib.bean;

/** Reply of the exchange-rate request; no caller reads a field yet. */
public class PaypalBean {
}
