/*
 * Shows help entries by binding only each bean's title string to item_help. This differs from
 * Help2Adapter, which binds the whole bean and handles taps.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.HelpBean;
import com.solnevo.printedit.databinding.ItemHelpBinding;

import java.util.List;

public class HelpAdapter extends BaseRecyclerAdapter<ItemHelpBinding, HelpBean> {


    public HelpAdapter(Context context, List<HelpBean> data) {
        super(context, data);
    }

    @Override
    public ItemHelpBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_help, parent, false);
    }

    @Override
    public void bindingModel(ItemHelpBinding binding, final int position, HelpBean model) {
        binding.setModel(model.title);
    }
}
