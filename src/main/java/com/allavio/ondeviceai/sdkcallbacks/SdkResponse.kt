/*
 * Carries a body or an SDKException; isSuccess is set once at construction and is true exactly
 * when no exception was passed.
 */
package com.allavio.ondeviceai.sdkcallbacks

import com.allavio.ondeviceai.sdkerror.SDKException

class SdkResponse<T>(val responseBody: T? = null, val exception: SDKException? = null) {
    var isSuccess: Boolean = exception == null
}
