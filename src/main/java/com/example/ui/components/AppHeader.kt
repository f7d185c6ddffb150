package com.example.ui.components

import androidx.compose.runtime.Composable

@Composable
fun AppHeader(
    onOpenPreEvaluation: () -> Unit,
    onOpenFaq: () -> Unit,
    onOpenNews: () -> Unit,
    onOpenAdmin: () -> Unit
) {}
