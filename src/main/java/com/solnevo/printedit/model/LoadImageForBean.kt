package com.solnevo.printedit.model

import com.solnevo.printedit.util.loadImageWithPathProcessing
import com.solnevo.sdk.Bean.ViewParmasBean

suspend fun loadImageForBean(bean: ViewParmasBean) {
    // Only view types that carry an image path in their content text
    if (bean.viewType == 115 || bean.viewType == 121 || bean.viewType == 114) {
        // Null or empty content text leaves originalPhoto unchanged.
        if (bean.contentText?.isNotEmpty() == true) {
            bean.originalPhoto = loadImageWithPathProcessing(bean.contentText!!)
        }
    }
}
