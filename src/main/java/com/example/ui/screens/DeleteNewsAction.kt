package com.example.ui.screens

import androidx.compose.runtime.MutableState

import com.example.data.local.NewsEntity

/**
 * Only marks this news item as pending deletion; nothing is removed here.
 */
class DeleteNewsAction(
    private val news: NewsEntity,
    private val newsToDelete: MutableState<NewsEntity?>
) : () -> Unit {
    override fun invoke() {
        newsToDelete.value = news
    }
}
