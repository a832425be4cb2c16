/*
 * Mode strings stored in the mode column of model_table_new and matched by the preview and capture
 * queries.
 */
package com.allavio.ondeviceai.db

object Modes {
    const val ON_CAPTURE: String = "on_capture"
    const val ON_PREVIEW: String = "on_preview"
}
