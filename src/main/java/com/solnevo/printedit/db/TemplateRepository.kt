/*
 * Stores, lists and deletes print-template records with LitePal, and uses the isLocal column to
 * split them into local templates (1), print logs (2) and recent items (3). Every save path goes
 * through processAndSaveStyle. It writes the preview, background and in-template images to disk,
 * stamps the date and print count, and then inserts the record as a new row. Deleting a record
 * removes its image files first, then the row. saveStyleForJava blocks the caller and trims the
 * log or recent group before it saves.
 */
package com.solnevo.printedit.db

import android.content.Context
import android.graphics.Bitmap

import com.alsafen.print.utils.ImageUtil
import com.solnevo.common.utils.LogUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.util.loadImageWithPathProcessing

import com.solnevo.sdk.Base.PrintConstants
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

import org.litepal.LitePal

object TemplateRepository {
    /**
     * Shared by every save to stamp printDate in the device's default locale.
     */
    private val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    // ==========================================
    // 1. 公共核心方法 (Core Methods)
    // ==========================================

    /**
     * 【核心复用方法】封装图片处理 + 数据保存逻辑
     * @param type 0:本地新增 1:本地更新 2/3:打印日志 4:最近使用
     */
    @JvmStatic
    fun saveStyleForJava(context: Context, style: SavePrintStyleBean, previewBitmap: Bitmap?, bgPhoto: Bitmap?, type: Int, printNum: Int): Int {
        // runBlocking holds the calling thread until the save finishes, so Java callers get the
        // row id as a plain Int. The pruning queries below run on the caller's thread; only the
        // save itself moves to IO.
        return runBlocking {
            // Maps the caller's type to an (isLocal, isUpdate) pair. For example, type 3 gives (2,
            // false), a print log; 0 or any unknown type gives a new local template.
            val (localFlag, isUpdate) = when (type) {
                1 -> Pair(1, true)
                2, 3 -> Pair(2, false)
                4 -> Pair(3, false)
                else -> Pair(1, false)
            }
            // The recent group keeps only the newest entry, so every existing isLocal=3 row and
            // its files are removed before the new one is saved.
            if (localFlag == 3) {
                 val oldRecents = getRecentStyles()
                 oldRecents.forEach { deleteStyle(it) }
            }
            if (localFlag == 2) {
                val allLogs = getPrintLog()
                // getPrintLog returns the newest first, so drop(99) keeps the 99 newest logs. With
                // 120 logs, 21 are deleted and the new save brings the total back to 100.
                if (allLogs.size >= 100) {
                    allLogs.drop(99).forEach { deleteStyle(it) }
                }
            }

            // Returns the new row id, or 0 if the save failed.
            withContext(Dispatchers.IO) {
                processAndSaveStyle(context, style, previewBitmap, bgPhoto,localFlag,printNum, isUpdate)
            }
        }
    }

    /**
     * 打印日志专用
     */
    @JvmStatic
    fun savePrintLog(context: Context, style: SavePrintStyleBean, previewBitmap: Bitmap?, bgPhoto: Bitmap?, printNum: Int): Int {
        // 强制走 isLocal=2 的分支
        return saveStyleForJava(context, style, previewBitmap, bgPhoto,3,printNum)
    }

    /**
     * 最近使用专用：更新时间后直接保存，不影响主列表
     */
    @JvmStatic
    fun saveRecentStyle(context: Context, style: SavePrintStyleBean, previewBitmap: Bitmap?, bgPhoto: Bitmap?, printNum: Int): Int {
        // 强制走 isLocal=3 的分支
        return saveStyleForJava(context, style, previewBitmap, bgPhoto,4,printNum)
    }

    /**
     * The newest nine local templates by id.
     */
    @JvmStatic
    fun loadMainStyles(): List<SavePrintStyleBean> {
        return LitePal.where("isLocal = ?", "1")
            .order("id desc")
            .limit(9)
            .find(SavePrintStyleBean::class.java)
    }

    /**
     * 根据名称查询ID (用于排除自身判断重名)
     */
    @JvmStatic
    fun getStyleIdByName(name: String, excludeId: Int): Int {
        // excludeId lets an edited template skip its own row. The result is the id of another
        // local template with exactly this name, or -1 if there is none.
        val list = LitePal.where("templateName = ? and id != ? and isLocal = ?", name, excludeId.toString(),"1")
            .find(SavePrintStyleBean::class.java)
        return list.firstOrNull()?.id ?: -1
    }

    /**
     * 分页加载打印日志
     * @param page 当前页码 (从0开始)
     * @param pageSize 每页数量
     */
    fun loadPrintLogPage(page: Int, pageSize: Int = 25): List<SavePrintStyleBean> {
        // Newest first; page 2 with the default size skips 50 rows and returns up to 25.
        return LitePal.where("isLocal = ?", "2")
            .order("id desc")
            .limit(pageSize)
            .offset(page * pageSize)
            .find(SavePrintStyleBean::class.java)
    }

    /**
     * 查询本地模板
     * @param name 模板名称 (模糊搜索)
     * @param dataFile 数据源名称 (传 null 或空则不按数据源过滤)
     * @param sortType 排序字段: 0/1:id, 2:模板名称, 3:宽, 4:高
     * @param isDesc 是否降序
     */
    fun searchLocalStyles(name: String?, dataFile: String?, sortType: Int, isDesc: Boolean): List<SavePrintStyleBean> {
        // 1. 确定排序字段
        val sortColumn = when (sortType) {
            // Types 0, 1 and any unknown value all sort by id. The column comes only from these
            // fixed strings; for example, sortType 2 with isDesc gives "templateName desc".
            0 -> "id"
            1 ->"id"
            2 -> "templateName"
            3 -> "width"
            4 -> "height"
            else -> "id"
        } + if (isDesc) " desc" else ""

        // 2. 处理模糊搜索参数 (名称转大写)
        val namePattern = "%${name?.uppercase() ?: ""}%"

        // 3. 构建查询条件
        return if (!dataFile.isNullOrEmpty()) {
            // 条件：所属数据源 = dataFile
            LitePal.where("isLocal = ? and templateName like ? and dataFile = ?", "1", namePattern, dataFile)
                .order(sortColumn)
                .find(SavePrintStyleBean::class.java)
        } else {
            // 不按数据源过滤
            LitePal.where("isLocal = ? and templateName like ?", "1", namePattern)
                .order(sortColumn)
                .find(SavePrintStyleBean::class.java)
        }
    }
    // ==========================================
    // 2. 查询逻辑 (Java 兼容层)
    // ==========================================

    @JvmStatic
    fun getPrintLog(): List<SavePrintStyleBean> {
        // Ordered newest first; the pruning in saveStyleForJava depends on this order.
        return LitePal.where("isLocal = ?", "2")
            .order("id desc")
            .find(SavePrintStyleBean::class.java)
    }

    @JvmStatic
    fun getRecentStyles(): List<SavePrintStyleBean> {
        // Normally holds at most the one entry left by saveStyleForJava, which clears the group
        // before each save.
        return LitePal.where("isLocal = ?", "3")
            .order("id desc")
            .find(SavePrintStyleBean::class.java)
    }
    /**
     * Deletes each log's files one by one, then removes all log rows in one bulk delete.
     */
    @JvmStatic
    fun clearPrintLog() {
        // 1. 查出所有相关的日志，为了删除文件
        val logs = LitePal.where("isLocal = ?", "2").find(SavePrintStyleBean::class.java)

        // 2. 遍历并删除关联的磁盘文件
        logs.forEach { log ->
            deleteStyleFiles(log)
        }

        // 3. 删除数据库记录
        LitePal.deleteAll(SavePrintStyleBean::class.java, "isLocal = ?", "2")
    }

    /**
     * 删除样式 (包括数据库记录和磁盘上的图片文件)，记录不存在时直接返回
     */
    @JvmStatic
    fun deleteStyle(style: SavePrintStyleBean) {
        // Reloads the row by id, so the files deleted are the paths stored in the database, not
        // those on the caller's copy. Returns quietly if no row exists.
        val saved = LitePal.find(SavePrintStyleBean::class.java, style.id.toLong()) ?: return

        // 1. 删除文件
        deleteStyleFiles(saved)

        // 2. 删除数据库记录
        LitePal.delete(SavePrintStyleBean::class.java, style.id.toLong())
    }

    // ==========================================
    // 3. 业务保存逻辑
    // ==========================================

    /**
     * 保存或更新本地样式 (含图片处理)
     * @param style 用户编辑后的对象
     * @param previewBitmap 预览图，没有则传null
     * @param bgPhoto 背景图，没有则传null
     * @param isUpdate 是否为修改模式
     */
    suspend fun saveLocalStyle(
        context: Context,
        style: SavePrintStyleBean,
        previewBitmap: Bitmap?,
        bgPhoto: Bitmap?,
        printNum: Int,
        isUpdate: Boolean = false
    ): Int {
        // Always saves as a local template (isLocal 1) and skips the pruning that saveStyleForJava
        // does.
        return withContext(Dispatchers.IO) {
            processAndSaveStyle(context, style, previewBitmap, bgPhoto, 1, printNum, isUpdate)
        }
    }

    /**
     * 导入云端样式
     * 逻辑: 读取图片路径为 Bitmap 后，作为本地模板新增保存
     */
    suspend fun importCloudStyleToLocal(context: Context, style: SavePrintStyleBean): Boolean {
        return withContext(Dispatchers.IO) {
            
            // 1. 读取图片文件为 Bitmap 供保存方法使用
            val bgBitmap = style.backgroundPhoto?.takeIf { it.isNotEmpty() }?.let{loadImageWithPathProcessing(it)}
            // Both paths are read into bitmaps so the save writes fresh copies under new file
            // names instead of reusing the imported files.
            val previewBitmap = style.templatePhoto?.takeIf { it.isNotEmpty() }?.let{loadImageWithPathProcessing(it)}

            // 2. 作为本地模板新增保存
            val newId = processAndSaveStyle(context, style, previewBitmap, bgBitmap, localType =1 , style.printNum, isUpdate = false)
            
            // A failed save returns id 0, which becomes false.
            return@withContext newId > 0
        }
    }

    /**
     * Mutates the passed style in place (image paths, content items, isLocal, date, count and id).
     * Callers run it on Dispatchers.IO.
     */
    private suspend fun processAndSaveStyle(
        context: Context,
        style: SavePrintStyleBean,
        previewBitmap: Bitmap?,
        bgPhoto: Bitmap?,
        localType: Int,
        printNum: Int,
        isUpdate: Boolean
    ): Int {
        // 1. 处理预览图
        val templatePath = if (previewBitmap != null) {
            val fileName = "template" + System.currentTimeMillis() + ".png"
            // If saveImage returns null, the record keeps its existing templatePhoto path.
            ImageUtil.saveImage("/pqprint/image/", fileName, ImageUtil.getZoomImage(previewBitmap, 100.0), context, 1) ?: style.templatePhoto
        } else {
            style.templatePhoto
        }

        // 2. 处理背景图
        val bgPath = if ((style.backgroundPhotoOld == null && isUpdate) || bgPhoto == null) {
            style.backgroundPhoto
        } else {
            // The extension comes from the current path: "bg.jpg" gives "jpg", and a null path or
            // one with no dot gives "png".
            val ext = style.backgroundPhoto?.substringAfterLast('.', "png") ?: "png"
            ImageUtil.saveImage("background${System.currentTimeMillis()}.$ext", bgPhoto, context)
        }

        // 3. 处理模板内图片
        val templateContent = style.templateContent
        // Image items that carry a bitmap get a saved file. contentText stores the result, and the
        // type becomes IMAGETYPE so deleteStyleFiles finds the file later. originalPhoto is
        // cleared on every item, so no bitmap stays on the record.
        templateContent.forEach { item ->
            if ((item.viewType == PrintConstants.YUNIMAGETYPE || item.viewType == PrintConstants.IMAGETYPE) && item.originalPhoto != null) {
                // Four characters from a random UUID keep file names apart when several items are
                // saved in the same millisecond.
                val uuid = UUID.randomUUID().toString().substring(0, 4)
                val fileName = "p${System.currentTimeMillis()}_${uuid}.jpg"
                val resultJson = ImageUtil.saveImage(fileName, ImageUtil.getZoomImage(item.originalPhoto, 150.0),context)
                
                item.contentText = resultJson
                item.viewType = PrintConstants.IMAGETYPE
            }
            item.originalPhoto = null
        }

        // 4. 组装对象
        style.templatePhoto = templatePath
        style.backgroundPhoto = bgPath
        style.isLocal = localType // 1:本地模板 2:打印日志 3:最近使用
        style.setTemplateContentNonNull(templateContent)
        style.printDate =  dateFormat.format(Date())
        style.printNum = printNum
        // 5. 数据库操作
        var resultId = 0
        // Both branches insert a new row after clearSavedState. The update branch also deletes the
        // old row by its id first, so an edited template gets a new id.
        if (isUpdate && style.id > 0) {
            // --- 修改模式 ---
            // 逻辑：直接删除旧 ID，保存当前 style 对象 (它应该包含了最新的名称和内容)
            val oldId = style.id

            LitePal.delete(SavePrintStyleBean::class.java, oldId.toLong())
            // 清空保存状态，使其作为新记录插入
            style.clearSavedState()
            
            if (style.save()) {
                resultId = style.id
            }
        } else {
            // --- 新增模式 ---
            // 清空保存状态，使其作为新记录插入
            style.clearSavedState()

            if (style.save()) {
                resultId = style.id
            }
        }

        // 0 when save() returns false.
        return resultId
    }

    /**
     * 删除样式文件及关联图片 (私有工具)
     */
    private fun deleteStyleFiles(saveStyle: SavePrintStyleBean) {
        // 1. 删除预览图
        ImageUtil.deleteImage(saveStyle.templatePhoto)
        // 2. 删除背景图
        ImageUtil.deleteImage(saveStyle.backgroundPhoto)
        // 3. 删除模板里的图片
        try {
            // Only IMAGETYPE items have a file in contentText to delete. Any exception while
            // reading the content is logged, so the caller's database delete still runs.
            val items = saveStyle.templateContent
            for (item in items) {
                if (item.viewType == PrintConstants.IMAGETYPE) {
                    ImageUtil.deleteImage(item.contentText)
                }
            }
        } catch (e: Exception) {
            LogUtils.e("Error deleting style images: " + e.message,"TemplateRepository")
        }
    }
}
