/*
 * Builds printer command byte sequences, mostly ESC/POS-style ESC, GS and FS commands, and writes
 * them through the JXInterfaceAPI held in mAPI. Most methods clamp or map their arguments into a
 * small fixed buffer, check mAPI.isConnected(), and return the boolean from a single writeBuffer
 * call; a disconnected link gives false without writing. Multi-part commands (bitmaps, barcodes,
 * downloaded glyphs) send a header and then the payload in separate writes, stopping at the first
 * write that fails, so earlier parts may already have reached the printer. The bitmap methods turn
 * ARGB pixels into one bit per dot with a weighted gray threshold. No state is kept between calls
 * apart from mAPI.
 */
package com.brirorex.printer.jxsdk;

import android.graphics.Bitmap;

import com.brirorex.printer.jxapi.JXInterfaceAPI;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Package-private class, so code outside com.brirorex.printer.jxsdk cannot name it directly; mAPI
 * and TAG, used throughout, are not declared here and come from JXCommand.
 */
class ESC_CMD extends JXCommand {

	public ESC_CMD(JXInterfaceAPI api) {
		super(api);
	}
	/************************************************/
	/*************   ESC 指令集   ********************/
	/************************************************/
	boolean esc_print_text(String str) {
		// The text is encoded and written raw, and then esc_write_null appends one 0x00 byte; the
		// method's result is the result of that trailing write.
		byte[] buf = null;
		// An encoding failure returns false before anything is written.
		try {
			buf = str.getBytes("");
		} catch (UnsupportedEncodingException e) {
            JXLog.e(TAG,"String getBytes('GBK') failed");
			return false;
		}

		// When disconnected the text write is skipped, and esc_write_null then also returns false,
		// so the caller still sees false.
		if (mAPI.isConnected()) {
			if(!mAPI.writeBuffer(buf, 0, buf.length))
				return false;
		}

		return esc_write_null();
	}

	/**
	 * Writes a single zero byte, used by esc_print_text to terminate the text it has just sent.
	 */
	boolean esc_write_null() {
		byte[] buffer = { 0x00 };

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		} else {
			return false;
		}
	}

	/*****************************************************************
	 * @brief 直接发送数据. 直接发送指定数据.
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_write_bytes(byte[] buffer) {
		// Passes the caller's bytes through unchanged with no framing; a null buffer returns false
		// when disconnected but throws NullPointerException at buffer.length when connected.
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 直接读取数据. 直接读取指定数据.
	 * @return 是否读取成功
	 *****************************************************************/
	public boolean esc_read_bytes(byte[] buffer) {
		if (mAPI.isConnected()) {
			// Asks readBuffer to fill the whole array from offset 0; the fourth argument, 20000,
			// is passed through unchanged.
			return mAPI.readBuffer(buffer, 0, buffer.length, 20000);							
		}
		return false;
	}

	/*****************************************************************
	 * @brief 清空缓冲区. 接收接口读缓冲区中的所有数据.
	 * @return 操作是否成功
	 *****************************************************************/
	public boolean esc_clear() {
		if (mAPI.isConnected()) {
			// Discards whatever incoming data is waiting in the interface's read buffer so a later
			// esc_read_bytes does not pick up stale replies.
			return mAPI.flushReadBuffer();			
		}
		return false;
	}

	/*****************************************************************
	 * @brief 初始化打印机. 清除打印机缓冲区中的数据
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_reset() {
		byte[] buffer = { 0x1b, 0x40 };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 加粗/取消加粗字体. 设置是否进入加粗模式，在加粗模式下的字体较粗，清晰度高.
	 * @return 命令是否发送加粗成功
	 *****************************************************************/
	public boolean esc_bold(boolean set) {
		// ESC E n: the third byte is 1 to turn bold on and 0 to turn it off.
		byte[] buffer = new byte[3];
		buffer[0] = 0x1b;
		buffer[1] = 0x45;

		if (!set) {
			buffer[2] = 0;
		} else {
			buffer[2] = 1;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置/取消下划线. 设置是否进入下划线模式
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_underline(int set) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1b;
		buffer[1] = 0x2d;
		// Both the integers 1 and 2 and the characters '1' and '2' (codes 49 and 50) are accepted,
		// so esc_underline(2) and esc_underline('2') both send n=2; every other value, including
		// 0, sends 0.
		if ((set == 1) || (set == '1')) {
			buffer[2] = 1;
		} else if ((set == 2) || (set == '2')) // double line
		{
			buffer[2] = 2;
		} else
			buffer[2] = 0;
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 输出并走纸. 当打印机处于打印状态时，打印当前打印缓冲区中的内容并按
	 *        打印命令中设置的高度走纸(通过0x1b 0x33命令设置行高); 当打印机处于
	 *        标签状态时(如进入标签模式下的打印命令后，直到打印机全部打印完成后
	 *        退出标签模式之前为标签状态)，进入标签打印并走标签纸(寻找下一张标
	 *        签).
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_print_formfeed() {
		// A single LF byte; the printer prints its buffer and feeds by the line height set with
		// esc_line_height.
		byte[] buffer = { 0x0A };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 打印标签. 当打印机处于打印状态时，无效;当打印机处于标签状态时，
	 *        进入标签的打印模式(打印当前打印缓冲区中的内容)并走标签纸(寻找下一张标签)
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_print_label() {
		// GS FF; the same two bytes are sent by esc_print_to_label.
		byte[] buffer = { 0x1D, 0x0C };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 水平定位. 走纸后继续水平移动打印头到下一个TAB 位
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_next_horizontal_tab() {
		byte[] buffer = { 0x09 };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 黑标定位. 找到下一个黑标的位置
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_left_black_label() {
		byte[] buffer = { 0x0C };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置切刀的走法. 清除切刀设置
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_select_cutting_mode() {
		byte[] buf = {};
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buf, 0, 3);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 单页模式切刀. 启动单页模式并在单页模式下清除切刀设置
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_select_cutting_mode(int status) {
		byte[] buf = {};
		if ((status < 0) || (status > 255)) {
			buf[3] = 0;
		} else {
			if (status == 0)
				buf[3] = 0;
			else
                buf[3] = (byte) (status & 0xFF);
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buf, 0, 4);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 输出并回车. 当打印机处于打印状态时，打印当前打印缓冲区中的内容并回车;
	 *        当打印机处于标签状态时(如进入标签模式下的打印命令后，直到打印机全
	 *        部打印完成后退出标签模式之前为标签状态)，进入标签打印并走标签纸(寻
	 *        找下一张标签)
	 * @return 命令是否发送回车成功
	 *****************************************************************/
	public boolean esc_print_enter() {
		// A single CR byte.
		byte[] buffer = { 0x0D };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置右间距. 设置右边的空白间距
	 * @return 命令是否发送右间距设置命令成功
	 * @param spacing
	 *          空白间距
	 *****************************************************************/
	public boolean esc_right_spacing(int spacing) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1b;
		buffer[1] = 0x20;

		// The spacing is clamped to one byte: -5 sends 0, 100 sends 100, 300 sends 0xFF.
		if (spacing < 0) {
			buffer[2] = 0;
		} else if ((spacing >= 0) && (spacing <= 255)) {
            buffer[2] = (byte) spacing;
		} else if (spacing > 255) {
			buffer[2] = (byte)0xFF;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 选择打印模式. 选择字体打印
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_print_mode(int mode) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1b;
		buffer[1] = 0x21;

		// Values up to 0 send 0 and values of 255 or more send 0xFF; every value in between is
		// sent as its own byte, so the explicit cases for 1, 2, 3, 8, 16, 32 and 128 give the same
		// byte as the final else, and combined flags such as 136 (128|8) pass through that else.
		if (mode <= 0)
			buffer[2] = 0;
		else if (mode == 1) {
			buffer[2] = 1;
		} else if (mode == 2) {
			buffer[2] = 2;
		} else if (mode == 3) {
			buffer[2] = 3;
		} else if (mode == 8) {
			buffer[2] = 8;
		} else if (mode == 16) {
			buffer[2] = 16;
		} else if (mode == 32) {
			buffer[2] = 32;
		} else if (mode == 128) {
			buffer[2] = (byte)0x80;
		} else if (mode >= 255) {
            buffer[2] = (byte) 0xff;
        } else {
            buffer[2] = (byte) mode;
        }

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置绝对打印位置. 指定打印位置(横坐标)
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_absolute_print_position(int nL, int nH) {
		byte[] buffer = new byte[4];

		buffer[0] = 0x1b;
		buffer[1] = 0x24;

		// nL and nH are the low and high bytes of the position, so the position is nL + 256*nH,
		// e.g. 400 is nL=144, nH=1. A byte outside 0..255 is replaced by 0, not clamped, so nL=300
		// sends 0.
		if ((nL < 0) || (nL > 255)) {
			buffer[2] = 0;
		} else {
			buffer[2] = (byte) nL;
		}

		if ((nH < 0) || (nH > 255)) {
			buffer[3] = 0;
		} else {
			buffer[3] = (byte) nH;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/**
	 * @brief ESC打印光栅位图
	 * @param bmp
	 *          单色或灰度图
	 * @return 命令是否发送成功
	 */
	public boolean esc_raster_image(Bitmap bmp) {
		int width = bmp.getWidth();
		int height = bmp.getHeight();
		//对宽度字节对齐(9-16点对齐为2字节,1-8点对齐为1字节)
		int rowByLen = (width - 1) / 8 + 1;
		// The pixel array holds width*height ints, read once up front and indexed as width*y + x.
		int[] pixels = new int[width * height];
		boolean black;
		byte data = 0;
		int mask = 0;

		//读取图像的像素 用于位图编码
		bmp.getPixels(pixels, 0, width, 0, 0, width, height);
		byte[] vertLine = null;
		// Each write carries at most about 2039 bytes of row data; countPerSend = 2039/rowByLen +
		// 1, so for 48-byte rows that is 42+1 = 43 rows, i.e. 2064 image bytes per chunk plus the
		// 8-byte header.
		int uartMTU = 2048 - 9;
		int countPerSend = uartMTU / rowByLen + 1;
		int endY = 0;

		// Rows are sent in chunks [startY, endY); endY is capped at height, so a 100-row image
		// with 43 rows per chunk goes out as rows 0-43, 43-86 and 86-100.
		for (int startY = 0; startY < height; startY = endY) {
			endY = (startY + countPerSend) < height ? (startY + countPerSend) : height;
			int countY = endY - startY; //当前传输的行数
			// A new zero-filled buffer per chunk, so bits are only ever ORed in for black dots and
			// white dots stay 0.
			vertLine = new byte[countY * rowByLen];

			int line;
			for (int y = startY; y < endY; y++) {
				//每8个点编码为一个字节,高位在前,行尾不足8个点的低位补0
				for (int x = 0; x < width; x++) {
					int pixel = pixels[width * y + x];
					int j = (pixel >> 16) & 0xFF; //取RGB 红色
					int k = (pixel >> 8) & 0xFF; //取RGB 绿色
					int m = pixel & 0xFF; //取RGB 蓝色
					//按灰色处理
					int aGray = (pixel >> 24) & 0xFF;  //取ARGB 8888 透明度 A 值
					// A fully transparent pixel (alpha 0) is white whatever its RGB values.
					if (aGray == 0)
						black = false;
					else {
						// The weights 0.3, 0.59 and 0.11 sum to 1, giving a 0-255 gray; gray 180
						// or below is black, so (100,100,100) prints and (200,200,200) does not.
						int gray = (int) (j * 0.3 + k * 0.59 + m * 0.11);//根据YUV颜色空间RGB处理
						black = gray <= 180;
                    }
					// Pixel x goes to bit 7-(x%8) of its byte, so the leftmost pixel of each group
					// of 8 is the high bit.
					mask = x % 8;
					data = black ? (byte) (data | (1 << (7 - mask))) : data;
					// The byte is stored after the 8th pixel of a group or at the last column,
					// then reset to 0; resetting at the row end stops a partial byte from carrying
					// into the next row, and a short final byte keeps its unused low bits at 0.
					if (mask == 7 || (x >= width - 1)) {
						// Byte x/8 of row y within the chunk, e.g. x=20, y=startY+2, rowByLen=48
						// gives index 2*48+2 = 98.
						line = (y - startY) * rowByLen + x / 8;
						vertLine[line] = data;
						data = 0;
					}
				}
			}

			byte[] sendData = {};
			byte[] send = new byte[8 + vertLine.length];
			for (int i = 0; i < 8; i++)  //复制8字节命令头
				send[i] = sendData[i];
			for (int i = 0; i < vertLine.length; i++)  //复制位图数据
				send[i + 8] = vertLine[i];

			// Unlike most methods here no isConnected check is made; the first failed chunk write
			// returns false, leaving the chunks already written sent.
			if (!mAPI.writeBuffer(send, 0, send.length)) {
				JXLog.e(TAG, "sendRaster failed, startY=" + startY + ",count=" + countY);
				return false;
			}

			JXLog.d(TAG, "sendRaster startY=" + startY + ",endY=" + endY);
		}//end for

		return true;
	}

	/**
	 * Writes lines offset .. offset+lineCount-1 of rasterLines in groups of at most countPerSend
	 * rows, each group preceded by an 8-byte write and each row written with its own call; it
	 * returns true whatever those writes return.
	 */
	private boolean sendRasterDataLines(List<byte[]> rasterLines, int rowByLen, int offset, int lineCount) {
		// The same row budget as esc_raster_image: 2039/rowByLen + 1, e.g. 43 rows for 48-byte
		// rows.
		int countPerSend = 2039 / rowByLen + 1;
		// Full groups are sent while more lines remain than fit in one; the remainder, which may
		// be exactly countPerSend, is sent after the loop, so 86 lines at 43 per group go out as
		// 43 in the loop and 43 after it.
		while (lineCount > countPerSend) {
			byte[] set8Line = {};
			if (mAPI.writeBuffer(set8Line, 0, 8)) {
				for (int i = 0; i < countPerSend; i++) {
					mAPI.writeBuffer(rasterLines.get(offset+i), 0, rowByLen);
				}
			}

			JXLog.e(TAG, "sendRaster startY=" + offset + ",endY=" + (offset+countPerSend));

			// Moving offset and shrinking lineCount together keeps the next group starting right
			// after the last row sent.
			offset += countPerSend;
			lineCount -= countPerSend;
		}//end while

		byte[] set8Line = {};
		if (mAPI.writeBuffer(set8Line, 0, 8)) {
			for (int i = 0; i < lineCount; i++) {
				mAPI.writeBuffer(rasterLines.get(offset+i), 0, rowByLen);
			}
		}

		JXLog.e(TAG, "sendRaster startY=" + offset + ",endY=" + (offset+lineCount));
		return true;
	}

	private boolean sendRasterBlankLines(int blankLine) {
		// Feeds blank dot lines with ESC J n in steps of at most 255, since n is one byte: 600
		// becomes 255, 255 and 90.
		while (blankLine > 255) {
			JXLog.e(TAG, "sendBlank count=255");
			byte[] sEsc27Cmd = {0x1B, 0x4A, (byte) 0xFF};
			// The results of these full 255-line feeds are not checked.
			mAPI.writeBuffer(sEsc27Cmd, 0, 3);
			blankLine -= 255;
		}//end while

		// The return value is that of the final partial feed; when nothing is left (blankLine
		// started at 0 or below, or was a multiple of 255) the method returns false.
		if (blankLine > 0) {
			JXLog.e(TAG, "sendBlank count=" + blankLine);
			byte[] cmds = {0x1B, 0x4A, (byte)blankLine};
			return mAPI.writeBuffer(cmds, 0, cmds.length);
		}

		return false;
	}

	/**
	 * @brief 选择位图格式打印. 打印图像(可选择8点，24点位图模式)
	 * @param m 只支持模式 0,1,32,33, 其他使用0.
	 * @param bitMap 需要发送打印的位图
	 * @return 命令是否发送成功
	 *         {0x1b, 0x2a, m, nL, nH}命令需要紧接着发送打印的位图数据块
	 */
	public boolean esc_bitmap_mode(int m, Bitmap bitMap) {
		// Only modes 1, 32 and 33 are kept; any other m, including 2 or -1, becomes 0.
		if( !(m==1 || m==32 || m==33) ) m = 0;

		int width = bitMap.getWidth();
		int height = bitMap.getHeight();

		List<Bitmap> bitMaps = new ArrayList<>();
		// Tall images are cut into slices of 240 rows; 240 is a multiple of both 8 and 24, so
		// every slice but the last starts on a whole 8-dot or 24-dot band.
		int maxBmpHeight = 8 * 30; //必须是8的倍数
		if (height > maxBmpHeight){
			int startY = 0;
			while (startY < height){
				// The last slice takes only the rows left: a 500-row image becomes slices of 240,
				// 240 and 20 rows.
				int bmpH = (startY+maxBmpHeight) <= height ? maxBmpHeight : height-startY;
				// Each slice is a width x bmpH sub-region starting at row startY of the source
				// bitmap.
				bitMaps.add(Bitmap.createBitmap(bitMap, 0, startY, width, bmpH));
				startY += maxBmpHeight;
			}
		}else {
			bitMaps.add(bitMap);
		}

		for(Bitmap bmp:bitMaps){
			// Slices are sent in order and the first one that fails ends the job with false;
			// slices already sent stay printed.
			if(!_esc_bitmap_mode(m, bmp))
				return false;
		}

		return true;
	}

	public boolean _esc_bitmap_mode(int m, Bitmap bitMap) {
		if( !(m==1 || m==32 || m==33) ) m = 0;

		int width = bitMap.getWidth();
		int height = bitMap.getHeight();
		List<Bitmap> bitMaps = new ArrayList<>();
		int maxBmpHeight = 8 * 30; //必须是8的倍数
		if (height > maxBmpHeight){
			int startY = 0;
			while (startY >= bitMap.getHeight()){
				bitMaps.add(Bitmap.createBitmap(bitMap, 0, startY, width, maxBmpHeight));
				startY += maxBmpHeight;
			}
		}else {
			bitMaps.add(bitMap);
		}

		// Modes 0 and 1 encode 8-dot bands: nL is the number of 8-row bands, e.g. height 20 gives
		// (19)/8+1 = 3 bands.
		if (m == 0 || m == 1) {// 8点
			int nL = (height - 1) / 8 + 1;
			byte[] bitImage = new byte[nL * width];
			boolean black;
			// 读取图像的像素,用于位图编码
			int[] pixels = new int[width * height];
			bitMap.getPixels(pixels, 0, width, 0, 0, width, height);
			int pixel, k, j, i, gray;
			for (int y = 0; y < bitMap.getHeight(); y++) {
				for (int x = 0; x < width; x++) {
					int aGray = 0;
					pixel = pixels[width * y + x];
					i = (pixel >> 16) & 0xFF; // 取RGB-红色
					j = (pixel >> 8) & 0xFF; // 取RGB-绿色
					k = pixel & 0xFF; // 取RGB-蓝色
					aGray = (pixel >> 24) & 0xFF; // 取RGB-透明度
					if (aGray > 0) {
						//根据YUV颜色空间RGB处理
						gray = (int) (i * 0.3 + j * 0.59 + k * 0.11);
						// Here a gray of exactly 180 counts as white, while esc_raster_image
						// treats 180 as black.
						black = gray < 180;
					} else {
						black = false;
					}
					if (black) {
						// Each band stores one byte per column at band*width + x; row y%8 within
						// the band maps to bit 128 >> (y%8), so the top row of a band is the high
						// bit, e.g. y=10, x=4 sets 0x20 in byte width+4.
						bitImage[y / 8 * width + x] |= 128 >> (y % 8);
					}
				}
			}
			byte[] sEsc1bCmd = {};
			if (!mAPI.writeBuffer(sEsc1bCmd, 0, 3))
				return false;

			// Each band is sent as ESC * m followed by the width as low and high bytes (width 300
			// gives 44 and 1), then the band's width column bytes.
			for (int pos = 0; pos < nL; pos++) {
				byte[] cmd = { 0x1B, 0x2A, (byte) m, (byte) (width % 256),
						(byte) (width / 256) };

				sEsc1bCmd = cmd;
				if (!mAPI.writeBuffer(sEsc1bCmd, 0, sEsc1bCmd.length))
					return false;

				// Copies band pos, bytes pos*width up to pos*width+width-1, out of bitImage.
				sEsc1bCmd = new byte[width];
				for (int n = 0; n < width; n++){
					sEsc1bCmd[n] = bitImage[pos * width + n];
				}

				if(!mAPI.writeBuffer(sEsc1bCmd, 0, sEsc1bCmd.length))
					return false;
				sEsc1bCmd = new byte[] {};
				if (!mAPI.writeBuffer(sEsc1bCmd, 0, 2))
					return false;
			}
		} else {// 24点
			// 24-dot modes pack three bytes per column, so the 8-row band count is rounded up to a
			// multiple of 3: height 20 gives nL 3, height 30 gives 4 rounded to 6.
			int nL = (height - 1) / 8 + 1;
			if (nL % 3 != 0) { // 高度必须能被3整除
				nL += 3 - (nL % 3);
			}
			// nL*width bytes, that is 3*width bytes for every 24-row band.
			byte[] bitImage = new byte[nL * width];
			boolean black;
			// 读取图像的像素,用于位图编码
			int[] pixels = new int[width * height];
			bitMap.getPixels(pixels, 0, width, 0, 0, width, height);
			int pixel, k, j, i, gray;
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					int aGray = 0;
					pixel = pixels[width * y + x];
					i = (pixel >> 16) & 0xFF; // 取RGB-红色
					j = (pixel >> 8) & 0xFF; // 取RGB-绿色
					k = pixel & 0xFF; // 取RGB-蓝色
					aGray = (pixel >> 24) & 0xFF; // 取RGB-透明度
					if (aGray > 0) {
						//根据YUV颜色空间RGB处理
						gray = (int) (i * 0.3 + j * 0.59 + k * 0.11);
						black = gray < 180;
					} else {
						black = false;
					}

					if (black) {
						// Band y/24 starts at width*3*(y/24); column x takes bytes x*3 to x*3+2,
						// and (y%24)/8 picks which of the three. Example: width 100, x=5, y=13
						// gives byte 15+1 = 16 and bit 128 >> 5 = 0x04.
						int l = width * 3 * (y / 24) + (x * 3 + (y % 24) / 8);
						// The bound check keeps every set bit inside bitImage.
						if (l < bitImage.length) {
							bitImage[l] |= 128 >> (y % 8);
						}
					}
				}
			}

			byte[] sEsc1bCmd = {};
			if (!mAPI.writeBuffer(sEsc1bCmd, 0, 3))
				return false;

			// Because nL is a multiple of 3, (nL-1)/3+1 equals nL/3, the number of 24-row bands,
			// e.g. 2 for nL 6.
			for (int pos = 0; pos < (nL - 1) / 3 + 1; pos++) {
				byte[] cmd = { 0x1B, (byte) 0x2A, (byte) m,
						(byte) (width % 256), (byte) (width / 256) };
				sEsc1bCmd = cmd;
				if (!mAPI.writeBuffer(sEsc1bCmd, 0, sEsc1bCmd.length))
					return false;

				// Each 24-dot band sends 3*width bytes, copied from offset pos*width*3.
				sEsc1bCmd = new byte[3 * width];
				for (int n = 0; n < 3 * width; n++)
					sEsc1bCmd[n] = bitImage[pos * width * 3 + n];

				if(!mAPI.writeBuffer(sEsc1bCmd,0, sEsc1bCmd.length))
					return false;
				sEsc1bCmd = new byte[] {};
				if (!mAPI.writeBuffer(sEsc1bCmd,0, 2))
					return false;
			}
		}

		return true;
	}

	/*****************************************************************
	 * @brief 设置默认行高. 设置默认行间距（设置2点行距）
	 * @return 命令是否设置成功
	 *****************************************************************/
	public boolean esc_default_line_height() {
		byte[] buffer = { 0x1b, 0x32 };
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置行高. 设置行间距
	 * @return 命令是否发送行高设置命令成功
	 * @param rowHigh
	 *          行高=行高*(1/203)英寸
	 *****************************************************************/
	public boolean esc_line_height(int rowHigh) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1b;
		buffer[1] = 0x33;

		// The row height is clamped to one byte: -1 sends 0 and 400 sends 0xFF.
		if (rowHigh < 0) {
			buffer[2] = 0;
		} else if (rowHigh > 255) {
            buffer[2] = (byte)0xFF;
		} else {
            buffer[2] = (byte)rowHigh;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/**
	 * @brief 水平定位Tab
	 * @param tab 水平定位位置,必须递增,超过32个时只取前32个
	 * @return 命令是否发送成功
	 */
	public boolean esc_horizontal_tab_position(int[] tab) {
		byte[] head = new byte[] {0x1B, 0x44}; //设置水平定位
		byte[] setPosCmd;
		// More than 32 positions are cut to the first 32.
		if (tab.length > 32) {
			int[] tmpTabAry = Arrays.copyOfRange(tab, 0, 32);
			setPosCmd = new byte[32];
			// Each position is cast to byte, keeping only its low 8 bits, so 300 is sent as 44
			// even though the ordering check compares the full ints.
			setPosCmd[0] = (byte) tmpTabAry[0];
			for (int i = 1; i < tmpTabAry.length; i++){
				// Positions must rise strictly; any equal or falling pair returns false before
				// anything is written.
				if (tmpTabAry[i] <= tmpTabAry[i - 1])
					return false;
				setPosCmd[i] = (byte) tmpTabAry[i];
			}

			// The connection is checked only after the positions are validated, so bad input
			// returns false even on a live link.
			if (!mAPI.isConnected()) {
				return false;
			}

			if(!mAPI.writeBuffer(head, 0, head.length)){
				return false;
			}
			if(!mAPI.writeBuffer(setPosCmd, 0, 32)){
				return false;
			}
		} else {
			// A null array throws NullPointerException at tab.length and an empty one throws
			// ArrayIndexOutOfBoundsException at tab[0].
			setPosCmd = new byte[tab.length];
			setPosCmd[0] = (byte) tab[0];
			for (int i = 1; i < tab.length; i++){
				if(tab[i] <= tab[i-1]) return false;
				setPosCmd[i] =  (byte) tab[i];
			}

			if (!mAPI.isConnected()) {
				return false;
			}
			if(!mAPI.writeBuffer(head, 0, head.length)){
				return false;
			}
			if(!mAPI.writeBuffer(setPosCmd, 0, setPosCmd.length)){
				return false;
			}

			byte[] cmdend = {};
			if(!mAPI.writeBuffer(cmdend, 0, 1)){
				return false;
			}
		}
		return true;
	}

	/*****************************************************************
	 * @brief 纸张出纸. 使打印缓冲区中的内容走纸n 个单位，最大的走纸距离为255个单位(默认情况下1
	 *        个单位是1/203 英寸). 执行此命令后将自动进入单行模式
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_print_formfeed(int n) {
		byte[] buffer = { 0x1B, 0x4A, 0 };
		// ESC J n feeds n units, clamped to one byte: -3 sends 0 and 500 sends 0xFF.
		if (n < 0)
			buffer[2] = 0;
		else if (n > 255)
            buffer[2] = (byte)0xFF;
		else
            buffer[2] = (byte)n;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置指定的字体. 选择两种的字体(标准ASCII 码字符集的两种字体:
	 *        有37 列或50 行，31 列或42 行)
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_font(int select) {
		byte[] buffer = new byte[3];

		buffer[0] = 0x1B;
		buffer[1] = 0x4D;
		// Integers 1-3 and characters '1'-'3' both select fonts 1-3; anything else, such as 4 or
		// '0', sends 0.
		if ((select == 1) || (select == '1')) {
			buffer[2] = 1;// Font B
		} else if ((select == 2) || (select == '2')) {
			buffer[2] = 2;
		} else if ((select == 3) || (select == '3')) {
			buffer[2] = 3;
		} else {
			buffer[2] = 0;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, 3);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置国家字符集. 使用此命令可以对欧洲国家所使用的128 个字符进行选择
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_national_character_set(int set) {
		byte[] buf = new byte[3];
		buf[0] = 0x1B;
		buf[1] = 0x52;

		// Only 1 to 13 are sent as given; every other value, negative ones included, sends 0.
		if (set == 1)
			buf[2] = 1;
		else if (set == 2)
			buf[2] = 2;
		else if (set == 3)
			buf[2] = 3;
		else if (set == 4)
			buf[2] = 4;
		else if (set == 5)
			buf[2] = 5;
		else if (set == 6)
			buf[2] = 6;
		else if (set == 7)
			buf[2] = 7;
		else if (set == 8)
			buf[2] = 8;
		else if (set == 9)
			buf[2] = 9;
		else if (set == 10)
			buf[2] = 10;
		else if (set == 11)
			buf[2] = 11;
		else if (set == 12)
			buf[2] = 12;
		else if (set == 13)
			buf[2] = 13;
		else
			buf[2] = 0;
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buf, 0, buf.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置字符旋转打印. 字符逆时针旋转 90o 的方式打印或取消旋转打印
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_rotate(int select) {
		byte[] buf = new byte[3];
		buf[0] = 0x1B;
		buf[1] = 0x56;

		// Accepts 1-3 or '1'-'3'; any other value sends 0, which the doc comment above describes
		// as cancelling rotation.
		if ((select == 1) || (select == '1')) {
			buf[2] = 1;
		} else if ((select == 2) || (select == '2')) {
			buf[2] = 2;
		} else if ((select == 3) || (select == '3')) {
			buf[2] = 3;
		} else {
			buf[2] = 0;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buf, 0, buf.length);
		}
		return false;
	}

	/*****************************************************************
	 * @param x 如果此坐标大于当前设置的打印对齐后回车.
	 * @param y 如果此坐标小于当前设置的打印区域高度则回车到下一行的同一列位置.
	 *****************************************************************/
	public boolean esc_relative_print_position(int x, int y) {
		byte[] buf = new byte[4];
		buf[0] = 0x1B;
		buf[1] = 0x5C;

		// Each coordinate is clamped to 0..255, unlike esc_absolute_print_position, which replaces
		// an out-of-range byte with 0; here 300 sends 0xFF.
		if (x < 0)
			buf[2] = 0;
		else if (x > 255)
            buf[2] = (byte)0xFF;
		else
            buf[2] = (byte)x;

		if (y < 0)
			buf[3] = 0;
		else if (y > 255)
            buf[3] = (byte)0xFF;
		else
            buf[3] = (byte)y;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buf, 0, buf.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置对齐方式. 命令配置打印的对齐方式
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_align(int select) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1B;
		buffer[1] = 0x61;

		// 1 or '1' centres and 2 or '2' aligns right; every other value aligns left.
		if ((select == 1) || (select == '1')) // align center
		{
			buffer[2] = 1;
		} else if ((select == 2) || (select == '2')) // align right
		{
			buffer[2] = 2;
		} else
			buffer[2] = 0; // align left-justified

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 输出并走纸. 打印缓冲区中的内容并向后走纸若干行
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_print_formfeed_row(int n) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1B;
		buffer[1] = 0x64;

		// The line count is clamped to one byte: -1 sends 0 and 300 sends 0xFF.
		if (n < 0)
			buffer[2] = 0;
		else if (n > 255)
            buffer[2] = (byte)0xFF;
		else
            buffer[2] = (byte) (n);

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 选择代码页. 选择指定代码页
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_character_code_page(int select) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1B;
		buffer[1] = 0x74;

		// Only the listed pages pass through unchanged: 1-24, 30, 40-43, 50 and 252-255; anything
		// else, such as 25 or 100, sends page 0.
		if ((select == 1))
			buffer[2] = 1;
		else if ((select == 2))
			buffer[2] = 2;
		else if ((select == 3))
			buffer[2] = 3;
		else if ((select == 4))
			buffer[2] = 4;
		else if ((select == 5))
			buffer[2] = 5;
		else if ((select == 6))
			buffer[2] = 6;
		else if ((select == 7))
			buffer[2] = 7;
		else if ((select == 8))
			buffer[2] = 8;
		else if ((select == 9))
			buffer[2] = 9;
		else if ((select == 10)) // A'
			buffer[2] = 10;
		else if ((select == 11)) // B'
			buffer[2] = 11;
		else if ((select == 12)) // C'
			buffer[2] = 12;
		else if ((select == 13)) // D'
			buffer[2] = 13;
		else if ((select == 14)) // E'
			buffer[2] = 14;
		else if ((select == 15)) // F'
			buffer[2] = 15;
		else if ((select == 16)) // G'
			buffer[2] = 16;
		else if ((select == 17)) // H'
			buffer[2] = 17;
		else if ((select == 18)) // I'
			buffer[2] = 18;
		else if ((select == 19)) // J'
			buffer[2] = 19;
		else if ((select == 20)) // K'
			buffer[2] = 20;
		else if ((select == 21)) // L'
			buffer[2] = 21;
		else if ((select == 22)) // M'
			buffer[2] = 22;
		else if ((select == 23)) // N'
			buffer[2] = 23;
		else if ((select == 24)) // O'
			buffer[2] = 24;

		else if ((select == 30)) // X'
			buffer[2] = 30;

		else if ((select == 40)) // g
			buffer[2] = 40;
		else if ((select == 41)) // h
			buffer[2] = 41;
		else if ((select == 42)) // i
			buffer[2] = 42;
		else if ((select == 43)) // j
			buffer[2] = 43;

		else if ((select == 50)) // p'
			buffer[2] = 50;

		else if ((select == 255))
            buffer[2] = (byte)0xFF;
		else if ((select == 254))
            buffer[2] = (byte)0xFE;
		else if((select == 253))
            buffer[2] = (byte)0xFD;
		else if((select == 252))
            buffer[2] = (byte)0xFC;
		else
			buffer[2] = 0;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * 命令操作将用1B 4D 命令选择的字体，设置放大1-8 倍(默认为正常的1 倍大小，
	 * 最大为8 倍)
	 *
	 * @param select 输出放大系数, range: 0x00 - 0x07,<br>
	 *          高4 位表示字高放大倍数: 0000(默认字高,即1 倍字高),0001(2 倍字高),0010
	 *          (3 倍字高),0011(4 倍字高),<br>
	 *          低4 位表示字宽放大倍数: 0000(默认字宽,即1 倍字宽),0001(2 倍字宽),0010
	 *          (3 倍字宽),0011(4 倍字宽)<br>
	 *****************************************************************/
	public boolean esc_character_size(int select) {
		select = select - 1;
		byte[] buffer = {};
		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, 3);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 自定义位图. 定义一幅位图并存储
	 * @param width
	 *          存储的位图宽度位数(最大为255 点)
	 * @param height
	 *          存储的位图高度位数(以8 的倍数设置，最大为48 点)
	 * @return 命令是否发送成功
	 *****************************************************************/
	public boolean esc_define_print_download_bitmap(int width, int height,
			byte[] bitArr, int mode) {
		// Width must be 1-255 and height 1-48, and their product at most 1536, so width 40 with
		// height 48 (1920) is refused.
		if (width < 1 || width > 255)
			return false;
		if (height < 1 || height > 48)
			return false;
		if (width * height > 1536)
			return false;

		// The data must be exactly width*height*8 bytes; width 10 and height 5 need 400 bytes.
		if (bitArr.length != width * height * 8)
			return false;

		byte[] buffer = new byte[4];
		buffer[0] = 0x1D;
		buffer[1] = 0x2A;
		// width and height are already in range, so masking with 0xFF keeps their values.
		buffer[2] = (byte) (width & 0xFF);
		buffer[3] = (byte) (height & 0xFF);

		byte[] bmpBuffer = new byte[bitArr.length];
		for (int i = 0; i < bitArr.length; i++) {
			bmpBuffer[i] = bitArr[i];
		}

		// Only the header write checks the connection; the data write and the following GS / print
		// command rely on writeBuffer's result alone.
		if (mAPI.isConnected()) {
			if(!mAPI.writeBuffer(buffer, 0, buffer.length))
				return false;
		} else {
			return false;
		}

		if(!mAPI.writeBuffer(bmpBuffer, 0, bmpBuffer.length))
			return false;

		buffer = new byte[3];
		buffer[0] = 0x1D;
		buffer[1] = 0x2F;

		// The print mode accepts 1-3 or '1'-'3'; anything else sends 0.
		if ((mode == 1) || (mode == '1'))
			buffer[2] = 1;
		else if ((mode == 2) || (mode == '2'))
			buffer[2] = 2;
		else if ((mode == 3) || (mode == '3'))
			buffer[2] = 3;
		else
			buffer[2] = 0;

		return mAPI.writeBuffer(buffer, 0, buffer.length);
	}

	/*****************************************************************
	 * @brief 设置字符反显. 选择字符反显或取消反显
	 * @return 命令是否发送字符反显设置命令成功
	 *****************************************************************/
	public boolean esc_black_white_reverse(boolean set) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1D;
		buffer[1] = 0x42;

		// set true sends 1 and false sends 0.
		if (!set)
			buffer[2] = 0;
		else if (set)
			buffer[2] = 1;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置左边界. 设置打印区域左边界
	 * @param nL
	 *          左边界的单位数低字节
	 * @param nH
	 *          左边界的单位数高字节
	 * @return 命令设置左边界是否成功
	 *****************************************************************/
	public boolean esc_left_margin(int nL, int nH) {
		byte[] buffer = new byte[4];
		buffer[0] = 0x1D;
		buffer[1] = 0x4C;

		// If either byte is out of 0..255 both are sent as 0, so (10, 300) gives a margin of 0
		// rather than 10; otherwise the margin is nL + 256*nH.
		if ((nL < 0) || (nL > 255) || (nH < 0) || (nH > 255)) {
			buffer[2] = 0;
			buffer[3] = 0;
		} else {
            buffer[2] = (byte) nL;
            buffer[3] = (byte) nH;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置移动单位. 设置打印的移动步长
	 * @param nL
	 *          横向移动步长
	 * @param nH
	 *          纵向移动步长
	 * @return 命令设置移动单位是否成功
	 *****************************************************************/
	public boolean esc_move_unit(int nL, int nH) {
		byte[] buffer = new byte[4];
		buffer[0] = 0x1D;
		buffer[1] = 0x50;

		// Same rule as esc_left_margin: one bad value zeroes both, so (5, -1) sends 0, 0.
		if ((nL < 0) || (nL > 255) || (nH < 0) || (nH > 255)) {
			buffer[2] = 0;
			buffer[3] = 0;
		} else{
            buffer[2] = (byte) nL;
            buffer[3] = (byte) nH;
		}

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置汉字模式. 进入/退出汉字模式
	 * @return 命令是否设置汉字模式成功
	 *****************************************************************/
	public boolean esc_chinese_mode(boolean set) {
		byte[] buffer = new byte[2];
		buffer[0] = 0x1C;

		// FS & enters the mode and FS . leaves it.
		if (!set)
			buffer[1] = 0x2E;
		else
			buffer[1] = 0x26;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 设置汉字模式. 汉字模式设置
	 * @return 命令是否发送汉字模式模式设置命令成功
	 *****************************************************************/
	public boolean esc_chinese_character_mode(int set) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1C;
		buffer[1] = 0x21;

		// Only 0, 4, 8, 12, 0x80, 0x84, 0x88 and 0x8C are sent; any other value leaves buffer[2]
		// at 0 from array creation, so 5 sends 0.
		if (set == 0)
			buffer[2] = 0;
		else if (set == 4)
			buffer[2] = 4;
		else if (set == 8)
			buffer[2] = 8;
		else if (set == 12)
			buffer[2] = 12;
		else if (set == 0x84)
			buffer[2] = (byte)0x84;
		else if (set == 0x88)
			buffer[2] = (byte)0x88;
		else if (set == 0x8C)
			buffer[2] = (byte)0x8C;
		else if (set == 0x80)
            buffer[2] = (byte)0x80;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 汉字下划线. 选择汉字下划线模式
	 * @return 命令是否设置汉字下划线成功
	 *****************************************************************/
	public boolean esc_chinese_character_underline_mode(int mode) {
		byte[] buffer = new byte[3];
		buffer[0] = 0x1C;
		buffer[1] = 0x2D;

		// 1 or '1' and 2 or '2' pass through; every other value sends 0.
		if ((mode == 1) || (mode == '1'))
			buffer[2] = 1;
		else if ((mode == 2) || (mode == '2'))
			buffer[2] = 2;
		else
			buffer[2] = 0;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/*****************************************************************
	 * @brief 位图字模定义. 定义自定义字库的汉字的24*24 字模位图
	 * @param compressedChinese
	 *          压缩的汉字(0xA1-0xFE)
	 * @param lattice
	 *          72字节的字模数据
	 * @return 命令是否发送汉字字模命令成功
	 *****************************************************************/
	public boolean esc_define_chinese_character(int compressedChinese, byte[] lattice) {
		// The code must be one byte in 0xA1-0xFE and the pattern exactly 72 bytes, which is 24x24
		// dots at 8 dots per byte.
		if ((compressedChinese < 0xA1) || (compressedChinese > 0xFE))
			return false;
		if (lattice.length != 72) {
			return false;
		}

		for (byte b : lattice) {
			if (((b & 0xFF) < 0x00) || ((b & 0xFF) > 255)) {
				return false;
			}
		}

		byte[] buffer = new byte[4];
		buffer[0] = 0x1C;
		buffer[1] = 0x32;
        // The third header byte is always 254 and the fourth is the character code, e.g. 0xA1.
        buffer[2] = (byte) 254;
        buffer[3] = (byte) compressedChinese;

		// The 4-byte header is written only when connected; the 72 pattern bytes follow in a
		// second write that does not recheck the connection.
		if (mAPI.isConnected()) {
			if(!mAPI.writeBuffer(buffer, 0, buffer.length))
				return false;
		} else {
			return false;
		}

		byte[] bmpBuffer = new byte[lattice.length];
		for (int i = 0; i < lattice.length; i++) {
			bmpBuffer[i] = lattice[i];
		}

		return mAPI.writeBuffer(bmpBuffer, 0, bmpBuffer.length);
	}

	/*****************************************************************
	 * @brief 设置汉字倍高倍宽. 选择汉字模式下的输出字体
	 * @return 命令是否成功设置汉字字体
	 *****************************************************************/
	public boolean esc_chinese_character_twice_height_width(boolean set) {

		byte[] buffer = new byte[3];
		buffer[0] = 0x1C;
		buffer[1] = 0x57;

		// true sends 1 and false sends 0.
		if (!set)
			buffer[2] = 0;
		else
			buffer[2] = 1;

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/**
	 * @brief 右黑标打印
	 * @return 命令是否发送成功
	 */
	public boolean esc_print_to_right_black_label() {
		// A single 0x0E byte.
		byte[] buffer = { (byte) 0x0E };

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/**
	 * @brief 左黑标打印
	 * @return 命令是否发送成功
	 */
	public boolean esc_print_to_label() {
		// The same GS FF bytes as esc_print_label.
		byte[] buffer = { 0x1D, 0x0C };

		if (mAPI.isConnected()) {
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}
		return false;
	}

	/**
	 * @brief 选择光栅位图模式打印
	 * @param m 模式 1-3 或 '1'-'3', 其他值按0处理
	 * @param bitMap 需要打印的位图, 非白色像素打印为黑点
	 * @return 命令是否发送成功
	 */
	public boolean esc_print_grating_bitmap(int m, Bitmap bitMap) {
		byte[] cmd = new byte[4+4];
		cmd[0] = 0x1D;
		cmd[1] = 0x76;
		cmd[2] = 0x30;
		// Header GS v 0 m followed by four size bytes; m accepts 1-3 or '1'-'3', anything else
		// sends 0.
		if ((m == 1) || (m == '1'))
			cmd[3] = 1;
		else if ((m == 2) || (m == '2'))
			cmd[3] = 2;
		else if ((m == 3) || (m == '3'))
			cmd[3] = 3;
		else
			cmd[3] = 0;

		Bitmap bmp = Bitmap.createBitmap(bitMap);

		// Bytes per row, rounded up: a 384-dot width gives 48 and a 385-dot width gives 49.
		int rowByLen = (bmp.getWidth() - 1) / 8 + 1;
		byte data[] = new byte[bmp.getHeight() * rowByLen];

		// 读取图像的像素,用于位图编码
		int[] pixels = new int[bmp.getWidth() * bmp.getHeight()];
		bmp.getPixels(pixels, 0, bmp.getWidth(), 0, 0, bmp.getWidth(), bmp.getHeight());

		for (int y = 0; y < bmp.getHeight(); y++) {
			for (int x = 0; x < bmp.getWidth(); x++) {
				int pixel = pixels[bmp.getWidth() * y + x];
				// Only an exactly opaque white pixel is left blank; every other pixel, transparent
				// 0x00000000 included, prints, unlike the threshold used by the other bitmap
				// methods.
				if (pixel != 0xFFFFFFFF) // 非纯白像素视为黑点
				{
					// Pixel x sets bit 128 >> (x%8) in byte x/8 of its row, high bit first.
					data[rowByLen * y + (x / 8)] |= 128 >> (x % 8);
				}
			}
		}

		// Width goes out in bytes and height in dots, each as low and high byte: a 384x600 image
		// gives 48, 0, 88, 2.
		cmd[4] = (byte) (rowByLen % 256);
		cmd[5] = (byte) (rowByLen / 256);
		cmd[6] = (byte) (bmp.getHeight() % 256);
		cmd[7] = (byte) (bmp.getHeight() / 256);

		// The header and the whole image are two writes with no chunking, so the full
		// height*rowByLen bytes go in a single writeBuffer call.
		if (mAPI.isConnected()) {
			if(!mAPI.writeBuffer(cmd, 0, cmd.length))
				return false;
		} else {
			return false;
		}

		return mAPI.writeBuffer(data, 0, data.length);
	}

	/**
	 *
	 * @param n : HRI字符打印位置
	 * @param k : HRI字符字体
	 * @param m : 条形码模块宽度(1-3)
	 * @param h : 条形码高度(1-255)
	 * @param type : 条码类型, 取值0-7 或 'A'-'H'
	 * @param str : 打印出来的数据
	 * @return : 返回发送的设置是否成功
	 */
	public boolean esc_barcode_1d(int n, int k, int m, int h, int type, String str) {
		/*选择HRI字符打印位置*/
		byte[] hriCmd = {0x1D, 0x48, 0};
		// HRI position: 1 or '1' sends 1, 2 or '2' sends 2, anything else sends 0.
		if ((n == 1) || (n == '1')) //top row
		{
			hriCmd[2] = 1;
		} else if ((n == 2) || (n == '2')) //down row
		{
			hriCmd[2] = 2;
		} else
			hriCmd[2] = 0;
		// Each setting is sent and checked in turn; a failure part way leaves the settings already
		// written active on the printer.
		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(hriCmd, 0, 3))
				return false;
		} else {
			return false;
		}

		/*选择HRI字符字体*/
		byte[] hriCmd1 = {0x1D, 0x66, 0};
		// HRI font: 1 or '1' sends 1, anything else 0.
		if ((k == 1) || (k == '1')) {
			hriCmd1[2] = 1;
		} else
			hriCmd1[2] = 0;

		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(hriCmd1, 0, 3))
				return false;
		} else {
			return false;
		}

		/*设置条形码模块宽度*/
		byte[] hriCmd2 = {0x1D, 0x77, 0};
		// Module width 2 or 3 is kept; every other value, 0 and 4 included, becomes 1.
		if (m == 2) // 设置模块宽度为2点
		{
			hriCmd2[2] = 2;
		} else if (m == 3) // 设置模块宽度为3点
		{
			hriCmd2[2] = 3;
		} else
			hriCmd2[2] = 1; // 设置模块宽度为1点
		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(hriCmd2, 0, 3))
				return false;
		} else {
			return false;
		}

		/*设置条形码高度*/
		byte[] hriCmd3 = {0x1D, 0x68, 0};
		// Heights 1-255 are sent as given; 0, negative or larger values fall back to 0xA2 (162).
		if ((h > 0) && (h <= 255)){
            hriCmd3[2] = (byte)h;
        }else{
            hriCmd3[2] = (byte)0xA2;
        }

		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(hriCmd3, 0, 3))
				return false;
		} else {
			return false;
		}

		int intVal;
		// Barcode type accepts 0-7 or the letters 'A'-'H', so 'C' and 2 both give 2; any other
		// value sends 8.
		if ((type == 0) || (type == 'A'))
			intVal = 0;
		else if ((type == 1) || (type == 'B'))
			intVal = 1;
		else if ((type == 2) || (type == 'C'))
			intVal = 2;
		else if ((type == 3) || (type == 'D'))
			intVal = 3;
		else if ((type == 4) || (type == 'E'))
			intVal = 4;
		else if ((type == 5) || (type == 'F'))
			intVal = 5;
		else if ((type == 6) || (type == 'G'))
			intVal = 6;
		else if ((type == 7) || (type == 'H'))
			intVal = 7;
		else
			intVal = 8;

		byte bb = (byte) intVal;
		// GS k with the type byte; the data and a terminating zero byte follow in separate writes.
		byte[] paramArr = { 0x1D, 0x6B, bb};
		
		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(paramArr, 0, paramArr.length))
				return false;
		} else {
			return false;
		}

		byte[] bFull = { 0 };
		
		if (mAPI.isConnected()) {
			// The data is encoded with the platform default charset; a null str throws
			// NullPointerException here.
			if (!mAPI.writeBuffer(str.getBytes(), 0, str.getBytes().length))
				return false;
			if (!mAPI.writeBuffer(bFull, 0, bFull.length))
				return false;
		} else {
			return false;
		}

		return true;
	}
	/**
	 *
	 * @param n : 取值(1-4), 其他值不发送放大设置
	 * @param m : 条码参数1
	 * @param p : 条码参数2
	 * @param str : 打印出来的数据
	 * @return : 返回发送的设置是否成功
	 */
	public boolean esc_print_barcode_2d(int n, int m, int p, String str) {
		byte[] cmd = {};
		if (n == 1) { // 横向放大2倍,纵向放大1倍;
			cmd[2] = 1;
		} else if (n == 2) { // 横向,纵向放大都是1倍;
			cmd[2] = 2;
		} else if (n == 3) { // 横向放大2倍,纵向放大2倍
			cmd[2] = 3;
		} else if (n == 4) { // 横向,纵向都放大都是3倍
			cmd[2] = 4;
		} else{
			// Values other than 1-4 become 0, and the n>0 test below then skips the magnification
			// write.
			n = 0;
        }

		if (mAPI.isConnected()) {
			if (n>0 && !mAPI.writeBuffer(cmd, 0, 3)) {
				return false;
			}
		}else {
			return false;
		}

		// m and p are cast to byte, keeping only their low 8 bits, so 300 is sent as 44.
		byte nLHB = (byte) m;

		byte nLHC = (byte) p;

		// GS k 0x20 with the two parameter bytes, then the data, then a zero byte.
		byte[] xyArr = { 0x1D, 0x6B, 0x20, nLHB, nLHC};

		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(xyArr, 0, xyArr.length))
				return false;
		} else {
			return false;
		}
		
		if (mAPI.isConnected()) {
			if (!mAPI.writeBuffer(str.getBytes(), 0, str.getBytes().length))
				return false;
		} else {
			return false;
		}

		byte[] byteFR = { 0 };
		// The final zero byte is written without rechecking the connection, and its result is the
		// method's result.
		return mAPI.writeBuffer(byteFR, 0, byteFR.length);

	}

    /**
     * 2d 条码打印
     * @param type 条码类型 1-3, 其他值按4处理
     * @param str 打印出来的数据
     * @return 命令是否发送成功
     */
	public boolean esc_print_barcode_2d(int type, String str) {
		byte[] cmd = {};
		if( type == 1) //'1'//QR Code
            cmd[2] = (byte) 0x01;
		else if(type == 2) //'2' //PDF417
            cmd[2] = (byte) 0x02;
		else if(type == 3) //'3' //Reserved
            cmd[2] = (byte) 0x03;
		else  //'0','4'  //DATAMATRX
            cmd[2] = (byte) 0x04;

		if (mAPI.isConnected()) {
			if ( !mAPI.writeBuffer(cmd, 0, 3)){
				return false;
			}
		}else {
			return false;
		}

        byte[] cmd2 = {};
		if (mAPI.isConnected()) {
            if (!mAPI.writeBuffer(cmd2, 0, 5))
                return false;
		} else{
			return false;
        }

		// The data in the platform default charset follows the two setup writes; a null str throws
		// NullPointerException here.
		if (mAPI.isConnected()) {
			if( !mAPI.writeBuffer(str.getBytes(), 0, str.getBytes().length))
				return false;
		}else {
			return false;
		}

		byte[] byteFR = { 0 };

		// The terminating zero byte decides the result and is written without a connection check.
		return mAPI.writeBuffer(byteFR, 0, byteFR.length);
	}

    /**
     * 绘制直线,虚线打印
     *
     * @param segments (startx,endx) (startx, endx) ...
     * @return 命令是否发送成功
     */
    public boolean esc_print_line_segments(int ...segments){
        // Values are read as (start, end) pairs; fewer than two values returns false, and an odd
        // trailing value is ignored because only segments.length/2 pairs are read.
        if(segments == null || segments.length < 2)
            return false;

        List<Integer> countAry = new ArrayList<>();
        for(int ii=0; ii<segments.length/2; ii++){
            int startPos = segments[ii * 2];
            int endPos = segments[ii * 2 + 1];
            // A pair with end before start, or any coordinate above 243, is logged and skipped
            // while the rest are still sent; negative coordinates are not rejected here.
            if (endPos < startPos || startPos > 243 || endPos > 243){
                JXLog.e(TAG,"The startX is greater than the endX or the x-coordinate has exceeded its maximum value 243, where the startX index is "+ (ii * 2));
                continue;
            }
            // At most 8 pairs (16 values) are kept; the loop stops when a 9th valid pair is
            // reached.
            if(countAry.size() >= 16){
                JXLog.e(TAG, "the max segment count is 8");
                break;
            }
            countAry.add(startPos);
            countAry.add(endPos);
        }

        // If every pair was skipped nothing is sent and the method reports success.
        if(countAry.isEmpty())
            return true;

        // Each coordinate takes two bytes after the 3-byte header, so one segment (10, 100) gives
        // 1D 27 01 0A 00 64 00.
        byte[] buffer = new byte[3 + countAry.size() * 2];
        buffer[0] = 0x1D;
        buffer[1] = 0x27;
        buffer[2] = (byte) (countAry.size()/2); // 线段数量

        for(int i=0; i<countAry.size(); i++){
        	// Coordinate i goes at 3+2i as its low byte and 4+2i as its high byte, little-endian.
        	buffer[i * 2 + 3] = (byte) (countAry.get(i) & 0xFF);//less 8 bit
        	buffer[i * 2 + 4] = (byte) ((countAry.get(i) >> 8) & 0xFF);//bits 8-15
        }

        // The connection is checked only after the buffer is built.
        if(mAPI.isConnected()){
			return mAPI.writeBuffer(buffer, 0, buffer.length);
		}

        return false;
    }
}
