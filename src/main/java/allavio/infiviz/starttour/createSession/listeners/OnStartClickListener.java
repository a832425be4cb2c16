/*
 * Callback invoked with the ActionItem whose start control was clicked.
 */
package allavio.infiviz.starttour.createSession.listeners;

import allavio.infiviz.starttour.createSession.models.ActionItem;

public interface OnStartClickListener {

    void onStartClick(ActionItem actionItem);
}
