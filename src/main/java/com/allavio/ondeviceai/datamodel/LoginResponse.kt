/*
 * Immutable status and message pair, with data-class equality and copy.
 */
package com.allavio.ondeviceai.datamodel

data class LoginResponse (
    val status: String,
    val message: String
        )
