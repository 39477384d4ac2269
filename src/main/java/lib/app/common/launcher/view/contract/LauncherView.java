package lib.app.common.launcher.view.contract;

import com.torravel.foreign.base.view.contract.ActivityHost;

/**
 * The launch screen: it shows the brand's start page image and leaves for the screen the
 * presenter picks.
 */
public interface LauncherView extends ActivityHost {
    void showImage(String imgUrl);

    void openPage(String imageUrl);

    void onImageClickUrl(String onClickUrl);
}
