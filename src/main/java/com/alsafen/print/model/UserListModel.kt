/*
 * Loads a paged, date-filtered list of agent users from a network flow into LiveData, and turns UI
 * actions into events or reloads. A refresh bumps a generation counter, resets paging and clears
 * the accumulated list. Each load captures that generation and drops results or errors from older
 * requests. Pages are appended to a private list whose copy is published, and the page counter
 * advances only while full pages arrive. Date changes trigger a refresh only after init has set
 * the default dates.
 */
package com.alsafen.print.model

import android.app.Application
import android.icu.util.Calendar
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.solnevo.base.base.BaseKTViewModel
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PQNetWork
import com.solnevo.printedit.base.PrintApplication
import com.solnevo.printedit.bean.PrintUserBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.catch

class UserListModel(app: Application) : BaseKTViewModel(app) {

    private val _users = MutableLiveData<List<PrintUserBean>>()
    val users: LiveData<List<PrintUserBean>> = _users

    /**
     * Holds every page loaded since the last refresh; observers only ever see copies of it.
     */
    private val currentUsersList = mutableListOf<PrintUserBean>()

    var where = ""
    val searchQuery = MutableLiveData<String>()
    private val _beginDate = MutableLiveData<String>()
    val beginDate: LiveData<String> = _beginDate
    private val _endDate = MutableLiveData<String>()
    val endDate: LiveData<String> = _endDate

    var currentPage = 0
    private val pageSize = 25
    var hasMoreData = true
        private set
    private var datesInitialized = false
    /**
     * Incremented on each refresh so that responses from superseded requests can be recognised and
     * ignored.
     */
    private var requestGeneration = 0

    /**
     * The defaults are set before datesInitialized becomes true, so they do not trigger reloads;
     * one explicit refresh then loads page 0.
     */
    init {
        initializeDefaultDates()
        datesInitialized = true
        refreshUserList()
    }

    private fun initializeDefaultDates() {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        _endDate.value = formatter.format(calendar.time)  // 默认结束日期为今天

        // Resets the calendar to now, so the begin date is the same day one year before the end
        // date.
        calendar.time = Date()  // 重置日历
        calendar.add(Calendar.YEAR, -1)  // 默认开始日期为一年前
        _beginDate.value = formatter.format(calendar.time)
    }

    /**
     * 获取用户列表，支持刷新和分页加载
     */
    fun getAllUser(isRefresh: Boolean = false) {
        // A load-more call is dropped while a load is running, but a refresh always proceeds.
        if (isLoading.value == true && !isRefresh) return

        if (isRefresh) {
            requestGeneration++
            currentPage = 0
            hasMoreData = true
            currentUsersList.clear()
        }

        val generation = requestGeneration
        // Refreshes run without the loading indicator.
        launchDataLoad(showLoading = !isRefresh) {
            val params = HashMap<String, String>()
            params["agentTypeId"] = PrintApplication.getPrintUser().agentTypeId.toString()
            params["where"] = where
            params["page"] = currentPage.toString()
            params["pagesize"] = pageSize.toString()
            // Null dates are left out, but an empty string is still sent, for example after a
            // quick-date choice clears the end date.
            _beginDate.value?.let { params["beginDate"] = it }
            _endDate.value?.let { params["endDate"] = it }

            PQNetWork.apiService.getAgentUser(params)
                .catch {
                    // Errors from a request that a newer refresh has replaced are ignored.
                    if (generation != requestGeneration) return@catch
                    // After a failure, further load-more calls are blocked until the next refresh.
                    hasMoreData = false
                    // 刷新失败时清空列表
                    if (isRefresh) {
                         _users.value = emptyList()
                    }
                    handleGlobalError(it) // 全局错误处理
                }
                .collect { newUsersList ->
                    if (generation != requestGeneration) return@collect
                    // Null entries are removed before counting, so they do not count toward a full
                    // page.
                    val validNewUsers = newUsersList.filterNotNull()
                    if (isRefresh) {
                        currentUsersList.clear()
                    }
                    currentUsersList.addAll(validNewUsers)
                    // Publishes a new ArrayList so that observers never share the mutable
                    // accumulator.
                    _users.value = ArrayList(currentUsersList)

                    // With pageSize 25, a page of 25 users advances currentPage; a page of 12 sets
                    // hasMoreData to false and leaves the page unchanged.
                    hasMoreData = validNewUsers.size >= pageSize
                    if (hasMoreData) {
                        currentPage++
                    }
                }
        }
    }

    // --- Actions / UI Event Triggers ---

    fun onSearchClicked() {
        where = searchQuery.value ?: ""
        refreshUserList()
    }

    fun onAddUserClicked() {
        sendUiEvent(NavigateToUserActivity(1))
    }

    fun onBeginDateViewClicked() {
        sendUiEvent(ShowDatePickerEvent(true))
    }

    fun onEndDateViewClicked() {
        sendUiEvent(ShowDatePickerEvent(false))
    }

    fun onQuickDateSelected(dateType: Int) {
        updateDatesAndRefresh(dateType)
        sendUiEvent(CloseDrawerEvent(8388613))
    }

    fun refreshUserList() {
        getAllUser(true)
    }

    fun loadMoreUsers() {
        // Requires isLoading to be exactly false, so a null value also blocks the call.
        if (hasMoreData && isLoading.value == false) {
            getAllUser(false)
        }
    }

    fun deleteUser(user: PrintUserBean) {
        launchDataLoad(showLoading = false) {
            val params = HashMap<String, String>()
            params["agentTypeId"] = PrintApplication.getPrintUser().agentTypeId.toString()
            params["userId"] = user.id.toString()

            PQNetWork.apiService.delAgentUser(params)
                .catch { e ->
                    handleGlobalError(e)
                }
                .collect {
                    showMessage(R.string.deleted_success) // 使用自带的showMessage显示提示
                    // A successful delete reloads the list from page 0.
                    refreshUserList() // Success, refresh the list
                }
        }
    }

    fun setBeginDate(date: String) {
        // Setting the same value does nothing, which avoids a redundant reload.
        if (_beginDate.value != date) {
            _beginDate.value = date
            if (datesInitialized) refreshUserList()
        }
    }

    fun setEndDate(date: String) {
        if (_endDate.value != date) {
            _endDate.value = date
             if (datesInitialized) refreshUserList()
        }
    }

    // 按日期类型更新起始与结束日期并刷新列表
    private fun updateDatesAndRefresh(dateType: Int) {
        // Type 5 clears the begin date. Types 2, 3 and 4 go back one week, month or year from
        // today. Any other type uses today. The end date is always cleared.
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val calendar = Calendar.getInstance()

        var newBeginDate: String
        when (dateType) {
            5 -> newBeginDate = ""
            else -> {
                calendar.time = Date()
                when (dateType) {
                    2 -> calendar.add(Calendar.WEEK_OF_YEAR, -1)
                    3 -> calendar.add(Calendar.MONTH, -1)
                    4 -> calendar.add(Calendar.YEAR, -1)
                }
                newBeginDate = formatter.format(calendar.time)
            }
        }

        var changed = false
        if (_beginDate.value != newBeginDate) {
            _beginDate.value = newBeginDate
            changed = true
        }
        val newEndDate = ""
        if (_endDate.value != newEndDate) {
            _endDate.value = newEndDate
            changed = true
        }

        // The list reloads only if at least one of the two dates actually changed.
        if (changed && datesInitialized) {
            refreshUserList()
        }
    }
}
