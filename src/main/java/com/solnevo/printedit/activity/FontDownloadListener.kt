/*
 * Follows one font download in a sequential chain and advances the chain when it ends. It turns
 * raw percentages into an overall loading-bar value in the activity's view model. On success, a
 * bad file or a failure, it detaches itself from the shared download utility. Unless the activity
 * has flagged cancellation, it then asks the activity for the font at index + 1.
 */
package com.solnevo.printedit.activity

import android.os.Handler
import android.os.Looper
import com.solnevo.base.utils.DownloadTask
import com.solnevo.base.utils.DownloadUtil
import com.solnevo.base.utils.SDCardUtil
import com.solnevo.base.utils.ToastUtils
import com.solnevo.print.bean.FontBean
import com.solnevo.printedit.R
import java.io.File

class FontDownloadListener(
    private val url: String,
    private val baseProgress: Int,
    private val totalCount: Int,
    private val activity: TicketPrintEditCompareActivity,
    private val font: FontBean,
    private val index: Int,
    private val fontPath: String,
    private val completeProgress: Int,
    private val fonts: List<FontBean>
) : DownloadUtil.OnDownloadTaskListener {

    /**
     * The shared downloader can report other tasks, so only progress for this listener's URL is
     * shown.
     */
    override fun onDownloading(progress: Int, loadTask: DownloadTask) {
        if (loadTask.url == url) {
            // Integer division scales this file's percentage into its share of the bar, e.g.
            // baseProgress 20, totalCount 4, progress 50 gives 20 + 12 = 32.
            val allProgress = baseProgress + (progress / totalCount)
            activity.viewModel.setLoadingMessage(
                messageStr = "${font.fontName} (${index + 1}/$totalCount) $progress%",
                progress = allProgress
            )
        }
    }

    override fun onSuccess(file: File, loadTask: DownloadTask) {
        if (SDCardUtil.isFontFileValid(fontPath, activity)) {
            // Clearing the global listener before starting the next download keeps late callbacks
            // from reaching this finished listener.
            DownloadUtil.get().setOnDownloadTaskListener(null)
            activity.viewModel.setLoadingMessage(
                messageStr = "${font.fontName} (${index + 1}/$totalCount) (${activity.getString(R.string.confirm)})",
                progress = completeProgress
            )
            // Waits 300 ms on the main thread so the confirmation message stays visible before the
            // next font replaces it.
            Handler(Looper.getMainLooper()).postDelayed({
                if (!activity.fontDownloadCancelled) {
                    activity.downloadFontByIndex(fonts, index + 1, totalCount)
                }
            }, 300)
        } else {
            // An invalid file is not retried, and the chain moves on to the next font.
            DownloadUtil.get().setOnDownloadTaskListener(null)
            ToastUtils.shortToast("下载完成，但是文件无效: ${font.fontName}")
            if (!activity.fontDownloadCancelled) {
                activity.downloadFontByIndex(fonts, index + 1, totalCount)
            }
        }
    }

    /**
     * A failed download also skips to the next font rather than stopping the chain.
     */
    override fun onFailed(e: Throwable, loadTask: DownloadTask) {
        DownloadUtil.get().setOnDownloadTaskListener(null)
        ToastUtils.shortToast("下载失败: ${font.fontName}")
        if (!activity.fontDownloadCancelled) {
            activity.downloadFontByIndex(fonts, index + 1, totalCount)
        }
    }
}
