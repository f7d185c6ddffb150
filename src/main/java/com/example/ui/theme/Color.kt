/*
 * Holds the fixed palette that Theme.kt assembles into the light and dark Material color schemes.
 * Each value is a Compose Color built from a packed ARGB literal, and the Night and Dark entries
 * feed only the dark scheme.
 */
package com.example.ui.theme

import androidx.compose.ui.graphics.Color

val ItalianNavy = Color(0xFF1E3A8A)
val ItalianNavyDark = Color(0xFF0F172A)
val ItalianNavyLight = Color(0xFF3B82F6)

val ItalianTerracotta = Color(0xFFD97706)
val ItalianTerracottaDark = Color(0xFFB45309)

val ItalianOlive = Color(0xFF047857)
val ItalianOliveLight = Color(0xFF10B981)

val SoftCreamBackground = Color(0xFFF8FAFC)
val SurfaceCard = Color(0xFFFFFFFF)
val SurfaceCardBorder = Color(0xFFE2E8F0)

/**
 * TextPrimary is onPrimary in the dark scheme and onBackground and onSurface in the light scheme,
 * so changing it affects both themes.
 */
val TextPrimary = Color(0xFF0F172A)
val TextSecondary = Color(0xFF475569)

val GoldAccent = Color(0xFFF59E0B)

// Dark Theme Colors
val ItalianNavyNight = Color(0xFF93C5FD)
val ItalianTerracottaNight = Color(0xFFFBBF24)
val ItalianOliveNight = Color(0xFF6EE7B7)
val DarkBackground = Color(0xFF0B132B)
val DarkSurfaceCard = Color(0xFF1C2541)
