package app.core.main.util.format.convert

import lib.base.core.data.unit.convert.UnitConverter

/** A height in cm in inches. */
fun Float.toInch(): Double = UnitConverter.cmToInch(this).toDouble()
