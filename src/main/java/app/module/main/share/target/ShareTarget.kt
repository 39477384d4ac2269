package app.module.main.share.target

import app.scale.core.report.model.ReportData

/** What a share shows: the report of one measurement. */
class ShareTarget(val reportData: ReportData)
