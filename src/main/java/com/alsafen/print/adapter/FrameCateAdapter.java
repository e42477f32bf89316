/*
 * Shows frame category tabs, highlighting those whose bean is checked, and reports taps and long
 * presses by position to optional listeners. The adapter never changes the checked flag itself:
 * the highlight moves only when the caller updates the beans and has the rows rebound, for example
 * through setDatas.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.FrameCateBean;

import java.util.ArrayList;
import java.util.List;

//边框分类适配器
public class FrameCateAdapter extends RecyclerView.Adapter<FrameCateAdapter.ViewHolder> {
    private List<FrameCateBean> datas; //数据
    private LayoutInflater inflater; //视图容器
    private Context context;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(FrameCateAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(FrameCateAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public interface onLongclickItemListener {
        void onClick(int pos);
    }

    public interface onClickItemListener {
        void onClick(int pos);
    }

    public FrameCateAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Copies the given items into the adapter's own list and redraws all rows; an empty list
     * clears every tab.
     */
    public void setDatas(List<FrameCateBean> newdatas) {
        this.datas.clear();
        this.datas.addAll(newdatas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_frame_cate, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        FrameCateBean data = datas.get(position);
        // Both branches set background, text color and indicator because holders are reused and a
        // row last shown checked would otherwise keep its highlight: checked gets a white
        // background, color3 text and a color6 indicator, unchecked clears both backgrounds and
        // uses white text.
        if (data.isCheck()) {
            holder.llFrame.setBackgroundColor(context.getResources().getColor(R.color.white));
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.color3));
            holder.v1.setBackgroundColor(context.getResources().getColor(R.color.color6));
        } else {
            holder.llFrame.setBackground(null);
            holder.tvTag.setTextColor(context.getResources().getColor(R.color.white));
            holder.v1.setBackground(null);
        }

        holder.tvTag.setText(data.getFrameCateName());

        holder.llFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The listener receives only the position captured at bind time, which
                    // setDatas refreshes by rebinding every row.
                    onClickItemListener.onClick(position);
                }
            }
        });

        holder.llFrame.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false lets the click listener run as well once a long press is
                // released.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    /**
     * Holds the tab container, its label and the indicator view v1 that is colored only in the
     * checked state.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llFrame;
        private TextView tvTag;
        private View v1;

        public ViewHolder(View itemView) {
            super(itemView);
            llFrame = itemView.findViewById(R.id.ll_frame);
            v1 = itemView.findViewById(R.id.v_1);
            tvTag = itemView.findViewById(R.id.tv_tag);
        }
    }
}
