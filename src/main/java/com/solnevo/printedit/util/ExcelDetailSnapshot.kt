/*
 * Stores a selection snapshot as a JSON file in the cache's excel-detail folder and loads it back.
 * write returns the generated file name, which callers pass to read as the key.
 */
package com.solnevo.printedit.util

import android.content.Context
import com.solnevo.common.utils.GsonUtils
import java.io.File

data class ExcelDetailSnapshot(
    val rows: ArrayList<ArrayList<String>> = arrayListOf(),
    val selectNums: ArrayList<Int> = arrayListOf(),
    val checkedSourceIndices: ArrayList<Int> = arrayListOf(),
    val providerHasMore: Boolean? = null,
) {

    fun write(context: Context): String {
        val dir = File(context.cacheDir, "excel-detail").apply { mkdirs() }
        // 清理超过 7 天的旧快照文件
        val expireTime = System.currentTimeMillis() - 7L * 24 * 60 * 60 * 1000
        dir.listFiles()
            ?.filter { it.name.startsWith("selection-") && it.lastModified() < expireTime }
            ?.forEach { it.delete() }
        val file = File.createTempFile("selection-", ".json", dir)
        try {
            file.bufferedWriter().use { writer ->
                GsonUtils.gson.toJson(this, writer)
            }
        } catch (error: Exception) {
            // Removes the partly written file before rethrowing, so a failed write leaves no file
            // behind.
            file.delete()
            throw error
        }
        return file.name
    }

    companion object {
        const val EXTRA_KEY = "excelSnapshot"

        fun read(context: Context, key: String): ExcelDetailSnapshot {
            // Rejects keys with the wrong prefix or suffix, or with any directory part, so read
            // only opens files directly inside excel-detail.
            require(key.startsWith("selection-") && key.endsWith(".json") && File(key).name == key)
            val file = File(context.cacheDir, "excel-detail/$key")
            return file.bufferedReader().use {
                requireNotNull(GsonUtils.gson.fromJson(it, ExcelDetailSnapshot::class.java))
            }
        }
    }
}
