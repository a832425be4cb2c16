/*
 * Holds six read-only string values supplied together through the constructor.
 */
package com.allavio.ondeviceai

class ApiKeys(
    val baseUrl: String,
    val endPoint: String,
    val authKey: String,
    val accountKey: String,
    val clientId: String,
    val userId: String
) {

}
