/*
 * Describes one exam registration period, keyed by a string id and exam code; dates, fee and link
 * are all plain strings.
 */
package com.example.data.local

data class RegistrationPeriodItem(
    val id: String,
    val examCode: String,
    val periodName: String,
    val openWindow: String,
    val examDate: String,
    val audience: String,
    val organizerName: String,
    val officialLink: String,
    val fee: String,
    val technicalNote: String,
    val deadlineMonth: String,
    val isCritical: Boolean = false
)
