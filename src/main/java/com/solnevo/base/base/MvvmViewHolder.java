/*
 * RecyclerView holder that keeps an item's data binding and uses the binding's root as the item
 * view, so adapters reach the bound views through getBinding.
 */
package com.solnevo.base.base;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class MvvmViewHolder<E extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private E binding;

    public MvvmViewHolder(@NonNull E binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    public E getBinding() {
        return binding;
    }

}
