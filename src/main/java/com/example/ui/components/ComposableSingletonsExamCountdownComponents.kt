/*
 * Holds fixed pieces of countdown-screen UI (badges, a notice row, icons and button contents) as
 * composable lambdas stored in one object, so each lambda is created once and the same instance is
 * reused wherever it is passed. None reads parameters or state; apart from the shared ItalianNavy
 * color, every label, color and size is a literal, so each renders identically on every
 * recomposition. Lambdas with a RowScope receiver can only run inside a Row scope, matching the
 * content slot of Material3 buttons. The plain ones fit slots such as icons or badges.
 */
package com.example.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Clear
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.filled.Map
import androidx.compose.material.icons.filled.OpenInNew
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.ItalianNavy

// Shared, capture-free composable contents used by the exam countdown components.
internal object ComposableSingletonsExamCountdownComponents {

    // Live badge: white dot followed by the counter label.
    internal val liveCounterBadgeContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Clipping to CircleShape before applying background is what makes the 7dp white fill
            // a dot; with the two modifiers swapped the background would paint a square.
            Box(
                Modifier
                    .size(7.dp)
                    .clip(CircleShape)
                    .background(Color.White)
            )
            // The fixed 5dp gap separates the dot from the label. The Row's CenterVertically
            // alignment centers the small dot against the 10sp text line.
            Spacer(Modifier.width(5.dp))
            Text(
                "CANLI SINAV SAYACI",
                color = Color.White,
                fontSize = 10.sp,
                fontWeight = FontWeight.ExtraBold,
                letterSpacing = 0.5.sp
            )
        }
    }

    /**
     * The Row measures its unweighted children in order, so the text gets only the width left
     * after the 14dp padding, the 24dp icon and the 10dp spacer, and wraps inside it.
     */
    internal val sessionCompletedNoticeContent: @Composable () -> Unit = {
        Row(
            modifier = Modifier.padding(14.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A null contentDescription marks the icon as decorative, so accessibility services
            // read only the text beside it.
            Icon(
                Icons.Default.EventAvailable,
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Color(0xFF34D399)
            )
            Spacer(Modifier.width(10.dp))
            Text(
                "Bu oturum tamamland\u0131. G\u00fcncel oturum takvimi ve kay\u0131t pencereleri a\u015fa\u011f\u0131da listelenmektedir.",
                color = Color.White,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }

    /**
     * The amber tint is fixed here, while the text has no color and so takes the surrounding
     * content color. Sizes are slightly larger than the sibling button contents: a 15dp icon and
     * 11.5sp text against 14dp and 11sp.
     */
    internal val addToCalendarButtonContent: @Composable RowScope.() -> Unit = {
        Icon(
            Icons.Default.Event,
            contentDescription = null,
            modifier = Modifier.size(15.dp),
            tint = Color(0xFFFBBF24)
        )
        Spacer(Modifier.width(5.dp))
        Text("Takvime Ekle", fontSize = 11.5.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * Neither the icon nor the text sets a color, so both follow the enclosing LocalContentColor,
     * such as a button's content color.
     */
    internal val saveToCalendarButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Event, contentDescription = null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text("Takvime Kaydet", fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The padding sits on the Text itself and no background is drawn here, so the red text is all
     * this lambda renders.
     */
    internal val criticalPeriodBadgeContent: @Composable () -> Unit = {
        Text(
            "KR\u0130T\u0130K D\u00d6NEM",
            modifier = Modifier.padding(horizontal = 7.dp, vertical = 3.dp),
            color = Color(0xFFDC2626),
            fontSize = 10.sp,
            fontWeight = FontWeight.ExtraBold
        )
    }

    /**
     * It uses the same 14dp icon, 4dp spacer and 11sp bold layout as the next three button
     * contents; only the icon and label differ.
     */
    internal val registrationPortalButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.OpenInNew, contentDescription = null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text("Kay\u0131t Portal\u0131", fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }

    internal val registrationSupportButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.School, contentDescription = null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text("Kay\u0131t Deste\u011fi Al", fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }

    internal val showLocationButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.Map, contentDescription = null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text("Konumu G\u00f6r", fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }

    internal val centerRegistrationSupportButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.EventAvailable, contentDescription = null, modifier = Modifier.size(14.dp))
        Spacer(Modifier.width(4.dp))
        Text("Merkez Kay\u0131t Deste\u011fi", fontSize = 11.sp, fontWeight = FontWeight.Bold)
    }

    /**
     * The icon is tinted with the theme's ItalianNavy and has no description, so it is treated as
     * decorative.
     */
    internal val searchIconContent: @Composable () -> Unit = {
        Icon(Icons.Default.Search, contentDescription = null, tint = ItalianNavy)
    }

    /**
     * It is the only icon in this object with a non-null contentDescription, so accessibility
     * services announce it.
     */
    internal val clearIconContent: @Composable () -> Unit = {
        Icon(Icons.Default.Clear, contentDescription = "Temizle", tint = Color(0xFF94A3B8))
    }

    /**
     * This is the largest button content here, with a 16dp icon, a 6dp gap and 12sp text, so the
     * long label may wrap inside its button.
     */
    internal val testCenterConsultButtonContent: @Composable RowScope.() -> Unit = {
        Icon(Icons.Default.EventAvailable, contentDescription = null, modifier = Modifier.size(16.dp))
        Spacer(Modifier.width(6.dp))
        Text(
            "S\u0131nav Kay\u0131t ve Test Merkezi Dan\u0131\u015fmanl\u0131\u011f\u0131 Al",
            fontSize = 12.sp,
            fontWeight = FontWeight.Bold
        )
    }

    /**
     * It is text-only with no icon or spacer, but it keeps the RowScope receiver so it fits the
     * same button content slot as the others.
     */
    internal val resetFiltersButtonContent: @Composable RowScope.() -> Unit = {
        Text("Filtreleri S\u0131f\u0131rla", fontSize = 12.sp, fontWeight = FontWeight.Bold)
    }
}
