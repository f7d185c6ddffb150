/*
 * Room row for one visa checklist step; new items default to required and not completed.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "visa_checklist")
data class VisaChecklistEntity(
    @PrimaryKey val id: Int,
    val stage: String,
    val title: String,
    val description: String,
    val isRequired: Boolean = true,
    val isCompleted: Boolean = false
)
