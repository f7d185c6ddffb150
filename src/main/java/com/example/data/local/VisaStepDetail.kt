/*
 * Holds one visa step's text fields and its lists of documents, steps and critical notes, plus one
 * related link's name and URL.
 */
package com.example.data.local

data class VisaStepDetail(
    val id: Int,
    val title: String,
    val subtitle: String,
    val time: String,
    val authority: String,
    val description: String,
    val documents: List<String>,
    val steps: List<String>,
    val criticalNotes: List<String>,
    val relatedLinkName: String,
    val relatedLinkUrl: String
)
