/*
 * Declares the Retrofit endpoints of the template server, covering accounts, templates and
 * folders, categories, verification codes, feedback, banners, Bluetooth devices, label sizes,
 * fonts, products, app updates and user settings. Every method is a POST whose path is resolved
 * against the base address the interface is built with, and each returns a Flow of the decoded
 * reply. Parameters travel two ways: methods marked @FormUrlEncoded put their fields in the
 * request body, while the rest carry @Query or @QueryMap values in the URL even though the method
 * is POST.
 */
package com.solnevo.printedit.api

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.solnevo.base.data.BannerData
import com.solnevo.print.bean.DeviceBean
import com.solnevo.print.bean.FontTypeBean
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.bean.AppUpdateBean
import com.solnevo.printedit.bean.FeedbackBean
import com.solnevo.printedit.bean.FolderData
import com.solnevo.printedit.bean.LabelSizeData
import com.solnevo.printedit.bean.PrintUserBean
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.bean.TempCateBean
import kotlinx.coroutines.flow.Flow
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PQApiService {
    /**
     * 登录操作
     */
    @FormUrlEncoded
    @POST("loginUser.do")
    fun login(
        @FieldMap params: Map<String, String>
    ): Flow<PrintUserBean>

    /**
     * 注册操作
     */
    @FormUrlEncoded
    @POST("addUser.do")
    fun addUser(
        @FieldMap params: Map<String, String>
    ): Flow<String>
    /**
     * addUserByDirect
     */
    @FormUrlEncoded
    @POST("addUserByDirect.do")
    fun addUserByDirect(
        @FieldMap params: HashMap<String, String>
    ): Flow<String>

    /**
     * 设置用户信息
     */
    @FormUrlEncoded
    @POST("setUserByType.do")
    fun setUser(
        @FieldMap params: Map<String, @JvmSuppressWildcards Any>
    ): Flow<String>

    /**
     * 判断是否加入代理商
     */
    @FormUrlEncoded
    @POST("getAgentUser.do")
    fun getAgentUser(
        @FieldMap params: Map<String, String>
    ): Flow<List<PrintUserBean>>

    /**
     * Takes the same kind of field map as getAgentUser but returns the server's reply as a plain
     * string.
     */
    @FormUrlEncoded
    @POST("delAgentUser.do")
    fun delAgentUser(
        @FieldMap params: Map<String, String>
    ): Flow<String>

    /**
     * 模板列表uesr
     */
    @POST("getTemplateListUser.do")
    fun getTemplateListUser(
        @QueryMap params: Map<String, String>
    ): Flow<List<SavePrintStyleBean>>

    /**
     * 标签商店
     */
    @POST("getTemplateListOffice.do")
    fun getTemplateListOffice(
        @QueryMap params: Map<String, String>
    ): Flow<List<SavePrintStyleBean>>

    /**
     * Unlike the template list calls above, this returns only a string reply, and its map goes
     * into the query string, so long values make the URL long.
     */
    @POST("updTemplateByType.do")
    fun updTemplateByType(
        @QueryMap params: Map<String, String>
    ): Flow<String>

    /**
     * 创建模板
     */
    @FormUrlEncoded
    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * Template creation sends its fields as a form body with the charset spelled out in
     * Content-Type and JSON requested back. The reply is kept as a raw JsonObject rather than a
     * typed bean, so callers pick out the fields they need themselves.
     */
    @POST("addTemplateAddMirror.do")
    fun addTemplate(
        @FieldMap templateMap: Map<String, String>
    ): Flow<JsonObject>


    /**
     * 创建文件夹
     */
    @POST("createFolder.do")
    fun createFolder(
        @QueryMap params: Map<String, String>
    ): Flow<String>

    /**
     * 重命名文件夹
     */
    @POST("renameFolder.do")
    fun renameFolder(
        @QueryMap params: Map<String, String>
    ): Flow<String>

    /**
     * 删除文件夹
     */
    @POST("deleteFolder.do")
    fun deleteFolder(@QueryMap params: Map<String, String>): Flow<String>


    /**
     * 获取用户的文件夹树结构
     */
    @POST("getUserFolderTree.do")
    fun getUserFolderTree(
        @Query("userId") userId: String
    ):Flow<List<FolderData>>

    /**
     * 将标签移动到指定文件夹
     */
    @POST("batchMoveTemplatesToFolder.do")
    fun batchMoveTemplatesToFolder(@QueryMap params: Map<String, String>): Flow<String>


    /**
     * 模板更新
     */
    @FormUrlEncoded
    @Headers(
        "Content-Type: application/x-www-form-urlencoded; charset=UTF-8",
        "Accept: application/json"
    )
    /**
     * Uses the same form headers as addTemplate but answers with a string instead of a JsonObject.
     */
    @POST("updTemplateaddmirror.do")
    fun updTemplate(
        @FieldMap templateMap: Map<String, String>
    ): Flow<String>

    /**
     * 获取模板详情
     */
    @POST("getTemplateDetail.do")
    fun getTemplateDetail(
        @QueryMap params: Map<String, String>
    ): Flow<SavePrintStyleBean>

    /**
     * Kotlin callers that omit sceneType send "2"; all three values go in the query string.
     */
    @POST("getTemplateDefaultDetail.do")
    fun getTemplateDefaultDetail(
        @Query("appId") appId: String,
        @Query("userId") userId: String,
        @Query("sceneType") sceneType: String = "2"
    ): Flow<SavePrintStyleBean>


    /**
     * 根据模板名称获取模板Id
     */
    @POST("getTemplateIdByTemplateName.do")
    fun getTemplateIdByTemplateName(
        @Query("userId") userId: String,
        @Query("templateName") templateName: String
    ): Flow<JsonObject>

    /**
     * 批量删除模板
     */
    @POST("delTemplateAndRes.do")
    fun batchDeleteTemplates(@QueryMap params: Map<String, String>): Flow<String>


    /**
     * 复制模板
     */
    @POST("copyTemplate.do")
    fun copyTemplate(@QueryMap params: Map<String, String>): Flow<SavePrintStyleBean>

    /**
     * getTemplateCateByUserId
     */
    @FormUrlEncoded
    @POST("getTemplateCateByUserId.do")
    fun getTemplateCateByUserId(
        @FieldMap params: Map<String, String>
    ): Flow<JsonArray>

    /**
     * 标签分类
     */
    @FormUrlEncoded
    @POST("getTempCateOffice.do")
    fun getTempCate(
        @FieldMap params: Map<String, String>
    ): Flow<List<TempCateBean>>

    /**
     * 发送验证码
     */
    @POST("sendSms.do")
    fun sendSms(
        @QueryMap params: Map<String, String>
    ): Flow<String>

    /**
     * 发送邮箱验证码
     */
    @POST("sendEmail.do")
    fun sendEmail(
        @QueryMap params: Map<String, String>
    ): Flow<String>

    /**
     * 意见反馈
     */
    @FormUrlEncoded
    @POST("addfeedback.do")
    fun addFeedback(
        @FieldMap params: Map<String, String>
    ): Flow<String>

    /**
     * 修改密码
     */
    @FormUrlEncoded
    @POST("setPassWord.do")
    fun setPassWord(
        @FieldMap params: Map<String, String>
    ): Flow<String>

    /**
     * 轮播图
     */
    @FormUrlEncoded
    @POST("getBannerTY.do")
    fun getBanner(
        @FieldMap params: Map<String, String>
    ): Flow<List<BannerData>>

    /**
     * 获取蓝牙型号
     */
    @FormUrlEncoded
    @POST("getBluetoothByWhere.do")
    fun getBluetoothByWhere(@FieldMap params: Map<String, String>): Flow<List<DeviceBean>>

    /**
     * getBatchTemplateDetail
     */
    @POST("getBatchTemplateDetail.do")
    fun getBatchTemplateDetail(@QueryMap params: Map<String, String>): Flow<ArrayList<SavePrintStyleBean>>

    /**
     * 获取标签尺寸
     */
    @FormUrlEncoded
    @POST("getLabelSize.do")
    fun getLabelSize(@FieldMap params: Map<String, String>): Flow<List<LabelSizeData>>

    /**
     * 获取字体
     */
    @FormUrlEncoded
    @POST("getFont.do")
    fun getFont(
        @Field("pageSize") pageSize: String,
        @Field("page") page: String
    ): Flow<List<FontTypeBean>>

    /**
     * 验证商品是否有关联
     */
    @FormUrlEncoded
    @POST("getProductByCode.do")
    fun getProductByCode(@Field("code") code: String): Flow<ProductBean>

    /**
     * 验证商品是否有关联
     */
    @FormUrlEncoded
    @POST("getProductByCodeInfo.do")
    fun getProductByCodeInfo(@FieldMap params: Map<String, String>): Flow<ProductBean>

    /**
     * 获取商品
     */
    @FormUrlEncoded
    @POST("getProductByWhere.do")
    fun getProductByWhere(@FieldMap params: Map<String, String>): Flow<List<ProductBean>>

    /**
     * 添加商品
     */
    @FormUrlEncoded
    @POST("addProductReturnId.do")
    fun addProduct(
        @FieldMap params: Map<String, String>
    ): Flow<JsonObject>

    /**
     * 修改商品信息
     */
    @FormUrlEncoded
    @POST("updProduct.do")
    fun updProduct(
        @FieldMap params: Map<String, String>
    ): Flow<String>

    /**
     * The single form field softwaretypeId carries the params argument, and the reply decodes into
     * AppUpdateBean.
     */
    @FormUrlEncoded
    @POST("getAppUpdate.do")
    fun getAppUpdate(
        @Field("softwaretypeId") params: String
    ): Flow<AppUpdateBean>

    /**
     * Returns one FeedbackBean, in contrast to addFeedback, which yields only a string.
     */
    @FormUrlEncoded
    @POST("getfeedbackdetail.do")
    fun getFeedbackDetail(
        @FieldMap params: Map<String, String>
    ): Flow<FeedbackBean>

    /**
     * Sends the code as a query value and decodes the reply into the same PrintUserBean type as
     * the account login.
     */
    @POST("loginByWechat.do")
    fun loginWx(
        @Query("code") code: String
    ): Flow<PrintUserBean>

    /**
     * Both openid and account go in the query string; the reply is a PrintUserBean like the login
     * calls.
     */
    @POST("bindWechat.do")
    fun bindWx(
        @Query("openid") openid: String,
        @Query("account") account: String
    ): Flow<PrintUserBean>

    /**
     * 根据id获取用户信息
     */
    @FormUrlEncoded
    @POST("getUserById.do")
    fun getUserById(
        @Field("userId") id: String
    ): Flow<PrintUserBean>

    /**
     * 获取用户设置信息
     */
    @FormUrlEncoded
    @POST("getUserSetting.do")
    fun getUserSetting(
        @Field("appId") appId: String, @Field("userId") userId: String
    ): Flow<JsonObject>

    /**
     * 设置用户设置信息
     */
    @POST("setUserSetting.do")
    fun setUserSetting(
        @QueryMap param: Map<String, String>
    ): Flow<String>

    /**
     * 获取分享标签信息
     */
    @POST("getTemplateByShareCode.do")
    fun getTemplateByShareCode(
        @QueryMap param: Map<String, String>
    ): Flow<ArrayList<SavePrintStyleBean>>

    /**
     * 默认模板数字相关
     */
    @POST("getTemplateDefaultNew.do")
    fun getTemplateDefault(@QueryMap param: Map<String, String>): Flow<List<SavePrintStyleBean>>

}
