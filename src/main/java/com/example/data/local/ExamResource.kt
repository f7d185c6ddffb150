package com.example.data.local

/**
 * linkUrl defaults to null, so a resource with no link can omit it.
 */
data class ExamResource(
    val title: String,
    val publisherOrSource: String,
    val type: ExamResourceType,
    val importance: String,
    val description: String,
    val linkUrl: String? = null
)
