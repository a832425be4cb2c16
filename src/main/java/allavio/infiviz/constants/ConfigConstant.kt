/*
 * Holds compile-time page-size constants for store pagination.
 */
package allavio.infiviz.constants

class ConfigConstant {

    companion object{
        const val STORE_PAGINATION_PAGE_SIZE_MINIMUM=10
        const val DEFAULT_STORE_PAGINATION_PAGE_SIZE=20
    }
}
