/*
 * Draws one grid cell for the template at an index and attaches its callbacks, each bound to the
 * activity and that template. The handler used for manage clicks depends on the list state.
 */
package com.solnevo.printedit.activity

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.solnevo.print.bean.SavePrintStyleBean
import com.solnevo.printedit.ui.TemplateListItem
import com.solnevo.printedit.ui.TemplateState

/**
 * 模板项内容 Composable
 * 处理模板项的渲染逻辑
 */
class TemplateListItemContent(
    private val items: List<Any?>,
    private val modelState: TemplateState,
    private val activity: SearchTemplateActivity
) {
    /**
     * Must run inside a composition because it calls remember.
     */
    @Composable
    fun invoke(scope: LazyStaggeredGridItemScope, index: Int) {
        // Every entry must be a SavePrintStyleBean; any other value, or null, makes this cast
        // throw.
        val template = items[index] as SavePrintStyleBean
        // Each handler is remembered with activity and template as keys, so it is rebuilt only
        // when one of them changes. Manage clicks get a TemplatePrintHandler in DEFAULT state and
        // a TemplateCheckHandler otherwise.
        TemplateListItem(
            modifier = Modifier.fillMaxWidth(),
            modelState = modelState,
            template = template,
            onSetTemplateQuantity = remember(activity, template) { TemplateQuantityChangeHandler(activity, template) },
            onManageClick = if (modelState == TemplateState.DEFAULT) remember(activity, template) { TemplatePrintHandler(activity, template) }
                else remember(activity, template) { TemplateCheckHandler(activity, template) },
            onSelectClick = remember(activity, template) { TemplateEditHandler(activity, template) },
            onDetailClick = remember(activity, template) { TemplateMoreHandler(activity, template) }
        )
    }
}
