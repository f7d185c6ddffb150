/*
 * Fixed set of scholarship categories, each pairing a display label with a badge color.
 */
package com.example.data.local

/**
 * Colors are ARGB Longs with alpha 0xFF, so badges render opaque.
 */
enum class ScholarshipType(val label: String, val badgeColorHex: Long) {
    DSU_REGIONAL("DSU Bölgesel İhtiyaç Bursu", 0xFF059669L), // Green
    MERIT_BASED("Üniversite Başarı (Merit) Bursu", 0xFF2563EBL), // Blue
    GOVERNMENT_MAECI("İtalyan Hükümeti (MAECI)", 0xFFD97706L), // Orange
    TALENT_INTERNSHIP("Invest Your Talent (IYT)", 0xFF7C3AEDL) // Purple
}
