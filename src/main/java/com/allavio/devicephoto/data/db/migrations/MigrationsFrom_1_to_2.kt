/*
 * Moves the Room database from version 1 to 2 by adding two columns.
 */
package com.allavio.devicephoto.data.db.migrations

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

class MigrationsFrom_1_to_2 : Migration(1, 2) {

    override fun migrate(database: SupportSQLiteDatabase) {


        // Existing rows need a value for a NOT NULL column, so they get -1.
        database.execSQL("ALTER TABLE demo_image_set ADD COLUMN externalImageId INTEGER NOT NULL DEFAULT -1")
        database.execSQL("ALTER TABLE demo_set_categories ADD COLUMN externalId INTEGER NOT NULL DEFAULT -1")

    }
}
