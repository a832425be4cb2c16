/*
 * Callback that hands a fetched list of action items to its receiver.
 */
package allavio.infiviz.starttour.createSession.listeners;

import allavio.infiviz.starttour.createSession.models.ActionItem;

import java.util.ArrayList;

public interface OnActionItemsFetched {

    void onActionItemsFetched(ArrayList<ActionItem> actionItems);
}
