/*
 * Room access to the universities table: both list queries return Flows that re-emit on table
 * changes, sorted by name; every write suspends.
 */
package com.example.data.local

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import kotlinx.coroutines.flow.Flow

@Dao
interface UniversityDao {
    @Query("SELECT * FROM universities ORDER BY name ASC")
    fun getAllUniversities(): Flow<List<UniversityEntity>>

    @Query("SELECT * FROM universities WHERE isFavorite = 1 ORDER BY name ASC")
    fun getFavoriteUniversities(): Flow<List<UniversityEntity>>

    /**
     * With REPLACE, inserting an existing id replaces that row, so this also serves as an upsert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertUniversity(university: UniversityEntity)

    @Update
    suspend fun updateUniversity(university: UniversityEntity)

    /**
     * Changes only the flag; an unknown id matches no rows and raises nothing.
     */
    @Query("UPDATE universities SET isFavorite = :isFavorite WHERE id = :id")
    suspend fun setFavorite(id: Int, isFavorite: Boolean)

    @Query("SELECT COUNT(*) FROM universities")
    suspend fun getCount(): Int

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(universities: List<UniversityEntity>)

    @Query("DELETE FROM universities WHERE id = :id")
    suspend fun deleteUniversity(id: Int)
}
