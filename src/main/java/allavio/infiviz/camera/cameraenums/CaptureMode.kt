/*
 * Nested enum naming one live capture mode and two demo modes.
 */
package allavio.infiviz.camera.cameraenums

class CaptureMode {
    enum class MODE {
        LIVE_MODE,
        DEMO_MODE_DEVICE,
        DEMO_MODE_CLOUD
    }
}
