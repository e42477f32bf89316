/*
 * Keeps up to four printer connections in a static array indexed by the id given to Build, and
 * prints bitmaps as label or ticket raster jobs. openPort connects on a new thread; only after the
 * socket opens does it publish mPort, start a PrinterReader and send the status query. Both print
 * methods always use slot 0 and do nothing until that slot exists and its port is open.
 */
package com.solnevo.print.manaer;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothSocket;
import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Gprinter-style connection slots: Build() opens slot id for a Bluetooth printer, the reader
 * thread learns from the printer's reply whether it speaks TSC (label) or ESC (ticket).
 */
public class DeviceConnFactoryManager {
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /** TSC status query; an ESC printer stays silent on it. */
    private static final byte[] TSC_STATUS = {0x1B, 0x21, 0x3F};
    /**
     * Shared by every caller, and getDeviceConnFactoryManagers returns this same array rather than
     * a copy. An id outside 0 to 3 makes the constructor throw ArrayIndexOutOfBoundsException.
     */
    private static final DeviceConnFactoryManager[] deviceConnFactoryManagers = new DeviceConnFactoryManager[4];

    public enum CONN_METHOD { BLUETOOTH }

    public BluetoothPort mPort;
    public PrinterReader reader;
    /**
     * Starts as ESC and nothing in this class sets it back; the reader thread writes it.
     */
    public PrinterCommand currentPrinterCommand = PrinterCommand.ESC;
    private final int id;
    private final CONN_METHOD connMethod;
    private final String macAddress;

    public static DeviceConnFactoryManager[] getDeviceConnFactoryManagers() {
        return deviceConnFactoryManagers;
    }

    private DeviceConnFactoryManager(Build build) {
        this.id = build.id;
        this.connMethod = build.connMethod;
        this.macAddress = build.macAddress;
        // Registers itself, so building again with the same id replaces the earlier entry.
        deviceConnFactoryManagers[id] = this;
    }

    /** Opens the port on a background thread and starts the reader. */
    public void openPort() {
        if (connMethod != CONN_METHOD.BLUETOOTH) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Connecting blocks, so it runs off the caller's thread; if it fails, mPort keeps
                // its previous value and no reader starts.
                BluetoothPort port = new BluetoothPort(macAddress);
                if (port.openPort()) {
                    mPort = port;
                    reader = new PrinterReader(port);
                    reader.start();
                    port.write(TSC_STATUS);
                }
            }
        }).start();
    }

    /** Label print: w and h are the label size in mm. */
    public static void printBitmap(int w, int h, Bitmap bitmap) {
        DeviceConnFactoryManager m = deviceConnFactoryManagers[0];
        if (m == null || m.mPort == null) {
            return;
        }
        // Rounds width up to whole bytes: 203 dots gives (203 + 7) / 8 = 26 bytes per row.
        int bytesPerRow = (bitmap.getWidth() + 7) / 8;
        byte[] dots = rasterize(bitmap, true);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // For w = 40 and h = 30 the text begins SIZE 40 mm,30 mm, clears with CLS and places the
        // bitmap at 0,0; the raster bytes follow the final comma directly.
        byte[] head = ("SIZE " + w + " mm," + h + " mm\r\nGAP 2 mm,0 mm\r\nCLS\r\nBITMAP 0,0,"
                + bytesPerRow + "," + bitmap.getHeight() + ",0,").getBytes();
        out.write(head, 0, head.length);
        out.write(dots, 0, dots.length);
        byte[] tail = "\r\nPRINT 1,1\r\n".getBytes();
        out.write(tail, 0, tail.length);
        m.mPort.write(out.toByteArray());
    }

    /** Ticket print: ESC/POS GS v 0 raster, then feed. */
    public static void printTicket(Bitmap bitmap) {
        DeviceConnFactoryManager m = deviceConnFactoryManagers[0];
        if (m == null || m.mPort == null) {
            return;
        }
        int bytesPerRow = (bitmap.getWidth() + 7) / 8;
        int h = bitmap.getHeight();
        byte[] dots = rasterize(bitmap, false);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC @ resets the printer, then GS v 0 takes width in bytes and height in dots, low byte
        // first: 384 dots wide gives 48 bytes, so 48 and 0; 300 rows give 44 and 1.
        byte[] head = {0x1B, 0x40, 0x1D, 0x76, 0x30, 0,
                (byte) (bytesPerRow & 0xFF), (byte) (bytesPerRow >> 8), (byte) (h & 0xFF), (byte) (h >> 8)};
        out.write(head, 0, head.length);
        out.write(dots, 0, dots.length);
        // ESC d 3 feeds three lines after the image.
        byte[] feed = {0x1B, 0x64, 0x03};
        out.write(feed, 0, feed.length);
        m.mPort.write(out.toByteArray());
    }

    /** One bit per dot, rows padded to whole bytes; TSC marks a black dot with 0, ESC with 1. */
    private static byte[] rasterize(Bitmap bitmap, boolean blackIsZero) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int bytesPerRow = (w + 7) / 8;
        byte[] data = new byte[bytesPerRow * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                int c = bitmap.getPixel(x, y);
                // Weighted luminance in percent: pure red (255, 0, 0) gives 76, so it counts as
                // black unless its alpha is 127 or less, in which case the pixel counts as white.
                int gray = (Color.red(c) * 30 + Color.green(c) * 59 + Color.blue(c) * 11) / 100;
                boolean black = Color.alpha(c) > 127 && gray < 128;
                // A bit is set when the dot is not the colour coded as zero; x = 10 lands in byte
                // 1 of its row with mask 0x80 >> 2 = 0x20, so the leftmost dot is the high bit.
                if (black != blackIsZero) {
                    data[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        return data;
    }

    public static final class Build {
        private int id;
        private CONN_METHOD connMethod;
        private String macAddress;

        public Build setId(int id) {
            this.id = id;
            return this;
        }

        public Build setConnMethod(CONN_METHOD connMethod) {
            this.connMethod = connMethod;
            return this;
        }

        public Build setMacAddress(String macAddress) {
            this.macAddress = macAddress;
            return this;
        }

        public DeviceConnFactoryManager build() {
            return new DeviceConnFactoryManager(this);
        }
    }

    /** RFCOMM (SPP) link to one printer. */
    public static class BluetoothPort {
        private final String macAddress;
        private BluetoothSocket socket;
        private InputStream input;
        private OutputStream output;

        BluetoothPort(String macAddress) {
            this.macAddress = macAddress;
        }

        /**
         * getRemoteDevice rejects a malformed address with IllegalArgumentException, and missing
         * Bluetooth permission shows up as SecurityException; every caught failure closes the
         * socket and returns false.
         */
        boolean openPort() {
            try {
                BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                socket = adapter.getRemoteDevice(macAddress).createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                input = socket.getInputStream();
                output = socket.getOutputStream();
                return true;
            } catch (IOException | SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
                closePort();
                return false;
            }
        }

        /**
         * Write errors are only logged, so a print call gives the caller no sign that the job
         * failed.
         */
        public void write(byte[] data) {
            try {
                output.write(data);
                output.flush();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        int read(byte[] buffer) throws IOException {
            return input.read(buffer);
        }

        public void closePort() {
            try {
                if (socket != null) socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            socket = null;
        }
    }

    /** Reads the printer's replies; any answer to the TSC status query marks a TSC printer. */
    public class PrinterReader extends Thread {
        private final BluetoothPort port;
        private volatile boolean running = true;

        PrinterReader(BluetoothPort port) {
            this.port = port;
        }

        @Override
        public void run() {
            byte[] buffer = new byte[100];
            try {
                while (running) {
                    int n = port.read(buffer);
                    if (n < 0) {
                        break;
                    }
                    if (n > 0) {
                        currentPrinterCommand = PrinterCommand.TSC;
                    }
                }
            } catch (IOException e) {
                // An IOException, such as one raised when the socket closes under a blocked read,
                // ends the thread.
                running = false;
            }
        }

        /**
         * The flag is checked only between reads, so a reader blocked in read keeps waiting until
         * data or an error arrives.
         */
        public void cancel() {
            running = false;
        }
    }
}
