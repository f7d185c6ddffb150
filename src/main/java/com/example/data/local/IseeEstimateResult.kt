/*
 * Groups an estimated euro value, an eligibility flag, tier text and a scale factor.
 */
package com.example.data.local

data class IseeEstimateResult(
    val estimatedIseeEuro: Double,
    val isEligibleForAnyDsuScholarship: Boolean,
    val eligibilityTierDescription: String,
    val equivalenceScaleUsed: Double
)
