/*
 * Shows logo thumbnails loaded over the network through the shared Picasso instance, and reports
 * taps, with the bitmap currently on screen and the full image address, and long presses to
 * optional listeners. Each bean holds a path that is appended to the same fixed host prefix both
 * when loading and when reporting a tap.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.printedit.bean.LogoBean;
import com.solnevo.base.picasso.PicassoUtil;

import java.util.ArrayList;
import java.util.List;

//logo适配器
public class LogoAdapter extends RecyclerView.Adapter<LogoAdapter.ViewHolder> {
    private List<LogoBean> datas; //数据
    private LayoutInflater inflater; //视图容器
    private Context context;
    private onClickItemListener onClickItemListener;
    private onLongclickItemListener onLongclickItemListener;

    public void setOnClickItemListener(LogoAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public void setOnLongclickItemListener(LogoAdapter.onLongclickItemListener onLongclickItemListener) {
        this.onLongclickItemListener = onLongclickItemListener;
    }

    public interface onLongclickItemListener {
        void onClick(int pos);
    }

    public interface onClickItemListener {
        void onClick(int pos, Bitmap b, String path);
    }

    public LogoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        datas = new ArrayList<>();
    }

    /**
     * Replaces the adapter's own list with a copy of the given items and redraws all rows.
     */
    public void setDatas(List<LogoBean> newdatas) {
        this.datas.clear();
        this.datas.addAll(newdatas);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.item_logo, parent,false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        LogoBean data = datas.get(position);
        // A non-empty path is loaded with the no-image placeholder shown until it arrives and kept
        // if loading fails.
        if (!TextUtils.isEmpty(data.getLogoUrl())) {
            PicassoUtil.getPicasso().load("https://logo-assets.example" + data.getLogoUrl())
                    .placeholder(R.mipmap.icon_no_image)
                    .error(R.mipmap.icon_no_image).noFade()
                    .into(holder.ivLogo);
        } else {
            // With an empty path the pending request for this reused view is cancelled, so a late
            // load from its previous row cannot overwrite the placeholder set next.
            PicassoUtil.getPicasso().cancelRequest(holder.ivLogo);
            holder.ivLogo.setImageResource(R.mipmap.icon_no_image);
        }
        holder.llLogo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    // The bitmap is whatever the view shows at tap time, which is the placeholder
                    // while loading is unfinished or after it failed; the cast requires that
                    // drawable to be a BitmapDrawable. The path is rebuilt from the list at tap
                    // time, so an empty path yields just the prefix.
                    onClickItemListener.onClick(position, ((BitmapDrawable) holder.ivLogo.getDrawable()).getBitmap(),
                            "https://logo-assets.example" + datas.get(position).getLogoUrl());
                }
            }
        });

        holder.llLogo.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongclickItemListener != null) {
                    onLongclickItemListener.onClick(position);
                }
                // Returning false leaves the long press unconsumed, so the click listener above
                // also runs when the finger lifts.
                return false;
            }
        });


    }

    @Override
    public int getItemCount() {
        return datas.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {
        private LinearLayout llLogo;
        private ImageView ivLogo;

        public ViewHolder(View itemView) {
            super(itemView);
            llLogo = itemView.findViewById(R.id.ll_logo);
            ivLogo = itemView.findViewById(R.id.iv_logo);
        }
    }
}
