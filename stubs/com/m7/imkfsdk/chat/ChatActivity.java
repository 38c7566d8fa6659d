// Plain stand-in for the 7moor customer-service SDK (not served here; no chat server is contacted): a screen that only says it stands in for the chat.
package com.m7.imkfsdk.chat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class ChatActivity extends Activity {
    public static final String EXTRA_NICKNAME = "nickname";
    public static final String EXTRA_USER_ID = "userId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        String nickname = getIntent().getStringExtra(EXTRA_NICKNAME);
        text.setText("在线客服（替身）：此处本应是7moor客服聊天。\nStand-in for the customer-service chat."
                + (nickname == null ? "" : "\n" + nickname));
        setContentView(text);
    }
}
