package com.example.data.local

/**
 * Equality and hashCode compare every field, including each list entry, so one differing tip makes
 * two details unequal.
 */
data class ExamDetail(
    val id: String,
    val shortCode: String,
    val name: String,
    val targetDegrees: String,
    val language: String,
    val overview: String,
    val formatSummary: String,
    val scoringRule: ExamScoringRule,
    val dates: List<ExamDateEvent>,
    val sections: List<ExamSection>,
    val registrationSteps: List<RegistrationStep>,
    val resources: List<ExamResource>,
    val prepTips: List<String>
)
