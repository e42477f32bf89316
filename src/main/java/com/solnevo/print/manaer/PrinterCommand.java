/*
 * Lists the three printer command sets: ESC, TSC and CPCL.
 */
package com.solnevo.print.manaer;

/**
 * 打印机指令类型
 *
 */
public enum PrinterCommand {
    ESC, TSC, CPCL;
}
