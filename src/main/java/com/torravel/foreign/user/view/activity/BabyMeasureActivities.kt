package com.torravel.foreign.user.view.activity

/** The baby weighing screens: the tree holds one, the baby's weighing on the bound scale. */
typealias BabyMeasureActivity = com.torravel.foreign.measure.view.view.ScaleBabyMeasureActivity

typealias BabyOneselfMeasureActivity = com.torravel.foreign.measure.view.view.ScaleBabyMeasureActivity
