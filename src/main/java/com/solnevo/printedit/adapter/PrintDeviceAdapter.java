/*
 * Shows print devices by binding each device bean to the item_bluetooth1 layout through data
 * binding. Every visible detail, such as a name or connection state, comes from that layout
 * reading the bean, and the adapter keeps no per-row state.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.print.bean.PrintDeviceBean;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemBluetooth1Binding;

import java.util.List;

public class PrintDeviceAdapter extends BaseRecyclerAdapter<ItemBluetooth1Binding, PrintDeviceBean> {

    public PrintDeviceAdapter(Context context, List<PrintDeviceBean> data) {
        super(context, data);
    }

    @Override
    public ItemBluetooth1Binding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_bluetooth1, parent, false);
    }

    @Override
    public void bindingModel(ItemBluetooth1Binding binding, final int position, PrintDeviceBean model) {
        binding.setModel(model);
    }

    public void setDeviceIcon(int deviceIcon) {
    }
}
