/*
 * Wraps a list of FieldBean entries as the data a registered loader returns.
 */
package com.solnevo.printedit.util

import com.solnevo.print.bean.FieldBean

data class FieldIdProviderData(val fieldIds: ArrayList<FieldBean>)
