package com.example.data.local

/**
 * Holds one ISEE estimate, its DSU qualification and equivalence scale.
 */
data class IseeEstimateResult(
    val estimatedIsee: Double,
    val qualifiesForDsu: Boolean,
    val tierDescription: String,
    val equivalenceScale: Double
)
