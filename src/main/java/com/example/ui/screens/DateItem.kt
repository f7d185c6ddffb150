/*
 * One date held as ready-made strings, plus a weekend flag.
 */
package com.example.ui.screens

data class DateItem(
    val dayOfWeek: String,
    val dayOfMonth: String,
    val monthName: String,
    val fullFormattedDate: String,
    val isWeekend: Boolean
)
