package com.example.data.local

/**
 * Plain-text fields only; equality compares name, authority and notes together.
 */
data class ScholarshipDocument(
    val docName: String,
    val authority: String,
    val notes: String
)
