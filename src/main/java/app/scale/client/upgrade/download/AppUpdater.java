package app.scale.client.upgrade.download;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.torravel.foreign.main.model.VersionData;
import com.torravel.foreign.system.view.activity.UpgradeActivity;

import app.module.scale.user.update.UpdateChecker;

/**
 * Gets the new app version: the upgrade screen shows the release the version check found and
 * opens the store from there; without one, the app's page in the store app opens, or on the
 * store's web site where no store app is installed.
 */
public final class AppUpdater {

    private AppUpdater() {
    }

    public static void startDownload(Context context) {
        VersionData release = UpdateChecker.getLatest();
        if (release != null) {
            context.startActivity(UpgradeActivity.newIntent(context, release).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return;
        }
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
