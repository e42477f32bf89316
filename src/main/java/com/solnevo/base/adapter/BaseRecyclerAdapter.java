/*
 * onCreateViewHolder wraps the binding from bindingInflate in an MvvmViewHolder. onBindViewHolder
 * sets the listeners, fills the binding with bindingModel and applies it at once. The list is held
 * by reference, and setData swaps it and redraws every row.
 */
package com.solnevo.base.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solnevo.base.base.MvvmViewHolder;

import java.util.List;

/**
 * Data-binding list adapter: subclasses inflate the row's binding and fill it for each item. Row
 * clicks go to the item click listeners, with the row's position.
 */
public abstract class BaseRecyclerAdapter<K extends ViewDataBinding, T> extends RecyclerView.Adapter<MvvmViewHolder<K>> {

    protected Context mContext;
    protected List<T> mData;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;

    public BaseRecyclerAdapter(Context mContext, List<T> mData) {
        this.mContext = mContext;
        this.mData = mData;
    }

    public abstract K bindingInflate(ViewGroup parent);

    public abstract void bindingModel(K binding, int position, T item);

    @NonNull
    @Override
    public MvvmViewHolder<K> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MvvmViewHolder<>(bindingInflate(parent));
    }

    @Override
    public void onBindViewHolder(@NonNull MvvmViewHolder<K> holder, int position) {
        if (onItemClickListener != null) {
            // The position is read at click time, not at bind time, so it stays correct after rows
            // move; it is RecyclerView.NO_POSITION (-1) if the row has just been removed.
            holder.itemView.setOnClickListener(v -> onItemClickListener.onItemClick(v, holder.getBindingAdapterPosition()));
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                onItemLongClickListener.onItemLongClick(v, holder.getBindingAdapterPosition());
                // Returning true consumes the long press, so no click follows it.
                return true;
            });
        }
        bindingModel(holder.getBinding(), position, mData.get(position));
        // Applies the values now so the row is laid out with its new contents in this pass.
        holder.getBinding().executePendingBindings();
    }

    @Override
    public int getItemCount() {
        // A null list shows as empty until setData supplies one.
        return mData == null ? 0 : mData.size();
    }

    public Context getmContext() {
        return mContext;
    }

    // Replaces the list shown and redraws it.
    public void setData(List<T> data) {
        this.mData = data;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // Indexes the current list directly, so a position that came from a click must be checked
        // against NO_POSITION first.
        return mData.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
        this.onItemLongClickListener = onItemLongClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
