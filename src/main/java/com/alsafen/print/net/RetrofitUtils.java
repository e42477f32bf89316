/*
 * Lazily builds the shared Retrofit instance: base URL from getServerUrl, a string converter and
 * an RxJava call adapter, on the client from OkHttp3Utils. It also offers a blocking image upload
 * on that same client.
 */
package com.alsafen.print.net;

import com.solnevo.base.net.factory.StringConverterFactory;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

public abstract class RetrofitUtils {
    private static Retrofit mRetrofit;

    //共用 OkHttp3Utils 提供的 OkHttpClient
    private static OkHttpClient mOkHttpClient;

    /**
     * The first call fixes the base URL. Later changes to the system property are not seen.
     */
    protected static Retrofit getRetrofit() {

        if (mRetrofit == null) {

            if (mOkHttpClient == null) {
                mOkHttpClient = OkHttp3Utils.getOkHttpClient();
            }

            // getServerUrl strips trailing slashes, so exactly one is added back. Retrofit needs
            // it for paths like "getTemplate.do" to resolve under the base.
            mRetrofit = new Retrofit.Builder()
                    .baseUrl(getServerUrl() + "/")
                    .addConverterFactory(StringConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .client(mOkHttpClient)
                    .build();
        }

        return mRetrofit;
    }

    /**
     * Blocks on a synchronous call, so it must run off the main thread. Throws IOException on
     * network failure and JSONException when the body is not a JSON object.
     */
    public static String uploadImage(String url) throws IOException, JSONException {
        File file = new File(url);
        // The file is always labelled image/jpeg, whatever its real format.
        RequestBody imgBody = RequestBody.create(MediaType.parse("image/jpeg"), file);

        MultipartBody multipartBody = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)  //必须设置
                .addFormDataPart("file", url, imgBody)//filename 传递的服务器接收的关键字， url， requestBody
                .build();

        // Posts to "/imgs" under the server root, outside the Retrofit interface.
        Request.Builder requestBuilder = new Request.Builder().url(getServerUrl() + "/imgs").post(multipartBody);
        Request request = requestBuilder.build();
        if (mOkHttpClient == null) {
            mOkHttpClient = OkHttp3Utils.getOkHttpClient();
        }
        Response response = mOkHttpClient.newCall(request).execute();

        // The body is read fully and parsed whatever the HTTP status.
        JSONObject json = new JSONObject(response.body().string());


        // optString returns "" when the response has no "image" field.
        return json.optString("image");
    }

    public static String getServerUrl() {
        // The system property print.server.url, when set, points the base at another server.
        String url = System.getProperty("print.server.url");
        return url != null ? url.replaceAll("/+$", "") : "https://api.example";
    }
}
