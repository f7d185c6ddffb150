/*
 * Describes one FAQ entry that can optionally point to an app tab or a related article.
 */
package com.example.data.local

import com.example.ui.viewmodel.AppTab

/**
 * Optional fields default to empty or null, so plain entries need only four values.
 */
data class FaqItem(
    val id: Int,
    val question: String,
    val answer: String,
    val category: String,
    val keyPoints: List<String> = emptyList(),
    val actionButtonText: String? = null,
    val actionTab: AppTab? = null,
    val relatedArticleTitle: String? = null
)
