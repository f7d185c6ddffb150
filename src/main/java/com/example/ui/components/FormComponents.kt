/*
 * Shared Compose pieces for the app's forms and contact screens, plus helpers that hand links to
 * other apps. openWhatsApp, openEmail and openUrl each build an implicit Intent and pass it
 * through startSafely, so a tap on a device with no matching app does nothing instead of crashing.
 * The composables take colours, labels and test tags from their callers or the theme.
 * WizardStepperHeader derives every step's look from currentStep alone. OfficialContactBadge and
 * BolognaMockExamRedirectBanner read the Context from LocalContext during composition and call
 * those helpers from their button clicks.
 */
package com.example.ui.components

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.Quiz
import androidx.compose.material.icons.filled.Verified
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.data.local.BOLOGNA_IMAT_MOCK_EXAM_URL
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults

/** The consultancy's WhatsApp line, "0 555 000 00 00" in international form. */
private const val CONSULTANCY_WHATSAPP_NUMBER = "905550000000"

/** The address named in the pre-evaluation text. */
private const val CONSULTANCY_EMAIL = "info@advisory.example"

/**
 * Only OfficialContactBadge uses this colour, as the container of its WhatsApp button; it is not
 * part of the theme palette.
 */
private val WhatsAppGreen = Color(0xFF25D366)

/** Starts [intent]; nothing happens when no app on the device takes it. */
internal fun startSafely(context: Context, intent: Intent) {
    // Only ActivityNotFoundException is caught; any other failure from startActivity still reaches
    // the caller.
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
    }
}

/** Opens a wa.me chat with the consultancy's number, with [message] filled in. */
fun openWhatsApp(context: Context, message: String) {
    // Uri.encode percent-escapes the message so spaces, punctuation, newlines and Turkish letters
    // survive in the query string; for example "Merhaba, İtalya" becomes
    // "Merhaba%2C%20%C4%B0talya".
    val url = "https://wa.me/$CONSULTANCY_WHATSAPP_NUMBER?text=${Uri.encode(message)}"
    // ACTION_VIEW on an https link lets the system choose the handler, such as the WhatsApp app if
    // installed or else a browser.
    startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}

/** Opens an e-mail draft to the consultancy with [subject] and [body] filled in. */
fun openEmail(context: Context, subject: String, body: String) {
    // ACTION_SENDTO with a mailto: URI limits the candidates to e-mail apps. The recipient is
    // given both in the URI and in EXTRA_EMAIL, so a client that reads either one gets it.
    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$CONSULTANCY_EMAIL"))
        .putExtra(Intent.EXTRA_EMAIL, arrayOf(CONSULTANCY_EMAIL))
        .putExtra(Intent.EXTRA_SUBJECT, subject)
        .putExtra(Intent.EXTRA_TEXT, body)
    // With no e-mail app installed, startSafely swallows the failure and the click has no visible
    // effect.
    startSafely(context, intent)
}

/** Opens [url] in the browser. */
internal fun openUrl(context: Context, url: String) =
    startSafely(context, Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/** A form section title: a tinted icon badge, the step [label] above and the [title] below. */
@Composable
fun FormSectionHeader(label: String, title: String, color: Color, icon: ImageVector) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 6.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A 30 dp rounded badge filled with the same colour at 12% alpha, so the 16 dp icon in
        // full colour sits on a pale tint of itself.
        Box(
            modifier = Modifier
                .size(30.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(color.copy(alpha = 0.12f)),
            contentAlignment = Alignment.Center
        ) {
            // The icon is decorative; the label and title texts carry the meaning for screen
            // readers.
            Icon(icon, contentDescription = null, modifier = Modifier.size(16.dp), tint = color)
        }
        Spacer(Modifier.width(10.dp))
        Column {
            // The label is the small, letter-spaced line drawn in the section colour; the title
            // below uses the primary text colour.
            Text(text = label, color = color, fontSize = 10.sp, fontWeight = FontWeight.Bold, letterSpacing = 0.5.sp)
            Text(text = title, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
        }
    }
}

/**
 * Numbered wizard steps with their labels. Done steps are olive with a check mark, the current
 * step takes [themeColor], and steps still ahead are grey.
 */
@Composable
fun WizardStepperHeader(currentStep: Int, totalSteps: Int, stepLabels: List<String>, themeColor: Color) {
    Row(
        modifier = Modifier.fillMaxWidth().testTag("wizard_stepper"),
        verticalAlignment = Alignment.Top
    ) {
        // Steps are 1-based. If totalSteps is below 1 the range is empty and nothing is drawn.
        // currentStep is not clamped: 0 marks every step as ahead, and a value above totalSteps
        // marks every step done.
        for (step in 1..totalSteps) {
            val done = step < currentStep
            val current = step == currentStep
            // State per step, e.g. currentStep 3 of 4: steps 1 and 2 are done (olive), step 3 is
            // current (themeColor), step 4 is ahead (grey).
            val stepColor = when {
                done -> ItalianOlive
                current -> themeColor
                else -> Color(0xFFCBD5E1)
            }
            // weight(1f) gives each step an equal share of the width, so the connector halves of
            // neighbouring steps meet between the circles.
            Column(
                modifier = Modifier.weight(1f).testTag("wizard_step_$step"),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The left half is olive once the step is reached (step <= currentStep), the
                    // right half only when the step is done. With currentStep 3, the line between
                    // 2 and 3 is fully olive and the line between 3 and 4 is grey. The outer
                    // halves of the first and last step are transparent but still take space,
                    // which keeps every circle centred in its column.
                    val lineBefore = if (step == 1) Color.Transparent else if (step <= currentStep) ItalianOlive else Color(0xFFE2E8F0)
                    val lineAfter = if (step == totalSteps) Color.Transparent else if (done) ItalianOlive else Color(0xFFE2E8F0)
                    Box(Modifier.weight(1f).height(2.dp).background(lineBefore))
                    // Reached steps are filled with their colour; steps ahead stay white with only
                    // a grey ring.
                    Box(
                        modifier = Modifier
                            .size(28.dp)
                            .clip(CircleShape)
                            .background(if (done || current) stepColor else Color.White)
                            .border(2.dp, stepColor, CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        // Done steps show a check mark instead of their number.
                        if (done) {
                            Icon(Icons.Default.Check, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color.White)
                        } else {
                            Text(
                                text = "$step",
                                color = if (current) Color.White else TextSecondary,
                                fontSize = 12.sp,
                                fontWeight = FontWeight.Bold
                            )
                        }
                    }
                    Box(Modifier.weight(1f).height(2.dp).background(lineAfter))
                }
                Spacer(Modifier.height(4.dp))
                // getOrElse falls back to a generated "Adım n" label when stepLabels is shorter
                // than totalSteps; labels beyond totalSteps are ignored.
                Text(
                    text = stepLabels.getOrElse(step - 1) { "Adım $step" },
                    color = if (done || current) stepColor else TextSecondary,
                    fontSize = 11.sp,
                    fontWeight = if (current) FontWeight.Bold else FontWeight.Medium,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

/** OutlinedTextField colours in the app's palette. */
@Composable
fun appTextFieldColors(): TextFieldColors = OutlinedTextFieldDefaults.colors(
    focusedTextColor = TextPrimary,
    unfocusedTextColor = TextPrimary,
    focusedContainerColor = Color.White,
    unfocusedContainerColor = Color.White,
    cursorColor = ItalianNavy,
    focusedBorderColor = ItalianNavy,
    unfocusedBorderColor = Color(0xFFCBD5E1),
    focusedLabelColor = ItalianNavy,
    unfocusedLabelColor = TextSecondary,
    focusedLeadingIconColor = ItalianNavy,
    unfocusedLeadingIconColor = TextSecondary,
    focusedPlaceholderColor = Color(0xFF94A3B8),
    unfocusedPlaceholderColor = Color(0xFF94A3B8)
)

/**
 * A filter chip in the app's palette: grey when off, [color] with white text when [selected].
 */
@Composable
fun AppFilterChip(label: String, selected: Boolean, color: Color, tag: String, onClick: () -> Unit) {
    // filterChipBorder needs the same selected flag as the chip to choose between the two border
    // colours, and enabled is fixed to true because this chip has no disabled state. The tag
    // becomes the chip's test tag.
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label, fontSize = 12.sp, fontWeight = if (selected) FontWeight.Bold else FontWeight.SemiBold) },
        modifier = Modifier.testTag(tag),
        colors = FilterChipDefaults.filterChipColors(
            containerColor = Color(0xFFF1F5F9),
            labelColor = TextPrimary,
            selectedContainerColor = color,
            selectedLabelColor = Color.White
        ),
        border = FilterChipDefaults.filterChipBorder(
            borderColor = Color(0xFF94A3B8),
            selectedBorderColor = color,
            borderWidth = 1.dp,
            enabled = true,
            selected = selected
        )
    )
}

/** The consultancy's official contact card with a WhatsApp button and an e-mail button. */
@Composable
fun OfficialContactBadge() {
    // Read during composition and captured by both click lambdas, since the lambdas run outside
    // composition where LocalContext cannot be read.
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth().testTag("official_contact_badge"),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = ItalianNavy.copy(alpha = 0.05f)),
        border = BorderStroke(1.dp, SurfaceCardBorder)
    ) {
        Column(modifier = Modifier.padding(14.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Verified, contentDescription = null, modifier = Modifier.size(18.dp), tint = ItalianNavy)
                Spacer(Modifier.width(6.dp))
                Text("Resmi Danışmanlık İletişim Kanalları", color = ItalianNavy, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(4.dp))
            // The address in this text comes from the same constant that openEmail sends to, so
            // the shown and used address stay the same.
            Text(
                text = "Sorularınız için danışman ekibimize WhatsApp veya $CONSULTANCY_EMAIL adresinden ulaşabilirsiniz.",
                color = TextSecondary,
                fontSize = 11.sp,
                lineHeight = 15.sp
            )
            Spacer(Modifier.height(10.dp))
            // weight(1f) on each button splits the row evenly between WhatsApp and e-mail.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Opens a chat prefilled with a fixed Turkish greeting; the number comes from the
                // file's constant, not from the caller.
                Button(
                    onClick = { openWhatsApp(context, "Merhaba, İtalya'da eğitim danışmanlığı hakkında bilgi almak istiyorum.") },
                    modifier = Modifier.weight(1f).testTag("contact_whatsapp_button"),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = WhatsAppGreen, contentColor = Color.White),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                    content = ComposableSingletonsFormComponents.chatButtonContent
                )
                // Opens a draft with a fixed subject; the body's blank line puts the greeting on
                // its own line above the request.
                OutlinedButton(
                    onClick = {
                        openEmail(
                            context,
                            "Danışmanlık Bilgi Talebi",
                            "Merhaba,\n\nİtalya'da eğitim danışmanlığı hakkında bilgi almak istiyorum."
                        )
                    },
                    modifier = Modifier.weight(1f).testTag("contact_email_button"),
                    shape = RoundedCornerShape(10.dp),
                    colors = ButtonDefaults.outlinedButtonColors(containerColor = Color.White, contentColor = ItalianNavy),
                    contentPadding = PaddingValues(horizontal = 8.dp, vertical = 6.dp),
                    content = ComposableSingletonsFormComponents.emailButtonContent
                )
            }
        }
    }
}

/** A banner with [title] and [message] whose button opens the Bologna IMAT mock exam page. */
@Composable
fun BolognaMockExamRedirectBanner(title: String, message: String) {
    // Captured by the button's click lambda, which cannot read LocalContext itself.
    val context = LocalContext.current
    Card(
        modifier = Modifier.fillMaxWidth().testTag("bologna_mock_exam_banner"),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color(0xFFFFFBEB)),
        border = BorderStroke(1.dp, ItalianTerracotta.copy(alpha = 0.4f))
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .size(34.dp)
                        .clip(CircleShape)
                        .background(ItalianTerracotta.copy(alpha = 0.15f)),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(Icons.Default.Quiz, contentDescription = null, modifier = Modifier.size(18.dp), tint = ItalianTerracotta)
                }
                Spacer(Modifier.width(10.dp))
                Text(text = title, color = TextPrimary, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            }
            Spacer(Modifier.height(8.dp))
            Text(text = message, color = TextSecondary, fontSize = 12.sp, lineHeight = 17.sp)
            Spacer(Modifier.height(12.dp))
            // The target URL is fixed; title and message are the only parts the caller chooses.
            // Without a browser the click does nothing.
            Button(
                onClick = { openUrl(context, BOLOGNA_IMAT_MOCK_EXAM_URL) },
                modifier = Modifier.fillMaxWidth().testTag("bologna_mock_exam_button"),
                shape = RoundedCornerShape(12.dp),
                colors = ButtonDefaults.buttonColors(containerColor = ItalianTerracotta, contentColor = Color.White)
            ) {
                Icon(Icons.Default.OpenInNew, contentDescription = null, modifier = Modifier.size(16.dp))
                Spacer(Modifier.width(6.dp))
                Text("Bologna IMAT Deneme Sınavına Git", fontWeight = FontWeight.Bold)
            }
        }
    }
}
