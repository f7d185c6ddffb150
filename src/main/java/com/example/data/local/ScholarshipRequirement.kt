/*
 * Titled eligibility rule that counts as mandatory unless isMandatory is false.
 */
package com.example.data.local

data class ScholarshipRequirement(
    val title: String,
    val description: String,
    val isMandatory: Boolean = true
)
