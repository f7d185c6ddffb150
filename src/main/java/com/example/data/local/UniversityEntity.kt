/*
 * Defines the Room row for the universities table, with an integer key, string columns and a
 * favorite flag that defaults to false; a secondary constructor builds seed rows under other
 * parameter names.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "universities")
data class UniversityEntity(
    @PrimaryKey val id: Int,
    val name: String,
    val italianName: String,
    val city: String,
    val type: String,
    val worldRank: String,
    val popularPrograms: String,
    val language: String,
    val level: String,
    val annualTuition: String,
    val scholarshipInfo: String,
    val admissionExam: String,
    val applicationPeriod: String,
    val description: String,
    val isFavorite: Boolean = false
) {
    /**
     * Takes the seed rows' field names (InitialData) and maps each onto its column.
     */
    @Ignore
    constructor(
        id: Int,
        nameTr: String,
        nameIt: String,
        city: String,
        type: String,
        rankingInfo: String,
        popularDepartments: String,
        languageMedium: String,
        degreeTypes: String,
        tuitionRange: String,
        scholarships: String,
        admissionRequirements: String,
        deadlines: String,
        descriptionTr: String
    ) : this(
        id, nameTr, nameIt, city, type, rankingInfo, popularDepartments, languageMedium, degreeTypes,
        tuitionRange, scholarships, admissionRequirements, deadlines, descriptionTr, false
    )
}
