/*
 * Shows a titleless dialog pinned near the top of the screen with a row of editing actions: copy,
 * enlarge, shrink, flip each way, rotate, delete and attributes. Its window is sized and placed
 * when it attaches: full width, height wrapped to content, pushed down by 55 times dip2px.
 * onCreate sets the layout and ties each action view to a TopBarAction value, and every click
 * passes through one switch that calls the matching listener if one is set. Listeners are read
 * only at click time, so they can be set before or after the dialog is shown.
 */
package com.solnevo.print.view.composecanvas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solnevo.print.R;

public class PrintEditTopBarJavaCompatDialog extends Dialog {

    /**
     * Distance of the dialog from the top of the screen in dp; turned into pixels by multiplying
     * with dip2px.
     */
    private static final int TOP_OFFSET_DP = 55;

    /**
     * Used as a pixels-per-dp multiplier; e.g. 3 places the dialog 165 px from the top.
     */
    public int dip2px;

    private OnClickCopyListener onClickCopyListener;
    private OnClickBigListener onClickBigListener;
    private OnClickSmallListener onClickSmallListener;
    private OnClickRotateListener onClickRotateListener;
    private OnClickDelListener onClickDelListener;
    private OnClickAttributeListener onClickAttributeListener;
    private OnClickHorizontalFlipListener onClickHorizontalFlipListener;
    private OnClickVerticalFlipListener onClickVerticalFlipListener;

    /**
     * One value per button, so that one shared click path can tell which button was pressed.
     */
    private enum TopBarAction {
        COPY,
        BIG,
        SMALL,
        ROTATE,
        DELETE,
        ATTRIBUTE,
        HORIZONTAL_FLIP,
        VERTICAL_FLIP
    }

    public PrintEditTopBarJavaCompatDialog(Context context, int dip2px) {
        super(context, R.style.EditTopDialogStyle);
        // Must run before content is set; here it runs in the constructor, before onCreate calls
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dip2px = dip2px;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Without a window there is nothing to size or place, so the layout below is skipped.
        if (window == null) {
            return;
        }
        window.setGravity(Gravity.TOP);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, height wrapped to content.
        window.setLayout(-1, -2);
        window.setFlags(32, 32);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // With top gravity, y counts down from the top edge, so the bar sits TOP_OFFSET_DP below
        // it.
        attributes.y = dip2px * TOP_OFFSET_DP;
        window.setAttributes(attributes);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_top);
        // Must follow setContentView, since the views it binds are looked up in that layout.
        initView();
    }

    private void initView() {
        bindClick(R.id.ll_print_copy, TopBarAction.COPY);
        bindClick(R.id.ll_print_big, TopBarAction.BIG);
        bindClick(R.id.ll_print_small, TopBarAction.SMALL);
        bindClick(R.id.ll_print_vertical_flip, TopBarAction.VERTICAL_FLIP);
        bindClick(R.id.ll_print_horizontal_flip, TopBarAction.HORIZONTAL_FLIP);
        bindClick(R.id.ll_print_rotate, TopBarAction.ROTATE);
        bindClick(R.id.ll_print_del, TopBarAction.DELETE);
        bindClick(R.id.ll_print_attribute, TopBarAction.ATTRIBUTE);
    }

    /**
     * Quietly skips any id the layout lacks, so a layout can leave out buttons without causing a
     * crash.
     */
    private void bindClick(int viewId, TopBarAction action) {
        View view = findViewById(viewId);
        if (view == null) {
            return;
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the action is captured here; the listener is looked up when the click
                // arrives, so one set after binding is still used.
                dispatchClick(action);
            }
        });
    }

    /**
     * Each case calls only its own listener, and a click whose listener is unset does nothing.
     */
    private void dispatchClick(TopBarAction action) {
        switch (action) {
            case COPY:
                if (onClickCopyListener != null) {
                    onClickCopyListener.onClick();
                }
                break;
            case BIG:
                if (onClickBigListener != null) {
                    onClickBigListener.onClick();
                }
                break;
            case SMALL:
                if (onClickSmallListener != null) {
                    onClickSmallListener.onClick();
                }
                break;
            case ROTATE:
                if (onClickRotateListener != null) {
                    onClickRotateListener.onClick();
                }
                break;
            case DELETE:
                if (onClickDelListener != null) {
                    onClickDelListener.onClick();
                }
                break;
            case ATTRIBUTE:
                if (onClickAttributeListener != null) {
                    onClickAttributeListener.onClick();
                }
                break;
            case HORIZONTAL_FLIP:
                if (onClickHorizontalFlipListener != null) {
                    onClickHorizontalFlipListener.onClick();
                }
                break;
            case VERTICAL_FLIP:
                if (onClickVerticalFlipListener != null) {
                    onClickVerticalFlipListener.onClick();
                }
                break;
        }
    }

    /**
     * Each setter holds a single listener and replaces any earlier one; passing null turns that
     * button's action off.
     */
    public void setOnClickCopyListener(OnClickCopyListener onClickCopyListener) {
        this.onClickCopyListener = onClickCopyListener;
    }

    public void setOnClickBigListener(OnClickBigListener onClickBigListener) {
        this.onClickBigListener = onClickBigListener;
    }

    public void setOnClickSmallListener(OnClickSmallListener onClickSmallListener) {
        this.onClickSmallListener = onClickSmallListener;
    }

    public void setOnClickRotateListener(OnClickRotateListener onClickRotateListener) {
        this.onClickRotateListener = onClickRotateListener;
    }

    public void setOnClickDelListener(OnClickDelListener onClickDelListener) {
        this.onClickDelListener = onClickDelListener;
    }

    public void setOnClickAttributeListener(OnClickAttributeListener onClickAttributeListener) {
        this.onClickAttributeListener = onClickAttributeListener;
    }

    public void setOnClickHorizontalFlipListener(OnClickHorizontalFlipListener onClickHorizontalFlipListener) {
        this.onClickHorizontalFlipListener = onClickHorizontalFlipListener;
    }

    public void setOnClickVerticalFlipListener(OnClickVerticalFlipListener onClickVerticalFlipListener) {
        this.onClickVerticalFlipListener = onClickVerticalFlipListener;
    }

    /**
     * Each listener type has one method taking no arguments; which button was pressed is known
     * from which setter it was given to.
     */
    public interface OnClickCopyListener {
        void onClick();
    }

    public interface OnClickBigListener {
        void onClick();
    }

    public interface OnClickSmallListener {
        void onClick();
    }

    public interface OnClickRotateListener {
        void onClick();
    }

    public interface OnClickDelListener {
        void onClick();
    }

    public interface OnClickAttributeListener {
        void onClick();
    }

    public interface OnClickHorizontalFlipListener {
        void onClick();
    }

    public interface OnClickVerticalFlipListener {
        void onClick();
    }
}
