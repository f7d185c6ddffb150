/*
 * Renders one news item as a card body: a bold title row with a delete button, then a summary and
 * the source link. The delete button's click handler is a DeleteNewsAction built from this card's
 * item and the shared newsToDelete state.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.data.local.NewsEntity
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.TextSecondary

class NewsCardContent(
    private val news: NewsEntity,
    private val newsToDelete: MutableState<NewsEntity?>
) {
    /**
     * Lets the card be called like composable column content, while the drawing itself happens in
     * Content.
     */
    @Composable
    operator fun invoke(scope: ColumnScope) = Content()

    @Composable
    private fun Content() {
        Column(Modifier.padding(12.dp)) {
            Row(
                Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Weight 1f gives the title all the width left after the fixed 28dp button, so
                // long titles wrap instead of pushing the button off the row.
                Text(news.title, color = ItalianNavy, fontSize = 13.sp, fontWeight = FontWeight.Bold, modifier = Modifier.weight(1f))
                // Keyed on news so the action object is rebuilt only when the item changes, which
                // keeps onClick stable across recompositions.
                IconButton(onClick = remember(news) { DeleteNewsAction(news, newsToDelete) }, modifier = Modifier.size(28.dp)) {
                    Icon(Icons.Default.Delete, contentDescription = null)
                }
            }
            // The summary is cut off after two lines.
            Text(news.summary, color = TextSecondary, fontSize = 11.sp, maxLines = 2)
            Text("Link: ${news.sourceUrl}", color = Color(0xFF0284C7), fontSize = 10.sp)
        }
    }
}
