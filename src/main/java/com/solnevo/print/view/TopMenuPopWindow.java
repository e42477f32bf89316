/*
 * Shows a focusable popup holding a vertical list of MenuBean rows, and dims the rest of the
 * screen with a separate translucent view added through the WindowManager. The constructor builds
 * the list and its click handling: tapping a row passes that row's id (and text) to whichever
 * listeners are set, then closes the popup. Both show methods attach the dim view before showing
 * the popup, and dismiss detaches it, so the dim view comes and goes with the popup. setData
 * replaces the list in both this class and the adapter, so the row a click looks up is the row the
 * user saw.
 */
package com.solnevo.print.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.bean.utils.DividerRecycler;
import com.alsafen.print.adapter.Top1Adapter;
import com.solnevo.print.R;
import com.solnevo.print.bean.MenuBean;

import java.util.List;

public class TopMenuPopWindow extends PopupWindow {

    private View mView;
    private RecyclerView rvTop;
    /**
     * The click handler looks rows up by adapter position in this list, so it must stay the same
     * list the adapter shows.
     */
    private List<MenuBean> datas;
    private Context context;
    private Top1Adapter topAdapter;
    private OnCheckListener onCheckListener;
    private OnCheckTextListener onCheckTextListener;
    /**
     * Null whenever no dim view is attached; removeMask relies on this so a second removal does
     * nothing.
     */
    private View maskView;
    private WindowManager windowManager;

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    public OnCheckTextListener getOnCheckTextListener() {
        return onCheckTextListener;
    }

    public void setOnCheckTextListener(OnCheckTextListener onCheckTextListener) {
        this.onCheckTextListener = onCheckTextListener;
    }

    public TopMenuPopWindow(Context context, List<MenuBean> datas) {
        this.context = context;
        this.datas = datas;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_top, null);

        topAdapter = new Top1Adapter(context, datas);
        rvTop = mView.findViewById(R.id.rv_top);
        rvTop.setLayoutManager(new LinearLayoutManager(context));
        rvTop.addItemDecoration(new DividerRecycler(context, LinearLayoutManager.VERTICAL));
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnClickItemListener(new Top1Adapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // Reads the field when the click happens rather than the constructor argument, so
                // a list passed in later through setData is used.
                List<MenuBean> datas = TopMenuPopWindow.this.datas;
                // Both listeners may be set; the text listener is called first, then the id-only
                // listener, each with the same row's id.
                if (onCheckTextListener != null) {
                    onCheckTextListener.onCheck(datas.get(position).getId(), datas.get(position).getText());
                }
                if (onCheckListener != null) {
                    onCheckListener.onCheck(datas.get(position).getId());
                }
                // Goes through the overridden dismiss, so the dim view is removed together with
                // the popup.
                TopMenuPopWindow.this.dismiss();
            }
        });
        setContentView(mView);
        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background, together with focus, lets taps outside the popup close it.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs after the popup is closed; calling dismiss again is harmless because removeMask
        // checks for null.
        removeMask();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The dim view is added first so that the popup, a sub-window of the same anchor window,
        // is stacked above it.
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor);
    }

    public void showAtTop(View anchor) {
        addMask(anchor.getWindowToken());
        // With bottom gravity the y offset lifts the popup up from the bottom edge, e.g. a 48 px
        // tall anchor puts the popup's bottom 144 px above the bottom of the window area.
        this.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, anchor.getHeight() * 3);
    }

    /**
     * Builds a full-screen translucent sub-window bound to the given token, so the anchor must
     * already be attached to a window when either show method runs.
     */
    private void addMask(IBinder token) {
        WindowManager.LayoutParams params = new WindowManager.LayoutParams();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.MATCH_PARENT;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.FIRST_SUB_WINDOW;//设置层级
        params.token = token;

        maskView = new View(context);
        // ARGB colour: black with alpha 0x7F, about half opacity.
        maskView.setBackgroundColor(0x7F000000);
        maskView.setFitsSystemWindows(false);
        // The back key on the dim view removes only the dim view and consumes the event; the popup
        // itself stays open.
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });
        windowManager.addView(maskView, params);
    }

    private void removeMask() {
        if (maskView != null) {
            // Removes the view at once rather than on a later pass, then clears the field so the
            // same view is never removed twice.
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    public void setData(List<MenuBean> datas) {
        this.datas = datas;
        topAdapter.setDatas(datas);
    }

    public interface OnCheckListener {
        void onCheck(int id);
    }

    public interface OnCheckTextListener {
        void onCheck(int id, String text);
    }

}
