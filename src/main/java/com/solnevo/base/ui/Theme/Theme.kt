/*
 * Wraps composable content in a Material 3 theme whose colors come from one custom light scheme
 * declared here.
 */
package com.solnevo.base.ui.Theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

/**
 * Custom light colors, each main role paired with an on-color for text and icons drawn over it;
 * roles not listed keep the Material 3 light defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = Color(0xFFDF978B),
    onPrimary = Color.White,
    secondary = Color(0xFF008577),
    onSecondary = Color.White,
    tertiary = Color(0xFF00574B),
    onTertiary = Color.White,
    background = Color(0xFFF5F5F5),
    onBackground = Color(0xFF333333),
    surface = Color.White,
    onSurface = Color(0xFF333333),
    surfaceVariant = Color(0xFFEAE9E9),
    onSurfaceVariant = Color(0xFF646464),
    surfaceTint = Color(0xFF646464),
    outline = Color(0xFF646464),
)

private val DarkColorScheme = darkColorScheme()

/**
 * Only the color scheme is passed, so typography and shapes stay at the MaterialTheme defaults.
 */
@Composable
fun PQTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // The light scheme is applied regardless of darkTheme and dynamicColor
    MaterialTheme(
        colorScheme = LightColorScheme,
        content = content
    )
}
