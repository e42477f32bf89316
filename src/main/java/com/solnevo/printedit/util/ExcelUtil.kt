/*
 * Reads, edits and writes the first sheet of .xls or .xlsx spreadsheets through Apache POI, and
 * lists spreadsheet files in a directory. The file extension picks the format: openWorkbook builds
 * an HSSF workbook for xls and an XSSF one for xlsx, while writeExcel always builds XSSF.
 * readExcel turns every row into an equally wide list of strings through getCellFormatValue.
 * editExcel loads the whole workbook, changes one row and writes it back over the same file.
 * Failures become null, false or an empty string, except in writeExcel, which rethrows them.
 */
package com.solnevo.printedit.util

import android.content.Context
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.base.utils.ToastUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Locale
import org.apache.poi.hssf.usermodel.HSSFWorkbook
import org.apache.poi.ss.usermodel.Cell
import org.apache.poi.ss.usermodel.CellType
import org.apache.poi.ss.usermodel.DataFormatter
import org.apache.poi.ss.usermodel.DateUtil
import org.apache.poi.ss.usermodel.Row
import org.apache.poi.ss.usermodel.Sheet
import org.apache.poi.ss.usermodel.Workbook
import org.apache.poi.xssf.usermodel.XSSFWorkbook

/**
 * 表格数据处理通用类
 */
object ExcelUtil {

    private const val FIRST_SHEET_INDEX = 0
    private const val DEFAULT_SHEET_NAME = "工作表1"

    /**
     * Holds lower-case extensions. isExcelFile lower-cases the file's extension before checking,
     * so a name like DATA.XLSX matches.
     */
    private val excelExtensions = setOf("xls", "xlsx")

    private const val EXT_XLS = "xls"
    private const val EXT_XLSX = "xlsx"

    private const val DATE_PATTERN = "yyyy-MM-dd HH:mm:ss"
    /**
     * These values are the type argument of editExcel. Any other value makes it return false
     * without writing.
     */
    private const val EDIT_TYPE_ADD = 0
    private const val EDIT_TYPE_UPDATE = 1
    private const val EDIT_TYPE_DELETE = 2

    private val dataFormatter = DataFormatter(Locale.getDefault())

    /**
     * 读取 Excel 文件内容，返回二维数组
     */
    @JvmStatic
    fun readExcel(filePath: String?): ArrayList<ArrayList<String>>? {
        if (filePath.isNullOrBlank()) return null
        val file = File(filePath)
        if (!file.isExcelFile()) return null

        // Any exception while opening or reading ends in null. The return statements inside the
        // use blocks leave readExcel directly, and use still closes the stream and the workbook.
        return runCatching {
            FileInputStream(file).use { inputStream: FileInputStream ->
                val workbook = openWorkbook(file, inputStream) ?: return null
                workbook.use {
                    val sheet = it.getSheetAtOrNull(FIRST_SHEET_INDEX) ?: return arrayListOf()

                    val columnCount = sheet.resolveColumnCount()
                    val result = ArrayList<ArrayList<String>>()
                    // Rows missing between firstRowNum and lastRowNum become rows of empty
                    // strings, so row positions keep their gaps. Every row is cut or padded to
                    // columnCount. For example, a 3-cell header with a 5-cell data row yields 3
                    // values for both rows.
                    for (rowIndex in sheet.firstRowNum..sheet.lastRowNum) {
                        val row = sheet.getRow(rowIndex)
                        val rowData = ArrayList<String>(columnCount)
                        for (columnIndex in 0 until columnCount) {
                            rowData.add(getCellFormatValue(row?.getCell(columnIndex)))
                        }
                        result.add(rowData)
                    }
                    result
                }
            }
        }.getOrNull()
    }

    /**
     * 判断 Excel 文件中单元格的数据类型，并以 String 值返回
     */
    @JvmStatic
    fun getCellFormatValue(cell: Cell?): String {
        cell ?: return ""
        return runCatching {
            when (cell.cellTypeEnum) {
                CellType.NUMERIC,
                CellType.FORMULA -> {
                    // Numeric and formula cells with a date format are printed with DATE_PATTERN.
                    // Other cells go through DataFormatter with a new formula evaluator, so
                    // formulas show their computed value.
                    if (DateUtil.isCellDateFormatted(cell)) {
                        SimpleDateFormat(DATE_PATTERN, Locale.getDefault()).format(cell.dateCellValue)
                    } else {
                        dataFormatter.formatCellValue(cell, cell.sheet.workbook.creationHelper.createFormulaEvaluator())
                    }
                }
                CellType.STRING -> cell.richStringCellValue.string ?: ""
                CellType.BOOLEAN -> cell.booleanCellValue.toString()
                else -> ""
            }
        }.getOrDefault("")
    }


    /**
     * 获取文件目录下的 Excel 文档路径集合
     */
    @JvmStatic
    fun getExcelPathFromSD(context: Context?): List<String> {
        context ?: return emptyList()
        val path: String = SDCardUtil.isExistDir("/pqprint/excel/", context) ?: return emptyList()
        // listFiles gives null when the path is not a readable directory. Only direct children are
        // checked, not subdirectories.
        val files = File(path).listFiles() ?: return emptyList()

        return files
            .filter { it.isFile && it.isExcelFile() }
            .map { it.path }
    }


    /**
     * @param filePath 文件路径
     * @param rowPos 行
     * @param excelLise 添加、更新: 行的值，删除：空集合
     * @param type 操作类型 0:添加 1:更新 2:删除
     */
    @JvmStatic
    fun editExcel(filePath: String?, rowPos: Int, excelLise: List<String>?, type: Int): Boolean {
        if (filePath.isNullOrBlank() || rowPos < 0) return false
        val file = File(filePath)
        if (!file.isExcelFile()) return false

        return runCatching {
            // The input stream is closed before the same file is reopened for output, which
            // truncates it. The workbook already holds the content in memory.
            val workbook = FileInputStream(file).use { openWorkbook(file, it) } ?: return false
            workbook.use { wb ->
                val sheet = wb.getSheetAtOrNull(FIRST_SHEET_INDEX) ?: wb.createSheet(DEFAULT_SHEET_NAME)

                when (type) {
                    EDIT_TYPE_ADD -> {
                        // Example: with rows 0..4, adding at 2 shifts rows 2..4 to 3..5, and the
                        // new row takes 2. A position past the last row simply creates the row
                        // there.
                        if (rowPos <= sheet.lastRowNum) {
                            sheet.shiftRows(rowPos, sheet.lastRowNum, 1)
                        }
                        val row = sheet.createRow(rowPos)
                        row.writeRow(excelLise.orEmpty())
                    }
                    EDIT_TYPE_UPDATE -> {
                        val row = sheet.getRow(rowPos) ?: sheet.createRow(rowPos)
                        // Only cells up to the list's length are written. For example, a 5-cell
                        // row updated with 3 values keeps its old cells 3 and 4.
                        row.writeRow(excelLise.orEmpty())
                    }
                    EDIT_TYPE_DELETE -> {
                        // Deleting past the last row returns false without rewriting the file.
                        if (rowPos > sheet.lastRowNum) return false
                        sheet.getRow(rowPos)?.let(sheet::removeRow)
                        // Example: with rows 0..4, deleting row 1 removes it and shifts rows 2..4
                        // up to 1..3. Deleting the last row needs no shift.
                        if (rowPos < sheet.lastRowNum) {
                            sheet.shiftRows(rowPos + 1, sheet.lastRowNum, -1)
                        }
                    }
                    else -> return false
                }

                // This is reached only for a valid type. Any exception here or above makes the
                // method return false.
                FileOutputStream(file).use { outputStream ->
                    wb.write(outputStream)
                    outputStream.flush()
                }
            }
            true
        }.getOrDefault(false)
    }

    /**
     * 写入表格
     * @param excelLise 接受 List<List<String>> 类型的参数
     */
    @JvmStatic
    fun writeExcel(fileName: String?, excelLise: List<List<String>>?) {
        if (fileName.isNullOrBlank()) return
        val rows = excelLise.orEmpty()
        runCatching {
            val file = File(fileName)
            file.parentFile?.mkdirs()

            // An existing file is deleted first. If that fails, a toast is shown and the method
            // returns without writing.
            if (file.exists() && !file.delete()) {
                ToastUtils.shortToast("$fileName 覆盖保存失败！")
                return
            }

            // 创建文件&创建工作簿
            file.createNewFile()
            // The content is always XSSF (xlsx), whatever extension fileName has. Each row gets as
            // many cells as its list, so rows may differ in width.
            XSSFWorkbook().use { workbook ->
                // 创建Sheet工作簿
                val sheet = workbook.createSheet(DEFAULT_SHEET_NAME)

                rows.forEachIndexed { rowIndex, rowData ->
                    val row = sheet.createRow(rowIndex)
                    rowData.forEachIndexed { cellIndex, value ->
                        row.createCell(cellIndex).setCellValue(value)
                    }
                }

                FileOutputStream(file).use { outputStream ->
                    workbook.write(outputStream)
                    outputStream.flush()
                }
            }
        }.onFailure {
            // Unlike the other methods, failures are rethrown to the caller, wrapped in
            // RuntimeException.
            throw RuntimeException(it)
        }
    }

    /**
     * Chooses the workbook class by the lower-cased extension and returns null for any other
     * extension.
     */
    private fun openWorkbook(file: File, inputStream: FileInputStream): Workbook? {
        return when (file.extension.lowercase(Locale.ROOT)) {
            EXT_XLS -> HSSFWorkbook(inputStream)
            EXT_XLSX -> XSSFWorkbook(inputStream)
            else -> null
        }
    }

    private fun Sheet.resolveColumnCount(): Int {
        // Width comes from the first row's last cell index plus one. If that row is absent or empty,
        // the widest row is used instead, or 0 for an empty sheet.
        val headerRow = getRow(firstRowNum)
        val physicalCells = headerRow?.lastCellNum?.toInt() ?: 0
        if (physicalCells > 0) return physicalCells

        // lastCellNum is -1 for a row without cells, so the result is clamped to 0 when no row has
        // any cells.
        return (firstRowNum..lastRowNum).mapNotNull { rowIndex ->
            getRow(rowIndex)?.lastCellNum?.toInt()
        }.maxOrNull()?.coerceAtLeast(0) ?: 0
    }

    private fun Row.writeRow(cells: List<String>) {
        for (cellIndex in cells.indices) {
            // Existing cells are reused. Cells beyond the list's size are left as they are.
            val cell = getCell(cellIndex) ?: createCell(cellIndex)
            cell.setCellValue(cells[cellIndex])
        }
    }

    private fun Workbook.getSheetAtOrNull(index: Int): Sheet? {
        // Checks the sheet count first, so a missing sheet yields null instead of reaching
        // getSheetAt.
        return if (numberOfSheets > index) getSheetAt(index) else null
    }

    private fun File.isExcelFile(): Boolean {
        // A name without a dot has an empty extension and is rejected.
        return extension.lowercase(Locale.ROOT) in excelExtensions
    }

}
