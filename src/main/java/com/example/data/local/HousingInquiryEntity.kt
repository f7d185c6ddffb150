/*
 * Defines one row of the housing_inquiries table.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets SQLite assign the rowid; the timestamp is taken when the object is built, not
 * when it is inserted.
 */
@Entity(tableName = "housing_inquiries")
data class HousingInquiryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val studentName: String,
    val studentPhone: String,
    val studentEmail: String,
    val targetCity: String,
    val housingType: String,
    val monthlyBudget: String,
    val moveInDate: String, // Date of move-in
    val notes: String = "",
    val createdAtTimestamp: Long = System.currentTimeMillis()
)
