/*
 * A LinearLayout that acts as a single-choice radio group over RadioButtons that are direct
 * children or children of a LinearLayout child. Touches are handled by per-button listeners
 * installed in addView: on finger-up the button is checked, every other button on those two levels
 * is unchecked, and the OnRadioClickListener is told the id. An internal hierarchy listener
 * attaches a checked-change listener to direct RadioButton children, and that listener together
 * with check() maintains checkedId, where -1 means nothing is checked. The ignoreCheckChange flag
 * is raised while the group changes a button itself, so the checked-change listener does not react
 * to those updates.
 */
package com.jt.hanyong.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public class MyRadioGroup extends LinearLayout {
    /**
     * Kept in step by check() and CheckedChangeListener, but only direct RadioButton children
     * report into it, so touching a nested button does not record that button's id.
     */
    private int checkedId = -1;
    /**
     * While true, CheckedChangeListener returns at once; it is set only around changes the group
     * makes itself.
     */
    private boolean ignoreCheckChange = false;
    /**
     * Called only from the touch listeners installed in addView, never by check() or clearCheck().
     */
    private OnRadioClickListener radioClickListener;
    private HierarchyListener hierarchyListener;
    private CompoundButton.OnCheckedChangeListener checkedChangeListener;

    public MyRadioGroup(Context context) {
        super(context);
        initListeners();
        setOrientation(VERTICAL);
    }

    public MyRadioGroup(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        checkedId = -1;
        // Runs after LinearLayout has read the XML attributes, so vertical wins over any
        // android:orientation given in the layout.
        setOrientation(VERTICAL);
        initListeners();
    }

    public MyRadioGroup(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This constructor does not force vertical, so orientation comes from the XML attribute or
        // LinearLayout's default.
        initListeners();
    }

    private void initListeners() {
        checkedChangeListener = new CheckedChangeListener();
        hierarchyListener = new HierarchyListener();
        // Registered through super because the overridden setOnHierarchyChangeListener only stores
        // a delegate and would never install the internal listener; this runs in every
        // constructor, before any child is added.
        super.setOnHierarchyChangeListener(hierarchyListener);
    }

    @Override
    public void setOnHierarchyChangeListener(OnHierarchyChangeListener listener) {
        // The internal listener stays installed and the caller's listener is chained behind it;
        // passing null just removes the delegate.
        hierarchyListener.delegate = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Re-applies a checkedId that is already set when inflation ends: the matching button is
        // checked, then the id is stored again.
        if (checkedId != -1) {
            // Without muting, CheckedChangeListener would see checkedId already pointing at this
            // same button and uncheck it straight away.
            ignoreCheckChange = true;
            setButtonChecked(checkedId, true);
            ignoreCheckChange = false;
            setCheckedId(checkedId);
        }
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        // Direct RadioButtons get a touch listener that does the checking itself.
        if (child instanceof RadioButton) {
            child.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    // Checking happens only on ACTION_UP, which this listener receives even when
                    // the finger lifts outside the button.
                    if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                        ((RadioButton) child).setChecked(true);
                        // The button is checked before the others are cleared, so for a direct
                        // child CheckedChangeListener has already recorded the new id when its
                        // siblings are unchecked.
                        uncheckSiblings((RadioButton) child);
                        if (radioClickListener != null) {
                            radioClickListener.onRadioClick(MyRadioGroup.this, child.getId());
                        }
                    }
                    // Consuming every event keeps RadioButton's own onTouchEvent, with its pressed
                    // state and click handling, from running, so checking is done only here.
                    return true;
                }
            });
        } else if (child instanceof LinearLayout) {
            // Only one level of nesting is handled, and only buttons already inside the
            // LinearLayout when it is added to the group; buttons added to it later get no touch
            // listener.
            int count = ((LinearLayout) child).getChildCount();
            for (int i = 0; i < count; i++) {
                final View view = ((LinearLayout) child).getChildAt(i);
                if (view instanceof RadioButton) {
                    final RadioButton button = (RadioButton) view;
                    button.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                                button.setChecked(true);
                                // Nested buttons carry no CheckedChangeListener, so checking one
                                // leaves checkedId alone, except that uncheckSiblings can set it
                                // to -1 by unchecking a direct child that held it.
                                uncheckSiblings(button);
                                if (radioClickListener != null) {
                                    radioClickListener.onRadioClick(MyRadioGroup.this, button.getId());
                                }
                            }
                            return true;
                        }
                    });
                }
            }
        }

        // The super call fires the hierarchy listener, which assigns missing ids and attaches
        // checkedChangeListener to direct RadioButtons.
        super.addView(child, index, params);
    }

    /**
     * Walks the same two levels as addView and unchecks every RadioButton except the given one;
     * CompoundButton only notifies on a real change, so only the previously checked direct child
     * reports to CheckedChangeListener.
     */
    private void uncheckSiblings(RadioButton thisRadioButton) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = getChildAt(i);
            if (child instanceof RadioButton) {
                if (child != thisRadioButton) {
                    ((RadioButton) child).setChecked(false);
                }
            } else if (child instanceof LinearLayout) {
                int count = ((LinearLayout) child).getChildCount();
                for (int j = 0; j < count; j++) {
                    final View view = ((LinearLayout) child).getChildAt(j);
                    if (view instanceof RadioButton) {
                        final RadioButton button = (RadioButton) view;
                        if (button != thisRadioButton) {
                            button.setChecked(false);
                        }
                    }
                }
            }
        }
    }

    /**
     * Selects a button from code: -1 clears the selection, and asking for the already recorded id
     * does nothing. Traced with checkedId 3 and check(5): button 3 is unchecked and its listener
     * sets checkedId to -1, button 5 is checked and its listener records 5, then setCheckedId(5)
     * stores 5 again.
     */
    public void check(int id) {
        if (id == -1 || id != checkedId) {
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }

            if (id != -1) {
                // findViewById also searches nested views, so a button inside a LinearLayout child
                // can be checked here; other nested buttons are left as they are.
                setButtonChecked(id, true);
            }

            // Stored even when no view has that id, so getCheckedRadioButtonId can then return an
            // id with no matching button.
            setCheckedId(id);
        }
    }

    private void setCheckedId(int id) {
        checkedId = id;
    }

    private void setButtonChecked(int checkedId, boolean checked) {
        // Looks the id up anywhere under the group; a missing view or one that is not a
        // RadioButton is skipped with no error.
        View checkedView = findViewById(checkedId);
        if (checkedView != null && checkedView instanceof RadioButton) {
            ((RadioButton) checkedView).setChecked(checked);
        }
    }

    public int getCheckedRadioButtonId() {
        return checkedId;
    }

    /**
     * Wires direct RadioButton children into id tracking, then forwards each event to the listener
     * given to setOnHierarchyChangeListener.
     */
    private class HierarchyListener implements OnHierarchyChangeListener {
        private OnHierarchyChangeListener delegate;

        @Override
        public void onChildViewAdded(View view, View child) {
            // Only children of this group itself are wired, so RadioButtons inside a LinearLayout
            // child never get checkedChangeListener.
            if (view == MyRadioGroup.this && child instanceof RadioButton) {
                int id = child.getId();
                // generates an id if it's missing
                if (id == View.NO_ID) {
                    // The hash code becomes the id so that every direct button can be recorded in
                    // checkedId and found again through findViewById.
                    id = child.hashCode();
                    child.setId(id);
                }
                ((RadioButton) child).setOnCheckedChangeListener(checkedChangeListener);
            }

            if (delegate != null) {
                delegate.onChildViewAdded(view, child);
            }
        }

        @Override
        public void onChildViewRemoved(View view, View child) {
            // Detaching the listener stops a removed button from changing checkedId; checkedId
            // itself is left as it was, even if it held this button.
            if (view == MyRadioGroup.this && child instanceof RadioButton) {
                ((RadioButton) child).setOnCheckedChangeListener(null);
            }

            if (delegate != null) {
                delegate.onChildViewRemoved(view, child);
            }
        }
    }

    /**
     * Keeps checkedId matching the direct RadioButton child that is currently checked.
     */
    private class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // An uncheck records no id. It only clears checkedId when that button held it.
            if (ignoreCheckChange) {
                return;
            }
            if (!isChecked) {
                if (buttonView.getId() == checkedId) {
                    setCheckedId(-1);
                }
                return;
            }

            // Muted so that unchecking the previous button does not re-enter this listener;
            // checkedId is then set to the button that was just checked.
            ignoreCheckChange = true;
            if (checkedId != -1) {
                setButtonChecked(checkedId, false);
            }
            ignoreCheckChange = false;

            int id = buttonView.getId();
            setCheckedId(id);
        }
    }

    /**
     * Same as check(-1): unchecks the recorded button, if any, and sets checkedId to -1.
     */
    public void clearCheck() {
        check(-1);
    }

    /**
     * Stores the listener called on touch release; check() and clearCheck() never call it.
     */
    public void setOnCheckedChangeListener(OnRadioClickListener listener) {
        radioClickListener = listener;
    }

    @Override
    public RadioLayoutParams generateLayoutParams(AttributeSet attrs) {
        return new RadioLayoutParams(getContext(), attrs);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Only RadioLayoutParams pass, so other params given to addView are converted by ViewGroup
        // through generateLayoutParams before the child is added.
        return p instanceof RadioLayoutParams;
    }

    @Override
    protected android.widget.LinearLayout.LayoutParams generateDefaultLayoutParams() {
        // Children added without params are wrap-content in both dimensions.
        return new RadioLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onInitializeAccessibilityEvent(AccessibilityEvent event) {
        super.onInitializeAccessibilityEvent(event);
        // Both accessibility hooks report RadioGroup's class name, so accessibility services
        // present this layout as a radio group.
        event.setClassName(RadioGroup.class.getName());
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(info);
        info.setClassName(RadioGroup.class.getName());
    }

    /**
     * 监听外部RadioButton点击事件接口
     */
    public interface OnRadioClickListener {
        /**
         * 切换状态事件
         */
        void onRadioClick(MyRadioGroup group, int checkedId);
    }

    /**
     * LinearLayout params that accept a missing layout_width or layout_height in XML.
     */
    public static class RadioLayoutParams extends LinearLayout.LayoutParams {
        public RadioLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public RadioLayoutParams(int w, int h) {
            super(w, h);
        }

        public RadioLayoutParams(int w, int h, float initWeight) {
            super(w, h, initWeight);
        }

        public RadioLayoutParams(ViewGroup.LayoutParams p) {
            super(p);
        }

        public RadioLayoutParams(MarginLayoutParams source) {
            super(source);
        }

        @Override
        protected void setBaseAttributes(TypedArray a, int widthAttr,
                                         int heightAttr) {

            // The base implementation throws when either attribute is missing; here a missing one
            // becomes WRAP_CONTENT, and a present one, including match_parent or wrap_content, is
            // read as usual.
            if (a.hasValue(widthAttr)) {
                width = a.getLayoutDimension(widthAttr, "layout_width");
            } else {
                width = WRAP_CONTENT;
            }

            if (a.hasValue(heightAttr)) {
                height = a.getLayoutDimension(heightAttr, "layout_height");
            } else {
                height = WRAP_CONTENT;
            }
        }
    }

}
