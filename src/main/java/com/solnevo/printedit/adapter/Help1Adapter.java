/*
 * Shows a list of plain strings, each bound as the model of an item_help1 row. Rows carry no click
 * handling, and the adapter holds no state beyond the list given to its constructor.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemHelp1Binding;

import java.util.List;

public class Help1Adapter extends BaseRecyclerAdapter<ItemHelp1Binding,String> {


    public Help1Adapter(Context context, List<String> data) {
        super(context, data);
    }

    @Override
    public ItemHelp1Binding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_help1, parent, false);
    }

    @Override
    public void bindingModel(ItemHelp1Binding binding, final int position, String model) {
        binding.setModel(model);
    }
}
