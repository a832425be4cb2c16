/*
 * Two states that tell the screen whether its submit button is enabled.
 */
package allavio.infiviz.actionflow.perfectshelving.ui.utils

sealed class ButtonUIState<T> {

    class SubmitEnabled<T> : ButtonUIState<T>()

    class SubmitDisabled<T> : ButtonUIState<T>()

}
