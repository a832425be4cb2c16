/*
 * Holds the SQL table and column names for a model table and a label table, so queries share one
 * spelling of each identifier.
 */
package com.allavio.ondeviceai.db

class DatabaseContract {


    object ModelTable{

        /**
         * Renaming this points queries at a different table, and rows stored under the old name
         * are no longer read.
         */
        const val TABLE_NAME = "model_table_new"

        const val _ID = "_id"
        const val NAME = "name"
        const val TYPE = "type"
        const val VERSION = "version"
        const val MODE = "mode"
        const val LABEL_LIST = "label_list"
        const val MODEL_META_DATA = "model_meta_data"
        const val MODEL_URL = "model_url"
        const val IMAGE_MEAN = "image_mean"
        const val IMAGE_STD = "image_std"
        const val MODEL_PRIORITY = "priority"
        const val MODEL_OPTIONAL = "optional"
        const val UPDATE_REQUIRED = "update_required"
        const val STATUS = "status"
    }


    object LabelTable{
        const val TABLE_NAME = "label_table_new"

        const val _ID = "_id"
        const val LABEL = "label"
        const val LABEL_STRING = "label_string"
        const val VALUE = "value"
        const val DEFAULT_LABEL = "default_label"
        const val VALID = "is_valid"
        /**
         * Column in each label row that holds a model id.
         */
        const val MODEL_ID = "model_id"
    }
}
