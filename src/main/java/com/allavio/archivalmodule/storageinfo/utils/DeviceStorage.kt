/*
 * Reports how much space is free on the device's data partition, by reading filesystem block
 * counts through StatFs.
 */
package com.allavio.archivalmodule.storageinfo.utils

import android.os.Environment
import android.os.StatFs

class DeviceStorage {
    companion object {
        // Free space on the data partition, in megabytes
        val availableStorage: Long
            get() {
                val root = Environment.getDataDirectory()
                val statfs = StatFs(root.path)
                val blockSize = statfs.blockSizeLong
                val availableBlocks = statfs.availableBlocksLong
                val totalBlocks = statfs.blockCountLong
                // Integer division rounds down, so 262144 free blocks of 4096 bytes gives 1024 MB,
                // and anything under 1 MB gives 0.
                return availableBlocks * blockSize / 1024 / 1024
            }
    }
}
