/*
 * Builds the settings card of the print view screen as a Compose section that holds no state of
 * its own. All values come from constructor fields, and every toggle or number edit is passed back
 * through a callback, so the card shows a change only after the caller recomposes it with new
 * data. SettingsCardContent decides which rows appear. The top-level composables below draw each
 * row's trailing control through the activity's NumberEditor and BaseSwitch.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

import com.solnevo.base.utils.stringResource
import com.solnevo.base.view.BaseSwitch
import com.solnevo.print.R as PrintR
import com.solnevo.printedit.R
import com.solnevo.printedit.model.PrintViewSetData

/**
 * 【设置】卡片：数据为多条时显示「Excel」开关；Excel 内容模式下显示「数据源」，
 * 否则显示打印页码（activityType 为 1 时不显示）、打印份数，以及按编号打印时的分页开关（activityType 为 1 时不显示）。
 */
internal class SettingsCardContent(
  private val isDataMultiple: Boolean,
  private val activity: PrintViewSetActivity,
  private val isExcelContent: Boolean,
  private val onToggleExcelContent: () -> Unit,
  private val onSelectExcelSource: () -> Unit,
  private val activityType: Int,
  private val dataSet: PrintViewSetData,
  private val onTogglePagination: () -> Unit,
  private val onEditPrintPage: (Int) -> Unit,
  private val onPrintPageChanged: (String) -> Unit,
  private val onEditPrintNum: (Int) -> Unit,
  private val onPrintNumChanged: (String) -> Unit,
) {

  /**
   * Declared on ColumnScope, so it can only be called inside a parent column, yet it still lays
   * its rows out in its own full-width column.
   */
  @Composable
  fun ColumnScope.Content() {
    Column(
      modifier = Modifier.fillMaxWidth(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start
    ) {
      // The Excel toggle appears only for multiple entries, but isExcelContent is checked on its
      // own below. A single-entry set with the flag already true therefore still shows the data
      // source row.
      if (isDataMultiple) {
        // The toggleable modifier with the Switch role makes the whole row one tap target that
        // calls onToggleExcelContent.
        activity.SettingRow(
          tip = stringResource(R.string.details_excel),
          modifier = Modifier.toggleable(
            value = isExcelContent,
            role = Role.Switch,
            onValueChange = { onToggleExcelContent() }
          ),
          content = {
            ExcelContentLabel(isExcelContent)
          }
        )
        HorizontalDivider()
      }

      // Excel mode replaces the page, copies and pagination rows with one row that calls
      // onSelectExcelSource when tapped.
      if (isExcelContent) {
        activity.SettingRow(
          tip = stringResource(PrintR.string.data_source),
          onClick = onSelectExcelSource,
          content = {
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null)
          }
        )
        HorizontalDivider()
      } else {
        if (activityType != 1) {
          // The row content is the trailing lambda, so the editor sits inside the row next to the
          // label.
          activity.SettingRow(stringResource(R.string.print_page)) {
            PrintPageRow(activity, dataSet, onEditPrintPage, onPrintPageChanged)
          }
          HorizontalDivider()
        }

        // The copies row is the only row shown in every non-Excel case, so it takes no divider of
        // its own.
        activity.SettingRow(stringResource(R.string.print_num)) {
          PrintNumRow(activity, dataSet, onEditPrintNum, onPrintNumChanged)
        }

        // For example, isNum true with activityType 2 shows pagination, while activityType 1 hides
        // it. The divider comes first, so dividers appear only between rows.
        if (dataSet.isNum && activityType != 1) {
          HorizontalDivider()
          // Flipping works like the Excel row: tapping anywhere calls onTogglePagination, and the
          // new value comes back through dataSet.isPagination.
          activity.SettingRow(
            tip = stringResource(R.string.pagination),
            modifier = Modifier.toggleable(
              value = dataSet.isPagination,
              role = Role.Switch,
              onValueChange = { onTogglePagination() }
            ),
            content = {
              PaginationLabel(dataSet)
            }
          )
        }
      }
    }
  }
}

/** The Excel row is toggleable as a whole, so its switch takes no handler. */
@Composable
internal fun ExcelContentLabel(isExcelContent: Boolean) = BaseSwitch(isExcelContent, null)

/** The page to print (shown as 1 when unset); the buttons step it by one. */
@Composable
internal fun PrintPageRow(
  activity: PrintViewSetActivity,
  dataSet: PrintViewSetData,
  onEditPrintPage: (Int) -> Unit,
  onPrintPageChanged: (String) -> Unit,
) = activity.NumberEditor(dataSet.printPage ?: "1", { onEditPrintPage(-1) }, { onEditPrintPage(1) }, onPrintPageChanged)

/** The number of copies (shown as 1 when unset); the buttons step it by one. */
@Composable
internal fun PrintNumRow(
  activity: PrintViewSetActivity,
  dataSet: PrintViewSetData,
  onEditPrintNum: (Int) -> Unit,
  onPrintNumChanged: (String) -> Unit,
) = activity.NumberEditor(dataSet.printNum ?: "1", { onEditPrintNum(-1) }, { onEditPrintNum(1) }, onPrintNumChanged)

/**
 * A switch that only shows isPagination. Changes come from the toggleable modifier on its row in
 * Content.
 */
@Composable
internal fun PaginationLabel(dataSet: PrintViewSetData) = BaseSwitch(dataSet.isPagination, null)
