/*
 * Drives the crop screen's title bar. bindConfig stores the config and the crop callback, and
 * setSaving flips the saving state; both rebuild the bar through setTitleBar with a single done
 * item. Calls made before bindConfig change nothing visible, since updateTitleBar returns early
 * without a config.
 */
package com.solnevo.base.crop

import android.app.Application
import androidx.compose.ui.graphics.Color
import com.solnevo.base.R
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.data.MenuData

class BaseUCropViewModel(application: Application) : BaseComposeModel(application) {
    private var cropConfig: BaseUCropConfig? = null
    /**
     * Read at click time inside the menu action, so a later bindConfig changes what an existing
     * done button does.
     */
    private var cropAction: (() -> Unit)? = null
    /**
     * While true, the done item shows the processing text and is disabled, so repeated taps do not
     * start another crop.
     */
    private var saving: Boolean = false

    fun bindConfig(config: BaseUCropConfig, onCropClick: () -> Unit) {
        cropConfig = config
        cropAction = onCropClick
        updateTitleBar()
    }

    fun setSaving(isSaving: Boolean) {
        saving = isSaving
        updateTitleBar()
    }

    override fun onBackButtonClicked() {
        finishActivity()
    }

    private fun updateTitleBar() {
        val config = cropConfig ?: return
        // 保存中时完成按钮显示处理中并禁用。
        setTitleBar(
            config.toolbarTitle,
            listOf(
                MenuData(
                    text = getString(if (saving) R.string.crop_processing else R.string.crop_done),
                    textColor = null,
                    enabled = !saving,
                    action = { cropAction?.invoke() },
                )
            ),
            true,
            Color(config.toolbarColor),
            Color(config.statusBarColor),
            Color(config.toolbarWidgetColor),
            R.mipmap.icon_title_return1,
        )
    }
}
