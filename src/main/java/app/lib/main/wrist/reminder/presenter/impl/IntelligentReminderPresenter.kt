/*
 * Backs a wristband reminder settings screen. loadData reads one stored boolean per app plus an
 * SMS flag, builds the ordered wristItems list for display and a parallel reminderSettings list,
 * then hands both to the view. The band check in isExtendedSupported decides whether a LINE slot
 * and a third group of four apps are added, which shifts list positions. Toggle handlers write the
 * changed flag to SpHelper, then patch the matching wristItems entry and the reminderSettings
 * entry one slot later, because slot 0 of reminderSettings holds SMS. loadData must run before any
 * toggle, since the handlers index into lists it fills, and saveAll writes every held setting
 * back.
 */
package app.lib.main.wrist.reminder.presenter.impl

import com.torravel.foreign.base.BasePresenter
import com.torravel.foreign.wrist.bean.ReminderSetting
import com.torravel.foreign.wrist.bean.WristItem
import com.dravanex.runcobo.R
import app.lib.main.wrist.reminder.presenter.ReminderPresenter
import app.lib.main.wrist.reminder.view.ReminderView
import app.health.core.domain.data.repository.DeviceRepository
import app.library.base.domain.util.sp.SpHelper
import app.lib.main.wrist.data.WristRepository

class IntelligentReminderPresenter(view: ReminderView) : BasePresenter<ReminderView>(view),
    ReminderPresenter {
    /**
     * Refers to the SpHelper object, which stores every reminder flag read and written here.
     */
    val spHelper by lazy { SpHelper }
    /**
     * Items in display order. Their positions must match what getIndexByName returns, because
     * toggles index into this list directly.
     */
    val wristItems: ArrayList<WristItem> by lazy { ArrayList<WristItem>() }
    /**
     * Copy of isExtendedSupported taken at the start of loadData. It decides whether LINE sits at
     * index 4, and so whether getIndexByName pushes the second group one slot later.
     */
    private var needNotification: Boolean = false

    //临时的提醒设置，用来更新ui
    val reminderSettings: ArrayList<ReminderSetting> by lazy { ArrayList<ReminderSetting>() }
    /**
     * Supplies the currently bound band that isExtendedSupported inspects.
     */
    private val torraVelDeviceRepository by lazy { DeviceRepository() }
    override val sms = "SMS"
    /**
     * Each label is both the text given to a WristItem and the name matched by getIndexByName and
     * setAppReminder, so changing one changes the lookup too.
     */
    private val facebook = "FaceBook"
    private val wechat = "WeChat"
    private val qq = "QQ"
    private val twitter = "Twitter"
    private val whatsApp = "WhatsApp"
    private val linkedIn = "Linked In"
    private val instagram = "Instagram"
    private val facebookMessenger = "Facebook Messenger"
    private val line = "LINE"
    private val skype = "Skype"
    private val slack = "Slack"
    private val gmail = "Gmail"
    private val yahooMail = "Yahoo Mail"

    override fun loadData() {
        needNotification = isExtendedSupported()

        // Every flag reads as false when nothing has been stored under its key.
        val intelligentReminderSms = spHelper.getBoolean("key_intelligent_reminder", false)
        val intelligentReminderFacebook =
            spHelper.getBoolean("key_intelligent_reminder_facebook", false)
        val intelligentReminderWeChat =
            spHelper.getBoolean("key_intelligent_reminder_wechat", false)
        val intelligentReminderTwitter =
            spHelper.getBoolean("key_intelligent_reminder_twitter", false)
        val intelligentReminderQq = spHelper.getBoolean("key_intelligent_reminder_qq", false)
        val intelligentReminderWhatsApp =
            spHelper.getBoolean("key_intelligent_reminder_whats_app", false)
        val intelligentReminderLinkedIn =
            spHelper.getBoolean("key_intelligent_reminder_link_in", false)
        val intelligentReminderInstagram =
            spHelper.getBoolean("key_intelligent_reminder_instagram", false)
        val intelligentReminderFacebookMessenger =
            spHelper.getBoolean("key_intelligent_reminder_facebook_messenger", false)

        //第一行
        wristItems.add(
            WristItem(
                R.drawable.facebook_image,
                facebook,
                intelligentReminderFacebook,
                true,
                false
            )
        )
        wristItems.add(
            WristItem(
                R.drawable.wechat_image,
                wechat,
                intelligentReminderWeChat,
                false,
                false
            )
        )

        wristItems.add(
            WristItem(
                R.drawable.twitter_image,
                twitter,
                intelligentReminderTwitter,
                false,
                false
            )
        )


        // The fourth WristItem argument is true only on the first item of each group, and the
        // fifth only on the last. QQ closes the first group only when no LINE item follows it, so
        // it gets false here and true in the else branch.
        if (needNotification) {
            wristItems.add(
                WristItem(
                    R.drawable.qq_image,
                    qq,
                    intelligentReminderQq,
                    false,
                    false
                )
            )
        } else {
            wristItems.add(
                WristItem(
                    R.drawable.qq_image,
                    qq,
                    intelligentReminderQq,
                    false,
                    true
                )
            )
        }

        // reminderSettings starts with SMS at index 0 and then follows the wristItems order, so
        // wristItems[i] pairs with reminderSettings[i + 1]. Both lists are only appended to, and
        // always in the same order.
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder",
                intelligentReminderSms
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_facebook",
                intelligentReminderFacebook
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_wechat",
                intelligentReminderWeChat
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_twitter",
                intelligentReminderTwitter
            )
        )
        reminderSettings.add(ReminderSetting("key_intelligent_reminder_qq", intelligentReminderQq))

        // LINE is added under the same condition that kept QQ open, so it takes index 4 and
        // becomes the last item of the first group.
        if (needNotification) {
            val intelligentReminderLine =
                spHelper.getBoolean("key_intelligent_reminder_line_messenger", false)

            wristItems.add(
                WristItem(
                    R.drawable.line_image,
                    line,
                    intelligentReminderLine,
                    false,
                    true
                )
            )
            reminderSettings.add(
                ReminderSetting(
                    "key_intelligent_reminder_line_messenger",
                    intelligentReminderLine
                )
            )
        }

        //第二行
        wristItems.add(
            WristItem(
                R.drawable.whatsapp_image,
                whatsApp,
                intelligentReminderWhatsApp,
                true,
                false
            )
        )
        wristItems.add(
            WristItem(
                R.drawable.linked_in_image,
                linkedIn,
                intelligentReminderLinkedIn,
                false,
                false
            )
        )
        wristItems.add(
            WristItem(
                R.drawable.instagram_image,
                instagram,
                intelligentReminderInstagram,
                false,
                false
            )
        )
        // Facebook Messenger always closes the second group, whichever branch ran above.
        wristItems.add(
            WristItem(
                R.drawable.fackbook_messenger_image,
                facebookMessenger,
                intelligentReminderFacebookMessenger,
                false,
                true
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_whats_app",
                intelligentReminderWhatsApp
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_link_in",
                intelligentReminderLinkedIn
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_instagram",
                intelligentReminderInstagram
            )
        )
        reminderSettings.add(
            ReminderSetting(
                "key_intelligent_reminder_facebook_messenger",
                intelligentReminderFacebookMessenger
            )
        )

        // The check runs again instead of reading needNotification. Both calls read the same
        // current band, so unless the band changes in between, this group appears exactly when
        // LINE does and lands at indexes 9 to 12.
        if (isExtendedSupported()) {
            //第三行
            val intelligentReminderSkypeMessenger =
                spHelper.getBoolean("key_intelligent_reminder_skype_messenger", false)
            val intelligentReminderSlackMessenger =
                spHelper.getBoolean("key_intelligent_reminder_slack_messenger", false)
            val intelligentReminderGmailMessenger =
                spHelper.getBoolean("key_intelligent_reminder_gmail_messenger", false)
            val intelligentReminderYahooMessenger =
                spHelper.getBoolean("key_intelligent_reminder_yahoo_messenger", false)


            wristItems.add(
                WristItem(
                    R.drawable.skype_image,
                    skype,
                    intelligentReminderSkypeMessenger,
                    true,
                    false
                )
            )
            wristItems.add(
                WristItem(
                    R.drawable.slack_image,
                    slack,
                    intelligentReminderSlackMessenger,
                    false,
                    false
                )
            )
            wristItems.add(
                WristItem(
                    R.drawable.gmail_image,
                    gmail,
                    intelligentReminderGmailMessenger,
                    false,
                    false
                )
            )
            wristItems.add(
                WristItem(
                    R.drawable.yahoo_image,
                    yahooMail,
                    intelligentReminderYahooMessenger,
                    false,
                    true
                )
            )
            reminderSettings.add(
                ReminderSetting(
                    "key_intelligent_reminder_skype_messenger",
                    intelligentReminderSkypeMessenger
                )
            )
            reminderSettings.add(
                ReminderSetting(
                    "key_intelligent_reminder_slack_messenger",
                    intelligentReminderSlackMessenger
                )
            )
            reminderSettings.add(
                ReminderSetting(
                    "key_intelligent_reminder_gmail_messenger",
                    intelligentReminderGmailMessenger
                )
            )
            reminderSettings.add(
                ReminderSetting(
                    "key_intelligent_reminder_yahoo_messenger",
                    intelligentReminderYahooMessenger
                )
            )
        }
        // The SMS flag goes to the view apart from the app items, since SMS has no WristItem of
        // its own.
        view.updateSwitches(wristItems, intelligentReminderSms)
    }

    // 返回应用在wristItems中的位置
    fun getIndexByName(name: String): Int {
        // Positions mirror the append order in loadData. With needNotification true, LINE is 4 and
        // the second group runs 5 to 8, so WhatsApp is 5. Without it, that group shifts down to 4
        // to 7, so WhatsApp is 4. Any unmatched name falls through to 0.
        return if (name == facebook) {
            0
        } else if (name == wechat) {
            1
        } else if (name == twitter) {
            2
        } else if (name == qq) {
            3
        } else if (name == line) {
            4
        } else if (name == whatsApp) {
            if (needNotification) {
                5
            } else {
                4
            }
        } else if (name == linkedIn) {
            if (needNotification) {
                6
            } else {
                5
            }
        } else if (name == instagram) {
            if (needNotification) {
                7
            } else {
                6
            }
        } else if (name == facebookMessenger) {
            if (needNotification) {
                8
            } else {
                7
            }
        } else if (name == skype) {
            // The third group's indexes do not depend on needNotification; they assume the LINE
            // slot comes first, which holds when both checks in loadData agree.
            9
        } else if (name == slack) {
            10
        } else if (name == gmail) {
            11
        } else if (name == yahooMail) {
            12
        } else {
            0
        }
    }

    override fun setIntelligentReminder(isSms: Boolean) {
        // Slot 0 is the SMS entry, so this needs loadData to have filled reminderSettings. The
        // flag is saved at once and the view is redrawn with it.
        reminderSettings[0].checked = isSms
        spHelper.put("key_intelligent_reminder", isSms)
        view.updateSwitches(wristItems, isSms)

    }

    /** 判断当前手环是否支持扩展消息提醒 */
    fun isExtendedSupported(): Boolean {
        // With no bound band, extended support is reported as false.
        val currentWrist = torraVelDeviceRepository.currentWrist ?: return false
        val model = WristRepository.findById(currentWrist.userId)
        // The software version stored with the bound band.
        val version = (currentWrist.softwareVersion ?: 0).toLong()
        // A model not found by findById counts as code 0.
        val code = model?.code ?: 0

        // For example, version 5 passes with any code, while version 4 passes only with code 2 or
        // more, so version 4 with code 1 fails. Versions below 4 always fail.
        return (version > 4) || (version == 4L && code >= 2)

    }

    override fun setAppReminder(nameRes: String, isOpen: Boolean) {
        val edit = spHelper
        // The same name selects both the stored key and the list slot. A name matching none of the
        // branches stores nothing but still updates index 0.
        val index: Int = getIndexByName(nameRes)

        if (nameRes.equals(facebook)) {
            edit.put("key_intelligent_reminder_facebook", isOpen)
        } else if (nameRes.equals(wechat)) {
            edit.put("key_intelligent_reminder_wechat", isOpen)
        } else if (nameRes.equals(twitter)) {
            edit.put("key_intelligent_reminder_twitter", isOpen)
        } else if (nameRes.equals(qq)) {
            edit.put("key_intelligent_reminder_qq", isOpen)
        } else if (nameRes.equals(line)) {
            edit.put("key_intelligent_reminder_line_messenger", isOpen)
        } else if (nameRes.equals(whatsApp)) {
            edit.put("key_intelligent_reminder_whats_app", isOpen)
        } else if (nameRes.equals(linkedIn)) {
            edit.put("key_intelligent_reminder_link_in", isOpen)
        } else if (nameRes.equals(instagram)) {
            edit.put("key_intelligent_reminder_instagram", isOpen)
        } else if (nameRes.equals(facebookMessenger)) {
            edit.put("key_intelligent_reminder_facebook_messenger", isOpen)
        } else if (nameRes.equals(skype)) {
            edit.put("key_intelligent_reminder_skype_messenger", isOpen)
        } else if (nameRes.equals(slack)) {
            edit.put("key_intelligent_reminder_slack_messenger", isOpen)
        } else if (nameRes.equals(gmail)) {
            edit.put("key_intelligent_reminder_gmail_messenger", isOpen)
        } else if (nameRes.equals(yahooMail)) {
            edit.put("key_intelligent_reminder_yahoo_messenger", isOpen)
        }
        // commit follows the put chosen above, so only that one key changes in storage here.
        edit.commit()
        // With needNotification true, toggling WhatsApp gives index 5, which updates wristItems[5]
        // and reminderSettings[6].
        wristItems[index].checked = isOpen

        // reminderSettings第0项是短信提醒
        reminderSettings[index + 1].checked = isOpen
        // The SMS flag is read back from the in-memory list rather than from storage.
        view.updateSwitches(wristItems, reminderSettings[0].checked)
    }

    /**
     * Copies every held setting back under its own key, including ones already saved by the toggle
     * handlers.
     */
    override fun saveAll() {
        val edit = spHelper
        // Keys left out of the list, such as LINE or the third group when the band lacks support,
        // are not written here and keep their stored values.
        for (item in reminderSettings) {
            edit.put(item.key, item.checked)
        }
        edit.commit()
    }
}
