/*
 * Holds one city's living-cost figures and descriptions, with every field kept as plain text.
 */
package com.example.data.local

data class CityCostItem(
    val cityName: String,
    val rentSingleRoom: String,
    val rentSharedRoom: String,
    val monthlyFood: String,
    val publicTransport: String,
    val generalVibe: String,
    val popularUnis: String
)
