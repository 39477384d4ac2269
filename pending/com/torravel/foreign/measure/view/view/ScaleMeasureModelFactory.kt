/*
 * A singleton supplier that builds and returns a new runcoboO00oOoOo instance every time it is
 * invoked, keeping no state between calls.
 */
package com.torravel.foreign.measure.view.view

object ScaleMeasureModelFactory : Function0<belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.fenbeTra.runcoboO00oOoOo> {
    override fun invoke(): belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.fenbeTra.runcoboO00oOoOo {
        return belneLio.fenbeTra.runcobo0Oruncoboruncoboo.runcoboOruncobo0OoO.fenbeTra.runcoboO00oOoOo()
    }
}
