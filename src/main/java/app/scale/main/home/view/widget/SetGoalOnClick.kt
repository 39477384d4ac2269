/*
 * Click handler that ignores the clicked view and opens SetGoalActivity through an explicit intent
 * built from the context of the view given at construction.
 */
package app.scale.main.home.view.widget

import android.content.Intent
import android.view.View
import com.torravel.foreign.system.view.activity.SetGoalActivity

internal class SetGoalOnClick(private val target: View) : Function1<View?, Unit> {
    override fun invoke(it: View?) {
        target.context.startActivity(Intent(target.context, SetGoalActivity::class.java))
    }
}
