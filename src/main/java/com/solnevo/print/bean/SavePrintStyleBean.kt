/*
 * Holds one print label template with its printer settings, stored by LitePal and read from or
 * written to JSON by Gson, which also accepts the alternate key names. The element list and the
 * data rows sit in two list fields that LitePal ignores, so each is persisted only as a string,
 * viewParmas and dataJsonStr. On a read where its list is null or empty, each getter parses its
 * string and, on success, nulls that string. save() first rebuilds both strings from the lists
 * through syncBeforeSave. The copy constructor reads the source through those getters.
 */
package com.solnevo.print.bean

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import com.solnevo.common.utils.GsonUtils
import com.solnevo.print.base.DataBaseModel
import com.solnevo.sdk.Bean.ViewParmasBean
import org.litepal.annotation.Column
import java.io.Serializable

/**
 * 保存到数据库的模板
 */
data class SavePrintStyleBean(
    @SerializedName(value = "templateName", alternate = ["name"])
    var templateName: String = "",  // 名称
    var id: Int = 0,    // 数据库 id
    var width: Int = 0,     // 标签宽度
    var height: Int = 0,    // 标签高度
    var paperType: Int = 0, // 打印方式: 0-连续打印/1-间隙纸/2-黑标纸
    var darkness: Int = 0,  // 打印浓度
    var speed: Int = 0,     // 打印速度
    var pageNumber: Int = 0,    // 打印页号
    var pageTotal: Int = 0, // 打印总页数（打印页码）
    var clearanceHeight: Int = 0,   // 带背纸高度
    @SerializedName(value = "template_photo_url", alternate = ["templatePhoto"])
    var templatePhoto: String? = "",    // 模板图片链接
    var templateId: Int = 0,    // 模板id
    var templateCateId: Int = 0,    // 模板分类id
    var folderId: Int = 0,  // 目录id
    var templateCateName: String? = "", // 模板分类名称
    var folderName: String? = "",   // 目录名称
    var userId: Int = 0,    // 用户id
    var templateNum: String? = "",  // 模板编号
    var direction: Int = 0, // 打印方向： 0-顺打/1-逆打
    var isPagination: Int = 0,  // 是否分页 1-是/0-否
    var isMirror: Int = 0,  // 是否启用镜像
    var isTail: Int = 0,    // 是否启用后缀
    var mirrorDirection: Int = 0,   // 镜像方向：0-前缀/1-后缀/2-所有(包括前后缀)
    var mirrorOffset: Double = 0.0, // 镜像字符偏移位置
    var tailDirection: Int = 0, // 后缀方向：0-前缀/1-后缀/2-所有(包括前后缀)
    var tailOffset: Double = 0.0,   // 后缀字符偏移位置
    var horizontalOffset: Double = 0.0, // 横向偏移量
    var verticalOffset: Double = 0.0,   // 纵向偏移量
    var isBackground: Int = 1, // 是否背景 - 1-是/0-否
    var sys: Int = 0,   // 0线上  1本地
    @SerializedName(value = "background_photo_url", alternate = ["backgroundPhoto"])
    var backgroundPhoto: String? = "", // 背景图片
    var backgroundPhotoOld: String? = null, // 模板背景图
    @SerializedName(value = "framePhoto", alternate = ["borderPhoto"])
    var framePhoto: String? = "", // 边框图片

    var isLocal: Int = 0,   // 是否是本地模板
    var isCheck: Boolean = false,   // 左侧列表是否被选中

    var isInColor: Boolean = false, // 是否是彩色打印
    var printNum: Int = 0,  // 打印份数
    var printDate: String? = null,  // 打印日期
    @SerializedName(value = "dataFile", alternate = ["dataFileName"])
    var dataFile: String? = "", // 数据记录
    var pdfFile: String? = "",
    var shareCode: String? = null,  // 分享码
    @SerializedName("templateContent")
    @Column(ignore = true)
    private var _templateContent: ArrayList<ViewParmasBean>? = ArrayList(), // 模板编辑的数据
    @SerializedName("dataJson")
    @Column(ignore = true)
    private var _dataJson: ArrayList<Any?>? = ArrayList(), // 详细数据 [0,0,0,0] [0,1,1,1]
    @Transient
    @Column(ignore = true)
    var bgBitmap: Bitmap? = null,
    var viewParmas: String? = null,
    var dataJsonStr: String? = null
) : DataBaseModel(), Serializable {

    // Copies every setting of other, but its two lists are read through other's getters, which can
    // parse and null other's stored strings. The outer lists are new, while their elements, the
    // inner row lists and bgBitmap are the same objects as in other.
    constructor(other: SavePrintStyleBean) : this() {
        templateName = other.templateName
        id = other.id
        width = other.width
        height = other.height
        paperType = other.paperType
        darkness = other.darkness
        speed = other.speed
        pageNumber = other.pageNumber
        pageTotal = other.pageTotal
        clearanceHeight = other.clearanceHeight
        templatePhoto = other.templatePhoto
        templateId = other.templateId
        templateCateId = other.templateCateId
        folderId = other.folderId
        templateCateName = other.templateCateName
        folderName = other.folderName
        userId = other.userId
        templateNum = other.templateNum
        direction = other.direction
        isPagination = other.isPagination
        isMirror = other.isMirror
        isTail = other.isTail
        mirrorDirection = other.mirrorDirection
        mirrorOffset = other.mirrorOffset
        tailDirection = other.tailDirection
        tailOffset = other.tailOffset
        horizontalOffset = other.horizontalOffset
        verticalOffset = other.verticalOffset
        isBackground = other.isBackground
        backgroundPhoto = other.backgroundPhoto
        backgroundPhotoOld = other.backgroundPhotoOld
        framePhoto = other.framePhoto
        isLocal = other.isLocal
        isCheck = other.isCheck
        isInColor = other.isInColor
        printNum = other.printNum
        printDate = other.printDate
        dataFile = other.dataFile
        pdfFile = other.pdfFile
        sys = other.sys
        shareCode = other.shareCode
        setTemplateContentNonNull(ArrayList(other.templateContent))
        setDataJsonNonNull(ArrayList(other.dataJson))
        bgBitmap = other.bgBitmap
    }

    /**
     * 存储前转换为json字符串
     */
    private fun syncBeforeSave() {
        // Both strings are serialized from the getters, so a list that was never read is first
        // parsed from its stored string and then written back out. A stored string that still
        // cannot be parsed is kept as it is.
        val content = templateContent
        // The string is rewritten when the list has items, or when no string is stored. After a
        // successful parse the getter has nulled viewParmas, so an empty list then still writes
        // GsonUtils' output for an empty list. A string that is stored but still unparsed, with
        // the list left empty, is kept.
        if (viewParmas.isNullOrEmpty() || content.isNotEmpty()) {
            viewParmas =
                GsonUtils.toJson(content)
        }
        val rows = dataJson
        // Same rule as above, applied to the data rows and dataJsonStr.
        if (dataJsonStr.isNullOrEmpty() || rows.isNotEmpty()) {
            dataJsonStr =
                GsonUtils.toJson(rows)
        }
    }


    /**
     * 模板内容
     */
    var templateContent: ArrayList<ViewParmasBean>
        get() {
            // An empty list is treated like a missing one. If a stored string is still present, a
            // list that was cleared on purpose is replaced by the parsed content on the next read.
            if (_templateContent.isNullOrEmpty()) {
                // 从数据库存储的字符串中解析
                if (!viewParmas.isNullOrEmpty()) {
                    try {
                        val toBean: ArrayList<ViewParmasBean>? = GsonUtils.toBean(
                            viewParmas!!,
                            object : TypeToken<ArrayList<ViewParmasBean>>() {}.type
                        )
                        if (toBean != null) {
                            _templateContent = toBean
                            // Nulling the string marks it as consumed, so from now on the list is
                            // the only source and syncBeforeSave writes it back.
                            viewParmas = null
                        }
                    } catch (e: Exception) {
                        // On a parse failure the string stays stored and the getter returns the
                        // empty or new list, so later reads try the parse again.
                        e.printStackTrace()
                    }
                }
            }
            // When the backing field is null, each call returns a new list that is not stored, so
            // items added to it are lost.
            return _templateContent ?: ArrayList()
        }
        set(value) {
            _templateContent = value ?: ArrayList()
        }

    /**
     * 直接设置模板内容字段
     */
    fun setTemplateContentNonNull(value: ArrayList<ViewParmasBean>) {
        _templateContent = value
    }

    /**
     * 详细数据
     * [0,0,0,0] [0,1,1,1]
     */
    var dataJson: ArrayList<ArrayList<String>>
        get() {
            // Same lazy parse as templateContent, with the rows being lists of strings, for
            // example [[0,0,0,0],[0,1,1,1]].
            if (_dataJson.isNullOrEmpty()) {
                // 从数据库存储的字符串中解析
                if (!dataJsonStr.isNullOrEmpty()) {
                    try {
                        val toBean: ArrayList<ArrayList<String>>? =
                            GsonUtils.toBean(
                                dataJsonStr!!,
                                object : TypeToken<ArrayList<ArrayList<String>>>() {}.type
                            )
                        if (toBean != null) {
                            // The backing field is typed ArrayList<Any?>, so the parsed rows are
                            // held through an unchecked cast and cast back in the return below.
                            _dataJson = toBean as ArrayList<Any?>?
                            dataJsonStr = null
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            return if (_dataJson == null) ArrayList() else _dataJson as ArrayList<ArrayList<String>>
        }
        set(value) {
            // Stores the given rows by reference, so later changes to the caller's list show up in
            // this bean.
            _dataJson = (value ?: ArrayList()) as ArrayList<Any?>?
        }

    /**
     * 直接设置详细数据字段
     */
    fun setDataJsonNonNull(value: ArrayList<ArrayList<String>>) {
        // Sets the rows without going through the getter's parse, so the copy constructor can
        // store its own list.
        _dataJson = value as ArrayList<Any?>
    }

    override fun save(): Boolean {
        // The list fields carry @Column(ignore = true), so the strings must be rebuilt before
        // LitePal writes the row; otherwise edits made only to the lists would not be saved.
        syncBeforeSave()
        return super.save()
    }
}
