/*
 * Drives an email sign-up screen: two-way bound fields feed submitNewPassword, which checks them
 * in a fixed order, registers the account, then logs in with the same credentials. loadCaptcha
 * draws a 4-character image and keeps its text in serverVerificationCode, which the submit check
 * compares against. Every failed check or failed registration draws a new captcha, so the user
 * must type a fresh code after each error. initializeData should run first so the first captcha is
 * drawn at the right scale.
 */
package com.alsafen.print.model

import android.app.Application
import android.graphics.Bitmap
import android.text.InputType
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.base.base.UiEvent
import com.solnevo.base.utils.CaptchaGenerator
import com.solnevo.base.utils.ContactValidator
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.util.CommonUtils
import kotlinx.coroutines.flow.catch

class NumRegisterModel(app: Application) : BaseKTViewModel(app) {

    // --- UI 可观察数据 ---
    val phoneOrEmail = MutableLiveData<String>()
    val verificationCode = MutableLiveData<String>()
    val newPassword = MutableLiveData<String>()
    val confirmPassword = MutableLiveData<String>()
    val captchaImage = MutableLiveData<Bitmap>()

    // --- 状态控制 ---
    val isPasswordVisible = MutableLiveData(false)
    val isAgreementChecked = MutableLiveData(false)

    /**
     * A true flag gives the visible-password input type and false the masked one, so the field can
     * be bound to this instead of the flag.
     */
    val passwordInputType = isPasswordVisible.map {
        if (it) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    val isConfirmPasswordVisible = MutableLiveData(false)
    val confirmPasswordInputType = isConfirmPasswordVisible.map {
        if (it) InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD
        else InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    // --- 内部变量 ---
    private var serverVerificationCode: String? = null
    /**
     * Scale passed to CaptchaGenerator; it stays 1 until initializeData sets it.
     */
    var dipToPxUnit: Int = 1

    /**
     * 初始化数据
     */
    fun initializeData(dipValue: Int) {
        this.dipToPxUnit = dipValue
        // Drawn after the scale is stored so the first image uses it.
        loadCaptcha()
    }

    fun onPasswordVisibilityToggle() {
        // A null flag counts as false, so the first toggle makes the password visible.
        isPasswordVisible.value = !(isPasswordVisible.value ?: false)
    }

    fun onConfirmPasswordVisibilityToggle() {
        isConfirmPasswordVisible.value = !(isConfirmPasswordVisible.value ?: false)
    }

    // --- 核心业务逻辑 ---

    /**
     * 完成邮箱注册（提交新密码 -> 注册 -> 登录）
     */
    fun submitNewPassword() {
        val email = phoneOrEmail.value
        val code = verificationCode.value
        val pwd = newPassword.value
        val confirmPwd = confirmPassword.value

        // 1. 基础校验
        if (!ContactValidator.isValidEmail(email) || email == null) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.enter_the_correct_email_address))
            loadCaptcha()
            return
        }

        if (TextUtils.isEmpty(pwd)) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.password_cannot_be_empty))
            loadCaptcha()
            return
        }

        // A 5-character password is rejected and a 6-character one passes, despite the message
        // text.
        if (pwd!!.length < 6) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.password_length_must_be_greater_than_6))
            loadCaptcha()
            return
        }

        if (pwd != confirmPwd) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.passwords_are_not_the_same_twice))
            loadCaptcha()
            return
        }

        if (isAgreementChecked.value != true) {
            showMessage(getString(R.string.check_read_and_agree))
            loadCaptcha()
            return
        }

        // 校验验证码
        if (code.isNullOrEmpty()) {
            sendUiEvent(UiEvent.ShowMessageRes(R.string.please_enter_a_verification_code))
            loadCaptcha()
            return
        }
        // Compared ignoring case, so a typed "ab3k" matches a stored "AB3K"; with no captcha
        // generated yet, every code fails.
        if (serverVerificationCode == null || !serverVerificationCode.equals(code, true)) { // 忽略大小写比较
            sendUiEvent(UiEvent.ShowMessageRes(R.string.code_error))
            loadCaptcha()
            return
        }

        // 2. 发起注册请求
        launchDataLoad(showLoading = true) {
            val param = hashMapOf(
                "regType" to "99",
                "userName" to email,
                "passWord" to pwd
            )

            // A failed registration shows a new captcha; only a successful emission goes on to
            // login.
            PQNetWork.apiService.addUserByDirect(param).catch { e ->
                loadCaptcha()
                handleGlobalError(e)
            }.collect {
                // 3. 注册成功后，执行自动登录
                performLogin(email, pwd)
            }
        }
    }

    /**
     * 私有方法：执行登录
     */
    private fun performLogin(user: String?, pwd: String?) {
        // Runs without the loading flag, and null credentials become empty strings.
        launchDataLoad {
            val param = hashMapOf(
                "userName" to user.orEmpty(),
                "passWord" to pwd.orEmpty(),
                "versionCode" to CommonUtils.getVersionCode(app).toString(),
                "versionType" to "0"
            )
            PQNetWork.apiService.login(param).catch { e ->
                // 注册成功但登录失败的情况
                handleGlobalError(e)
            }.collect {
                // The returned user is stored before success is signalled, so listeners reacting
                // to success can read it.
                PrintApplication.setPrintUser(it)
                sendSuccess()
            }
        }
    }

    /**
     * 刷新验证码
     */
    fun loadCaptcha() {
        val result = CaptchaGenerator.generate(
            width = 150f, height = 60f, dpUnit = dipToPxUnit,
            length = 4, textSizeSp = 22f,
            drawPoints = true, drawLines = true
        )
        // The image and its text are set together, so the stored code always matches the captcha
        // on screen.
        captchaImage.value = result.bitmap
        serverVerificationCode = result.code
    }
}
