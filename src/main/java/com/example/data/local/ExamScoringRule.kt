package com.example.data.local

/**
 * Representing the scoring engine for official formulas.
 */
data class ExamScoringRule(
    val correctMark: Double,
    val wrongPenalty: Double,
    val emptyMark: Double,
    val maxScore: Double,
    val passingScoreHint: String,
    val scoreFormula: String
)
