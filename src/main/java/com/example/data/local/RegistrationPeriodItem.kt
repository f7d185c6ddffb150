package com.example.data.local

/**
 * Windows and fee are free-form strings, so no date or amount checks apply.
 */
data class RegistrationPeriodItem(
    val id: String,
    val examCode: String,
    val periodName: String,
    val registrationWindow: String,
    val examSessionWindow: String,
    val targetApplicants: String,
    val portalName: String,
    val portalUrl: String,
    val fee: String,
    val criticalRule: String,
    val statusBadge: String,
    val isHighPriority: Boolean = false
)
