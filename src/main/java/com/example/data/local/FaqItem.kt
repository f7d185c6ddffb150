package com.example.data.local

import com.example.ui.viewmodel.AppTab

/**
 * Takeaways default to empty, and the action label, target tab and prefilled topic default to
 * null.
 */
data class FaqItem(
    val id: Int,
    val question: String,
    val answer: String,
    val category: String,
    val keyTakeaways: List<String> = emptyList(),
    val actionLabel: String? = null,
    val targetTab: AppTab? = null,
    val prefilledTopic: String? = null
)
