/*
 * Pairs a Label with a priority and delteAfterTime, copying its labelString, label and value once
 * into mutable fields at construction.
 */
package com.allavio.ondeviceai.sdkcallbacks

import com.allavio.ondeviceai.network.respbody.Label

class ClassifiedItem(val label: Label, var priority: Int, var delteAfterTime: Int) {
    var name: String? = label.labelString
    var key: String? = label.label
    var value: Float? = label.value
}
