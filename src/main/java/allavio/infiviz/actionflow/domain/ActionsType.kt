/*
 * Each fetch call builds a fresh ArrayList of three fixed labels, so a caller may change its copy
 * without affecting other callers.
 */
package allavio.infiviz.actionflow.domain

import java.util.ArrayList

class ActionsType{
    companion object{
        fun fetch():ArrayList<String>{

            val actionsTypeList = ArrayList<String>()

            actionsTypeList.add("Action1")
            actionsTypeList.add("Action2")
            actionsTypeList.add("Action3")

            return actionsTypeList


        }
    }
}
