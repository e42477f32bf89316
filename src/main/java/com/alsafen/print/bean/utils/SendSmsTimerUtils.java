/*
 * Shows a count-down on a text view. Each tick disables it and writes the whole seconds left;
 * onFinish enables it again and puts back the text it had when the timer was made.
 */
package com.alsafen.print.bean.utils;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Count-down of the "send code" button: while it runs the button is disabled and shows the seconds
 * left; at the end it shows its first text again and can be tapped.
 */
public class SendSmsTimerUtils extends CountDownTimer {
    private final TextView textView;
    private final Context context;
    /**
     * Captured once, in the constructor.
     */
    private final CharSequence text;

    public SendSmsTimerUtils(TextView textView, Context context, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.textView = textView;
        this.context = context;
        this.text = textView.getText();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        textView.setEnabled(false);
        // Integer division floors the value: with 59,500 ms left the view shows "59s".
        textView.setText(millisUntilFinished / 1000 + "s");
    }

    @Override
    public void onFinish() {
        textView.setEnabled(true);
        textView.setText(text);
    }
}
