package com.example.ui.screens

import androidx.compose.runtime.Composable
import com.example.data.local.*
import com.example.ui.viewmodel.AppTab
import com.example.ui.viewmodel.FilterState

@Composable
fun UniversitiesScreen(
    universities: List<UniversityEntity>,
    filterState: FilterState,
    onSearchQueryChange: (String) -> Unit,
    onCityChange: (String) -> Unit,
    onTypeChange: (String) -> Unit,
    onFieldChange: (String) -> Unit,
    onSortChange: (String) -> Unit,
    onLanguageChange: (String) -> Unit,
    onToggleFavoritesOnly: () -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onViewDetails: (UniversityEntity) -> Unit,
    onBookAppointmentFor: (UniversityEntity) -> Unit,
    favoritesCount: Int
) {}
