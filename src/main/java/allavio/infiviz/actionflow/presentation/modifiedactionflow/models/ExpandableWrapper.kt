/*
 * Models one row of an expandable list: a header (type 0) or a child item (type 1). A header's
 * children are built lazily the first time childList is read. They come from categoryWithActions,
 * and each child copies the header's editable flag and identifiers. The last child is marked with
 * isLastItem. Because the cached children live in the class body, data-class equality, hashCode
 * and copy() ignore them, so a copy starts with an empty cache.
 */
package allavio.infiviz.actionflow.presentation.modifiedactionflow.models

import allavio.infiviz.actionflow.data.model.ActionRecommendedLite
import allavio.infiviz.actionflow.data.model.CategoryWithActions
import allavio.infiviz.database.actions.ActionsRecommended

data class ExpandableWrapper(
    /** 0 is for header, 1 is for item  */
    var type: Int = 0,
    var isExpanded: Boolean = false,
    var isEditable: Boolean = true,

    /** We use the heading and child items both from this object  */
    var categoryWithActions: CategoryWithActions? = null,

    /** This is used to set child item for specific item position  */
    var actionsRecommended: ActionsRecommended? = null,
    var actionsRecommendedLite: ActionRecommendedLite? = null,
    var isLastItem: Boolean = false,

    var storeId: String = "",
    var reasonId: Int = 0,
    var taskId: String = "",
    var externalSessionId: String = "",
    var workFlowVersion: String = "",
    var kpiId: String = ""
) {
    /**
     * Cache for the generated children. It is filled only through the childList getter.
     */
    private val childListBacking: ArrayList<ExpandableWrapper> = ArrayList()

    val childList: ArrayList<ExpandableWrapper>
        get() {
            if (categoryWithActions != null) {
                // Children are built only while the cache is empty, so later changes to
                // categoryWithActions or the identifiers do not reach children that already exist.
                // If both source lists are empty, the build is attempted again on every read.
                if (childListBacking.isEmpty()) {
                    // The lite list takes precedence when it is non-empty. Otherwise the full
                    // ActionsRecommended list is used. For example, 2 lite and 5 full actions give
                    // 2 children.
                    if (categoryWithActions!!.actionsRecommendedLiteList.isEmpty()){
                        for (action in categoryWithActions!!.actionsRecommendedList) {
                            childListBacking.add(
                                ExpandableWrapper(
                                    type = 1,
                                    actionsRecommended = action,
                                    isExpanded = false,
                                    isEditable = isEditable, storeId = storeId,
                                    reasonId = reasonId, taskId = taskId,
                                    externalSessionId = externalSessionId,
                                    workFlowVersion = workFlowVersion, kpiId = kpiId
                                )
                            )
                        }
                    } else {
                        for (action in categoryWithActions!!.actionsRecommendedLiteList) {
                            childListBacking.add(
                                ExpandableWrapper(
                                    type = 1,
                                    actionsRecommendedLite = action,
                                    isExpanded = false,
                                    isEditable = isEditable, storeId = storeId,
                                    reasonId = reasonId, taskId = taskId,
                                    externalSessionId = externalSessionId,
                                    workFlowVersion = workFlowVersion, kpiId = kpiId
                                )
                            )
                        }
                    }

                    // The guard avoids indexing -1 when the category has no actions.
                    if (!childListBacking.isEmpty()) {
                        childListBacking[childListBacking.size - 1].isLastItem = true
                    }
                }
                return childListBacking
            } else {
                // Without a category, a fresh empty list is returned, so anything added to it is
                // not kept.
                return ArrayList()
            }
        }

    /**
     * Pushes the header's current isEditable value to children that are already cached. Children
     * that have not been built yet copy the flag when they are created.
     */
    fun updateEditableForChildList() {
        for (child in childListBacking) {
            child.isEditable = isEditable
        }
    }
}
