/*
 * A fixed set of eleven top-level sections in declaration order, used as tab identifiers.
 */
package com.example.ui.viewmodel

enum class AppTab { HOME, UNIVERSITIES, VISA_EXAMS, HOUSING, APPOINTMENT, EXAM_PREP, EXAM_CALENDAR, FAQ, SCHOLARSHIPS, NEWS, ADMIN }
