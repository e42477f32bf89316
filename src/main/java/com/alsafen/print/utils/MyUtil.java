/*
 * Static helpers for a label-printing app. The central one, readStyle, walks a label template XML
 * file with a pull parser and turns each element block into a ViewParmasBean added to one
 * PrintStyleBean. It uses getFontStyle to split style flags, getTag to stamp elements, and
 * stringtoBitmap with ImageUtil.saveImage to turn embedded image text into saved files. The other
 * methods are independent helpers: price text trimming, asset text reading, connectivity and URL
 * checks, a decimal-place check, click debouncing, timestamp formatting and Bitmap/Base64
 * conversion. No state is shared between calls.
 */
package com.alsafen.print.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;

import com.alsafen.print.utils.ImageUtil;
import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.sdk.Base.PrintConstants;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public class MyUtil {
	/**
	 * 去除金额末尾多余的零
	 * @param price
	 * @return
	 */
	public static  String setPrice(String price){
		// The guard matters because without a dot the regex would strip real zeros, turning "100"
		// into "1". Examples: "12.500" becomes "12.5", and "12.00" becomes "12." and then "12".
		if (price.indexOf(".") > 0) {  
			// Although the quantifier is reluctant, the end anchor forces it to take every
			// trailing zero, so "2.500" loses both zeros.
			price = price.replaceAll("0+?$", "");//去掉后面无用的零
			price = price.replaceAll("[.]$", "");//如小数点后面全是零则去掉小数点  
	    }
		return price;
	}

	/**
	 * 解析文本标签模板的文件
	 * 
	 * @param filename
	 * @return
	 */
	public static PrintStyleBean readStyle(String filename,Context mContext) {
		// Parsed elements are appended to this list in document order.
		PrintStyleBean style = new PrintStyleBean();
		style.setTemplateContent(new ArrayList<ViewParmasBean>());
		// tempBean and cellbean hold the element and table cell currently being filled; they
		// persist across parser events, so child tags like x or content write into the block
		// opened before them.
		ViewParmasBean tempBean = new ViewParmasBean();
		CellBean cellbean=new CellBean();
		FileInputStream inStream;
		try {
			// A missing file or XML error is caught below, and the partly filled style is
			// returned.
			inStream = new FileInputStream(new File(filename));
			XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
			XmlPullParser pullParser = factory.newPullParser();
			pullParser.setInput(inStream, "utf-8");
			int event = pullParser.getEventType();// 产生第一个事件
			while (event != XmlPullParser.END_DOCUMENT) {
				// getName is null for text events, but name is only compared inside the START_TAG
				// and END_TAG branches.
				String name =pullParser.getName();
				switch (event) {
				case XmlPullParser.START_TAG:
					if (name.equals("labelWidth")) {// 获取标签宽度
						String labelWidth = pullParser.nextText();
						// Width is set only when the text parses as a double, and intValue
						// truncates the fraction: "40.8" gives 40.
						if (com.solnevo.base.utils.MyUtil.isDouble(labelWidth))
							style.setWidth(Double.valueOf(labelWidth).intValue());
					} else if (name.equals("labelHeight")) {// 获取标签高度
						String labelHeight = pullParser.nextText();
						if (com.solnevo.base.utils.MyUtil.isDouble(labelHeight))
							style.setHeight(Double.valueOf(labelHeight).intValue());
					} else if (name.equals("templateNum")) {// 模板序号
						style.setTemplateNum(pullParser.nextText());
					} else if (name.equals("labelName")) {// 获取模板名称
						style.setTemplateName(pullParser.nextText());
					} else if (name.equals("tailDirection")) {// 获取标签排列方式
						String direction = pullParser.nextText();
						if (com.solnevo.base.utils.MyUtil.isInteger(direction))
							style.setDirection(Integer.valueOf(direction));
					} else if (name.equals("background")){//设置背景图
						// The text is split on five asterisks, and the second part is decoded as
						// Base64 image data and saved as a timestamped jpg. With fewer than two
						// parts, no background is set.
						String [] imgs=pullParser.nextText().split("\\*\\*\\*\\*\\*");
						if(imgs!=null&imgs.length>1){
							style.setBackgroundPhoto(ImageUtil.saveImage("template" + System.currentTimeMillis() + ".jpg",stringtoBitmap(imgs[1]),mContext));
						}
					} else if (name.equals("Logo")) {// 图片元素
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.IMAGETYPE);// 设置元素类型
					} else if (name.equals("Text")) {
						// A Text tag nested inside a Table starts a new table cell rather than a
						// new element, so the following content and font tags go to that cell.
						if(tempBean!=null&&tempBean.getViewType()==PrintConstants.SHEETTYPE){//表格ITEM
							cellbean=new CellBean();
						}else{
							tempBean = new ViewParmasBean();
							tempBean.setViewType(PrintConstants.TEXTTYPE);
						}	
					} else if (name.equals("Barcode")) {
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.QETYPE1);
					} else if (name.equals("Qrcode")) {
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.QETYPE2);
					} else if (name.equals("Image")) {
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.IMAGETYPE);
					} else if (name.equals("Rectangle")) {
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.SHAPETYPE);
					} else if (name.equals("Line")) {
						tempBean=new ViewParmasBean();
						tempBean.setViewType(PrintConstants.LINETYPE);
					}else if (name.equals("Table")) {
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.SHEETTYPE);
					}else if (name.equals("Time")) {//生产日期
						tempBean = new ViewParmasBean();
						tempBean.setViewType(PrintConstants.TEXTTYPE);
					}else if (name.equals("x")||name.equals("x1")) {
						// x and x1 both set the start point. For Line elements, x2 and y2 are
						// later stored relative to it, so x1 and y1 must come first in the file.
						tempBean.setX(Float.valueOf(pullParser.nextText()));
					} else if (name.equals("y")||name.equals("y1")) {
						tempBean.setY(Float.valueOf(pullParser.nextText()));
					}	else if (name.equals("width")) {
						tempBean.setViewWidth(Double.valueOf(pullParser.nextText()).intValue());
					} else if (name.equals("height")) {
						tempBean.setViewHeight(Double.valueOf(pullParser.nextText()).intValue());
					} else if (name.equals("content")) {// 元素内容
						// Image and logo content uses the same five-asterisk format as the
						// background. If there is no second part, the content text stays unset.
						if (tempBean.getViewType() == PrintConstants.IMAGETYPE) {//logo
							String [] logos=pullParser.nextText().split("\\*\\*\\*\\*\\*");
							boolean jpeg=logos!=null;
							boolean base64=logos.length>1;
							if(jpeg&base64){
								tempBean.setContentText(ImageUtil.saveImage("template" + System.currentTimeMillis() + ".jpg",stringtoBitmap(logos[1]),mContext));
							}
						}else if(tempBean!=null&&tempBean.getViewType()==PrintConstants.SHEETTYPE){//表格ITEM
							cellbean.setContentText(pullParser.nextText());
						}else{
							String textValue= pullParser.nextText();
							tempBean.setContentText(textValue);
						}
					} else if (name.equals("fontName")) {//字体
						if (tempBean!=null&&tempBean.getViewType()==PrintConstants.SHEETTYPE){
							// The font name gets ".ttf" appended, so "Arial" is stored as
							// "Arial.ttf".
							cellbean.setFontFileName(pullParser.nextText() + ".ttf");
						}else{
							tempBean.setFontFileName(pullParser.nextText() + ".ttf");
						}
					} else if (name.equals("fontHeight")) {//文字大小
						if (tempBean!=null&&tempBean.getViewType()==PrintConstants.SHEETTYPE){
							cellbean.setFontSize(Float.valueOf(pullParser.nextText()));
						}else{
							tempBean.setFontSize(Float.valueOf(pullParser.nextText()));
						}
					} else if (name.equals("orientation")) {//旋转方向
						tempBean.setAngle(Float.valueOf(pullParser.nextText()));
					} else if (name.equals("contentType")) {//数据类型
						tempBean.setDataType(Integer.valueOf(pullParser.nextText()));
					} else if (name.equals("charSpace")) {//字间距
						tempBean.setWordBlank(Double.valueOf(pullParser.nextText()).intValue());
					} else if (name.equals("eccLevel")) {//二维码容错率
						tempBean.setLevel(Integer.valueOf(pullParser.nextText()));
					} else if (name.equals("type")) {//设置线型
						tempBean.setStype(Integer.valueOf(pullParser.nextText()));
						// Setting the line type resets the interval to 1, so a dashGap value only
						// survives if it appears after type.
						tempBean.setInterval(1);
					} else if (name.equals("lineWidth")) {//线宽
						tempBean.setBorderWidth(Float.valueOf(pullParser.nextText()));
					} else if (name.equals("x2")) {//直线设置延伸坐标
						// The width is the end coordinate minus the start, truncated: x1=10 and
						// x2=60.5 give 50.
						tempBean.setViewWidth((int) (Float.valueOf(pullParser.nextText())-tempBean.getX()));
					} else if (name.equals("y2")) {//直线设置延伸坐标
						tempBean.setViewHeight((int) (Float.valueOf(pullParser.nextText())-tempBean.getY()));
					} else if (name.equals("rows")) {//表格设置行
						tempBean.setRow(Integer.valueOf(pullParser.nextText()));
					} else if (name.equals("cols")) {//表格设置列
						tempBean.setCol(Integer.valueOf(pullParser.nextText()));
					} else if (name.equals("Cells")) {//表格ITEM集合
						tempBean.setCell(new ArrayList<CellBean>());
					} else if (name.equals("degreeLength")) {//生产日期——距离上次时间(天)
						tempBean.setStepVolume(Integer.valueOf(pullParser.nextText()));
					} else if (name.equals("dateFormat")) {//生产日期——格式设置
						tempBean.setDateFormat(pullParser.nextText());
					} else if (name.equals("timeFormat")) {//生产日期——格式设置
						// timeFormat shares the dateFormat setter, so whichever tag comes later
						// wins.
						tempBean.setDateFormat(pullParser.nextText());
					} else if (name.equals("dateOffset")) {//生产日期——前后偏移天数
						tempBean.setOffset(Integer.valueOf(pullParser.nextText()));
					} else if (name.equals("dashGap")) {//线性间隔
						tempBean.setInterval(Float.valueOf(pullParser.nextText()));
					} else if (name.equals("fontStyle")) {//文字粗体，斜体
						String style_value=pullParser.nextText();
						// The first two characters are dropped and the rest is read as hex. For
						// example, "0x05" gives 5, which getFontStyle splits into 1 and 4, meaning
						// bold plus underline.
						int styleInt=Integer.parseInt(style_value.substring(2,style_value.length()), 16);
						ArrayList<Integer> list=getFontStyle(styleInt);//获取key
						for (Integer integer :list) {
							if (tempBean!=null&&tempBean.getViewType()==PrintConstants.SHEETTYPE){
								if (integer==1){//粗体
									cellbean.setBold(true);
								}else if(integer==2){//斜体
									cellbean.setItasic(true);
								}else if (integer==4){//下划线
									cellbean.setUnderline(true);
								}
								else if (integer==8){//贯穿线
									cellbean.setDeleteline(true);
								}
							}else{
								if (integer==1){//粗体
									tempBean.setBold(true);
								}else if(integer==2){//斜体
									tempBean.setItalic(true);
								}else if (integer==4){//下划线
									tempBean.setUnderLine(true);
								}
								else if (integer==8){//贯穿线
									tempBean.setDeleteline(true);
								}
							}
						}
					}
					else if (name.equals("rowHeight")) {//行高
						String value=pullParser.nextText();
						// The values are comma separated, so "5,5.5" gives [5.0, 5.5]. A fresh
						// list replaces any earlier one.
						String [] temp= value.split(",");
						tempBean.setRowHeight(new ArrayList<Float>());
						for(int i=0;i<temp.length;i++){
							tempBean.getRowHeight().add(Float.valueOf(temp[i]));
						}
					}
					else if (name.equals("colWidth")) {//列宽
						String value=pullParser.nextText();
						String [] temp= value.split(",");
						tempBean.setColWidth(new ArrayList<Float>());
						for(int i=0;i<temp.length;i++){
							tempBean.getColWidth().add(Float.valueOf(temp[i]));
						}
					}
					break;
				case XmlPullParser.END_TAG:
					// A Logo is added without a tag, and tempBean is kept rather than cleared.
					if (name.equals("Logo")) {
						style.getTemplateContent().add(tempBean);
					}else if (name.equals("Barcode")||name.equals("Qrcode")||name.equals("Rectangle")
							||name.equals("Image")||name.equals("Line")||name.equals("Table")||name.equals("Time")) {
						// Every other element gets a fresh tag when it closes and is then
						// released, so stray child tags before the next opening tag would hit
						// null.
						tempBean.setViewTag(getTag());
						style.getTemplateContent().add(tempBean);
						tempBean = null;
					}else if (name.equals("Text")) {
						if(tempBean!=null&&tempBean.getViewType()==PrintConstants.SHEETTYPE){//表格ITEM
							// The cell goes into the list created by the Cells tag, so Cells must
							// appear before the table's Text tags.
							tempBean.getCell().add(cellbean);
							cellbean=null;
						}else{
							tempBean.setViewTag(getTag());
							style.getTemplateContent().add(tempBean);
							tempBean = null;
						}
					}
					break;
				}
				// The parser advances one event per pass until the end of the document.
				event = pullParser.next();
			}
		} catch (XmlPullParserException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return style;
	}

	/**
	 * 将字体样式值拆分为 1(粗体)、2(斜体)、4(下划线)、8(贯穿线) 的组合
	 * 
	 * @param ints 字体样式值
	 */
	public static  ArrayList<Integer> getFontStyle(int ints) {
		// Only these four bits are tested; higher bits are ignored. For example, 13 (binary 1101)
		// gives [1, 4, 8].
		int[] str = { 1, 2, 4, 8};
		int d = str.length;
		ArrayList<Integer> listOfKey= new ArrayList<Integer>();
		for (int i = 0; i < d; i++) {
			int num = str[i];
			if ((ints & num) != 0) {
				listOfKey.add(num);
			}
		}
		return listOfKey;
	}

	
	/**
	 * 生成随机数
	 * @return
	 */
	public static Long getTag(){
		// The tag is the current millisecond plus 0 to 999, so calls made close together can
		// produce equal tags.
		Double temp=Math.random()*1000;
		return System.currentTimeMillis()+temp.intValue();
	}
	
	/**
	 * 读取json文件
	 * @param context
	 * @param fileName
	 * @return
	 */
	public static String getJson(Context context,String fileName) {
		StringBuilder stringBuilder = new StringBuilder();
		try {
			AssetManager assetManager = context.getAssets();
			// The file is read from the app assets, not from a path.
			BufferedReader bf = new BufferedReader(new InputStreamReader(
					assetManager.open(fileName)));
			String line="";
			// Lines are concatenated without separators, so line breaks are lost. After an
			// IOException, whatever was read so far is returned, possibly empty.
			while ((line = bf.readLine()) != null) {
				stringBuilder.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return stringBuilder.toString();
	}
	
	/**
	 * 检测网络是否连接
	 * @param context
	 * @return
	 */
	public static  boolean isConnected(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = cm.getActiveNetworkInfo();
		// A null active network means no connection, so the result is false.
		return info != null && info.isConnected();
	}
	
	/**
	 * 输入的小数位数是否超过两位
	 * @param text
	 * @return true 超过两位小数
	 */
	public static boolean isBitPos(String text){
		int num=text.indexOf(".");
		int length=text.length();
		// For "3.141", num is 1 and length is 5, so bitPos is 3 and the result is true; "3.14"
		// gives 2 and false. Without a dot, num is -1 and bitPos equals the length, which is why
		// num is also checked.
		int bitPos=length-num-1;
		if(bitPos>2&&num!=-1){
			return true;
		}
		return false;
	}
	/*
	 * 判断地址是否能打开
	 * */
	public static boolean isUrl(String url){
		try {
			URL path = new URL(url);
			// openStream makes a real connection, so this blocks on network I/O. Any exception,
			// including a malformed URL, gives false.
			path.openStream();
		} catch (Exception e) {
			System.out.println("连接打不开!");
			return false;
		}
		return true;
		
	}
	 
	/**
	 * 两次点击时间的间隔 shakeClick
	 *
	 * @param view
	 * @param shakeClickTime 点击多长时间内只执行一次点击事件
	 */
	public static void shakeClick(final View view, long shakeClickTime) {
		// Clicks are disabled, and the view's message queue turns them back on after
		// shakeClickTime milliseconds. Repeat taps in that window are ignored.
		view.setClickable(false);
		view.postDelayed(new Runnable() {
			@Override
			public void run() {
				view.setClickable(true);
			}
		}, shakeClickTime);
	}
	/**
	 * 
	 * stampToDate/(将时间戳转化为时间) 
	 * @param timestamp
	 * @return
	 */
	public static String stampToDate(long timestamp){
		// The default locale and time zone are used, with minute precision: 0 formats as the epoch
		// in local time.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date date = new Date(timestamp);
		return sdf.format(date);
	}

	/**
	 * bitmap转base64
	 *
	 * @param bitmap
	 * @return
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		// A null bitmap returns null before any stream is created.
		if (bitmap == null) return null;
		try {
			baos = new ByteArrayOutputStream();
			// JPEG at quality 100 carries no alpha channel, so transparent pixels do not survive
			// the round trip.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.flush();
			baos.close();
			byte[] bitmapBytes = baos.toByteArray();
			// Base64.DEFAULT inserts line breaks in the output; stringtoBitmap decodes that same
			// flag.
			result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * base64转为bitmap
	 *
	 * @param base64Data
	 * @return
	 */
	public static Bitmap stringtoBitmap(String base64Data) {
		Bitmap bitmap = null;
		try {
			// Malformed Base64 throws and is caught, leaving the result null. decodeByteArray also
			// returns null when the bytes are not an image, so callers must handle null.
			byte[] bytes = Base64.decode(base64Data, Base64.DEFAULT);
			bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return bitmap;
	}
}
