/*
 * Binds each PrintStyleBean in the list to an item_home_style1 row through data binding and
 * reports taps on the row's print icon to one optional listener. The base adapter calls
 * bindingInflate to create a row binding and bindingModel to fill it. The listener is read at tap
 * time, so it may be set before or after rows are bound.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.print.bean.PrintStyleBean;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemHomeStyle1Binding;

import java.util.List;

public class HomeStyle1Adapter extends BaseRecyclerAdapter<ItemHomeStyle1Binding, PrintStyleBean> {

    /**
     * Only one listener is held at a time; while it is null, taps on the print icon do nothing.
     */
    private OnClickChangeListener onClickChangeListener;

    public void setOnClickChangeListener(OnClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public HomeStyle1Adapter(Context mContext, List<PrintStyleBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ItemHomeStyle1Binding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_style1, parent, false);
    }

    @Override
    public void bindingModel(ItemHomeStyle1Binding vbind, int position, PrintStyleBean model) {
        vbind.setVariable(BR.model, model);

        // A new click listener is set on each bind, so a tap reports the position and model from
        // the latest bind of this row.
        vbind.ivPrint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    onClickChangeListener.onClick(position, model);
                }
            }
        });
    }

    public interface OnClickChangeListener {
        void onClick(int position, PrintStyleBean model);
    }
}
