/*
 * Lists saved print templates, binding each SavePrintStyleBean to the item_style layout together
 * with two flags, isMain and isSelect, that every row shares. For rows that have a template photo,
 * loading waits until the image view has been laid out. The photo source is then resolved to a web
 * URL, a local file or a server template image, and Picasso loads it scaled to the view width.
 * Tapping a row's title toggles its check state, and tapping its delete icon reports the row's
 * position. Both taps reach the screen through listener interfaces the caller sets.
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
import com.solnevo.common.utils.LogUtils;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.print.bean.SavePrintStyleBean;
import com.solnevo.printedit.R;
import com.solnevo.printedit.api.PrintNetWorkApi;
import com.solnevo.printedit.databinding.ItemStyleBinding;

import java.util.List;

public class PrintStyleAdapter extends BaseRecyclerAdapter<ItemStyleBinding, SavePrintStyleBean> {

    /**
     * Shared by all rows rather than stored per item. setSelect and setMain refresh nothing, so
     * the caller must notify the adapter before rows already on screen change.
     */
    private boolean isSelect = false;
    private boolean isMain = false;

    public void setOnCheckItemListener(OnCheckItemListener onCheckItemListener) {
        this.onCheckItemListener = onCheckItemListener;
    }

    public void setOnClickSelectListener(OnClickSelectListener onClickSelectListener) {
        this.onClickSelectListener = onClickSelectListener;
    }

    public void setOnClickChangeListener(OnClickChangeListener onClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener;
    }

    private OnCheckItemListener onCheckItemListener;
    private OnClickSelectListener onClickSelectListener;
    private OnClickChangeListener onClickChangeListener;

    public interface OnCheckItemListener {
        void onClick(int position);
    }

    public interface OnClickSelectListener {
        void onClick(int position);
    }

    public interface OnClickChangeListener {
        void onClick(int position);
    }

    public PrintStyleAdapter(Context mContext, List<SavePrintStyleBean> mRes) {
        super(mContext, mRes);
    }


    @Override
    public ItemStyleBinding bindingInflate(ViewGroup parent) {
        ItemStyleBinding itemStyleBinding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.item_style, parent, false);
        return itemStyleBinding;
    }

    @Override
    public void bindingModel(ItemStyleBinding vbind, int position, SavePrintStyleBean item) {
        // The model is set before the deferred image task runs, so that task can tell whether this
        // view has since been rebound to another item.
        vbind.setModel(item);
        vbind.setIsMain(isMain);
        vbind.setIsSelect(isSelect);
        String templatePhotoUrl = item.getTemplatePhoto();
        if (!TextUtils.isEmpty(templatePhotoUrl)) {
            // Posting waits for the image view's layout, so getWidth returns a real width for the
            // transformation instead of 0.
            vbind.ivPhoto.post(new Runnable() {
                @Override
                public void run() {
                    // Rows are recycled: if this view was bound to a different bean before the
                    // task ran, loading this photo would show the wrong image, so the task stops.
                    if (vbind.getModel() != item) {
                        return;
                    }
                    String photoPath;
                    if (MyUtil.isUrl(templatePhotoUrl)) {
                        photoPath = templatePhotoUrl;
                    } else if (MyUtil.isFileExists(templatePhotoUrl)) {
                        photoPath = "file://" + templatePhotoUrl;
                    } else {
                        photoPath = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + templatePhotoUrl;
                    }
                    LogUtils.i("photoPath" + photoPath);
                    // The transformation is given the view's measured width and 300 dp converted
                    // to pixels; noFade skips Picasso's fade-in when rows scroll and rebind.
                    PicassoUtil.getPicasso().load(photoPath)
                            .placeholder(com.solnevo.base.R.drawable.icon_no_photo)
                            .error(com.solnevo.base.R.drawable.ic_loading_failed)
                            .transform
                                    (new AspectTransformation(getmContext(), vbind.ivPhoto.getWidth(), ConvertUtil.dip2px(getmContext(), 300.f)))
                            .noFade()
                            .into(vbind.ivPhoto);
                }
            });
        } else {
            // Cancelling any pending load stops a request started while this recycled view held
            // another template from later replacing the placeholder.
            PicassoUtil.getPicasso().cancelRequest(vbind.ivPhoto);
            vbind.ivPhoto.setImageResource(com.solnevo.base.R.drawable.icon_no_photo);
        }
        vbind.rlTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle changes the bean inside the list itself, and setting the model again
                // refreshes the bound views before the listener is told.
                item.setCheck(!item.isCheck());
                vbind.setModel(item);
                if (onCheckItemListener != null) {
                    // The position passed is the one captured when this row was bound.
                    onCheckItemListener.onClick(position);
                }
            }
        });
        vbind.ivDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickChangeListener != null) {
                    // The delete icon only reports the position; removing the item is left to the
                    // listener.
                    onClickChangeListener.onClick(position);
                }
            }
        });

    }


    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public boolean isMain() {
        return isMain;
    }

    public void setMain(boolean main) {
        isMain = main;
    }
}
