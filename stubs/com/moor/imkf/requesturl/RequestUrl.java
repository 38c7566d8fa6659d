// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): the server set the SDK would use, which a stand-in does not need.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int Tencent_REQUEST = 1;

    public static void setRequestBasic(int requestBasic) {
    }
}
