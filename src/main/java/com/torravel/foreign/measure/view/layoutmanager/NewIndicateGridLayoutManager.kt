package com.torravel.foreign.measure.view.layoutmanager

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/** The grid of a list whose holders are made with it (FoodAdapter): column columns. */
class NewIndicateGridLayoutManager(context: Context, column: Int) : GridLayoutManager(context, column)
