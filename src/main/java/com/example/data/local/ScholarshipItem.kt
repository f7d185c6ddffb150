package com.example.data.local

/**
 * Amount and deadline are plain strings, not parsed values; regionalAgencies defaults to empty
 * when omitted.
 */
data class ScholarshipItem(
    val id: String,
    val name: String,
    val provider: String,
    val coverageAmount: String,
    val type: ScholarshipType,
    val keyBenefits: List<String>,
    val targetLevel: String,
    val deadlinePeriod: String,
    val officialPortalName: String,
    val officialPortalUrl: String,
    val description: String,
    val requirements: List<ScholarshipRequirement>,
    val documents: List<ScholarshipDocument>,
    val regionalAgencies: List<String> = emptyList()
)
