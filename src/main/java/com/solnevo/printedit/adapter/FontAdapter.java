/*
 * Binds FontBean items into item_font rows of a RecyclerView, showing a preview image, a progress
 * control and a state text for each font. The constructor's type selects how downloaded fonts are
 * shown: type 1 marks them available and lets the whole row be clicked, while any other type shows
 * them in red with the del text. Clicks are passed to listeners set by the owner. A font that is
 * not yet on disk goes to the download listener, and one that exists goes to the click listener
 * with a name derived from its download URL.
 */
package com.solnevo.printedit.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.solnevo.base.adapter.BaseRecyclerAdapter;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.base.utils.ToastUtils;
import com.solnevo.print.Util.MyUtil;
import com.solnevo.printedit.R;
import com.solnevo.print.bean.FontBean;
import com.solnevo.printedit.databinding.ItemFontBinding;

import java.util.List;

public class FontAdapter extends BaseRecyclerAdapter<ItemFontBinding, FontBean> {

    private OnItemMyClickListener onItemMyClickListener;
    private OnItemDownloadFontListener onItemDownloadFontListener;
    private OnItemImageListener onItemImageListener;

    public  interface OnItemMyClickListener {
        //字体点击接口
        void onItemClick(int position, String printName, String filePath);
    }

    public interface OnItemImageListener {
        //下载图片接口
        void onItemClick(String imgUrl);
    }


    public interface OnItemDownloadFontListener {
        //下载字体接口
        void onItemClick(int position, FontBean model);
    }

    /**
     * Set once at construction and compared with 1 when styling and wiring the rows of downloaded
     * fonts.
     */
    private int type;

    public FontAdapter(Context context, List<FontBean> dataList, int type) {
        super(context, dataList);
        this.type=type;
    }

    @Override
    public ItemFontBinding bindingInflate(@NonNull ViewGroup viewGroup) {
        return DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.item_font, viewGroup, false);
    }

    @Override
    public void bindingModel(ItemFontBinding vbind, int position, FontBean model) {
        // Model type 1 rows get only the bound model and type; the image, progress and click
        // handling below are skipped for them.
        vbind.setModel(model);
        vbind.setType(model.getType());
        if (model.getType()==1){
            return;
        }
        if (!TextUtils.isEmpty(model.getDownUrl())) {
            // Derives the preview image URL by swapping the download URL's extension for .png, so
            // .../abc.ttf becomes .../abc.png.
            String imgs=model.getDownUrl().substring(0,model.getDownUrl().lastIndexOf("."))+".png";
            // The load is posted to the view's message queue, so it runs after the current binding
            // pass.
            vbind.llImage.post(new Runnable() {
                @Override
                public void run() {
                    PicassoUtil.getPicasso().load(imgs).placeholder(com.solnevo.base.R.drawable.ic_loading_failed)
                            .error(com.solnevo.base.R.drawable.ic_loading_failed)
                            .into(vbind.llImage);
                }
            });

        }

        if (!TextUtils.isEmpty(model.getFontName())) {
            if (model.isExist()) {
                //判断是在线字体库 还是已选字体库
                if (type==1){
                    vbind.cvProgress.setCompleteText(getmContext().getString(com.moos.library.R.string.available));
                    vbind.cvProgress.setProgressTextColor(getmContext().getResources().getColor(R.color.color3));
                    vbind.cvProgress.setStartColor(getmContext().getResources().getColor(R.color.color3));
                    vbind.cvProgress.setEndColor(getmContext().getResources().getColor(R.color.color3));
                }else{
                    vbind.cvProgress.setCompleteText(getmContext().getString(com.solnevo.print.R.string.del));
                    vbind.cvProgress.setProgressTextColor(Color.RED);
                    vbind.cvProgress.setStartColor(Color.RED);
                    vbind.cvProgress.setEndColor(Color.RED);
                }
                // Existing fonts always show a full bar, whatever their stored progress.
                vbind.cvProgress.setProgress(100);
            } else {
                vbind.cvProgress.setProgressTextColor(getmContext().getResources().getColor(R.color.color3));
                vbind.cvProgress.setStartColor(getmContext().getResources().getColor(R.color.color3));
                vbind.cvProgress.setEndColor(getmContext().getResources().getColor(R.color.color3));
                // Missing fonts show the model's current progress, so a rebind after a progress
                // update moves the bar.
                vbind.cvProgress.setProgress(model.getProgress());
            }
        }

        // Row clicks fire only for existing fonts in a type 1 adapter, and only while progress is
        // 0 or 100. Otherwise the listener is cleared so a recycled row does not keep the handler
        // of the item it showed before.
        if (type==1&&model.isExist()){
            vbind.llFont.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (model.getProgress() == 0 || model.getProgress() == 100) {
                        if (onItemMyClickListener != null) {
                            String name= MyUtil.getNameFromUrl(model.getDownUrl());
                            onItemMyClickListener.onItemClick(position,name,model.getFontName());
                        }
                    }

                }

            });

        }else {
            //去除事件
            vbind.llFont.setOnClickListener(null);
        }

        //进度条事件
        vbind.cvProgress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener receives the name taken from the download URL, and the model's font
                // name in its filePath argument.
                String name= MyUtil.getNameFromUrl(model.getDownUrl());
                //本地不存在 点击为下载
                if (!model.isExist()) {
                    if (TextUtils.isEmpty(model.getDownUrl())){
                        ToastUtils.shortToast(getmContext().getString(R.string.download_address_error));
                        return;
                    }
                     // A download is requested only at progress 0 or -1; any other value, such as
                     // 50, makes the tap do nothing.
                     if (model.getProgress() == 0 || model.getProgress() == -1) {
                        if (onItemDownloadFontListener != null) {
                            onItemDownloadFontListener.onItemClick(position,model);
                        }
                    }
                } else {
                    //本地已存在
                    if (model.getProgress() == 0|| model.getProgress() == 100) {
                        // For an existing font, the same 0-or-100 progress rule as the row click
                        // applies before the click listener is told.
                        if (onItemMyClickListener != null) {
                            onItemMyClickListener.onItemClick(position,name,model.getFontName());
                        }
                    }
                }



            }

        });


    }

    public void setOnItemImageListener(OnItemImageListener onItemImageListener) {
        this.onItemImageListener = onItemImageListener;
    }

    public void setOnItemMyClickListener(OnItemMyClickListener onItemMyClickListener) {
        this.onItemMyClickListener = onItemMyClickListener;
    }

    public void setOnItemDownloadFontListener(OnItemDownloadFontListener onItemDownloadFontListener) {
        this.onItemDownloadFontListener = onItemDownloadFontListener;
    }

}
