package com.example.data.local

/**
 * Data-class equality compares all six fields, so equal stepNumber alone isn't enough.
 */
data class RegistrationStep(
    val stepNumber: Int,
    val title: String,
    val description: String,
    val portalName: String,
    val portalUrl: String,
    val tips: String
)
