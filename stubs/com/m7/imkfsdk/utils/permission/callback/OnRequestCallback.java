// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): told when all asked permissions are granted.
package com.m7.imkfsdk.utils.permission.callback;

public interface OnRequestCallback {
    void requestSuccess();
}
