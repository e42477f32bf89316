/*
 * Lookup is by constant name, so renaming a constant breaks its mapping.
 */
package com.brirorex.printer.jxsdk;

/**
 * Barcode symbologies of the JX command sets; the names match ZXing's BarcodeFormat, which
 * GlobalUtil maps them to by name.
 */
public enum BarcodeFormat {
    CODABAR, CODE_39, CODE_93, CODE_128, EAN_8, EAN_13, ITF, UPC_A, UPC_E, QR_CODE
}
