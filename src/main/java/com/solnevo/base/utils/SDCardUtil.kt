/*
 * Maps relative paths to files under an app storage root and offers helpers for existence checks,
 * font checks, folder creation, deletion, content Uris and copying. getFile picks the root: any
 * path containing "/pqprint/transient/" goes under the external cache, or the internal cache when
 * that is null; every other path goes under getDownloadPath. getDownloadPath creates its folder on
 * each call. Most checks wrap getFile in runCatching, so any exception turns into false or null.
 */
package com.solnevo.base.utils

import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.util.AtomicFile
import androidx.core.content.FileProvider
import java.io.File
import java.io.FileOutputStream

object SDCardUtil {

    /**判断文件是否存在*/
    @JvmStatic
    fun isFileExists(strFile: String?, context: Context) : Boolean {
        // A null or empty path returns false before any path is resolved.
        if (strFile.isNullOrEmpty()) return false
        return runCatching { getFile(context, strFile).exists() }.getOrDefault(false)
    }

    /**验证字体文件是否有效*/
    @JvmStatic
    fun isFontFileValid(strFile: String?, context: Context): Boolean {
        if (strFile.isNullOrEmpty()) return false
        return runCatching {
            val file = getFile(context, strFile)
            // Files smaller than 1024 bytes are rejected without parsing. An exception from
            // Typeface.createFromFile becomes false through getOrDefault.
            if (!file.exists() || file.length() < 1024) return@runCatching false
            Typeface.createFromFile(file) != null
        }.getOrDefault(false)
    }

    /**判断文件目录(路径)是否存在*/
    @JvmStatic
    fun isExistDir(saveDir: String?, context: Context): String? {
        // The call returns null only when saveDir is null or when resolving or creating the folder
        // throws. Otherwise it returns the absolute path, whether or not mkdirs succeeded.
        saveDir ?: return null
        return runCatching {
            val file = getFile(context, saveDir)
            if (!file.exists()) file.mkdirs()
            file.absolutePath
        }.getOrNull()
    }

    /**删除临时目录*/
    @JvmStatic
    fun delTransientDirectory(context: Context){
        // This path contains the transient marker, so getFile resolves it under the cache folder,
        // not the download path.
        deleteFile(getFile(context,"/pqprint/transient/"))
    }

    /**获取文件名*/
    @JvmStatic
    fun getFileName(uri: Uri?): String? {
        return uri?.path?.substringAfterLast('/')
    }

    /**获取下载路径*/
    @JvmStatic
    fun getDownloadPath(context: Context): String =
        (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            context.getExternalFilesDir("").toString() + File.separator + "Media" // 应用专属外部存储目录下的 Media 目录
        } else {
            Environment.getExternalStorageDirectory().toString() // 旧版本使用默认的目录
        } + File.separator).also { path ->
            val dir = File(path)
            if (!dir.exists()) dir.mkdirs()
        }

    /**
     * Leading separators are trimmed so the child path is read as relative to rootDir. For
     * example, "/pqprint/transient/a.png" becomes <cacheDir>/pqprint/transient/a.png.
     */
    private fun getFile(context: Context, relativePath: String) : File {
        val rootDir = when {
            relativePath.contains("/pqprint/transient/") -> {
                context.externalCacheDir ?: context.cacheDir
            }
            else -> File(getDownloadPath(context))
        }
        return File(rootDir, relativePath.trimStart(File.separatorChar,'/'))
    }

    /**删除文件*/
    @JvmStatic
    fun deleteFile(file: File?): Boolean = file?.let {
        // A null or missing file counts as already deleted and returns true.
        if (!it.exists()) return@let true
        it.deleteRecursively()
    } ?: true

    /**获取文件对应的统一资源标识符*/
    @JvmStatic
    fun getFileToUri(context: Context,file : File): Uri =
        FileProvider.getUriForFile(context, context.packageName+".fileProvider", file)

    /**将文件Uri转存至文件*/
    @JvmStatic
    fun copyUriToFile(context: Context,srcUri: Uri, dstFile: File): Boolean {
        val dst = AtomicFile(dstFile)
        var out: FileOutputStream? = null
        return try {
            // The result is false when openInputStream or startWrite returns null. finishWrite
            // commits the temporary write to dstFile, and on an exception failWrite discards the
            // partial data.
            context.contentResolver.openInputStream(srcUri)?.use { input ->
                dst.startWrite()?.also { out = it }?.let { input.copyTo(it) }
            }?.let { dst.finishWrite(out); true } ?: false
        }catch (e : Exception){
            out?.let { dst.failWrite(it) }
            false
        }
    }
}
