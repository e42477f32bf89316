/*
 * Shows help entries bound to item_help2, where tapping a row's text area changes the open state
 * held on that row's bean.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.HelpBean;
import com.solnevo.printedit.databinding.ItemHelp2Binding;

import java.util.List;

public class Help2Adapter extends BaseRecyclerAdapter<ItemHelp2Binding, HelpBean> {


    public Help2Adapter(Context context, List<HelpBean> data) {
        super(context, data);
    }

    @Override
    public ItemHelp2Binding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_help2, parent, false);
    }

    @Override
    public void bindingModel(ItemHelp2Binding binding, final int position, HelpBean model) {
        binding.setModel(model);
        binding.llText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The change is made on the bean itself and no notify call follows, so the row
                // only updates if the bound layout reacts to the bean.
                model.setIsOpen();
            }
        });
    }
}
