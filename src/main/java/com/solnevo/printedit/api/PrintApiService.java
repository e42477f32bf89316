/*
 * Declares the server endpoints used by the print editor as a Retrofit interface. Each method only
 * describes a request and returns an RxJava Observable that performs the request when subscribed.
 * Most calls are form-encoded POSTs whose parameters travel as single @Field values or as a whole
 * @FieldMap the caller fills. A few calls send a JSON body or put their values in the query
 * string. PrintNetWorkApi turns the interface into a live service bound to its SERVER_URL, so
 * relative paths resolve against that base.
 */
package com.solnevo.printedit.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.solnevo.print.bean.DeviceBean;
import com.solnevo.print.bean.FontTypeBean;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.bean.AppUpdateBean;
import com.solnevo.printedit.bean.BannerBean;
import com.solnevo.printedit.bean.ChineseSearch1Bean;
import com.solnevo.printedit.bean.FeedbackBean;
import com.solnevo.printedit.bean.FolderData;
import com.solnevo.printedit.bean.HelpBean;
import com.solnevo.printedit.bean.LogoTabBean;
import com.solnevo.printedit.bean.PrintUserBean;
import com.solnevo.printedit.bean.ProductBean;
import com.solnevo.printedit.bean.PropertiesBean;
import com.solnevo.printedit.bean.TempCateBean;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves paths that begin with a slash from the host root instead of under the base
 * path, and the one full URL ignores the base altogether. Some names are overloaded: the two
 * delTemplate methods post to the same endpoint, one taking a caller-built map and one taking just
 * the template id and user id. The two upLoadImage methods, by contrast, reach different
 * endpoints. getUserFolderTree, editPhone and editEmail are POSTs whose values go in the query
 * string, not the body.
 */
public interface PrintApiService {


    /**
     * 查询系统升级信息
     */
    @FormUrlEncoded
    @POST("getAppUpdate.do")
    Observable<AppUpdateBean> getAppUpdate(@Field("softwaretypeId") String softwaretypeId);

    /**
     * 查询固件升级信息
     */
    @POST("getFirmwareUpdate.do")
    Observable<AppUpdateBean> getFirmwareUpdate();

    /**
     * 查询微信openid
     */
    @GET("https://api.weixin.qq.com/sns/oauth2/access_token")
    Observable<JsonObject> getWxOpenId(@QueryMap Map<String, String> map);

    /**
     * 查询微信的登录用户
     */
    @GET("loginByWechat.do")
    Observable<PrintUserBean> loginWx(@Query("code") String code);

    /**
     * 登录 (the old main screen's saved-account login; the same loginUser.do as PQApiService.login)
     */
    @FormUrlEncoded
    @POST("loginUser.do")
    Observable<PrintUserBean> login(@FieldMap Map<String, String> map);

    /**
     * 删除模板图片 (the old template lists delete a cloud template's picture by its name)
     */
    @FormUrlEncoded
    @POST("deleteTemplateImage.do")
    Observable<String> deleteTemplateImage(@Field("imageName") String imageName);

    /**
     * 企业用户登录（登录打印机账号）
     */
    @FormUrlEncoded
    @POST("loginUserByMyshopee.do")
    Observable<PrintUserBean> loginUserByMyshopee(@FieldMap Map<String, String> map);

    /**
     * 绑定手机号
     */
    @POST("/api/front/wechat/register/binding/common")
    Observable<PrintUserBean> bindPhone(@Body JsonObject json);

    /**
     * 查询有无弹窗
     */
    @FormUrlEncoded
    @POST("getBannerTY.do")
    Observable<List<BannerBean>> getBanner(@Field("BannerType") String BannerType);

    /**
     * 获取用户文件夹树
     */
    @POST("getUserFolderTree.do")
    Observable<List<FolderData>> getUserFolderTree(@Query("userId") String userId);

    /**
     * 服务器获取软件设置项
     */
    @FormUrlEncoded
    @POST("getUserSetting.do")
    Observable<JsonObject> getUserSetting(@Field("appId") String appId, @Field("userId") String user_id);

    /**
     * 服务器系统设置修改状态
     */
    @FormUrlEncoded
    @POST("setUserSetting.do")
    Observable<String> setUserSetting(@FieldMap Map<String, String> params);

    /**
     * 上传指令日志
     */
    @FormUrlEncoded
    @POST("getSystemLog.do")
    Observable<String> getSystemLog(@FieldMap Map<String, String> params);

    /**
     * 获取服务器上面的设备信息
     */
    @FormUrlEncoded
    @POST("getDevice.do")
    Observable<List<DeviceBean>> getDevice(@Field("appid") int appid, @Field("where") String where);

    /**
     * 根据用户id获取用户
     */
    @FormUrlEncoded
    @POST("getUserById.do")
    Observable<PrintUserBean> getUserById(@Field("userId") String userId);

    /**
     * 服务器设置用户信息
     */
    @FormUrlEncoded
    @POST("setUser.do")
    Observable<String> setUser(@FieldMap Map<String, String> params);

    /**
     * 服务器设置用户密码
     */
    @FormUrlEncoded
    @POST("setPassWord.do")
    Observable<String> setPassWord(@FieldMap Map<String, String> params);

    /**
     * 服务器删除用户
     */
    @FormUrlEncoded
    @POST("delUser.do")
    Observable<String> delUser(@FieldMap Map<String, String> params);

    /**
     * 服务器查询用户
     */
    @FormUrlEncoded
    @POST("getUsersByValid.do")
    Observable<String> getUsersByValid(@FieldMap Map<String, String> params);

    /**
     * 服务器用户注册
     */
    @FormUrlEncoded
    @POST("addUser.do")
    Observable<String> addUser(@FieldMap Map<String, String> params);

    /**
     * 设置授权用户
     */
    @FormUrlEncoded
    @POST("setAgentUser.do")
    Observable<String> setAgentUser(@FieldMap Map<String, String> params);

    /**
     * 获取授权用户
     */
    @FormUrlEncoded
    @POST("getAgentUser.do")
    Observable<List<PrintUserBean>> getAgentUser(@FieldMap Map<String, String> params);

    /**
     * 删除授权用户
     */
    @FormUrlEncoded
    @POST("delAgentUser.do")
    Observable<String> delAgentUser(@FieldMap Map<String, String> params);

    /**
     * 服务器作废用户
     */
    @FormUrlEncoded
    @POST("cancellationUserById.do")
    Observable<String> unUserById(@Field("id") String id);

    /**
     * 发送验证码
     */
    @FormUrlEncoded
    @POST("sendSms.do")
    Observable<String> sendSms(@FieldMap Map<String, String> params);

    /**
     * 发送邮箱
     */
    @FormUrlEncoded
    @POST("sendEmail.do")
    Observable<String> sendEmail(@FieldMap Map<String, String> params);

    /**
     * 修改电话
     */
    @POST("/api/front/user/editPhone")
    Observable<Boolean> editPhone(@Query("phone") String phone, @Query("code") String code);

    /**
     * 修改邮箱
     */
    @POST("/api/front/user/editEmail")
    Observable<Boolean> editEmail(@Query("email") String email, @Query("code") String code);

    /**
     * 获取产品分类
     */
    @FormUrlEncoded
    @POST("getProductTypeByWhere.do")
    Observable<List<PropertiesBean>> getProductTypeByWhere(@FieldMap Map<String, String> params);

    /**
     * 获取属性
     */
    @FormUrlEncoded
    @POST("getProductAttributeByWhere.do")
    Observable<List<PropertiesBean>> getProperties(@FieldMap Map<String, String> params);

    /**
     * 获取产品
     */
    @FormUrlEncoded
    @POST("getProductByWhere.do")
    Observable<ArrayList<ProductBean>> getProductByWhere(@FieldMap Map<String, String> params);

    /**
     * 根据条码查询产品
     */
    @FormUrlEncoded
    @POST("getProductByCode.do")
    Observable<ProductBean> getCodeSearch(@Field("code") String code);

    /**
     * 增加产品
     */
    @FormUrlEncoded
    @POST("addProduct.do")
    Observable<String> addProduct(@FieldMap Map<String, String> params);

    /**
     * 修改产品
     */
    @FormUrlEncoded
    @POST("updProduct.do")
    Observable<String> updProduct(@FieldMap Map<String, String> params);

    /**
     * 删除产品
     */
    @FormUrlEncoded
    @POST("delProduct.do")
    Observable<String> delProduct(@FieldMap Map<String, String> params);

    /**
     * 增加产品分类
     */
    @FormUrlEncoded
    @POST("addProductType.do")
    Observable<String> addProductType(@Field("productTypeName") String productTypeName, @Field("userId") String userId);

    /**
     * 修改产品分类
     */
    @FormUrlEncoded
    @POST("updProductType.do")
    Observable<String> updProductType(@Field("productTypeId") String productTypeId, @Field("productTypeName") String productTypeName, @Field("userId") String userId);

    /**
     * 删除产品分类
     */
    @FormUrlEncoded
    @POST("delProductType.do")
    Observable<String> delProductType(@Field("productTypeId") String productTypeId, @Field("userId") String userId);


    /**
     * 上传图片
     */
    @Multipart
    @Headers("signatureRequired:false")
    @POST("upLoadImage.do")
    Observable<String> upLoadImage(@Part("oldImage") RequestBody oldImage, @Part MultipartBody.Part images);

    /**
     * 上传图片
     */
    @Multipart
    @Headers("signatureRequired:false")
    @POST("upLoadTemplateImage.do")
    Observable<String> upLoadTemplateImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);


    /**
     * 上传图片
     */
    @Multipart
    @Headers("signatureRequired:false")
    @POST("addImageTY.do")
    Observable<String> upLoadImage(@PartMap Map<String, RequestBody> params, @Part MultipartBody.Part file);

    /**
     * 删除图片
     */
    @FormUrlEncoded
    @POST("deleteImage.do")
    Observable<String> deleteImage(@Field("imageName") String imageName);

    /**
     * 根据模板名称获取模板id
     */
    @FormUrlEncoded
    @POST("getTemplateIdByTemplateName.do")
    Observable<JsonObject> getTemplateIdByTemplateName(@FieldMap Map<String, String> params);

    /**
     * 增加模板
     */
    @Headers({
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Accept: application/json"
    })
    @FormUrlEncoded
    @POST("addTemplateAddMirror.do")
    Observable<JsonObject> addTemplate(@FieldMap Map<String, String> params);

    /**
     * 修改模板
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Accept: application/json"
    })
    @POST("updTemplateaddmirror.do")
    Observable<String> updateTemplate(@FieldMap Map<String, String> params);


    /**
     * 删除模板
     */
    @FormUrlEncoded
    @POST("delTemplate.do")
    Observable<String> delTemplate(@FieldMap Map<String, String> params);

    /**
     * 删除模板
     */
    @FormUrlEncoded
    @POST("delTemplate.do")
    Observable<String> delTemplate(@Field("templateId") String templateId, @Field("userId") String userId);


    /**
     * 获取字体
     */
    @FormUrlEncoded
    @POST("getFont.do")
    Observable<List<FontTypeBean>> getFont(@Field("pageSize") String pageSize, @Field("page") String page);

    /**
     * 获取模板集合
     */
    @FormUrlEncoded
    @POST("getTemplateList.do")
    Observable<List<SavePrintStyleBean>> getTemplate(@FieldMap Map<String, String> params);

    /**
     * 获取默认模板集合
     */
    @FormUrlEncoded
    @POST("getTemplateDefault.do")
    Observable<List<SavePrintStyleBean>> getTemplateDefaultOld(@Field("appId") int appId, @Field("sceneType") int sceneType);

    /**
     * 获取默认模板集合
     */
    @FormUrlEncoded
    @POST("getTemplateDefaultNew.do")
    Observable<List<SavePrintStyleBean>> getTemplateDefault(@Field("appId") int appId, @Field("sceneType") int sceneType);

    /**
     * 获取用户模板分类
     */
    @FormUrlEncoded
    @POST("getTemplateCateByUserId.do")
    Observable<JsonArray> getTemplateCateByUserId(@FieldMap Map<String, String> params);

    /**
     * 获取模板详情
     */
    @FormUrlEncoded
    @POST("getTemplateDetail.do")
    Observable<SavePrintStyleBean> getTemplateDetail(@FieldMap Map<String, String> params);

    /**
     * 根据分享码获取模板
     */
    @FormUrlEncoded
    @POST("getTemplateByShareCode.do")
    Observable<List<SavePrintStyleBean>> getShareCode(@FieldMap Map<String, String> params);

    /**
     * 查询模板类型
     */
    @FormUrlEncoded
    @POST("getTempCate.do")
    Observable<List<TempCateBean>> getTempCate(@FieldMap Map<String, String> params);

    /**
     * 获取logo
     */
    @FormUrlEncoded
    @POST("getLogo.do")
    Observable<List<LogoTabBean>> getLogo(@FieldMap Map<String, String> params);

    /**
     * 获取汉字模糊搜索
     */
    @FormUrlEncoded
    @POST("getChineseSearch.do")
    Observable<ArrayList<ChineseSearch1Bean>> getChineseSearch(@Field("query") String query);


    /**
     * 获取视频使用list
     */
    @FormUrlEncoded
    @POST("getHelp.do")
    Observable<List<HelpBean>> getHelp(@FieldMap Map<String, Object> params);

    /**
     * 提交意见反馈
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Accept: application/json"
    })
    @POST("addOpinion.do")
    Observable<String> addOpinion(@FieldMap Map<String, String> params);

    /**
     * 加入统计
     **/
    @FormUrlEncoded
    @POST("addVideoUrl.do")
    Observable<String> addVideoUrl(@Field("userId") String userId, @Field("url") String url);


    /**
     * 获取反馈列表
     */
    @FormUrlEncoded
    @POST("getfeedbacklist.do")
    Observable<List<FeedbackBean>> getFeedbackList(@FieldMap Map<String, String> params);

    /**
     * 新增反馈
     */
    @FormUrlEncoded
    @Headers({
            "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
            "Accept: application/json"
    })
    @POST("addfeedback.do")
    Observable<String> addFeedback(@FieldMap Map<String, String> params);

    /**
     * 获取反馈详情
     */
    @FormUrlEncoded
    @POST("getfeedbackdetail.do")
    Observable<FeedbackBean> getFeedbackDetail(@FieldMap Map<String, String> params);

    /**
     * 获取蓝牙设备列表
     */
    @FormUrlEncoded
    @POST("getBluetoothByWhere.do")
    Observable<List<DeviceBean>> getBluetoothByWhere(@Field("appid")int appid,@Field("page")int page,@Field("pageSize")int pageSize);
}
