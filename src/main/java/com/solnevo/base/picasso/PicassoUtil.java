/*
 * Builds one shared Picasso on first use, downloading through ImageDownLoader with NetworkApi's
 * OkHttpClient, and returns it on later calls.
 */
package com.solnevo.base.picasso;

import com.solnevo.base.base.BaseApplication;
import com.solnevo.base.net.NetworkApi;
import com.squareup.picasso.Picasso;

public class PicassoUtil {
    private static Picasso picasso;

    public static Picasso getPicasso() {
        //创建picasso单例
        synchronized (PicassoUtil.class) {
            if (picasso == null) {
                picasso = new Picasso.Builder(BaseApplication.getAppContext())//使用okhttp下载与缓存
                        .downloader(new ImageDownLoader(NetworkApi.getOkHttpClient()))//创建downloader
                        .build();
            }
        }
        return picasso;
    }
}
