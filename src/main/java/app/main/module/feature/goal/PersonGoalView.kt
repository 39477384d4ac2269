package app.main.module.feature.goal

import com.torravel.foreign.base.BasePresenter

/** The screen of a person question (goal or exercise ability), listing PersonGoalItems' options. */
interface PersonGoalView : BasePresenter.BaseView
