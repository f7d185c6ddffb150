/*
 * Three test-center kinds, each pairing a Turkish display label with a Long badge color.
 */
package com.example.data.local

enum class TestCenterType(val label: String, val badgeColorHex: Long) {
    TURKEY_IN_PERSON("Türkiye (Yüz Yüze)", 0xFFE11D48), // Reddish
    ONLINE_HOME("Online (TOLC@CASA)", 0xFF059669), // Greenish
    ITALY_CAMPUS("İtalya Kampüs", 0xFF1E3A8A) // Blueish
}
