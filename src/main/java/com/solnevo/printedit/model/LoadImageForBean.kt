package com.solnevo.printedit.model

import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Base.PrintConstants
import com.solnevo.sdk.Bean.ViewParmasBean

suspend fun loadImageForBean(bean: ViewParmasBean) {
    // Only view types that carry an image path in their content text
    if (bean.viewType == PrintConstants.LOGOTYPE || bean.viewType == PrintConstants.YUNIMAGETYPE || bean.viewType == PrintConstants.IMAGETYPE) {
        // Null or empty content text leaves originalPhoto unchanged.
        if (bean.contentText?.isNotEmpty() == true) {
            bean.originalPhoto = loadImageWithPathProcessing(bean.contentText!!)
        }
    }
}
