package com.daltefen.creator.httplib.bean;

/** WeChat authorisation login reply; no caller reads a field yet. */
public class WeiXinLoginBean {
}
