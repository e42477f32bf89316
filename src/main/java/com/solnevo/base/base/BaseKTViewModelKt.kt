/*
 * Reassigning the current value makes MutableLiveData dispatch it to observers again.
 */
package com.solnevo.base.base

import androidx.lifecycle.MutableLiveData

// Kotlin 扩展方法
fun <T> MutableLiveData<T>.notifyObserver() {
    value = value
}
