/*
 * Builds the app-wide Material 3 theme from two fixed color schemes made from the palette and one
 * composable that picks a scheme and wraps content in MaterialTheme with the shared Typography.
 * Dynamic wallpaper-based colors are used only when a caller asks for them and the device runs API
 * 31 or later. In every other case the darkTheme flag chooses between the fixed dark and light
 * schemes.
 */
package com.example.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext

/**
 * Roles left out here, such as secondaryContainer and outline, keep darkColorScheme's defaults,
 * while the light scheme sets them explicitly.
 */
private val DarkColorScheme = darkColorScheme(
    primary = ItalianNavyNight,
    onPrimary = TextPrimary,
    primaryContainer = ItalianNavyDark,
    onPrimaryContainer = Color(0xFFDBEAFE),

    secondary = ItalianTerracottaNight,
    onSecondary = Color(0xFF451A03),

    tertiary = ItalianOliveNight,
    onTertiary = Color(0xFF064E3B),

    background = DarkBackground,
    onBackground = Color(0xFFF1F5F9),
    surface = DarkSurfaceCard,
    onSurface = Color(0xFFF1F5F9)
)

private val LightColorScheme = lightColorScheme(
    primary = ItalianNavy,
    onPrimary = Color.White,
    primaryContainer = Color(0xFFDBEAFE),
    onPrimaryContainer = ItalianNavy,

    secondary = ItalianTerracotta,
    onSecondary = Color.White,
    secondaryContainer = Color(0xFFFEF3C7),
    onSecondaryContainer = ItalianTerracottaDark,

    tertiary = ItalianOlive,
    onTertiary = Color.White,
    tertiaryContainer = Color(0xFFD1FAE5),
    onTertiaryContainer = ItalianOlive,

    background = SoftCreamBackground,
    onBackground = TextPrimary,
    surface = SurfaceCard,
    onSurface = TextPrimary,

    outline = SurfaceCardBorder
)

/**
 * dynamicColor defaults to false, so callers get the fixed palette unless they opt in, and
 * darkTheme follows the system setting unless it is overridden.
 */
@Composable
fun MyApplicationTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = false,
    content: @Composable () -> Unit
) {
    // Branch order matters because the dynamic check runs first. For example, dynamicColor true on
    // API 30 falls through, so a dark device gets DarkColorScheme.
    val colorScheme = when {
        // The SDK guard is needed because dynamicDarkColorScheme and dynamicLightColorScheme exist
        // only from Android S.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        darkTheme -> DarkColorScheme
        else -> LightColorScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = Typography,
        content = content
    )
}
