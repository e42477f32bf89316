/*
 * Binds each logo bean into the item_logo layout through data binding. Anything the row shows
 * comes from the layout reading the bean, since the adapter sets no views or listeners itself.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.LogoBean;
import com.solnevo.printedit.databinding.ItemLogoBinding;

import java.util.List;

public class LogoAdapter extends BaseRecyclerAdapter<ItemLogoBinding, LogoBean> {


    public LogoAdapter(Context context, List<LogoBean> data) {
        super(context, data);
    }

    @Override
    public ItemLogoBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_logo, parent, false);
    }

    @Override
    public void bindingModel(ItemLogoBinding binding, final int position, LogoBean model) {
        binding.setModel(model);
    }
}
