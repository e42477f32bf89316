/*
 * A Switch with custom thumb and track drawables that ignores touches when it is not clickable.
 */
package com.solnevo.base.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.Switch
import com.solnevo.base.R

class BaseSwitchView : Switch {
    constructor(context: Context) : super(context)
    constructor(context: Context, attr: AttributeSet?) : super(context, attr)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr)

    /**
     * The init block runs after whichever constructor's super call, so all three constructors
     * apply the drawables.
     */
    init {
        setThumbResource(R.drawable.switch_thumb)
        setTrackResource(R.drawable.switch_track)
    }

    /**
     * When the view is not clickable it returns false without calling super, so the touch is not
     * consumed and the switch does not toggle.
     */
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // 不可点击时不处理触摸事件
        return isClickable && super.onTouchEvent(ev)
    }
}
