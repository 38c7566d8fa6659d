// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): which server set the SDK would use; kept only.
package com.moor.imkf.requesturl;

public class RequestUrl {
    public static final int Tencent_REQUEST = 1;
    private static int sRequestBasic;

    public static void setRequestBasic(int requestBasic) {
        sRequestBasic = requestBasic;
    }
}
