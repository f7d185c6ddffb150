package com.example.data.local

/**
 * Correct, wrong and empty counts are stored independently; nothing here makes them sum to
 * totalQuestions.
 */
data class ExamSimulationResult(
    val examCode: String,
    val totalQuestions: Int,
    val correctCount: Int,
    val wrongCount: Int,
    val emptyCount: Int,
    val netScore: Double,
    val maxScore: Double,
    val timeSpentSeconds: Int,
    val subjectBreakdown: Map<String, SubjectPerformance>,
    val evaluationTitle: String,
    val evaluationDescription: String,
    val badgeColorHex: Long
)
