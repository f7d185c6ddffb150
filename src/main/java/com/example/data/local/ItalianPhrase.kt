/*
 * Describes one phrasebook entry; only practicalTip may be omitted, which leaves it null.
 */
package com.example.data.local

data class ItalianPhrase(
    val id: String,
    val italian: String,
    val turkish: String,
    val phonetic: String,
    val category: ItalianPhraseCategory,
    val practicalTip: String? = null
)
