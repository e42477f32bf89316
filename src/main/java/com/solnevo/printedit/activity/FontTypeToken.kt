/*
 * Gives Gson the generic type needed to parse a list of FontTypeBean.
 */
package com.solnevo.printedit.activity

import com.google.gson.reflect.TypeToken
import com.solnevo.print.bean.FontTypeBean

class FontTypeToken : TypeToken<List<FontTypeBean>>()
