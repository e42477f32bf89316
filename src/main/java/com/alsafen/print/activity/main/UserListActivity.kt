/*
 * Shows the user list held by UserListModel, with swipe-to-refresh, more rows loaded on scroll,
 * per-row delete, and begin and end dates chosen from pickers. The model drives the screen through
 * the users and isLoading LiveData, and through UiEvents that handleBaseUiEvent turns into opening
 * a user, showing a picker or closing a drawer. Opening a user goes through an activity-result
 * launcher, and an OK result reloads the list. Dates move as "year-month-day" strings: a picker
 * writes one into the model, and getDateFromString reads it back to preselect that picker.
 */
package com.alsafen.print.activity.main

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.icu.util.Calendar
import android.util.Log
import android.view.Gravity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import cn.qqtheme.framework.picker.DatePicker
import com.alsafen.print.R
import com.alsafen.print.adapter.UserAdapter
import com.alsafen.print.databinding.ActivityUserListBinding
import com.alsafen.print.model.CloseDrawerEvent
import com.alsafen.print.model.NavigateToUserActivity
import com.alsafen.print.model.ShowDatePickerEvent
import com.alsafen.print.model.UserListModel
import com.solnevo.base.adapter.RecyclerViewScrollListener
import com.solnevo.base.base.BaseKTActivity
import com.solnevo.base.base.UiEvent
import com.solnevo.base.dialog.TextDialog
import java.io.Serializable
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class UserListActivity : BaseKTActivity<UserListModel, ActivityUserListBinding>() {
    private lateinit var userAdapter: UserAdapter

    /**
     * Each picker is built on first use and then reused, so every later showing keeps the title
     * and listener fixed for its begin or end slot.
     */
    private var startTimePicker: DatePicker? = null
    private var endTimePicker: DatePicker? = null
    /**
     * Registered as a field initializer because an activity must register result callbacks before
     * it is started. Only RESULT_OK reloads the list, so a cancelled or back-pressed user screen
     * leaves the current rows as they are.
     */
    private val userLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) viewModel.refreshUserList()
    }

    override fun getLayoutId(): Int = R.layout.activity_user_list
    override fun getViewModelClass(): Class<UserListModel> = UserListModel::class.java
    override fun bindViewModelToLayout() {
        binding.model = viewModel
    }

    override fun initView() {
        super.initView()
        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
    }


    private fun setupToolbar() {
        binding.layoutTitle.setOnViewRightClick {
            binding.mainDrawerLayout.openDrawer(Gravity.RIGHT)
        }
    }

    private fun setupRecyclerView() {
        userAdapter = UserAdapter(context = this).apply {
            // The user is deleted only from the dialog's confirm button, which also dismisses the
            // dialog.
            setOnItemDelListener { user, position ->
                val dialog = TextDialog(
                    this@UserListActivity.mContext,
                    getString(com.solnevo.printedit.R.string.tips),
                    getString(R.string.delete_this_user),
                    getString(com.solnevo.print.R.string.del),
                    getString(com.solnevo.print.R.string.cancel)
                )

                dialog.setOnConfirmClickListener {
                    viewModel.deleteUser(user)
                    dialog.dismiss()
                }
                dialog.show()
            }
            // A row tap goes through handleBaseUiEvent rather than launching directly, so it
            // shares the launch path with events sent by the model.
            setOnItemClickListener { _, user, _ -> handleBaseUiEvent(NavigateToUserActivity(activityType = 2, user = user)) }
        }
        binding.rvUser.apply {
            layoutManager = LinearLayoutManager(mContext)
            adapter = userAdapter
            addOnScrollListener(RecyclerViewScrollListener().apply {
                // The base listener calls this when a scroll down shows the last row.
                setOnLoadListener { viewModel.loadMoreUsers() }
            })
        }
    }

    private fun setupSwipeRefresh() {
        binding.slUser.apply {
            setColorSchemeResources(
                com.solnevo.print.R.color.sl1,
                com.solnevo.print.R.color.sl2,
                com.solnevo.print.R.color.sl3,
                com.solnevo.print.R.color.sl4
            )
            setOnRefreshListener { viewModel.refreshUserList() }
        }
    }

    override fun observeData() {
        viewModel.users.observe(this) { users ->
            userAdapter.setData(users ?: emptyList())
            // A new list ends any pull-to-refresh spinner, whether the refresh or a load-more
            // produced it.
            binding.slUser.isRefreshing = false
        }

        viewModel.isLoading.observe(this) { isLoading ->
            if (binding.slUser.isRefreshing && !isLoading) {
                binding.slUser.isRefreshing = false
            }
        }
    }

    override fun handleBaseUiEvent(event: UiEvent) {
        // The base class sees every event first. Event types not matched below get no extra
        // handling in this screen.
        super.handleBaseUiEvent(event)
        when (event) {
            is NavigateToUserActivity -> {
                val intent = Intent(this, UserActivity::class.java).apply {
                    putExtra("activityType", event.activityType)
                    // The "data" extra is left out when the event carries no user.
                    event.user?.let { putExtra("data", it as Serializable) }
                }
                userLauncher.launch(intent)
            }
            is ShowDatePickerEvent -> showDatePickerDialog(event.isBeginDate)
            is CloseDrawerEvent -> binding.mainDrawerLayout.closeDrawer(event.gravity)
        }
    }

    private fun showDatePickerDialog(isBeginDate: Boolean) {
        val datePicker = if (isBeginDate) {
            startTimePicker ?: createDatePicker(true).also { startTimePicker = it }
        } else {
            endTimePicker ?: createDatePicker(false).also { endTimePicker = it }
        }

        val currentDate = getDateFromString(if (isBeginDate) viewModel.beginDate.value else viewModel.endDate.value)
        // Calendar months run from 0, while the picker's range uses months 1 to 12, so January (0)
        // is passed as 1.
        datePicker.setSelectedItem(
            currentDate.get(Calendar.YEAR),
            currentDate.get(Calendar.MONTH) + 1,
            currentDate.get(Calendar.DAY_OF_MONTH)
        )
        datePicker.show()
    }

    private fun createDatePicker(isForBeginDate: Boolean): DatePicker {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        // Mode 0: year, month and day
        return DatePicker(this, 0).apply {
            // The range is anchored to the year when the picker is built. With the current year Y,
            // it runs from January 1 of Y-20 to December 31 of Y+20.
            setRangeStart(currentYear - 20, 1, 1)
            setRangeEnd(currentYear + 20, 12, 31)
            setDividerRatio(0f)
            setTopLineVisible(false)
            setTitleText(getString(if (isForBeginDate) R.string.select_begin_date else R.string.select_end_date))
            setTitleTextColor(Color.WHITE)
            setCancelTextColor(Color.WHITE)
            setSubmitTextColor(Color.WHITE)
            setTopBackgroundColor(getColor(com.solnevo.print.R.color.color6))
            setTextSize(13)
            setOnDatePickListener(object : DatePicker.OnYearMonthDayPickListener {
                override fun onDatePicked(year: String, month: String, day: String) {
                    // The picker's year, month and day strings are joined with dashes. The model
                    // stores that text, and getDateFromString later parses it as yyyy-MM-dd.
                    val dateStr = "$year-$month-$day"
                    if (isForBeginDate) viewModel.setBeginDate(dateStr) else viewModel.setEndDate(dateStr)
                    // The right drawer is closed after every pick, begin or end.
                    binding.mainDrawerLayout.closeDrawer(Gravity.RIGHT)
                }
            })
        }
    }

    private fun getDateFromString(dateString: String?): Calendar {
        // The calendar starts at the current time. If parsing returns null, that time is kept, and
        // the picker opens on today.
        val calendar = Calendar.getInstance()
        if (!dateString.isNullOrEmpty()) {
            try {
                SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(dateString)?.let { calendar.time = it }
            } catch (e: ParseException) {
                Log.e("UserListActivity", "Date parse error: $dateString", e)
                // Unparseable text falls back to today instead of throwing, so the picker still
                // opens.
                calendar.time = Date()
            }
        } else {
            calendar.time = Date()
        }
        return calendar
    }

    override fun setupWindowInsets() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())
            // Bottom padding takes the larger of the navigation bar and the keyboard, so the
            // drawer stays above whichever is taller. For example, a bar of 48 and a keyboard of
            // 600 give 600.
            binding.llLeftDrawer.setPadding(systemBars.left, systemBars.top, systemBars.right, maxOf(systemBars.bottom, ime.bottom))
            binding.llRightDrawer.setPadding(systemBars.left, systemBars.top, systemBars.right, maxOf(systemBars.bottom, ime.bottom))
            // Returning CONSUMED stops these insets from reaching child views, so the padding set
            // here is the only inset handling below the root.
            WindowInsetsCompat.CONSUMED
        }
    }
}
