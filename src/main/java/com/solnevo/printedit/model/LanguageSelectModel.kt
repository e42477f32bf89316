/*
 * Tracks the id chosen on a language picker, seeded from LocaleManager's persisted id in
 * initModel, and turns a new choice into a locale tag for LocaleManager.setLocale. The UI reads
 * the id through the read-only selectLanguage flow.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.utils.LocaleManager
import com.solnevo.printedit.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class LanguageSelectModel(application: Application) : BaseComposeModel(application) {
    
    /**
     * Holds 0 until initModel loads the persisted id.
     */
    private val _selectLanguage = MutableStateFlow(0)
    val selectLanguage: StateFlow<Int> = _selectLanguage.asStateFlow()
    
    override fun initModel() {
        super.initModel()
        refreshTitleBar()
        
        // 初始化选中的语言
        getTargetLanguageId()
    }
    
    fun refreshTitleBar(){
        setTitleBar(R.string.language_select, showBackButton = true)
    }
    
    private fun getTargetLanguageId() {
        // 获取持久化的语言ID
        val persistedLangId = LocaleManager.getPersistedLanguageId(false)
        _selectLanguage.value = persistedLangId
    }
    
    fun onLanguage(lan: Int) {
        // Picking the current id again skips setLocale.
        if (_selectLanguage.value == lan) return
        
        _selectLanguage.value = lan
        
        val lang = when (lan) {
            0 -> "default"  // 跟随系统
            1 -> "zh"  // 中文（简体）
            // Ids 2 and any id above 4 fall through to "en-US"; for example, 2 gives "en-US".
            3, 4 -> "zh-TW"  // 中文（繁体）
            else -> "en-US"  // 其他语言默认使用英文
        }
        
        // 从跟随系统切换到其他语言时，延迟后再设置
        val currentPersisted = LocaleManager.getPersistedLanguage()
        // Only a switch away from "default" waits 50 ms in viewModelScope before setLocale; every
        // other change applies at once.
        if (currentPersisted == "default" && lang != "default") {
            viewModelScope.launch {
                delay(50)
                LocaleManager.setLocale(lang)
            }
        } else {
            // 其他情况直接设置
            LocaleManager.setLocale(lang)
        }
    }
}
