package com.app.view.chart.formatter.axis

/** The sleep statistics' tabs label their bars as the activity statistics' tabs do. */
typealias DayXAxisFormatter = bracelet.app.wear.util.chart.formatter.DailyXAxisFormatter

typealias WeekXAxisFormatter = com.app.module.wrist.chart.formatter.WristAxisValueFormatter

typealias MonthXAxisFormatter = com.app.module.wrist.chart.formatter.WristAxisValueFormatter
