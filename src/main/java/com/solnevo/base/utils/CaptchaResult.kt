/*
 * Pairs a captcha image with its code string as one value.
 */
package com.solnevo.base.utils

import android.graphics.Bitmap

data class CaptchaResult(val bitmap: Bitmap, val code: String)
