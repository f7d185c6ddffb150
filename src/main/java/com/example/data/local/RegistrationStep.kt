package com.example.data.local

/**
 * Data-class equality compares all six fields, so equal order alone isn't enough.
 */
data class RegistrationStep(
    val order: Int,
    val title: String,
    val description: String,
    val link: String,
    val url: String,
    val insiderTip: String
)
