/*
 * Only one resolution is defined, so every caller gets DPI200.
 */
package com.brirorex.printer.jxsdk;

/**
 * Print head resolution used by the TSPL command set.
 */
public enum PrinterDPI {
    DPI200
}
