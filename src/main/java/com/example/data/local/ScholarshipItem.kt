package com.example.data.local

/**
 * Amount and deadline are plain strings, not parsed values; regionalOffices defaults to empty
 * when omitted.
 */
data class ScholarshipItem(
    val id: String,
    val name: String,
    val providerName: String,
    val amountDescription: String,
    val type: ScholarshipType,
    val coveredBenefits: List<String>,
    val eligibleForTargetDegrees: String,
    val deadlineOfEachYear: String,
    val applicationPortal: String,
    val url: String,
    val description: String,
    val eligibilityRequirements: List<ScholarshipRequirement>,
    val requiredDocumentsChecklist: List<ScholarshipDocument>,
    val regionalOffices: List<String> = emptyList()
)
