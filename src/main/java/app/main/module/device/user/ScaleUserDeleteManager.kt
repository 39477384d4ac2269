/*
 * Holds scale users awaiting deletion in one shared map keyed by scale mac: groupScaleUsers fills
 * it, getVisitUsers converts one scale's entries to VisitUser objects, removeScaleUsers drops the
 * freed slots, and clearUsers empties it.
 */
package app.main.module.device.user

import com.torravel.foreign.measure.bean.OnScaleUserBean
import com.dravanex.scale.wsp.model.send.VisitUser
import app.main.module.helper.scale.toVisitUser

object ScaleUserDeleteManager {
    //需要执行清除的用户列表
    var needDeleteScaleUserMap: HashMap<String, List<OnScaleUserBean>>? = null

    /**
     * 通过体脂秤获取访客列表
     * */
    fun getVisitUsers(mac: String): List<VisitUser> {
        val scaleUsers = needDeleteScaleUserMap ?: return emptyList()
        val scaleUserList = scaleUsers[mac]
        if (scaleUserList.isNullOrEmpty()) return emptyList()
        return scaleUserList.map {
            it.toVisitUser()
        }
    }

    /**
     * 通过体脂秤移除访客列表
     * Only the users in the slots the scale freed: a delete it refused is sent at the next connection.
     * */
    fun removeScaleUsers(mac: String, freed: IntArray) {
        // Keeps users whose index is not in freed; for example, pending indexes 1, 2 and 3 with
        // freed [1, 3] leave only 2. If there is no map or no entry for the mac, nothing is done.
        val left = needDeleteScaleUserMap?.get(mac)?.filter { it.index !in freed } ?: return
        if (left.isEmpty()) needDeleteScaleUserMap?.remove(mac) else needDeleteScaleUserMap?.put(mac, left)
    }

    fun clearUsers() {
        needDeleteScaleUserMap = null
    }

    /**
     * 需要进行处理的用户数据
     * @param list 需要删除的用户
     * */
    fun groupScaleUsers(list: ArrayList<OnScaleUserBean>?) {
        // Null or empty input keeps the current map; any other list replaces the map whole,
        // dropping entries for scales not in the list.
        if (list.isNullOrEmpty()) return
        val map = list.groupBy {
            it.mac
        }
        needDeleteScaleUserMap = hashMapOf<String, List<OnScaleUserBean>>().apply {
            for ((key, value) in map) {
                this[key] = value
            }
        }
    }
}
