package com.example.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.MenuBook
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.automirrored.filled.Assignment
import androidx.compose.material.icons.filled.Event
import androidx.compose.material.icons.filled.EmojiEvents
import androidx.compose.material.icons.filled.Euro
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.School
import androidx.compose.material.icons.filled.Translate
import androidx.compose.material.icons.filled.WorkspacePremium
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.example.data.local.*
import com.example.ui.theme.GoldAccent
import com.example.ui.theme.ItalianNavy
import com.example.ui.theme.ItalianNavyDark
import com.example.ui.theme.ItalianOlive
import com.example.ui.theme.ItalianTerracotta
import com.example.ui.theme.SoftCreamBackground
import com.example.ui.theme.SurfaceCardBorder
import com.example.ui.theme.TextPrimary
import com.example.ui.theme.TextSecondary

private val FavoriteRed = Color(0xFFDC2626)

/**
 * Full details of [university] in a dialog, or nothing when it is null. The favourite toggle reads
 * [university]'s isFavorite, which the caller updates at once.
 */
@Composable
fun UniversityDetailDialog(
    university: UniversityEntity?,
    onDismiss: () -> Unit,
    onBookConsultancy: (UniversityEntity) -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit
) {
    if (university == null) return

    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(usePlatformDefaultWidth = false)
    ) {
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp)
                .testTag("detail_dialog"),
            shape = RoundedCornerShape(24.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White)
        ) {
            Column(modifier = Modifier.padding(20.dp)) {
                Row(verticalAlignment = Alignment.Top) {
                    Box(
                        modifier = Modifier
                            .size(44.dp)
                            .background(ItalianNavy.copy(alpha = 0.1f), CircleShape),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(Icons.Default.School, contentDescription = null, tint = ItalianNavy, modifier = Modifier.size(24.dp))
                    }
                    Spacer(Modifier.width(12.dp))
                    Column(modifier = Modifier.weight(1f)) {
                        Text(
                            text = university.name,
                            fontSize = 18.sp,
                            fontWeight = FontWeight.Bold,
                            color = ItalianNavyDark
                        )
                        Text(text = university.italianName, fontSize = 12.sp, color = TextSecondary)
                    }
                    IconButton(
                        onClick = onDismiss,
                        modifier = Modifier.testTag("detail_close"),
                        content = ComposableSingletonsUniversityDetailDialog.closeIconContent
                    )
                }

                Spacer(Modifier.height(12.dp))

                Column(
                    modifier = Modifier
                        .weight(1f, fill = false)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    DetailRow(Icons.Default.LocationOn, "Şehir", university.city, ItalianNavy)
                    DetailRow(Icons.Default.Apartment, "Üniversite Türü", university.type, ItalianTerracotta)
                    DetailRow(Icons.Default.EmojiEvents, "Dünya Sıralaması", university.worldRank, GoldAccent)
                    DetailRow(Icons.AutoMirrored.Filled.MenuBook, "Popüler Bölümler", university.popularPrograms, ItalianOlive)
                    DetailRow(Icons.Default.Translate, "Eğitim Dili", university.language, ItalianNavy)
                    DetailRow(Icons.Default.School, "Eğitim Seviyesi", university.level, ItalianNavy)
                    DetailRow(Icons.Default.Euro, "Yıllık Harç", university.annualTuition, ItalianTerracotta)
                    DetailRow(Icons.Default.WorkspacePremium, "Burs Olanakları", university.scholarshipInfo, ItalianOlive)
                    DetailRow(Icons.AutoMirrored.Filled.Assignment, "Giriş Sınavı / Kabul Şartları", university.admissionExam, ItalianNavy)
                    DetailRow(Icons.Default.Event, "Başvuru Dönemi", university.applicationPeriod, ItalianTerracotta)
                    DetailRow(Icons.Default.Info, "Hakkında", university.description, TextSecondary)
                }

                Spacer(Modifier.height(14.dp))

                val fav = university.isFavorite
                OutlinedButton(
                    onClick = { onToggleFavorite(university.id, fav) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .testTag("detail_fav_toggle"),
                    shape = RoundedCornerShape(12.dp),
                    border = BorderStroke(1.dp, if (fav) FavoriteRed else SurfaceCardBorder),
                    colors = ButtonDefaults.outlinedButtonColors(
                        containerColor = if (fav) FavoriteRed.copy(alpha = 0.08f) else Color.White,
                        contentColor = if (fav) FavoriteRed else TextPrimary
                    )
                ) {
                    Icon(
                        imageVector = if (fav) Icons.Default.Favorite else Icons.Default.FavoriteBorder,
                        contentDescription = null,
                        tint = if (fav) FavoriteRed else TextSecondary,
                        modifier = Modifier.size(18.dp)
                    )
                    Spacer(Modifier.width(8.dp))
                    Text(
                        text = if (fav) "Favorilerimde (Çıkarmak için dokunun)" else "Favorilere Ekle",
                        fontSize = 13.sp,
                        fontWeight = FontWeight.SemiBold
                    )
                }

                Spacer(Modifier.height(8.dp))

                Button(
                    onClick = { onBookConsultancy(university) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(52.dp)
                        .testTag("detail_book"),
                    shape = RoundedCornerShape(12.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = ItalianNavy, contentColor = Color.White),
                    content = ComposableSingletonsUniversityDetailDialog.bookConsultancyButtonContent
                )
            }
        }
    }
}

@Composable
private fun DetailRow(icon: ImageVector, label: String, value: String, color: Color) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(SoftCreamBackground, RoundedCornerShape(12.dp))
            .padding(10.dp),
        verticalAlignment = Alignment.Top
    ) {
        Icon(icon, contentDescription = null, tint = color, modifier = Modifier.size(18.dp))
        Spacer(Modifier.width(10.dp))
        Column {
            Text(text = label, fontSize = 11.sp, fontWeight = FontWeight.Bold, color = TextSecondary)
            Text(text = value, fontSize = 13.sp, lineHeight = 18.sp, color = TextPrimary)
        }
    }
}
