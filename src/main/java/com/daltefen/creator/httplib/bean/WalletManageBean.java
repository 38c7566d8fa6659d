package com.daltefen.creator.httplib.bean;

/** Wallet earnings reply; no caller reads a field yet. */
public class WalletManageBean {
}
