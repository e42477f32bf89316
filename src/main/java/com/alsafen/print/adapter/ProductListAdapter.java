/*
 * Binds ProductBean items into item_product rows and turns taps inside each row into callbacks.
 * bindingModel passes the item, the adapter-wide statue flag and activityType to the layout. It
 * then wires the row tap, the long press and the print, copy, delete and image views to their
 * listeners. The statue flag changes what a row tap does: when true the tap calls setCheck on the
 * item and reports its position, and when false it reports the item itself. Every listener is
 * optional, and an unset one makes its tap do nothing.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ItemProductBinding;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.bean.ProductBean;

import java.util.List;

public class ProductListAdapter extends BaseRecyclerAdapter<ItemProductBinding, ProductBean> {
    /**
     * Each callback holds one listener at a time: calling a setter again replaces the previous
     * listener, and passing null turns that callback off.
     */
    private OnItemClickPrintListener onItemClickPrintListener;
    private OnItemClickCopyListener onItemClickCopyListener;
    private OnItemClickDelListener onItemClickDelListener;
    private OnItemClickImgListener onItemClickImgListener;
    private OnMyItemClickListener onMyItemClickListener;
    private OnMyItemLongClickListener onMyItemLongClickListener;
    private OnCheckItemClickListener onCheckItemClickListener;
    public void setOnItemClickPrintListener(OnItemClickPrintListener onItemClickPrintListener) {
        this.onItemClickPrintListener = onItemClickPrintListener;
    }
    public void setOnItemClickCopyListener(OnItemClickCopyListener onItemClickCopyListener) {
        this.onItemClickCopyListener = onItemClickCopyListener;
    }

    public void setOnItemClickDelListener(OnItemClickDelListener onItemClickDelListener) {
        this.onItemClickDelListener = onItemClickDelListener;
    }
    public void setOnItemClickImgListener(OnItemClickImgListener onItemClickImgListener) {
        this.onItemClickImgListener = onItemClickImgListener;
    }
    public void setOnMyItemClickListener(OnMyItemClickListener onMyItemClickListener) {
        this.onMyItemClickListener = onMyItemClickListener;
    }

    public void setOnCheckItemClickListener(OnCheckItemClickListener onCheckItemClickListener) {
        this.onCheckItemClickListener = onCheckItemClickListener;
    }

    public void setOnMyItemLongClickListener(OnMyItemLongClickListener onMyItemLongClickListener) {
        this.onMyItemLongClickListener = onMyItemLongClickListener;
    }

    /**
     * Adapter-wide flag read on every bind and in each row's tap handler. Change it through
     * setStatue so that visible rows are rebound.
     */
    boolean statue = false;
/**
 * Set only in the constructor and passed to each row's layout as a binding variable.
 */
int activityType;
    public ProductListAdapter(Context mContext, List<ProductBean> mData,int activityType) {
        super(mContext, mData);
        this.activityType=activityType;
    }

    @Override
    public ItemProductBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_product, parent, false);
    }

    @Override
    public void bindingModel(ItemProductBinding binding, int position, ProductBean item) {
        // 31 is the generated binding variable id for the item bean
        binding.setVariable(31,item);
        // Both values are pushed on every bind, so a recycled row never keeps a value from an
        // earlier bind.
        binding.setStatue(statue);
        binding.setActivityType(activityType);
        // The handler reads statue when the tap happens, not when the row was bound, so a change
        // takes effect even before the rows are rebound.
        binding.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (statue) {
                    // setCheck is called on the item before the listener runs, and the listener
                    // gets the position rather than the item. Nothing here refreshes the row.
                    item.setCheck();
                    if(onCheckItemClickListener!=null){
                        onCheckItemClickListener.onClick(position);
                    }
                }else {
                    if (onMyItemClickListener != null) {
                        onMyItemClickListener.onClick(item);
                    }
                }
            }
        });
        binding.llItem.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onMyItemLongClickListener != null) {
                    onMyItemLongClickListener.onClick(item);
                    return true;
                }
                // With no listener, returning false leaves the long press unconsumed, so the view's
                // own long-click handling still runs.
                return false;
            }
        });
        // The print, copy, delete and image handlers below follow one pattern: each passes the
        // bound item to its own listener and does nothing when that listener is unset.
        binding.tvPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickPrintListener != null) {
                    onItemClickPrintListener.onClick(item);
                }
            }
        });
        binding.tvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickCopyListener != null) {
                    onItemClickCopyListener.onClick(item);
                }
            }
        });
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickDelListener != null) {
                    onItemClickDelListener.onClick(item);
                }
            }
        });
        binding.ivImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickImgListener != null) {
                    onItemClickImgListener.onClick(item);
                }
            }
        });

    }


    public boolean isStatue() {
        return statue;
    }

    /**
     * notifyDataSetChanged rebinds every row, so each row's layout receives the new value through
     * setStatue. Without it, rows already bound would keep showing the old value.
     */
    public void setStatue(boolean statue) {
        this.statue = statue;
        notifyDataSetChanged();
    }

    /**
     * Each callback interface receives the bound ProductBean, except OnCheckItemClickListener,
     * which receives the adapter position.
     */
    public interface OnItemClickPrintListener {
        void onClick(ProductBean item);
    }
    public interface OnItemClickCopyListener {
        void onClick(ProductBean item);
    }
    public interface OnItemClickDelListener {
        void onClick(ProductBean item);
    }
    public interface OnItemClickImgListener {
        void onClick(ProductBean item);
    }
    public interface OnMyItemClickListener {
        void onClick(ProductBean item);
    }
    public interface OnCheckItemClickListener {
        void onClick(int position);
    }
    public interface OnMyItemLongClickListener {
        void onClick(ProductBean item);
    }


}
