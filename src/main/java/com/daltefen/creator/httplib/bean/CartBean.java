/*
 * An empty class with no fields or methods, so its instances carry no data.
 */
package com.daltefen.creator.httplib.bean;

public class CartBean {
}
