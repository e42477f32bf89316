/*
 * Binds OftenMenuBean items into item_often_menu rows through BaseListAdapter and reports drag
 * reorders as a DragAdapterInterface. The type fixed in the constructor decides how bindingModel
 * picks each row's icon suffix, ivSet visibility and name color. Taps on ivSet and reorder
 * requests go to listeners set from outside, and the adapter changes no data itself.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.alsafen.print.R;
import com.alsafen.print.databinding.ItemOftenMenuBinding;
import com.alsafen.print.view.DragAdapterInterface;
import com.solnevo.base.adapter.BaseListAdapter;
import com.solnevo.printedit.bean.OftenMenuBean;

import java.util.List;

public class OftenMenuAdapter extends BaseListAdapter<ItemOftenMenuBinding, OftenMenuBean> implements DragAdapterInterface {
    private OnDelClickListener onDelClickListener;
/**
 * Row style selector, set only in the constructor. bindingModel handles 1 and 2; any other value
 * appends no icon suffix and leaves ivSet and the name color as they are.
 */
private int type;
    public void setOnDelClickListener(OnDelClickListener onDelClickListener) {
        this.onDelClickListener = onDelClickListener;
    }
    public void setOnReOrderListener(OnReOrderListener onReOrderListener) {
        this.onReOrderListener = onReOrderListener;
    }

    public OftenMenuAdapter(Context context, List<OftenMenuBean> list,int type) {
        super(context, list);
        this.type=type;
    }

    @Override
    public ItemOftenMenuBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.item_often_menu, parent, false);
    }

    @Override
    public void bindingModel(ItemOftenMenuBinding binding, int position, OftenMenuBean bean) {
        // 31 is the generated binding variable id for the item bean
        binding.setVariable(31, bean);
        String ico=bean.getIco();
        if(type==1){
            ico=ico+"_1";
            binding.ivSet.setVisibility(View.VISIBLE);
            binding.tvName.setTextColor(getmContext().getColor(R.color.text1));
        }else if(type==2){
            // In type 2 the bean's select flag picks the style: selected rows get the "_0" icon,
            // hide ivSet and use text3, while unselected rows get "_1", show ivSet and use text1.
            if(bean.isSelect()){
                ico=ico+"_0";
                binding.ivSet.setVisibility(View.GONE);
                binding.tvName.setTextColor(getmContext().getColor(R.color.text3));
            }else{
                ico=ico+"_1";
                binding.tvName.setTextColor(getmContext().getColor(R.color.text1));
                binding.ivSet.setVisibility(View.VISIBLE);
            }

        }

        // The suffixed name is resolved as a drawable of this package, so ico "abc" with type 1
        // becomes "abc_1".
        binding.iv.setImageResource(getmContext().getResources().getIdentifier(ico, "drawable", getmContext().getPackageName()));
        // The listener is set again on every bind, so a reused row reports the position from its
        // latest bind.
        binding.ivSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onDelClickListener != null) {
                    onDelClickListener.onClick(position);
                }
            }
        });


    }




    @Override
    public long getItemId(int position) {
        return 0;
    }


    public interface OnDelClickListener {
        void onClick(int position);
    }

    private OnReOrderListener onReOrderListener;


    public interface OnReOrderListener {
        void onClick(int position, int targetPosition);
    }
    @Override
    public void reOrder(int position, int targetPosition) {
        // Forwards only when targetPosition is below the list size. The list is not reordered
        // here, so moving the data is left to the listener.
        if(targetPosition< mData.size()){
            if(onReOrderListener != null){
                onReOrderListener.onClick(position, targetPosition);
            }
        }
    }

    public interface OnItemDelClickListener {
        void onItemClick(int position);
    }



}
