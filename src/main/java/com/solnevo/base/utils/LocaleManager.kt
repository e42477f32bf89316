/*
 * Stores the chosen language in MVUtils under LANGUAGE_SELESCT and applies it in two ways.
 * initialize and setLocale apply it through AppCompatDelegate's application-wide locale list.
 * onAttach applies it by wrapping a Context in an overriding configuration. getPersistedLanguage
 * normalizes stored values to one of four codes, and DefaultLanguage means following the system
 * locale. currentAppliedLanguage holds the last code applied, so setLocale can skip repeats; it
 * stays null until initialize or setLocale runs.
 */
package com.solnevo.base.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.LocaleList
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import java.util.Locale

object LocaleManager {
    const val LANGUAGE_SELESCT = "language_selesct"

    const val Chinese = "zh"
    const val DefaultLanguage = "default"
    const val ChineseTW = "zh-TW"
    const val English = "en-US"

    @Volatile
    private var isInitialized = false

    @Volatile
    private var currentAppliedLanguage: String? = null

    /**
     * Maps the stored language to a numeric id: 0 for default or unmatched, 1 for Chinese, 2 for
     * English, 3 for Traditional Chinese.
     */
    fun getPersistedLanguageId(type: Boolean = false): Int {
        var current =   MVUtils.getString(LANGUAGE_SELESCT)
        // When type is true and nothing specific is stored, the system locale decides instead. A
        // Hant script yields 3, system "zh" yields 1, and "fr" matches no branch and stays 0.
        if(type && ( current == DefaultLanguage || current.isNullOrBlank())){
            val lax = LocaleManager.getSystemPreferredLocale()
            current = lax.language
            if(lax.script == "Hant"){
                current = ChineseTW
            }

        }
        var res = 0
        if(current != null){
            when(current){
                Chinese,"Chinese"->{
                    res = 1
                }
                English,"English","en"->{
                    res = 2
                }
                ChineseTW,"ChineseHK","ChineseTW"->{
                    res = 3
                }
                DefaultLanguage->{
                    res = 0
                }
            }
        }
        return res
    }

    /**
     * Normalizes aliases such as "Chinese" or "ChineseHK" to canonical codes. Null, "en" or any
     * unknown value becomes DefaultLanguage.
     */
    fun getPersistedLanguage(): String {
        val language= MVUtils.getString(LANGUAGE_SELESCT)
        // 返回保存的语言代码，或在找不到时返回默认值DefaultLanguage。
        return when(language){
            Chinese,"Chinese"->{
                Chinese
            }
            English,"English"->{
                English
            }
            ChineseTW,"ChineseHK","ChineseTW"->{
                ChineseTW
            }
            else->{
                DefaultLanguage
            }
        }
    }

    val currentLanguage: String?
        get() = currentAppliedLanguage


    /**
     * Persists the code before applying it. A code equal to the last applied one is neither saved
     * nor reapplied.
     */
    fun setLocale(languageCode: String) {
        if (currentAppliedLanguage == languageCode) return
        MVUtils.put(LANGUAGE_SELESCT,languageCode)
        currentAppliedLanguage = languageCode
        updateAppLocale(languageCode)


    }


    /**
     * Runs once per process. Later calls return immediately even if the stored language has
     * changed since.
     */
    fun initialize(){
        if (isInitialized) return
        isInitialized = true
        val persistedCode = getPersistedLanguage()
        currentAppliedLanguage = persistedCode

        updateAppLocale(persistedCode)


    }

    fun onAttach(context: Context): Context {
        val persistedCode = getPersistedLanguage()

        return updateResources(context, persistedCode)
    }

    private fun updateAppLocale(languageCode: String) {
        // An empty locale list tells AppCompat to fall back to the system locales.
        val appLocales: LocaleListCompat = if (languageCode == DefaultLanguage || languageCode.isBlank()) {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            LocaleListCompat.forLanguageTags(languageCode)
        }
        val   currentAppLocales:LocaleListCompat = AppCompatDelegate.getApplicationLocales();

        // setApplicationLocales is only called when the language tags differ, so reapplying the
        // same code leaves AppCompat untouched.
        if (currentAppLocales.toLanguageTags() != appLocales.toLanguageTags()) {
            AppCompatDelegate.setApplicationLocales(appLocales)
        }



    }

    /**
     * Builds a Context whose resources use the target locale. DefaultLanguage or blank resolves to
     * the system's first preferred locale.
     */
    private fun updateResources(context: Context, languageCode: String): Context {
         // 1. 确定要应用的目标 Locale
             val localeToSwitchTo: Locale = if (languageCode == DefaultLanguage || languageCode.isBlank()) {
                 getSystemPreferredLocale()
             } else {
                 Locale.forLanguageTag(languageCode)
             }
         // 2. 获取当前的配置并克隆它，以避免修改原始对象
         val  configuration = Configuration(context.resources.configuration)
         configuration.setLocale(localeToSwitchTo)


         // LocaleList.setDefault changes the process-wide default as a side effect, beyond the
         // returned context.
         val  localeList = LocaleList(localeToSwitchTo);

        // 用这个新的列表将系统的“默认 Locale”设置为您的目标 Locale。
        LocaleList.setDefault(localeList)
        // 将新的 LocaleList 应用到要修改的 configuration 对象中。
        configuration.setLocales(localeList)



         val  newContext = context.createConfigurationContext(configuration)

        return newContext
    }

    /**
     * Resources.getSystem() reflects the device configuration rather than app overrides, so this
     * returns the user's system choice.
     */
    private fun getSystemPreferredLocale(): Locale {
        // 1. 获取全局的系统资源
        //以及此时系统的配置
         val systemConfiguration = Resources.getSystem().configuration
        // 2. 从配置中获取最准确的 locale 列表。
                   val  locales = systemConfiguration.locales
        // 3.取列表中的第一个，它永远是用户的首选语言。
        return  locales[0]
    }


}
