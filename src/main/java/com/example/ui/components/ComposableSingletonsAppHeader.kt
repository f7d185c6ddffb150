/*
 * Holds four icon lambdas as shared property values; each draws one Material Icon at a fixed size
 * and tint with a fixed content description, and callers pass them in as slot content.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Campaign
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.HelpOutline
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * As an object, its lambdas are created once on first access, and every caller reuses the same
 * instances.
 */
internal object ComposableSingletonsAppHeader {

  /**
   * Drawn at 19.dp, one step larger than the other three icons at 18.dp.
   */
  val newsIconContent: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.Campaign, contentDescription =
          "Güncel Duyurular ve Haberler", modifier =
          Modifier.size(19.dp), tint = Color.White)
  }


  val faqIconContent: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.HelpOutline, contentDescription =
          "Sıkça Sorulan Sorular (SSS)", modifier =
          Modifier.size(18.dp), tint = Color.White)
  }


  /**
   * The only icon not tinted white; its opaque ARGB green is set directly rather than taken from a
   * theme.
   */
  val whatsAppIconContent: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.Chat, contentDescription =
          "WhatsApp: 0 500 000 00 00", modifier =
          Modifier.size(18.dp), tint = Color(0xFF25D366))
  }


  /**
   * Accessibility services read contentDescription aloud, so editing this text changes what screen
   * reader users hear.
   */
  val callIconContent: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.Phone, contentDescription =
          "Danışman Hattı: 0 500 000 00 00", modifier =
          Modifier.size(18.dp), tint = Color.White)
  }

}
