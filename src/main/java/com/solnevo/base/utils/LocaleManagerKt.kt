/*
 * Resolves string resources in the persisted language rather than the context's current locale.
 * stringResource serves Compose and getLocalizedString serves other callers. Both read
 * LocaleManager.getPersistedLanguage on every call, map DefaultLanguage or blank to the
 * configuration's first locale, and fetch the string through a new configuration context.
 */
@file:JvmName("LocaleManagerKt")

package com.solnevo.base.utils

import android.content.Context
import android.content.res.Configuration
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

/**
 * 这个函数的使用方法和原版的 stringResource 完全一样。
 * 注意：签名要和原版一致，使用 vararg 和 Int? 类型。
 */
@Composable
fun stringResource(id: Int?, vararg formatArgs: Any?): String {
    // A null or zero id returns an empty string instead of a resource lookup.
    if(id == null || id == 0)
        return  ""
    // # 1. 获取必要的上下文
    val configuration = LocalConfiguration.current
    val context = LocalContext.current

    // The stored value is read from storage, not from Compose state, so a change alone does not
    // trigger recomposition.
    val currentLanguage = LocaleManager.getPersistedLanguage();

    val targetLocale: Locale = if (currentLanguage == LocaleManager.DefaultLanguage || currentLanguage.isBlank()) {
        configuration.locales[0] ?: java.util.Locale.getDefault()
    } else {
        Locale.forLanguageTag(currentLanguage)
    }
    val localizedConfig = Configuration(configuration)
    localizedConfig.setLocale(targetLocale)
    // A fresh configuration context is created on every call, including every recomposition.
    val localizedContext = context.createConfigurationContext(localizedConfig)

    // # 4. 使用 localizedContext 获取最终的字符串
    return localizedContext.resources.getString(id, *formatArgs)
}

/**
 * 一个在非 Composable 环境下按需获取本地化字符串的辅助函数。
 * @param context 任意有效的 Context
 * @param id 字符串的资源 ID
 * @param formatArgs 用于格式化的参数
 */
fun getLocalizedString(context: Context, @StringRes id: Int, vararg formatArgs: Any?): String {
    val currentLanguage = LocaleManager.getPersistedLanguage()
    // Same resolution as the composable: a stored "zh-TW" yields Locale zh-TW, while default falls
    // back to the context's first locale.
    val targetLocale = if (currentLanguage == LocaleManager.DefaultLanguage || currentLanguage.isBlank()) {
        context.resources.configuration.locales[0] ?: java.util.Locale.getDefault()
    } else {
        Locale.forLanguageTag(currentLanguage)
    }
    val localizedConfig = Configuration(context.resources.configuration)
    localizedConfig.setLocale(targetLocale)
    val localizedContext = context.createConfigurationContext(localizedConfig)
    return localizedContext.resources.getString(id, *formatArgs)
}
