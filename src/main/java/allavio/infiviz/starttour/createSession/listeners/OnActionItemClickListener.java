/*
 * Callback invoked with the ActionItem the user clicked.
 */
package allavio.infiviz.starttour.createSession.listeners;

import allavio.infiviz.starttour.createSession.models.ActionItem;

public interface OnActionItemClickListener {

    void onActionItemClick(ActionItem actionItem);
}
