package com.daltefen.creator.httplib;

import android.content.Context;
import android.content.SharedPreferences;

import com.daltefen.creator.httplib.bean.TokenBean;
import com.google.gson.Gson;

/**
 * Keeps the token and sign key from /api/init. The bean is kept in memory and, as JSON, in the
 * "token" preferences, so it survives a restart.
 */
public class TokenHelper {
    private static final String PREFS_NAME = "token";
    private static final String KEY_TOKEN_BEAN = "token_bean";

    private static TokenHelper instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();
    private TokenBean tokenBean;

    private TokenHelper(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * synchronized so concurrent first calls create only one helper.
     */
    public static synchronized TokenHelper getInstance(Context context) {
        if (instance == null) {
            instance = new TokenHelper(context);
        }
        return instance;
    }

    public void saveToken(TokenBean tokenBean) {
        // The memory copy is set first, so reads see the new token before apply() finishes writing
        // it in the background.
        this.tokenBean = tokenBean;
        preferences.edit().putString(KEY_TOKEN_BEAN, gson.toJson(tokenBean)).apply();
    }

    /**
     * Never null: before the first /api/init it is an empty bean.
     */
    public TokenBean getTokenBean() {
        // The bean is loaded once. Later calls return the cached bean without reading preferences.
        if (tokenBean == null) {
            String json = preferences.getString(KEY_TOKEN_BEAN, null);
            tokenBean = json == null ? new TokenBean() : gson.fromJson(json, TokenBean.class);
        }
        return tokenBean;
    }

    /**
     * The "sk" of the saved token, or "" before there is one.
     */
    public String getSignKey() {
        // sk is null when the saved JSON lacks the key.
        String sk = getTokenBean().getSk();
        return sk == null ? "" : sk;
    }
}
