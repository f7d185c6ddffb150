/*
 * Lists phrase categories with Turkish display labels and descriptions; no phrase is tagged ALL,
 * which serves only to select every phrase.
 */
package com.example.data.local

enum class ItalianPhraseCategory(val label: String, val iconDescription: String) {
    ALL("Tümü", "Tüm İfadeler"),
    UNIVERSITY("Üniversite & Bürokrasi", "Eğitim ve resmi işlemler"),
    DAILY("Günlük & Sosyal", "Selamlaşma ve iletişim"),
    FOOD("Kafe & Yemek", "Restoran, kafe ve alışveriş"),
    TRANSPORT("Ulaşım & Ev", "Ulaşım, kira ve konaklama")
}
