package com.daltefen.creator.httplib.bean;

/** POS recharge detail reply; no caller reads a field yet. */
public class YibaoPayBean {
}
