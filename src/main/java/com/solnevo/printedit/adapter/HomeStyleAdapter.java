/*
 * Shows saved print templates, one SavePrintStyleBean per item_home_style row, loads the template
 * picture through Picasso and passes taps on the print icon to an optional listener. For each row,
 * bindingModel sets the model variable, picks an image source and wires the click. The base
 * adapter supplies the context used for the image transformation.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.picasso.AspectTransformation;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.utils.ConvertUtil;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.BR;
import com.solnevo.printedit.R;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.databinding.ItemHomeStyleBinding;

import java.util.List;

public class HomeStyleAdapter extends BaseRecyclerAdapter<ItemHomeStyleBinding, SavePrintStyleBean> {

    private OnClickChangeListener onClickChangeListener;

    public void setOnClickChangeListener(OnClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    public HomeStyleAdapter(Context mContext, List<SavePrintStyleBean> mList) {
        super(mContext, mList);
    }

    @Override
    public ItemHomeStyleBinding bindingInflate(ViewGroup parent) {
        return DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_home_style, parent, false);
    }

    @Override
    public void bindingModel(ItemHomeStyleBinding vbind, int position, SavePrintStyleBean model) {
        vbind.setVariable(BR.model, model);

        // TextUtils.isEmpty is true for both null and "", and either case shows the no-photo
        // drawable without any file or network lookup.
        if (!TextUtils.isEmpty(model.getTemplatePhoto())) {
            // The load is deferred with post so ivPhoto.getWidth() is read after bind time; a view
            // that has not been laid out yet reports a width of 0.
            vbind.ivPhoto.post(new Runnable() {
                @Override
                public void run() {
                    String url;
                    if (MyUtil.isUrl(model.getTemplatePhoto())) {//url地址
                        url = model.getTemplatePhoto();
                    } else if (MyUtil.isFileExists(model.getTemplatePhoto())) {//存在本地文件
                        url = "file://" + model.getTemplatePhoto();
                    } else {
                        //网络地址
                        url = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + model.getTemplatePhoto();
                    }
                    PicassoUtil.getPicasso()
                            .load(url)
                            .placeholder(com.solnevo.base.R.drawable.icon_no_photo)
                            .error(com.solnevo.base.R.drawable.ic_loading_failed)
                            .transform(new AspectTransformation(getmContext(), vbind.ivPhoto.getWidth(), ConvertUtil.dip2px(getmContext(), 300.0F)))
                            .noFade()
                            .into(vbind.ivPhoto);
                }
            });
        } else {
            vbind.ivPhoto.setImageResource(com.solnevo.base.R.drawable.icon_no_photo);
        }

        // Each bind replaces the listener, so a tap reports the position and model from the most
        // recent bind of this row.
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
        void onClick(int position, SavePrintStyleBean model);
    }
}
