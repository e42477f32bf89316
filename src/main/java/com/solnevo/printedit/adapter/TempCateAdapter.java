/*
 * Shows template categories, each row holding its own nested list of subcategories. Two ids drive
 * the highlighting: checkId marks the chosen category and childId the chosen subcategory, with -1
 * meaning none. Both ids are read at bind time, so the setters redraw every row. Each bind builds
 * a fresh TempCateChildAdapter that carries the current childId. A tap on a child is forwarded to
 * onClickChildListener as the pair of category position and child position.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.bean.TempCateBean;
import com.solnevo.printedit.databinding.ItemStyleCateBinding;

import java.util.List;

public class TempCateAdapter extends BaseRecyclerAdapter<ItemStyleCateBinding, TempCateBean> {

    public OnClickChildListener onClickChildListener;
    public int checkId = -1;
    public int childId = -1;

    public interface OnClickChildListener {
        void onItemClick(int position, int childPosition);
    }

    public TempCateAdapter(Context mContext, List<TempCateBean> mRes) {
        super(mContext, mRes);
    }

    @Override
    public ItemStyleCateBinding bindingInflate(ViewGroup parent) {
        ItemStyleCateBinding itemStyleCateBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_style_cate, parent, false);
        return itemStyleCateBinding;
    }

    @Override
    public void bindingModel(ItemStyleCateBinding vbind, int position, TempCateBean item) {
        vbind.setModel(item);
        vbind.setIsCheck(item.getTemplateCateId() == checkId);
        // A new child adapter and layout manager are created on every bind, so a changed childId
        // reaches the nested rows only when this row is rebound.
        TempCateChildAdapter tempCateChildAdapter = new TempCateChildAdapter(getmContext(), item.getTemplateCateMX(), childId);
        tempCateChildAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int childPosition) {
                if (onClickChildListener != null) {
                    // position is the category row captured when this row was bound.
                    onClickChildListener.onItemClick(position, childPosition);
                }

            }
        });
        vbind.rv.setLayoutManager(new LinearLayoutManager(getmContext()));
        vbind.rv.setAdapter(tempCateChildAdapter);
    }

    public void setOnClickChildListener(OnClickChildListener onClickChildListener) {
        this.onClickChildListener = onClickChildListener;
    }

    public void setCheckChildId(int checkId, int childId) {
        this.checkId = checkId;
        this.childId = childId;
        notifyDataSetChanged();
    }

    /**
     * Acts as a toggle: with checkId 5, setCheckId(5) clears it to -1 and setCheckId(7) sets it to
     * 7; childId is left unchanged.
     */
    public void setCheckId(int checkId) {
        if (checkId == this.checkId) {
            this.checkId = -1;
        } else {
            this.checkId = checkId;
        }
        notifyDataSetChanged();
    }
}
