package com.example.data.local

/**
 * Pairs a city with its consulate and idataCenter, all as text.
 */
data class ConsularJurisdiction(
    val city: String,
    val consulateName: String,
    val idataCenter: String,
    val specialNotes: String
)
