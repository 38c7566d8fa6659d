package com.daltefen.creator.httplib.bean;

/** Reply of the bank card list request; no screen reads its fields. */
public class BankCardList {
}
