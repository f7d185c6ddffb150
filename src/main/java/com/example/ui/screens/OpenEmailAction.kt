/*
 * Hands openEmail a fixed subject and a body that greets the inquiring student by name and
 * mentions their target city.
 */
package com.example.ui.screens

import android.content.Context

import com.example.data.local.HousingInquiryEntity
import com.example.ui.components.openEmail

class OpenEmailAction(
    private val context: Context,
    private val housing: HousingInquiryEntity
) : () -> Unit {
    override fun invoke() = openEmail(context, "UNIVERSITALYA Konaklama Bilgisi", "Merhaba ${housing.studentName},\n${housing.targetCity} konaklama talebiniz hakkında...")
}
