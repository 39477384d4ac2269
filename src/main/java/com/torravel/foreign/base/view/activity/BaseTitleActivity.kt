package com.torravel.foreign.base.view.activity

/** The screens' base class, with the layout's title bar, under the name some screens give it. */
typealias BaseTitleActivity = BaseActivity
