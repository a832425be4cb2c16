/*
 * Groups the expandable session items that share a date, keeping both a display date string and a
 * Calendar set from epoch milliseconds.
 */
package allavio.infiviz.starttour.createSession;

import allavio.infiviz.starttour.createSession.models.ExpandableSessionItem;

import java.util.ArrayList;
import java.util.Calendar;

public class DateSession {
  private ArrayList<ExpandableSessionItem> mExpandableSessionItems;
  private String date;
  /**
   * Fixed at construction from dateVal; setDate changes only the string, so the two values can
   * differ afterwards.
   */
  private final Calendar dateObj;

  public DateSession(ArrayList<ExpandableSessionItem> mExpandableSessionItems, String mDate, long dateVal) {
    this.mExpandableSessionItems = mExpandableSessionItems;
    date = mDate;
    dateObj = Calendar.getInstance();
    dateObj.setTimeInMillis(dateVal);
  }

  public ArrayList<ExpandableSessionItem> getmExpandableSessionItems() {
    return mExpandableSessionItems;
  }

  public void setmExpandableSessionItems(ArrayList<ExpandableSessionItem> mExpandableSessionItems) {
    this.mExpandableSessionItems = mExpandableSessionItems;
  }

  public String getDate() {
    return date;
  }

  public Calendar getDateObj() {
    return dateObj;
  }

  public void setDate(String date) {
    this.date = date;
  }
}
