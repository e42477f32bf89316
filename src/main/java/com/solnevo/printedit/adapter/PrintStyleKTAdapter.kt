/*
 * Binds each print template item to its row and loads its preview image, which may be a web URL,
 * an existing local file or a bare name resolved against the template image base address. bind
 * hands the photo to loadImage, which normalizes the path and calls loadWithPicasso only once the
 * view has a usable width.
 */
package com.solnevo.printedit.adapter

import android.content.Context
import android.text.TextUtils
import android.widget.ImageView
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.ViewCompat
import com.solnevo.base.base.BaseRecyclerKTAdapter
import com.solnevo.base.picasso.AspectTransformation
import com.solnevo.base.picasso.PicassoUtil
import com.solnevo.base.utils.ConvertUtil
import com.solnevo.print.Util.MyUtil
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R
import com.solnevo.printedit.api.PrintNetWorkApi
import com.solnevo.printedit.databinding.ItemStyleBinding

/**
 * 打印模板列表的适配器
 */
class PrintStyleKTAdapter(
    context: Context,
     list: List<SavePrintStyleBean>? = null,
    val isMain: Boolean = false,
    val isSelect: Boolean = false,
) : BaseRecyclerKTAdapter<SavePrintStyleBean, ItemStyleBinding>(
    context, list?.toMutableList()
) {
    /**
     * Stays null until setOnClickChangeListener is called; until then delete taps do nothing.
     */
    private var onClickChangeListener: OnClickChangeListener? = null

    override fun getLayoutId(): Int {
        return R.layout.item_style
    }

    override fun bind(binding: ItemStyleBinding, item: SavePrintStyleBean, position: Int) {
        binding.model=item
        binding.isMain=isMain
        binding.isSelect=isSelect
        // A null templatePhoto becomes an empty string, which loadImage answers with the no-photo
        // icon.
        loadImage(binding.ivPhoto, item.templatePhoto?:"")
        binding.ivDel.setOnClickListener {
            onClickChangeListener?.onClick(position)
        }
    }

    /**
     * 加载图片 - 统一处理网络和本地图片
     * @param photoUrl 照片URL（网络地址）或文件路径（本地路径）
     */
    fun loadImage(imageView: ImageView, photoUrl: String) {
        if (TextUtils.isEmpty(photoUrl)) {
            imageView.setImageResource(com.solnevo.base.R.drawable.icon_no_photo)
            return
        }
        var imagePath = photoUrl

        if (!MyUtil.isUrl(imagePath)) {
            if (MyUtil.isFileExists(imagePath)) {
                imagePath = "file://$photoUrl"
            } else {
                imagePath = PrintNetWorkApi.SERVER_URL_TEMPLATE_IMAGE + photoUrl
            }

        }
        // 确保控件已布局完成，再获取尺寸
        if (ViewCompat.isLaidOut(imageView) && !imageView.isLayoutRequested) {
            // In this branch layout has finished and no new pass is pending, so the width is
            // current.
            val width = imageView.width
            loadWithPicasso(imageView, imagePath, width)
        } else {
            // 监听下一次绘制，确保可以获取正确的尺寸
            OneShotPreDrawListener.add(imageView) {
                val width = imageView.width
                // A zero width after layout leaves the transformation no target size, so the
                // no-photo icon is shown instead.
                if (width > 0) {
                    loadWithPicasso(imageView, imagePath, width)
                } else {
                    imageView.setImageResource(com.solnevo.base.R.drawable.icon_no_photo)
                }
            }
        }
    }
    /**
     * 使用 Picasso 加载图片
     */
    fun loadWithPicasso(imageView: ImageView, imagePath: String, viewWidth: Int) {
                 // The transformation gets the view width and 300dp in pixels; the no-photo icon
                 // shows while loading and the failure icon on error.
                 PicassoUtil
                .getPicasso()
                .load(imagePath)
                .placeholder(com.solnevo.base.R.drawable.icon_no_photo)
                .error(com.solnevo.base.R.drawable.ic_loading_failed)
                .transform(AspectTransformation(context, viewWidth.toFloat(), ConvertUtil.dip2px(context,300f).toFloat()))
                .noFade()
                .into(imageView)

    }

    fun setOnClickChangeListener(onClickChangeListener: OnClickChangeListener) {
        this.onClickChangeListener = onClickChangeListener
    }

    interface OnClickChangeListener {
        fun onClick(position: Int)
    }
}
