/*
 * Shows the options from PersonGoalItems as rows built in code, with the user's current answer
 * highlighted. A tap stores the option number on the current user and sends the user through
 * UserManager.editorUser. On success the local user is replaced with the server's copy. If a goal
 * was chosen and the saved ability is 0 or below, this screen reopens in ability mode in its
 * place; otherwise it closes.
 */
package com.torravel.foreign.user.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.core.lib.user.manager.UserManager as UserApiManager
import app.main.module.feature.goal.PersonGoalItems
import app.main.module.feature.goal.PersonGoalView
import com.dravanex.runcobo.R
import com.torravel.foreign.base.BaseSubscriber
import com.torravel.foreign.base.view.activity.BaseActivity
import com.torravel.foreign.user.model.GoalOptionModel
import com.torravel.foreign.user.model.UserManager
import com.torravel.foreign.user.model.UserModel
import org.jetbrains.anko.dip

/**
 * A person question of the signed-in user: the goal (person_goal), or with [EXTRA_ABILITY] the
 * exercise ability (person_body_shape), options 1 to 3. A tapped option is sent with the profile
 * (users/update_member) and kept; a goal chosen while the ability is unanswered asks it next.
 */
class PersonGoalActivity : BaseActivity(), PersonGoalView {

    override val ctx: Context get() = this

    override fun startActivityAndFinish(intent: Intent) = super<BaseActivity>.startActivityAndFinish(intent)

    override fun startActivity(intent: Intent) = super<BaseActivity>.startActivity(intent)

    override val resId: Int
        get() = R.layout.activity_person_goal

    /**
     * Lazy, because the intent can only be read once the activity runs; the items depend on it.
     */
    private val isAbility by lazy { intent.getBooleanExtra(EXTRA_ABILITY, false) }
    private val items by lazy { PersonGoalItems(this, isAbility).items() }

    override fun initViews() {
        titleBar?.setTitle(getString(if (isAbility) R.string.person_ability_title else R.string.person_goal_title))
        // Options are numbered from 1, so a stored 0 or no current user highlights nothing, and a
        // stored 2 highlights the second row.
        val chosen = UserManager.currentUser?.let { if (isAbility) it.personBodyShape else it.personGoal } ?: 0
        val list = findViewById<LinearLayout>(R.id.personGoalLl)
        items.forEachIndexed { index, item ->
            item.isSelected = chosen == index + 1
            list.addView(row(item).apply { setOnClickListener { choose(index + 1) } })
        }
    }

    private fun row(item: GoalOptionModel): LinearLayout = LinearLayout(this).apply {
        gravity = Gravity.CENTER_VERTICAL
        setPadding(dip(16), dip(12), dip(16), dip(12))
        // The highlight is a translucent black fill with alpha 40 of 255.
        if (item.isSelected) setBackgroundColor(Color.argb(40, 0, 0, 0))
        // An imageRes or descRes of -1 means that part is left out of the row.
        if (item.imageRes != -1) {
            addView(ImageView(context).apply { setImageResource(item.imageRes) }, LinearLayout.LayoutParams(dip(40), dip(40)))
        }
        addView(TextView(context).apply {
            text = if (item.descRes == -1) getString(item.nameRes) else getString(item.nameRes) + "\n" + getString(item.descRes)
            textSize = 16f
            setPadding(dip(12), 0, 0, 0)
        })
    }

    private fun choose(option: Int) {
        // Without a current user a tap does nothing.
        val user = UserManager.currentUser ?: return
        // The answer is written onto the current user object itself before the request is sent.
        if (isAbility) user.personBodyShape = option else user.personGoal = option
        UserApiManager().editorUser(user).subscribe(object : BaseSubscriber<UserModel>(true) {
            override fun onNext(saved: UserModel) {
                super.onNext(saved)
                UserManager.updateUser(saved)
                // Checked on the server's saved copy: after a goal, a personBodyShape of 0 or
                // below leads on to the ability question.
                if (!isAbility && saved.personBodyShape <= 0) {
                    startActivityAndFinish(newIntent(this@PersonGoalActivity, true))
                } else {
                    finish()
                }
            }
        })
    }

    companion object {
        const val EXTRA_ABILITY = "person_goal_is_ability"

        /**
         * The default is not overloaded for Java, so Java callers must pass isAbility explicitly.
         */
        @JvmStatic
        fun newIntent(context: Context, isAbility: Boolean = false): Intent =
            Intent(context, PersonGoalActivity::class.java).putExtra(EXTRA_ABILITY, isAbility)
    }
}
