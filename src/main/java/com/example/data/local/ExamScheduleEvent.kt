package com.example.data.local

/**
 * Data schema for an upcoming exam or screening event.
 */
data class ExamScheduleEvent(
    val id: String,
    val examCode: String,
    val eventTitle: String,
    val targetDate: String,
    val registrationPeriod: String,
    val category: ExamEventCategory,
    val targetEpochMillis: Long, // target exam day in epoch milliseconds
    val targetAudience: String,
    val examMode: String,
    val locations: List<String>, // Representing multiple test venues
    val registrationFee: String,
    val availability: String,
    val organizer: String,
    val officialSourceUrl: String,
    val technicalWarnings: String
)
