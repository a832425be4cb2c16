// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// The app only passes the chart's instance on to its renderer; the stand-in keeps no state in it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
