/*
 * OkHttp interceptor that adds fixed extra data to every outgoing request. Entries in headers and
 * rawHeaders become headers, and queryParams go onto the URL. formParams are merged into the body
 * of a url-encoded POST, or onto the URL for any other request. intercept only reads the four
 * collections, and since the constructor is private, instances come through Holder.
 */
package com.daltefen.creator.httplib.interceptor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ParamsInterceptor implements Interceptor {
    /**
     * HashMap iteration order, not insertion order, decides the order in which headers and
     * parameters are added. Each key appears at most once per map.
     */
    Map<String, String> queryParams = new HashMap<>();
    Map<String, String> formParams = new HashMap<>();
    Map<String, String> headers = new HashMap<>();
    List<String> rawHeaders = new ArrayList<String>();

    private ParamsInterceptor() {

    }

    /**
     * The interceptor field belongs to each Holder instance, so every new Holder creates a
     * separate interceptor with its own empty maps.
     */
    public static class Holder {
        ParamsInterceptor interceptor = new ParamsInterceptor();

        public ParamsInterceptor getInterceptor() {
            return interceptor;
        }
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Request.Builder newRequestBuilder = originalRequest.newBuilder();
        Headers.Builder headersBuilder = originalRequest.headers().newBuilder();
        //添加自定义的Header
        if (headers.size() > 0) {
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // add appends rather than replaces, so a header name already on the request ends
                // up with both values.
                headersBuilder.add(entry.getKey(), entry.getValue());
            }
        }
        if (rawHeaders.size() > 0) {
            for (String header : rawHeaders) {
                // Each entry must be a whole header line of the form name: value, because OkHttp
                // rejects a line that has no colon.
                headersBuilder.add(header);
            }
        }
        newRequestBuilder.headers(headersBuilder.build());
        if (queryParams.size() > 0)
            addQueryParams(originalRequest, newRequestBuilder, queryParams);

        // Example: an original body a=1 with formParams {b=2} posts a=1&b=2, sent under an
        // explicit UTF-8 url-encoded content type.
        if (originalRequest.method().equals("POST") && originalRequest.body().contentType()!=null&&originalRequest.body().contentType().subtype().equals("x-www-form-urlencoded")) {
            //post请求，body在form表单中
            FormBody.Builder formBuilder = new FormBody.Builder();
            if (formParams.size() > 0) {
                for (Map.Entry<String, String> entry : formParams.entrySet())
                    formBuilder.add(entry.getKey(), entry.getValue());
            }
            FormBody formBody = formBuilder.build();
            String postBodyString = bodyToString(originalRequest.body());
            postBodyString += ((postBodyString.length() > 0) ? "&" : "")
                    + bodyToString(formBody);
            newRequestBuilder.post(RequestBody.create(
                    MediaType.parse("application/x-www-form-urlencoded;charset=UTF-8"), postBodyString));
        } else {
            // addQueryParams reads the URL back from newRequestBuilder, so the parameters added
            // from queryParams above are kept.
            addQueryParams(originalRequest, newRequestBuilder, formParams);
        }
        return chain.proceed(newRequestBuilder.build());
    }

    private void addQueryParams(Request originalRequest, Request.Builder newRequestBuilder, Map<String, String> map) {
        HttpUrl.Builder newHttpUrlBuilder = newRequestBuilder.build().url().newBuilder();
        if (map.size() > 0) {
            for (Map.Entry<String, String> entry : map.entrySet())
                newHttpUrlBuilder.addQueryParameter(entry.getKey(), entry
                        .getValue());
        }
        newRequestBuilder.url(newHttpUrlBuilder.build());
    }

    /**
     * A null body gives an empty string. On an IOException the fixed text below is returned
     * instead of the exception being thrown.
     */
    private static String bodyToString(final RequestBody request) {
        try {
            final okio.Buffer buffer = new okio.Buffer();
            if (request != null)
                request.writeTo(buffer);
            else
                return "";
            return buffer.readUtf8();
        } catch (final IOException e) {
            return "did not work";
        }
    }

}
