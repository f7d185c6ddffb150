/*
 * Room access for stored housing inquiries: a live newest-first list, inserts and deletion by id.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface HousingDao {
    /**
     * The Flow emits the full list again whenever the table changes.
     */
    @Query("SELECT * FROM housing_inquiries ORDER BY createdAtTimestamp DESC")
    fun getAllInquiries(): Flow<List<HousingInquiryEntity>>

    /**
     * Returns the new row id; a clashing primary key makes the insert throw.
     */
    @Insert
    suspend fun insertInquiry(inquiry: HousingInquiryEntity): Long

    /**
     * An absent id deletes nothing and raises no error.
     */
    @Query("DELETE FROM housing_inquiries WHERE id = :id")
    suspend fun deleteInquiry(id: Long)
}
