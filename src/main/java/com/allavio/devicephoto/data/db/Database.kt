/*
 * Defines the module's Room database, with one table of demo categories and one of demo images. A
 * JSON type converter stores image metadata as text. Callers share one instance, built lazily by
 * getDatabase.
 */
package com.allavio.devicephoto.data.db

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.allavio.devicephoto.data.db.dao.DemoImageSetDao
import com.allavio.devicephoto.data.db.dao.DemoSetCategoryDao
import com.allavio.devicephoto.data.db.entities.CustomTypeConverter
import com.allavio.devicephoto.data.db.entities.DemoImageSet
import com.allavio.devicephoto.data.db.entities.DemoSetCategories
import com.allavio.devicephoto.data.db.migrations.MigrationsFrom_1_to_2

private const val DB_NAME = "device_photo_module_db"
private const val DB_VERSION = 1

/**
 * This is the schema version the annotation below actually uses.
 */
private const val DB_VERSION_FOR_DEMO_CACHING_FEATURE = 2

@androidx.room.Database(
    entities = [DemoSetCategories::class, DemoImageSet::class],
    version = DB_VERSION_FOR_DEMO_CACHING_FEATURE,
    exportSchema = false
)
@TypeConverters(CustomTypeConverter::class)
abstract class Database : RoomDatabase() {
    abstract fun demoSetCategories(): DemoSetCategoryDao
    abstract fun demoImageSet(): DemoImageSetDao

    companion object {
        @Volatile
        private var instance: Database? = null
        /**
         * Double-checked locking: the volatile field lets the first check skip the lock once
         * built, and the second check inside the lock stops two threads building twice.
         */
        fun getDatabase(context: Context): Database =
            instance ?: synchronized(this) {
                // Upgrades from 1 to 2 use the given migration; any other version gap drops and
                // recreates the tables, losing cached rows.
                instance ?: Room
                    .databaseBuilder(context.applicationContext, Database::class.java, DB_NAME)
                    .addMigrations(MigrationsFrom_1_to_2())
                    .fallbackToDestructiveMigration()
                    .build()
                    .also { instance = it }
            }
    }
}
