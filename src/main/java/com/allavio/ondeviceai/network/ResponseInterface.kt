/*
 * Listener for one result or one error; T is contravariant; updateProgress has an empty body.
 */
package com.allavio.ondeviceai.network

abstract class ResponseInterface<in T> {

    abstract fun onSuccess(obj: T)
    abstract fun error(e: Throwable)

    fun updateProgress(progress: Int) {

    }
}
