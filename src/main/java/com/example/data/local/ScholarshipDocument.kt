package com.example.data.local

/**
 * Plain-text fields only; equality compares documentName, whereToGet and note together.
 */
data class ScholarshipDocument(
    val documentName: String,
    val whereToGet: String,
    val note: String
)
