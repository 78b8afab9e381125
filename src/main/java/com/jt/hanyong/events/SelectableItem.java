package com.jt.hanyong.events;

/**
 * Posted when a tab of a home pager is shown; selected is set when the current tab is tapped
 * again, and the list on that tab then scrolls back to the top.
 */
public class SelectableItem {

    public boolean selected;
    public boolean enabled;
    public int position;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setReselected(boolean reselected) {
        setSelected(reselected);
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setFromHome(boolean fromHome) {
        setEnabled(fromHome);
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
