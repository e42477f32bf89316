/*
 * Shows a full-width dialog anchored to the bottom of the screen with a caption and a RecyclerView
 * of MenuBean items, and reports a tapped item's id together with the caption to one listener
 * before closing. The constructor copies the items. onCreate inflates the layout, runs initData
 * and then initView, which builds the adapter over the shared datas list. setData and setText
 * update the stored state and refresh the views only once those exist, so they work before or
 * after creation.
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

import com.alsafen.print.base.adapter.BottomAdapter;
import com.solnevo.print.R;
import com.solnevo.print.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class BottomMenu1Dialog extends Dialog {
    /**
     * The adapter is built over this same list instance, so setData refills it in place instead of
     * replacing it.
     */
    private List<MenuBean> datas = new ArrayList<>();
    private Context context;
    private BottomAdapter bottomAdapter;
    private onClickItemListener onClickItemListener;
    private String text;

    /**
     * Copies the caller's items into the dialog's own list, so later edits to the caller's list
     * show only through setData. data must be non-null, since addAll throws on null.
     */
    public BottomMenu1Dialog(Context context, int themeResId, List<MenuBean> data) {
        super(context, themeResId);
        this.context = context;
        datas.clear();
        datas.addAll(data);
    }

    public void setOnClickItemListener(BottomMenu1Dialog.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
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
        // Moves the navigation bar height into the decor view's bottom padding and passes on
        // insets with that bottom set to zero, so children don't pad again. For a 48px bar the
        // decor gets 48px bottom padding and children see 0.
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
        // Clearing both layout flags keeps the content laid out below the status bar rather than
        // behind it.
        option &= ~View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        option &= ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        decorView2.setSystemUiVisibility(option);
    }

    public BottomMenu1Dialog(Context context, List<MenuBean> data) {
        this(context, R.style.CommonBottomDialogStyle, data);
    }

    RecyclerView rvBottom;
    TextView tvText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.popupwindow_bottom_menu1);
        rvBottom = findViewById(R.id.rv_bottom);
        tvText = findViewById(R.id.tv_text);
        TextView tvReturn = findViewById(R.id.tv_return);
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // initData runs before initView, so an override can change datas before the list is handed
        // to the adapter.
        initData();
        initView();
    }

    /**
     * Before onCreate the adapter is still null, so only the list changes and initView shows it
     * later.
     */
    public void setData(List<MenuBean> datas) {
        this.datas.clear();
        this.datas.addAll(datas);
        if (bottomAdapter != null) {
            bottomAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The caption is also kept in the field because tvText may not exist yet. initView applies it
     * once the view exists, and every item tap passes it on.
     */
    public void setText(String text) {
        this.text = text;
        if (tvText != null) {
            tvText.setText(text);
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
                // Reports the clicked item's id with the dialog's caption, not with the item's own
                // text, then closes.
                onClickItemListener.onClick(datas.get(pos).getId(), text);
                dismiss();
            }
        });
        tvText.setText(text);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }


    public interface onClickItemListener {
        void onClick(int id, String text);
    }
}
