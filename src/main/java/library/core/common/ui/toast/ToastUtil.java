package library.core.common.ui.toast;

import android.content.Context;

import common.support.core.widget.toast.ToastUtils;

/** The pickers' toast: ToastUtils under the name they use. */
public class ToastUtil {
    public static void showToast(Context context, String msg) {
        ToastUtils.show(context, msg);
    }

    /** The same toast, for the screens that call it the orange one. */
    public static void showToastOrange(Context context, String msg) {
        ToastUtils.show(context, msg);
    }
}
