/*
 * Shows MenuBean entries in a RecyclerView inside a popup and dims the rest of the window with a
 * half-transparent mask while it is open. Both show methods add the mask first and the overridden
 * dismiss removes it, so the mask lives exactly as long as the popup. Tapping a row passes that
 * entry's id, not its position, to the OnClickItemListener and closes the popup.
 */
package com.alsafen.print.view;

import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.alsafen.print.adapter.Top1Adapter;
import com.solnevo.print.bean.MenuBean;

import java.util.List;

public class TopMenu1PopWindow extends PopupWindow {

    private View mView;
    private RecyclerView rvTop;
    private Top1Adapter topAdapter;
    private Context context;
    private List<MenuBean> datas;

    private OnClickItemListener onClickItemListener;

    public TopMenu1PopWindow() {

    }


    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public TopMenu1PopWindow(final Context context, final List<MenuBean> datas) {

        this.context=context;
        this.datas=datas;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        mView = LayoutInflater.from(context).inflate(R.layout.popupwindow_top1, null);
        topAdapter = new Top1Adapter(context, datas);
        rvTop = mView.findViewById(R.id.rv_top);
        rvTop.setLayoutManager(new LinearLayoutManager(context));
        rvTop.setAdapter(topAdapter);
        topAdapter.setOnClickItemListener(new Top1Adapter.onClickItemListener() {
            @Override
            public void onClick(int position) {
                // Looks the id up in this.datas, which setData replaces, so position must index
                // the list the adapter currently shows.
                onClickItemListener.onClick(TopMenu1PopWindow.this.datas.get(position).getId());
                dismiss();
            }
        });

        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        // A non-null background plus focus lets outside touches and the back key close the popup,
        // which runs the dismiss override below.
        setBackgroundDrawable(new BitmapDrawable());
    }

    @Override
    public void dismiss() {
        // removeMask resets maskView to null, so a repeated dismiss leaves the window manager
        // alone.
        super.dismiss();
        removeMask();
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Adding the mask before showing puts it beneath the popup, so the list itself stays
        // undimmed.
        addMask(anchor.getWindowToken());
        super.showAsDropDown(anchor);
    }

    public void showAtTop(View anchor) {
        addMask(anchor.getWindowToken());
        // With bottom-right gravity the y offset counts up from the bottom: a 120 px anchor puts
        // the popup 120 px above the window's bottom edge, at the right.
        showAtLocation(anchor, Gravity.RIGHT | Gravity.BOTTOM, 0, anchor.getHeight());
    }

    private WindowManager windowManager ;
    private View maskView;

    private void addMask(IBinder token) {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSLUCENT;
        // A panel type tied to the anchor's window token attaches the mask to that activity
        // window.
        lp.type = WindowManager.LayoutParams.TYPE_APPLICATION_PANEL;
        lp.token = token;

        maskView = new View(context);
        maskView.setBackgroundColor(0x7f000000);
        maskView.setFitsSystemWindows(false);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Back removes only the mask and consumes the key; the popup itself is not
                // dismissed here.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    removeMask();
                    return true;
                }
                return false;
            }
        });

        windowManager.addView(maskView, lp);
    }

    private void removeMask() {
        if (maskView != null) {
            windowManager.removeViewImmediate(maskView);
            maskView = null;
        }
    }

    public interface OnClickItemListener{
        void onClick(int id);
    }

    /**
     * Keeps datas and the adapter's list in step so click lookups match the rows shown.
     */
    public void setData(List<MenuBean> datas){
        this.datas =datas;
        topAdapter.setDatas(datas);
    }

}
