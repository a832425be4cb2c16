/*
 * Names the screens a flow can be in, as the nested MODE enum.
 */
package allavio.infiviz.starttour.flowenums

class ScreenFlowEnums {

    enum class MODE {
        SESSION_SCREEN, EVIDENCE_SCREEN, IMAGE_GALLERY_SCREEN, KPI_BASE_FRAGMENT
    }
}
