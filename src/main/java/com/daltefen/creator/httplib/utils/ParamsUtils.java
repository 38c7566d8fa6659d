package com.daltefen.creator.httplib.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;
import java.util.TreeMap;

public class ParamsUtils {

    /**
     * "a=1&b=2", keys in ascending order so the same parameters always give the same string (it
     * is signed). Values are URL-encoded when encode is true. Values that are not strings (a JSON
     * body read into a map gives numbers) are written with String.valueOf.
     */
    public static String toQueryString(Map<String, String> params, boolean encode) {
        // TreeMap sorts keys by String.compareTo, so "B" comes before "a"; a null key throws
        // NullPointerException here.
        Map<String, ?> sorted = new TreeMap<>(params);
        StringBuilder query = new StringBuilder();
        for (Map.Entry<String, ?> entry : sorted.entrySet()) {
            // No '&' before the first pair, so one parameter gives just "a=1" and an empty map
            // gives "".
            if (query.length() > 0) {
                query.append('&');
            }
            // A null value is written as the text "null".
            String value = String.valueOf(entry.getValue());
            if (encode) {
                try {
                    // URLEncoder writes a space as "+", not "%20". Keys are never encoded.
                    value = URLEncoder.encode(value, "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
            query.append(entry.getKey()).append('=').append(value);
        }
        return query.toString();
    }
}
