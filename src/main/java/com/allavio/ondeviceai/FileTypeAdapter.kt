package com.allavio.ondeviceai

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.File

/**
 * Writes a File as its absolute path and reads a path back as a File, so a FileModels survives a
 * Gson round trip (Gson cannot build java.io.File by reflection).
 */
class FileTypeAdapter : TypeAdapter<File>() {

    override fun write(out: JsonWriter, value: File?) {
        if (value == null) {
            out.nullValue()
        } else {
            out.value(value.absolutePath)
        }
    }

    override fun read(input: JsonReader): File? {
        if (input.peek() == JsonToken.NULL) {
            input.nextNull()
            return null
        }
        return File(input.nextString())
    }
}
