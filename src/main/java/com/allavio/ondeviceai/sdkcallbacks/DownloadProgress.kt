/*
 * Immutable progress value with counts of downloadable and downloaded items.
 */
package com.allavio.ondeviceai.sdkcallbacks

class DownloadProgress(val progress: Float, val downloadableItems: Int, val downloadedItems: Int)
