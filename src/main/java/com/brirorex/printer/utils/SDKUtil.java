/*
 * Static wrappers that forward CRC and printer-check calls to one shared JXJNISDK instance.
 */
package com.brirorex.printer.utils;

public class SDKUtil
{
	static final JXJNISDK sdk = new JXJNISDK();

	public static int crc(byte[] data)
	{
		return sdk.crc(data);
	}

	public static byte[] checkPrinter(long address, long timeout)
	{
		return sdk.checkPrinter(address, timeout);
	}
}
