package com.example.data.local

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Room database of the app; AppDatabase_Impl is its generated implementation, found by name.
 */
@Database(
    entities = [
        UniversityEntity::class,
        AppointmentEntity::class,
        HousingInquiryEntity::class,
        VisaChecklistEntity::class,
        NewsEntity::class
    ],
    version = 3,
    exportSchema = false
)
abstract class AppDatabase : RoomDatabase() {
    abstract fun universityDao(): UniversityDao
    abstract fun appointmentDao(): AppointmentDao
    abstract fun housingDao(): HousingDao
    abstract fun visaChecklistDao(): VisaChecklistDao
    abstract fun newsDao(): NewsDao

    companion object {
        @Volatile
        private var INSTANCE: AppDatabase? = null

        /**
         * One shared instance per process. Seeding is done by the repository, so the scope is not
         * used here.
         */
        fun getDatabase(context: Context, scope: CoroutineScope): AppDatabase =
            INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    AppDatabase::class.java,
                    "italy_consultancy_database"
                )
                    .fallbackToDestructiveMigration(true)
                    .build()
                    .also { INSTANCE = it }
            }
    }
}
