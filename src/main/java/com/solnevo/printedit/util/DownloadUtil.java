/*
 * Downloads files over HTTP with OkHttp on an RxJava io thread, writes them to a directory, and
 * reports whole-percent progress, success or failure on the Android main thread. One shared
 * instance also holds a queue of FontBean entries. downloadFont takes the first entry whose
 * progress is -1, marks it started and runs it through download, with at most three running at
 * once as counted by downNum. The font callbacks find the matching queue entry by download URL,
 * update or remove it, and then pass the event to the optional OnDownloadFontListener. delFontDown
 * deletes the files on disk for entries still in the queue.
 */
package com.solnevo.printedit.util;

import android.content.Context;

import com.solnevo.base.utils.SDCardUtil;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.FontBean;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadUtil {

    /**
     * Created lazily by get() and then reused, so the client, the font queue and the counter are
     * shared by every caller.
     */
    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;
    /**
     * Optional and may be null; each font callback checks it before forwarding.
     */
    private OnDownloadFontListener onDownloadFontListener;

    /**
     * Font queue, which callers fill through getDownFontList. A progress of -1 marks a font that
     * has not started. Entries are removed when their download succeeds or fails, so whatever
     * remains is either waiting or still running.
     */
    private List<FontBean> downFontList = new ArrayList<>();
    /**
     * Count of font downloads started and not yet finished. downloadFont increments it, the
     * success and failure callbacks decrement it, and downloadFont starts nothing while it is 3 or
     * more.
     */
    private int downNum;

    /**
     * @方法: 获取DownloadUtil对象
     */
    public static DownloadUtil get() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    public void setOnDownloadFontListener(OnDownloadFontListener onDownloadFontListener) {
        this.onDownloadFontListener = onDownloadFontListener;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * @方法: 下载
     */
    public void download(final String url, Context context, String path, OnDownloadListener listener) {
        // The file goes in the directory returned by SDCardUtil.isExistDir, named from the URL by
        // MyUtil.getNameFromUrl, and is overwritten if it already exists.
        path = SDCardUtil.isExistDir(path, context);
        final File file = new File(path, MyUtil.getNameFromUrl(url));

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                Request request = new Request.Builder().url(url).build();
                try {
                    Response response = okHttpClient.newCall(request).execute();
                    // A non-success status closes the body and throws, and the catch below turns
                    // that into onError, so the listener gets onDownloadFailed instead of
                    // onDownloadSuccess.
                    if (!response.isSuccessful()) {
                        response.body().close();
                        throw new IOException("Unexpected code " + response.code());
                    }
                    //此时的仍处于在子线程中，可以做耗时操作

                    InputStream is = null;
                    byte[] buf = new byte[2048];
                    int len = 0;
                    FileOutputStream fos = null;

                    is = response.body().byteStream();//获得文件的字节流
                    long total = response.body().contentLength();//获得文件的总长度
                    fos = new FileOutputStream(file);
                    long sum = 0;

                    long progress = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // Example: with total 10000 and sum 2048, 2048 / 10000 * 100 = 20.48,
                        // which truncates to 20.
                        long p = (int) (sum * 1.0f / total * 100);//计算当前的百分比，并转成int类型
                        // A value is emitted only when the whole percentage has risen by at least
                        // one, so a large file sends about a hundred updates rather than one per 2
                        // KB read.
                        if (p - progress >= 1) {
                            e.onNext((int) p);
                            progress = p;
                        }
                    }
                    fos.flush();
                    fos.close();
                    is.close();

                } catch (IOException xe) {
                    xe.printStackTrace();
                    e.onError(xe);
                    // Returning here keeps onComplete from following onError.
                    return;
                }
                //至此下载完毕
                e.onComplete();
            }
        })
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Integer value) {
                listener.onDownloading(value);
            }

            @Override
            public void onError(Throwable e) {
                listener.onDownloadFailed(e);
            }

            @Override
            public void onComplete() {
                // 完成后回调
                listener.onDownloadSuccess(file);
            }
        });
    }

    public List<FontBean> getDownFontList() {
        return downFontList;
    }

    /**
     * Linear search that returns the index of the first entry whose equals(font) is true, or -1 if
     * none matches.
     */
    public int selFont(String font) {
        for (int i = 0; i < downFontList.size(); i++) {
            if (downFontList.get(i).equals(font)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * @方法: 下载字体库（最多同时下载3个）
     */
    public void downloadFont(Context context) {
        // One call starts at most one download, and the callbacks never call this method again, so
        // filling all three slots or moving on to queued fonts needs further calls.
        if (downNum < 3 && downFontList.size() != 0) {
            FontBean finalFont = null;
            // 有未下载列表，找到一个未下载的先下载
            for (int i = 0; i < downFontList.size(); i++) {
                if (downFontList.get(i).getProgress() == -1) {
                    // Setting progress to 1 right away means a second call made before the first
                    // onNext does not pick the same font again.
                    downFontList.get(i).setProgress(1);
                    finalFont = downFontList.get(i);
                    break;
                }
            }

            // Every queued font has already started.
            if (finalFont == null) {
                return;
            }

            downNum++;
            downFontList.get(0).setProgress(1);
            final FontBean finalFont1 = finalFont;
            download(finalFont.getDownUrl(), context, "/pqprint/font/", new DownloadUtil.OnDownloadListener() {

                @Override
                public void onDownloadSuccess(File _file) {
                    // The entry is found by URL rather than by index because other downloads
                    // finishing and being removed shift the list positions.
                    for (int i = 0; i < downFontList.size(); i++) {
                        if (downFontList.get(i).getDownUrl().equals(finalFont1.getDownUrl())) {
                            downFontList.remove(i);
                            break;
                        }
                    }
                    downNum--;
                    if (onDownloadFontListener != null) {
                        onDownloadFontListener.onDownloadSuccess(_file, finalFont1);
                    }
                }

                @Override
                public void onDownloading(Integer integer) {
                    for (int i = 0; i < downFontList.size(); i++) {
                        if (downFontList.get(i).getDownUrl().equals(finalFont1.getDownUrl())) {
                            downFontList.get(i).setProgress(integer);
                            break;
                        }
                    }

                    if (onDownloadFontListener != null) {
                        onDownloadFontListener.onDownloading(integer, finalFont1);
                    }
                }

                @Override
                public void onDownloadFailed(Throwable throwable) {
                    // A failed font is removed rather than reset to -1, so later downloadFont
                    // calls do not retry it.
                    downNum--;

                    for (int i = 0; i < downFontList.size(); i++) {
                        if (downFontList.get(i).getDownUrl().equals(finalFont1.getDownUrl())) {
                            downFontList.remove(i);
                            break;
                        }
                    }

                    if (onDownloadFontListener != null) {
                        onDownloadFontListener.onDownloadFailed(throwable, finalFont1);
                    }
                }
            });
        }
    }

    /**
     * @方法: 删除下载列表中未完成的字体文件
     */
    public void delFontDown(Context context) {
        // Any entry still listed is waiting or unfinished, so a file with its URL-derived name is
        // a partial download. The result of delete is ignored.
        for (int i = 0; i < downFontList.size(); i++) {
            String fontName = MyUtil.getNameFromUrl(downFontList.get(i).getDownUrl());
            if (SDCardUtil.isFileExists("/pqprint/font/" + fontName, context)) {
                File file = new File(SDCardUtil.isExistDir("/pqprint/font/", context), fontName);
                file.delete();
            }
        }
    }

    /**
     * @接口: 下载监听器
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(Integer progress);

        /**
         * 下载失败
         */
        void onDownloadFailed(Throwable e);
    }

    /**
     * @接口: 下载字体库监听器
     */
    public interface OnDownloadFontListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(File file, FontBean fontBean);

        /**
         * @param progress
         * 下载进度
         */
        void onDownloading(Integer progress, FontBean fontBean);

        /**
         * 下载失败
         */
        void onDownloadFailed(Throwable e, FontBean fontBean);
    }
}
