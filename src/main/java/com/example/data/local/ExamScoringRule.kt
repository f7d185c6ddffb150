package com.example.data.local

/**
 * Representing the scoring engine for official formulas.
 */
data class ExamScoringRule(
    val correctPoints: Double,
    val wrongPenalty: Double,
    val blankPoints: Double,
    val maxScore: Double,
    val safeTargetScore: String,
    val formulaDescription: String
)
