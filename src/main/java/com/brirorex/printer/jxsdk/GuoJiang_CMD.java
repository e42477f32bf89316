/*
 * Sends request/response and write-only command frames to a printer through the inherited mAPI
 * connection. Most query methods check the connection and build a command, often with a model
 * class's createCommand. They then send it and read a fixed-size reply through _write_read_data,
 * or through _write_read_variable_length_data, which retries once after reopening the connection;
 * the reply bytes go to the model's parse, and any failure gives null, false or -1. Print methods
 * build 0x10 0x21 headers whose length, width, height and position fields are low/high byte pairs,
 * and split raster data into chunks of at most 1024 bytes. The continuous communication test runs
 * a sender thread while the calling thread reads, and the two share a queue, the volatile
 * communicationError field and one JXCommunicationError result.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;

import com.brirorex.printer.jxapi.JXInterfaceAPI;
import com.brirorex.printer.model.JXBTTransfer;
import com.brirorex.printer.model.JXBTTransferResult;
import com.brirorex.printer.model.JXCommunication;
import com.brirorex.printer.model.JXCommunicationError;
import com.brirorex.printer.model.JXFirmwareFontUpgrade;
import com.brirorex.printer.model.JXFirmwareInfo;
import com.brirorex.printer.model.JXFontLibInfo;
import com.brirorex.printer.model.JXHeadAndBatteryInfo;
import com.brirorex.printer.model.JXHostLegalityEncryption;
import com.brirorex.printer.model.JXOptocouplerInfo;
import com.brirorex.printer.model.JXOptocouplerTestResult;
import com.brirorex.printer.model.JXPrinterConfigInfo;
import com.brirorex.printer.model.JXPrinterStatus;
import com.brirorex.printer.model.JXSupportInfo;
import com.brirorex.printer.model.JXUsageDataInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 打印机接口
 */
class GuoJiang_CMD extends JXCommand {
    private volatile int sentPackageCount = 0;//发送数据包的个数
    /**
     * Written by both the sender thread and the reading loop of
     * gj_test_communication_continuously, and reset to 0 at the start of each run. Codes 1, 2 and
     * 3 are recorded only while it is still 0, so the first of them wins, while code 4 from an
     * exception overwrites whatever is there.
     */
    private volatile int communicationError = 0;//通讯传输错误 0:正常 1:超时,发送不成功 2:超时,接收不成功 3:数据错误 4:程序异常

    public GuoJiang_CMD(JXInterfaceAPI api) {
        super(api);
    }

    /**
     * 打印机查询状态
     *
     * @return
     */
    JXPrinterStatus gj_printer_status(int sizeOfPrint) {
        // Null when not connected, when the exchange fails or when parse rejects the reply. The
        // reply buffer is sizeOfPrint + 2 bytes, so sizeOfPrint 4 reads 6 bytes; the
        // three-argument _write_read_data is called with false here.
        JXPrinterStatus info = null;
        if (mAPI.isConnected()) {
            info = new JXPrinterStatus();
            byte[] cmd = info.createCommand();
            byte[] buff = new byte[sizeOfPrint + 2];
            // Success keeps the parsed info; the empty branch is the path that returns it.
            if (_write_read_data(cmd, buff, false) && info.parse(buff)) {

            } else {

                info = null;
            }
        }
        return info;
    }


    /**
     * 合法性测试
     *
     * @return
     */
    boolean gj_test_device_legality() {
        // No connection check is made here; the 10-byte reply is judged only by
        // JXHostLegalityEncryption.parse, and a failed exchange returns false.
        JXHostLegalityEncryption info = new JXHostLegalityEncryption();
        byte[] cmd = info.createCommand();
        byte[] buff = new byte[10];
        boolean result = false;
        if (_write_read_data(cmd, buff)) {
            result = info.parse(buff);
        }
        return result;
    }

    /**
     * readLen不固定，buff刚好等于当前既想要读取的长度
     *
     * @param cmd
     * @param readLen
     * @param buff
     * @return
     */
    private boolean _write_read_variable_length_data(byte[] cmd, int readLen, byte[] buff) {
        // Flushes stale input, writes cmd and reads into buff with a 5000 ms timeout; buff.length
        // bounds the read. If the first exchange fails, the connection is reopened once and the
        // whole exchange repeated; false comes back when the reopen or the retry fails.
        boolean result = false;

        ///每次使用之前先刷新buff
        mAPI.flushReadBuffer();

        if (mAPI.writeBuffer(cmd, 0, cmd.length) && mAPI.readBuffer(buff, ~readLen, buff.length, 5000)) {
            result = true;
        } else {
            // Only one retry is made, and only after reopenConnection(200) reports success.
            if (mAPI.reopenConnection(200)) {
                if (mAPI.writeBuffer(cmd, 0, cmd.length) && mAPI.readBuffer(buff, ~readLen, buff.length, 5000)) {
                    result = true;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * 读取头温和电池电压信息
     *
     * @return
     */
    JXHeadAndBatteryInfo gj_info_head_temperature_voltage() {
        // The 6-byte reply is parsed only after a successful exchange; a parse failure discards
        // the object so callers see null rather than half-filled fields.
        JXHeadAndBatteryInfo info = null;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[6];
            if (_write_read_data(cmd, buff)) {
                info = new JXHeadAndBatteryInfo();
                if (!info.parse(buff))
                    info = null;
            }
        }
        return info;
    }

    /**
     * 支持信息
     *
     * @return
     */
    JXSupportInfo gj_info_support() {
        // Same pattern as the head/battery query with an 8-byte reply; null on no connection,
        // failed exchange or rejected parse.
        JXSupportInfo info = null;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[8];
            if (_write_read_data(cmd, buff)) {
                info = new JXSupportInfo();
                if (!info.parse(buff))
                    info = null;
            }
        }
        return info;
    }


    /**
     * 打印机版本信息
     *
     * @return
     */
    String gj_info_firmware_version() {
        // Uses the retrying variable-length reader with up to 128 bytes and readLen 3; only the
        // parsed version string is returned, null on any failure.
        String version = null;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[128];
            if (_write_read_variable_length_data(cmd, 3, buff)) {
                JXFirmwareInfo info = new JXFirmwareInfo();
                if (info.parse(buff)) {
                    version = info.version;
                }
            }
        }

        return version;
    }


    /**
     * 打印机耗材使用信息
     *
     * @return
     */
    JXUsageDataInfo gj_info_usage_data() {
        // 16-byte reply parsed into JXUsageDataInfo; null on no connection, failed exchange or
        // rejected parse.
        JXUsageDataInfo info = null;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[16];
            if (_write_read_data(cmd, buff)) {
                info = new JXUsageDataInfo();
                if (!info.parse(buff))
                    info = null;
            }
        }
        return info;
    }


    /**
     * 读取打印机配置信息
     *
     * @param id
     * @return
     */
    String gj_info_configuration(int id) {
        String value = null;
        if (mAPI.isConnected()) {
            // id is cast to one byte, so id 256 is sent as 0x00 and id 300 as 0x2C; the value
            // reply is read through the retrying reader into up to 128 bytes.
            byte[] cmd = new byte[]{0x10, 0x02, (byte) id, 0x52};
            byte[] buff = new byte[128];
            if (_write_read_variable_length_data(cmd, 4, buff)) {
                JXPrinterConfigInfo info = new JXPrinterConfigInfo();
                if (info.parse(buff)) {
                    value = info.value;
                }
            }
        }
        return value;
    }


    /**
     * 设置打印机配置
     *
     * @param id
     * @param value
     * @return
     */
    boolean gj_set_configuration(int id, String value) {
        boolean result = false;

        if (mAPI.isConnected()) {
            JXPrinterConfigInfo info = new JXPrinterConfigInfo();
            // createCommand can return null, in which case nothing is sent and the method returns
            // false.
            byte[] cmd = info.createCommand(id, value);
            if (null != cmd) {
                byte[] buff = new byte[5];
                if (null != cmd && _write_read_data(cmd, buff)) {
                    // The do/while(false) block lets each failed check break out with result still
                    // false.
                    do {
                        // Byte 2 of the 5-byte reply must echo the id; masking with 0xFF lets id
                        // 200 match the reply byte 0xC8, which is -56 as a signed byte.
                        if ((buff[2] & 0xFF) != id)
                            break;

                        // Byte 4 is the status byte; any nonzero value counts as a failure.
                        if (buff[4] != 0)
                            break;

                        result = true;
                    } while (false);
                }
            }
        }

        return result;
    }

    /**
     * 设置并保存打印机配置
     *
     * @param id
     * @param value 内容值
     * @return
     */
    boolean gj_set_config(int id, String value) {
        boolean result = false;
        // The save step runs only if setting the value succeeded, so the method returns true only
        // when both exchanges succeed.
        if (gj_set_configuration(id, value)) {
            result = gj_set_save_configuration();
        }
        return result;
    }


    /**
     * 保存打印机配置
     *
     * @return
     */
    boolean gj_set_save_configuration() {
        boolean result = false;

        if (mAPI.isConnected()) {

            byte[] cmd = new byte[0];
            // Success requires a complete 5-byte reply whose byte 4 is zero.
            byte[] buff = new byte[5];
            if (_write_read_data(cmd, buff)) {
                if (buff[4] == 0)
                    result = true;
            }
        }
        return result;
    }

    /**
     * 关闭打印机电源
     *
     * @return
     */
    boolean gj_set_power_off() {
        boolean result = false;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];
            // True means only that the 3-byte reply was read; its contents are not checked.
            result = _write_read_data(cmd, buff);
        }
        return result;
    }


    /**
     * 测试打印二维码（X301专用）
     *
     * @return
     */
    boolean gj_print_x301_qr() {
        boolean result = false;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];
            // As with power off, success is just a completed exchange with a 3-byte reply.
            result = _write_read_data(cmd, buff);
        }

        return result;
    }

    /**
     * 打印自检页
     *
     * @return
     */
    boolean gj_print_self_check_page() {
        boolean result = false;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];
            // Success is just a completed exchange with a 3-byte reply; the reply bytes are not
            // inspected.
            result = _write_read_data(cmd, buff);
        }

        return result;
    }


    /**
     * 电机控制
     *
     * @param index
     * @param speed
     * @param direction
     * @return
     */
    boolean gj_set_motor_control(int index, int speed, int direction) {
        boolean result = false;

        if (mAPI.isConnected()) {

            byte[] cmd = new byte[0];
            // Writes 7 bytes and then waits up to 5000 ms for a 3-byte reply, without flushing
            // stale input first and without checking the reply content.
            if (mAPI.writeBuffer(cmd, 0, 7)) {

                byte[] buff = new byte[3];
                if (mAPI.readBuffer(buff, 0, buff.length, 5000))
                    result = true;
            }
        }

        return result;
    }


    /**
     * 蓝牙传输测试
     *
     * @param count   总传输
     * @param size    每包大小
     * @param is2Down
     * @return 写入或读取失败时返回 null
     */
    JXBTTransferResult gj_test_bluetooth_transfer_speed(int count, int size, boolean is2Down, int timeout) {
        JXBTTransferResult JXBTTransferResult = null;
        // No connection check or retry. The result is null if the write or the read fails. If the
        // reply arrives but parse rejects it, a result is still built with isRead false.
        JXBTTransfer info = new JXBTTransfer(count, size, is2Down);
        byte[] cmd = info.createCommand();
        byte[] buff = new byte[5];
        long send_time = 0;  //发送毫秒值
        long receive_time = 0; //返回毫秒值
        boolean isRead = false;
        long finish_time = 0;

        // Flushing first keeps leftover bytes from an earlier exchange from being read as this
        // reply.
        mAPI.flushReadBuffer();
        // send_time is taken before the write, receive_time once writeBuffer returns, and
        // finish_time after the reply is read; for example 1000, 1200 and 1500 ms are passed to
        // JXBTTransferResult with cmd.length.
        send_time = System.currentTimeMillis();
        if (mAPI.writeBuffer(cmd, 0, cmd.length)) {
            receive_time = System.currentTimeMillis();
            if (mAPI.readBuffer(buff, 0, buff.length, timeout)) {
                isRead = true;
                finish_time = System.currentTimeMillis();
                if (!info.parse(buff)) {
                    JXLog.e(TAG, "gj_test_bluetooth_transfer_speed parse fail");
                    // The reply was received but rejected, so the result still carries the timings
                    // with the flag cleared.
                    isRead = false;
                }
                JXBTTransferResult = new JXBTTransferResult(cmd.length, send_time, receive_time, finish_time, isRead);
            } else {
                JXLog.e(TAG, "gj_test_bluetooth_transfer_speed read fail");
            }

        } else {
            JXLog.e(TAG, "gj_test_bluetooth_transfer_speed write fail");
        }

        return JXBTTransferResult;
    }


    /**
     * 传输测试测试
     *
     * @param type 测试类型
     * @return
     */
    boolean gj_test_communication(int type, int len) {
        boolean result = false;

        JXCommunication info = new JXCommunication();
        // createCommand can return null, which makes the method return false without sending.
        byte[] cmd = info.createCommand(type, len, mAPI);
        if (null != cmd) {
            byte[] buff;

            // The reply size depends on type: type 0 expects one byte fewer than the command, so a
            // 20-byte command reads 19 bytes; types 1, 2 and 3 read 5, 6 and 9 bytes.
            if (type == 0) {
                buff = new byte[cmd.length - 1];
            } else if (type == 1)
                buff = new byte[5];
            else if (type == 2)
                buff = new byte[6];
            else if (type == 3)
                buff = new byte[9];
            else {
                // Any other type leaves buff null, which skips the exchange and returns false.
                JXLog.e(TAG, "unknown testId=" + type);

                buff = null;
            }


            if (null != buff && _write_read_data(cmd, buff)) {
                if (info.parse(buff)) {
                    result = true;
                }
            }
        }

        return result;
    }


    /**
     * 反复传输测试
     *
     * @param testId
     * @param packageSize   单个包的大小
     * @param packageCount  包的个数
     * @param isRealDataSrc 数据源类型
     * @param sendInterval  两次发送包之间的间隔时间，单位：毫秒
     * @return
     */
    JXCommunicationError gj_test_communication_continuously(int testId, int packageSize, int packageCount, boolean isRealDataSrc, int sendInterval) {
        final int FINAL_testId = testId;
        final int FINAL_packageSize = packageSize;
        final int FINAL_packageCount = packageCount;
        final int FINAL_sendInterval = sendInterval;
        final boolean FINAL_isRealDataSrc = isRealDataSrc;

        // Resetting here lets this run record its own first error, because the sender and the
        // reader only store codes 1 to 3 while the field is 0.
        communicationError = 0;

        // Shared by both threads: either side may set id and message. The reading loop stops as
        // soon as id is nonzero, and this object is what the caller receives.
        final JXCommunicationError result = new JXCommunicationError(communicationError, null);

        // The sender offers each packet only after its write succeeds, and the reader polls in the
        // same order, so each reply is parsed by the packet sent earliest among those still
        // waiting.
        final ConcurrentLinkedQueue<JXCommunication> taskQue = new ConcurrentLinkedQueue<>();

        int receivedPackageCount = 0;

        byte[] buff = null;

        // One flush before the sender starts; no flush happens between packets, so replies are
        // read back to back from the stream.
        mAPI.flushReadBuffer();

        ///发包线程
        new Thread(() -> {
            // Serial numbers start at 0 and rise by one per packet; send counts only successful
            // writes. With packageCount 3 and sendInterval 100 the thread sleeps twice, because no
            // pause follows the last packet.
            long sn = 0;
            int send = 0;
            try {

                while (send < FINAL_packageCount) {
                    JXCommunication info = new JXCommunication();

                    info.setSerialNum(sn++);
                    info.setDataSourceType(FINAL_isRealDataSrc);
                    final byte[] cmd = info.createCommand(FINAL_testId, FINAL_packageSize, mAPI);
                    if (mAPI.writeBuffer(cmd, 0, cmd.length)) {
                        taskQue.offer(info);
                        // The sleep happens after the packet is queued, so the reader can already
                        // be waiting on its reply during the pause.
                        if (FINAL_sendInterval > 0 && (send + 1) < FINAL_packageCount) {
                            Thread.sleep(FINAL_sendInterval);
                        }
                        send++;
                    } else {
                        String showM = String.format("",
                                new SimpleDateFormat("").format(System.currentTimeMillis()),
                                (send + 1),
                                FINAL_packageCount);
                        result.message = showM;

                        JXLog.e(TAG, showM);

                        // Code 1 is stored only if no earlier error exists; the thread then stops
                        // sending, and the reader exits once it sees result.id set.
                        if (communicationError == 0) {
                            communicationError = 1;
                            result.id = communicationError;
                        }
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();

                // Any exception, including an interrupted sleep, overwrites the error with code 4
                // regardless of what was stored before.
                result.id = communicationError = 4;
            }

        }).start();

        // The reading loop runs on the calling thread, so this method blocks until every packet is
        // read or an error is recorded.
        int readPackageCount = 0;
        while (true) {
            try {
                // Ends when all packets have been read or when either thread has set result.id.
                if (!(receivedPackageCount < FINAL_packageCount && result.id == 0)) break;

                // 等待发包线程放入数据包
                if (taskQue.isEmpty()) continue;

                JXCommunication info = taskQue.poll();

                JXLog.d(TAG, "will read SN=" + info.getSerialNum());

                int receivedCount = 0;
                int ec = 0;

                readPackageCount++;
                // Expected reply length by testId: 0 echoes packageSize plus 4 bytes, so
                // packageSize 100 reads 104 bytes; 1, 2 and 3 read 5, 6 and 9 bytes; any other id
                // leaves 0 and an empty buffer.
                if (testId == 0) receivedCount = packageSize + 4;
                else if (testId == 1) receivedCount = 5;
                else if (testId == 2) receivedCount = 6;
                else if (testId == 3) receivedCount = 9;

                buff = new byte[receivedCount];

                JXLog.d(TAG, "received=" + receivedPackageCount + ",readCount="
                        + readPackageCount + ",taskQueSize=" + taskQue.size());
                // Each reply gets its own 5000 ms timeout, starting from the moment this packet is
                // taken off the queue.
                boolean readRet = mAPI.readBuffer(buff, ec, buff.length, 5000);

                if (communicationError == 1) {
                    JXLog.d(TAG, "\u53d1\u9001\u6570\u636e\u8d85\u65f6\uff0c\u5f85\u8bfb\u53d6\u6570\u636ecount=" + taskQue.size());
                }

                // A timed-out or failed read records code 2 if nothing was recorded yet and ends
                // the loop at once.
                if (!readRet) {
                    String showMsg = new SimpleDateFormat("").format(System.currentTimeMillis()) + "" +
                            receivedPackageCount + "" +
                            (receivedPackageCount + taskQue.size() + 1) + "";
                    JXLog.e(TAG, showMsg);

                    if (communicationError == 0) {
                        result.id = communicationError = 2;

                        result.message = showMsg;
                    }

                    break;
                }
                // A rejected reply does not break the loop: code 3 goes into result.id when no
                // error exists yet, the packet is still counted below, and the loop ends at the
                // next exit check.
                if (!info.parse(buff)) {
                    String showMsg = String.format("", new SimpleDateFormat("").format(System.currentTimeMillis()),
                            receivedPackageCount + 1,
                            receivedPackageCount + taskQue.size() + 1)
                            + "\n" + info.getErrorMessage();

                    JXLog.e(TAG, showMsg);

                    if (communicationError == 0) {
                        result.id = communicationError = 3;

                        result.message = showMsg;
                    }
                }
            } catch (Exception e) {
                // An exception in the reading loop returns immediately with code 4 and the
                // exception's message, whatever was recorded before.
                communicationError = 4;
                e.printStackTrace();

                result.id = communicationError;
                result.message = e.getMessage();
                return result;
            }

            // Counts packets whose read completed, including one whose parse failed.
            receivedPackageCount++;
        }

        // An id of 0 here means every packet was written, read and parsed.
        return result;
    }


    /**
     * 获取光耦体积
     *
     * @return
     */
    JXOptocouplerInfo gj_info_optocoupler_volume() {
        JXOptocouplerInfo info = null;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[13];
            // The retrying variable-length reader fills at most 13 bytes with readLen 3; null if
            // the exchange fails or parse rejects the reply.
            if (_write_read_variable_length_data(cmd, 3, buff)) {
                info = new JXOptocouplerInfo();
                if (!info.parse(buff))
                    info = null;
            }
        }

        return info;
    }

    /**
     * 设置为蓝牙升级模式
     *
     * @return
     */
    boolean gj_set_mode_bluetooth_upgrade() {
        boolean result = false;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];
            // Success needs the 3-byte reply with byte 2 equal to zero.
            if (_write_read_data(cmd, buff)) {
                if (buff[2] == 0)
                    result = true;
            }
        }

        return result;
    }

    /**
     * 设置为usb升级模式
     *
     * @return
     */
    boolean gj_set_mode_usb_upgrade() {
        boolean result = false;
        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];
            // Same check as the Bluetooth variant: byte 2 of the 3-byte reply must be zero.
            if (_write_read_data(cmd, buff)) {
                if (buff[2] == 0)
                    result = true;
            }
        }

        return result;
    }


    /**
     * 升级模式校验
     *
     * @return
     */
    boolean gj_check_mode_bt_upgrade() {
        boolean result = false;

        // No connection check; both the command bytes and the verdict on the 4-byte reply come
        // from JXFirmwareFontUpgrade helpers.
        byte[] cmd = JXFirmwareFontUpgrade.createUpgradeModeCheckCMD();
        byte[] buff = new byte[4];
        if (_write_read_data(cmd, buff)) {
            result = JXFirmwareFontUpgrade.parseUpgradeModeCheck(buff);
        }

        return result;
    }


    /**
     * 升级校验
     *
     * @param isDev true:设备层 false:用户层
     * @param size  文件大小
     * @return -1 写入失败，否则为校验结果
     */
    int gj_check_upgrade_file_size(boolean isDev, int size) {
        int result = -1;

        // Unlike most queries this does its own single exchange: flush, write, then one 4-byte
        // read with a 30 * 4000 = 120000 ms timeout and no retry.
        byte[] cmd = JXFirmwareFontUpgrade.createUpgradeFileSizeCheckCMD(size, isDev);

        byte[] buff = new byte[4];

        mAPI.flushReadBuffer();

        // -1 is left when the write or the read fails; otherwise the parser's value for the device
        // or user layer is returned.
        if (mAPI.writeBuffer(cmd, 0, cmd.length) && mAPI.readBuffer(buff, 0, buff.length, 30 * 4000)) {
            result = JXFirmwareFontUpgrade.parseUpgradeFileSizeCheckCMD(buff, isDev);
        }

        return result;
    }

    /**
     * 升级重启
     *
     * @return
     */
    boolean gj_set_upgrade_restart() {
        boolean result = false;

        // The restart command and the check of its 4-byte reply both come from
        // JXFirmwareFontUpgrade; false when the exchange fails.
        byte[] cmd = JXFirmwareFontUpgrade.createUpgradeRestartCMD();
        byte[] buff = new byte[4];
        if (_write_read_data(cmd, buff)) {
            result = JXFirmwareFontUpgrade.parseUpgradeRestartCheck(buff);
        }

        return result;
    }


    /**
     * 升级文件传输
     *
     * @param raw  文件内容
     * @param isDev true:设备层 false:用户层
     * @return
     */
    boolean gj_upgrade_upload_file(byte[] raw, boolean isDev) {
        boolean result = false;

        // The whole file content is wrapped into one command and sent in a single exchange; the
        // 4-byte reply is judged by parseUpgradeFileUpload for the chosen layer.
        byte[] cmd = JXFirmwareFontUpgrade.createUpgradeFileUploadCMD(raw, isDev);

        byte[] buff = new byte[4];
        if (_write_read_data(cmd, buff)) {
            result = JXFirmwareFontUpgrade.parseUpgradeFileUpload(buff, isDev);
        }

        return result;
    }


    /**
     * 测试打印下载速度
     *
     * @return
     */
    int gj_test_print_speed() {
        int speed = -1;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            long[] time = new long[2];
            byte[] firstBuff = new byte[6];
            byte[] lastBuff = new byte[3];
            mAPI.flushReadBuffer();
            // Writes 12 bytes; this readBuffer overload fills firstBuff and lastBuff and stores a
            // time for each in time[0] and time[1], with a 20000 ms timeout.
            if (mAPI.writeBuffer(cmd, 0, 12)) {

                if (mAPI.readBuffer(firstBuff, lastBuff, time, 20000)) {
                    // The speed is the gap between the two stored times, for example 7300 - 5000 =
                    // 2300; -1 means no connection or a failed write or read.
                    speed = (int) (time[1] - time[0]);
                }
            }
        }

        return speed;
    }


    /**
     * 测试步进电机光耦
     *
     * @return
     */
    JXOptocouplerTestResult gj_test_optocoupler(int op, int speed) {
        JXOptocouplerTestResult result = null;

        if (mAPI.isConnected()) {

            byte[] cmd = new byte[0];
            long[] time = new long[2];

            mAPI.flushReadBuffer();

            // Writes 7 bytes, then waits up to 20000 ms for a 3-byte first reply and a 5-byte last
            // reply, each with a time recorded.
            if (mAPI.writeBuffer(cmd, 0, 7)) {
                byte[] bufFirst = new byte[3];
                byte[] bufLast = new byte[5];
                if (mAPI.readBuffer(bufFirst, bufLast, time, 20000)) {
                    int low = bufLast[3] & 0xFF;
                    int high = bufLast[4] & 0xFF;
                    // Bytes 3 and 4 of the last reply form the gap as 255 * high + low; low 0x10
                    // and high 0x02 give 255 * 2 + 16 = 526. The result keeps both times, the gap
                    // and op.
                    int gap = 255 * high + low;
                    result = new JXOptocouplerTestResult(time[0], time[1], gap, op);
                }
            }
        }


        return result;
    }


    /**
     * 测试打印机走纸速度
     *
     * @return
     */
    int gj_test_feed_speed() {
        int speed = -1;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            long[] time = new long[2];
            byte[] firstBuff = new byte[6];
            byte[] lastBuff = new byte[3];
            mAPI.flushReadBuffer();
            // Same timing exchange as the print speed test: 12 bytes written, 6-byte and 3-byte
            // replies, -1 on any failure.
            if (mAPI.writeBuffer(cmd, 0, 12)) {

                if (mAPI.readBuffer(firstBuff, lastBuff, time, 20000)) {
                    speed = (int) (time[1] - time[0]);
                }
            }
        }

        return speed;
    }


    /**
     * 打印机走纸精度
     *
     * @return
     */
    boolean gj_test_paper_feed_accuracy() {
        boolean result = false;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];

            // True means only that a 3-byte reply came back; its contents are not checked.
            result = _write_read_data(cmd, buff);
        }

        return result;
    }

    /**
     * 打印精度
     *
     * @return
     */
    boolean gj_test_print_accuracy() {
        boolean result = false;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];

            // Success is just a completed exchange with a 3-byte reply.
            result = _write_read_data(cmd, buff);
        }

        return result;
    }

    /**
     * 打印黑度测试
     *
     * @return
     */
    boolean gj_test_print_quality_blackness() {
        boolean result = false;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[3];

            // Success is just a completed exchange with a 3-byte reply.
            result = _write_read_data(cmd, buff);
        }

        return result;
    }

    /**
     * 单字节字库个数
     *
     * @return -1:失败，否则返回个数
     */

    int gj_info_single_byte_font_lib_count() {
        int result = -1;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[5];
            if (_write_read_data(cmd, buff)) {
                // Byte 4 is masked to 0..255, so a reply byte 0xFF gives 255 rather than -1,
                // keeping -1 free to mean failure.
                result = buff[4] & 0xFF;
            }
        }

        return result;
    }

    /**
     * 单字节字库信息
     *
     * @param index
     * @return
     */
    JXFontLibInfo gj_info_single_byte_font_lib(int index) {
        JXFontLibInfo fontLibInfo = null;

        if (mAPI.isConnected()) {
            // index is cast to one byte, so only 0..255 are distinct; the reply is read through
            // the retrying reader into up to 128 bytes.
            byte[] cmd = new byte[]{0x10, 0x04, 0x41, (byte) index};

            byte[] buff = new byte[128];

            if (!_write_read_variable_length_data(cmd, 4, buff))
                return fontLibInfo;

            // Parsing into a separate object means a rejected reply still returns null.
            JXFontLibInfo fontLibInfo1 = new JXFontLibInfo();
            if (fontLibInfo1.parse(buff)) {
                fontLibInfo = fontLibInfo1;
            }
        }

        return fontLibInfo;
    }


    /**
     * 双字节字库个数
     *
     * @return -1:失败，否则返回个数
     */
    int gj_info_double_byte_font_lib_count() {
        int result = -1;

        if (mAPI.isConnected()) {
            byte[] cmd = new byte[0];
            byte[] buff = new byte[5];

            if (_write_read_data(cmd, buff)) {

                // Byte 4 of the 5-byte reply is read as an unsigned count; -1 is returned only
                // when not connected or the exchange fails.
                result = buff[4] & 0xFF;
            }
        }

        return result;
    }


    /**
     * 双字节字库信息
     *
     * @param index
     * @return
     */
    JXFontLibInfo gj_info_double_byte_font_lib(int index) {
        JXFontLibInfo fontLibInfo = null;

        if (mAPI.isConnected()) {
            // Same layout as the single-byte query except byte 2 is 0x43; index is truncated to
            // one byte.
            byte[] cmd = new byte[]{0x10, 0x04, 0x43, (byte) index};
            byte[] buff = new byte[128];

            if (!_write_read_variable_length_data(cmd, 4, buff))
                return fontLibInfo;

            // Only a successfully parsed object is returned; otherwise null.
            JXFontLibInfo fontLibInfo1 = new JXFontLibInfo();
            if (fontLibInfo1.parse(buff)) {
                fontLibInfo = fontLibInfo1;
            }
        }

        return fontLibInfo;
    }

    /**
     * un-completed api
     *
     * @param page_width               label width, unit is mm
     * @param page_height              label height, unit is mm
     * @param black_to_gap_cut_channel
     * @return
     */
    boolean gj_set_label_size(int page_width, int page_height, int black_to_gap_cut_channel) {
        boolean r = false;

        if (mAPI.isConnected()) {

            page_width = page_width * 8;/////1mm will define 8 bytes

            byte[] cmd = new byte[0];

            // Write-only: 10 bytes are sent, no reply is read, and true means the write succeeded.
            if (mAPI.writeBuffer(cmd, 0, 10)) {
                r = true;
            }

        }

        return r;
    }

    /**
     * continuously print from start to tail, (but only) repeat n times;
     *
     * @param times
     * @return
     */
    boolean gj_set_print_forward_repeat(int times) {
        boolean r = false;

        if (mAPI.isConnected()) {

            byte[] cmd = new byte[0];

            // Write-only: 6 bytes are sent and no acknowledgement is awaited.
            if (mAPI.writeBuffer(cmd, 0, 6)) {
                r = true;
            }

        }

        return r;
    }

    /**
     * continuously print from start to tail, (but only) repeat n times
     *
     * @param times
     * @return
     */
    boolean gj_set_print_backward_repeat(int times) {
        boolean r = false;

        if (mAPI.isConnected()) {

            byte[] cmd = new byte[0];

            // Write-only, like the forward variant; success depends only on writeBuffer.
            if (mAPI.writeBuffer(cmd, 0, 6)) {
                r = true;
            }

        }

        return r;
    }

    /**
     * test case for performance
     *
     * @param imgByteWidth     by byte
     * @param imgWH_n_line     two byte
     * @param lines_separation blank lines between two printed lines
     * @param margin_L         by byte
     * @param margin_R         by byte
     * @return
     */
    boolean gj_test_print_line(int imgByteWidth, int imgWH_n_line, int lines_separation, int margin_L, int margin_R) {
        boolean r = false;

        byte header[] = {0x10, 0x21, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        // lineCount keeps the number of printed lines before imgWH_n_line is widened to include
        // blank rows; with 3 lines and separation 2 the total is 2 * 2 + 3 = 7 rows.
        int lineCount = imgWH_n_line;
        // 总行数 = 打印行 + 间隔空白行
        imgWH_n_line = (imgWH_n_line - 1) * lines_separation + imgWH_n_line;

        // The package is 13 header bytes plus the raster, because package_len = len + 8 + 5. With
        // width 10 and 7 rows, len is 70, total_len 78 and package_len 83, so the raster starts at
        // offset 13.
        int len = imgByteWidth * imgWH_n_line;
        int total_len = len + 8;//8 bytes of width, height and position parameters
        int package_len = total_len + 5;
        byte img_print_package[] = new byte[package_len];//add 5 for command and length bytes

        //construct the package bytes
        img_print_package[3] = header[3] = (byte) (total_len);
        // Length, width and height go out low byte first into both arrays; the header is later
        // copied over the first 13 bytes anyway.
        img_print_package[4] = header[4] = (byte) (total_len >> 8);
        img_print_package[5] = header[5] = (byte) (imgByteWidth);
        img_print_package[6] = header[6] = (byte) (imgByteWidth >> 8);
        img_print_package[7] = header[7] = (byte) (imgWH_n_line);
        img_print_package[8] = header[8] = (byte) (imgWH_n_line >> 8);

        // The printed rows are every (separation + 1)th row; with separation 2 they are rows 0, 3
        // and 6.
        List<Integer> imgValidLineIndex = new ArrayList<Integer>();
        for (int i = 0; i < lineCount; ++i) {
            //separation=1 表示加空白间隔=1
            imgValidLineIndex.add((lines_separation + 1) * i);
        }

        for (int j = 0; j < imgWH_n_line; ++j) {
            for (int i = 0; i < imgByteWidth; ++i) {
                // start is the raster offset of row j, i.e. 13 + j * imgByteWidth.
                int start = j * imgByteWidth + package_len - len;
                // Margin bytes are always white. With width 10, margin_L 2 and margin_R 3, only
                // bytes 2 through 6 of a printed row are black.
                if (i < margin_L || i >= imgByteWidth - margin_R) {
                    img_print_package[start + i] = (byte) (0x00);//set white
                } else if (imgValidLineIndex.contains(j)) {
                    img_print_package[start + i] = (byte) (0xFF);//set black
                } else {
                    img_print_package[start + i] = (byte) (0x00);//set white
                }
            }
        }

        //将包头放在最前面
        System.arraycopy(header, 0, img_print_package, 0, header.length);

        // No connection check and no reply: the whole package goes out in one write and true means
        // it was accepted.
        if (mAPI.writeBuffer(img_print_package, 0, img_print_package.length)) {
            r = true;
        }

        return r;
    }

    /**
     * 点阵打印
     * <p>
     * 制作数据矩阵
     *
     * @param w
     * @param h
     * @param time 打印密度
     * @return
     */
    boolean gj_print_dot_matrix(int w, int h, float time) {
        // w is bytes per row and must be 1 to 72; h is not checked.
        if (w <= 0 || w > 72) return false;

        int index = 1;
        // Density is matched by exact float equality: 1, 0.5, 0.25, 0.125 and 0.0625 map to
        // pattern periods 1, 2, 4, 8 and 16. Any other value, such as 0.3, is logged and treated
        // as 0.5.
        if (time == 1.0f) {
            index = 1;
        } else if (time == 0.5f) {
            index = 2;
        } else if (time == 0.25f) {
            index = 4;
        } else if (time == 0.125f) {
            index = 8;
        } else if (time == 0.0625f) {
            index = 16;
        } else {
            JXLog.e(TAG, "undefined density " + time + " ,set density to 0.5f");
            index = 2;
        }


        byte[] cmd_print;
        int pageNum;
        byte printdata_body[] = new byte[w * h];

        {
            // Every byte of a row gets the same value chosen by the row number y: period 1 fills
            // all bits, period 2 alternates 0xAA and 0x55, and period 4 shifts 0x88 one bit right
            // per row. Period 8 walks a single bit from 0x80 to 0x01 across eight rows.
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    byte ch = 0;
                    int remainder;
                    int o = y * w + x;
                    switch (index) {
                        case 1:
                            ch = (byte) 0xFF;
                            break;
                        case 2:
                            remainder = y % index;
                            switch (remainder) {
                                case 0:
                                    ch = (byte) 0xAA;
                                    break;
                                case 1:
                                    ch = (byte) 0x55;
                                    break;
                            }
                            break;
                        case 4:
                            remainder = y % index;
                            switch (remainder) {
                                case 0:
                                    ch = (byte) 0x88;
                                    break;
                                case 1:
                                    ch = (byte) 0x44;
                                    break;
                                case 2:
                                    ch = (byte) 0x22;
                                    break;
                                case 3:
                                    ch = (byte) 0x11;
                                    break;
                            }
                            break;
                        case 8:
                            remainder = y % index;
                            switch (remainder) {
                                case 0:
                                    ch = (byte) 0x80;
                                    break;
                                case 1:
                                    ch = (byte) 0x40;
                                    break;
                                case 2:
                                    ch = (byte) 0x20;
                                    break;
                                case 3:
                                    ch = (byte) 0x10;
                                    break;
                                case 4:
                                    ch = (byte) 0x08;
                                    break;
                                case 5:
                                    ch = (byte) 0x04;
                                    break;
                                case 6:
                                    ch = (byte) 0x02;
                                    break;
                                case 7:
                                    ch = (byte) 0x01;
                                    break;
                            }
                            break;
                        // Period 16 repeats every 16 rows: rows 0 to 7 walk a bit through even
                        // byte columns while odd columns stay 0, and rows 8 to 15 do the same in
                        // odd columns.
                        case 16:
                            remainder = y % index;
                            int flag1 = x % 2;
                            switch (remainder) {
                                case 0:
                                    if (flag1 == 0)
                                        ch = (byte) 0x80;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 1:
                                    if (flag1 == 0)
                                        ch = (byte) 0x40;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 2:
                                    if (flag1 == 0)
                                        ch = (byte) 0x20;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 3:
                                    if (flag1 == 0)
                                        ch = (byte) 0x10;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 4:
                                    if (flag1 == 0)
                                        ch = (byte) 0x08;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 5:
                                    if (flag1 == 0)
                                        ch = (byte) 0x04;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 6:
                                    if (flag1 == 0)
                                        ch = (byte) 0x02;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 7:
                                    if (flag1 == 0)
                                        ch = (byte) 0x01;
                                    else
                                        ch = (byte) 0x00;
                                    break;
                                case 8:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x80;
                                    break;
                                case 9:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x40;
                                    break;
                                case 10:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x20;
                                    break;
                                case 11:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x10;
                                    break;
                                case 12:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x08;
                                    break;
                                case 13:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x04;
                                    break;
                                case 14:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x02;
                                    break;
                                case 15:
                                    if (flag1 == 0)
                                        ch = (byte) 0x00;
                                    else
                                        ch = (byte) 0x01;
                                    break;
                            }
                            break;
                    }
                    printdata_body[o] = ch;
                }
            }
        }

        // Each chunk holds as many whole rows as fit in 1024 bytes. With w 72 that is 14 rows
        // (1008 bytes); h 30 then gives 29 / 14 + 1 = 3 chunks, and the last carries 30 - 28 = 2
        // rows.
        int maxByte = 1024;//本打印机最大接收字节数
        int sc = w;//普通一行字节数
        int rowPerMaxBytes = maxByte / sc;//本打印机最大接收字节数 1024/行宽

        //本次总页数
        pageNum = ((h - 1) / rowPerMaxBytes + 1);
        int lastLines = h - (pageNum - 1) * rowPerMaxBytes;
        int lowWidth = w & 0x00FF;
        int widthHi = (w >> 8) & 0x00FF;

        int offsetLine = 0;
        for (int i = 0; i < pageNum; i++) {
            int lines = rowPerMaxBytes;
            if (i == pageNum - 1) {
                //最后一页
                lines = lastLines;
            }

            // The length field is the chunk's data plus 8 parameter bytes; header bytes 11 and 12
            // carry the chunk's first row, and offsetLine advances only after being used.
            int len = sc * lines;
            int remainderCount = len + 8;
            int low;
            int hi;

            low = (remainderCount & 0x00FF);
            hi = (remainderCount >> 8) & 0x00FF;

            int lowHeight = lines & 0x00FF;
            int hiHeight = (lines >> 8) & 0x00FF;

            int tailHeight = offsetLine & 0x00FF;
            int tailHight = (offsetLine >> 8) & 0x00FF;
            offsetLine += lines;

            cmd_print = new byte[]{0x10, 0x21, 0x03, (byte) low, (byte) hi, (byte) lowWidth, (byte) widthHi, (byte) lowHeight, (byte) hiHeight, 0x00, 0x00, (byte) tailHeight,
                    (byte) tailHight};

            // Header and data go out as two writes per chunk; any failed write returns false at
            // once, after earlier chunks were already sent.
            boolean isOK = mAPI.writeBuffer(cmd_print, 0, cmd_print.length);
            if (isOK) {
                byte printdata_sub[] = new byte[len];
                // Chunk i starts at row i * rowPerMaxBytes, so with w 72 the third chunk's data
                // begins at byte 2 * 72 * 14 = 2016.
                int writeStartIndex = i * sc * rowPerMaxBytes;
                System.arraycopy(printdata_body, writeStartIndex, printdata_sub, 0, printdata_sub.length);

                isOK = mAPI.writeBuffer(printdata_sub, 0, printdata_sub.length);
                if (!isOK) {
                    return false;
                }
            } else {
                return false;
            }

        }
        return true;
    }

    /**
     * 页面设置
     *
     * @param width
     * @param height
     * @param gapCut 切刀参数
     * @return
     */
    public boolean gj_page_setup(int width, int height, byte gapCut) {
        // Write-only: the command is sent and true means only that the write succeeded.
        boolean r = false;

        // 宽度按 8 对齐
        int pw = ((width - 1) / 8 + 1) * 8;

        // Width is rounded up to a multiple of 8, so 100 becomes 104 and 96 stays 96. Width and
        // height are each sent as low byte (%256) then high byte (/256), and height is not
        // rounded.
        byte[] cmd = new byte[]{
                0x10, 0x21, 0x00,//command
                0x05, 0x00,//parameter lenth
                (byte) ((pw % 256)), (byte) (pw / 256), //将  pw 值转成两个字节
                (byte) ((height % 256)), (byte) (height / 256),//将 height 值转成两个字节
                gapCut//切刀参数
        };
        if (mAPI.writeBuffer(cmd, 0, cmd.length)) {
            r = true;
        }

        return r;
    }

    /**
     * Sends caller-supplied raster data as one block without splitting, so the caller must keep it
     * within what the printer accepts; write-only, with no connection check.
     */
    public boolean gj_page_data(int page_index, int yPos, int width, int height, byte[] bmData) {
        boolean r = false;
        byte[] cmd = {0x10, 0x21, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        // The length field is the data length plus the 8 parameter bytes, split low then high; 300
        // data bytes give 308, sent as 0x34 then 0x01.
        cmd[3] = (byte) ((bmData.length + 8) % 256);
        cmd[4] = (byte) ((bmData.length + 8) / 256);

        cmd[5] = (byte) (width % 256);
        cmd[6] = (byte) (width / 256);

        cmd[7] = (byte) (height % 256);
        cmd[8] = (byte) (height / 256);

        cmd[9] = (byte) (page_index % 256);
        cmd[10] = (byte) (page_index / 256);

        cmd[11] = (byte) (yPos % 256);
        cmd[12] = (byte) (yPos / 256);
        // The header goes first and the data follows only if that write succeeded; true needs both
        // writes.
        if (mAPI.writeBuffer(cmd, 0, 13)) {
            if (mAPI.writeBuffer(bmData, 0, bmData.length)) {
                r = true;
            }
        }

        return r;
    }

    /**
     * Converts an ARGB bitmap to one bit per pixel and sends it in chunks of at most 1024 data
     * bytes, each with its own header.
     */
    public boolean gj_page_bitmap(int page_index, int yPos, Bitmap bitmap) {
        boolean r = false;
        byte[] cmd = {0x10, 0x21, 0x03, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        // A zero width or height returns false before any row-count division is done.
        if (0 == w || 0 == h) {

            JXLog.d("PageBlock,0:", w + "," + h);

            return r;
        }

        // Rows per chunk is 1024 divided by bytes per row; a 384-pixel width gives 48 bytes per
        // row and 21 rows per chunk.
        int mRowPerMaxBytes = 1024 / ((w - 1) / 8 + 1);//本打印机最大接收字节数 1024/行宽
        int mTotalPrintPageNum = (((h - 1) / mRowPerMaxBytes) + 1);

        int bytePerRow = ((w - 1) / 8 + 1);//每行字节数

        cmd[5] = (byte) (bytePerRow % 256);
        cmd[6] = (byte) (bytePerRow / 256);

        cmd[9] = (byte) (page_index % 256);
        cmd[10] = (byte) (page_index / 256);

        int len, height;
        int[] mBmpData = new int[w * h];
        bitmap.getPixels(mBmpData, 0, w, 0, 0, w, h);
        byte bytes[] = new byte[bytePerRow * h];
        for (int j = 0; j < h; j++) {
            for (int i = 0; i < w; i++) {
                int color = mBmpData[(w * j) + i];
                int alpha = (color >> 24) & 0xff;//alpha值
                int red = (color >> 16) & 0xff;
                int green = (color >> 8) & 0xff;
                int blue = (color >> 0) & 0xff;
                // Only pixels with nonzero alpha can be set; the gray value uses weights 0.3, 0.59
                // and 0.11, and below 127 counts as a dot. Pure red gives 76 and is set; white
                // gives 255 and stays clear.
                if (alpha > 0) {
                    int gray = (int) (red * 0.3 + green * 0.59 + blue * 0.11);
                    if (gray < 127) {
                        // Column i sets bit 128 >> (i % 8) of byte i / 8, so column 0 is the high
                        // bit of byte 0 and column 9 is 0x40 of byte 1.
                        bytes[j * bytePerRow + (i / 8)] |= (byte) (128 >> (i % 8));
                    }
                }
            }
        }

        // The 13-byte header is reused for every chunk, and only length, height and start row are
        // rewritten each pass. With h 50 and 21 rows per chunk the chunks are 21, 21 and 8 rows,
        // starting at rows yPos, yPos + 21 and yPos + 42.
        for (int i = 0; i < mTotalPrintPageNum; i++) {
            int offset = i * mRowPerMaxBytes;

            if (i == mTotalPrintPageNum - 1) {
                // 最后一包
                height = h - (i * mRowPerMaxBytes);
                len = bytePerRow * height + 8;
            } else {
                height = mRowPerMaxBytes;
                len = bytePerRow * height + 8;
            }

            int mStartPosition = (i) * bytePerRow * mRowPerMaxBytes;

            cmd[3] = (byte) (len % 256);
            cmd[4] = (byte) (len / 256);

            cmd[7] = (byte) (height % 256);
            cmd[8] = (byte) (height / 256);

            int index = offset + yPos;
            cmd[11] = (byte) (index % 256);
            cmd[12] = (byte) (index / 256);

            if (mAPI.writeBuffer(cmd, 0, 13)) {
                // Each chunk's rows are written straight from the shared array at mStartPosition
                // without copying.
                if (mAPI.writeBuffer(bytes, mStartPosition, height * bytePerRow)) {
                    r = true;
                } else {
                    JXLog.d("PageBlock,1:", bytes.toString());
                    return false;
                }
            } else {
                JXLog.d("PageBlock,2:", bytes.toString());
                return false;
            }

        }

        // True only after every chunk's header and data were written.
        return r;
    }

    public boolean gj_page_print(boolean backward, int times) {
        boolean r = false;

        // times above 255 are clamped, so 300 becomes 255.
        int max = 255;

        if (times > max) {
            times = max;
        }

        byte[] cmd = new byte[0];

        if (backward) {
            cmd[2] = 0x02;
        }

        // Write-only: 6 bytes are sent and no acknowledgement is read.
        if (mAPI.writeBuffer(cmd, 0, 6)) {
            r = true;
        }

        return r;
    }

}
