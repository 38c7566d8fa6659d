/*
 * OkHttp interceptor that signs each request and renews the token once when a 401 comes back.
 * intercept first turns the request's parameters into a query string, read from the URL for GET,
 * DELETE, other methods and multipart POSTs, and from the body for other POSTs and PUT.
 * signRequest then adds a timestamp, a Base64 signature over the method, key, timestamp, host,
 * path and that query, and the Authorization token. On a 401, when baseUrl is set, a new token is
 * fetched from baseUrl plus /api/init, stored, and the request is retried once.
 */
package com.daltefen.creator.httplib.interceptor;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.daltefen.creator.MyApplication;
import com.daltefen.creator.config.AppConfig;
import com.daltefen.creator.httplib.TokenHelper;
import com.daltefen.creator.httplib.bean.TokenBean;
import com.daltefen.creator.httplib.utils.ParamsUtils;
import com.daltefen.creator.httplib.utils.PreferenceUtils;
import com.daltefen.creator.httplib.utils.SignUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TokenInterceptor implements Interceptor {
    /**
     * Used only on the 401 path to store the new token, and it must be set before such a response
     * arrives. signRequest takes its context from MyApplication instead.
     */
    public Context context;
    /**
     * Left empty, this turns off token renewal, and a 401 is returned to the caller unchanged.
     */
    public String baseUrl="";
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        //process post request
        String queryParams;
        if (request.method().equals("POST")) {
            RequestBody requestBody = request.body();
            if (requestBody != null && requestBody.contentType() != null && requestBody.contentType().type().contains("multipart")) {
                queryParams = buildQuery(url);
                // For the one endpoint compared here, the signed parameters come from three
                // AppConfig values instead of the URL query.
                if (TextUtils.equals("https://api.app.example/api/files",url.toString())||
                        TextUtils.equals("https://api.app.example/api/files", url.toString())){
                    Map<String, String> requestMap = new HashMap<>();
                    requestMap.put("upload_id", String.valueOf(AppConfig.unreadCount));
                    requestMap.put("part_now", String.valueOf(AppConfig.levelId));
                    requestMap.put("file", AppConfig.accessToken);
                    queryParams= ParamsUtils.toQueryString(requestMap, false);
                }
            } else {
                queryParams = bodyString(request);
            }

        } else if (request.method().equals("PUT")) {
            queryParams = bodyString(request);
        } else if (request.method().equals("DELETE")) {
            queryParams = buildQuery(url);
        } else {
            queryParams = buildQuery(url);
        }

        Log.e("","->"+queryParams);


        Request.Builder signedBuilder = signRequest(request, queryParams);

        Response response = chain.proceed(signedBuilder.build());
        // If the init call returns 200, the request is retried with the new token. If it returns
        // 401, the first response is closed and the init response is returned. For any other
        // status the init response is closed and the original 401 is returned.
        if (response.code() == 401) {
            if (TextUtils.isEmpty(baseUrl)) return response;
            Request.Builder initRequestBuilder = new Request.Builder()
                    .url(baseUrl + "/api/init")
                    .get().build().newBuilder();
            // The init request carries only these two flags and is not signed.
            initRequestBuilder.addHeader("X-ISAPP", String.valueOf(1));
            initRequestBuilder.addHeader("X-ISAPI", String.valueOf(1));
            Request initRequest = initRequestBuilder.build();
            Response initResponse = chain.proceed(initRequest);
            if (initResponse.code() == 200) {
                Gson gson = new GsonBuilder().create();
                // string() consumes the body, so it can be read only once. A body that is not
                // valid TokenBean JSON throws out of intercept.
                TokenBean tokenBean = gson.fromJson(initResponse.body().string(), TokenBean.class);
                TokenHelper.getInstance(context).saveToken(tokenBean);
                PreferenceUtils.put("token", context, "token", tokenBean.getToken());
                PreferenceUtils.put("token", context, "", tokenBean.getSk());
                // The first response is closed before the retry to release its connection. The
                // retry reuses queryParams but gets a new timestamp and reads the sign key from
                // TokenHelper again.
                response.close();
                return chain.proceed(signRequest(request, queryParams).build());
            } else if (initResponse.code() == 401) {
                response.close();
                return initResponse;
            } else if (response.code() == 400) {
                return initResponse;
            }
            initResponse.close();
        }
        return response;
    }

    private static Request.Builder signRequest(Request request, String queryParams) {
        Request.Builder newBuilder = request.newBuilder();

        TokenHelper tokenHelper = TokenHelper.getInstance(MyApplication.getInstance());
        String timestamp = String.valueOf(System.currentTimeMillis());
        String signingString = tokenHelper.getSignKey() + "/" + timestamp;

        StringBuilder signBuilder = new StringBuilder();
        String url = request.url().toString();
        String pathString;
        String queryString;
        if (TextUtils.isEmpty(queryParams)) {
            pathString = url.substring(request.url().scheme().length() + 3, url.length());
        } else {
            int queryIndex = url.indexOf("?");
            if (queryIndex == -1) {
                pathString = url.substring(request.url().scheme().length() + 3, url.length());

            } else {
                pathString = url.substring(request.url().scheme().length() + 3, queryIndex);

            }

        }
        queryString = TextUtils.isEmpty(queryParams) ? "?" : "?" + queryParams;
        // Example: GET with key K, timestamp 123, path host/a/b and params x=1 gives
        // GET/K/123/host/a/b?x=1. With no params the string still ends in ?.
        signBuilder.append(request.method()).append("/").append("".equals(signingString) ? "" : signingString+"/").append(pathString).append(queryString);
        Log.e("url------->", url.toString());
        String signingKey = SignUtils.sign(signBuilder.toString());

        // NO_WRAP keeps the encoded signature on one line, as a header value needs. getBytes uses
        // the platform default charset.
        String base64key = Base64.encodeToString(signingKey.getBytes(), Base64.NO_WRAP);
        if (!"".equals(signingString)) {//过滤下接口
            newBuilder.addHeader("X-Hztimestmps", timestamp);
            newBuilder.addHeader("X-ISAPP", String.valueOf(1));
            newBuilder.addHeader("X-ISAPI", String.valueOf(1));
            newBuilder.addHeader("X-Signingkey", "".equals(base64key) ? "" : base64key);
            // A missing token is sent as an empty Authorization value rather than the header being
            // left out.
            newBuilder.addHeader("Authorization", TextUtils.isEmpty(tokenHelper.getTokenBean().getToken()) ? "" : tokenHelper.getTokenBean().getToken());
        }
        return newBuilder;
    }


    private static String buildQuery(HttpUrl url) {
        int querySize = url.querySize();
        Map<String, String> queryMap = new HashMap<>();
        for (int i = 0; i < querySize; i++) {
            // A name repeated in the query keeps only its last value, and the same holds for
            // repeated form names below.
            queryMap.put(url.queryParameterName(i), url.queryParameterValue(i));
        }
        return ParamsUtils.toQueryString(queryMap, false);
    }

    private static String bodyString(Request request) {
        Map<String, String> params = new HashMap<>();
        if (request.body() instanceof FormBody) {
            FormBody formBody = (FormBody) request.body();
            for (int i = 0; i < formBody.size(); i++) {
                params.put(formBody.name(i), formBody.value(i));
            }
        } else {
            okio.Buffer buffer = new okio.Buffer();
            try {
                request.body().writeTo(buffer);
                Log.e("-------->", request.body()+"---");
                String s = buffer.readUtf8();
                Gson respGson=new GsonBuilder().create();
                // A body that is not a form is parsed as a JSON object. Only IOException is
                // caught, so a body that is not JSON lets Gson's exception propagate out of
                // intercept, and an empty body parses to null and yields an empty string.
                params = respGson.fromJson(s, HashMap.class);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        if (params == null || params.isEmpty()) {
            return "";
        } else {
            return ParamsUtils.toQueryString(params, false);
        }
    }

}
