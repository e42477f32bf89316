/*
 * Saves, shrinks, encodes, crops and acquires bitmaps for the app. The two size-driven methods
 * work as a pair: getZoomImage(Bitmap, double) measures the image with bitmapToByteArray and
 * rescales it with getZoomImage(Bitmap, double, double) until it fits. The crop, album and camera
 * helpers first check permissions through PermissionsUtil and then launch another activity. The
 * picture comes back later to the caller's onActivityResult under the request code passed in. Any
 * File they return is only where the output is expected to land once that activity finishes.
 */
package com.alsafen.print.utils;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.Settings;
import android.text.TextUtils;

import com.alsafen.print.R;
import com.solnevo.base.utils.PermissionsUtil;
import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.base.utils.ToastUtils;
import com.yalantis.ucrop.UCrop;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 图片处理类
 */
public class ImageUtil {

    /**
     * 保存图片，返回图片保存路径
     *
     * @param dir  文件名
     * @param file 要保存的位图
     * @return 保存图片路径，为空表示保存失败
     */
    public static String saveImage(String dir, Bitmap file, Context context) {
        // The directory argument becomes the file name, saved under the fixed "/pqprint/image/"
        // folder as a JPEG.
        return saveImage("/pqprint/image/", dir, file, context);
    }

    public static String saveImage(String dir1, String dir2, Bitmap file, Context context) {
        return saveImage(dir1, dir2, file, context, 0);
    }

    /**
     * The file is placed in the directory that SDCardConstants.isExistDir returns for dir1. type 0
     * writes JPEG at quality 80 and type 1 writes lossless PNG. Any other type creates the file
     * without compressing into it, and its path is still returned. An IOException, for example
     * when the stream cannot be opened, gives null.
     */
    public static String saveImage(String dir1, String dir2, Bitmap file, Context context, int type) {
        FileOutputStream fos = null;
        String fname = dir2;
        File savePath = new File(SDCardConstants.isExistDir(dir1, context), fname);
        int quality = 80;
        // 创建Bitmap位图压缩完成后的文件，并命名
        try {
            fos = new FileOutputStream(savePath);
            if (type == 0) {
                file.compress(Bitmap.CompressFormat.JPEG, quality, fos);
            } else if (type == 1) {
                file.compress(Bitmap.CompressFormat.PNG, 100, fos);
            }
            fos.flush();
            fos.close();
            return savePath.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 删除图片
     *
     * @param path (绝对路径)
     */
    public static void deleteImage(String path) {
        // A null or empty path is ignored, directories are never removed, and the result of delete
        // is discarded.
        if (path != null && path.length() > 0) {
            File file = new File(path);
            if (file.exists() && file.isFile()) {
                file.delete();
            }
        }
    }

    /**
     * 图片压缩到指定尺寸
     *
     * @param bgimage 图片
     * @param maxSize 图片文件大小上限（KB）
     */
    public static Bitmap getZoomImage(Bitmap bgimage, double maxSize) {
        // 输入对像为空
        if (bgimage == null) {
            return null;
        }
        // 图像已经回收,返回null
        if (bgimage.isRecycled()) {
            return null;
        }
        // Size is measured as JPEG at quality 100 with integer KB division, so 1500 bytes counts
        // as 1 KB.
        byte[] bytes;
        bytes = bitmapToByteArray(bgimage, false);
        double currentSize = bytes.length / 1024;
        // Each pass scales both sides by 1/sqrt(size ratio) so the pixel count drops by about that
        // ratio. For example, 400 KB against a 100 KB cap gives a ratio of 4 and a factor of 1/2,
        // so 2000x1000 becomes 1000x500. The loop repeats because JPEG size does not fall exactly
        // with pixel count.
        while (currentSize > maxSize) {
            double multiple = (double) currentSize / maxSize;
            bgimage = getZoomImage(bgimage, bgimage.getWidth() / Math.sqrt(multiple), bgimage.getHeight() / Math.sqrt(multiple));
            bytes = bitmapToByteArray(bgimage, false);
            currentSize = bytes.length / 1024;
        }
        return bgimage;
    }

    /**
     * 按精确的宽和高缩放图片
     *
     * @param bgimage       原图
     * @param destWidthPix  目标图片宽
     * @param destHeightPix 目标图片高
     */
    public static Bitmap getZoomImage(Bitmap bgimage, double destWidthPix, double destHeightPix) {
        // 输入对像为空
        if (bgimage == null) {
            return null;
        }
        // 图像已经回收,返回null
        if (bgimage.isRecycled()) {
            return null;
        }
        // Zero or negative targets give null instead of an empty bitmap.
        if (destWidthPix <= 0 || destHeightPix <= 0) {
            return null;
        }
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        Matrix matrix = new Matrix();
        // Width and height are scaled separately, so the aspect ratio can change: 800x600 to
        // 400x400 uses factors 0.5 and about 0.667. Filtering is on, so downscaling is smoothed.
        float scaleWidth = (float) destWidthPix / width;
        float scaleHeight = (float) destHeightPix / height;
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width, (int) height, matrix, true);
    }

    /**
     * bitmap转换成 byte[]
     *
     * @param needRecycle 是否要回收原来的bitmap
     */
    public static byte[] bitmapToByteArray(Bitmap bitmap,
                                           boolean needRecycle) {
        if (bitmap == null) {
            return null;
        }
        if (bitmap.isRecycled()) {
            return null;
        }
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // Quality 100 JPEG drops any alpha channel.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, output);
        // Recycling happens only after compress has finished, and afterwards the caller's bitmap
        // can no longer be drawn or encoded.
        if (needRecycle) {
            bitmap.recycle();
        }
        byte[] result = output.toByteArray();
        // Closing a ByteArrayOutputStream has no effect, so the empty catch loses nothing.
        try {
            output.close();
        } catch (Exception e) {
        }
        return result;
    }

    public static File cropPhoto(Activity activity, File file) {
        // Uses request code 206 when the caller gives none.
        return cropPhoto(activity, file, 206);
    }

    public static File cropPhoto(Activity activity, File file, int code) {
        // Turns the File into a Uri through SDCardUtil.getFileToUri before cropping.
        return cropPhoto(activity, SDCardUtil.getFileToUri(activity, file), code);
    }

    /**
     * Starts UCrop with free-form crop bounds. The result file is named with the current
     * millisecond in the public Pictures folder and is returned at once, before it exists. It is
     * filled only when the crop result arrives under code.
     */
    public static File cropPhoto(Activity activity, Uri uri, int code) {
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File out = new File(path.getPath(), "tempCrop" + System.currentTimeMillis() + ".jpg");
        UCrop.Options options = new UCrop.Options();
        options.setFreeStyleCropEnabled(true);
        UCrop.of(uri, Uri.fromFile(out)).withOptions(options).start(activity, code);
        return out;
    }

    public static File cropPhoto(Activity activity, Uri uri) {
        return cropPhoto(activity, uri, 206);
    }

    public static File cropPhoto1(Activity activity, Uri uri, int code) {
        // On Android 11 and above without all-files access, the method asks for the permissions,
        // shows a toast and opens this package's settings page. It then returns null without
        // cropping, so the caller must try again after access is granted.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !Environment.isExternalStorageManager()) {//安卓11申请管理所有文件权限
            PermissionsUtil.getPermissions(activity, new String[]{Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.MANAGE_EXTERNAL_STORAGE});

            ToastUtils.shortToast(activity.getResources().getString(R.string.open_app_all_files_access_permission));

            Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);

            return null;
        }

        // Falls back to the system crop intent, which writes to a timestamped file Uri in the
        // public Pictures folder.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        //授予裁剪图片的uri读写 权限
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        File path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        File out = new File(path.getPath(), "tempCrop" + System.currentTimeMillis() + ".jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(out));
        FilePathHelper.grantPermissionFix(activity, intent, Uri.fromFile(out));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        activity.startActivityForResult(intent, code);
        return out;
    }

    /**
     * 从图库取图片
     */
    public static void getPicFromAlbm(Activity activity, int code) {
        // Android 13 and above needs only READ_MEDIA_IMAGES. Older versions ask for storage and
        // camera. When getPermissions returns false, nothing is launched.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//安卓13权限
            if (!PermissionsUtil.getPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES})) {
                return;
            }
        } else {
            if (!PermissionsUtil.getPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                return;
            }
        }
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");// 相片类型
        activity.startActivityForResult(intent, code);
    }

    /**
     * 从相机取图片
     */
    public static File getPicFromCamera(Activity activity, int code) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {//安卓13权限
            if (!PermissionsUtil.getPermissions(activity, new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA})) {
                return null;
            }
        } else {
            if (!PermissionsUtil.getPermissions(activity, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA})) {
                return null;
            }
        }

        // The camera writes to a millisecond-named JPEG in the transient folder. That file is
        // returned so the caller can read it once the result for code arrives, and null is
        // returned when permissions are refused.
        File tempFile = new File(SDCardConstants.isExistDir("/pqprint/transient/", activity), System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

        // The output goes in as a Uri from SDCardUtil.getFileToUri, together with grant flags, so
        // the camera app can write to it.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, SDCardUtil.getFileToUri(activity, tempFile));
        activity.startActivityForResult(intent, code);
        return tempFile;
    }

    /**
     * 保存安卓10图片
     */
    public static boolean savePicturesBitmap(Context context, Bitmap bitmap, String displayName, int mode) {
        // Inserts a Pictures entry in MediaStore; RELATIVE_PATH needs Android 10 or later. The
        // MIME type is always image/png, whatever mode is. A null Uri from insert throws inside
        // the try and ends in false, as does any other exception.
        try {
            String values_image = "image/png";
            // 设置文件参数到ContentValues中
            ContentValues values = new ContentValues();
            values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
            values.put(MediaStore.Images.Media.MIME_TYPE, values_image);
            // 设置文件存储路径，相对路径
            values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
            // 向系统相册注册文件
            Uri uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            if (TextUtils.isEmpty(uri.toString())) {
                return false;
            }
            // The stream is closed after writing. Any mode other than 0 or 1 leaves an empty media entry
            // and returns false.
            try (OutputStream outputStream = context.getContentResolver().openOutputStream(uri)) {
                if (mode == 0) {
                    // The return value is compress's own success flag.
                    return bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream);
                } else if (mode == 1) {
                    return bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
