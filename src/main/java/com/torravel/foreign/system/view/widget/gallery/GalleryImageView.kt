package com.torravel.foreign.system.view.widget.gallery

/** The gallery grid's image under the name the grid gives it. */
typealias GalleryImageView = GalleryView
