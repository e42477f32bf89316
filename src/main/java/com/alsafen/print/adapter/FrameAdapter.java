/*
 * Shows frame thumbnails in a list and forwards taps and long presses to optional listeners by
 * position. Each bean's frame value is a drawable resource id; it is drawn directly and also
 * passed to the click listener as its second argument.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.FrameBean;

import java.util.ArrayList;
import java.util.List;

//边框适配器
public class FrameAdapter extends RecyclerView.Adapter<FrameAdapter.ViewHolder> {
    private List<FrameBean> datas; //数据
    private LayoutInflater inflater; //视图容器
    private Context context;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(FrameAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(FrameAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public interface onLongclickItemListener {
        void onClick(int pos);
    }

    public interface onClickItemListener {
        void onClick(int pos, int type);
    }


    public FrameAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * The adapter keeps its own list: the new items are copied in and all rows redrawn, so later
     * changes to the caller's list show only after the next setDatas call.
     */
    public void setDatas(List<FrameBean> newdatas) {
        this.datas.clear();
        this.datas.addAll(newdatas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_frame, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FrameBean data = datas.get(position);
        // getFrameUrl returns an int that is used here as a drawable resource id, not as a URL
        // string.
        holder.ivFrame.setImageResource(data.getFrameUrl());

        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The position is the one captured at bind time; setDatas rebinds every row,
                    // which keeps it current.
                    onClickItemListener.onClick(position, data.getFrameUrl());
                }
            }
        });

        holder.llFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false leaves the long press unconsumed, so the view's click listener
                // also fires when the finger lifts.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llFrame;
        private ImageView ivFrame;

        public ViewHolder(View itemView) {
            super(itemView);
            llFrame = itemView.findViewById(R.id.ll_frame);
            ivFrame = itemView.findViewById(R.id.iv_frame);
        }
    }
}
