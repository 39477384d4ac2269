package testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finds a view in a tree, depth first, for tests that reach views without ids. */
public final class Views {
    private Views() {
    }

    /** The first view of type, in view or below it. */
    public static <V extends View> V find(View view, Class<V> type) {
        return find(view, type, null);
    }

    /** The first view of type whose text is text (any text when null), in view or below it. */
    public static <V extends View> V find(View view, Class<V> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = find(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
