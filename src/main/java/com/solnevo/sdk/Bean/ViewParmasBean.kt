/*
 * Holds every setting of one printable element (text, code, table, shape, time and similar kinds)
 * and converts it between two coordinate systems. The secondary constructor clones a source bean
 * through copyFrom, swaps a few view type codes, then calls handleNotProportion to divide sizes
 * and positions by scale or handleProportion to multiply them back, and finally sets isProportion.
 * The Builder and the set*Type helpers create fresh beans for each element kind. The boolean and
 * alias accessors translate between 0/1 integer flags and the property names other code uses. The
 * Gson annotations let both old and new JSON key names load into the same fields.
 */
package com.solnevo.sdk.Bean

import android.graphics.Bitmap
import com.google.gson.annotations.SerializedName
import com.solnevo.sdk.Base.PrintConstants
import java.io.Serializable
import java.lang.reflect.Modifier

data class ViewParmasBean(
    var isProportion: Boolean = false,  //是否是按比例参数
    var viewType: Int = 0,  //控件类型
    var viewTag: Long = 0, //唯一标识
    @SerializedName(alternate = ["content"], value = "contentText")
    var contentText: String? = null,
    var contentStart: String? = null,
    @SerializedName(alternate = ["viewWidth"], value = "width")
    var width: Float = 0f,
    @SerializedName(alternate = ["viewHeight"], value = "height")
    var height: Float = 0f, //内容区域宽、高
    var x: Float = 0f,
    var y: Float = 0f, //左上角位置
    @SerializedName(alternate = ["rotation"], value = "angle")
    var angle: Float = 0f,  //角度
    var horizontalFlip: Int = 0,  //水平翻转
    var verticalFlip: Int = 0,  //垂直翻转
    var pivotX: Float = 0f, //旋转中心点x
    var pivotY: Float = 0f, //旋转中心点y
    @SerializedName(alternate = ["viewSize"], value = "fontSize")
    var fontSize: Float = 0f,   //字号
    var bold: Int = 0,  //文本是否加粗(0不加粗,1加粗)
    var itasic: Int = 0,  //文本是否倾斜(0保持原样,1倾斜)
    var underline: Int = 0,  //文本是否下划线(0保持原样,1下划线)
    var deleteline: Int = 0,  //文本是否删除线(0保持原样,1删除线)
    var font: String? = null,
    var dataType: Int = 0,  //数据来源类型
    var stepVolume: Int = 1,    //步进--递增
    var dataColName: String? = "",  //数据内容对应列的名称
    var dataColId: String? = "",    //数据内容对应列的id
    var dataColHead: String? = "",   //数据内容对应列的表头

    var dataPrefix: String? = "",   //数据内容前缀
    var dataSuffix: String? = "",   //数据内容后缀
    var autoWrap: Int = 1,   //自动换行方式

    @SerializedName(alternate = ["format"], value = "coding")
    var coding: Int = 0,  //码制格式
    @SerializedName(alternate = ["correctLevel"], value = "level")
    var level: Int = 0,  //二维码纠错级别
    var row: Int = 0,  //行数
    var col: Int = 0,  //列数

    var colWidth: ArrayList<Float> = ArrayList(),  //存储对应列的宽度
    var rowHeight: ArrayList<Float> = ArrayList(),  //存储对应行的高度
    var borderWidth: Float = 3f,    //边框/线宽
    var cell: ArrayList<CellBean> = ArrayList(),

    @SerializedName(alternate = ["fieldid"], value = "fieldId")
    var fieldId: String? = null,
    var fieldName: String? = "",
    @SerializedName("fieldNameM")
    var fieldHead: String? = "",


    var dateFormat: String? = "",   //日期格式
    var timeFormat: String? = "",   //时间格式
    var offset: Int = 0, //日期偏移量
    var hourOffset: Int = 0,  //小时偏移量
    var secondOffset: Int = 0,    //秒钟偏移量
    var minOffset: Int = 0,    //分钟偏移量


    var stype: Int = 0, //图形样式
    var isFill: Boolean = false,    //是否实心
    var interval: Float = 0f, //间隔--图形


    var isPBarCode: Int = 0,  //是否打印校验位

    var wordBlank: Float = 0f,  //字间距
    var lineBlank: Float = 0f,  //行间距
    var wordSpace: Float = 0f,  //字空比
    var lineSpacing: Float = 1f,  //行空比
    var fontFileName: String? = null,  //字体文件
    var fontName: String? = null,   //字体名称

    var textLocation: Int = 1,  //垂直对齐方式
    var vertAlignment: Int? = null, //垂直对齐，非空时优先于 textLocation
    var textAlignment: Int = 1,  //水平对齐方式
    var alignment: Int = 0,  //文本水平对齐
    var codeSize: Float = 0f,   //条码大小

    @Transient
    var originalPhoto: Bitmap? = null,  //原始图片


    var colorType: Int = 0,     //颜色类型
    var colorSize: Int = 0,     //颜色值
    var isChoice: Boolean = false,  //是否被勾选
    var isLock: Boolean = false,  //是否是锁定的
    var isLockScale: Boolean = true,  //是否是锁定比例
    var isPrint: Boolean = true,  //是否是打印
    var isInColor: Boolean = false,    //是否整个反色显示

    // 自动换行后的实际尺寸，不参与序列化
    @Transient
    var autoWidth: Float = -1f, //实际宽
    @Transient
    var autoHeight: Float = -1f //实际高
) : Serializable {
    // Builds a converted clone of parma; positionX and positionY are the origin offset, scale is
    // the unit ratio and dip2px is the padding unit used for line elements.
    constructor(
        parma: ViewParmasBean,
        nowProportion: Boolean,
        positionX: Float,
        positionY: Float,
        scale: Float,
        dip2px: Int
    ) : this() {
        // Runs first so that every field not recalculated below keeps the source value, including
        // dataType, which the contentStart step reads next.
        copyFrom(parma)

        // Three source view type codes are replaced by other codes; every other type passes
        // through unchanged.
        this.viewType = when (parma.viewType) {
            316 -> 118
            317 -> 120
            318 -> 119
            else -> parma.viewType
        }

        //如果生成内嵌数据,且动态绑定数据为空,这里需要传递内容参数
        this.contentStart = when {
            // When contentStart is null or empty, contentText is used instead; any other data type
            // keeps contentStart as it is, even null.
            dataType == 1 -> {
                // 内嵌数据：优先 contentStart, 为空时取 contentText
                if (parma.contentStart.isNullOrEmpty()) parma.contentText else parma.contentStart
            }
            else -> parma.contentStart
        }

        // 按是否等比分别换算尺寸与位置
        if (!nowProportion) {
            handleNotProportion(parma, scale, positionX, positionY, dip2px)
        } else {
            handleProportion(parma , scale, positionX, positionY, dip2px)
        }

        // Set last so it overrides the value copyFrom took from parma, recording which unit system
        // the converted numbers now use.
        this.isProportion = nowProportion
    }


    // Overwrites every field of this bean with parma's values and returns this so calls can be
    // chained.
    fun copyFrom(parma: ViewParmasBean): ViewParmasBean {
        try {
            // Reflection covers each non-static, non-synthetic field this class declares, so
            // @Transient fields such as originalPhoto, autoWidth and autoHeight are copied too;
            // the Bitmap reference is shared, not duplicated.
            ViewParmasBean::class.java.declaredFields.forEach { field ->
                if (!Modifier.isStatic(field.modifiers) && !field.isSynthetic &&
                    field.name != "colWidth" && field.name != "rowHeight" && field.name != "cell") {
                    field.isAccessible = true
                    val value = field.get(parma)
                    field.set(this, value)
                }
            }
        } catch (e: Exception) {
            // The exception is printed and swallowed: fields set before the failure keep their new
            // values, later ones keep their previous values, and the collections below are still
            // copied.
            e.printStackTrace()
        }

        // 集合单独复制，不与 parma 共享实例
        colWidth = ArrayList(parma.colWidth)
        rowHeight = ArrayList(parma.rowHeight)
        // New lists mean that adding or removing entries on this bean leaves parma untouched; each
        // cell is replaced by its copy().
        cell = ArrayList(parma.cell.map { it.copy() })

        return this
    }

    /**
     * 不等比时的换算：尺寸、位置、字号等按 scale 除算。
     */
    private fun handleNotProportion(parma: ViewParmasBean, scale: Float, positionX: Float, positionY: Float, dip2px: Int) {
        // -1 means no measured size and stays -1; a measured size is divided like width.
        autoWidth = if (parma.autoWidth >= 0f) parma.autoWidth / scale else -1f
        autoHeight = if (parma.autoHeight >= 0f) parma.autoHeight / scale else -1f

        // 外部数据且内容与列名相同时清空 contentText
        contentText = parma.contentText
        // With external data, text whose content equals the column name is cleared, so the column
        // name is not kept as text.
        if ((viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.QETYPE2) && dataType == 2 && parma.contentText == dataColName) {
            contentText = ""
        }

        // 不等比：按 scale 除算并加上偏移
        if (viewType == PrintConstants.LINETYPE) {
            // Line elements get dip2px*10 of extra height and move up by dip2px*5, so the box
            // grows equally above and below; e.g. height 40, scale 2, dip2px 3 gives 20+30=50, and
            // y 100, positionY 10 gives 50+10-15=45.
            width = parma.width / scale
            height = parma.height / scale + dip2px * 10
            x = parma.x / scale + positionX
            y = parma.y / scale + positionY - dip2px * 5
        } else {
            // e.g. x 200, scale 2, positionX 10 gives 200/2+10=110.
            width = parma.width / scale
            height = parma.height / scale
            x = parma.x / scale + positionX
            y = parma.y / scale + positionY
        }

        interval = parma.interval / scale
        // 换算后的字号也用于字间距、行间距的计算
        val newFontSize = parma.fontSize / scale
        // Converted first because the wordSpace and lineSpacing fallbacks below multiply by the
        // new size.
        fontSize = newFontSize

        // An explicit wordBlank wins; otherwise the wordSpace ratio times the new font size is
        // used, e.g. wordSpace 0.5, fontSize 40, scale 2 gives 0.5×20=10.
        wordBlank = when {
            parma.wordBlank != 0f && scale != 0f -> parma.wordBlank / scale
            parma.wordSpace != 0f -> parma.wordSpace * newFontSize
            else -> 0f
        }
        // lineSpacing 1 (the default) or 0 adds nothing; e.g. 1.5 with a new font size of 20 gives
        // 20×0.5=10.
        lineBlank = when {
            parma.lineBlank != 0f && scale != 0f -> parma.lineBlank / scale
            parma.lineSpacing != 1f && parma.lineSpacing != 0f -> newFontSize * (parma.lineSpacing - 1)
            else -> 0f
        }
        borderWidth = parma.borderWidth / scale

        // 表格单元字号与列宽行高统一 map copy
        cell = ArrayList(parma.cell.map {
            // Only each cell's font size is divided; its other fields are whatever copy() carries
            // over.
            it.copy(fontSize = it.fontSize / scale)
        })
        // These replace the list copies that copyFrom already made.
        colWidth = ArrayList(parma.colWidth.map { it / scale })
        rowHeight = ArrayList(parma.rowHeight.map { it / scale })
    }

    /**
     * 等比时的换算：尺寸、位置、字号等按 scale 乘算。
     */
    private fun handleProportion(parma: ViewParmasBean, scale: Float, positionX: Float, positionY: Float, dip2px: Int) {
        // The auto sizes are always reset here because the width and height below already include
        // them through getDisplayWidth and getDisplayHeight.
        autoWidth = -1f
        autoHeight = -1f
        contentText = parma.contentText

        // Removes the line padding that handleNotProportion added: height 50, dip2px 3, scale 2
        // gives (50-30)×2=40, and y 45, positionY 10 gives (45-10+15)×2=100, back to the source
        // values of that example.
        if (viewType == PrintConstants.LINETYPE) {
            width = parma.width * scale
            height = (parma.height - dip2px * 10) * scale
            x = (parma.x - positionX) * scale
            y = (parma.y - positionY + dip2px * 5) * scale
        } else {
            // 宽高非 0 时取展示尺寸
            width = (if (parma.width != 0f) parma.getDisplayWidth() else 0f) * scale
            height = (if (parma.height != 0f) parma.getDisplayHeight() else 0f) * scale
            // e.g. x 110, positionX 10, scale 2 gives (110-10)×2=200.
            x = (parma.x - positionX) * scale
            y = (parma.y - positionY) * scale
        }

        interval = parma.interval* scale
        fontSize = parma.fontSize* scale
        // In this direction wordBlank and lineBlank are scaled directly; the wordSpace and
        // lineSpacing ratios are not used.
        wordBlank = parma.wordBlank* scale
        lineBlank = parma.lineBlank* scale
        borderWidth = parma.borderWidth* scale

        cell = ArrayList(parma.cell.map {
            it.copy(fontSize = it.fontSize* scale)
        })
        colWidth = ArrayList(parma.colWidth.map { it* scale })
        rowHeight = ArrayList(parma.rowHeight.map { it* scale })

    }





    // Every setter changes one bean, and build returns that same instance, so further setter calls
    // after build change the bean already returned; lists passed in are stored by reference, not
    // copied.
    class Builder {
        private val bean = ViewParmasBean()

        fun isProportion(v: Boolean) = apply { bean.isProportion = v }
        fun viewType(v: Int) = apply { bean.viewType = v }
        fun viewTag(v: Long) = apply { bean.viewTag = v }
        fun contentText(v: String?) = apply { bean.contentText = v }
        fun contentStart(v: String?) = apply { bean.contentStart = v }
        fun width(v: Float) = apply { bean.width = v }
        fun height(v: Float) = apply { bean.height = v }
        fun x(v: Float) = apply { bean.x = v }
        fun y(v: Float) = apply { bean.y = v }
        fun horizontalFlip(v: Int) = apply { bean.horizontalFlip = v }
        fun verticalFlip(v: Int) = apply { bean.verticalFlip = v }
        fun angle(v: Float) = apply { bean.angle = v }
        fun pivotX(v: Float) = apply { bean.pivotX = v }
        fun pivotY(v: Float) = apply { bean.pivotY = v }
        fun fontSize(v: Float) = apply { bean.fontSize = v }
        /**
         * The boolean variants go through the bean's setters, so the flag is stored as 1 or 0.
         */
        fun isBold(v: Boolean) = apply { bean.setBold(v) }
        fun bold(v: Int) = apply { bean.bold = v }
        fun isItalic(v: Boolean) = apply { bean.setItalic(v) }
        fun itasic(v: Int) = apply { bean.itasic = v }
        fun isUnderLine(v: Boolean) = apply { bean.setUnderLine(v) }
        fun underline(v: Int) = apply { bean.underline = v }
        fun isDeleteline(v: Boolean) = apply { bean.setDeleteline(v) }
        fun deleteline(v: Int) = apply { bean.deleteline = v }
        fun font(v: String?) = apply { bean.font = v }
        fun dataType(v: Int) = apply { bean.dataType = v }
        fun stepVolume(v: Int) = apply { bean.stepVolume = v }
        fun dataColName(v: String?) = apply { bean.dataColName = v }
        fun dataColId(v: String?) = apply { bean.dataColId = v }
        fun dataColHead(v: String?) = apply { bean.dataColHead = v }
        fun autoWrap(v: Int) = apply { bean.autoWrap = v }
        fun coding(v: Int) = apply { bean.coding = v }
        fun level(v: Int) = apply { bean.level = v }
        fun row(v: Int) = apply { bean.row = v }
        fun col(v: Int) = apply { bean.col = v }
        fun colWidth(v: ArrayList<Float>) = apply { bean.colWidth = v }
        fun rowHeight(v: ArrayList<Float>) = apply { bean.rowHeight = v }
        fun borderWidth(v: Float) = apply { bean.borderWidth = v }
        fun cell(v: ArrayList<CellBean>) = apply { bean.cell = v }
        fun fieldId(v: String?) = apply { bean.fieldId = v }
        fun fieldName(v: String?) = apply { bean.fieldName = v }
        fun fieldHead(v: String?) = apply { bean.fieldHead = v }
        fun dataSuffix(v: String?) = apply { bean.dataSuffix = v }
        fun dataPrefix(v: String?) = apply { bean.dataPrefix = v }
        fun dateFormat(v: String?) = apply { bean.dateFormat = v }
        fun timeFormat(v: String?) = apply { bean.timeFormat = v }
        fun offset(v: Int) = apply { bean.offset = v }
        fun hourOffset(v: Int) = apply { bean.hourOffset = v }
        fun secondOffset(v: Int) = apply { bean.secondOffset = v }
        fun minOffset(v: Int) = apply { bean.minOffset = v }
        fun stype(v: Int) = apply { bean.stype = v }
        fun isFill(v: Boolean) = apply { bean.isFill = v }
        fun interval(v: Float) = apply { bean.interval = v }
        fun isPBarCode(v: Int) = apply { bean.isPBarCode = v }
        fun wordBlank(v: Float) = apply { bean.wordBlank = v }
        fun lineBlank(v: Float) = apply { bean.lineBlank = v }
        fun wordSpace(v: Float) = apply { bean.wordSpace = v }
        fun lineSpacing(v: Float) = apply { bean.lineSpacing = v }
        fun fontFileName(v: String?) = apply { bean.fontFileName = v }
        fun fontName(v: String?) = apply { bean.fontName = v }
        fun textLocation(v: Int) = apply { bean.textLocation = v }
        /**
         * Goes through updateVertAlignment, so both vertAlignment and textLocation get the value.
         */
        fun vertAlignment(v: Int) = apply { bean.updateVertAlignment(v) }
        fun textAlignment(v: Int) = apply { bean.textAlignment = v }
        fun alignment(v: Int) = apply { bean.alignment = v }
        fun codeSize(v: Float) = apply { bean.codeSize = v }
        fun originalPhoto(v: Bitmap?) = apply { bean.originalPhoto = v }
        fun colorType(v: Int) = apply { bean.colorType = v }
        fun colorSize(v: Int) = apply { bean.colorSize = v }
        fun isChoice(v: Boolean) = apply { bean.isChoice = v }
        fun isLock(v: Boolean) = apply { bean.isLock = v }
        fun isLockScale(v: Boolean) = apply { bean.isLockScale = v }
        fun isPrint(v: Boolean) = apply { bean.isPrint = v }
        fun isInColor(v: Boolean) = apply { bean.isInColor = v }

        fun build() = bean
    }

    // None of the set*Type helpers read or change this bean; each builds and returns a new one.
    // The Int sizes become Float and borderWidth is fixed at 0.
    fun setImageType(
        viewType: Int, viewTag: Long, contentText: String?, width: Int, height: Int, x: Float, y: Float,
        rotation: Float, dataType: Int, stepVolume: Int, dataColId: String?, dataColName: String?,
        dataColHead: String?, coding: Int, textAlignment: Int, textLocation: Int,
        correctLevel: Int, isBold: Boolean, fieldid: String?, fieldName: String?, fieldHead: String?,
        colorType: Int, colorSize: Int
    ): ViewParmasBean = Builder().viewType(viewType).viewTag(viewTag).contentText(contentText)
        .width(width.toFloat()).height(height.toFloat()).x(x).y(y).angle(rotation)
        .dataType(dataType).stepVolume(stepVolume).dataColId(dataColId).dataColName(dataColName)
        .dataColHead(dataColHead).coding(coding).textAlignment(textAlignment)
        .textLocation(textLocation).level(correctLevel).isBold(isBold)
        .fieldId(fieldid).fieldName(fieldName).fieldHead(fieldHead).colorType(colorType)
        .colorSize(colorSize).borderWidth(0f)
        .build()

    // The wordSpace argument fills wordBlank and lineSpacing fills lineBlank, not the ratio
    // fields; textAlignment is forced to 0 and borderWidth to 10.
    fun setTextType(
        viewType: Int, viewTag: Long, contentText: String?, width: Int, height: Int, x: Float, y: Float,
        rotation: Float, dataType: Int, stepVolume: Int, dataColId: String?, dataColName: String?,
        dataColHead: String?, wordSpace: Int, lineSpacing: Float, alignment: Int, fontFileName: String?, fontName: String?,
        fontSize: Float, isBold: Boolean, isItalic: Boolean, isUnderLine: Boolean, isDeleteline: Boolean,
        fieldid: String?, fieldName: String?, fieldHead: String?, autoWrap: Int
    ): ViewParmasBean = Builder().viewType(viewType).viewTag(viewTag).contentText(contentText)
        .width(width.toFloat()).height(height.toFloat()).x(x).y(y).angle(rotation)
        .dataType(dataType).stepVolume(stepVolume).dataColId(dataColId).dataColName(dataColName)
        .dataColHead(dataColHead).wordBlank(wordSpace.toFloat()).lineBlank(lineSpacing).alignment(alignment)
        .textAlignment(0).fontFileName(fontFileName).fontName(fontName).fontSize(fontSize)
        .isBold(isBold).isItalic(isItalic).isUnderLine(isUnderLine).isDeleteline(isDeleteline)
        .fieldId(fieldid).fieldName(fieldName).fieldHead(fieldHead).borderWidth(10f)
        .autoWrap(autoWrap)
        .build()

    // No dataType is given, so the new bean keeps the default 0.
    fun setTimeType(
        viewType: Int, viewTag: Long, contentText: String?, width: Int, height: Int, x: Float, y: Float, rotation: Float,
        fontFileName: String?, fontName: String?, fontSize: Float, wordSpace: Int, lineSpacing: Float,
        alignment: Int, isBold: Boolean, isItalic: Boolean, isUnderLine: Boolean, isDeleteline: Boolean,
        offset: Int, hourOffset: Int, minOffset: Int, secondOffset: Int, dateFormat: String?, timeFormat: String?,
        autoWrap: Int
    ): ViewParmasBean = Builder().viewType(viewType).viewTag(viewTag).contentText(contentText)
        .width(width.toFloat()).height(height.toFloat()).x(x).y(y).angle(rotation)
        .fontFileName(fontFileName).fontName(fontName).fontSize(fontSize).wordBlank(wordSpace.toFloat())
        .lineBlank(lineSpacing).alignment(alignment).isBold(isBold).isItalic(isItalic).isUnderLine(isUnderLine)
        .isDeleteline(isDeleteline).offset(offset).hourOffset(hourOffset).minOffset(minOffset)
        .secondOffset(secondOffset).dateFormat(dateFormat).timeFormat(timeFormat).borderWidth(0f)
        .autoWrap(autoWrap)
        .build()

    // Null lists become new empty lists; non-null lists are stored by reference.
    fun setSheetType(
        viewType: Int, viewTag: Long, width: Int, height: Int, x: Float, y: Float,
        rotation: Float, col: Int, row: Int, borderWidth: Float,
        cell: ArrayList<CellBean>?, rowHeight: ArrayList<Float>?, colWidth: ArrayList<Float>?
    ): ViewParmasBean = Builder().viewType(viewType).viewTag(viewTag).width(width.toFloat()).height(height.toFloat())
        .x(x).y(y).angle(rotation).col(col).row(row).borderWidth(borderWidth)
        .cell(cell ?: ArrayList())
        .rowHeight(rowHeight ?: ArrayList())
        .colWidth(colWidth ?: ArrayList())
        .build()

    // Only geometry and drawing fields are set; all text fields keep their defaults.
    fun setShapeType(
        viewType: Int, viewTag: Long, width: Int, height: Int, x: Float, y: Float,
        rotation: Float, stype: Int, borderWidth: Float, interval: Float, isFill: Boolean
    ): ViewParmasBean = Builder().viewType(viewType).viewTag(viewTag).width(width.toFloat()).height(height.toFloat())
        .x(x).y(y).angle(rotation).stype(stype).borderWidth(borderWidth).interval(interval).isFill(isFill)
        .build()

    // textLocation is passed through vertAlignment, so both vertical alignment fields hold it.
    fun setShapeCellType(
        viewType: Int, viewTag: Long, contentText: String?, width: Int, height: Int, x: Float, y: Float,
        rotation: Float, dataType: Int, stepVolume: Int, dataColId: String?, dataColName: String?, dataColHead: String?,
        wordSpace: Int, lineSpacing: Float, alignment: Int, textLocation: Int, fontFileName: String?, fontName: String?,
        fontSize: Float, isBold: Boolean, isItalic: Boolean, isUnderLine: Boolean,
        isDeleteline: Boolean, fieldid: String?, fieldName: String?, fieldHead: String?,
        col: Int, row: Int, borderWidth: Float, rowHeight: ArrayList<Float>,
        colWidth: ArrayList<Float>, autoWrap: Int
    ): ViewParmasBean = Builder().viewType(viewType).viewTag(viewTag).contentText(contentText)
        .width(width.toFloat()).height(height.toFloat()).x(x).y(y).angle(rotation)
        .dataType(dataType).stepVolume(stepVolume).dataColId(dataColId).dataColName(dataColName)
        .dataColHead(dataColHead).wordBlank(wordSpace.toFloat()).lineBlank(lineSpacing).alignment(alignment)
        .vertAlignment(textLocation).fontFileName(fontFileName).fontName(fontName)
        .fontSize(fontSize).isBold(isBold).isItalic(isItalic).isUnderLine(isUnderLine).isDeleteline(isDeleteline)
        .fieldId(fieldid).fieldName(fieldName).fieldHead(fieldHead).col(col).row(row)
        .borderWidth(borderWidth).rowHeight(rowHeight).colWidth(colWidth)
        .autoWrap(autoWrap)
        .build()

    fun setViewWidth(width: Int) {
        this.width = width.toFloat()
    }

    fun setViewHeight(height: Int) {
        this.height = height.toFloat()
    }

    // toInt truncates toward zero, e.g. 12.9 gives 12.
    fun getViewWidth(): Int = width.toInt()

    fun getViewHeight(): Int = height.toInt()

    // Only exactly 1 reads as true; the matching setters only ever write 1 or 0.
    fun isBold(): Boolean = bold == 1

    fun setBold(value: Boolean) {
        bold = if (value) 1 else 0
    }

    fun isItalic(): Boolean = itasic == 1

    fun setItalic(value: Boolean) {
        itasic = if (value) 1 else 0
    }

    fun isUnderLine(): Boolean = underline == 1

    fun setUnderLine(value: Boolean) {
        underline = if (value) 1 else 0
    }

    fun isDeleteline(): Boolean = deleteline == 1

    fun setDeleteline(value: Boolean) {
        deleteline = if (value) 1 else 0
    }

    // Alias accessors named after the itasic and underline spellings, delegating to the main
    // accessors.
    fun isItasic(): Boolean = isItalic()

    fun setItasic(value: Boolean) {
        setItalic(value)
    }

    fun isUnderline(): Boolean = isUnderLine()

    fun setUnderline(value: Boolean) {
        setUnderLine(value)
    }

    // Reads the resolved value; the matching setter writes both vertical alignment fields.
    fun getValignment(): Int = resolvedVertAlignment()

    fun setValignment(value: Int) {
        updateVertAlignment(value)
    }

    fun isReverse(): Boolean = isInColor

    fun setReverse(value: Boolean) {
        isInColor = value
    }

    // Line width and borderWidth are the same stored value.
    fun getLineWidth(): Float = borderWidth

    fun setLineWidth(value: Float) {
        borderWidth = value
    }


    /**
     * 返回用于展示的宽度：autoWidth 有效时取 width 与 autoWidth 的较大值，否则取 width。
     */
    fun getDisplayWidth(): Float {
        // The default -1 means no measured size, so width alone is returned.
        return if (autoWidth >= 0f) maxOf(width, autoWidth) else width
    }

    /** 见 [getDisplayWidth]，高度同理。 */
    fun getDisplayHeight(): Float {
        return if (autoHeight >= 0f) maxOf(height, autoHeight) else height
    }

    /** vertAlignment 为空时退到 textLocation。 */
    fun resolvedVertAlignment(): Int = vertAlignment ?: textLocation

    // Writing both fields keeps readers of either field in agreement.
    fun updateVertAlignment(value: Int) {
        vertAlignment = value
        textLocation = value
    }


    // Only the five text-like view types have their own fields rewritten; the cells are synced for
    // every type.
    fun syncVertAlignmentForSave() {
        if (usesTextVertAlignment()) {
            updateVertAlignment(resolvedVertAlignment())
        }
        cell.forEach { it.syncVertAlignmentForSave() }
    }

    private fun usesTextVertAlignment(): Boolean {
        return viewType == PrintConstants.TEXTTYPE || viewType == PrintConstants.FIELDTEXTTYPE || viewType == PrintConstants.TIMETYPE ||
                viewType == PrintConstants.SEQUENCETYPE || viewType == PrintConstants.SHEETCELLTYPE
    }

    fun oldFieldtoDataCol() {}
}
