/*
 * Detects the soft keyboard opening and closing by watching the height of the visible display
 * frame of the activity's decor view after each global layout. The first measurement becomes the
 * baseline. A drop of more than 200 px reports "shown" and a rise of more than 200 px reports
 * "hidden", each with the size of the change, and the baseline is then moved to the new height.
 * attach creates a helper and sets its listener.
 */
package com.torravel.foreign.user.widget;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public class SoftKeyboardHelper {
    private View decorView;
    /**
     * Zero means no baseline has been recorded yet.
     */
    private int previousHeight;
    private OnSoftKeyBoardChangeListener listener;

    public SoftKeyboardHelper(Activity activity) {
        decorView = activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                decorView.getWindowVisibleDisplayFrame(r);
                int currentHeight = r.height();
                // The first layout pass only records the height and reports nothing.
                if (previousHeight == 0) {
                    previousHeight = currentHeight;
                } else {
                    if (previousHeight == currentHeight) {
                        return;
                    } else {
                        // For example, 1920 to 1100 reports shown(820) and makes 1100 the new
                        // baseline. Then 1100 to 1920 reports hidden(820). A change of 200 px or
                        // less is ignored and the baseline stays the same.
                        if (previousHeight - currentHeight > 200) {
                            /*软键盘显示*/
                            if (listener != null) {
                                listener.onKeyboardShown(previousHeight - currentHeight);
                            }
                            previousHeight = currentHeight;
                            return;
                        } else if (currentHeight - previousHeight > 200) {
                            /*软键盘隐藏*/
                            if (listener != null) {
                                listener.onKeyboardHidden(currentHeight - previousHeight);
                            }
                            previousHeight = currentHeight;
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * The helper instance is not returned. It stays reachable through the layout listener
     * registered on the decor view.
     */
    public static void attach(Activity activity, OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener) {
        new SoftKeyboardHelper(activity).setListener(onSoftKeyBoardChangeListener);
    }

    private void setListener(OnSoftKeyBoardChangeListener listener) {
        this.listener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        //软键盘打开
        void onKeyboardShown(int height);

        //软件键盘收起
        void onKeyboardHidden(int height);
    }
}
