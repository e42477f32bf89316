/*
 * Performs an unlock handshake over any JXInterfaceAPI transport by writing a command built from a
 * random number and checking the device's reply. Each exchange goes through _write_read_data,
 * which flushes stale input, writes the command and, only if the write succeeds, reads the reply
 * with a 5 s timeout. unlockIfNecessary picks the handshake by type and returns true for types
 * that need none.
 */
package com.brirorex.printer.jxapi;

import com.brirorex.printer.jxsdk.JXLog;

import java.util.Random;

/**
 * Package-private; all members are static.
 */
class UnlockCmd {

    /**
     * Runs the unlock handshake for the given type: 1 = x301, 2 = print; other types need no unlock.
     */
    public static boolean unlockIfNecessary(JXInterfaceAPI api, int unLockType) {

        // Types other than 1 and 2 take neither branch and return true.
        boolean unlocked = false;
        if (unLockType == 1) {
            unlocked = unlock_x301(api);
            if (!unlocked) {
                JXLog.e("openConnection", "unlock x301 failed, close connection");
                return false;
            } else {
                JXLog.e("openConnection", "unlock x301 succeed");
            }
        } else if (unLockType == 2) {
            unlocked = unlock_print(api);
            if (!unlocked) {
                JXLog.e("openConnection", "unlock print failed, close connection");
                return false;
            } else {
                JXLog.e("openConnection", "unlock print succeed");
            }
        }
        return true;
    }

    private static boolean unlock_x301(JXInterfaceAPI api) {

        Random rand = new Random();
        // random is in 0..499, so r7 is at most 71, r19 at most 26, r101 at most 4, and r257 and
        // r263 at most 1.
        int random = rand.nextInt(500);
        int r7 = random / 7;
        int r19 = random / 19;
        int r101 = random / 101;
        int r257 = random / 257;
        int r263 = random / 263;

        // Two fixed bytes, then random and its quotients low byte first, with r257 and r263 sent
        // as one byte each; random 300 gives 2C 01 2A 00 0F 00 02 00 01 01 after the fixed bytes.
        byte[] random_cmd = new byte[]{0x10, 0x0a, (byte) (random & 0xff), (byte) ((random >> 8) & 0xff), (byte) (r7 & 0xff), (byte) ((r7 >> 8) & 0xff), (byte) (r19 & 0xff), (byte) ((r19 >> 8) & 0xff), (byte) (r101
                & 0xff), (byte) ((r101 >> 8) & 0xff), (byte) (r257 & 0xff), (byte) (r263 & 0xff),};

        byte[] response = new byte[3];

        // Accepts a 3-byte reply whose first byte matches the command's first byte and whose third
        // byte is zero; the middle byte is not checked.
        if (_write_read_data(api, random_cmd, response) && response[0] == (byte) 0x10 && response[2] == (byte) 0x00) {
            return true;
        } else {
            return false;
        }
    }

    private static boolean unlock_print(JXInterfaceAPI api) {

        Random rand = new Random();
        int random = rand.nextInt(500);
        int r7 = random / 7;
        int r19 = random / 19;
        int r101 = random / 101;
        int r257 = random / 257;
        int r263 = random / 263;


        // Only random is sent here; the quotients instead form the reply the device must return.
        byte[] random_cmd = new byte[]{0x10, 0x0a, (byte) (random & 0xff), (byte) ((random >> 8) & 0xff)};
        byte[] spec_return = new byte[]{0x10, 0x0a, (byte) (r7 & 0xff), (byte) ((r7 >> 8) & 0xff), (byte) (r19 & 0xff), (byte) ((r19 >> 8) & 0xff), (byte) (r101
                & 0xff), (byte) ((r101 >> 8) & 0xff), (byte) (r257 & 0xff), (byte) (r263 & 0xff),};

        byte[] response = new byte[10];

        if (_write_read_data(api, random_cmd, response)) {
            // Reply bytes 2 to 9 must equal the expected quotients and the first two are not
            // compared; with random 300 that is 2A 00 0F 00 02 00 01 01.
            for (int i = 2; i < 10; i++) {
                if (response[i] != spec_return[i]) {
                    return false;
                }
            }
            return true;
        } else {
            return false;
        }
    }


    /**
     * Flushing first keeps an earlier unread reply from being taken for this one; receive must fit
     * the transport's read cap, which is 64 bytes on USB.
     */
    protected static boolean _write_read_data(JXInterfaceAPI api, byte[] send,
                                           byte[] receive) {

        api.flushReadBuffer();

        boolean rtn = api.writeBuffer(send, 0, send.length);

        if (rtn) {
            return api.readBuffer(receive, 0, receive.length, 5000);
        } else {
            return rtn;
        }

    }
}
