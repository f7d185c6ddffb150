/*
 * Hands openWhatsApp a prefilled message built from the inquiring student's name and their target
 * city.
 */
package com.example.ui.screens

import android.content.Context

import com.example.data.local.HousingInquiryEntity
import com.example.ui.components.openWhatsApp

class OpenWhatsAppAction(
    private val context: Context,
    private val housing: HousingInquiryEntity
) : () -> Unit {
    override fun invoke() = openWhatsApp(context, "Merhaba ${housing.studentName}, ${housing.targetCity} konaklama talebiniz için ulaşıyorum.")
}
