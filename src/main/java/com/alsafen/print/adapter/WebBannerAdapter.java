/*
 * Feeds BannerBean items to a youth banner view. onCreateHolder inflates item_banner_img, and
 * onBindView uses Picasso to load each item's image URL into that row's ImageView through
 * AspectTransformation and RoundTransform.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.base.picasso.AspectTransformation;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.picasso.RoundTransform;
import com.solnevo.base.utils.ConvertUtil;
import com.solnevo.printedit.bean.BannerBean;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class WebBannerAdapter extends BannerAdapter<BannerBean, WebBannerAdapter.MzViewHolder> {
    /**
     * Kept for the transformations and the dp conversion in onBindView.
     */
    private Context context;

    public WebBannerAdapter(Context context, List<BannerBean> mDatas) {
        //设置数据
        super(mDatas);
        this.context = context;
    }

    @Override
    public MzViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        return new MzViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_img, parent, false));
    }

    @Override
    public void onBindView(MzViewHolder holder, BannerBean data, int position, int size) {
        // The load is posted to the image view so it runs after layout, when getWidth returns the
        // measured width used as the target width. Called directly on a fresh view, that width
        // could still be 0.
        holder.imageView.post(new Runnable() {
            @Override
            public void run() {
                // The target height is 80 dp converted to pixels. The placeholder shows while
                // loading, icon_no_image shows if the load fails, and fit() sizes the result to
                // the view.
                PicassoUtil.getPicasso().load(data.getImageUrl())
                        .placeholder(com.solnevo.base.R.drawable.icon_no_photo)
                        .error(R.mipmap.icon_no_image)
                        .transform(new AspectTransformation(context, holder.imageView.getWidth(), ConvertUtil.dip2px(context, 80)))
                        .transform(new RoundTransform(context, 10))
                        .fit()
                        .into(holder.imageView);
            }
        });

    }

    class MzViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        /**
         * The ImageView is looked up once per view here, not on every bind.
         */
        MzViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);

        }
    }
}
