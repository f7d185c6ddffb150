/*
 * Provides four parameterless composable lambdas: one placeholder text and three icons. Each is
 * built once, on first access of the object, and then reused wherever a search field or a copy
 * action needs that slot content.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.TextSecondary

internal object ComposableSingletonsQuickItalianDictionaryCard {
    /**
     * The placeholder and the clear icon use the same literal color value, so changing only one of
     * them makes the two differ.
     */
    val searchFieldPlaceholderText: @Composable () -> Unit = {
        androidx.compose.material3.Text(text = "İtalyanca veya Türkçe terim ara (örn: Codice, bilet, espresso)...", color = Color(0xFF94A3B8), fontSize = 12.sp)
    }
    /**
     * These three icons set both a content description and an explicit tint, so screen readers
     * announce them and they ignore the ambient content color.
     */
    val searchIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = "Ara", modifier = Modifier.size(18.dp), tint = ItalianNavy)
    }
    val clearIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Clear, contentDescription = "Temizle", modifier = Modifier.size(16.dp), tint = Color(0xFF94A3B8))
    }
    val copyIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.ContentCopy, contentDescription = "Kopyala", modifier = Modifier.size(15.dp), tint = TextSecondary)
    }
}
