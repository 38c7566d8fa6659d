/*
 * Runs a countdown on a TextView used as a send-code button. While it ticks, the view shows the
 * remaining seconds and cannot be clicked; when it finishes, the prompt text and clickability come
 * back.
 */
package com.daltefen.creator.util;

import android.graphics.Color;
import android.os.CountDownTimer;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

public class VerifyCodeTimer extends CountDownTimer {
    private TextView textView;

    /**
     * Nothing runs until start() is called; millisInFuture is the total time and countDownInterval
     * the gap between ticks.
     */
    public VerifyCodeTimer(TextView textView, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setClickable(false); //设置不能点击
        // Seconds are truncated, so 59,400 ms left shows 59s.
        textView.setText(millisUntilFinished / 1000 + "s");//设置倒计时时间
        SpannableString spannableString = new SpannableString(textView.getText().toString());  //获取按钮上的文字
        ForegroundColorSpan span = new ForegroundColorSpan(Color.BLACK);
        /**
         * public void setSpan(Object what, int start, int end, int flags) {
         * 主要是start跟end，如开始位置如果是0,结束位置是3，
         * 那么符串中第0到2位会有效果,第3位是不会有效果的
         * */
        spannableString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
    }

    @Override
    public void onFinish() {
        textView.setText("发送验证码");
        textView.setClickable(true);//重新获得点击
    }
}
