package com.torravel.foreign.base.ui.activity

/** The screens' base class under the package some screens import it from. */
typealias BaseActivity = com.torravel.foreign.base.view.activity.BaseActivity
