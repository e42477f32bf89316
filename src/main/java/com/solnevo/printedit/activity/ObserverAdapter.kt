/*
 * Lets a single-argument lambda act as a lifecycle Observer whose identity is the wrapped
 * function.
 */
package com.solnevo.printedit.activity

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

/**
 * 将单参数 lambda 包装为 Observer，并通过 FunctionAdapter 按所包装的函数判断相等。
 */
internal class ObserverAdapter<T>(
  private val function: (T) -> Unit
) : Observer<T>, FunctionAdapter {
  override fun onChanged(t: T) {
    function(t)
  }

  override fun equals(other: Any?): Boolean {
    if (other is Observer<*> && other is FunctionAdapter) {
      // Two adapters around the same lambda instance compare equal even though the adapter objects
      // differ.
      return this.getFunctionDelegate() == other.getFunctionDelegate()
    }
    return false
  }

  /**
   * Hashes the wrapped function, so equal adapters always get equal hash codes.
   */
  override fun hashCode(): Int = getFunctionDelegate().hashCode()

  override fun getFunctionDelegate(): Function<*> = function
}
