/*
 * Groups the three capture-logic choices into one nested enum.
 */
package allavio.infiviz.camera.cameraenums

class CaptureLogic {
    enum class LOGIC {
        FOUR_DIRECTION_LOGIC,
        BAY_STACK_LOGIC,
        NEXT_BAY_LOGIC
    }
}
