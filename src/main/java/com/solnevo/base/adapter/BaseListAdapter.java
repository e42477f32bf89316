/*
 * getView reuses a recycled row through the binding attached to it and fills it with bindingModel
 * for the item at that position. It then applies the bindings at once and sets the click listener.
 * Subclasses supply only bindingInflate and bindingModel.
 */
package com.solnevo.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

/**
 * Data-binding adapter for list and grid views: subclasses inflate the item's binding and fill it
 * for each item. Item clicks go to the item click listener, with the position.
 */
public abstract class BaseListAdapter<K extends ViewDataBinding, T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;

    public BaseListAdapter(Context mContext, List<T> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public abstract K bindingInflate(ViewGroup parent);

    public abstract void bindingModel(K binding, int position, T item);

    @Override
    public int getCount() {
        // A null list shows as empty.
        return mData == null ? 0 : mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view must come from bindingInflate, because getBinding finds only a binding
        // attached to the view.
        K binding = convertView == null ? bindingInflate(parent) : DataBindingUtil.getBinding(convertView);
        bindingModel(binding, position, mData.get(position));
        // Applies the values now rather than on the next frame, so the row is measured with its
        // new contents.
        binding.executePendingBindings();
        View view = binding.getRoot();
        if (onItemClickListener != null) {
            // The position is captured when the row is bound, so a click reports the item the row
            // showed at that time.
            view.setOnClickListener(v -> onItemClickListener.onItemClick(v, position));
        }
        return view;
    }

    public Context getmContext() {
        return mContext;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }
}
