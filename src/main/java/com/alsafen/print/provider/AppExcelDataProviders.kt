/*
 * Registers two loaders with the shared registries. One fetches a page of products over the
 * network and turns it into a table of strings. The other returns the default field list. The
 * table loader builds a header row from each field's title, then one row per product whose cells
 * come from PrintAppUtil.getField for the same fields in the same order, so columns line up with
 * headers. Registration needs a non-null Context, and the loaders run later, whenever the
 * registries call them, fetching fresh data on each call.
 */
package com.alsafen.print.provider

import android.content.Context
import android.util.Log
import com.solnevo.print.bean.FieldBean
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.ProductBean
import com.solnevo.printedit.util.ExcelDataProviderRegistry
import com.solnevo.printedit.util.ExcelProviderData
import com.solnevo.printedit.util.FieldIdProviderData
import com.solnevo.printedit.util.FieldIdProviderRegistry
import com.solnevo.printedit.util.PrintAppUtil
import kotlinx.coroutines.runBlocking

/**
 * App 侧的 Excel 数据源注册入口。
 */
object AppExcelDataProviders {

    private const val TAG = "AppExcelProvider"

    /**
     * 注册全部 provider
     */
    @JvmStatic
    fun registerAll() {
        // Delegates to the Context overload; if the global application is null, that overload logs
        // and registers nothing.
        val app = PrintApplication.getPrintApplication()
        Log.i(TAG, "registerAll() with global application, app=${app?.javaClass?.name}")
        registerAll(app)
    }

    /**
     * 注册全部 provider
     */
    @JvmStatic
    fun registerAll(context: Context?) {
        if (context == null) {
            Log.w(TAG, "registerAll(context) skipped: context is null")
            return
        }

        // The product loader captures the application context when one exists, while the field
        // loader on the next registration captures the context exactly as passed.
        val applicationContext = context.applicationContext ?: context
        Log.i(TAG, "registerAll(context), context=${context.javaClass.name}")

        // Each call creates and registers new loader instances, so calling registerAll twice hands
        // the registries a second pair.
        ExcelDataProviderRegistry.register(createProductListLoader(applicationContext))
        FieldIdProviderRegistry.register(createFieldIdListLoader(context))
    }

    /**
     * 创建表格字段列表加载器
     */
    private fun createFieldIdListLoader(context: Context): () -> FieldIdProviderData {
        // The lambda re-reads the default field list on every invocation instead of caching it.
        return loader@{
            val list = PrintAppUtil.getDefaultFieldId(context)
            FieldIdProviderData(list)
        }
    }
    
    /**
     * 创建商品数据表格加载器
     */
    private fun createProductListLoader(context: Context): (Int, Int) -> ExcelProviderData? {
        Log.i(TAG, "createProductListLoader(), context=${context.javaClass.name}")

        // pageSize and pageIndex are sent as strings under pageSize and page; every other filter
        // is sent empty, with sortmethod fixed to 1.
        return loader@ { pageSize, pageIndex ->
            try {
                // 基础请求参数
                val params = hashMapOf(
                    "userId" to "${PrintApplication.getPrintUserId()}",
                    "where" to "",
                    "productTypeName" to "",
                    "trademarkName" to "",
                    "specName" to "",
                    "areaName" to "",
                    "priceBegin" to "",
                    "priceEnd" to "",
                    "sortmethod" to "1",
                    "sort" to "",
                    "pageSize" to pageSize.toString(),
                    "page" to pageIndex.toString()
                )
                Log.i(TAG, "loadExcelData() requestParams=$params")
                Log.i(TAG, "loadExcelData() api=PQNetWork.apiService.getProductByWhere")

                // 请求商品数据列表，保留最后一次收到的结果
                val list = runBlocking {
                    var products: List<ProductBean> = ArrayList()
                    PQNetWork.apiService
                        .getProductByWhere(params)
                        .collect { products = it }
                    products
                }


                Log.i(TAG, "loadExcelData() productSize=${list.size}")

                // 查询出的字段列表
                val fieldList = PrintAppUtil.getDefaultFieldId(context)

                // 表格的整个数据 双层数组
                val excelData = arrayListOf<ArrayList<String>>()

                // 表头
                // 将字段的名称作为表头
                val firstRow = ArrayList<String>()
                // Header cells follow fieldList order, and a null title becomes an empty string so
                // the header keeps one column per field.
                fieldList.forEach {
                    // 将字段加入到第一行里面
                    // 名称为空时使用空字符串
                    firstRow.add(it.title ?: "")
                }
                // The header is always row 0, so an empty product page still yields a one-row
                // table; with 3 fields and 20 products, excelData holds 21 rows of 3 cells.
                excelData.add(firstRow)

                // 表格的数据设置
                list.forEach {
                    // 添加数据
                    excelData.add(createProductRow(
                        context = context,
                        fields = fieldList,
                        product = it
                    ))
                }

                Log.i(TAG, "loadExcelData() rows=${excelData.size}, columns=${firstRow.size}")

                // The id is fixed, so every page from this loader carries the same id.
                return@loader ExcelProviderData(
                    id = "product_data",
                    rows = excelData
                )
            } catch (throwable: Throwable) {
                // Any Throwable, from the network call or from field lookup, becomes a null result
                // instead of reaching the registry.
                Log.e(TAG, "loadExcelData() failed", throwable)
                return@loader null
            }

        }
    }

    /**
     * 创建一行商品数据，用于导出
     */
    private fun createProductRow(
        context: Context,
        fields: ArrayList<FieldBean>,
        product: ProductBean
    ): ArrayList<String> {
        // mapTo appends one cell per field in fields order, matching the header; a field that
        // getField cannot resolve becomes an empty string, so row width always equals the field
        // count.
        val rowData = ArrayList<String>()
        fields.mapTo(rowData) {
            // 先获取商品的指定字段信息
            val rowItem = PrintAppUtil.getField(context, it.id, product)
            // 将数据保存
            // 字段获取不到的话将值设置为空字符串
            rowItem ?: ""
        }
        return rowData
    }

}
