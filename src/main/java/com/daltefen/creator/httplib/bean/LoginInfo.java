package com.daltefen.creator.httplib.bean;

/** Reply of the phone and email login requests; no screen reads its fields. */
public class LoginInfo {
}
