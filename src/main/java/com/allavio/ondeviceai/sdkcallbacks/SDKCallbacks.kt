package com.allavio.ondeviceai.sdkcallbacks

import com.allavio.ondeviceai.sdkerror.SDKException

/**
 * Generic result listener; T is the payload type passed to onSuccess.
 */
interface SDKCallbacks<T> {

    /**
     * This method is called on success
     * @param response response obj
     */
    fun onSuccess(response: T)


    /**
     * This method is called on failure
     * @param sdkException error obj
     */
    fun onFailure(sdkException: SDKException)
}
