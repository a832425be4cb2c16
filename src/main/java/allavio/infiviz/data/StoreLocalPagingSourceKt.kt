@file:JvmName("StoreLocalPagingSourceKt")

package allavio.infiviz.data

/**
 * Items per load, and the multiplier that turns a page number into an offset.
 */
const val PAGING_PAGE_SIZE  = 10
