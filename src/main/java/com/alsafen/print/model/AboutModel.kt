/*
 * Asks the update API for this app's latest release and exposes the result through read-only
 * LiveData: the release info, its download URL and whether the installed version is older.
 */
package com.alsafen.print.model

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.AppUpdateBean
import com.solnevo.printedit.util.CommonUtils
import kotlinx.coroutines.flow.catch

class AboutModel(app: Application) : BaseKTViewModel(app) {
    private val _appUpdateInfo = MutableLiveData<AppUpdateBean>()
    val appUpdateInfo: LiveData<AppUpdateBean> = _appUpdateInfo
    /**
     * Starts false; a newer release sets it true, and a failed request flow sets it false.
     */
    private val _isUpdateAvailable = MutableLiveData(false)
    val isUpdateAvailable: LiveData<Boolean> = _isUpdateAvailable

    /**
     * Empty until a newer release is found; then it holds that release's Android download URL.
     */
    var updateUrl: String = ""
    fun checkForUpdate() {
        launchDataLoad {
            PQNetWork.apiService.getAppUpdate(PrintApplication.getAppCode().toString()).catch {
                _isUpdateAvailable.value = false
            }.collect { bean ->
                if (CommonUtils.getVersionCode(app) < bean.androidVersion) {
                    _appUpdateInfo.value = bean
                    updateUrl = bean.androidUrl
                    if (CommonUtils.getVersionCode(app) < bean.androidVersion) {
                        _isUpdateAvailable.value = true
                    } else {
                        _isUpdateAvailable.value = false
                    }
                }
            }
        }
    }
}
