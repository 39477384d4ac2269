/*
 * SyncTypeListView keeps only the last item list the presenter handed to showItems. The test
 * starts a SyncTypePresenter on it under the PlayServicesInstalled shadow and expects exactly two
 * items, in order: the fit_bit item, then the google_fit item, neither of them chosen.
 */
package app.main.ui.settings.sync.presenter

import android.content.Context
import com.dravanex.runcobo.R
import com.torravel.foreign.system.view.activity.PlayServicesInstalled
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The sync-type screen as the presenter sees it: the items it was last shown. */
class SyncTypeListView : SyncTypeView {
    val shown = ArrayList<SyncTypeItem>()

    override val ctx: Context
        get() = RuntimeEnvironment.getApplication()

    /**
     * Each call replaces the previous list, so shown holds only what the presenter showed last.
     */
    override fun showItems(items: List<SyncTypeItem>) {
        shown.clear()
        shown.addAll(items)
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [PlayServicesInstalled::class])
class SyncTypePresenterTest {

    @Test
    fun withPlayServicesFitbitThenGoogleFitAreOfferedUnchosen() {
        val view = SyncTypeListView()

        SyncTypePresenter(view).start()

        assertEquals(listOf(SyncTypeItem(view.ctx.getString(R.string.fit_bit), false),
            SyncTypeItem(view.ctx.getString(R.string.google_fit), false)), view.shown)
    }
}
