/*
 * Holds the single Retrofit set up for the API, built on an OkHttpClient that runs the token
 * interceptor and then the params interceptor. The first create call builds it with the defaults
 * on the current base URL. A Builder can swap the interceptors or the base URL, and rebuild
 * replaces the Retrofit under the lock. Services made before a rebuild keep the old Retrofit.
 */
package com.daltefen.creator.httplib;

import android.content.Context;

import com.daltefen.creator.httplib.interceptor.ParamsInterceptor;
import com.daltefen.creator.httplib.interceptor.TokenInterceptor;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's API client: one Retrofit on one base URL, from getInstance.
 * newBuilder().applyDefaults().setBaseUrl(url) rebuilds the Retrofit on a new base URL, and every
 * later create call uses it.
 */
public class ApiClient {
    /**
     * Base URL used until setBaseUrl is called.
     */
    public static final String DEFAULT_BASE_URL = "https://api.app.example";

    /**
     * Created lazily on the first getInstance call, under the class lock.
     */
    private static ApiClient instance;

    private final Context context;
    private String baseUrl;
    private OkHttpClient okHttpClient;
    private TokenInterceptor tokenInterceptor;
    /**
     * Volatile because create reads it without the lock while rebuild writes it under the lock.
     */
    private volatile Retrofit retrofit;

    /**
     * Protected so a subclass can keep its own singleton; only the application context is kept, so
     * no activity is held.
     */
    protected ApiClient(Context context, String baseUrl) {
        this.context = context.getApplicationContext();
        this.baseUrl = baseUrl;
    }

    public static synchronized ApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new ApiClient(context, DEFAULT_BASE_URL);
        }
        return instance;
    }

    public <T> T create(Class<T> service) {
        // At this point okHttpClient is still null, so setBaseUrl applies the default interceptors
        // before building.
        if (retrofit == null) {
            newBuilder().setBaseUrl(baseUrl);
        }
        return retrofit.create(service);
    }

    public Builder newBuilder() {
        return new Builder(this);
    }

    private synchronized void rebuild(String baseUrl, OkHttpClient okHttpClient, TokenInterceptor tokenInterceptor) {
        // The interceptor appends "/api/init" to this itself.
        tokenInterceptor.baseUrl = baseUrl.endsWith("/") ? baseUrl.substring(0, baseUrl.length() - 1) : baseUrl;
        this.baseUrl = baseUrl;
        this.okHttpClient = okHttpClient;
        this.tokenInterceptor = tokenInterceptor;
        this.retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Starts from the client's current OkHttpClient, so setBaseUrl alone keeps the interceptors
     * already applied. Without any, setBaseUrl applies the defaults itself.
     */
    public static class Builder {
        private final ApiClient client;
        private OkHttpClient okHttpClient;
        private TokenInterceptor tokenInterceptor;

        /**
         * The client and interceptor are copied from the client; both are null before the first
         * build.
         */
        Builder(ApiClient client) {
            this.client = client;
            this.okHttpClient = client.okHttpClient;
            this.tokenInterceptor = client.tokenInterceptor;
        }

        /**
         * Token first: it signs form posts from their FormBody fields, which the params interceptor
         * rewrites into a plain body that the token interceptor would read as JSON.
         */
        public Builder applyDefaults() {
            tokenInterceptor = new TokenInterceptor();
            tokenInterceptor.context = client.context;
            // OkHttp runs application interceptors in the order they are added, so the token
            // interceptor sees each request before the params interceptor does.
            okHttpClient = new OkHttpClient.Builder()
                    .addInterceptor(tokenInterceptor)
                    .addInterceptor(new ParamsInterceptor.Holder().getInterceptor())
                    .build();
            return this;
        }

        public ApiClient setBaseUrl(String baseUrl) {
            if (okHttpClient == null) {
                applyDefaults();
            }
            // The swap happens under the client's lock, and every later create call uses the new
            // Retrofit.
            client.rebuild(baseUrl, okHttpClient, tokenInterceptor);
            return client;
        }
    }
}
