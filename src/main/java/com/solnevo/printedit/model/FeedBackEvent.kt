/*
 * Sealed set of feedback events; its one case carries an integer photo source.
 */
package com.solnevo.printedit.model

import com.solnevo.base.base.BaseEvent

sealed class FeedBackEvent : BaseEvent() {

    data class SelectPhotoSource(val source: Int) : FeedBackEvent()

}
