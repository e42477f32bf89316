/*
 * Sends the app's server requests through one Retrofit interface, NetService, and shared RxJava
 * plumbing. Each public wrapper gets an Observable from the static `service` proxy and passes it
 * to one of two setSubscribe overloads. Both overloads run the request on the IO scheduler and
 * deliver results on the Android main thread. The ProgressDialog/ServiceListener overload shows
 * and dismisses the dialog, shows a toast on failure and hands the raw string body to the
 * listener. The Observer overload leaves every outcome to the caller. recGeneralBasic skips
 * Retrofit and sends an image file to the Baidu OCR SDK, reporting through the same
 * ServiceListener.
 */
package com.alsafen.print.net;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.alsafen.print.R;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.base.base.BaseApplication;
import com.solnevo.progress.ProgressDialog;

import java.io.File;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class NetWorks extends RetrofitUtils {

    /**
     * These are Cache-Control header values. CACHE_STALE_SEC is 60*60*24 = 86400 seconds, the same
     * one-day span as max-stale above.
     */
    protected static final String CACHE_CONTROL_CACHE = "only-if-cached, max-stale=86400";
    protected static final String CACHE_CONTROL_NETWORK = "max-age=0";
    protected static final long CACHE_STALE_SEC = 60 * 60 * 24;

    /**
     * 网络请求接口
     */
    private interface NetService {

        //获取模板样式
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getTemplate.do")
        Observable<String> getTemplate(@FieldMap Map<String, String> map);

        //获取模板分类
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getTempCate.do")
        Observable<String> getTempCate(@FieldMap Map<String, String> map);

        //新增模板样式
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("addTemplateAddMirror.do")
        Observable<String> addTemplate(@FieldMap Map<String, String> map);

        //修改模板样式
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("updTemplateaddmirror.do")
        Observable<String> updateTemplate(@FieldMap Map<String, String> map);

        //删除模板样式
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("delTemplate.do")
        Observable<String> delTemplate(@FieldMap Map<String, String> map);

        //中文商品查询
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getChineseSearch.do")
        Observable<String> getChineseSearch(@FieldMap Map<String, String> map);

        //编号商品查询
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getCodeSearchByLocalAndWeb.do")
        Observable<String> getCodeSearch(@FieldMap Map<String, String> map);

        //上传图片（参数表）
        @Multipart
        @POST("upLoadImage.do")
        Observable<String> upLoadImage(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);


        //模板设计上传图片
        @Multipart
        @POST("upLoadTemplateImage.do")
        Observable<String> upLoadTemplateImage(@PartMap Map<String, RequestBody> map, @Part MultipartBody.Part file);

        //上传图片
        @Multipart
        @POST("upLoadImage.do")
        Observable<String> upLoadImage(@Part("oldImage") RequestBody oldImage, @Part MultipartBody.Part file);

        //删除图片
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("deleteImage.do")
        Observable<String> deleteImage(@FieldMap Map<String, String> map);

        //删除图片
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("deleteTemplateImage.do")
        Observable<String> deleteTemplateImage(@FieldMap Map<String, String> map);

        //手机短信
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("sendSms.do")
        Observable<String> sendSms(@FieldMap Map<String, String> map);

        //邮箱
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("sendEmail.do")
        Observable<String> sendEmail(@FieldMap Map<String, String> map);

        //创建用户
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("addUser.do")
        Observable<String> addUser(@FieldMap Map<String, String> map);

        //修改用户
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("setUser.do")
        Observable<String> setUser(@FieldMap Map<String, String> map);

        //删除用户
        @FormUrlEncoded
        @POST("delUser.do")
        Observable<String> delUser(@FieldMap Map<String, String> map);

        //用户，忘记密码时设置新的登录密码步骤：
        @FormUrlEncoded
        @POST("setPassWord.do")
        Observable<String> setPassWord(@FieldMap Map<String, String> map);

        //用户登录
        @FormUrlEncoded
        @POST("loginUser.do")
        Observable<String> login(@FieldMap Map<String, String> map);

        //根据用户id查询用户信息
        @FormUrlEncoded
        @POST("getUserById.do")
        Observable<String> getUserById(@FieldMap Map<String, String> map);

        //根据用户有效性查询用户信息
        @FormUrlEncoded
        @POST("getUsersByValid.do")
        Observable<String> getUsersByValid(@FieldMap Map<String, String> map);

        //新增企业信息
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("addEnterprise.do")
        Observable<String> addEnterprise(@FieldMap Map<String, String> map);

        //清空企业信息
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("clearEnterprise.do")
        Observable<String> clearEnterprise(@FieldMap Map<String, String> map);

        //查询企业信息
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getEnterpriseById.do")
        Observable<String> getEnterpriseById(@FieldMap Map<String, String> map);

        //修改企业信息
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("setEnterprise.do")
        Observable<String> setEnterprise(@FieldMap Map<String, String> map);

        //获取操作记录
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getSystemLog.do")
        Observable<String> getSystemLog(@FieldMap Map<String, String> map);

        //获取最新APK版本
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getAppUpdate.do")
        Observable<String> getAppUpdate(@FieldMap Map<String, String> map);

        //获取新版固件版本
        @POST("getFirmwareUpdate.do")
        Observable<String> getFirmwareUpdate();

        //获取icon_banner
        @POST("getBanner.do")
        Observable<String> getBanner();

        //获取icon_logo
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getLogo.do")
        Observable<String> getLogo(@FieldMap Map<String, String> map);

        //获取字体文件
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("getFont.do")
        Observable<String> getFont(@FieldMap Map<String, String> map);

        //添加视频地址
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("addVideoUrl.do")
        Observable<String> addVideoUrl(@FieldMap Map<String, String> map);

        //注销用户
        @FormUrlEncoded
        @Headers({"Content-Type:application/x-www-form-urlencoded; charset=utf-8"})
        @POST("cancellationUserById.do")
        Observable<String> unUserById(@FieldMap Map<String, String> map);

    }

    /**
     * The proxy is built when NetWorks is first loaded, so getRetrofit runs at that moment. That
     * call creates the OkHttp client and fixes the base URL.
     */
    protected static NetService service = getRetrofit().create(NetService.class);

    /**
     * 刷新网络请求服务
     */
    public static void setService() {
        // getRetrofit keeps the first Retrofit it builds, so the recreated proxy shares that
        // instance's base URL and client.
        service = getRetrofit().create(NetService.class);
    }

    /**
     * 获取模板样式
     *
     * @param map
     * @param subscriber
     */
    public static void postGetTemplate(Map<String, String> map, Observer subscriber) {
        // Uses the Observer overload, which shows no dialog and no toast. The caller's Observer
        // gets onNext, onError and onCompleted on the main thread.
        Observable<String> observable = service.getTemplate(map);
        setSubscribe(observable, subscriber);
    }

    /**
     * 获取模板分类
     *
     * @param map
     * @param subscriber
     */
    public static void postGetTempCate(Map<String, String> map, Observer subscriber) {
        Observable<String> observable = service.getTempCate(map);
        setSubscribe(observable, subscriber);
    }

    /**
     * progressDialog may be null. The listener is called only on success, and on failure the user
     * sees a toast instead.
     */
    public static void postAddTemplate(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.addTemplate(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    public static void postUpdateTemplate(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.updateTemplate(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    /**
     * Same dialog-and-listener path as the other template calls. Only the endpoint differs.
     */
    public static void postDelTemplatee(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.delTemplate(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    /**
     * Search results come back as the unparsed response string, and the caller parses them.
     */
    public static void getChineseSearch(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.getChineseSearch(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    /**
     * Shares the dialog handling and main-thread delivery of setSubscribe like the search above.
     */
    public static void getCodeSearch(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.getCodeSearch(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    //获取字体文件
    public static void getFont(Map<String, String> map, Observer subscriber) {
        // The font response reaches the caller's Observer as a String, and any error goes to that
        // Observer's onError.
        Observable<String> observable = service.getFont(map);
        setSubscribe(observable, subscriber);
    }

    /**
     * Like every dialog-based wrapper, a null progressDialog simply skips showing and dismissing.
     */
    public static void unUserById(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.unUserById(map);
        setSubscribe(progressDialog, observable, subscriber);

    }


    /**
     * Multipart upload: the map supplies the named text parts and filePart carries the file. It
     * uses the upLoadImage overload that takes a part map.
     */
    public static void upLoadYunImageService(Map<String, RequestBody> queryMap, MultipartBody.Part filePart, Observer subscriber) {
        Observable<String> reposBeanObservable = service.upLoadImage(queryMap, filePart);
        setSubscribe(reposBeanObservable, subscriber);
    }

    /**
     * Same multipart shape as upLoadYunImageService, but sent to the template image endpoint.
     */
    public static void postUpLoadTemplateImage(Map<String, RequestBody> queryMap, MultipartBody.Part filePart, Observer subscriber) {
        Observable<String> reposBeanObservable = service.upLoadTemplateImage(queryMap, filePart);
        setSubscribe(reposBeanObservable, subscriber);
    }

    /**
     * 检查更新
     *
     * @param map
     */
    public static void getAppUpdate(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // The update check reports its result only through the listener's raw string, on success.
        Observable<String> observable = service.getAppUpdate(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    public static void addVideoUrl(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.addVideoUrl(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    /**
     * 获取新版固件
     */
    public static void getFirmwareUpdate(ProgressDialog progressDialog, ServiceListener subscriber) {
        // NetService.getFirmwareUpdate takes no fields, so the POST carries no form body.
        Observable<String> observable = service.getFirmwareUpdate();
        setSubscribe(progressDialog, observable, subscriber);

    }

    /**
     * 获取广告图片
     *
     * @param progressDialog
     */
    public static void getBanner(ProgressDialog progressDialog, ServiceListener subscriber) {
        // The banner request also takes no parameters. Only the dialog and listener are supplied.
        Observable<String> observable = service.getBanner();
        setSubscribe(progressDialog, observable, subscriber);

    }

    /**
     * 获取 LOGO
     */
    public static void getLogo(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // Logo lookup; whatever fields the server needs come from the caller's map.
        Observable<String> observable = service.getLogo(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    //图片上传
    public static void upLoadImage(RequestBody oldImage, MultipartBody.Part filePart, Observer subscriber) {
        // Uses the overload that sends a single "oldImage" part next to the file part, rather than
        // a part map.
        Observable<String> reposBeanObservable = service.upLoadImage(oldImage, filePart);
        setSubscribe(reposBeanObservable, subscriber);
    }

    //删除图片
    public static void deleteImage(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // Removes an uploaded image; the result string goes to the listener on success.
        Observable<String> observable = service.deleteImage(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    //删除图片
    public static void deleteTemplateImage(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.deleteTemplateImage(map);
        setSubscribe(progressDialog, observable, subscriber);

    }

    //发送短信
    public static void postSendSms(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // Like the other dialog wrappers, this returns at once; the SMS result arrives later on
        // the main thread.
        Observable<String> observable = service.sendSms(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //发送邮箱
    public static void postSendEmail(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.sendEmail(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //创建用户
    public static void postAddUser(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // Account calls share one path: show the dialog, send the form, dismiss, then deliver the
        // body or show a toast.
        Observable<String> observable = service.addUser(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //修改用户信息
    public static void postSetUser(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.setUser(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //删除用户
    public static void postDelUser(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.delUser(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //修改密码
    public static void postSetPassWord(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.setPassWord(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //用户登录
    public static void postLogin(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // Login fields travel as form data in the caller's map, posted to loginUser.do.
        Observable<String> observable = service.login(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //根据用户id查询用户信息
    public static void postGetUserById(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        Observable<String> observable = service.getUserById(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //根据用户有效性查询用户信息
    public static void postGetUsersByValid(ProgressDialog progressDialog, Map<String, String> map, ServiceListener subscriber) {
        // The listener gets the raw response string from getUsersByValid.do.
        Observable<String> observable = service.getUsersByValid(map);
        setSubscribe(progressDialog, observable, subscriber);
    }

    //百度ocr文字识别
    public static void recGeneralBasic(Context context,String fileName,final ServiceListener onServiceListener) {
        // 通用文字识别参数设置
        GeneralBasicParams params = new GeneralBasicParams();
        // Asks the OCR service to detect text orientation before recognizing.
        params.setDetectDirection(true);
        // fileName is treated as a filesystem path to the image.
        File file = new File(fileName);
        params.setImageFile(file);

        // 调用通用文字识别服务
        OCR.getInstance(context).recognizeGeneralBasic(params, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                // 调用成功，返回GeneralResult对象
                StringBuilder sb = new StringBuilder();
                for (WordSimple wordSimple : result.getWordList()) {
                    // wordSimple不包含位置信息
                    sb.append(wordSimple.getWords()).append("\n");
                }
                // The listener receives the SDK's raw JSON response string.
                onServiceListener.onResult(result.getJsonRes());
            }

            // Failures reuse onResult with the error message, so a listener can tell the two apart
            // only by the string's content.
            @Override
            public void onError(OCRError error) {
                // 调用失败，返回OCRError对象
                onServiceListener.onResult(error.getMessage());
            }
        });
    }

    /**
     * 网络访问回调
     */
    public interface ServiceListener {

        /**
         * When called from setSubscribe, this runs on the main thread with the unparsed response
         * body.
         */
        void onResult(String response);

    }


    /**
     * 设置订阅 工具
     *
     * @param progressDialog
     * @param ob
     * @param serviceListener
     * @param <T>
     */
    public static <T> void setSubscribe(ProgressDialog progressDialog, Observable<T> ob, final ServiceListener serviceListener) {
        // The dialog is shown before subscribing, so it is already visible if the request fails at
        // once.
        if (progressDialog != null) {
            progressDialog.show();
        }
        // Every caller in this class passes an Observable<String>, which matches this Observer's
        // String values.
        Observer subscriber = new Observer<String>() {
            @Override
            public void onCompleted() {
                // Both onNext and onCompleted dismiss the dialog, and the isShowing check makes
                // the second call a no-op.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the listener is not called. The dialog is closed, the stack trace is
                // printed and a network-error toast is shown.
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                e.printStackTrace();
                ToastUtils.shortToast(BaseApplication.getAppContext().getString(R.string.network_connection_error));
            }

            @Override
            public void onNext(String t) {
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // The body is passed on unparsed, after the dialog is closed.
                serviceListener.onResult(t);
            }
        };
        // Subscribing starts the request. Work is scheduled off the main thread and results are
        // observed on the main thread, so observers can safely touch views and the dialog.
        ob.subscribeOn(Schedulers.io())//指定订阅在IO线程
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())//指定观察在主线程
                .subscribe(subscriber);
    }

    /**
     * 设置订阅 通用工具
     *
     * @param ob         被观察者
     * @param subscriber 观察者
     * @param <T>        返回数据的泛型
     */
    public static <T> void setSubscribe(Observable<T> ob, Observer<T> subscriber) {
        // Same scheduling as the dialog overload. Errors reach only the supplied Observer, with no
        // toast.
        ob.subscribeOn(Schedulers.io()) // 指定订阅在IO线程
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread()) // 指定观察在主线程
                .subscribe(subscriber);
    }

}
