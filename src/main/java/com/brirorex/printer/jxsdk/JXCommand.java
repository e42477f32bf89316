/*
 * Base for printer command classes: holds the shared connection API and a log tag taken from the
 * runtime subclass name, and offers a write-then-read exchange.
 */
package com.brirorex.printer.jxsdk;

import com.brirorex.printer.jxapi.JXInterfaceAPI;

class JXCommand {
    protected String TAG = getClass().getSimpleName();
    protected JXInterfaceAPI mAPI;

    public JXCommand(JXInterfaceAPI api) {
        mAPI = api;
    }

    protected boolean _write_read_data(byte[] wbuf, byte[] rbuf) {
        return _write_read_data(wbuf, rbuf, true);
    }

    /**
     * Flushes old input, writes the request, then waits up to 5000 ms to fill rbuf. On failure it
     * reopens the connection and retries once with needReopen false, so there are at most two
     * attempts.
     */
    protected boolean _write_read_data(byte[] wbuf, byte[] rbuf, boolean needReopen) {
        boolean result;
        // 清除缓存
        mAPI.flushReadBuffer();
        // 发送命令
        if (mAPI.writeBuffer(wbuf, 0, wbuf.length)
                && mAPI.readBuffer(rbuf, 0, rbuf.length, 5000)) {
            result = true;
        } else {
            result = false;
        }

        if (!result && needReopen && mAPI.reopenConnection(200)) {
            return _write_read_data(wbuf, rbuf, false);
        }
        return result;
    }
}
