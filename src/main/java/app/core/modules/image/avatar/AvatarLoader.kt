/*
 * Chooses how avatar images are shown. displayAvatar picks a placeholder from gender, while
 * loadAvatar decides between displayImage with a default head placeholder and loadLocalImage,
 * based on offline mode and whether a local user exists.
 */
package app.core.modules.image.avatar

import android.text.TextUtils
import android.widget.ImageView
import app.scale.data.core.user.repository.UserRepository
import com.torravel.foreign.base.mode.AppMode
import com.torravel.foreign.other.image.ImageUtils
import com.torravel.foreign.other.widget.imageview.CircleImageView
import com.dravanex.runcobo.R

object AvatarLoader {
	
	fun timeSeed(): Long = 8888 + System.currentTimeMillis()
	
	fun fixedSeed(): Long = 8888123456789
	
	private val mUserRepository by lazy {
		UserRepository()
	}
	
	/**
	 * Gender 0 gets the woman placeholder; any other value, including the default -1, gets the man
	 * placeholder.
	 */
	fun displayAvatar(path: String?, target: CircleImageView, gender: Int = -1) {
		ImageUtils.displayImage(path, target, if (gender == 0) R.drawable.avatar_woman else R.drawable.avatar_man)
	}
	
	fun loadAvatar(imageView: ImageView, url: String) {
		// Only the offline case with no local user and a non-empty url uses loadLocalImage; every
		// other case uses displayImage with the default head.
		if (AppMode.isOfflineMode()) {
			if (mUserRepository.hasLocalUser()) {
				ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
			} else {
				if (TextUtils.isEmpty(url)) {
					ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
				} else {
					ImageUtils.loadLocalImage(url, imageView)
				}
			}
		} else {
			ImageUtils.displayImage(url, imageView, R.drawable.baby_detail_default_head_bg)
		}
	}
}
