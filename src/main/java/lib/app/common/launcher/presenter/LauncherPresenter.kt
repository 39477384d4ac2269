package lib.app.common.launcher.presenter

import android.os.Handler
import android.os.Looper
import app.library.base.domain.util.sp.SpHelper
import app.scale.core.feature.advert.AdvertManager
import com.torravel.foreign.base.BaseApplication
import com.torravel.foreign.main.view.activity.FirstLanguageChooseActivity
import com.torravel.foreign.main.view.activity.MainActivity
import com.torravel.foreign.user.model.User
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.view.activity.WelcomeActivity
import lib.app.common.launcher.view.contract.LauncherView

/**
 * Holds the launch screen for a moment before the app goes on. Meanwhile it shows the start page
 * of the one brand the phone's devices are of, and for a signed-in user the first advert banner of
 * the brand's mall, whose tap opens its link. While the user is away on that link it waits for the
 * return. On a first run (no language chosen yet) the app goes on to the language choice; a
 * signed-in user (a stored session) to the main screen; anyone else to the welcome screen.
 */
class LauncherPresenter {

    private var view: LauncherView? = null
    private val handler = Handler(Looper.getMainLooper())

    var isAdOpened = false

    fun attachView(view: LauncherView) {
        this.view = view
    }

    fun start() {
        val brandImage = AdvertManager.prefetchSingleBrandImage()
        if (brandImage.isNotEmpty()) {
            view?.openPage(brandImage)
        }
        if (SpHelper.getString(User.KEY_TOKEN, "").isNotEmpty() && UserManager.currentUser != null) {
            AdvertManager.refreshBrandSwitch()
            AdvertManager.loadAdverts(::showAdvert)
        }
        handler.postDelayed(::leave, LAUNCH_DELAY_MS)
    }

    private fun showAdvert() {
        val advert = AdvertManager.advertDataList.firstOrNull { it.imageUrl.isNotEmpty() } ?: return
        view?.showImage(advert.imageUrl)
        if (advert.linkUrl.isNotEmpty()) {
            view?.onImageClickUrl(advert.linkUrl)
        }
    }

    private fun leave() {
        val v = view ?: return
        if (isAdOpened) {
            handler.postDelayed(::leave, LAUNCH_DELAY_MS)
            return
        }
        if (!SpHelper.getBoolean("is_setting_language", false)) {
            v.startActivityAndFinish(FirstLanguageChooseActivity.newIntent(BaseApplication.getInstance()))
        } else if (SpHelper.getString(User.KEY_TOKEN, "").isNotEmpty()) {
            v.startActivityAndFinish(MainActivity.createIntent(BaseApplication.getInstance()))
        } else {
            v.startActivityAndFinish(WelcomeActivity.newIntent(BaseApplication.getInstance()))
        }
    }

    companion object {
        const val LAUNCH_DELAY_MS = 1500L
    }
}
