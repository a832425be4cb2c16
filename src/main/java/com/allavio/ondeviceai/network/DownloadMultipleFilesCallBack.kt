/*
 * Reports a finished batch: the succeeded files to onSuccess and the failed files to onFailure.
 */
package com.allavio.ondeviceai.network

import com.allavio.ondeviceai.datamodel.FileModels
import com.allavio.ondeviceai.sdkerror.SDKException

interface DownloadMultipleFilesCallBack {
    fun onSuccess(downloadedFiles: List<FileModels>)
    fun onFailure(exception: SDKException , errorFiles:ArrayList<FileModels>)
}
