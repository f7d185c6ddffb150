package com.example.data.local

/**
 * Representing individual exam blocks or sections within a complete exam.
 */
data class ExamSection(
    val name: String,
    val questions: Int,
    val maxScore: Int,
    val topics: List<String> // Topics covered in this block
)
