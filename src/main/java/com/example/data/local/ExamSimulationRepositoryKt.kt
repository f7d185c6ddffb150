@file:JvmName("ExamSimulationRepositoryKt")

package com.example.data.local

/**
 * Java callers reach this constant through the class named by JvmName above.
 */
const val BOLOGNA_IMAT_MOCK_EXAM_URL = "https://www.mock-exams.example/online-imat-deneme-sinavi/"
