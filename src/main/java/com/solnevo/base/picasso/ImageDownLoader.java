/*
 * Lets Picasso fetch images through a given OkHttpClient, turning Picasso's network policy flags
 * into an OkHttp CacheControl so the client's HTTP cache serves or skips stored copies. Any
 * failure, including a status of 300 or above, is printed and reported as a null response.
 * shutdown closes the client's cache.
 */
package com.solnevo.base.picasso;

import android.net.Uri;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.NetworkPolicy;

import java.io.IOException;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

/**
 * FileName: ImageDownLoader
 * Description: 图片缓存代码处理：采用okhttp缓存
 */
public class ImageDownLoader implements Downloader {
    private OkHttpClient client;


        public ImageDownLoader(OkHttpClient client) {
        this.client = client;

    }
    @Override
    public Response load(Uri uri, int i) throws IOException {
        try {
            CacheControl cacheControl = null;
            //0表示没有指定网络策略，不设置缓存控制
            if (i != 0) {
                if (NetworkPolicy.isOfflineOnly(i)) {
                    cacheControl = CacheControl.FORCE_CACHE;
                } else {
                    CacheControl.Builder builder = new CacheControl.Builder();
                    if (!NetworkPolicy.shouldReadFromDiskCache(i)) {
                        builder.noCache();
                    }
                    if (!NetworkPolicy.shouldWriteToDiskCache(i)) {
                        builder.noStore();
                    }
                    cacheControl = builder.build();
                }
            }
            Request.Builder builder = new Request.Builder().url(uri.toString());
            if (cacheControl != null) {
                builder.cacheControl(cacheControl);
            }
            okhttp3.Response execute = client.newCall(builder.build()).execute();
            int resultCode = execute.code();
            if (resultCode >= 300) {
                // The body is closed before throwing so the connection is released.
                execute.body().close();
                throw new ResponseException(resultCode + " " + execute.message(), i, resultCode);
            }
            // cacheResponse is non-null when the cache supplied the response, which tells Picasso
            // a disk hit from a network load.
            boolean fromCache = execute.cacheResponse() != null;
            ResponseBody body = execute.body();
            return new Downloader.Response(body.byteStream(), fromCache, body.contentLength());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

    }

    @Override
    public void shutdown() {
        // cache() is null when the client was built without a cache, in which case there is
        // nothing to close.
        Cache cache = client.cache();
        if (cache != null) {
            try {
                cache.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
