package com.daltefen.creator.httplib.bean;

/** Reply of shipping goods from stock; no screen reads its fields. */
public class ExpressBean {
}
