/*
 * Turns a failure from a Retrofit call into a message for the user. toMessage picks the exception
 * just above the root cause and, for HTTP errors, reads the server's error text through
 * extractErrorMessage. It keeps that text only for statuses 400, 403, 422 and 500, and returns a
 * fixed network-error text whenever no message results. A 401 also asks the given Refreshable to
 * refresh, and the fixed not-logged-in text is broadcast as a NoLoginEvent.
 */
package com.daltefen.creator.httplib.error;

import android.content.Context;
import android.net.ParseException;
import android.text.TextUtils;

import com.google.gson.JsonParseException;
import com.daltefen.creator.base.Refreshable;
import com.daltefen.creator.event.NoLoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.HttpException;

public enum ErrorHandler {
    /**
     * The single enum constant is the one shared instance.
     */
    INSTANCE;

    private final String defaultMessage = "";

    public String toMessage(Throwable throwable, Context context, Refreshable converter) {
        // the exception directly wrapping the root cause is inspected
        Throwable target = throwable;
        // Example: A caused by B, caused by the root C, leaves target as B. An exception with no
        // cause is inspected itself.
        while (throwable.getCause() != null) {
            target = throwable;
            throwable = throwable.getCause();
        }
        String message = null;
        if (target instanceof HttpException) {
            HttpException exception = (HttpException) target;
            // The error body is read here for every status, even for statuses whose text is then
            // discarded.
            String msg = extractErrorMessage(exception, context);

            switch (exception.code()) {
                case 404:
                    break;
                case 422:
                    message = messageFor(exception.code(), msg);
                    break;
                case 400:
                    message = messageFor(exception.code(), msg);
                    break;
                case 401:
                    // On 401 the message is empty, so after the refresh request the caller gets
                    // the network-error text.
                    if (converter != null) {
                        converter.refresh();
                    }
                    message = messageFor(exception.code(), "");
                    break;
                case 403:
                    message = messageFor(exception.code(), msg);
                    break;
                case 500:
                    message = messageFor(exception.code(), msg);
                    break;
                default:
                    message = messageFor(exception.code(), "");
            }

        } else if (target instanceof JsonParseException
                || target instanceof JSONException
                || target instanceof ParseException) {
            message = messageFor(1001, "");
        }
        // This fallback covers 404, 401, unlisted codes, parse errors, other exception types and a
        // null server message.
        if (TextUtils.isEmpty(message)) {
            return "网络错误，请检查你的网络!";
        }
        // This check runs after the emptiness check, so an HTML error page yields the empty
        // defaultMessage rather than the fallback text.
        if (message.contains("DOCTYPE HTML PUBLIC")) {
            message = defaultMessage;
        }
        if ("你还没有登录或登录已过期".equals(message)) {
            EventBus.getDefault().post(new NoLoginEvent());
        }
        return message;
    }

    private String extractErrorMessage(HttpException exception, Context context) {
        String responseString = null;
        String msg = null;
        JSONObject jObject = null;
        try {
            responseString = exception.response().errorBody().string();
            // Only text that starts with { and ends with } is parsed; anything else is returned
            // raw. error_msg wins over error_code. A JSON object with neither key yields null, and
            // any exception, such as a null error body, also yields null.
            if (responseString.startsWith("{") && responseString.endsWith("}")) {
                jObject = new JSONObject(responseString);
                responseString = null;
            }
            if (jObject == null) {
                return responseString;
            }
            if (jObject.has("error_msg"))
                msg = jObject.getString("error_msg");
            else if (jObject.has("error_code"))
                msg = jObject.getString("error_code");
            else
                msg = responseString;

        } catch (Exception e) {
            e.printStackTrace();
        }
        return msg;
    }

    private String messageFor(int code, String message) {

        return message;
    }

}
