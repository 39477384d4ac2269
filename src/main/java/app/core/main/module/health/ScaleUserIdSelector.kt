package app.core.main.module.health

import com.torravel.foreign.measure.bean.OnScaleUserBean

// Maps a scale user to its id; fails if the id is null.
val ScaleUserIdSelector: (OnScaleUserBean) -> CharSequence = { it.scaleUserId }
