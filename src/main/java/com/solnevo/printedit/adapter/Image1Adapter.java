/*
 * Shows a grid of bitmaps in fixed-size cells. A null entry acts as an "add" cell that reports
 * taps to the add listener. The other cells show their picture and, unless type is 0, a delete
 * icon that reports the row position. The width, height and type values are shared by every cell
 * and are read each time a cell is bound.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.printedit.R;
import com.solnevo.printedit.databinding.ItemImageBinding;

import java.util.List;

public class Image1Adapter extends BaseRecyclerAdapter<ItemImageBinding,Bitmap> {
    /**
     * Pixel size applied to every cell's layout on each bind.
     */
    public int width,height;
    /**
     * 0 hides the delete icon on picture cells; any other value shows it.
     */
    public int type;


    public Image1Adapter(Context context, List<Bitmap> data,int width, int height,int type) {
        super(context, data);
        this.width = width;
        this.height =height;
        this.type = type;
    }

    @Override
    public ItemImageBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_image, parent, false);
    }




    public OnItemAddListener onItemAddListener;
    public OnItemDelListener onItemDelListener;

    public interface OnItemAddListener{
        void onAdd();
    }
    public interface OnItemDelListener{
        void onDel(int position);
    }
    @Override
    public void bindingModel(ItemImageBinding binding, final int position, Bitmap model) {
        binding.ll.setLayoutParams(new ViewGroup.LayoutParams(width,height));
        // A null bitmap marks the add cell, e.g. a list of [bitmap, null] shows one picture
        // followed by an add button.
        if(model == null){
            binding.llAdd.setVisibility(View.VISIBLE);
            binding.ivDel.setVisibility(View.GONE);
            binding.ivPic.setVisibility(View.GONE);
        }else{
            binding.llAdd.setVisibility(View.GONE);
            binding.ivPic.setVisibility(View.VISIBLE);
            binding.ivPic.setImageBitmap(model);
            if(type == 0){
                binding.ivDel.setVisibility(View.GONE);
            }else{
                binding.ivDel.setVisibility(View.VISIBLE);
            }
        }
        // Listeners are attached on every bind, but only the visible view can be tapped, so the
        // add listener fires only from null cells.
        binding.llAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemAddListener != null){
                    onItemAddListener.onAdd();
                }
            }
        });
        binding.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(onItemDelListener != null){
                    // Reports the position captured at bind time.
                    onItemDelListener.onDel(position);
                }
            }
        });
    }

    /**
     * Stores the new value only; cells that are already bound keep their delete-icon state until
     * they are bound again.
     */
    public void setType(int type) {
        this.type = type;
    }

    public void setOnItemAddListener(OnItemAddListener onItemAddListener) {
        this.onItemAddListener = onItemAddListener;
    }

    public void setOnItemDelListener(OnItemDelListener onItemDelListener) {
        this.onItemDelListener = onItemDelListener;
    }
}
