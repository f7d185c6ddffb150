/*
 * Bundles the search text, five selections, a sort key and a favorites flag into one immutable
 * value. The five selections share the same default string, and a changed state is made with
 * copy().
 */
package com.example.ui.viewmodel

data class FilterState(
    val searchQuery: String = "",
    val selectedCity: String = "Tümü",
    val selectedType: String = "Tümü",
    val selectedField: String = "Tümü",
    val selectedLanguage: String = "Tümü",
    val selectedLevel: String = "Tümü",
    val sortBy: String = "Varsayılan",
    val showFavoritesOnly: Boolean = false
)
