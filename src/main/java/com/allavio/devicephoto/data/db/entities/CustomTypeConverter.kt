/*
 * Lets Room store DemoImageMeta as a JSON text column, using Gson in both directions.
 */
package com.allavio.devicephoto.data.db.entities

import androidx.room.TypeConverter
import com.google.gson.Gson

class CustomTypeConverter {
    @TypeConverter
    fun metaDataToString(metaData: DemoImageMeta): String {
        return Gson().toJson(metaData)
    }

    @TypeConverter
    fun stringToMetaData(string: String): DemoImageMeta {
        return Gson().fromJson(string, DemoImageMeta::class.java)
    }
}
