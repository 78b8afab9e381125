// Small replacement for the DanmakuFlameMaster library, written for this app.
package master.flame.danmaku.a;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * The danmaku (bullet comment) view: a plain text view that shows the most recently added
 * comments, one per line, newest at the bottom. addComment adds one, clearComments removes all.
 */
public class f extends TextView {
    private static final int MAX_SHOWN = 5;
    private final List<CharSequence> comments = new ArrayList<>();

    public f(Context context) {
        this(context, null);
    }

    public f(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public f(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setGravity(Gravity.BOTTOM | Gravity.START);
        setTextColor(Color.WHITE);
    }

    public void addComment(CharSequence text) {
        comments.add(text == null ? "" : text);
        refresh();
    }

    public void clearComments() {
        comments.clear();
        refresh();
    }

    private void refresh() {
        StringBuilder shown = new StringBuilder();
        for (int i = Math.max(0, comments.size() - MAX_SHOWN); i < comments.size(); i++) {
            if (shown.length() > 0) {
                shown.append('\n');
            }
            shown.append(comments.get(i));
        }
        setText(shown);
    }
}
