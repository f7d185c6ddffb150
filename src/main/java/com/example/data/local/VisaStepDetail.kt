package com.example.data.local

/**
 * Data-class equality compares every field, including the three lists element by element.
 */
data class VisaStepDetail(
    val stepNumber: Int,
    val title: String,
    val subtitle: String,
    val timeline: String,
    val authority: String,
    val summary: String,
    val requiredDocuments: List<String>,
    val stepByStepActions: List<String>,
    val criticalWarnings: List<String>,
    val officialPortalName: String,
    val officialPortalUrl: String
)
