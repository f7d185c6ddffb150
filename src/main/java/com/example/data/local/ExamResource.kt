package com.example.data.local

/**
 * url defaults to null, so a resource with no link can omit it.
 */
data class ExamResource(
    val title: String,
    val provider: String,
    val type: ExamResourceType,
    val badge: String,
    val description: String,
    val url: String? = null
)
