/*
 * Binds each string item of a recycler list to the image item layout, handing the string and the
 * adapter's type to the binding and giving every row the width and height set at construction.
 * Clicks on the add area and on the delete icon are forwarded to optional listeners, the delete
 * click with the row's position.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemImageBinding;

import java.util.List;

public class ImageAdapter extends BaseRecyclerAdapter<ItemImageBinding, String> {
    /**
     * Size given to each row's outer layout on every bind, replacing the layout's own params.
     */
    public int width;
    public int height;
    public int type;

    public ImageAdapter(Context context, List<String> list, int width, int height, int type) {
        super(context, list);
        this.width = width;
        this.height = height;
        this.type = type;
    }

    @Override
    public ItemImageBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_image, parent, false);
    }

    @Override
    public void bindingModel(ItemImageBinding mBinding, final int position, String o) {
        mBinding.setModel(o);
        mBinding.setType(type);
        mBinding.ll.setLayoutParams(new ViewGroup.LayoutParams(width, height));
        mBinding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both listeners are optional, and a click with none set does nothing.
                if (onItemAddListener != null) {
                    onItemAddListener.onAdd();
                }
            }
        });
        mBinding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDelListener != null) {
                    // This is the position captured when the row was bound.
                    onItemDelListener.onDel(position);
                }
            }
        });
    }

    /**
     * Takes effect for rows bound afterwards. Rows already shown keep the old type until they are
     * rebound.
     */
    public void setType(int type) {
        this.type = type;
    }

    public OnItemAddListener onItemAddListener;

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public interface OnItemAddListener {
        void onAdd();
    }

    public OnItemDelListener onItemDelListener;

    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }

    public interface OnItemDelListener {
        void onDel(int position);
    }
}
