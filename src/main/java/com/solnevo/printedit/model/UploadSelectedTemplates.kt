/*
 * Uploads the chosen print templates one at a time, asking before overwriting any that already
 * exist remotely, then shows one result dialog and clears the selection. A declined template is
 * skipped and counts as neither success nor failure.
 */
package com.solnevo.printedit.model

import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.R

/**
 * 批量上传选中的模板列表
 *
 * 内部处理云端匹配、冲突检查、逐个上传、结果反馈
 *
 * @receiver SearchTemplateViewModel 当前 ViewModel 实例
 * @param templates 需要上传的模板列表
 */
suspend fun SearchTemplateViewModel.uploadSelectedTemplates(templates: List<SavePrintStyleBean>) {
    // Holds template names, which are later joined with commas into the error dialog's single
    // argument.
    val failedTemplates = mutableListOf<String>()

    // 逐个处理选中的模板
    for (template in templates) {
        // 检查云端是否存在同名模板
        val remoteId = checkRemoteTemplateId(template.templateName)
        // The looked-up id is written into the caller's bean before any prompt, so it stays set
        // even if the user declines.
        template.templateId = remoteId

        // 检查用户冲突选择
        val shouldProceed = if (remoteId > 0) {
            // 云端已存在同名模版，询问用户是否覆盖
            awaitUserConflictResolution(template.templateName)
        } else {
            // 云端没有同名模版，直接处理
            true
        }

        // 执行上传操作
        if (shouldProceed) {
            val success = performTemplateUpload(template)
            if (!success) {
                failedTemplates.add(template.templateName)
            }
        }
    }

    // 显示上传结果
    if (failedTemplates.isNotEmpty()) {
        // 如果有失败的模版，显示错误提示
        showTipDialog(
            titleStringId = R.string.tips,
            contentStringId = R.string.local_template_updata_error,
            arrayString = listOf(failedTemplates.joinToString(",")),
            confirmStringId = com.solnevo.base.R.string.str_confirm
        )
    } else {
        // 显示成功提示
        showTipDialog(
            titleStringId = R.string.tips,
            contentStringId = R.string.saved_successfully,
            confirmStringId = com.solnevo.base.R.string.str_confirm
        )
    }

    // Runs after either dialog, whatever the outcome.
    clearCheck()
}
