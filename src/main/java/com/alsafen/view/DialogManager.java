/*
 * Builds the dialog's content in code each time showRecordingDialog runs and keeps the icon, level
 * and label views in fields that the state methods update. recording, wantToCancel and
 * updateVoiceLevel change nothing unless that dialog is showing. Calls made before showing or
 * after dimissDialog are therefore ignored.
 */
package com.alsafen.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The recording dialog of AudioRecordButton: a microphone icon, a volume level icon and a hint
 * that changes between "recording" and "release to cancel".
 */
public class DialogManager {

    private final Context mContext;
    private Dialog mDialog;
    private ImageView mIcon;
    private ImageView mVoice;
    private TextView mLabel;

    public DialogManager(Context context) {
        mContext = context;
    }

    /**
     * The icons and label start empty; call recording() afterwards to fill them.
     */
    public void showRecordingDialog() {
        mDialog = new Dialog(mContext, R.style.Theme_audioDialog);
        LinearLayout layout = new LinearLayout(mContext);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setBackgroundResource(R.drawable.tb_dialog_loading_bg);
        LinearLayout icons = new LinearLayout(mContext);
        icons.setGravity(Gravity.CENTER);
        mIcon = new ImageView(mContext);
        mIcon.setId(R.id.dialog_icon);
        mVoice = new ImageView(mContext);
        mVoice.setId(R.id.dialog_voice);
        icons.addView(mIcon);
        icons.addView(mVoice);
        mLabel = new TextView(mContext);
        mLabel.setId(R.id.recorder_dialogtext);
        layout.addView(icons);
        layout.addView(mLabel);
        mDialog.setContentView(layout);
        mDialog.show();
    }

    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setImageResource(R.drawable.button_recording);
            mVoice.setVisibility(android.view.View.VISIBLE);
            mLabel.setText(R.string.recording);
        }
    }

    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            mIcon.setImageResource(R.drawable.cancel);
            // Hides the level icon so only the cancel icon and its hint remain.
            mVoice.setVisibility(android.view.View.GONE);
            mLabel.setText(R.string.want_to_cancle);
        }
    }

    /** level is the recogniser's volume percentage (0..100), shown as one of three level icons. */
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            // Level 33 gives tb_voice1, 34 to 66 give tb_voice2, and 67 or more give tb_voice3.
            // Values outside 0..100 fall into the first or last icon.
            int icon = level < 34 ? R.drawable.tb_voice1 : level < 67 ? R.drawable.tb_voice2 : R.drawable.tb_voice3;
            mVoice.setImageResource(icon);
        }
    }

    public void dimissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Cleared so that the state methods ignore calls until the next show.
            mDialog = null;
        }
    }
}
