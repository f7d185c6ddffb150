package com.example.data.local

/**
 * Pairs the cities with its consulate and idataPoint, all as text.
 */
data class ConsularJurisdiction(
    val cities: String,
    val consulateName: String,
    val idataPoint: String,
    val notes: String
)
