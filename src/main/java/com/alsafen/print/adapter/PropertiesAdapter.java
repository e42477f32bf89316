/*
 * Binds PropertiesBean items into item_properties rows and gives each row the adapter's delType as
 * a layout variable. Taps on a row's delete icon are reported by position to an optional listener.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ItemPropertiesBinding;
import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.bean.PropertiesBean;

import java.util.List;

public class PropertiesAdapter extends BaseRecyclerAdapter<ItemPropertiesBinding, PropertiesBean> {
    private OnItemDelClickListener onItemDelClickListener;
    /**
     * Starts at 8 and is passed to every row on bind. setDelType does not notify the adapter, so
     * rows already shown keep the old value until they are bound again.
     */
    int delType = 8;

    public PropertiesAdapter(Context mContext, List<PropertiesBean> mData) {
        super(mContext, mData);
    }


    @Override
    public ItemPropertiesBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_properties, parent, false);
    }

    @Override
    public void bindingModel(ItemPropertiesBinding binding, int position, PropertiesBean bean) {
        // 31 is the generated binding variable id for the item bean
        binding.setVariable(31, bean);
        binding.setDelType(delType);
        // Reports the position captured at this bind. The adapter removes nothing itself.
        binding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemDelClickListener != null) {
                    onItemDelClickListener.onItemClick(position);
                }
            }
        });


    }


    public void setDelType(int delType) {
        this.delType = delType;
    }

    public void setOnItemDelClickListener(OnItemDelClickListener onItemDelClickListener) {
        this.onItemDelClickListener = onItemDelClickListener;
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }


}
