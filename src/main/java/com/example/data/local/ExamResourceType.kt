package com.example.data.local

/**
 * Constants carry no display label, unlike ExamEventCategory; reordering them changes their
 * ordinal values.
 */
enum class ExamResourceType {
    PAST_PAPERS,     // Çıkmış Sorular
    BOOK,            // Kaynak Kitap
    OFFICIAL_PORTAL, // Resmi Portal
    QUESTION_BANK,   // Soru Bankası
    ONLINE_COURSE    // Online Eğitim
}
