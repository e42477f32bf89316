/*
 * Keeps an editable user record in LiveData, loads the template category menu and sends the record
 * to the server. The setters change the shared PrintUserBean in place and assign it back, so
 * observers are notified. setUser stores the starting photo URL in oldImage, and submit compares
 * against it later, so setUser should run first. submit checks the input and uploads a new local
 * photo through upLoadImage when needed. It then calls addUser when activityType is 1 and setUser
 * otherwise; on a response it shows the message, passes a changed photo path to
 * ImageUtil.deleteImage and navigates with SAVE_SUCCESS.
 */
package com.alsafen.print.model

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.netkt.exception.ApiException
import com.alsafen.print.utils.ImageUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintUserBean
import com.solnevo.printedit.bean.UpLoadImageData
import com.solnevo.printedit.util.PrintEditApiHelper
import java.io.File
import kotlinx.coroutines.flow.catch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UserModel(application: Application) : BaseKTViewModel(application) {

    /**
     * Starts as an empty bean, so the setters' let blocks run even before setUser is called.
     */
    private val _user: MutableLiveData<PrintUserBean> = MutableLiveData(PrintUserBean())
    var user: LiveData<PrintUserBean> = _user

    /**
     * Photo URL as loaded by setUser; submit keeps it whenever the current photo is unchanged or
     * is a remote URL.
     */
    var oldImage = ""
    fun setUser(data: PrintUserBean) {
        _user.value = data
        oldImage = data.userPhotoUrl
    }

    fun setPhone(data: String) {
        // The same object is assigned back because setting a LiveData value notifies observers
        // even when the reference has not changed.
        _user.value?.let {
            it.phone = data
            _user.value = it
        }
    }

    fun setEmail(data: String) {
        _user.value?.let {
            it.email = data
            _user.value = it
        }
    }

    fun setUserPhoto(data: String?) {
        _user.value?.let {
            // The stored file name is cleared here; submit derives userPhoto from the final URL
            // instead.
            it.userPhoto = ""
            it.userPhotoUrl = data
            _user.value = it
        }
    }

    fun setTemplateCate(id: Int, name: String) {
        _user.value?.let {
            it.templateCateName = name
            it.templateCateIds = id.toString()
            _user.value = it
        }
    }

    /**
     * Rebuilt on each emission, with a default first entry whose id is 0.
     */
    val templateCate = arrayListOf<MenuData>()
    fun loadTemplateCate() {
        launchDataLoad {

            // Page 0 with pageSize 1000 asks for up to 1000 categories in a single page.
            val param: HashMap<String, String> = hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "where" to "",
                "pageSize" to "1000",
                "page" to "0"
            )
            PQNetWork.apiService.getTemplateCateByUserId(param).collect {
                // Clearing first keeps repeated loads from adding duplicate entries.
                templateCate.clear()
                templateCate.add(MenuData(0, R.string.mydefault))
                it?.forEach { json ->
                    val id = json.asJsonObject["templateCateId"].asInt
                    val name = json.asJsonObject["templateCateName"].asString
                    templateCate.add(MenuData(id, text = name))
                }
            }
        }
    }

    private val helper = PrintEditApiHelper()

    /**
     * 提交用户数据
     */
    fun submit() {
        val user = user.value ?: return
        if (TextUtils.isEmpty(user.name)) {
            ToastUtils.shortToast(getString(R.string.enter_valid_user_name))
            return
        }

        // When activityType is 1, a username is also required, and that same value later selects
        // the addUser call.
        if (activityType.value == 1) {
            if (TextUtils.isEmpty(user.username)) {
                ToastUtils.shortToast(getString(R.string.enter_the_user_num))
                return
            }
        }

        launchDataLoad {
            var imageUrl = oldImage
            user.userPhotoUrl.let {
                if (it.isNullOrEmpty()) {
                    imageUrl = ""
                } else if (it != oldImage && !it.startsWith("http")) {
                    //需要上传文件
                    //上传文件
                    imageUrl = upLoadImage(it) ?: run {
                        ToastUtils.shortToast("Image upload failed")
                        return@launchDataLoad
                    }
                }
            }

            if (activityType.value == 1) {
                val param: HashMap<String, String> = hashMapOf(
                    "userName" to (user.username ?: ""),
                    "name" to (user.name ?: ""),
                    "phone" to (user.phone ?: ""),
                    "email" to (user.email ?: ""),
                    "address" to (user.address ?: ""),
                    "passWord" to "123456",
                    "comment" to (user.comment ?: ""),
                    "templateCateIds" to (user.templateCateIds ?: ""),
                    "userPhoto" to getFileName(imageUrl),
                    "userPhotoUrl" to imageUrl,
                    "agentTypeId" to PrintApplication.getPrintUser().agentTypeId.toString()
                )
                // Only ApiException messages are shown here; other errors end the flow without a
                // message.
                PQNetWork.apiService.addUser(param).catch { throwable ->
                    if (throwable is ApiException) {
                        showMessage(throwable.displayMessage ?: "")
                    }
                }.collect {
                    showMessage(it)
                    // This inner it is the photo path, not the response, which shadows it.
                    user.userPhotoUrl.let {
                        if (!it.isNullOrEmpty() && it != oldImage) {
                            ImageUtil.deleteImage(it)
                        }
                    }
                    toNavigation(UserNavigation.SAVE_SUCCESS)
                }
            } else {
                // Empty category ids are sent as "0", the same id as the default menu entry.
                var cateIds = user.templateCateIds
                if (cateIds.isNullOrEmpty()) {
                    cateIds = "0"
                }
                val param: HashMap<String, Any> = hashMapOf(
                    "appId" to PrintApplication.getAppCode(),
                    "userId" to user.id,
                    "setType" to 4,
                    "name" to (user.name ?: ""),
                    "address" to (user.address ?: ""),
                    "userPhoto" to imageUrl,
                    "userPhotoUrl" to imageUrl,
                    "templateCateIds" to cateIds
                )

                PQNetWork.apiService.setUser(param).catch { throwable ->
                    if (throwable is ApiException) {
                        showMessage(throwable.displayMessage ?: "")
                    }
                }.collect {
                    showMessage(it)
                    user.userPhotoUrl.let {
                        if (!it.isNullOrEmpty() && it != oldImage) {
                            ImageUtil.deleteImage(it)
                        }
                    }
                    toNavigation(UserNavigation.SAVE_SUCCESS)
                }
            }
        }
    }

    /**
     * 上传图片
     */
    suspend fun upLoadImage(imagePath: String): String? {

        val file = File(imagePath)
        // A missing file returns null, which makes submit show the upload failure toast.
        if (!file.exists()) return null
        val requestFile = file.asRequestBody("image/*".toMediaTypeOrNull())
        val part: MultipartBody.Part =
            MultipartBody.Part.createFormData("fileimg", file.name, requestFile)

        try {
            // A response that is not UpLoadImageData makes the cast throw, which is caught below
            // and ends in a null result.
            val data = helper.performBatchUpload(arrayOf(part)) as UpLoadImageData
            return if (data.images.isNotEmpty()) {
                data.images[0].url
            } else null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns the text after the last slash: "/a/b/c.jpg" gives "c.jpg", while "/a/", a path with
     * no slash, null or an empty path give "".
     */
    fun getFileName(path: String?): String {
        if (!path.isNullOrEmpty()) {
            val startIndex = path.lastIndexOf("/")
            if (startIndex != -1 && startIndex + 1 < path.length) {
                return path.substring(startIndex + 1)
            }
        }
        return ""
    }

}
