package app.feature.module.ui.view

import com.torravel.foreign.base.BaseContract

// Takes over the intent handling defaults of the base view.
interface ScreenView : BaseContract.IntentView
