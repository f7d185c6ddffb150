/*
 * One time slot held as time, period and availability status strings.
 */
package com.example.ui.screens

data class TimeSlotItem(
    val time: String,
    val period: String,
    val availabilityStatus: String
)
