/*
 * Holds two prebuilt RowScope lambdas, each laying out an icon, a fixed-width spacer and a bold
 * 11sp label, for use as the content of a row-based composable such as a button. Each lambda is
 * created once, when the object is first accessed, and is reused on every recomposition, so all
 * callers share the same instances instead of building new ones.
 */
package com.example.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Email
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.example.ui.theme.ItalianNavy

internal object ComposableSingletonsFormComponents {
    /**
     * The icon sets no tint, so it takes the ambient content color of whatever container hosts it.
     * Its null contentDescription marks it as decorative, which leaves the label as the only text
     * a screen reader speaks.
     */
    val chatButtonContent: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Chat,
            contentDescription = null,
            modifier = Modifier.size(14.dp)
        )
        Spacer(modifier = Modifier.width(6.dp))
        androidx.compose.material3.Text(
            text = "0 555 000 00 00",
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
    /**
     * The icon tint is fixed to ItalianNavy here, whatever the container color.
     */
    val emailButtonContent: @Composable RowScope.() -> Unit = {
        androidx.compose.material3.Icon(
            imageVector = Icons.Default.Email,
            contentDescription = null,
            modifier = Modifier.size(14.dp),
            tint = ItalianNavy
        )
        Spacer(modifier = Modifier.width(4.dp))
        androidx.compose.material3.Text(
            text = "E-posta İlet",
            fontSize = 11.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
