/*
 * Static helpers for finding and managing app files on external storage. getDir picks a per-app
 * Media folder on Android Q and later, or DCIM/Camera before it, and creates it if absent.
 * getDownloadPath builds on getDir; isFileExists, isExistDir and delTransientDirectory resolve
 * names under it, each first requiring the storage state to be MEDIA_MOUNTED. The remaining
 * methods copy content between Uris, streams and files and delete trees recursively, and no state
 * is kept between calls.
 */
package com.alsafen.print.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class SDCardConstants {
	private static final String TAG = "SDCardConstants";

	public final static String TRANSCODE_SUFFIX = ".mp4_transcode";
	public final static String COMPOSE_SUFFIX = "-compose.mp4";
	public final static String CROP_SUFFIX = "-crop.mp4";

	/**
	 * Any exception while resolving the folder is reported as false, the same answer as unmounted
	 * storage.
	 */
	public static boolean isFileExists(String fileName, Context context) {
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return false;
		}
		try {
			File folder = new File(getDownloadPath(context));
			File file = new File(folder, fileName);
			return file.exists();
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Returns the absolute path of dir under the download path, or null when storage is not
	 * mounted or creation throws IOException.
	 */
	public static String isExistDir(String dir, Context context) {
		// 判断SD卡是否已挂载
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			try {
				File downloadFile = new File(getDownloadPath(context), dir);
				// 如果目录不存在，创建这个目录
				boolean b = downloadFile.mkdirs();
				// mkdirs returns false both when the directory already exists and when it could
				// not be made; createNewFile then makes an empty file only if nothing exists at
				// that path, so an existing directory is left as it is and its path is still
				// returned.
				if (!b) {
					downloadFile.createNewFile();
				}
				return downloadFile.getAbsolutePath();
			} catch (IOException e) {
				e.printStackTrace();
				return null;
			}
		}
		return null;
	}

	public static void delTransientDirectory(Context context) {
		String storageState = Environment.getExternalStorageState();
		if (storageState.equals(Environment.MEDIA_MOUNTED)) {
			// File drops the leading slash of the child when joining, so this resolves to
			// pqprint/transient beneath the download path and that whole tree is removed.
			File downloadFile = new File(getDownloadPath(context),
					"/pqprint/transient/");
			deleteFile(downloadFile);
		}
	}

	/**
	 * Prefixes the last path segment with the current time in milliseconds so repeated imports of
	 * one Uri get distinct names; at millis 1000, a path of /docs/pic.png gives 1000pic.png.
	 */
	public static String getFileName(Uri uri) {
		if (uri == null)
			return null;
		String filename = null;
		String uriString = uri.getPath();
		int index = uriString.lastIndexOf('/');
		if (index != -1) {
			filename = uriString.substring(index + 1);
		}
		return System.currentTimeMillis() + filename;
	}

	/**
	 * On Q and later the result is getDir's path plus one more separator, and the folder exists
	 * after the call; before Q it is the storage root with no trailing separator.
	 */
	public static String getDownloadPath(Context context) {
		String downloadPath = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			downloadPath = getDir(context) + File.separator;
		} else {
			downloadPath = downloadPath + Environment.getExternalStorageDirectory();
		}
		return downloadPath;
	}

	/**
	 * 存放合成文件的目录，不存在时创建
	 */
	public static String getDir(Context context) {
		//根据API版本采取不同的方式创建文件夹
		String downloadPath = "";
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
			downloadPath = context.getExternalFilesDir("") + File.separator + "Media"
					+ File.separator;
		} else {
			downloadPath = Environment.getExternalStorageDirectory()
					+ File.separator + Environment.DIRECTORY_DCIM
					+ File.separator + "Camera" + File.separator;
		}
		// The result of mkdirs is not checked here, so the returned path can name a folder that
		// does not exist.
		File folder = new File(downloadPath);
		if (!folder.exists()) {
			folder.mkdirs();
		}
		return downloadPath;
	}

	/**
	 * 缓存目录，创建失败时返回空字符串
	 */
	public static String getCacheDir(Context context) {
		File folder = new File(context.getExternalCacheDir(), "svideo");
		if (!folder.exists()) {
			folder.mkdirs();
		}
		// Existence is checked again instead of trusting mkdirs; an empty string tells the caller
		// the folder is unavailable.
		if (folder.exists()) {
			return folder.getPath();
		}
		return "";
	}

	/**
	 * 删除文件或目录
	 */
	public static boolean deleteFile(File file) {
		// Missing targets count as deleted. Children go first because File.delete removes only
		// empty directories; their results are ignored, so the return value reflects only the
		// final delete, and a directory whose listing is null yields true without being removed.
		if (file == null || !file.exists()) {
			return true;
		}
		if (file.isDirectory()) {
			File[] files = file.listFiles();
			if (files != null) {
				for (File f : files) {
					deleteFile(f);
				}
			} else {
				return true;
			}
		}
		return file.delete();
	}

	/**
	 * 将Uri内容复制到文件
	 */
	public static void copyUriToFile(Context context, Uri uri, File file) {
		try {
			InputStream in = context.getContentResolver().openInputStream(uri);
			// openInputStream may return null for some providers; then nothing is written and the
			// target file is never created.
			if (in == null) {
				return;
			}
			OutputStream out = new FileOutputStream(file);
			// copyStream closes both streams when it finishes or fails, so an error during the
			// copy still releases them.
			copyStream(in, out);
			in.close();
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static int copyStream(InputStream input, OutputStream output)
			throws Exception, IOException {
		// Copies in 2048-byte chunks until read returns -1 and returns the byte count; close
		// errors are swallowed so they cannot replace an exception thrown by the copy loop.
		final int BUFFER_SIZE = 2048;
		byte[] buffer = new byte[BUFFER_SIZE];
		BufferedInputStream in = new BufferedInputStream(input, BUFFER_SIZE);
		BufferedOutputStream out = new BufferedOutputStream(output, BUFFER_SIZE);
		int count = 0, n = 0;
		try {
			while ((n = in.read(buffer, 0, BUFFER_SIZE)) != -1) {
				out.write(buffer, 0, n);
				count += n;
			}
			out.flush();
		} finally {
			try {
				out.close();
			} catch (IOException e) {
			}
			try {
				in.close();
			} catch (IOException e) {
			}
		}
		return count;
	}

	/**
	 * newPath is a directory and the copy keeps the source name, so /a/b.txt into /c becomes
	 * /c/b.txt, replacing any file there. Failed checks are logged and return false; copy errors
	 * are printed and also return false.
	 */
	public static boolean copyFileToFile(String oldPath, String newPath) {
		try {
			int byteRead = 0;
			File oldFile = new File(oldPath);
			if (!oldFile.exists()) {
				Log.e("--Method--", "copyFileToFile:  oldFile not exist.");
				return false;
			} else if (!oldFile.isFile()) {
				Log.e("--Method--", "copyFileToFile:  oldFile not file.");
				return false;
			} else if (!oldFile.canRead()) {
				Log.e("--Method--", "copyFileToFile:  oldFile cannot read.");
				return false;
			}

			FileInputStream fileInputStream = new FileInputStream(oldPath);     //读入原文件
			FileOutputStream fileOutputStream = new FileOutputStream(newPath + "/" + oldFile.getName());
			byte[] buffer = new byte[1024];
			while ( (byteRead = fileInputStream.read(buffer)) != -1) {
				fileOutputStream.write(buffer, 0, byteRead);
			}
			fileInputStream.close();
			fileOutputStream.flush();
			fileOutputStream.close();
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

}
