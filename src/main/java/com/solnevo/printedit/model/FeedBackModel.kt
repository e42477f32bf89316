/*
 * Holds the feedback screen's state in a StateFlow of FeedBackScreenState that the UI observes,
 * and applies the UI's edits to text, type and pictures unless the screen is read-only. loadDetail
 * fetches an existing entry and fills in its text and type. It then downloads each picture in its
 * own coroutine and appends it. submit checks the text length, saves the pictures as temporary
 * JPEG files, uploads them in one batch, and posts the feedback with device, system and app
 * details. The temp files are deleted afterwards, whether or not those steps succeed, using paths
 * that uploadPictures stores in tempImagePaths and deleteTempImages reads.
 */
package com.solnevo.printedit.model

import android.app.Application
import android.graphics.Bitmap
import com.solnevo.base.base.BaseApplication
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData
import com.solnevo.base.picasso.PicassoUtil
import com.alsafen.print.utils.ImageUtil
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.manaer.PrintDeviceManager
import com.solnevo.printedit.R
import com.solnevo.printedit.activity.FeedbackListActivity
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.FeedbackBean
import com.solnevo.printedit.util.CommonUtils
import com.solnevo.printedit.util.PrintEditApiHelper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedBackModel(application: Application) : BaseComposeModel(application) {

    /**
     * Id of the last requested detail; a repeat call with the same id is ignored.
     */
    private var detailId = 0
    private val _screenState = MutableStateFlow(FeedBackScreenState())

    val screenState: StateFlow<FeedBackScreenState> = _screenState.asStateFlow()

    /**
     * Files written by uploadPictures, kept so deleteTempImages can remove them once submission
     * ends.
     */
    private var tempImagePaths: List<String> = emptyList()

    override fun initModel() {
        setTitleBar(R.string.feed_back)
        // Activity type 1 shows the feedback without allowing edits
        _screenState.update {
            it.copy(isReadOnly = activityType.value == 1)
        }
    }

    fun loadDetail(dataId: Int) {
        // Zero or negative ids mean there is no existing entry to show.
        if (dataId <= 0 || dataId == detailId) {
            return
        }

        // Stored before the request completes, so a failed load cannot be retried with the same
        // id.
        detailId = dataId
        launchDataLoad {
            val user = PrintApplication.getPrintUser()
            val params = hashMapOf(
                "userId" to (user?.id ?: 0).toString(),
                "feedbackId" to dataId.toString()
            )

            PQNetWork.apiService.getFeedbackDetail(params).collect { bean ->
                setData(bean)
            }
        }
    }

    fun onProblemsChanged(value: String) {
        if (_screenState.value.isReadOnly) {
            return
        }

        _screenState.update { it.copy(problems = value) }
    }

    fun setType(type: Int) {
        if (_screenState.value.isReadOnly) {
            return
        }

        _screenState.update { it.copy(type = type) }
    }

    fun addPicture(bitmap: Bitmap) {
        if (_screenState.value.isReadOnly) {
            return
        }

        _screenState.update {
            // take caps the list at MAX_PICTURE_COUNT; with three pictures present, a fourth
            // bitmap is dropped without notice.
            it.copy(pictures = (it.pictures + bitmap).take(MAX_PICTURE_COUNT))
        }
    }

    fun deletePicture(index: Int) {
        if (_screenState.value.isReadOnly) {
            return
        }

        // Removes by position; an index outside the list leaves pictures unchanged.
        _screenState.update { state ->
            state.copy(
                pictures = state.pictures.filterIndexed { currentIndex, _ ->
                    currentIndex != index
                }
            )
        }
    }

    fun showPhotoSourceSheet() {
        // Once three pictures exist, the picker cannot be opened at all.
        if (_screenState.value.isReadOnly || _screenState.value.pictures.size >= MAX_PICTURE_COUNT) {
            return
        }

        showBottomSheet(
            menuItems = listOf(
                MenuData(PHOTO_SOURCE_ALBUM, R.string.local_photo),
                MenuData(PHOTO_SOURCE_CAMERA, R.string.camera_shooting)
            )
        ) { item ->
            sendUiEvent(FeedBackEvent.SelectPhotoSource(item.id))
        }
    }

    fun showPreview(bitmap: Bitmap) {
        _screenState.update { it.copy(previewBitmap = bitmap) }
    }

    fun dismissPreview() {
        _screenState.update { it.copy(previewBitmap = null) }
    }

    fun openFeedbackRecords() {
        navigateTo(FeedbackListActivity::class.java)
    }

    fun submit() {
        // The pictures uploaded come from this snapshot, while buildFeedbackParams rereads the
        // text and type from the live state.
        val state = _screenState.value

        // Lengths count UTF-16 chars: 9 characters gives the too-short toast, and 10 to 200 pass.
        when {
            state.problems.isEmpty() -> {
                showToast(R.string.please_describe_the_issues_and_opinions_you_would_like_to_provide_feedback_on)
                return
            }

            state.problems.length < 10 -> {
                showToast(R.string.entered_too_short)
                return
            }

            state.problems.length > 200 -> {
                showToast(R.string.entered_too_long)
                return
            }
        }

        launchDataLoad {
            // If the upload or submit throws, the temp files are still removed, and the success
            // dialog appears only when both calls finish.
            try {
                val picture = uploadPictures(state.pictures)
                submitFeedback(picture)
                showTipDialog(
                    title = R.string.feedback_successful,
                    positiveButtonText = com.solnevo.base.R.string.str_confirm,
                    positiveAction = {
                        dismissTipDialog()
                        finishActivity()
                    }
                )
            } finally {
                deleteTempImages()
            }
        }
    }

    private fun setData(data: FeedbackBean) {
        _screenState.update {
            // Pictures are cleared first so a reloaded entry does not keep earlier bitmaps.
            it.copy(
                problems = data.content.orEmpty(),
                type = data.type,
                pictures = emptyList()
            )
        }

        // The picture field is a "|"-separated list, so "a.jpg||b.jpg" starts two loads because
        // blank parts are filtered out. Each load appends when it finishes, so the display order
        // follows download completion.
        data.picture.orEmpty().split("|").filter { it.isNotBlank() }.forEach { url ->
            loadPhoto(url)
        }
    }

    private fun loadPhoto(url: String) {
        launchDataLoad(showLoadingIndicator = false) {
            val bitmap = withContext(Dispatchers.IO) {
                if (url.isBlank()) {
                    return@withContext null
                }

                val targetUrl = if (MyUtil.isFileExists(url)) "file://$url" else url
                // Picasso's get() blocks, which is why this runs on the IO dispatcher; the result
                // is scaled with IMAGE_MAX_SIZE_KB as the size limit.
                ImageUtil.getZoomImage(
                    PicassoUtil.getPicasso().load(targetUrl).get(),
                    IMAGE_MAX_SIZE_KB.toDouble()
                )
            }

            bitmap?.let { currentBitmap ->
                _screenState.update {
                    it.copy(pictures = (it.pictures + currentBitmap).take(MAX_PICTURE_COUNT))
                }
            }
        }
    }

    private suspend fun uploadPictures(pictures: List<Bitmap>): String = withContext(Dispatchers.IO) {
        if (pictures.isEmpty()) {
            return@withContext ""
        }

        val savedPaths = mutableListOf<String>()
        // Each bitmap is saved under a millisecond-timestamp name, and a save returning null is
        // left out of both parts and savedPaths.
        val parts = pictures.mapNotNull { bitmap ->
            ImageUtil.saveImage(
                "/pqprint/transient/",
                "feedback${System.currentTimeMillis()}.jpg",
                bitmap,
                app
            )?.let { path ->
                savedPaths += path
                val file = File(path)
                MultipartBody.Part.createFormData(
                    "fileimg",
                    file.name,
                    file.asRequestBody("image/*".toMediaTypeOrNull())
                )
            }
        }
        tempImagePaths = savedPaths

        if (parts.isEmpty()) {
            ""
        } else {
            // The returned image URLs are joined with "|", the same format setData splits when
            // reading a detail.
            PrintEditApiHelper().performBatchUpload(parts.toTypedArray())
                .images.joinToString("|") { it.url }
        }
    }

    private suspend fun submitFeedback(picture: String) {
        val params = buildFeedbackParams(picture)
        // The empty collect only drives the flow so the request runs; the response is discarded.
        PQNetWork.apiService.addFeedback(params).collect { }
    }

    private fun buildFeedbackParams(picture: String): HashMap<String, String> {
        val params = hashMapOf<String, String>()
        // Without a logged-in user, both user id fields are left out.
        PrintApplication.getPrintUser()?.let { user ->
            params["attributionUserId"] = user.attributionUserId.toString()
            params["userId"] = user.id.toString()
        }

        val device = PrintDeviceManager.getInstance(PrintApplication.getPrintApplication())?.device
        // The device text is empty when no printer device or details are available.
        val deviceInfo = device?.deviceDetails?.let { details ->
            "${details.deviceType}-${details.deviceNo} " +
                "硬件版本:${details.hardwareVersion} " +
                "固件版本:${details.softwareVersion} " +
                "分辨率:${details.point}"
        }.orEmpty()
        val systemInfo = "安卓版本:${CommonUtils.getSystemVersion()} " +
            "认证型号:${CommonUtils.getSystemModel()}"
        val appVersion = "${BaseApplication.getAppName()} ${CommonUtils.getVersionCode(app)}"

        params["appId"] = PrintApplication.getAppCode().toString()
        params["content"] = _screenState.value.problems
        params["type"] = _screenState.value.type.toString()
        params["comment"] = ""
        params["contact"] = ""
        params["picture"] = picture
        // ext1 to ext3 carry printer, OS and app-version text.
        params["ext1"] = deviceInfo
        params["ext2"] = systemInfo
        params["ext3"] = appVersion

        return params
    }

    private fun deleteTempImages() {
        tempImagePaths.forEach(ImageUtil::deleteImage)
        // Cleared so a later call does not try to delete the same paths again.
        tempImagePaths = emptyList()
    }

    companion object {
        const val IMAGE_MAX_SIZE_KB = 150
        const val PHOTO_SOURCE_ALBUM = 0
        const val PHOTO_SOURCE_CAMERA = 1

        /**
         * Enforced in addPicture, loadPhoto and showPhotoSourceSheet.
         */
        private const val MAX_PICTURE_COUNT = 3
    }
}
