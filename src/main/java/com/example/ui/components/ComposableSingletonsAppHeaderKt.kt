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
 * Each icon is built once, when this object is first used, and every caller shares that one
 * lambda; they take no parameters, so nothing varies between uses.
 */
internal object ComposableSingletonsAppHeaderKt {

  /* renamed from: lambda$-1624385951 */
  val `lambda$_1624385951`: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.Campaign, contentDescription =
          "Güncel Duyurular ve Haberler", modifier =
          Modifier.size(19.dp), tint = Color.White)
  }


  /**
   * The announcements icon above is 19.dp; this one and the rest are 18.dp.
   */
  val `lambda$335196490`: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.HelpOutline, contentDescription =
          "Sıkça Sorulan Sorular (SSS)", modifier =
          Modifier.size(18.dp), tint = Color.White)
  }


  /* renamed from: lambda$-1119128791 */
  val `lambda$_1119128791`: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.Chat, contentDescription =
          "WhatsApp: 0 500 000 00 00", modifier =
          Modifier.size(18.dp), tint = Color(0xFF25D366))
  }


  /**
   * Screen readers announce contentDescription, so the full number is spoken here.
   */
  val `lambda$1721513224`: @Composable () -> Unit = {
      Icon(imageVector =
          Icons.Default.Phone, contentDescription =
          "Danışman Hattı: 0 500 000 00 00", modifier =
          Modifier.size(18.dp), tint = Color.White)
  }

}
