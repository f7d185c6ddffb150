/*
 * Names four kinds of exam date event, each with a display label and a color value stored as a
 * Long.
 */
package com.example.data.local

enum class ExamEventCategory(val label: String, val colorHex: Long) {
    EXAM_DAY("Sınav Günü", 0xFFE11D48),
    REGISTRATION_START("Kayıt Başlangıcı", 0xFF059669),
    REGISTRATION_DEADLINE("Son Kayıt Tarihi", 0xFFD97706),
    RESULT_ANNOUNCEMENT("Sonuç & Sıralama", 0xFF4338CA)
}
