/*
 * One multiple-choice question; correctIndex points into options, so 0 marks the first option as
 * correct.
 */
package com.example.data.local

data class PracticeQuestion(
    val id: Int,
    val examCode: String,
    val subject: String,
    val questionText: String,
    val options: List<String>,
    val correctIndex: Int,
    val explanation: String,
    val source: String,
    val difficulty: String = "Orta"
)
