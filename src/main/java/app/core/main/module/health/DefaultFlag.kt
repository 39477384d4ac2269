/*
 * Fixes BaseFlag to Boolean in a non-abstract subclass that adds no members.
 */
package app.core.main.module.health

import com.torravel.foreign.base.BaseFlag

class DefaultFlag : BaseFlag<Boolean>()
