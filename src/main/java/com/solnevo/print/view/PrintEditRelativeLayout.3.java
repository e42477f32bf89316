package com.solnevo.print.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.solnevo.common.utils.LogUtils;
import com.solnevo.print.Util.DensityUtil;
import com.solnevo.print.bean.FontTypeBean;
import com.solnevo.sdk.Bean.CellBean;
import com.solnevo.sdk.Bean.ViewParmasBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Editor canvas that wires a top action bar and a bottom property panel to the selected element.
 * State such as num (selected element index), cellnum (selected table cell), viewList and
 * listViewParams comes from the base class; viewList and listViewParams are indexed in parallel,
 * so every loop over one reads the other at the same index.
 */
public class PrintEditRelativeLayout extends PrintBaseRelativeLayout {

    private Context context;
    private EditTextBottomDialogCompose editTextBottom;
    private EditTextTopDialog editTextTop;
    private List<FontTypeBean> fontList = new ArrayList<>();
    /**
     * When true, property edits fan out to every element whose params report isChoice(), plus the
     * element at num even if it is not flagged; when false, they touch only num and only if
     * isNowView() holds.
     */
    private boolean isChoice = false;

    /**
     * Builds both dialogs and registers every listener. It uses context and fontList as they are
     * at call time, so context must already be set and must be an AppCompatActivity or the cast
     * when building the bottom panel throws ClassCastException.
     */
    private void newEditCheck() {
        // The top bar only forwards clicks to base-class actions; it keeps no element state of its
        // own.
        editTextTop = new EditTextTopDialog(context, dip2px);
        editTextTop.setOnClickAttributeListener(new EditTextTopDialog.OnClickAttributeListener() {
            @Override
            public void onClick() {
                showEditDialog();
            }
        });
        editTextTop.setOnClickCopyListener(new EditTextTopDialog.OnClickCopyListener() {
            @Override
            public void onClick() {
                copyView();
            }
        });
        editTextTop.setOnClickBigListener(new EditTextTopDialog.OnClickBigListener() {
            @Override
            public void onClick() {
                setBig();
            }
        });
        editTextTop.setOnClickSmallListener(new EditTextTopDialog.OnClickSmallListener() {
            @Override
            public void onClick() {
                setSmall();
            }
        });
        editTextTop.setOnClickRotateListener(new EditTextTopDialog.OnClickRotateListener() {
            @Override
            public void onClick() {
                setRotate();
            }
        });
        editTextTop.setOnClickDelListener(new EditTextTopDialog.OnClickDelListener() {
            @Override
            public void onClick() {
                setDelView();
            }
        });
        editTextTop.setOnClickVerticalFlipListener(new EditTextTopDialog.OnClickVerticalFlipListener() {//虚线框上翻转按钮监听事件
            @Override
            public void onClick() {
                setVerticalFlip();
            }
        });
        editTextTop.setOnClickHorizontalFlipListener(new EditTextTopDialog.OnClickHorizontalFlipListener() {
            @Override
            public void onClick() {
                setHorizontalFlip();
            }
        });
        editTextBottom = new EditTextBottomDialogCompose((AppCompatActivity) context);

        // The panel receives this list object itself, so fonts added to fontList later reach the
        // panel only if it keeps the reference rather than a copy.
        editTextBottom.setFontList(fontList);
        editTextBottom.setOnFontListener(new EditTextBottomDialogCompose.OnFontListener() {
            @Override
            public void onClick(String code, String name) {
                setFont(code, name);
            }
        });
        editTextBottom.setOnEidtColCellListener(new EditTextBottomDialogCompose.OnEidtColCellListener() {
            @Override
            public void onTextChanged(int numPosition, float value) {
                // A column index past the end of the width list is ignored for storage, but the
                // table is still rebuilt and the check frame resized, so the view redraws either
                // way.
                if (getNowParams().getColWidth().size() > numPosition) {
                    getNowParams().getColWidth().set(numPosition, value);
                }
                // setSheet rebuilds the table from params, and setCheckViewWH then fits the
                // selection frame to the new size; swapping them would size the frame to the old
                // table.
                setSheet(num);
                setCheckViewWH();
            }
        });
        editTextBottom.setOnEidtRowCellListener(new EditTextBottomDialogCompose.OnEidtRowCellListener() {
            @Override
            public void onTextChanged(int numPosition, float value) {
                // Same guard as for column widths: an out-of-range row index changes nothing
                // stored but still triggers a rebuild.
                if (getNowParams().getRowHeight().size() > numPosition) {
                    getNowParams().getRowHeight().set(numPosition, value);
                }
                setSheet(num);
                setCheckViewWH();
            }
        });
        editTextBottom.setOnDataNameListener(new EditTextBottomDialogCompose.OnDataNameListener() {
            @Override
            public void onClick(String str) {
                // Inside a table, data fields live on the selected CellBean at cellnum; for any
                // other element they live on the element's own params.
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataColHead(str);
                } else {
                    getNowParams().setDataColHead(str);
                }
                // The view text is recomputed from params after the field changes, so the stored
                // value must be written first.
                setEditContext(num, cellnum);
            }
        });

        editTextBottom.setOnEidtFieldListener(new EditTextBottomDialogCompose.OnEidtFieldListener() {
            @Override
            public void onTextChanged(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setFieldHead(str);
                } else {
                    getNowParams().setFieldHead(str);
                }
                setEditContext(num, cellnum);
            }
        });

        editTextBottom.setOnEidtPrefixListener(new EditTextBottomDialogCompose.OnEidtPrefixListener() {
            @Override
            public void onTextChanged(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataPrefix(str);
                } else {
                    getNowParams().setDataPrefix(str);
                }
                // Type 123 elements render through setTime, so the prefix is applied by formatting
                // the time again instead of through setEditContext.
                if (getNowParams().getViewType() == 123) {
                    ((TextView) getNowView()).setText(setTime(getNowParams()));
                } else {
                    setEditContext(num, cellnum);
                }
            }
        });


        editTextBottom.setOnEidtSuffixListener(new EditTextBottomDialogCompose.OnEidtSuffixListener() {
            @Override
            public void onTextChanged(String str) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataSuffix(str);
                } else {
                    getNowParams().setDataSuffix(str);
                }
                // Same branch as the prefix handler; only here is the edit recorded explicitly for
                // type 123, while the other path records through setEditContext if at all.
                if (getNowParams().getViewType() == 123) {
                    ((TextView) getNowView()).setText(setTime(getNowParams()));
                    onEditRecordListener.onEdit();
                } else {
                    setEditContext(num, cellnum);
                }
            }
        });

        editTextBottom.setOnCodingListener(new EditTextBottomDialogCompose.OnCodingListener() {
            @Override
            public void onClick(String etStr, int codeType) {
                // The new content must be stored before setCoding so the code is rebuilt from the
                // new text.
                getNowParams().setContentText(etStr);
                setCoding(codeType);
            }
        });

        editTextBottom.setOnEidtLineWidthListener(new EditTextBottomDialogCompose.OnEidtLineWidthListener() {

            @Override
            public void onTextChanged(float textPosition) {
                // Only the height takes the new value; the width is cast from the stored float, so
                // any fraction is truncated.
                setViewWH(num, (int) getNowParams().getWidth(), (int) textPosition);
            }
        });

        editTextBottom.setOnFillListener(new EditTextBottomDialogCompose.OnFillListener() {
            @Override
            public void onClick(boolean fill) {
                ((ShapeView) getNowView()).setFill(fill);
                getNowParams().setFill(fill);
            }
        });

        editTextBottom.setOnShapeListener(new EditTextBottomDialogCompose.OnShapeListener() {
            @Override
            public void onClick(int shapeType) {
                ((ShapeView) getNowView()).setShapeType(shapeType);
                getNowParams().setStype(shapeType);
            }
        });

        // The dash flag passed to setLine is type == 0, and the interval listener below reads the
        // same stype for the same purpose, so the two must agree on that encoding.
        editTextBottom.setOnStypeListener(new EditTextBottomDialogCompose.OnStypeListener() {
            @Override
            public void onClick(int type) {
                ((ShapeView) getNowView()).setLine(getNowParams().getInterval(), type == 0);
                getNowParams().setStype(type);
            }
        });

        editTextBottom.setOnEidtIntervalListener(new EditTextBottomDialogCompose.OnEidtIntervalListener() {
            @Override
            public void onTextChanged(float textPosition) {
                ((ShapeView) getNowView()).setLine(textPosition, getNowParams().getStype() == 0);
                getNowParams().setInterval(textPosition);
            }
        });

        editTextBottom.setOnTierMoveListener(new EditTextBottomDialogCompose.OnTierMoveListener() {
            @Override
            public void onMove(int type) {
                setTier(type);
            }

        });

        editTextBottom.setOnMoveListener(new EditTextBottomDialogCompose.OnMoveListener() {
            @Override
            public void onMove(int x, int y) {
                setALLViewXY(x, y);
            }
        });

        editTextBottom.setOnAlignListener(new EditTextBottomDialogCompose.OnAlignListener() {
            @Override
            public void onClick(int type) {
                // Alignment works on the whole element list, so with no elements there is nothing
                // to align. Codes 0 to 7 map to the cases below; any other code does nothing.
                if (listViewParams.size() == 0) {
                    return;
                }
                switch (type) {
                    case 0:
                        setLeftAlign();
                        break;
                    case 1:
                        setRightAlign();
                        break;
                    case 2:
                        setTopAlign();
                        break;
                    case 3:
                        setBottomAlign();
                        break;
                    case 4:
                        setCenterH();
                        break;
                    case 5:
                        setCenterV();
                        break;
                    case 6:
                        setAverageH();
                        break;
                    case 7:
                        setAverageV();
                        break;
                    default:
                        break;
                }
            }
        });

        editTextBottom.setOnBoleListener(new EditTextBottomDialogCompose.OnBoleListener() {
            @Override
            public void onClick(boolean bole) {
                // The bold handler sets the pattern that the italic, underline, strike, spacing,
                // rotation, size and alignment handlers repeat: only the current element, or every
                // chosen element plus num.
                if (!isChoice) {
                    if (isNowView()) {
                        setBole(num, bole);
                    }
                } else {
                    // The loop bound comes from viewList but the index is used on listViewParams,
                    // which relies on the two lists keeping equal lengths.
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setBole(i, bole);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnEidtBorderWidthListener(new EditTextBottomDialogCompose.OnEidtBorderWidthListener() {
            @Override
            public void onTextChanged(float textPosition) {
                // The width is stored for every type, but only tables (117), shapes (210) and
                // outline text (124) redraw here; other types pick it up on their next render.
                getNowParams().setBorderWidth(textPosition);
                //表格行列边框
                if (getNowParams().getViewType() == 117) {
                    setSheet(num);
                    setCheckViewWH();
                } else if (getNowParams().getViewType() == 210) {
                    ((ShapeView) getNowView()).setStrokeWidth(getNowParams().getBorderWidth());
                }  else if (getNowParams().getViewType() == 124) {//轮廓文字描边
                    ((PrintTextView) getNowView()).setStrokeWidth(getNowParams().getBorderWidth());
                }
            }
        });

        editTextBottom.setOnEidtColListener(new EditTextBottomDialogCompose.OnEidtColListener() {

            @Override
            public void onTextChanged(int col) {
                // Changing the column count drops every cell view before rebuilding, so per-cell
                // view state not kept in params is lost.
                getNowParams().setCol(col);
                ((SheetView) viewList.get(num)).removeAllViews();
                ((SheetView) viewList.get(num)).getCellViews().clear();
                ((SheetView) viewList.get(num)).setColumnCount(col);
                LogUtils.i("test1");
                LogUtils.i(listViewParams.get(num).getColWidth());
                setSheet(num);
                // The panel's column-width editors are refreshed only while the panel is showing,
                // using the list that setSheet may have resized.
                if (isEditTextShow()) {
                    editTextBottom.setColCell(listViewParams.get(num).getColWidth());
                }
                setCheckViewWH();
            }
        });

        editTextBottom.setOnEidtRowListener(new EditTextBottomDialogCompose.OnEidtRowListener() {
            @Override
            public void onTextChanged(int row) {
                // Unlike the column handler, the row count is not pushed to the SheetView before
                // setSheet; the rebuild reads it from params.
                getNowParams().setRow(row);
                ((SheetView) viewList.get(num)).removeAllViews();
                ((SheetView) viewList.get(num)).getCellViews().clear();
                LogUtils.i("test1");
                LogUtils.i(listViewParams.get(num).getRowHeight());
                setSheet(num);
                if (isEditTextShow()) {
                    editTextBottom.setRowCell(listViewParams.get(num).getRowHeight());
                }
                setCheckViewWH();
            }
        });
        editTextBottom.setOnItalicListener(new EditTextBottomDialogCompose.OnItalicListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (!isChoice) {
                    if (isNowView()) {
                        setItalic(num, isChecked);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setItalic(i, isChecked);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnUnderLineListener(new EditTextBottomDialogCompose.OnUnderLineListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (!isChoice) {
                    if (isNowView()) {
                        setUnderLine(num, isChecked);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setUnderLine(i, isChecked);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnDeletelineListener(new EditTextBottomDialogCompose.OnDeletelineListener() {
            @Override
            public void onClick(boolean isChecked) {
                if (!isChoice) {
                    if (isNowView()) {
                        setDeleteLine(num, isChecked);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setDeleteLine(i, isChecked);
                        }
                    }
                }

            }
        });

        editTextBottom.setOnEidtWordSpaceListener(new EditTextBottomDialogCompose.OnEidtWordSpaceListener() {
            @Override
            public void onTextChanged(float textPosition) {

                if (!isChoice) {
                    if (isNowView()) {
                        setWordSpace(num, textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setWordSpace(i, textPosition);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnEidtLineSpacingListener(new EditTextBottomDialogCompose.OnEidtLineSpacingListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setLineSpacing(num, textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setLineSpacing(i, textPosition);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnEidtRotationListener(new EditTextBottomDialogCompose.OnEidtRotationListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setRotate(num, textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setRotate(i, textPosition);
                        }
                    }
                }

            }
        });


        // In single mode the no-index setViewWH overload is used with the current width; in multi
        // mode each chosen element keeps its own width and only the height is replaced. Both are
        // truncated to int.
        editTextBottom.setOnEidtHeightListener(new EditTextBottomDialogCompose.OnEidtHeightListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setViewWH((int) getNowParams().getWidth(), (int) textPosition);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setViewWH(i, (int) listViewParams.get(i).getWidth(), (int) textPosition);
                        }
                    }
                }
            }
        });
        // Mirror of the height handler: the width changes and each element keeps its own height.
        editTextBottom.setOnEidtWidthListener(new EditTextBottomDialogCompose.OnEidtWidthListener() {
            @Override
            public void onTextChanged(float textPosition) {
                if (!isChoice) {
                    if (isNowView()) {
                        setViewWH((int) textPosition, (int) getNowParams().getHeight());
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setViewWH(i, (int) textPosition, (int) listViewParams.get(i).getHeight());
                        }
                    }
                }
            }
        });

        editTextBottom.setOnCorrectLevelListener(new EditTextBottomDialogCompose.OnCorrectLevelListener() {
            @Override
            public void onClick(int level) {
                setCorrectLevel(level);
            }
        });

        editTextBottom.setOnEidtSizeListener(new EditTextBottomDialogCompose.OnEidtSizeListener() {
            @Override
            public void onTextChanged(float size) {
                if (!isChoice) {
                    if (isNowView()) {
                        setSize(num, size);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setSize(i, size);
                        }
                    }
                }
            }

        });
        editTextBottom.setOnEditContextListener(new EditTextBottomDialogCompose.OnEditContextListener() {
            @Override
            public void onTextChanged(String etStr) {
                // etStr keeps the raw input for setContentStart, while etStr2 or text may be
                // replaced by the counter value shifted back by printPage steps.
                String etStr2 = etStr;
                if (isNowView()) {
                    if (!isChoice) {
                        if (isSheetCellView(num)) {
                            if (((CellBean) getNowParams().getCell().get(cellnum)).getDataType() == 1) {
                                ((CellBean) getNowParams().getCell().get(cellnum)).setContentStart(etStr2);
                                // For a serial field (dataType 1) the typed text becomes the start
                                // value and the shown text is moved back printPage times the step.
                                // For example, a step of 1 on page 3 passes -3 as the offset.
                                etStr2 = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * ((CellBean) getNowParams().getCell().get(cellnum)).getStepVolume());
                            }
                            ((CellBean) getNowParams().getCell().get(cellnum)).setContentText(etStr2);
                        } else {
                            if (listViewParams.get(num).getDataType() == 1) {
                                getNowParams().setContentStart(etStr2);
                                etStr2 = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * getNowParams().getStepVolume());
                            }
                            getNowParams().setContentText(etStr2);
                        }
                        setEditContext(num, cellnum);
                    } else {
                        // In multi mode the shifted text is computed once from the current
                        // element's step and data type, then reused for every chosen element.
                        String text = etStr2;
                        if (isSheetCellView(num)) {
                            if (((CellBean) getNowParams().getCell().get(cellnum)).getDataType() == 1) {
                                text = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * ((CellBean) getNowParams().getCell().get(cellnum)).getStepVolume());
                            }
                        } else {
                            if (getNowParams().getDataType() == 1) {
                                text = DensityUtil.getNumbersStepVolume(etStr2, etStr2, (printPage * -1) * getNowParams().getStepVolume());
                            }
                        }
                        for (int i = 0; i < listViewParams.size(); i++) {
                            if (listViewParams.get(i).isChoice() || i == num) {
                                int viewType = listViewParams.get(i).getViewType();
                                // In a table, only cells flagged isChoice receive the text, and
                                // setEditContext runs once per cell.
                                if (viewType == 117) {//表格多个单元格设置内容
                                    for (int e = 0; e < listViewParams.get(i).getCell().size(); e++) {
                                        if (((CellBean) listViewParams.get(i).getCell().get(e)).isChoice()) {
                                            ((CellBean) listViewParams.get(i).getCell().get(e)).setContentText(text);
                                            if (((CellBean) listViewParams.get(i).getCell().get(e)).getDataType() == 1) {
                                                ((CellBean) listViewParams.get(i).getCell().get(e)).setContentStart(etStr);
                                            }
                                            setEditContext(i, e);
                                        }
                                    }
                                } else if (viewType != 114 || viewType != 121 || viewType != 115
                                        || viewType != 120) {
                                    // Non-table elements get the same text; setEditContext with -1
                                    // means no cell index.
                                    listViewParams.get(i).setContentText(text);
                                    if (listViewParams.get(i).getDataType() == 1) {
                                        // The start value is the raw input, not the shifted text.
                                        listViewParams.get(i).setContentStart(etStr);
                                    }
                                    setEditContext(i, -1);
                                }
                            }
                        }
                    }
                }
            }
        });

        editTextBottom.setOnAlignmenListener(new EditTextBottomDialogCompose.OnAlignmenListener() {
            @Override
            public void onClick(int alignCode) {
                if (!isChoice) {
                    if (isNowView()) {
                        setAlignmen(num, alignCode);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setAlignmen(i, alignCode);
                        }
                    }
                }

            }
        });

        editTextBottom.setOnVAlignmenListener(new EditTextBottomDialogCompose.OnVAlignmenListener() {
            @Override
            public void onClick(int alignCode) {
                if (!isChoice) {
                    if (isNowView()) {
                        setVAlignmen(num, alignCode);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setVAlignmen(i, alignCode);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnAutoWrapListener(new EditTextBottomDialogCompose.OnAutoWrapListener() {
            @Override
            public void onClick(int autoType) {
                if (!isChoice) {
                    if (isNowView()) {
                        setAutoWrap(num, autoType);
                    }
                } else {
                    for (int i = 0; i < viewList.size(); i++) {
                        if (listViewParams.get(i).isChoice() || i == num) {
                            setAutoWrap(i, autoType);
                        }
                    }
                }
            }
        });

        editTextBottom.setOnTextLocationListener(new EditTextBottomDialogCompose.OnTextLocationListener() {
            @Override
            public void onClick(int textLocation) {
                setLocation(textLocation);
            }
        });
        editTextBottom.setOnDateFormatListener(new EditTextBottomDialogCompose.OnDateFormatListener() {
            @Override
            public void onClick(String dateFormat) {
                getNowParams().setDateFormat(dateFormat);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });

        editTextBottom.setOnTimeFormatListener(new EditTextBottomDialogCompose.OnTimeFormatListener() {
            @Override
            public void onClick(String timeFormat) {
                getNowParams().setTimeFormat(timeFormat);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });

        editTextBottom.setOnEidtOffsetListener(new EditTextBottomDialogCompose.OnEidtOffsetListener() {
            @Override
            public void onTextChanged(int offset) {
                getNowParams().setOffset(offset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));

            }
        });
        editTextBottom.setOnEidtHoursOffsetListener(new EditTextBottomDialogCompose.OnEidtHoursOffsetListener() {
            @Override
            public void onTextChanged(int hoursOffset) {
                getNowParams().setHourOffset(hoursOffset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });
        editTextBottom.setOnEidtMinuteOffsetListener(new EditTextBottomDialogCompose.OnEidtMinuteOffsetListener() {
            @Override
            public void onTextChanged(int minuteOffset) {
                getNowParams().setMinOffset(minuteOffset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });
        editTextBottom.setOnEidtSecondOffsetListener(new EditTextBottomDialogCompose.OnEidtSecondOffsetListener() {
            @Override
            public void onTextChanged(int secondOffset) {
                getNowParams().setSecondOffset(secondOffset);
                ((TextView) getNowView()).setText(setTime(getNowParams()));
            }
        });

        editTextBottom.setOnTextTypeListener(new EditTextBottomDialogCompose.OnTextTypeListener() {
            @Override
            public void onClick(int dataType) {
                // oDataType is captured before anything is written so the edit record is notified
                // only when the type really changes.
                getNowParams();
                int oDataType;
                if (isSheetCellView(num)) {
                    oDataType = ((CellBean) getNowParams().getCell().get(cellnum)).getDataType();
                } else {
                    oDataType = getNowParams().getDataType();
                }
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setDataType(dataType);
                    String text;
                    // Switching to a serial type keeps the current text as the start and shows it
                    // shifted back by printPage times the step. Any other type reloads the text
                    // from its field binding.
                    if (dataType == 1) {
                        text = DensityUtil.getNumbersStepVolume(((CellBean) getNowParams().getCell().get(cellnum)).getContentText(), ((CellBean) getNowParams().getCell().get(cellnum)).getContentText(), (printPage * -1) * ((CellBean) getNowParams().getCell().get(cellnum)).getStepVolume());
                        ((CellBean) getNowParams().getCell().get(cellnum)).setContentStart(((CellBean) getNowParams().getCell().get(cellnum)).getContentText());

                    } else {
                        text = getFieldContext(getNowParams(), cellnum);
                    }
                    ((CellBean) listViewParams.get(num).getCell().get(cellnum)).setContentText(text);
                } else {
                    getNowParams().setDataType(dataType);
                    String text;
                    if (dataType == 1) {
                        text = DensityUtil.getNumbersStepVolume(getNowParams().getContentText(), getNowParams().getContentText(), (printPage * -1) * getNowParams().getStepVolume());
                        getNowParams().setContentStart(getNowParams().getContentText());
                    } else {
                        text = getFieldContext(getNowParams(), cellnum);
                    }
                    listViewParams.get(num).setContentText(text);
                }

                // The view is refreshed first, then the panel's text box is set to the stored
                // value so both show the same string.
                setEditContext(num, cellnum);
                if (isSheetCellView(num)) {
                    editTextBottom.setEtContext(((CellBean) listViewParams.get(num).getCell().get(cellnum)).getContentText());
                } else {
                    editTextBottom.setEtContext(listViewParams.get(num).getContentText());
                }
                if (oDataType != dataType) {
                    notifyEditRecordChanged();
                }
            }
        });

        editTextBottom.setOnEidtStepListener(new EditTextBottomDialogCompose.OnEidtStepListener() {
            @Override
            public void onTextChanged(int step) {
                if (isSheetCellView(num)) {
                    ((CellBean) getNowParams().getCell().get(cellnum)).setStepVolume(step);

                } else {
                    getNowParams().setStepVolume(step);
                }
                // After a step change the panel is reloaded from the field binding rather than the
                // typed text.
                String oldValue = getFieldContext(getNowParams(), cellnum);
                editTextBottom.setEtContext(oldValue);
                setEditContext(num, cellnum);
            }
        });

        editTextBottom.setOnMergeListener(new EditTextBottomDialogCompose.OnMergeListener() {
            @Override
            public void onClick() {
                setMerge();
            }
        });

        editTextBottom.setOnSplitListener(new EditTextBottomDialogCompose.OnSplitListener() {
            @Override
            public void onClick() {
                setSplit();
            }
        });

        editTextBottom.setOnIsLockListener(new EditTextBottomDialogCompose.OnIsLockListener() {
            @Override
            public void onClick(boolean isLock) {
                // The lock, scale-lock and print flags are stored only in params; nothing is
                // redrawn here.
                getNowParams().setLock(isLock);
            }
        });

        editTextBottom.setOnIsLockScaleListener(new EditTextBottomDialogCompose.OnIsLockScaleListener() {
            @Override
            public void onClick(boolean isLockScale) {
                getNowParams().setLockScale(isLockScale);
            }
        });

        editTextBottom.setOnIsPrintListener(new EditTextBottomDialogCompose.OnIsPrintListener() {
            @Override
            public void onClick(boolean isPrint) {
                getNowParams().setPrint(isPrint);
            }
        });

        editTextBottom.setOnIsReverseListener(new EditTextBottomDialogCompose.OnIsReverseListener() {
            @Override
            public void onClick(boolean isReverse) {
                // The stored flag is set for every type, but the view changes only for the text
                // types and image types listed here.
                getNowParams().setInColor(isReverse);
                int view_type = getNowParams().getViewType();//获取具体控件
                if (view_type == 111 || view_type == 124
                        || view_type == 123 || view_type == 118
                        || view_type == 112 || view_type == 119) {
                    ((PrintTextView) getNowView()).setInColor(isReverse);
                } else if (view_type == 113 || view_type == 122) {
                    // Inversion always starts from the original photo, so switching it off
                    // restores the image and switching it on twice never inverts twice.
                    Bitmap bitmap = getNowParams().getOriginalPhoto();
                    if (isReverse) {
                        bitmap = invertBitmap(bitmap);
                    }
                    ((ImageView) getNowView()).setImageBitmap(bitmap);
                }
                onEditRecordListener.onEdit();
            }
        });
        //图片选择
        editTextBottom.setOnColorTypeListener(new EditTextBottomDialogCompose.OnColorTypeListener() {
            @Override
            public void onClick(int type) {
                // The colour type must be stored first because the effect is rebuilt from params,
                // always starting from the original photo.
                getNowParams().setColorType(type);
                ViewParmasBean bean = getNowParams();
                Bitmap bitmap = getEffectPhoto(bean.getColorType(), bean.getOriginalPhoto(), bean.getColorSize(), bean.getViewWidth(), bean.getViewHeight());
                ((ImageView) getNowView()).setImageBitmap(bitmap);
                onEditRecordListener.onEdit();
            }
        });
        editTextBottom.setOnEditColorSizeListener(new EditTextBottomDialogCompose.OnEditColorSizeListener() {
            @Override
            public void onTextChanged(int size) {
                // Same order as the colour type: store the size, then rebuild from the original
                // photo at the view's size.
                getNowParams().setColorSize(size);
                ViewParmasBean bean = getNowParams();
                Bitmap bitmap = getEffectPhoto(bean.getColorType(), bean.getOriginalPhoto(), bean.getColorSize(), bean.getViewWidth(), bean.getViewHeight());
                ((ImageView) getNowView()).setImageBitmap(bitmap);
                onEditRecordListener.onEdit();
            }
        });

    }
}
