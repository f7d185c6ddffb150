/*
 * Defines the immutable row shape of the appointments table, with defaults so a new appointment
 * needs only the required fields.
 */
package com.example.data.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 marks an unsaved row, and createdAtTimestamp reads the clock at construction.
 */
@Entity(tableName = "appointments")
data class AppointmentEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val studentName: String,
    val studentEmail: String,
    val studentPhone: String,
    val consultationTopic: String,
    val meetingType: String,
    val appointmentDate: String,
    val appointmentTime: String,
    val notes: String = "",
    val createdAtTimestamp: Long = System.currentTimeMillis(),
    val status: String = "Bekleyen Onay (Admin Onayı Bekliyor)"
)
