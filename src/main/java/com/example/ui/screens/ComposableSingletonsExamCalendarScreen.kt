/*
 * Holds two fixed pieces of content for the exam calendar screen: a back arrow and an
 * icon-plus-label row for a mock exam button. Each is a val of the object, so its lambda is built
 * once and the same instance is passed on every recomposition.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

// Shared composable lambdas of ExamCalendarScreen; each body is skipped when its inputs are unchanged.
internal object ComposableSingletonsExamCalendarScreen {
  /**
   * The arrow carries its own content description because nothing else in its slot labels it, and
   * it is always white instead of taking the surrounding content color.
   */
  internal val backIconContent: @Composable () -> Unit = {
    Icon(imageVector = Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Geri Dön", modifier = Modifier.size(20.dp), tint = Color.White)
  }

  /**
   * The RowScope receiver fits this to a Row-based slot such as a button's content, and the icon
   * has no description because the text beside it labels the button.
   */
  internal val tryMockButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Quiz, contentDescription = null, modifier = Modifier.size(14.dp))
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "Deneme Çöz", fontSize = 11.sp, fontWeight = FontWeight.Bold)
  }
}
