/*
 * Receives WeChat SDK callbacks and turns a successful authorization into a login for this app.
 * onCreate and onNewIntent pass each incoming intent to the IWXAPI, which calls back onReq or
 * onResp on this activity. onResp sorts replies by error code, and handleSuccessfulResponse sorts
 * them by command type. Only a SendAuth response with a non-empty code reaches loginWithWxCode,
 * which collects the login flow in lifecycleScope. Each branch of onReq, onResp and the login
 * result ends in finish(), so the activity never stays open as a screen of its own.
 */
package com.alsafen.print.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.alsafen.print.R
import com.alsafen.print.activity.main.BindPhoneActivity
import com.solnevo.base.netkt.exception.ApiException
import com.solnevo.base.utils.ToastUtils
import com.solnevo.common.utils.LogUtils
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch

class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {

    /**
     * Assigned in onCreate before the first handleIntent call. onNewIntent depends on onCreate
     * having run, because reading an unassigned lateinit throws.
     */
    private lateinit var api: IWXAPI

    companion object {
        private const val TAG = "MicroMsg.WXEntryActivity"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false) // 替换为你的微信AppID
        // If handleIntent throws, only a fixed message is logged, without the exception itself,
        // and the activity closes.
        try {
            val intentToProcess: Intent? = intent
            if (intentToProcess != null) {
                api.handleIntent(intentToProcess, this)
            } else {
                LogUtils.e(TAG, "Intent is null in onCreate")
                finish()
            }
        } catch (e: Exception) {
            LogUtils.e(TAG, "Error handling WX intent in onCreate")
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent) // Important to update the current intent
        api.handleIntent(intent, this) // Pass the new intent
    }

    override fun onReq(req: BaseReq?) {
        // This method is for WeChat requests to your app.
        LogUtils.i(TAG, "onReq, type: ${req?.type}")
        // Requests sent from WeChat are only logged, and the activity closes at once.
        finish()
    }

    override fun onResp(resp: BaseResp?) {
        if (resp == null) {
            LogUtils.w(TAG, "onResp received null BaseResp")
            finishWithMessage(getString(R.string.wechat_auth_failed_try_again)) // Generic failure
            return
        }

        LogUtils.i(TAG, "onResp, type = ${resp.type}")

        // Every non-OK code, including cancel and denial, shows the same failure string. Only the
        // log line differs between them.
        when (resp.errCode) {
            BaseResp.ErrCode.ERR_OK -> handleSuccessfulResponse(resp)
            BaseResp.ErrCode.ERR_USER_CANCEL -> {
                LogUtils.i(TAG, "User cancelled WX operation.")
                finishWithMessage(getString(R.string.wechat_auth_failed_try_again))
            }
            BaseResp.ErrCode.ERR_AUTH_DENIED -> {
                LogUtils.w(TAG, "WX Auth denied.")
                finishWithMessage(getString(R.string.wechat_auth_failed_try_again))
            }
            else -> {
                 finishWithMessage(getString(R.string.wechat_auth_failed_try_again))
            }
        }
    }

    private fun handleSuccessfulResponse(resp: BaseResp) {
        // ERR_OK alone does not mean an authorization. Replies for any other command type also
        // reach here and show the auth-failed toast.
        when (resp.type) {
            ConstantsAPI.COMMAND_SENDAUTH -> {
                // For app-initiated authorization
                if (resp is SendAuth.Resp) { // Safe cast
                    LogUtils.i(TAG, "WX Auth successful")
                    loginWithWxCode(resp.code)
                } else {
                    LogUtils.w(TAG, "Received COMMAND_SENDAUTH but resp is not SendAuth.Resp. Actual type: ${resp::class.java.name}")
                    finishWithMessage(getString(R.string.wechat_auth_failed_try_again))
                }
            }
            else -> { // Default case for any other successful type not explicitly handled
                LogUtils.i(TAG, "WX operation successful, unknown type: ${resp.type}")
                finishWithMessage(getString(R.string.wechat_auth_failed_try_again))
            }
        }
    }

    private fun loginWithWxCode(code: String?) {
        // Both a null and an empty code stop before any network call.
        if (code.isNullOrEmpty()) {
            LogUtils.w(TAG, "WX Auth code is null or empty.")
            finishWithMessage(getString(R.string.wechat_auth_failed_try_again))
            return
        }
        lifecycleScope.launch {
            // catch only handles errors thrown upstream of it. An exception raised inside the
            // collect block below is not handled by it.
            PQNetWork.apiService.loginWx(code)
                .catch {
                    if (it is ApiException) {
                        // Error code 10002 opens BindPhoneActivity and passes the exception
                        // message as the "loginKey" extra. For any other error, only the finish()
                        // below runs.
                        if (it.errorCode == 10002) {
                            // 跳转手机号绑定界面
                            if (it.errorCode == 10002) {
                                val intent = Intent(
                                    this@WXEntryActivity,
                                    BindPhoneActivity::class.java
                                ).apply {
                                    putExtra("loginKey", it.message)
                                }
                                startActivity(intent)
                            } else {
                                ToastUtils.shortToast(it.displayMessage ?: it.message)
                            }
                        }
                    }
                    // finish() runs after the optional startActivity, so the bind screen replaces
                    // this activity instead of stacking on top of it.
                    finish()
                }.collect {
                    // A null user also goes to BindPhoneActivity, but this intent carries no
                    // "loginKey" extra, unlike the 10002 path.
                    if (it != null) {
                        // 微信登录成功 保存用户信息并返回
                        PrintApplication.setPrintUser(it)
                        ToastUtils.shortToast(getString(com.solnevo.printedit.R.string.login_success))
                        finish()
                    } else {
                        LogUtils.i(TAG, "WX Login successful, but user data is null. Redirecting to BindPhone.")
                        // 如果用户数据为空，也视为需要绑定手机号
                        val intent = Intent(this@WXEntryActivity, BindPhoneActivity::class.java)
                        startActivity(intent)
                        finish() // 因为我们已经跳转走了
                    }
                }
        }
    }

    /**
     * Shared exit for failure paths: shows a short toast, then closes the activity.
     */
    private fun finishWithMessage(message: String) {
        ToastUtils.shortToast(message)
        finish()
    }
}
