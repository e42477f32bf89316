/*
 * Supplies CreationExtras for creating a view model as a zero-argument function object.
 */
package com.solnevo.printedit.activity

import androidx.activity.ComponentActivity
import androidx.lifecycle.viewmodel.CreationExtras

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class ViewModelExtrasProducer(
  private val extrasProducer: Function0<CreationExtras?>?,
  private val activity: ComponentActivity
) : Lambda<CreationExtras>(0), Function0<CreationExtras> {

  /**
   * Uses the activity's defaults when the producer is null or returns null.
   */
  override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: activity.defaultViewModelCreationExtras
}
