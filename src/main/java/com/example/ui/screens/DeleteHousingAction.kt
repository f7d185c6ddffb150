/*
 * Records a housing inquiry as pending deletion by writing it into shared state when invoked.
 */
package com.example.ui.screens

import androidx.compose.runtime.MutableState

import com.example.data.local.HousingInquiryEntity

class DeleteHousingAction(
    private val housing: HousingInquiryEntity,
    private val housingToDelete: MutableState<HousingInquiryEntity?>
) : () -> Unit {
    override fun invoke() {
        housingToDelete.value = housing
    }
}
