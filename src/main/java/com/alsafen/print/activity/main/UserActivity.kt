/*
 * Lets the user view and edit a user profile, either adding a new user or editing one, with
 * UserModel holding the data and sending UiEvent navigation events back to this screen.
 * activityType selects the mode: edit the current app user, edit a PrintUserBean passed in the
 * intent, or add a user. Result launchers registered in initData feed edited phone and email
 * values back into the view model. A new avatar goes from a bottom dialog to the album picker or
 * the camera, then to a crop screen, and its scaled copy is saved and its path handed to the view
 * model. Tapping the title's right button calls submit, and a SAVE_SUCCESS event closes the screen
 * with RESULT_OK.
 */
package com.alsafen.print.activity.main

import android.Manifest
import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alsafen.print.R
import com.alsafen.print.databinding.ActivityUserBinding
import com.alsafen.print.model.UserModel
import com.alsafen.print.model.UserNavigation
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.crop.BaseUCropIntent
import com.solnevo.base.dialog.BottomDialog
import com.solnevo.base.utils.FileUitl
import com.alsafen.print.utils.ImageUtil
import com.solnevo.base.utils.PermissionUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintUserBean
import java.io.File

/**
 * 用户信息
 */
class UserActivity: BaseKTActivity<UserModel,ActivityUserBinding>() {
    companion object{
        private const val TAG = "UserActivity"
        /**
         * These are compared with the inherited activityType; initView handles any value other
         * than 0 and 2 as the add-user case.
         */
        const val TYPE_EDIT_USER = 0
        const val TYPE_ADD_USER = 1
        const val TYPE_OTHER_EDIT_USER = 2
    }

    /**
     * Each dialog is built on its first show and the same instance is reused for later shows.
     */
    private var bottomCateDialog: BottomDialog? = null
    private var bottomPhotoDialog: BottomDialog? = null

    /**
     * registerForActivityResult must run before the activity reaches STARTED, which is why all
     * launchers are assigned in initData.
     */
    private lateinit var emailLauncher: ActivityResultLauncher<Intent>
    private lateinit var phoneLauncher: ActivityResultLauncher<Intent>
    private lateinit var pickImageLauncher: ActivityResultLauncher<String>
    private lateinit var takePictureLauncher: ActivityResultLauncher<Uri>
    private lateinit var cropImageLauncher: ActivityResultLauncher<Intent>
    /**
     * TakePicture reports only a Boolean, so the camera output URI is kept here between launching
     * the camera and cropping the photo.
     */
    private var currentPhotoUri: Uri? = null
    private var tempFile: File? = null

    override fun getLayoutId(): Int = R.layout.activity_user

    override fun getViewModelClass(): Class<UserModel> = UserModel::class.java

    override fun initData() {
        super.initData()
        // 初始化 ActivityResultLauncher
        emailLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // An OK result with no "data" extra yields an empty string, which is still stored;
                // a result with no intent at all is ignored.
                result.data?.let { it.getStringExtra("data") ?: "" }?.let { data ->
                    if(activityType == TYPE_EDIT_USER){
                        // Only when editing the current user is the application-wide user updated
                        // directly; the other modes change only the view model.
                        PrintApplication.getPrintUser().email = data
                    }
                    viewModel.setEmail(data)
                }
            }
        }
        // Handled the same way as email, but the value goes to the phone field.
        phoneLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { it.getStringExtra("data") ?: "" }?.let { data ->
                    if(activityType == TYPE_EDIT_USER){
                        PrintApplication.getPrintUser().phone = data
                    }
                    viewModel.setPhone(data)
                }
            }
        }
        // GetContent returns null when the picker is cancelled, and then no crop starts.
        pickImageLauncher = registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri: Uri? ->
            uri?.let {
                cropImage(it)
            }
        }
        // The camera writes its image to currentPhotoUri, so cropping starts only when success is
        // true and that URI is set.
        takePictureLauncher = registerForActivityResult(
            ActivityResultContracts.TakePicture()
        ) { success: Boolean ->
            if (success) {
                currentPhotoUri?.let {
                    cropImage(it)
                }
            }
        }
        cropImageLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                result.data?.let { data ->
                    val resultUri = BaseUCropIntent.getOutput(data)
                    resultUri?.let { uri ->
                        Log.d(TAG, "Cropped URI: $uri")
                        // Reading uri.path as a filesystem path works because cropImage builds the
                        // crop destination with Uri.fromFile.
                        val path = uri.path

                        if (path != null) {
                            // The millisecond timestamp gives each saved avatar a distinct file
                            // name.
                            val fileName = "head_${System.currentTimeMillis()}.jpg"
                            val bitmap = BitmapFactory.decodeFile(path)

                            if (bitmap != null) {
                                val zoomBmp = ImageUtil.getZoomImage(bitmap, 150.0)

                                // The path returned by saveImage, not the crop cache path, is what
                                // the view model receives.
                                val savePath = ImageUtil.saveImage(
                                    "/pqprint/transient/",
                                    fileName,
                                    zoomBmp,
                                    this@UserActivity
                                )

                                // The scaled bitmap is no longer needed once it has been written,
                                // so its memory is released here.
                                zoomBmp.recycle()
                                // The crop output in cacheDir is deleted once decoded. A failed
                                // delete is only logged, and the avatar is still set.
                                try {
                                    File(path).delete()
                                } catch (e: Exception) {
                                    Log.e(TAG, "Failed to delete cropped cache file: ${e.message}")
                                }
                                viewModel.setUserPhoto(savePath)
                                Log.d(TAG, "Image saved to temp path: $savePath")
                            } else {
                                Log.e(TAG, "Failed to decode cropped image: $path")
                            }
                        } else {
                            Log.e(TAG, "Cropped URI path is null")
                        }
                    } ?: run {
                        Log.e(TAG, "Cropped URI path is null")
                    }
                }
            } else if (result.resultCode == BaseUCropIntent.RESULT_ERROR) {
                val error = result.data?.let { data -> BaseUCropIntent.getError(data) }
                Log.e(TAG, "Crop error: $error")
            }
        }
    }

    override fun bindViewModelToLayout() {
        super.bindViewModelToLayout()
        // This exposes the view model to the data-binding layout, which reads its fields and
        // triggers its actions.
        binding.model = viewModel
    }

    override fun initView() {
        super.initView()
        when(activityType){
            TYPE_EDIT_USER -> {
                PrintApplication.getPrintUser()?.let {
                    viewModel.setUser(it)
                }
                // In both edit modes etNum has its hint removed and is disabled, so it can be
                // typed into only when adding a user.
                binding.etNum.setHint("")
                binding.etNum.isEnabled = false
            }

            TYPE_OTHER_EDIT_USER -> {
                (intent.getSerializableExtra("data") as? PrintUserBean)?.let {
                    viewModel.setUser(it)
                }
                binding.etNum.setHint("")
                binding.etNum.isEnabled = false
            }

            else -> {
                // Only add mode replaces the title text.
                binding.layoutTitle.setCenterTitle(getString(R.string.add_user))
            }
        }
        // Template categories are loaded for add mode and for editing another user; showCateDialog
        // builds its menu from viewModel.templateCate.
        if(activityType != TYPE_EDIT_USER) {
            viewModel.loadTemplateCate()
        }
        // The save result does not come back here; it arrives later as a SAVE_SUCCESS navigation
        // event.
        binding.layoutTitle.setOnViewRightClick {
            viewModel.submit()
        }
    }

    override fun handleBaseUiEvent(event: UiEvent) {
        super.handleBaseUiEvent(event)
        // Only ToNavigation events are handled here; every other event is left to the base class.
        if (event is UiEvent.ToNavigation<*>) {
            when (event.value) {
                UserNavigation.SAVE_SUCCESS -> {
                    // RESULT_OK tells the screen that opened this one that the save succeeded.
                    setResult(RESULT_OK)
                    finish()
                }

                UserNavigation.HEAD_SEL -> {
                    showPhotoDialog()
                }

                UserNavigation.HEAD_DEL -> {
                    viewModel.setUserPhoto(null)
                }

                UserNavigation.CATE_SEL -> {
                    showCateDialog()
                }

                // BindPhoneActivity receives activityType 1 for phone and 2 for email, along with
                // the user id, which is null if no user is loaded yet.
                UserNavigation.PHONE_EDIT -> {
                    val intent = Intent(mContext, BindPhoneActivity::class.java)
                    intent.putExtra("activityType", 1)
                    intent.putExtra("userId", viewModel.user.value?.id)
                    phoneLauncher.launch(intent)
                }

                UserNavigation.EMAIL_EDIT -> {
                    val intent = Intent(mContext,BindPhoneActivity::class.java)
                    intent.putExtra("activityType",2)
                    intent.putExtra("userId",viewModel.user.value?.id)
                    emailLauncher.launch(intent)
                }

                UserNavigation.PASSWORD_EDIT -> {
                    val intent = Intent(mContext, SetPasswordActivity::class.java)
                    intent.putExtra("activityType",1)
                    intent.putExtra("userId",viewModel.user.value?.id)
                    emailLauncher.launch(intent)
                }
                else -> {
                }
            }
        }
    }

    private fun showCateDialog(){
        if (bottomCateDialog == null) {
            bottomCateDialog = BottomDialog.Builder(mContext)
                .addAllMenu(viewModel.templateCate)
                .setCancelButton {
                    bottomCateDialog?.dismiss()
                }
                .create()
                .apply {
                    // The category id is passed together with its label: the string resource from
                    // textId when it is set, otherwise item.text.
                    setOnItemClickListener { _, item ->
                        viewModel.setTemplateCate(item.id,item.textId?.let { getString(it)?:"" }?:item.text)
                    }
                }
        }
        bottomCateDialog?.show(supportFragmentManager, "UserActivity")
    }
    private fun showPhotoDialog(){
        if (bottomPhotoDialog == null) {
            // Auto-dismiss is turned off for this dialog, so each menu action and the cancel
            // button dismiss it themselves.
            bottomPhotoDialog = BottomDialog.Builder(mContext)
                .setTitleText(com.solnevo.printedit.R.string.picture_or_photo)
                .addMenu(0, com.solnevo.printedit.R.string.local_photo, null, R.color.text2, {
                    // Menu ids 0 and 1 match the type values that requestPhotoPermission checks: 0
                    // opens the album and 1 opens the camera.
                    requestPhotoPermission(0)
                    bottomPhotoDialog?.dismiss()
                })
                .addMenu(1, com.solnevo.printedit.R.string.camera_shooting, null, R.color.text2, {
                    requestPhotoPermission(1)
                    bottomPhotoDialog?.dismiss()
                })
                .setAutoDismissOnClick(false)
                .setCancelButton {
                    bottomPhotoDialog?.dismiss()
                }
                .create()
        }
        bottomPhotoDialog?.show(supportFragmentManager, "UserActivity")
    }

    private fun requestPhotoPermission(type: Int) {
        // The album path asks for no permission; any other type first requests CAMERA and opens
        // the camera only in onGranted.
        if (type == 0) {
            openAlbum()
        }else{
            PermissionUtil.getInstance().with(this).showPermissionsDialog(
                arrayOf(Manifest.permission.CAMERA),
                object : PermissionUtil.PermissionListener {
                    override fun onGranted() {
                        openCamera()
                    }

                    override fun onDenied(deniedPermission: MutableList<String>) {
                        ToastUtils.shortToast(mContext.getString(com.solnevo.base.R.string.authorization_fails))
                    }

                    // When a rationale should be shown, only a toast appears and the camera is not
                    // opened; the user has to try again.
                    override fun onShouldShowRationale(rationalePermission: MutableList<String>) {
                        ToastUtils.shortToast(mContext.getString(com.solnevo.base.R.string.enable_system_permissions))
                    }
                })
        }
    }
    private fun openAlbum() {
        pickImageLauncher.launch("image/*")
    }

    // 打开相机
    private fun openCamera() {
        // If createUri returns null, the camera is not launched and currentPhotoUri keeps its
        // previous value.
        FileUitl.instance.createUri(mContext)?.let {
            currentPhotoUri = it
            takePictureLauncher.launch(it)
        }
    }

    private fun cropImage(sourceUri: Uri) {
        // The crop writes to a new timestamped file in cacheDir, which the crop callback decodes
        // and then deletes.
        val destinationUri = Uri.fromFile(File(cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))
        val options = BaseUCropIntent.Options().apply {
            // Free-style cropping lets the user change the crop frame's shape instead of keeping a
            // fixed ratio.
            setFreeStyleCropEnabled(true)
        }

        val cropIntent = BaseUCropIntent.create(this, sourceUri, destinationUri, options)
        cropImageLauncher.launch(cropIntent)
    }
}
