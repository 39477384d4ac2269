package belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.runcoboOruncoboo0.runcoboOruncobo00o

import android.view.View

// Forwards clicks to the wrapped function
class ClickListener11(private val target: (View?) -> Unit) : View.OnClickListener{
    /**
     * The view may be null; it reaches target unchanged, without a check.
     */
    override fun onClick(v:View?){
        target.invoke(v)
    }
}
