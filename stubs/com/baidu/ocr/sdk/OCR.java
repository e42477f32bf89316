// Stand-in for the Baidu OCR SDK (not served by any registry): the recognition service cannot be had here, so every
// call answers through onError with an OCRError. The images asked for are kept in REQUESTS for tests to read.
package com.baidu.ocr.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class OCR {

    public static final int SERVICE_UNAVAILABLE = 283505;

    /** The image paths (or "token") of every request made. */
    public static final List<String> REQUESTS = new CopyOnWriteArrayList<>();

    private static OCR instance;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR();
        return instance;
    }

    /**
     * ak and sk are never used and no token is ever fetched here, whereas the SDK asks the service
     * for an access token with them.
     */
    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        REQUESTS.add("token");
        fail(listener);
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        REQUESTS.add(String.valueOf(params.getImageFile()));
        fail(listener);
    }

    public void recognizeGeneral(GeneralParams params, OnResultListener<GeneralResult> listener) {
        REQUESTS.add(String.valueOf(params.getImageFile()));
        fail(listener);
    }

    public boolean isAutoCacheToken() {
        return false;
    }

    public void release() {
    }

    private void fail(OnResultListener<?> listener) {
        handler.post(() -> listener.onError(new OCRError(SERVICE_UNAVAILABLE, "OCR service is not available")));
    }
}
