package com.solnevo.base.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Key-value store of the app's settings, kept in one SharedPreferences file. initialize must run
 * first (the application does it in attachBaseContext).
 */
object MVUtils {

    private const val PREFS_NAME = "mv_utils"

    private lateinit var preferences: SharedPreferences

    @JvmStatic
    fun initialize(context: Context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Stores the value under its own type; a null value removes the key.
     */
    @JvmStatic
    fun put(key: String, value: Any?) {
        val editor = preferences.edit()
        when (value) {
            null -> editor.remove(key)
            is String -> editor.putString(key, value)
            is Int -> editor.putInt(key, value)
            is Boolean -> editor.putBoolean(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            is Double -> editor.putFloat(key, value.toFloat())
            else -> editor.putString(key, value.toString())
        }
        editor.apply()
    }

    @JvmStatic
    fun putSet(key: String, value: Set<String>) {
        preferences.edit().putStringSet(key, value).apply()
    }

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defaultValue: String = ""): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    @JvmStatic
    @JvmOverloads
    fun getInt(key: String, defaultValue: Int = 0): Int = preferences.getInt(key, defaultValue)

    @JvmStatic
    @JvmOverloads
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean =
        preferences.getBoolean(key, defaultValue)

    /**
     * A copy of the stored set (an empty set when none is stored).
     */
    @JvmStatic
    fun getStringSet(key: String): Set<String> =
        HashSet(preferences.getStringSet(key, emptySet()) ?: emptySet())

    @JvmStatic
    fun removeKey(key: String) {
        preferences.edit().remove(key).apply()
    }
}
