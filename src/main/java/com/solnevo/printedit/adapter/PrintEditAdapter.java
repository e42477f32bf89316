/*
 * Recycler adapter that shows PrintEditBean rows with the item_print_edit layout, setting each
 * bean as the row's model; it adds no click handling.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.BR;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.PrintEditBean;
import com.solnevo.printedit.databinding.ItemPrintEditBinding;

import java.util.List;

public class PrintEditAdapter extends BaseRecyclerAdapter<ItemPrintEditBinding, PrintEditBean> {
    public PrintEditAdapter(Context context, List<PrintEditBean> list) {
        super(context, list);
    }

    @Override
    public ItemPrintEditBinding bindingInflate(ViewGroup parent) {
        ItemPrintEditBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_print_edit, parent, false);
        return binding;
    }

    @Override
    public void bindingModel(ItemPrintEditBinding binding, int position, PrintEditBean itemPrintEditBean) {
        // Uses the BR id from the base module. setVariable returns false and binds nothing if the
        // layout declares no variable with that id.
        binding.setVariable(BR.model, itemPrintEditBean);
    }
}
