/*
 * Renders the rows of the print-count settings card into a column that the caller supplies. What
 * it shows comes from the constructor flags and from data. Each user action goes to
 * activity.viewModel and is not kept here. Whether a row appears depends on multipleData,
 * excelContent, activity.activityType and data.isNum.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.solnevo.base.utils.stringResource
import com.solnevo.base.view.BaseArrow
import com.solnevo.base.view.BaseSwitch
import com.solnevo.printedit.model.PrintViewSetData

/**
 * Body of the print-count settings card: excel mode, data source, print page, print count
 * and print order rows.
 */
internal class PrintCountSettingsContent(
    private val multipleData: Boolean,
    private val activity: PrintViewSetCompareActivity,
    private val excelContent: Boolean,
    private val multiplePages: Boolean,
    private val hasData: Boolean,
    private val data: PrintViewSetData,
) {
    /**
     * The invoke operator lets the caller use an instance like a composable call.
     * with(settingsCard) makes the caller's ColumnScope the receiver for every row below.
     */
    @Composable
    operator fun invoke(settingsCard: ColumnScope) = with(settingsCard) {
        // Excel 模式
        if (multipleData) { // 支持excel多数据源模式
            // The toggleable modifier covers the whole row, so a tap anywhere on it calls
            // setExcelContent. The switch only shows the current excelContent value.
            activity.SettingRow(
                title = stringResource(com.solnevo.printedit.R.string.details_excel),
                modifier = Modifier.toggleable(
                    excelContent,
                    role = Role.Switch
                ) { activity.viewModel.setExcelContent() }
            ) {
                BaseSwitch(excelContent, null)
            }
            HorizontalDivider()
        }
        // In excel mode the data-source row takes the place of the print-page row. The two rows
        // never appear together.
        if (excelContent) { // excel模式，选择数据源
            activity.SettingRow(
                title = stringResource(com.solnevo.print.R.string.data_source),
                onClick = activity::openExcelDetail
            ) {
                BaseArrow()
            }
            HorizontalDivider()
        } else {
            // The print-page row is skipped when activityType is 1, even outside excel mode.
            if (activity.activityType != 1) {
                activity.SettingRow(
                    title = stringResource(com.solnevo.printedit.R.string.print_page),
                    enabled = multiplePages
                ) {
                    // A null printPage is shown as "1". The minus and plus buttons step by 1
                    // through the view model, and typed text goes to setPrintPage.
                    NumberEditor(
                        value = data.printPage ?: "1",
                        onMinus = { activity.viewModel.editPrintPage(-1) },
                        onPlus = { activity.viewModel.editPrintPage(1) },
                        onValueChanged = activity.viewModel::setPrintPage,
                        enabled = multiplePages
                    )
                }
                HorizontalDivider()
            }
        }
        activity.SettingRow(
            title = stringResource(com.solnevo.printedit.R.string.print_num),
            enabled = hasData
        ) {
            // The print count can be edited only when hasData is true. A null printNum is shown as
            // "1".
            NumberEditor(
                value = data.printNum ?: "1",
                onMinus = { activity.viewModel.editPrintNum(-1) },
                onPlus = { activity.viewModel.editPrintNum(1) },
                onValueChanged = activity.viewModel::setPrintNum,
                enabled = hasData
            )
        }
        // activityType 不为 1、非excel、isNum = true，才显示排列
        if (activity.activityType != 1 && !excelContent && data.isNum) {
            // This divider sits inside the condition, so no divider is left below the print-count
            // row when the order row is hidden.
            HorizontalDivider()
            activity.SettingRow(
                title = stringResource(com.solnevo.printedit.R.string.print_order),
                modifier = Modifier.toggleable(
                    data.isPagination,
                    role = Role.Switch,
                ) { activity.viewModel.setPagination() }
            ) {
                // The label follows isPagination and changes whenever the switch toggles.
                Text(
                    text = if (data.isPagination) {
                        "1,1:2,2:3,3"
                    } else {
                        "1,2,3:1,2,3"
                    },
                    modifier = Modifier
                        .padding(end = 8.dp),
                    color = colorResource(com.solnevo.printedit.R.color.text1),
                    fontSize = 12.sp
                )
                BaseSwitch(data.isPagination, null)
            }
        }
    }
}
