/*
 * Wraps one row of the summary list as either a header or a session item; each constructor sets
 * exactly one of the two and records which in isHeader.
 */
package allavio.infiviz.starttour.createSession.models;

public class SummaryModel
{
    private final ExpandableHeaderItem expandableHeaderItem;
    private final ExpandableSessionItem sessionItem;
    private final boolean isHeader;

    public SummaryModel(ExpandableHeaderItem expandableHeaderItem)
    {
        this.expandableHeaderItem = expandableHeaderItem;
        this.sessionItem = null;
        this.isHeader = true;
    }

    public SummaryModel(ExpandableSessionItem sessionItem)
    {
        this.sessionItem = sessionItem;
        this.expandableHeaderItem = null;
        this.isHeader = false;
    }

    public boolean isHeader()
    {
        return isHeader;
    }

    /**
     * Returns null for a session row, so check isHeader before calling.
     */
    public ExpandableHeaderItem getExpandableHeaderItem()
    {
        return expandableHeaderItem;
    }

    public ExpandableSessionItem getSessionItem()
    {
        return sessionItem;
    }
}
