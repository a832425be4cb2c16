/*
 * Two fetch modes, each mapped to the integer 0 or 1.
 */
package allavio.infiviz.languageselection.data.model

enum class DataFetchOption(val value: Int){
    NOT_ALL_DATA(0),
    ALL_DATA(1)
}
