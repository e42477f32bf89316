/*
 * Merges the captured view bitmap with the bean's background, builds a print style from the bean,
 * and stores both with the background and entry count as one print log record.
 */
package com.solnevo.printedit.activity

import android.graphics.Bitmap
import android.util.Log

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.db.TemplateRepository

/**
 * 保存打印日志记录；出现异常时只写入日志。
 */
internal suspend fun PrintViewSetActivity.saveLogEntry(
  vbitmap: Bitmap?,
  data: SavePrintStyleBean,
  numberOfEntries: Int
) {
  try {
    // A null capture skips the save silently, without even a log line.
    if (vbitmap != null) {
      val finalBitmap = createFinalBitmap(vbitmap, data.bgBitmap)
      val printStyle = createPrintStyle(data)
      TemplateRepository.savePrintLog(
        this,
        printStyle,
        finalBitmap,
        data.bgBitmap,
        numberOfEntries
      )
    }
  } catch (e: Exception) {
    Log.e("PrintViewSetActivity", "Failed to save log entry", e)
  }
}
