/*
 * An exception that carries only a message; processingFailedException builds a new instance on
 * each access.
 */
package com.allavio.ondeviceai.sdkerror

class SDKException(message: String) : Exception(message) {
    companion object {
        val processingFailedException get() = SDKException("Processing image failed")
    }
}
