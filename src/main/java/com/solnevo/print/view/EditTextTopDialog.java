/*
 * Shows a full-width toolbar dialog near the top of the screen with eight buttons, each forwarding
 * a tap to its own optional listener. Touches outside the dialog pass through to the window below,
 * so the screen underneath stays usable while the toolbar is open. The constructor takes a pixel
 * multiplier that scales the window's top offset, and onCreate inflates the layout and wires the
 * buttons. Listeners can be set before or after showing, since each handler reads its field only
 * at tap time.
 */
package com.solnevo.print.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.solnevo.print.R;

public class EditTextTopDialog extends Dialog {
    /**
     * Multiplier supplied by the caller. onAttachedToWindow multiplies the fixed top offset by it.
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

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        window.setGravity(Gravity.TOP);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        //窗口外的触摸交给下层窗口处理
        window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL, WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        WindowManager.LayoutParams lp = window.getAttributes();
        // With gravity TOP, y is the distance from the top edge. A multiplier of 3 gives 55 × 3 =
        // 165 pixels.
        lp.y = 55 * dip2px;
        window.setAttributes(lp);
    }

    public EditTextTopDialog(Context context, int dip2px) {
        super(context, R.style.EditTopDialogStyle);
        // Requested in the constructor because it must happen before onCreate sets the content
        // view.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dip2px = dip2px;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit_top);
        initView();
    }

    private void initView() {
        // Each handler checks its listener for null, so a tap on a button with no listener does
        // nothing and the dialog stays open.
        findViewById(R.id.ll_print_copy).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickCopyListener != null) {
                    onClickCopyListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_big).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBigListener != null) {
                    onClickBigListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_small).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickSmallListener != null) {
                    onClickSmallListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_rotate).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickRotateListener != null) {
                    onClickRotateListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_del).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickDelListener != null) {
                    onClickDelListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_attribute).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickAttributeListener != null) {
                    onClickAttributeListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_vertical_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickVerticalFlipListener != null) {
                    onClickVerticalFlipListener.onClick();
                }
            }
        });
        findViewById(R.id.ll_print_horizontal_flip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickHorizontalFlipListener != null) {
                    onClickHorizontalFlipListener.onClick();
                }
            }
        });
    }

    /**
     * Setters only store the listener. A listener set or replaced while the dialog is showing
     * takes effect at the next tap.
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
     * Each button has its own single-method interface, so a caller registers only the actions it
     * handles.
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
