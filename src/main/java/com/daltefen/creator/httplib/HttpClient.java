/*
 * Gives a second singleton client, with its own Retrofit and interceptors, that shares ApiClient's
 * build logic and is configured on its own.
 */
package com.daltefen.creator.httplib;

import android.content.Context;

/**
 * A second API client with its own base URL (the contract storage server), configured by
 * MyApplication apart from ApiClient.
 */
public class HttpClient extends ApiClient {
    /**
     * A separate static from ApiClient's, so both singletons can exist at once.
     */
    private static HttpClient instance;

    private HttpClient(Context context) {
        // Starts on the same default base URL until newBuilder().setBaseUrl points it somewhere
        // else.
        super(context, DEFAULT_BASE_URL);
    }

    public static synchronized HttpClient getInstance(Context context) {
        if (instance == null) {
            instance = new HttpClient(context);
        }
        return instance;
    }
}
