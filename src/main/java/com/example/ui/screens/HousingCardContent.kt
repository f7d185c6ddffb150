/*
 * Renders one housing inquiry as a card body: a header with the student's name and a delete icon,
 * three summary lines built from the entity's fields, and a row of two buttons that open external
 * apps through ACTION_VIEW intents. Deletion is not done here; the entity and the caller-owned
 * housingToDelete state are passed to DeleteHousingAction. The caller's Context is used both to
 * resolve intents against the package manager and to start activities.
 */
package com.example.ui.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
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
import com.example.data.local.HousingInquiryEntity
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

/**
 * Intents are started without FLAG_ACTIVITY_NEW_TASK, so context is expected to be an Activity
 * context; being a ColumnScope extension, this must be called inside a Column.
 */
@Composable
internal fun ColumnScope.HousingCardContent(
    housing: HousingInquiryEntity,
    housingToDelete: MutableState<HousingInquiryEntity?>,
    context: Context
) {
    Column(
        modifier = Modifier.padding(14.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Header line: Student name and delete option
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = housing.studentName,
                color = ItalianNavy,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold
            )
            // The action is remembered keyed on housing, so recompositions reuse one onClick
            // instance until a different entity is shown; housingToDelete is not part of the key.
            IconButton(
                onClick = remember(housing) { DeleteHousingAction(housing, housingToDelete) },
                modifier = Modifier.size(28.dp)
            ) {
                Icon(
                    Icons.Default.Delete,
                    contentDescription = "Delete",
                    tint = Color(0xFF7F8C8D),
                    modifier = Modifier.size(14.dp)
                )
            }
        }

        // Base details (city/room type)
        Text(
            text = "Şehir: ${housing.targetCity} | Oda Tipi: ${housing.housingType}",
            color = TextPrimary,
            fontSize = 11.5.sp,
            fontWeight = FontWeight.SemiBold
        )

        // Budget and move-in date
        Text(
            text = "Bütçe: ${housing.monthlyBudget} | Taşınma: ${housing.moveInDate}",
            color = TextSecondary,
            fontSize = 11.sp
        )

        // Contact information summary
        Text(
            text = "Tel: ${housing.studentPhone} • Email: ${housing.studentEmail}",
            color = Color(0xFF0284C7),
            fontSize = 11.sp
        )

        Spacer(modifier = Modifier.height(10.dp))

        // Quick direct operational actions
        Row(
            modifier = Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Both buttons take weight 1f, so they split the row's width equally.
            Button(
                onClick = {
                    try {
                        // The geo URI with 0,0 coordinates and a q parameter asks a map app to
                        // search for the text; Uri.encode turns spaces into %20 so the query
                        // survives parsing.
                        val mapUri = Uri.parse("geo:0,0?q=" + Uri.encode("${housing.studentName} ${housing.targetCity} ev aramak istiyor"))
                        val mapIntent = Intent(Intent.ACTION_VIEW, mapUri)
                        // The intent is first pinned to the Maps package; resolveActivity returns
                        // null when that app is not installed.
                        mapIntent.setPackage("com.google.android.apps.maps")
                        if (mapIntent.resolveActivity(context.packageManager) != null) {
                            context.startActivity(mapIntent)
                        } else {
                            // Clearing the package lets any installed map handler take the geo
                            // URI; if none exists, startActivity throws ActivityNotFoundException,
                            // which the catch below turns into a web search.
                            context.startActivity(mapIntent.apply { setPackage(null) })
                        }
                    } catch (e: Exception) {
                        // Reached for any exception in the block above, including the case where
                        // no app handles geo URIs.
                        val fallback = Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/maps/search/${housing.targetCity}+housing+near+me"))
                        context.startActivity(fallback)
                    }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFF25D366)),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ) {
                Text("HARİTA", fontSize = 9.5.sp, color = Color.White, fontWeight = FontWeight.Bold)
            }
            OutlinedButton(
                onClick = {
                    val encodedEmail = android.net.Uri.encode(housing.studentEmail)
                    val encodedPhone = android.net.Uri.encode("+${housing.studentPhone.replace("[^0-9]".toRegex(), "")}")
                    val link = "https://wa.me/$encodedPhone?text=$encodedEmail%20Merhaba%20${android.net.Uri.encode(housing.studentName)}%2C%20ev%20uygunluğunuz%20için%20sizinle%20görüşmek%20isteriz."
                    val intent = Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
                    try {
                        // If no app or browser accepts the wa.me link, the catch opens the bare
                        // wa.me address instead, without the number or message.
                        context.startActivity(intent)
                    } catch (e: Exception) {
                        val intentFallback = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://wa.me/"))
                        context.startActivity(intentFallback)
                    }
                },
                modifier = Modifier.weight(1f),
                shape = RoundedCornerShape(6.dp),
                contentPadding = PaddingValues(horizontal = 8.dp, vertical = 4.dp)
            ) {
                // This label and the map button's label are plain strings, unlike the card's data
                // lines, which are filled from the entity's fields.
                Text("İLETİŞİM", fontSize = 9.5.sp, color = ItalianNavy, fontWeight = FontWeight.Bold)
            }
        }
    }
}
