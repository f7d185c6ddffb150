package com.example.data.local

/**
 * Data schema for an upcoming exam or screening event.
 */
data class ExamScheduleEvent(
    val id: String,
    val examCode: String,
    val title: String,
    val dateText: String,
    val registrationPeriodText: String,
    val category: ExamEventCategory,
    val targetEpochMillis: Long, // target exam day in epoch milliseconds
    val targetDegree: String,
    val locationOrFormat: String,
    val testCentersList: List<String>, // Representing multiple test venues
    val registrationFee: String,
    val quotaStatus: String,
    val officialPortal: String,
    val officialPortalUrl: String,
    val importantNotes: String
)
