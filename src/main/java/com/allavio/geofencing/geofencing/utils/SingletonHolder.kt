/*
 * Lazily builds a single T from the argument of the first getInstance call, using a volatile field
 * and double-checked locking; later arguments are ignored, and the creator is released once it has
 * run.
 */
package com.allavio.geofencing.geofencing.utils

open class SingletonHolder<out T, in A>(creator: ((A) -> T)) {
    private var creator: ((A) -> T)? = creator
    @Volatile private var instance: T? = null

    fun getInstance(arg: A): T {
        val i = instance
        if (i != null) return i

        return synchronized(this) {
            val i2 = instance
            if (i2 != null) return i2

            val created = creator!!(arg)
            instance = created
            creator = null
            created
        }
    }

}
