/*
 * Holds the outcome of one exam simulation: question counts, net and maximum score, time taken and
 * a per-subject breakdown.
 */
package com.example.data.local

/**
 * An immutable value; subject performances are keyed by strings chosen by whoever builds the map.
 */
data class ExamSimulationResult(
    val examCode: String,
    val totalQuestions: Int,
    val totalCorrect: Int,
    val totalWrong: Int,
    val totalEmpty: Int,
    val totalNetScore: Double,
    val maxTotalScore: Double,
    val timeSpentSeconds: Int,
    val subjectPerformances: Map<String, SubjectPerformance>,
    val performanceTitle: String,
    val performanceDescription: String,
    val performanceColor: Long
)
