/*
 * Loads the native jxsdk library on the first init() call and exposes its CRC and printer-check
 * functions, which need that load first.
 */
package com.brirorex.printer.utils;

import com.brirorex.printer.jxsdk.JXLog;

public class JXJNISDK {
	private static boolean isInit = false;
	public static void init()
	{
		if(!isInit)
		{
			System.loadLibrary("jxsdk");
			isInit = true;
			
			JXLog.d("JXJNISDK", "JNI inited");
		}
	}

	public native int crc(byte[] data);

	public native byte[] checkPrinter(long address, long timeout);
}
