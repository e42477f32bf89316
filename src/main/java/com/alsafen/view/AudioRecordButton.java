/*
 * Hold-to-talk button that runs Baidu speech recognition while showing a recording dialog. A long
 * press starts recognition and sets mReady; later move events switch between recording and cancel
 * states depending on whether the finger stays near the button; release either stops or cancels
 * recognition. The recognizer's events arrive in yourListener, which keeps the latest partial text
 * in asrReturn and hands it to the listener on exit. close() cancels recognition, detaches the
 * event listener and resets the state.
 */
package com.alsafen.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import com.baidu.speech.EventListener;
import com.baidu.speech.EventManager;
import com.baidu.speech.EventManagerFactory;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.math.BigDecimal;

public class AudioRecordButton extends AppCompatButton {
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    /**
     * Pixels above or below the button a finger may drift before a move counts as cancelling;
     * horizontally there is no margin.
     */
    private static final int DISTANCE_Y_CANCEL = 50;
    private int mCurrentState = STATE_NORMAL;
    /**
     * Set only once the long press has started recognition; until then moves are ignored and a
     * release only resets.
     */
    private boolean mReady;
    private float mTime = 0;
    private DialogManager mDialogManager;
    private static final int OVERTIME = 60;
    /**
     * Latest partial result; cleared on ready, exit and cancel events.
     */
    private String asrReturn;

    private AudioFinishRecorderListener mListener;

    private EventManager asr;
    /**
     * Passed unchanged as the parameters of every asr.start call.
     */
    String json = "{\"vad\":touch,\"accept-audio-volume\":true}"; // 这里打开了音量反馈
    public AudioRecordButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        asr = EventManagerFactory.create(context, "asr");
        // Registered at construction so that events from the first recognition already reach
        // yourListener.
        asr.registerListener(yourListener);
        mDialogManager =new DialogManager(getContext());
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mListener!=null){
                    mListener.onStart();
                }
                mDialogManager.showRecordingDialog();
                mDialogManager.recording();
                asr.send("asr.start", json, null, 0, 0);
                mReady = true;
                // Returns false, so the long click is not reported as consumed.
                return false;
            }
        });
    }

    EventListener yourListener = new EventListener() {

        @Override
        public void onEvent(String name, String params, byte[] data, int offset, int length) {
            Gson gson = new Gson();

            if (name.equals("asr.ready")){
                // 引擎准备就绪，可以开始说话
                asrReturn = "";
            }
            if (name.equals("asr.partial")){
                // 临时识别结果, 长语音模式需要从此消息中取出结果
                JsonObject jo = gson.fromJson(params,JsonObject.class);
                // Each partial result replaces the previous one, so asrReturn holds the most
                // recent best_result when exit arrives.
                asrReturn = jo.get("best_result").getAsString();
            }
            if (name.equals("asr.exit")){
                // 长语音模式结束
                if (mListener!=null){
                    // The text reaches the listener only here, after the recognizer exits
                    // following asr.stop, not at finger-up.
                    mListener.onReturn(asrReturn);
                }
                // Cleared so that a later session does not deliver stale text.
                asrReturn = "";
            }
            if (name.equals("asr.cancel")){
                // 识别被取消
                asrReturn = "";
            }
            if (name.equals("asr.volume")) {
                // 录音的音量反馈

                JsonObject jo = gson.fromJson(params,JsonObject.class);
                mDialogManager.updateVoiceLevel(jo.get("volume-percent").getAsInt());
            }
        }
    };


    public AudioRecordButton(Context context) {this(context,null);}

    /**
     * 录音完成后回调
     *
     */
    public interface AudioFinishRecorderListener {

        void onStart();
        /**
         * 语音输入
         *
         * @param asrReturn
         */
        void onReturn(String asrReturn);

        void onFinished();

        void onCancel();

    }

    public void setAudioFinishRecorderListener(AudioFinishRecorderListener listener) {
        mListener = listener;
    }

    /**
     * After this, recognizer events no longer reach yourListener, so no further onReturn calls
     * happen.
     */
    public void close(){
        asr.send("asr.cancel", null, null, 0, 0);
        asr.unregisterListener(yourListener);
        mDialogManager.dimissDialog();
        reset();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Switches to the recording state at once, before the long press fires, while
                // mReady is still false.
                changeState(STATE_RECORDING);
                break;
            case MotionEvent.ACTION_MOVE:
                if (mReady) {
                    if (wantToCancel(x, y)) {
                        changeState(STATE_WANT_TO_CANCEL);
                    } else {
                        changeState(STATE_RECORDING);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // Released before the long press fired: nothing was sent to the recognizer, so
                // only the state is reset.
                if (!mReady) {
                    reset();
                    return super.onTouchEvent(event);
                }
                // onFinished is called right after asr.stop, before the recognized text arrives
                // through onReturn.
                if (mCurrentState == STATE_RECORDING) {
                    mDialogManager.dimissDialog();
                    asr.send("asr.stop", null, null, 0, 0);
                    if (mListener != null) {
                        BigDecimal bigDecimal = new BigDecimal(mTime);
                        float f1 = bigDecimal.setScale(1, BigDecimal.ROUND_HALF_UP)
                                .floatValue();
                        mListener.onFinished();
                    }
                } else if (mCurrentState == STATE_WANT_TO_CANCEL) {
                    mDialogManager.dimissDialog();
                    asr.send("asr.cancel", null, null, 0, 0);
                }
                reset();
                break;
            case MotionEvent.ACTION_CANCEL:
                reset();
                break;
        }
        // The base handling runs on every path because it is what detects the long press that
        // starts recording.
        return super.onTouchEvent(event);
    }

    private void reset() {
        changeState(STATE_NORMAL);
        mReady = false;
        mTime = 0;
    }

    @Override
    public boolean onPreDraw() {
        return true;
    }

    /**
     * Coordinates are relative to the view; with a height of 100, y = -60 or y = 151 means cancel,
     * while y = -40 does not.
     */
    private boolean wantToCancel(int x, int y) {
        if (x < 0 || x > getWidth()) {
            return true;
        }
        if (y < -DISTANCE_Y_CANCEL || y > getHeight() + DISTANCE_Y_CANCEL) {
            return true;
        }
        return false;
    }

    private void changeState(int state) {
        // Only an actual change updates the text and dialog, so repeated move events in one state
        // do nothing.
        if (mCurrentState != state) {
            mCurrentState = state;
            switch (state) {
                case STATE_NORMAL:
                    setText(R.string.normal);
                    break;
                case STATE_RECORDING:
                    setText(R.string.recording);
                    mDialogManager.recording();
                    break;
                case STATE_WANT_TO_CANCEL:
                    setText(R.string.want_to_cancle);
                    mDialogManager.wantToCancel();
                    break;
            }
        }
    }

}
