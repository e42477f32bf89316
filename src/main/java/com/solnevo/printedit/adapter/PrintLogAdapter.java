/*
 * Shows a list of print log entries: each row inflates the item_print_log data-binding layout and
 * hands it its PrintLogBean, so every visible field comes from the layout's own bindings.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.print.bean.PrintLogBean;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemPrintLogBinding;

import java.util.List;

public class PrintLogAdapter extends BaseRecyclerAdapter<ItemPrintLogBinding, PrintLogBean> {

    public PrintLogAdapter(Context mContext, List<PrintLogBean> mRes) {
        super(mContext, mRes);
    }

    @Override
    public ItemPrintLogBinding bindingInflate(ViewGroup parent) {
        // Inflated with attachToRoot false because the RecyclerView adds the row view to itself.
        ItemPrintLogBinding itemPrintLogBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_print_log, parent, false);
        return itemPrintLogBinding;
    }

    @Override
    public void bindingModel(ItemPrintLogBinding vbind, int position, PrintLogBean item) {
        vbind.setModel(item);
    }
}
