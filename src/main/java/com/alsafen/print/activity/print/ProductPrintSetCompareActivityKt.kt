/*
 * Holds reusable Compose content lambdas, icons and text labels, for the product print screen.
 * Each one resolves its drawable, string and colour from this module's resources or the print-edit
 * module's resources when it is composed. Because they are values rather than functions, they can
 * be passed straight into parameters typed @Composable () -> Unit. The two with a RowScope
 * receiver fit Row-scoped content slots.
 */
package com.alsafen.print.activity.print

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.alsafen.print.R
import com.solnevo.printedit.R as PrintEditR

/**
 * This icon and the next three share a fixed 22.dp size and a null contentDescription, so
 * accessibility services treat them as decorative.
 */
internal val templateIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.mipmap.icon_product_print_template_zq),
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
}

internal val quantityIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.mipmap.icon_product_print_quantity_zq),
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
}

internal val scanIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.mipmap.icon_product_print_scan_zq),
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
}

internal val addIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.mipmap.icon_product_print_add_zq),
        contentDescription = null,
        modifier = Modifier.size(22.dp)
    )
}

/**
 * Applies no modifier, so its size and placement come from the Row slot it is passed into.
 */
internal val cancelLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(PrintEditR.string.cancel),
        color = colorResource(PrintEditR.color.text1),
        fontSize = 14.sp
    )
}

/**
 * The 15.dp horizontal and 16.dp vertical padding belongs to the text itself, so it takes up that
 * space wherever it is placed.
 */
internal val selectProductFirstText: @Composable () -> Unit = {
    Text(
        text = stringResource(R.string.please_select_product_first),
        modifier = Modifier.padding(horizontal = 15.dp, vertical = 16.dp),
        color = colorResource(PrintEditR.color.text2),
        fontSize = 13.sp
    )
}

/**
 * Unlike the other icons, this one carries a content description and has no size modifier. It
 * therefore renders at the drawable's own size, plus 11.dp of padding on every side.
 */
internal val clearProductsIcon: @Composable () -> Unit = {
    Image(
        painterResource(R.mipmap.icon_product_print_clear_zq),
        stringResource(R.string.clear_print_products_confirm),
        modifier = Modifier.padding(11.dp)
    )
}

/**
 * No colour is given, so the text takes the surrounding LocalContentColor. This differs from
 * cancelLabel, which fixes its colour to text1.
 */
internal val printButtonLabel: @Composable RowScope.() -> Unit = {
    Text(
        text = stringResource(PrintEditR.string.print),
        fontSize = 19.sp,
        fontWeight = FontWeight.Medium
    )
}
