package com.daltefen.creator.bean;

/**
 * Response of the start-goods-express request; no caller reads a field.
 */
public class StartExpressBean {
}
