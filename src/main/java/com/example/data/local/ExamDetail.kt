/*
 * Groups one exam's text fields with its scoring rule and ordered lists of timeline events,
 * syllabus sections, registration steps, resources and strategy tips.
 */
package com.example.data.local

data class ExamDetail(
    val id: String,
    val title: String,
    val fullName: String,
    val category: String,
    val language: String,
    val description: String,
    val format: String,
    val scoringRule: ExamScoringRule,
    val timeline: List<ExamDateEvent>,
    val syllabus: List<ExamSection>,
    val registrationSteps: List<RegistrationStep>,
    val recommendedResources: List<ExamResource>,
    val expertStrategy: List<String>
)
