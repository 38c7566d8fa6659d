// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): initSdkChat opens the stand-in chat screen.
package com.m7.imkfsdk;

import android.app.Activity;
import android.content.Intent;

import com.m7.imkfsdk.chat.ChatActivity;

public class KfStartHelper {
    private final Activity activity;

    public KfStartHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * accessId is ignored in this stub; the real SDK needs it to set up the chat.
     */
    public void initSdkChat(String accessId, String nickname, String userId) {
        activity.startActivity(new Intent(activity, ChatActivity.class)
                .putExtra(ChatActivity.EXTRA_NICKNAME, nickname)
                .putExtra(ChatActivity.EXTRA_USER_ID, userId));
    }
}
