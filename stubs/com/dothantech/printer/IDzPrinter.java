// Stand-in for the DothanTech LPAPI printer SDK (not served by any registry): printer addresses, states and the
// progress values its callbacks report.
package com.dothantech.printer;

public interface IDzPrinter {

    enum AddressType {
        SPP, BLE
    }

    enum PrinterState {
        Disconnected, Connecting, Connected, Connected2, Printing, Working
    }

    enum ProgressInfo {
        DeviceConnecting, DeviceConnected
    }

    enum PrintProgress {
        Connected, StartCopy, DataEnded, Success, Failed
    }

    class PrinterAddress {
        public final String shownName;
        public final String macAddress;
        public final AddressType addressType;

        public PrinterAddress(String shownName, String macAddress, AddressType addressType) {
            this.shownName = shownName;
            this.macAddress = macAddress;
            this.addressType = addressType;
        }
    }

    class PrinterInfo {
        public int deviceDPI = 203;
    }
}
