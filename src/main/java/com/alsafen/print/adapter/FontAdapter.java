/*
 * Lists downloadable fonts as rows with a preview image, a name and a circular progress view; a
 * tap downloads the font, reports an installed font to a listener, or deletes it, depending on
 * type. A font counts as installed when the font directory holds a file named after its download
 * URL, checked both at bind time and again at tap time. The set of URLs being downloaded is shared
 * by every row, and each progress view is tagged with the bean it shows, so asynchronous download
 * callbacks can tell whether a recycled row still belongs to their font.
 */
package com.alsafen.print.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alsafen.print.R;
import com.solnevo.print.bean.FontBean;
import com.solnevo.base.picasso.PicassoUtil;
import com.solnevo.printedit.util.DownloadUtil;
import com.solnevo.common.utils.LogUtils;
import com.alsafen.print.utils.SDCardConstants;
import com.solnevo.base.utils.ToastUtils;
import com.moos.library.CircleProgressView;
import com.solnevo.print.Util.MyUtil;

import java.io.File;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

//字体适配器
public class FontAdapter extends RecyclerView.Adapter<FontAdapter.ViewHolder> {
    private List<FontBean> datas; //数据
    private LayoutInflater inflater; //视图容器
    private Context context;
    private int type; //1:选择字体 其他:删除字体
    private onClickItemListener onClickItemListener;
    /**
     * Keyed by download URL rather than by position or holder, so a row rebound while its font is
     * still downloading stays disabled; beans sharing one URL share this state.
     */
    private final Set<String> downloading = new HashSet<>(); //正在下载的地址

    public void setOnClickItemListener(FontAdapter.onClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public interface onClickItemListener {
        void onClick(String fileName, String fontName);
    }

    public FontAdapter(Context context, List<FontBean> datas, int type) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.datas = datas;
        this.type = type;
    }

    @Override
    public FontAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FontAdapter.ViewHolder(inflater.inflate(R.layout.item_font, parent, false));
    }

    @Override
    public void onBindViewHolder(FontAdapter.ViewHolder holder, int position) {
        FontBean font = datas.get(position);
        // downloadFont's callbacks compare this tag by identity to detect that the holder has been
        // recycled for another font.
        holder.cvProgress.setTag(font);
        holder.llFont.setEnabled(!downloading.contains(font.getDownUrl()));
        // Only the last row hides its divider; every other row must set it visible again because
        // holders are reused.
        if (position == datas.size() - 1) {
            holder.vLine.setVisibility(View.GONE);
        } else {
            holder.vLine.setVisibility(View.VISIBLE);
        }

        // The preview is expected beside the font file with a .png extension, e.g. a URL ending in
        // fonts/kai.ttf loads fonts/kai.png; a URL with no dot makes substring throw.
        String s = font.getDownUrl().substring(0, font.getDownUrl().lastIndexOf(".")) + ".png";
        PicassoUtil.getPicasso().load(s)
                .placeholder(R.mipmap.icon_no_image)
                .error(R.mipmap.icon_no_image).noFade()
                .into(holder.llImage);

        // With an empty name the label and progress view are left as this holder last showed them.
        if (!TextUtils.isEmpty(font.getFontName())) {
            holder.tvText.setText(font.getFontName());

            String filename = MyUtil.getNameFromUrl(font.getDownUrl());
            LogUtils.i("filename=" + filename);
            // An existing file shows the ring complete at 100, labelled available in the normal
            // color when selecting (type 1) or del in red otherwise; a missing file shows 0 so a
            // tap starts a download.
            if (SDCardConstants.isFileExists("/pqprint/font/" + filename, context)) {
                if (type == 1) {
                    holder.cvProgress.setCompleteText(context.getString(R.string.available));
                    holder.cvProgress.setProgressTextColor(context.getResources().getColor(R.color.color3));
                    holder.cvProgress.setStartColor(context.getResources().getColor(R.color.color3));
                    holder.cvProgress.setEndColor(context.getResources().getColor(R.color.color3));
                } else {
                    holder.cvProgress.setCompleteText(context.getString(R.string.del));
                    holder.cvProgress.setProgressTextColor(context.getResources().getColor(R.color.red));
                    holder.cvProgress.setStartColor(context.getResources().getColor(R.color.red));
                    holder.cvProgress.setEndColor(context.getResources().getColor(R.color.red));
                }
                holder.cvProgress.setProgress(100);
            } else {
                holder.cvProgress.setProgress(0);
            }
        }

        holder.llFont.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Existence is checked again here because the file may have been downloaded or
                // deleted since this row was bound.
                String filename = MyUtil.getNameFromUrl(font.getDownUrl());
                if (!SDCardConstants.isFileExists("/pqprint/font/" + filename, context)) {
                    //下载字体
                    downloadFont(v, font, holder.cvProgress);
                } else {
                    if (type == 1) {
                        if (onClickItemListener != null) {
                            onClickItemListener.onClick(filename, font.getFontName());
                        }
                    } else {
                        // After deleting, the ring returns to 0 and the normal color, so the next
                        // tap on this row downloads the font again.
                        new File(SDCardConstants.isExistDir("/pqprint/font/", context), filename).delete();
                        holder.cvProgress.setProgress(0);
                        holder.cvProgress.setProgressTextColor(context.getResources().getColor(R.color.color3));
                        holder.cvProgress.setStartColor(context.getResources().getColor(R.color.color3));
                        holder.cvProgress.setEndColor(context.getResources().getColor(R.color.color3));
                    }
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Positions inside the list get one view-type code and any other position another;
        // onCreateViewHolder ignores the code and inflates the same layout either way.
        if (position >= datas.size()) {
            return 0xCB;
        } else {
            return 0xCA;
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        LinearLayout llFont;
        TextView tvText;
        CircleProgressView cvProgress;
        ImageView llImage;
        View vLine;

        public ViewHolder(View itemView) {
            super(itemView);
            llFont = itemView.findViewById(R.id.ll_font);
            tvText = itemView.findViewById(R.id.tv_text);
            llImage = itemView.findViewById(R.id.ll_image);
            cvProgress = itemView.findViewById(R.id.cv_progress);
            vLine = itemView.findViewById(R.id.v_line);
        }
    }

    private void downloadFont(View v, FontBean font, CircleProgressView cvProgress) {
        // An empty URL only shows an error toast: nothing enters the download set and the row
        // stays enabled.
        if (TextUtils.isEmpty(font.getDownUrl())) {
            ToastUtils.shortToast(context.getString(R.string.download_address_error));
            return;
        }
        // The URL is recorded and the tapped row disabled before the request starts, so repeated
        // taps or a rebind during the download cannot start a second one.
        downloading.add(font.getDownUrl());
        v.setEnabled(false);
        ToastUtils.shortToast(context.getString(R.string.font_download));
        // The callbacks hold this holder's progress view, so they only touch it while the row
        // still shows this font.
        DownloadUtil.get().download(font.getDownUrl(), context, "/pqprint/font/", new DownloadUtil.OnDownloadListener() {
            @Override
            public void onDownloadSuccess(File file) {
                // The URL is released whatever the holder now shows, so a later bind re-enables
                // that font's row; if the holder shows another font, only the toast is given.
                downloading.remove(font.getDownUrl());
                if (cvProgress.getTag() != font) {
                    ToastUtils.shortToast(context.getString(R.string.download_completed));
                    return;
                }
                v.setEnabled(true);
                if (type == 1) {
                    cvProgress.setCompleteText(context.getString(R.string.available));
                    cvProgress.setProgressTextColor(context.getResources().getColor(R.color.color3));
                    cvProgress.setStartColor(context.getResources().getColor(R.color.color3));
                    cvProgress.setEndColor(context.getResources().getColor(R.color.color3));
                } else {
                    cvProgress.setCompleteText(context.getString(R.string.del));
                    cvProgress.setProgressTextColor(context.getResources().getColor(R.color.red));
                    cvProgress.setStartColor(context.getResources().getColor(R.color.red));
                    cvProgress.setEndColor(context.getResources().getColor(R.color.red));
                }
                cvProgress.setProgress(100);
                ToastUtils.shortToast(context.getString(R.string.download_completed));
            }

            @Override
            public void onDownloading(Integer progress) {
                // Progress goes to the ring only while its tag still matches, so a recycled row is
                // not driven by another font's download.
                if (cvProgress.getTag() == font) {
                    cvProgress.setProgress(progress);
                }
            }

            @Override
            public void onDownloadFailed(Throwable e) {
                // The file of that name is removed so a partial download is not later taken as an
                // installed font by the existence checks.
                new File(SDCardConstants.isExistDir("/pqprint/font/", context), MyUtil.getNameFromUrl(font.getDownUrl()))
                        .delete();
                downloading.remove(font.getDownUrl());
                // Only a row still showing this font is re-enabled and reset to 0; the failure
                // toast is shown either way.
                if (cvProgress.getTag() == font) {
                    v.setEnabled(true);
                    cvProgress.setProgress(0);
                }
                ToastUtils.shortToast(context.getString(R.string.download_failed));
            }
        });
    }
}
