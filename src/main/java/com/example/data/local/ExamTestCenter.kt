package com.example.data.local

/**
 * Equality compares every field, including the lists, so two centers sharing an id can still
 * differ.
 */
data class ExamTestCenter(
    val id: String,
    val name: String,
    val city: String,
    val country: String,
    val centerType: TestCenterType,
    val supportedExams: List<String>,
    val venueDetails: String,
    val addressOrAccess: String,
    val mapQuery: String,
    val quotaAndBookingTip: String,
    val requiredDocuments: List<String>,
    val technicalOrEntryRules: List<String>
)
