/*
 * Callback for a tapped StateProgressBar state, giving its number and whether it is current.
 */
package allavio.infiviz.stateprogress;

import allavio.infiviz.stateprogress.component.StateItem;

public interface OnStateItemClickListener {
    void onStateItemClick(StateProgressBar stateProgressBar, StateItem stateItem, int stateNumber, boolean isCurrentState);
}
