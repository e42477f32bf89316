/*
 * Shows a full-width dialog anchored to the bottom of the screen, lists MenuBean items, and
 * reports a tapped item through one of two optional listeners before closing. Creation inflates
 * the layout, runs the initData hook, and then initView builds the adapter over the dialog's own
 * datas list. setData refills that same list and refreshes the adapter if it already exists.
 * onAttachedToWindow pins the window to the bottom, moves the navigation bar inset into decor
 * padding and makes the status bar transparent.
 */
package com.solnevo.print.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.print.R;
import com.solnevo.print.adapter.BottomAdapter;
import com.solnevo.print.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class BottomMenuDialog extends Dialog {
    /**
     * The adapter holds this list by reference, and setData clears and refills it, so the instance
     * is never replaced.
     */
    private List<MenuBean> datas = new ArrayList<>();
    private Context context;
    private BottomAdapter bottomAdapter;
    private onClickItemListener onClickItemListener;
    private onClickItemTextListener onClickItemTextListener;


    /**
     * Items are copied into the dialog's own list. A null list fails inside addAll.
     */
    public BottomMenuDialog(Context context, int themeResId, List<MenuBean> data) {
        super(context, themeResId);
        this.context = context;
        datas.clear();
        datas.addAll(data);
    }

    public void setOnClickItemListener(BottomMenuDialog.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnClickItemTextListener(BottomMenuDialog.onClickItemTextListener onClickItemTextListener) {
        this.onClickItemTextListener = onClickItemTextListener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        if (window == null) {
            return;
        }
        //不被输入法和系统状态栏遮挡
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window.setGravity(Gravity.BOTTOM);
        // 设置宽度为屏宽
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View decorView = window.getDecorView();
        // The decor view takes the navigation bar height as bottom padding and returns insets with
        // that bottom zeroed, so children are not padded a second time. For a 48px bar the padding
        // bottom becomes 48 and children see 0.
        ViewCompat.setOnApplyWindowInsetsListener(decorView, (v, insets) -> {
            Insets inset = insets.getInsets(WindowInsetsCompat.Type.navigationBars());
            //为了点击一条背景变色不延伸到导航条上
            v.setPadding(v.getPaddingLeft(), v.getPaddingTop(), v.getPaddingRight(), inset.bottom);
            return new WindowInsetsCompat.Builder(insets)
                    .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(inset.left, inset.top, inset.right, 0)).build();
        });
        //设置状态栏透明
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        View decorView2 = window.getDecorView();
        int option = decorView2.getSystemUiVisibility();
        // Dropping these two flags stops content from being laid out behind the status bar.
        option &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        option &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView2.setSystemUiVisibility(option);
    }

    public BottomMenuDialog(Context context, List<MenuBean> data) {
        this(context, R.style.CommonBottomDialogStyle, data);
    }

    RecyclerView rvBottom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_bottom_menu);
        rvBottom = findViewById(R.id.rv_bottom);
        TextView tvReturn = findViewById(R.id.tv_return);
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The empty initData hook runs before initView, so a subclass can fill datas before the
        // adapter is created.
        initData();
        initView();
    }

    /**
     * Works before or after onCreate. Without an adapter only the list changes, and initView shows
     * it later.
     */
    public void setData(List<MenuBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        if (bottomAdapter != null) {
            bottomAdapter.notifyDataSetChanged();
        }
    }

    protected void initData() {
    }


    private void initView() {
        bottomAdapter = new BottomAdapter(context, datas);
        rvBottom.setLayoutManager(new LinearLayoutManager(context));
        rvBottom.setAdapter(bottomAdapter);

        bottomAdapter.setOnClickItemListener(new BottomAdapter.onClickItemListener() {
            @Override
            public void onClick(int pos) {
                // The text listener takes priority when both are set. For an item with id 3 and
                // text "A4", it receives (3, "A4") and the id-only listener is skipped. If neither
                // listener is set, the tap only closes the dialog.
                if (onClickItemTextListener != null) {
                    onClickItemTextListener.onClick(datas.get(pos).getId(), datas.get(pos).getText());
                } else if (onClickItemListener != null) {
                    onClickItemListener.onClick(datas.get(pos).getId());
                }
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface onClickItemListener {
        void onClick(int id);
    }

    public interface onClickItemTextListener {
        void onClick(int id, String text);
    }
}
