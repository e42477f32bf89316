/*
 * Event asking the UI to show a date picker for the begin or end date.
 */
package com.alsafen.print.model

import com.solnevo.base.base.UiEvent

data class ShowDatePickerEvent(val isBeginDate: Boolean) : UiEvent()
