/*
 * Holds fixed content for the exam preparation screen: two items for a lazy list and six
 * icon-and-label rows for buttons. No lambda takes a parameter, so each one is built once as a val
 * of the object and handed unchanged to its item or button slot on every recomposition. The
 * lambdas do not depend on one another, and callers may use them in any order. Sizes, gaps and
 * font sizes differ slightly from row to row to fit each label.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Book
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.TrendingUp
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.components.BolognaMockExamRedirectBanner
import com.example.ui.components.OfficialContactBadge
import com.example.ui.theme.ItalianNavy

// Shared composable lambdas of ExamPreparationScreen; each body is skipped when its inputs are unchanged.
internal object ComposableSingletonsExamPreparationScreen {
  /**
   * The LazyItemScope receiver makes this the content of one lazy list item, and only text is
   * passed to the banner.
   */
  internal val mockExamBannerItem: @Composable LazyItemScope.() -> Unit = {
    // The title and message are fixed literals, so this item has no inputs.
    BolognaMockExamRedirectBanner(
        title = "Example Akademi Tam Kapsamlı Online IMAT Deneme Sınavı", message = "Gerçek sınav süresi ve tam soru havuzuna sahip Example Akademi platformundaki resmi online deneme sınavına hemen katılın ve Türkiye & Dünya genelindeki sıralamanızı görün.")
  }

  /**
   * This row has only text, with no icon or spacer, and any click handling belongs to the slot
   * that uses it.
   */
  internal val startPracticeButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Çöz", fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * OfficialContactBadge is called with no arguments, so what it shows comes from its own
   * defaults.
   */
  internal val officialContactItem: @Composable LazyItemScope.() -> Unit = {
    OfficialContactBadge()
  }

  /**
   * The icon has no tint, so it takes the content color of the enclosing button, and it has no
   * description because the number text beside it labels the button.
   */
  internal val whatsAppButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Chat, contentDescription = null, modifier = Modifier.size(15.dp))
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "0 500 000 00 00", fontSize = 11.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * Unlike the other icons here, this one is tinted ItalianNavy, so it keeps that color whatever
   * content color the surrounding button sets.
   */
  internal val emailButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Email, contentDescription = null, modifier = Modifier.size(15.dp), tint = ItalianNavy)
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "E-posta İlet", fontSize = 11.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * The 16 dp icon, 6 dp gap and 12 sp text are a little larger than in the 11 sp rows, to suit
   * the longer label.
   */
  internal val prepSupportButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.Book, contentDescription = null, modifier = Modifier.size(16.dp))
    Spacer(modifier = Modifier.width(6.dp))
    Text(text = "Kaynak & Hazırlık Desteği Talep Et", fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * The icon has no size modifier, so it keeps Icon's default 24 dp size, and its 8 dp gap is the
   * widest among these rows.
   */
  internal val consultButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.TrendingUp, contentDescription = null)
    Spacer(modifier = Modifier.width(8.dp))
    Text(text = "Bu Net Puanla Üniversite Uygunluğunu Danış", fontSize = 12.sp, fontWeight = FontWeight.Bold)
  }

  /**
   * At 13 dp, this is the smallest icon here, and it sits beside 11 sp text to keep the label
   * compact.
   */
  internal val openResourceButtonContent: @Composable RowScope.() -> Unit = {
    Icon(imageVector = Icons.Default.OpenInNew, contentDescription = null, modifier = Modifier.size(13.dp))
    Spacer(modifier = Modifier.width(4.dp))
    Text(text = "Kaynağı İncele", fontSize = 11.sp, fontWeight = FontWeight.Bold)
  }
}
