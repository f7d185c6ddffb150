package com.example.data.local

/**
 * netScore is stored as given; it is not derived from correctCount or wrongCount here.
 */
data class SubjectPerformance(
    val subject: String,
    val totalQuestions: Int,
    val correctCount: Int,
    val wrongCount: Int,
    val emptyCount: Int,
    val netScore: Double
)
