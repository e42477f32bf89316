/*
 * Shows MenuBean entries as rows, each with text, an optional drawable from a resource id and an
 * optional text color from a resource id. The constructor and setDatas both copy the given list
 * into the adapter's own list. The last row hides its divider line, and row taps and long presses
 * are sent to listeners by position.
 */
package com.alsafen.print.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.print.bean.MenuBean;

import java.util.ArrayList;
import java.util.List;

public class Top1Adapter extends RecyclerView.Adapter<Top1Adapter.ViewHolder> {
    private List<MenuBean> datas;
    private Context context;
    private Top1Adapter.onClickItemListener onClickItemListener;
    private Top1Adapter.onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public interface onClickItemListener {
        void onClick(int index);
    }

    public interface onLongclickItemListener {
        void onClick(int index);
    }

    private LayoutInflater inflater;

    /**
     * Copies the starting list so the adapter works on its own copy; a null list makes addAll
     * throw.
     */
    public Top1Adapter(Context context, List<MenuBean> datas) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.datas = new ArrayList<>();
        this.datas.addAll(datas);
    }

    /**
     * Replaces the whole list and rebinds every row with notifyDataSetChanged.
     */
    public void setDatas(List<MenuBean> ds) {
        datas.clear();
        datas.addAll(ds);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_top1, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        MenuBean data = datas.get(position);
        if (!TextUtils.isEmpty(data.getText())) {
            holder.tvText.setText(data.getText());
        } else {
            holder.tvText.setText("");
        }
        // getPhoto is a drawable resource id, and 0 means none, so the image is cleared instead of
        // keeping a recycled row's picture.
        if (data.getPhoto() != 0) {
            holder.ivPhoto.setImageResource(data.getPhoto());
        } else {
            holder.ivPhoto.setImageBitmap(null);
        }
        // getTextColor is a color resource id; 0 leaves the text with whatever color the view
        // already has.
        if (data.getTextColor() != 0) {
            holder.tvText.setTextColor(context.getResources().getColor(data.getTextColor()));
        }
        // Hides the divider only for the final position: with 5 entries, position 4 matches 5 - 1.
        if (position == datas.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        }
        holder.llTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClick(position);
                }
            }
        });
        holder.llTop.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false leaves the long press unconsumed, so a normal click may still
                // follow it.
                return false;
            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    /**
     * Holds the four views of item_top1 so bind does not look them up again.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvText;
        private View vLine;
        private ImageView ivPhoto;
        private LinearLayout llTop;

        public ViewHolder(View view) {
            super(view);
            tvText = view.findViewById(R.id.tv_text);
            vLine = view.findViewById(R.id.v_line);
            ivPhoto = view.findViewById(R.id.iv_photo);
            llTop = view.findViewById(R.id.ll_top);
        }
    }
}
