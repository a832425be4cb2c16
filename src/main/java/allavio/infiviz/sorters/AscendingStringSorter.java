/*
 * Orders action items alphabetically by category, ignoring letter case; a null category on either
 * item throws NullPointerException.
 */
package allavio.infiviz.sorters;

import allavio.infiviz.starttour.createSession.models.ActionItem;

import java.util.Comparator;

public class AscendingStringSorter implements Comparator<ActionItem> {
    @Override
    public int compare(ActionItem o1, ActionItem o2) {
        return o1.getCategory().compareToIgnoreCase(o2.getCategory());
    }
}
