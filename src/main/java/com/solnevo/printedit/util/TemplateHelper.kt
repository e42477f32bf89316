/*
 * Turns template image paths into loadable URIs, downloads bitmaps through Picasso on the IO
 * dispatcher, and stores a print style locally. For that, the background and template images are
 * fetched one after the other and saved as local files. Image-type content entries are then
 * downloaded and replaced by local file paths. Finally the style is marked local and passed to
 * TemplateRepository together with both bitmaps.
 */
package com.solnevo.printedit.util

import android.content.Context
import android.graphics.Bitmap
import android.util.Log
import com.solnevo.base.picasso.PicassoUtil
import com.solnevo.base.utils.ContactValidator
import com.alsafen.print.utils.ImageUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.db.TemplateRepository
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 判断本地路径图片，统一路径处理
 */
fun determinePhotoPath(originalPath: String): String {
    return when {
        ContactValidator.isNetworkPath(originalPath) -> originalPath
        ContactValidator.isLocalFilePath(originalPath) -> "file://$originalPath"
        else -> PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + originalPath
    }
}

/**
 * 异步加载图片
 */
suspend fun loadImageAsync(path: String): Bitmap? = try {
    // Picasso's get() blocks, so it runs on the IO dispatcher rather than the caller's thread.
    withContext(Dispatchers.IO) {
        PicassoUtil.getPicasso().load(path).get()
    }
} catch (e: IOException) {
    Log.e("TemplateHelper", "加载图片IO异常: $path", e)
    null
} catch (e: Exception) {
    Log.e("TemplateHelper", "加载图片时发生未知错误: $path", e)
    null
}

suspend fun loadImageWithPathProcessing(originalPath: String): Bitmap? {
    val path = determinePhotoPath(originalPath)
    return loadImageAsync(path)
}

suspend fun loadCloudStyleContent(
    app: android.content.Context,
    list: List<ViewParmasBean>
): ArrayList<ViewParmasBean> = with(list) {
    // The output list is sized to the input, and each bean is changed in place and returned as the
    // same instance.
    mapTo(ArrayList(size)) { bean ->
        val viewType = bean.viewType
        val contentText = bean.contentText
        // 图片类内容下载后保存为本地图片
        if ((viewType == PrintConstants.YUNIMAGETYPE || viewType == PrintConstants.IMAGETYPE) && !contentText.isNullOrEmpty()) {
            val bitmap = loadImageWithPathProcessing(contentText)
            // The bitmap is scaled by getZoomImage with 150.0 and saved under a timestamped name.
            // The content text becomes whatever saveImage returns.
            bean.contentText = ImageUtil.saveImage(
                "p${System.currentTimeMillis()}.jpg",
                ImageUtil.getZoomImage(bitmap, 150.0),
                app
            )
            // The entry is relabelled as a plain image type after it has been downloaded.
            bean.viewType = PrintConstants.IMAGETYPE
        }
        bean
    }
}

/**
 * 保存打印样式到本地，包含图片处理
 */
suspend fun SaveLocalPrintStyle(
    app: android.content.Context,
    printStyle: SavePrintStyleBean
) {
    // The bitmaps stay null and the paths stay empty when a photo field is empty or its load
    // fails.
    var backgroundBitmap: Bitmap? = null
    var templateBitmap: Bitmap? = null
    var backgroundPath = ""
    var templatePath = ""
    
    // 处理背景图片
    val backgroundPhoto = printStyle.backgroundPhoto
    if (!backgroundPhoto.isNullOrEmpty()) {
        backgroundBitmap = loadImageWithPathProcessing(backgroundPhoto)
    }

    // 处理模板图片
    val templatePhoto = printStyle.templatePhoto
    if (!templatePhoto.isNullOrEmpty()) {
        templateBitmap = loadImageWithPathProcessing(templatePhoto)
    }

    // 保存背景图片
    if (backgroundBitmap != null) {
        val extension = (printStyle.backgroundPhoto?.split("\\.") ?: emptyList()).let { parts ->
            if (parts.size > 1) parts[parts.size - 1] else "png"
        }
        // A null result from saveImage is stored as an empty path.
        backgroundPath = ImageUtil.saveImage(
            "background${System.currentTimeMillis()}.$extension",
            backgroundBitmap,
            app
        ) ?: ""
    }
    // The background field is overwritten either way: it gets the new local path, or "" when
    // nothing was loaded.
    printStyle.backgroundPhoto = backgroundPath

    // 保存模板图片
    if (templateBitmap != null) {
        val extension = (printStyle.templatePhoto?.split("\\.") ?: emptyList()).let { parts ->
            if (parts.size > 1) parts[parts.size - 1] else "png"
        }
        templatePath = ImageUtil.saveImage(
            "template${System.currentTimeMillis()}.$extension",
            templateBitmap,
            app
        ) ?: ""
    }
    // The template field follows the same rule, so a remote path never survives this step.
    printStyle.templatePhoto = templatePath

    val content = loadCloudStyleContent(app, printStyle.templateContent)

    // apply changes printStyle itself, so bean and printStyle are the same object.
    val bean = printStyle.apply {
        isLocal = 1
        setTemplateContentNonNull(content)
    }
    // The flag argument is 1 for a style whose id is nonzero, otherwise 0.
    TemplateRepository.saveStyleForJava(
        app,
        bean,
        templateBitmap,
        backgroundBitmap,
        if (bean.id != 0) 1 else 0,
        bean.printNum
    )
}
