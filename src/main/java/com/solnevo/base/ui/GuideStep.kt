/*
 * One guide step: string-resource text and confirm label, its number among totalSteps, and
 * alignment.
 */
package com.solnevo.base.ui

import androidx.annotation.StringRes

data class GuideStep(
    val id: String,
    @StringRes val text: Int,
    val totalSteps: Int,
    val currentStep: Int,
    @StringRes val confirm: Int,
    val alignment: GuideAlignment = GuideAlignment.END_CENTER
)
