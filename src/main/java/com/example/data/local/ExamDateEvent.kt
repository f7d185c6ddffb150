/*
 * Carries one exam-calendar entry's period, title, dates, badge and description as text.
 */
package com.example.data.local

data class ExamDateEvent(
    val period: String,
    val title: String,
    val dateRange: String,
    val statusBadge: String,
    val description: String
)
