/*
 * Wraps a RecyclerView row around its data binding, using the binding's root as the item view so
 * adapters can reach the row's typed views through getBinding.
 */
package com.solnevo.print.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MvvmViewHolder <E extends ViewDataBinding> extends RecyclerView.ViewHolder{
    private E binding;

    public MvvmViewHolder(@NonNull E itemView) {
        super(itemView.getRoot());
        binding = itemView;
    }

    public E getBinding() {
        return binding;
    }
}
