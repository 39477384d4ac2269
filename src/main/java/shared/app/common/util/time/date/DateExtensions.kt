package shared.app.common.util.time.date

import com.app.base.common.utils.date.DateUtils
import java.util.Date

/** Whether both dates fall on the same calendar day. */
fun Date.isSameDay(other: Date): Boolean = DateUtils.isSameDay(this, other)
