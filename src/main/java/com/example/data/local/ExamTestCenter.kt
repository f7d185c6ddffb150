/*
 * Describes one test center, with its location, the exams it supports, and the documents and local
 * rules candidates need.
 */
package com.example.data.local

/**
 * Equality compares every field, list contents included.
 */
data class ExamTestCenter(
    val id: String,
    val centerName: String,
    val city: String,
    val countryName: String,
    val centerType: TestCenterType,
    val supportedExams: List<String>,
    val address: String,
    val directions: String,
    val placeId: String,
    val availabilityNote: String,
    val requiredDocuments: List<String>,
    val localRules: List<String>
)
