/*
 * Provides fixed Compose content for the FAQ screen: icons, the search-field placeholder, and the
 * bodies of the reset, WhatsApp, e-mail and appointment buttons. Each lambda is built once as a
 * value of the object, so every caller passes the same instance into a slot parameter. The plain
 * `() -> Unit` values suit icon and placeholder slots. The `RowScope` receivers suit row-based
 * slots such as Material 3 `Button` content, which lays its children out side by side. No state is
 * shared; each lambda only draws constant icons, colours and Turkish labels.
 */
package com.example.ui.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.example.ui.theme.ItalianNavy

internal object ComposableSingletonsFaqScreen {
    /**
     * This icon has a content description, so accessibility services announce the clear action.
     * Its tint matches the gray used by the placeholder text below.
     */
    internal val clearIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.Clear,
            contentDescription = "Temizle",
            tint = Color(0xFF94A3B8)
        )
    }

    /**
     * The auto-mirrored arrow flips in right-to-left layouts, so "back" keeps pointing toward the
     * start edge.
     */
    internal val backIconContent: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
            contentDescription = "Geri Dön",
            tint = ItalianNavy
        )
    }

    internal val searchFieldPlaceholderText: @Composable () -> Unit = {
        Text(text = "Soru veya anahtar kelime arayın (örn. YKS, burs, vize, çalışma)...", color = Color(0xFF94A3B8), fontSize = 12.sp)
    }

    /**
     * A null content description marks this icon as decorative, so accessibility services skip it.
     */
    internal val searchIconContent: @Composable () -> Unit = {
        Icon(imageVector = Icons.Default.Search, contentDescription = null, tint = ItalianNavy)
    }

    internal val resetSearchButtonContent: @Composable RowScope.() -> Unit = {
        Text(text = "Aramayı Sıfırla")
    }

    /**
     * The icon uses the default tint inherited from the surrounding content colour, unlike the
     * e-mail and appointment icons, which set their own. The 16.dp icon, 6.dp spacer and text sit
     * in that order along the row.
     */
    internal val whatsAppButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Chat, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(text = "WhatsApp", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    internal val emailButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.Email, contentDescription = null, modifier = Modifier.size(16.dp), tint = ItalianNavy)
        Spacer(Modifier.width(6.dp))
        Text(text = "E-posta Gönder", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * Only the icon gets an explicit colour literal; the text keeps the inherited content colour.
     */
    internal val bookAppointmentButtonContent: @Composable RowScope.() -> Unit = {
        Icon(imageVector = Icons.Default.EventAvailable, contentDescription = null, modifier = Modifier.size(16.dp), tint = Color(0xFFFBBF24))
        Spacer(Modifier.width(6.dp))
        Text(text = "Birebir Randevu Al", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
