// Stand-in for MPAndroidChart (com.github.mikephil.charting, not served): only the members this app calls.
// The app only switches the description off; the stand-in chart never draws one.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
