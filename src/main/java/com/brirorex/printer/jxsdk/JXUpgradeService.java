/*
 * Runs a firmware or font upgrade as a chain of steps on its own handler thread: switch the device
 * into upgrade mode, wait and confirm the mode, check the file size, send the file in 2048-byte
 * chunks, then restart the device. Each step is a message whose what names the step and whose arg1
 * counts attempts. On success a step schedules the next one; on failure it hands off to
 * handleFail, which re-sends the same step after 2 seconds until the attempt limit and then
 * reports an error. Progress, retries, upload position, errors and success all go to the listener.
 * An instance runs one upgrade only, and quit() drops any pending step.
 */
package com.brirorex.printer.jxsdk;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.brirorex.printer.model.JXFirmwareFontUpgrade;

/**
 * 固件与字库升级服务
 */
public class JXUpgradeService extends HandlerThread {
    private static final String TAG = JXUpgradeService.class.getSimpleName();

    //设置升级模式后，重新检测升级模式前的等待时间
    private static final long CHECK_MODE_SET_RESULT_INTERVAL = 5000;
    /**
     * With handleFail, a step that starts at attempt 1 runs at most 10 times: a failure on attempt
     * 10 reports onError instead of retrying.
     */
    private static final int MAX_RETRY_TIMES = 10;
    private static final long RETRY_INTERVAL = 2000;
    private static final int CHUNK_SIZE = 2048;
    private static final int FILE_TYPE_FIRMWARE = 1;
    private static final int FILE_TYPE_FONT = 2;

    public static final int TASK_SET_MODE_UPGRADE = 10;
    public static final int TASK_CHECK_MODE_UPGRADE = 20;
    public static final int TASK_CHECK_FONT_FILE_SIZE_LEGALITY = 30;
    public static final int TASK_CHECK_FIRMWARE_FILE_SIZE_LEGALITY = 31;
    public static final int TASK_UPLOAD_FILE = 40;
    public static final int TASK_RESTART_DEVICE = 50;

    private Handler mUpgradeHandler;
    private GuoJiang_CMD mCommand;
    private byte[] mLib;
    private JXUpgradeListener mListener;
    /**
     * Counts the bytes of mLib the device has already accepted; it is the offset of the next
     * chunk.
     */
    private int curLength;
    private int mFileType;
    /**
     * 1 selects Bluetooth and 2 selects USB when entering upgrade mode; any other value fails that
     * step without retries.
     */
    private int mConnectType = 1;

    public JXUpgradeService(String name) {
        super(name);
    }

    /**
     * 启动字库升级
     *
     * @param command
     * @param uf
     * @param listener
     */
    public void upgradeFont(int connectType, GuoJiang_CMD command, byte[] uf, JXUpgradeListener listener) {
        upgrade(FILE_TYPE_FONT, connectType, command, uf, listener);
    }

    /**
     * 启动固件升级
     *
     * @param command
     * @param uf
     * @param listener
     */
    public void upgradeFirmware(int connectType, GuoJiang_CMD command, byte[] uf, JXUpgradeListener listener) {
        upgrade(FILE_TYPE_FIRMWARE, connectType, command, uf, listener);
    }

    /**
     * 启动升级任务
     *
     * @param type
     * @param command
     * @param uf
     * @param listener
     */
    private void upgrade(int type, int connectType, GuoJiang_CMD command, byte[] uf, JXUpgradeListener listener) {
        // The handler doubles as a started flag. A second call would also fail at start() on an
        // already started thread, so it is rejected up front.
        if (mUpgradeHandler != null) {
            throw new IllegalStateException("can't invoke this upgrade method more than once，please create a new instance");
        }
        // The thread must be started before getLooper() below, which waits until the thread's
        // looper is ready.
        start();
        this.mConnectType = connectType;
        mCommand = command;
        mLib = uf;
        mListener = listener;
        mFileType = type;
        curLength = 0; // reset to 0
        //启动异步任务
        mUpgradeHandler = new Handler(getLooper()) {
            @Override
            public void handleMessage(Message msg) {
                JXUpgradeService.this.handleMessages(this, msg);
            }
        };
        //开始设置设备为升级模式
        Message message = mUpgradeHandler.obtainMessage(TASK_SET_MODE_UPGRADE, 1, 0);
        message.sendToTarget();
    }

    @Override
    public boolean quit() {
        // Pending steps and delayed retries are discarded before the looper is stopped.
        if (mUpgradeHandler != null) {
            mUpgradeHandler.removeCallbacksAndMessages(null);
            JXLog.d(TAG, "upgrade service quit");
        }
        return super.quit();
    }

    /**
     * Re-sends the failed step after a 2-second delay with the attempt count raised by one.
     * Passing MAX_RETRY_TIMES as cnt forces an immediate error.
     */
    private void handleFail(Handler handler, int id, String failDesc, int cnt) {
        if (cnt < MAX_RETRY_TIMES) {
            mListener.onRetry(id, "retry to " + failDesc + "...");
            handler.sendMessageDelayed(handler.obtainMessage(id, cnt + 1, 0), RETRY_INTERVAL);
        } else {
            mListener.onError(id, "upgrade failed by failing to " + failDesc);
        }
    }

    private void handleMessages(Handler handler, Message message) {
        final int counter = message.arg1;
        final int what = message.what;
        switch (what) {
        case TASK_SET_MODE_UPGRADE: {
            mListener.onProcess(message.what, "set the upgrade mode " + counter + " times...");
            boolean result = true;
            if (mConnectType == 1) {
                result = mCommand.gj_set_mode_bluetooth_upgrade();
            } else if (mConnectType == 2) {
                result = mCommand.gj_set_mode_usb_upgrade();
            } else {
                JXLog.e(TAG, "Unsupported upgrade type " + mConnectType);
                // Passing the limit as the count skips retries and reports the error at once.
                handleFail(handler, message.what, "set the upgrade mode ", MAX_RETRY_TIMES);
                return;
            }
            //设置成功后，重新开始检测
            if (result) {
                // The connection is closed after the mode switch and the recheck is delayed 5
                // seconds; the check step reopens the connection if it is still closed.
                mCommand.mAPI.closeConnection();
                Message checkMessage = handler.obtainMessage(TASK_CHECK_MODE_UPGRADE, 1, 0);
                mListener.onProcess(message.what, "succeed to set the upgrade mode to bluetooth and will recheck it soon...");
                handler.sendMessageDelayed(checkMessage, CHECK_MODE_SET_RESULT_INTERVAL);
            } else {
                handleFail(handler, message.what, "set the upgrade mode ", counter);
            }
            break;
        }
        case TASK_CHECK_MODE_UPGRADE: {
            if (!mCommand.mAPI.isConnected()) {
                // Reopens the connection, passing 20000, only when it is not currently up.
                mCommand.mAPI.reopenConnection(20000);
            }
            mListener.onProcess(message.what, "recheck the upgrade mode " + counter + " times...");
            if (mCommand.gj_check_mode_bt_upgrade()) {
                // The next step depends on the file type recorded at start, and it begins again at
                // attempt 1.
                Message checkMessage = handler.obtainMessage(mFileType == FILE_TYPE_FONT ? TASK_CHECK_FONT_FILE_SIZE_LEGALITY : TASK_CHECK_FIRMWARE_FILE_SIZE_LEGALITY, 1, 0);
                mListener.onProcess(message.what, "upgrade mode is bluetooth now and will check file legality soon...");
                handler.sendMessage(checkMessage);
            } else {
                handleFail(handler, message.what, "recheck the upgrade mode", counter);
            }
            break;
        }
        case TASK_CHECK_FONT_FILE_SIZE_LEGALITY: {
            mListener.onProcess(message.what, "check font file size legality " + counter + " times...");
            final int flag = JXFirmwareFontUpgrade.SUCCESS;
            int result = mCommand.gj_check_upgrade_file_size(true, mLib.length);
            if (result == flag) {
                mListener.onProcess(message.what, "file is available and will start to download file to device soon...");
                // Clearing the offset makes the transfer begin at byte 0, including after a
                // repeated size check.
                curLength = 0; // reset to 0
                handler.sendMessage(handler.obtainMessage(TASK_UPLOAD_FILE, 1, 0));
            } else {
                // Zero-size and over-size results stop the upgrade without retry; any other
                // non-success result is retried.
                if (result == JXFirmwareFontUpgrade.ERROR_FILE_ZERO_SIZE) {
                    mListener.onError(message.what, "upgrade failed by file size is zero");
                } else if (result == JXFirmwareFontUpgrade.ERROR_FILE_OVER_SIZE) {
                    mListener.onError(message.what, "upgrade failed by file size is too large");
                } else {
                    handleFail(handler, message.what, "check file size legality", counter);
                }
            }
            break;
        }
        case TASK_CHECK_FIRMWARE_FILE_SIZE_LEGALITY: {
            mListener.onProcess(message.what, "check firmware file size legality " + counter + " times...");
            final int flag = JXFirmwareFontUpgrade.SUCCESS;
            int result = mCommand.gj_check_upgrade_file_size(false, mLib.length);
            if (result == flag) {
                mListener.onProcess(message.what, "file is available and will start to download file to device soon...");
                curLength = 0; // reset to 0
                handler.sendMessage(handler.obtainMessage(TASK_UPLOAD_FILE, 1, 0));
            } else {
                if (result == JXFirmwareFontUpgrade.ERROR_FILE_ZERO_SIZE) {
                    mListener.onError(message.what, "upgrade failed by file size is zero");
                } else if (result == JXFirmwareFontUpgrade.ERROR_FILE_OVER_SIZE) {
                    mListener.onError(message.what, "upgrade failed by file size is too large");
                } else {
                    handleFail(handler, message.what, "check file size legality", counter);
                }
            }
            break;
        }
        case TASK_UPLOAD_FILE: {
            // Counts the bytes still to send; when none remain, the restart step is queued. A
            // 5000-byte file goes out as 2048, 2048 and 904 bytes at offsets 0, 2048 and 4096, and
            // onUpload reports each offset before its chunk is sent.
            int cnt = mLib.length - curLength;
            if (cnt == 0) {
                handler.sendMessage(handler.obtainMessage(TASK_RESTART_DEVICE, 1, 0));
                return;
            }
            if (cnt > CHUNK_SIZE) {
                cnt = CHUNK_SIZE;
            }
            byte[] seg = new byte[cnt];
            System.arraycopy(mLib, curLength, seg, 0, cnt);
            mListener.onUpload(mLib.length, curLength);
            if (mCommand.gj_upgrade_upload_file(seg, mFileType == FILE_TYPE_FONT)) {
                // The offset advances only after the device accepts a chunk, so a retried chunk is
                // resent from the same position. The message for the next chunk carries arg1 0, so
                // its attempts run from 0 to 10.
                curLength += cnt;
                //send ok
                handler.sendMessage(handler.obtainMessage(message.what));
            } else {
                handleFail(handler, message.what, "downloading file to device", counter);
            }
            break;
        }
        case TASK_RESTART_DEVICE: {
            mListener.onProcess(message.what, "restart the device to finish upgrade " + counter + " times...");
            // Success is reported as soon as the restart command succeeds; the listener is not
            // told when the device comes back.
            if (mCommand.gj_set_upgrade_restart()) {
                mListener.onProcess(message.what, "please wait the device to restart");
                mListener.onSuccess();
            } else {
                handleFail(handler, message.what, "restart the device to finish upgrade", counter);
            }
            break;
        }
        }
    }
}
