package com.example.ui.screens

import androidx.compose.runtime.Composable
import com.example.data.local.*
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.FilterState

@Composable
fun HomeScreen(
    universities: List<UniversityEntity>,
    favoriteUniversities: List<UniversityEntity>,
    onNavigate: (AppTab) -> Unit,
    onSelectUniversity: (UniversityEntity) -> Unit,
    onOpenPreEvaluation: () -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onViewAllFavorites: () -> Unit
) {}
