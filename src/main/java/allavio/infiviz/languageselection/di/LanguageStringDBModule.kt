/*
 * Declares a private database name equal to the file name DatabaseModule gives Room.
 */
package allavio.infiviz.languageselection.di

private const val  DB_NAME = "infiviz_language_db"
