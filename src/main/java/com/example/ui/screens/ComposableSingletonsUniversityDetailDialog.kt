/*
 * Supplies fixed Compose content for the university detail dialog: a close icon and the body of a
 * consultancy-booking button. Each is stored once as a value of the object, so the same lambda
 * instance is reused on every composition.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CalendarMonth
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object ComposableSingletonsUniversityDetailDialog {
    /**
     * The content description lets accessibility services announce the close action. With no tint
     * given, the icon takes the inherited content colour.
     */
    internal val closeIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Close, contentDescription = "Kapat")
    }

    /**
     * The `RowScope` receiver fits a button's row content slot, so the decorative icon, the 8.dp
     * gap and the bold label are laid out left to right.
     */
    internal val bookConsultancyButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.CalendarMonth, contentDescription = null)
        Spacer(Modifier.width(8.dp))
        Text(text = "Bu Üniversite İçin Danışmanlık Randevusu Al", fontSize = 14.sp, fontWeight = FontWeight.Bold)
    }
}
