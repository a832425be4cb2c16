/*
 * Flags low free space on the data partition.
 */
package com.allavio.archivalmodule.storageinfo.utils

internal class StorageHealthCheck {

    companion object {
        fun ifStorageLow(minThresholdSpace: Int): Boolean {
            // The threshold is in megabytes, and a value equal to it does not count as low.
            return DeviceStorage.availableStorage < minThresholdSpace
        }
    }
}
