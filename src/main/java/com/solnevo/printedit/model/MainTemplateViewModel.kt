/*
 * Backs a template-browsing screen by holding one MainTemplateScreenState in a StateFlow, which
 * every action replaces through copy. initialize picks a starting category, sets the title, then
 * starts the category, label-size, search-history and template loads. Templates arrive 30 per
 * page; a refresh resets the paging fields and bumps requestGeneration, so replies to older
 * requests are dropped. The size filter is drafted in sizeName or width/height, turned into
 * sizeName1 by onConfirmSize, and parsed back into width and height request parameters by
 * loadTemplates.
 */
package com.solnevo.printedit.model

import android.app.Application
import com.solnevo.base.base.BaseComposeModel
import com.solnevo.base.utils.MVUtils
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update

class MainTemplateViewModel(application: Application) : BaseComposeModel(application) {

    private val _mainState = MutableStateFlow(MainTemplateScreenState())
    val mainState: StateFlow<MainTemplateScreenState> = _mainState.asStateFlow()

    //私有化分页参数
    private var currentPage = 0
    /**
     * Set when a page comes back empty or a request fails; it blocks loadMoreTemplates until a
     * refresh clears it.
     */
    private var isLastPage = false
    /**
     * Set while a next-page request is pending, cleared when its list arrives or on refresh.
     */
    private var isLoadingMore = false
    /**
     * Raised on each refresh and captured by getTemplatesOffice; a reply whose captured value no
     * longer matches is ignored, so an old page cannot append to a newer list.
     */
    private var requestGeneration = 0

    var w : String = ""


    override fun initModel() {
        super.initModel()
    }

    fun initialize(cateId: Int) {
        // activityType 2 and 3 use fixed categories
        val initialCateId = when (activityType.value) {
            2 -> 5
            3 -> 154
            else -> cateId
        }
        // Both ids start as the same value; getCate later replaces them with the parent and child
        // resolved from the server list.
        _mainState.update { it.copy(cateId = initialCateId, cateFId = initialCateId) }
        // The template request below reads the cateId set above, not the one getCate resolves,
        // because getCate finishes asynchronously.
        loadInitialData()
        getCate()
        getLabelSize()
        loadSearchHistory()
        loadTemplates()
    }

    private fun loadInitialData() {
        when(activityType.value){
            2 -> setTitleBar(R.string.product_style)
            3 -> setTitleBar(R.string.chinese_style)
            else -> setTitleBar(R.string.official)
        }
    }

    fun loadTemplates() {
        loadTemplates(true)
    }

    fun loadMoreTemplates() {
        // Stops overlapping load-more calls and any call once the end has been reached.
        if (isLoadingMore || isLastPage) return
        loadTemplates(false)
    }

    //执行数据的调用
    fun loadTemplates(isRefresh: Boolean) {
        // A refresh starts again from page 0 and clears the shown list, so new results are not
        // appended to old ones.
        if (isRefresh) {
            currentPage = 0
            isLastPage = false
            isLoadingMore = false
            requestGeneration++
            _mainState.update {
                it.copy(
                    isRefreshing = true,

                    templates = emptyList()
                )
            }
        } else {
            isLoadingMore = true
        }

        // 解析当前的字符串尺寸
        val currentSize = _mainState.value.sizeName1
        var width = "0";
        var height = "0"
        // For "60×40" the request gets width "60" and height "40"; an empty or malformed size
        // sends "0" for both.
        if (currentSize.isNotEmpty() && currentSize.contains("×")) {
            val parts = currentSize.split("×")
            if (parts.size == 2) {
                width = parts[0]
                height = parts[1]
            }
        }

        // page is the zero-based currentPage, which advances only after a non-empty page.
        val params = hashMapOf(
            "appId" to PrintApplication.getAppCode().toString(),
            "typeId" to "2",
            "where" to "",
            "width" to width,
            "height" to height,
            "page" to currentPage.toString(),
            "templateCateId" to _mainState.value.cateId.toString(),
            "pageSize" to "30"
        )

        getTemplatesOffice(params)
    }

    private fun getTemplatesOffice(params: HashMap<String, String>) {
        // Captures the generation in effect when this request starts.
        val generation = requestGeneration
        launchDataLoad(showLoadingIndicator = false) {
            PQNetWork.apiService.getTemplateListOffice(params).catch {
                // Errors from a superseded request are dropped without touching state.
                if (generation != requestGeneration) return@catch
                handleGlobalError(it)
                _mainState.update { it.copy(isRefreshing = false) }
                // After a failure no more pages are requested until the next refresh.
                isLastPage = true
            }.collect { list ->
                    if (generation != requestGeneration) return@collect
                    isLoadingMore = false
                    // Only an empty page marks the end; a short page still leads to one more
                    // request.
                    if (list.isEmpty()) {
                        isLastPage = true
                        _mainState.update { it.copy(isRefreshing = false) }
                    } else {
                        // Page 0 returning items moves currentPage to 1, so the next load-more
                        // asks for page 1.
                        currentPage++
                        _mainState.update { currentState ->
                            currentState.copy(
                                isRefreshing = false,
                                templates = currentState.templates + list
                            )
                        }
                    }
                }
        }
    }

    private fun getCate() {
        launchDataLoad {
            val params = hashMapOf(
                "appId" to PrintApplication.getAppCode().toString(),
                "userId" to PrintApplication.getPrintUserId().toString(),
                "pageSize" to "",
                "page" to "0"
            )

            // For activity types 2 and 3 the category request is limited to the same fixed ids
            // used by initialize.
            when (activityType.value) {
                2 -> {
                    params["templateCateId"] = "5"
                }
                3 -> {
                    params["templateCateId"] = "154"
                }
            }
            PQNetWork.apiService.getTempCate(params).catch { handleGlobalError(it) }
                .collect { list ->
                    val initialCateId = _mainState.value.cateId
                    // The default parent is the first one with children; if no parent has any, the
                    // state is left unchanged.
                    var selectedFCate =
                        list.firstOrNull { !it.templateCateMX.isNullOrEmpty() } ?: return@collect

                    // A cateId of 0 means nothing is preselected; otherwise the parent holding
                    // that child id is preferred.
                    if (initialCateId != 0) {
                        val matchedFCate = list.firstOrNull { fCate ->
                            fCate.templateCateMX?.any { it.templateCateId == initialCateId } == true
                        }
                        if (matchedFCate != null) {
                            selectedFCate = matchedFCate
                        }
                    }

                    // Both candidate parents were picked for having children; the child is the one
                    // matching cateId, or else the first, e.g. cateId 0 gives the first child of
                    // the first parent that has children.
                    val sCate = selectedFCate.templateCateMX!!.let { listS ->
                        listS.firstOrNull { it.templateCateId == initialCateId } ?: listS.first()
                    }

                    // Category state is replaced but templates are not reloaded here.
                    _mainState.update {
                        it.copy(
                            cateName = sCate.templateCateName,
                            cateFId = selectedFCate.templateCateId,
                            cateId = sCate.templateCateId,
                            cateList = list
                        )
                    }
                }
        }
    }

    private fun loadSearchHistory() {
        // The stored set is read back as a list and reversed before display.
        val history = MVUtils.getStringSet("search_size_history")!!
        _mainState.update { it.copy(sizeHistory = history.toList().reversed()) }
    }

    private fun saveSearchHistory(query: String) {
        if (query.isBlank()) return
        // The query moves to the front without duplicates and the list is capped at 6, e.g. [a, b,
        // c] with b gives [b, a, c].
        val currentHistory = _mainState.value.sizeHistory.toMutableList()
        currentHistory.remove(query)
        currentHistory.add(0, query)
        if (currentHistory.size > 6) {
            currentHistory.subList(6, currentHistory.size).clear()
        }
        // Persisted as a set, so its stored order can differ from this list.
        MVUtils.putSet("search_size_history", currentHistory.toSet())
        _mainState.update { it.copy(sizeHistory = currentHistory) }
    }

    fun getLabelSize() {
        launchDataLoad {
            val params = hashMapOf(
                "appId" to PrintApplication.getAppCode().toString()
            )
            PQNetWork.apiService.getLabelSize(params).catch { handleGlobalError(it) }
                .collect { lb ->
                    _mainState.update { it.copy(sizeList = lb.toMutableList()) }
                }
        }
    }

    fun onEditPrint(data: SavePrintStyleBean) {
        // Only the template id is used to fetch the full detail.
        getTemplateDetail(data.templateId)
    }

    fun getTemplateDetail(templateId: Int) {
        launchDataLoad(showLoadingIndicator = true) {
            val params = hashMapOf(
                "userId" to PrintApplication.getPrintUserId().toString(),
                "templateId" to templateId.toString(),
                "templateType" to "1"
            )
            // The fetched detail is handed to the UI as a StartEditPrint event.
            PQNetWork.apiService.getTemplateDetail(params).catch { handleGlobalError(it) }
                .collect { list1 ->
                    sendUiEvent(TemplateListEvent.StartEditPrint(list1))
                }
        }
    }

    fun onShowCate() {
        // Opening either panel closes the other.
        _mainState.update { it.copy(showCate = !it.showCate, showSize = false) }
    }

    fun onFCateSelected(cateFId: Int) {
        // Only the parent highlight changes; templates reload once a child is picked.
        _mainState.update { it.copy(cateFId = cateFId) }
    }

    fun onCateSelected(cateId: Int, cateName: String) {
        _mainState.update { it.copy(cateId = cateId, cateName = cateName, showCate = false) }
        loadTemplates()
    }

    fun onSizeSelected(sizeName: String) {
        // Picking a preset clears the typed width and height, so onConfirmSize uses the preset.
        _mainState.update { it.copy(sizeName = sizeName, width = "", height = "") }
    }

    fun onConfirmSize() {
        _mainState.update { it ->
            val size =
                if (it.width.isNullOrEmpty() && it.height.isNullOrEmpty()) {
                    val parts = it.sizeName.split("×")
                    if (parts.size == 2 && parts[0] != "0" && parts[1] != "0") it.sizeName
                    else ""
                } else {
                    if (it.width != "0" && it.height != "0" && !it.width.isNullOrEmpty() && !it.height.isNullOrEmpty()) "${it.width}×${it.height}"
                    else ""
                }
            it.copy(sizeName1 = size, showSize = false)
        }
        // A blank size is ignored by saveSearchHistory, so clearing the filter is not recorded.
        saveSearchHistory(_mainState.value.sizeName1)
        loadTemplates()
    }

    fun onShowSize() {
        _mainState.update {
            // Opening the panel copies the confirmed size into the draft field.
            it.copy(
                showSize = !it.showSize, sizeName = it.sizeName1, showCate = false

            )
        }
    }

    fun onHeightChanged(height: String) {
        _mainState.update { it.copy(height = height) }
    }

    fun onWidthChanged(width: String) {
        _mainState.update { it.copy(width = width) }
    }

    fun onScanResult(text: String?) {
        if (!text.isNullOrEmpty()) {
            // Text of up to 8 characters is used as the share code; longer text is split on "&"
            // and its second field is used when there are at least 3 fields, e.g. "x&ABC&y" gives
            // "ABC".
            val modcode = if (text.length <= 8) text else text.split("&").let { if (it.size >= 3) it[1] else "" }
            launchDataLoad {
                val params = hashMapOf(
                    "shareCode" to modcode,
                    "appid" to PrintApplication.getAppCode().toString()
                )
                PQNetWork.apiService.getTemplateByShareCode(params)
                    .catch { handleGlobalError(it) }.collect { list ->
                        if (!list.isNullOrEmpty()) {
                            // Only the first matching template is offered; confirming opens the
                            // editor and closes the dialog.
                            showTipDialog(
                                title = R.string.sharing_template,
                                messageStr = list[0].templateName,
                                positiveButtonText = R.string.view_template,
                                positiveAction = {
                                    sendUiEvent(TemplateListEvent.StartEditPrint(list[0]))
                                    dismissTipDialog()
                                },
                                negativeButtonText = R.string.cancel,

                                )
                        }
                    }
            }
        }
    }

    fun toggleColumnCount() {
        _mainState.update {
            // Switches between 1 and 2 columns; any other value becomes 1.
            it.copy(columnCount = if (it.columnCount == 1) 2 else 1)
        }
    }
}
