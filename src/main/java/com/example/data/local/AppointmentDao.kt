/*
 * Declares Room access to the appointments table: suspend calls insert, update and delete rows by
 * id, while getAllAppointments emits the whole table as a Flow, newest createdAtTimestamp first.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface AppointmentDao {

    /**
     * REPLACE overwrites any existing row with the same id; the returned Long is the row id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAppointment(appointment: AppointmentEntity): Long

    @Query("SELECT * FROM appointments ORDER BY createdAtTimestamp DESC")
    fun getAllAppointments(): Flow<List<AppointmentEntity>>

    @Update
    suspend fun updateAppointment(appointment: AppointmentEntity)

    @Query("DELETE FROM appointments WHERE id = :id")
    suspend fun deleteAppointment(id: Long)

    /**
     * Changes only status; an unknown id updates nothing.
     */
    @Query("UPDATE appointments SET status = :status WHERE id = :id")
    suspend fun updateAppointmentStatus(id: Long, status: String)
}
