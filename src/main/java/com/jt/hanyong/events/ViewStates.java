package com.jt.hanyong.events;

import java.util.List;

/**
 * EventBus events of the history screens. HistoryActivity posts the edit, select-all and delete
 * requests with the page index; the history fragments answer with their check flags; the replay
 * screen posts the id of a deleted record.
 */
public class ViewStates {

    private ViewStates() {
    }

    /** Enter (editable true) or leave edit mode; column is the selection mode, row the page. */
    public static class EditState {
        public boolean editable;
        public int column;
        public int row;
    }

    /** Select all (refreshing true) or none; retryCount is the page index. */
    public static class RefreshState {
        public boolean refreshing;
        public int retryCount;
        public int row;
    }

    /** Delete the checked rows (checked true) of page level. */
    public static class ToggleState {
        public boolean checked;
        public int level;
    }

    /** The per-row check flags of a history list (the list itself, not a copy). */
    public static class SelectionList {
        public List<Boolean> flags;
    }

    /** offsetX 0: the record with id offsetY was deleted. */
    public static class Offset {
        public int offsetX;
        public int offsetY;
    }
}
