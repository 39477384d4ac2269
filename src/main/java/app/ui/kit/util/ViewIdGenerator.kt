package app.ui.kit.util

/** The ids of views built in code, under the name the dialog kit gives them. */
typealias ViewIdGenerator = app.core.common.view.ViewIdGenerator
