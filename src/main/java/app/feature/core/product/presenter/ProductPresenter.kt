package app.feature.core.product.presenter

import app.module.product.catalog.presenter.ProductTypeListPresenter
import app.module.product.catalog.presenter.ProductTypeListView

/** The product page's presenter and view under the names the page gives them: the catalog's. */
typealias ProductPresenter = ProductTypeListPresenter

typealias ProductView = ProductTypeListView
