/*
 * Draws the app bar: a navy Surface holding a title row with four icon actions and a full-width
 * pre-evaluation button beneath it. Navigation actions arrive as callbacks from the caller. The
 * WhatsApp and phone actions build their own intents from the current context. The admin panel has
 * no visible control and opens only on a long press on the title block.
 */
package com.example.ui.components

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianTerracotta

/** The advisor line "0 500 000 00 00" that the call icon's description names. */
private const val ADVISOR_LINE = "05000000000"

/**
 * The app bar: the title (a long press opens the admin panel), icon buttons for news, FAQ,
 * WhatsApp and the advisor line, and the free pre-evaluation button.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AppHeader(
    onOpenPreEvaluation: () -> Unit,
    onOpenFaq: () -> Unit,
    onOpenNews: () -> Unit,
    onOpenAdmin: () -> Unit
) {
    // Read during composition and captured by the WhatsApp and call click lambdas, which need a
    // Context to launch intents.
    val context = LocalContext.current
    // contentColor White makes white the default for text and icons inside, although the children
    // also set it explicitly.
    Surface(color = ItalianNavy, contentColor = Color.White, shadowElevation = 4.dp) {
        // statusBarsPadding keeps the content below the status bar when the window draws edge to
        // edge. The end inset is 8dp against 16dp at the start.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .statusBarsPadding()
                .padding(start = 16.dp, end = 8.dp, top = 8.dp, bottom = 10.dp)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the title block whatever width the four icon buttons leave, so
                // a long title ends in an ellipsis instead of pushing the icons off screen.
                // combinedClickable needs an onClick, which is empty here, so a tap does nothing
                // and only a long press calls onOpenAdmin.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .testTag("header_title")
                        .combinedClickable(onClick = {}, onLongClick = onOpenAdmin)
                ) {
                    Text(
                        text = "İtalya Eğitim Danışmanlığı",
                        color = Color.White,
                        fontSize = 17.sp,
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        overflow = TextOverflow.Ellipsis
                    )
                    // With no overflow set, a subtitle that is too long is clipped without an
                    // ellipsis.
                    Text(
                        text = "Üniversite • Vize • Burs • Konaklama",
                        color = Color.White.copy(alpha = 0.75f),
                        fontSize = 11.sp,
                        maxLines = 1
                    )
                }
                // The icon contents come from shared lambdas, and the test tags let UI tests find
                // each button.
                IconButton(
                    onClick = onOpenNews,
                    modifier = Modifier.testTag("header_news"),
                    content = ComposableSingletonsAppHeader.newsIconContent
                )
                IconButton(
                    onClick = onOpenFaq,
                    modifier = Modifier.testTag("header_faq"),
                    content = ComposableSingletonsAppHeader.faqIconContent
                )
                // The prefilled greeting text is passed to openWhatsApp together with the context.
                IconButton(
                    onClick = { openWhatsApp(context, "Merhaba, İtalya'da eğitim danışmanlığı hakkında bilgi almak istiyorum.") },
                    modifier = Modifier.testTag("header_whatsapp"),
                    content = ComposableSingletonsAppHeader.whatsAppIconContent
                )
                // ACTION_DIAL opens the dialer with ADVISOR_LINE already entered and leaves
                // placing the call to the user, so no call permission is needed.
                IconButton(
                    onClick = { startSafely(context, Intent(Intent.ACTION_DIAL, Uri.parse("tel:$ADVISOR_LINE"))) },
                    modifier = Modifier.testTag("header_call"),
                    content = ComposableSingletonsAppHeader.callIconContent
                )
            }
            Spacer(Modifier.height(8.dp))
            // The button's 8dp end padding adds to the Column's 8dp end inset. That gives 16dp on
            // the right, matching the 16dp start inset.
            Button(
                onClick = onOpenPreEvaluation,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(end = 8.dp)
                    .height(38.dp)
                    .testTag("header_pre_evaluation"),
                shape = RoundedCornerShape(10.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ItalianTerracotta, contentColor = Color.White),
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 4.dp)
            ) {
                // No description is needed, since the button's text already says what it does.
                Icon(Icons.Default.Assessment, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Ücretsiz Ön Değerlendirme Yaptır", fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        }
    }
}
