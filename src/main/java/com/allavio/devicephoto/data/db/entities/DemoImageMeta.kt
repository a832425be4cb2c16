/*
 * Position details of a demo image, stored as JSON.
 */
package com.allavio.devicephoto.data.db.entities

class DemoImageMeta(
    val direction: String,
    val bay: Int,
    val stack: Int
)
