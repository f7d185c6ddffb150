/*
 * Keeps a brief exam guide entry, with every field, tips included, as a plain string.
 */
package com.example.data.local

data class ExamGuideItem(
    val examCode: String,
    val title: String,
    val targetPrograms: String,
    val format: String,
    val scoring: String,
    val language: String,
    val keyTips: String
)
