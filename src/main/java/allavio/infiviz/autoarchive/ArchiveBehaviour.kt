/*
 * Declares the one archiving operation that archive behaviours implement.
 */
package allavio.infiviz.autoarchive

import android.content.Context

interface ArchiveBehaviour {

    fun archiveSessions(context: Context)

}
