package com.example.data.local

/**
 * net is stored as given; it is not derived from correct or wrong here.
 */
data class SubjectPerformance(
    val subject: String,
    val total: Int,
    val correct: Int,
    val wrong: Int,
    val empty: Int,
    val net: Double
)
