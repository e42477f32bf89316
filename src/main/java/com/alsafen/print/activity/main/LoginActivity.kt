/*
 * Runs the login screen, with the view model driving it through UI events that handleBaseUiEvent
 * turns into dialogs, navigation, a WeChat authorization request or completed login. On success
 * the user is stored on PrintApplication, credentials are optionally saved, and the activity
 * finishes with RESULT_OK. onResume closes the screen whenever a user is already stored. App
 * updates go through UpdateDialog, detouring to the unknown-sources settings screen when install
 * permission is missing. lastUpdateUrl carries the download URL across that round trip, and
 * progressDialog serves both update paths.
 */
package com.alsafen.print.activity.main

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.alsafen.print.R
import com.alsafen.print.databinding.ActivityLoginBinding
import com.alsafen.print.model.LoginEvent
import com.alsafen.print.model.LoginModel
import com.solnevo.base.activity.MyWebActivity
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.dialog.TipDialog
import com.solnevo.base.utils.ToastUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.base.PrintPreferences
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintUserBean
import com.solnevo.printedit.dialog.UpdateDialog
import com.solnevo.printedit.util.PrintAppUtil
import com.solnevo.progress.ProgressDialog
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 登录页
 */
class LoginActivity : BaseKTActivity<LoginModel, ActivityLoginBinding>() {


    /**
     * Created in initView with cancelling disabled. onDestroy checks isInitialized before
     * dismissing it.
     */
    private lateinit var progressDialog: ProgressDialog
    /**
     * Built on the first WeChat login attempt and reused by every later one.
     */
    private var iwxApi: IWXAPI? = null
    /**
     * Written by showAppUpdateDialog so the permission callback, which receives no URL of its own,
     * can resume the download.
     */
    private var lastUpdateUrl: String? = null

    /**
     * Registered in a property initializer so the launcher exists before the activity starts. The
     * result code is ignored and install permission is re-read from PackageManager instead. Below
     * Android O this callback does nothing.
     */
    private val requestInstallPermissionLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { _ ->
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && packageManager.canRequestPackageInstalls()) {
                lastUpdateUrl?.let { url ->
                    PrintAppUtil.updateApp(this@LoginActivity, progressDialog, url)
                } ?: run {
                    LogUtils.e("Update URL was null after permission grant.")
                }
            }
        }

    override fun getLayoutId(): Int = R.layout.activity_login

    override fun getViewModelClass(): Class<LoginModel> = LoginModel::class.java

    override fun initView() {
        super.initView()
        progressDialog = ProgressDialog(this).apply { setCancelable(false) }
    }

    override fun bindViewModelToLayout() {
        binding.model = viewModel
    }


    /**
     * Dispatches the UI events sent by the view model.
     */
    override fun handleBaseUiEvent(event: UiEvent) {
        // The base handler always runs first, and events not matched below get no extra handling
        // here.
        super.handleBaseUiEvent(event)
        when (event) {
            is LoginEvent.ShowUpdateDialog -> {
                showAppUpdateDialog(event.updateUrl, event.changelogUrl)
            }

            is LoginEvent.ShowAccountExpiredDialog -> {
                showAccountExpiredDialog(event.user, event.contactNumber)
            }

            is LoginEvent.NavigateToSetPassword -> {
                navigateTo(SetPasswordActivity::class.java)
            }

            is LoginEvent.NavigateToRegister -> {
                navigateTo(RegisterActivity::class.java, "activityType" to 1)
            }

            is LoginEvent.StartWxLogin -> {
                startWxAuth()
            }

            is LoginEvent.NetWorkSuccessEvent -> {
                handleLoginSuccess(event.user)
            }
        }
    }

    /**
     * Stores the user globally so that onResume treats the app as logged in. Credentials are saved
     * only when the checkbox value is exactly true, and a null username or password is saved as an
     * empty string.
     */
    private fun handleLoginSuccess(user: PrintUserBean) {
        PrintApplication.setPrintUser(user)
        // Persist user credentials if option is checked
        if (viewModel.isSavePasswordChecked.value == true) {
            PrintPreferences.setUserNum(viewModel.username.value ?: "")
            PrintPreferences.setUserPwd(viewModel.password.value ?: "")
        }
        ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.login_success))
        setResult(RESULT_OK)
        finish()
    }

    private fun showAppUpdateDialog(updateUrl: String?, changelogUrl: String?) {
        // Stored before the dialog opens, so the URL is still available after a trip through the
        // settings screen.
        lastUpdateUrl = updateUrl

        UpdateDialog(this, changelogUrl).apply {
            setOnConfirmOnclickListener {
                // After user confirms, check for install permission before proceeding
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !packageManager.canRequestPackageInstalls()) {
                    // On Android O and later without install permission, opens this app's
                    // unknown-sources screen. The launcher callback continues the update only if
                    // permission was granted there.
                    val intent = Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES).apply {
                        data = Uri.parse("package:$packageName")
                    }
                    requestInstallPermissionLauncher.launch(intent)
                } else {
                    PrintAppUtil.updateApp(this@LoginActivity, progressDialog, updateUrl)
                }
            }
        }.show()
    }

    /**
     * Trims endTime from date-time to date only and places it, with contactNumber, between three
     * fixed strings; a null contactNumber appears as the text null. An endTime that cannot be
     * parsed, including a null one turned into an empty string, makes parse throw. The catch then
     * skips the dialog entirely.
     */
    private fun showAccountExpiredDialog(user: PrintUserBean, contactNumber: String?) {
        try {
            val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            val outputFormat = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val date = inputFormat.parse(user.endTime ?: "")
            val formattedEndTime = date?.let { outputFormat.format(it) } ?: user.endTime ?: ""

            val dialerIntent = Intent(Intent.ACTION_DIAL)
            // Checks whether any dialer app exists. Without one, the contact button gets an empty
            // label.
            val canDial =
                packageManager.resolveActivity(dialerIntent, PackageManager.MATCH_DEFAULT_ONLY) != null

            val positiveButtonText =
                if (canDial) getString(com.solnevo.printedit.R.string.contact_customer_service) else ""
            val message =
                "${getString(com.solnevo.printedit.R.string.expire_log1)}${formattedEndTime}${getString(com.solnevo.printedit.R.string.expire_log2)}${contactNumber}${
                    getString(com.solnevo.printedit.R.string.expire_log3)
                }"

            // expire_log4 labels the plain button. The other button, labelled for contacting
            // customer service, opens the dialer with contactNumber.
            TipDialog.Builder(this).setMessage(message)
                .setPositiveButton(getString(com.solnevo.printedit.R.string.expire_log4)).setNegativeButton(
                    positiveButtonText
                ) {
                    callPhone(contactNumber)
                }.build().show()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun navigateToWebApp(url: String?) =
        startActivity(
            Intent(this, MyWebActivity::class.java).putExtra(
                "weburl", url
            )
        )

    /**
     * Does nothing when WeChat is not installed. Each request carries a state ending in the
     * current time in milliseconds, so successive requests differ.
     */
    private fun startWxAuth() {
        if (iwxApi == null) {
            iwxApi = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER", true)
        }
        if (iwxApi?.isWXAppInstalled == true) {
            iwxApi?.registerApp("WX_APP_ID_PLACEHOLDER")
            val req = SendAuth.Req().apply {
                scope = "snsapi_userinfo"
                state = "acme_label_wx_login_state_${System.currentTimeMillis()}"
            }
            iwxApi?.sendReq(req)
        }
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in. A null phone becomes tel:null,
     * and failures such as a missing dialer are printed and otherwise ignored.
     */
    private fun callPhone(phone: String?) = try {
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phone")))
    } catch (e: Exception) {
        e.printStackTrace()
    }

    override fun onDestroy() {
        if (::progressDialog.isInitialized && progressDialog.isShowing) progressDialog.dismiss()
        super.onDestroy()
    }


    override fun onResume() {
        super.onResume()
        // 已登录时直接关闭
        if (PrintApplication.getPrintUser() != null) {
            finish()
        }
    }



}
