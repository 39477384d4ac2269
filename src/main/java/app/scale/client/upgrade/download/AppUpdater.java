package app.scale.client.upgrade.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Gets the new app version: opens the app's page in the store app, or on the store's web site
 * where no store app is installed.
 */
public final class AppUpdater {

    private AppUpdater() {
    }

    public static void startDownload(Context context) {
        String id = context.getPackageName();
        for (String page : new String[]{"market://details?id=" + id, "https://play.google.com/store/apps/details?id=" + id}) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(page)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (intent.resolveActivity(context.getPackageManager()) != null) {
                context.startActivity(intent);
                return;
            }
        }
    }
}
