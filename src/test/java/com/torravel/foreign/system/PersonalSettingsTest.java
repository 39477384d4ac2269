/*
 * Opens the signed-in user's settings screens, mostly through SettingsHub, and checks what each
 * one stores. The stored state covers the indicator bitmask, hand-entered resistances and their
 * use in the next measurement, reminder times and the device password. It also covers an answer to
 * a remote-user request, the weight-change prompt and the voice guide. signIn starts StandInServer
 * and signs up a fresh account before each test. The checks read back SpHelper, local stores,
 * ResistanceConfig and the server's records. Several tests reopen a screen after saving, which
 * proves the stored value is what it shows.
 */
package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.EditText;
import android.widget.TextView;

import com.dravanex.runcobo.R;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.ixrivio.sdk.config.ResistanceConfig;
import com.torravel.foreign.base.BaseApplication;
import com.torravel.foreign.main.view.activity.MainActivity;
import com.torravel.foreign.other.widget.switchbutton.SwitchButton;
import com.torravel.foreign.system.model.VoiceDataModel;

import com.torravel.foreign.other.widget.lookpwdview.LockPwdView;
import com.google.gson.JsonObject;
import com.torravel.foreign.system.view.activity.AnswerActivity;
import com.torravel.foreign.system.view.activity.BodyCompositionActivity;
import com.torravel.foreign.system.view.activity.DevicePassWordActivity;
import com.torravel.foreign.system.view.activity.DevicePassWordSetActivity;
import com.torravel.foreign.system.view.activity.WeighRemindActivity;
import com.torravel.foreign.system.view.activity.VoiceActivity;
import com.torravel.foreign.system.view.activity.SettingResistanceActivity;
import com.torravel.foreign.system.view.activity.WeightChangePromptActivity;
import com.torravel.foreign.system.view.widget.SoundPlayer;
import com.torravel.foreign.user.model.UserManager;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Date;

import app.core.health.data.user.store.UserIndicatorStore;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.SettingsHub;
import testsupport.TrampolineRx;

/**
 * The signed-in user's own settings, as the settings hub opens them: the body-composition
 * switches, hand-entered resistances, weighing reminders and the device password; the
 * weight-change prompt and the voice guide.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * Email of the account signed up for the current test; the server's records are looked up by
     * it.
     */
    private String account;
    private StandInServer server;

    @Before
    public void signIn() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
    }

    @Test
    public void bodyCompositionSwitchesSetTheUsersIndicatorBits() {
        long userId = UserManager.INSTANCE.getUserId();
        // Only bit 1024 is set, so the body-type switch starts on and the age switch off.
        UserManager.INSTANCE.getCurrentUser().indexExtension = 1024;
        // SettingsHub.open reaches the screen through its title string and returns the activity of
        // the given class.
        BodyCompositionActivity screen = SettingsHub.open(R.string.body_composition_title, BodyCompositionActivity.class);
        SwitchButton bodyType = screen.findViewById(R.id.bodyTypeSwitchButton);
        SwitchButton age = screen.findViewById(R.id.ageSwitchButton);
        assertTrue(bodyType.isChecked());
        assertFalse(age.isChecked());

        // Turning age on adds its bit, 16384, giving 1024 + 16384 = 17408. The value is written to
        // the current user, SpHelper and UserIndicatorStore alike, and key_is_operated is set.
        age.performClick();
        assertEquals(17408, UserManager.INSTANCE.getCurrentUser().indexExtension);
        assertEquals(17408, SpHelper.getInt("index_extension", 0));
        assertEquals(17408, new UserIndicatorStore().getRecord(userId).getValue());
        assertTrue(SpHelper.getBoolean("key_is_operated", false));

        // Turning body type off clears 1024, leaving 16384 in the store.
        bodyType.performClick();
        assertEquals(16384, new UserIndicatorStore().getRecord(userId).getValue());

        // a negative value stands for every indicator: both switches show on
        UserManager.INSTANCE.getCurrentUser().indexExtension = -1;
        // A screen built directly reads the -1 set just above.
        BodyCompositionActivity again = Robolectric.buildActivity(BodyCompositionActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.bodyTypeSwitchButton)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.ageSwitchButton)).isChecked());
    }

    /**
     * The ten resistance fields: five for the 20 set, then five for the 100 set, in the order the
     * tests fill them.
     */
    private static final int[] FIELDS = {R.id.lh20et, R.id.lf20et, R.id.rh20et, R.id.rf20et, R.id.t20et,
            R.id.lh100et, R.id.lf100et, R.id.rh100et, R.id.rf100et, R.id.t100et};

    /**
     * Builds a measurement for the current user that carries the scale's own resistances, 480 and
     * 430. generateMeasureData then shows whether custom values replace them.
     */
    private static ScaleMeasuredBean measurement() {
        BleUser user = new BleUser();
        user.setUserId(String.valueOf(UserManager.INSTANCE.getUserId()));
        user.setGender(1);
        user.setHeight(170);
        BleScaleData data = new BleScaleData();
        data.setMac("C4:00:00:00:00:01");
        data.setMethod(3);
        data.setHasMeasured(true);
        data.setWeight(70);
        data.setMeasureTime(new Date());
        data.setResistance50(480);
        data.setResistance500(430);
        ScaleMeasuredBean bean = new ScaleMeasuredBean();
        bean.setUser(user);
        bean.setScaleData(data);
        return bean;
    }

    @Test
    public void enteredResistancesAreKeptAndTakenByTheNextMeasurement() {
        SettingResistanceActivity screen = SettingsHub.open(R.string.setting_resistance_title, SettingResistanceActivity.class);
        // Field i gets 300 + 10i, so lh20 is 300, rh20 320, lh100 350, rh100 370 and t100 390.
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(String.valueOf(300 + i * 10));
        }
        screen.findViewById(R.id.saveBtn).performClick();

        assertTrue(screen.isFinishing());
        // The toast is compared literally with the app's success text.
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ResistanceConfig.INSTANCE.getHasCustomResistance());
        SettingResistanceActivity reopened = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
        // Saved values come back as decimals, so 320 reads "320.0".
        assertEquals("320.0", ((EditText) reopened.findViewById(R.id.rh20et)).getText().toString());

        // With custom resistances on, generateMeasureData replaces the scale's values.
        // resistance50 becomes lh20 + rh20 = 620, resistance500 becomes lh100 + rh100 = 720, and
        // T100 is taken as entered.
        BleScaleData measured = measurement().generateMeasureData().getScaleData();
        assertEquals(300 + 320, measured.getResistance50());
        assertEquals(350 + 370, measured.getResistance500());
        assertEquals(390.0, measured.getResistanceT100(), 0.001);
    }

    @Test
    public void aResistanceThatIsNoNumberLeavesTheSettingOff() {
        SettingResistanceActivity screen = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
        for (int field : FIELDS) {
            ((EditText) screen.findViewById(field)).setText("400");
        }
        ((EditText) screen.findViewById(R.id.t100et)).setText("4x0");
        // One unparsable field rejects the whole save. Even lh20, which read 400, stays at 0, the
        // custom flag stays off and the screen stays open.
        screen.findViewById(R.id.saveBtn).performClick();
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast());
        assertFalse(ResistanceConfig.INSTANCE.getHasCustomResistance());
        assertEquals(0.0, ResistanceConfig.INSTANCE.getLh20(), 0.0);
        assertFalse(screen.isFinishing());
        // the scale's own resistances stand
        assertEquals(480, measurement().generateMeasureData().getScaleData().getResistance50());
    }

    @Test
    public void aWeighingReminderIsSetAndStored() {
        WeighRemindActivity screen = SettingsHub.open(R.string.weigh_remind_title, WeighRemindActivity.class);
        LinearLayout clocks = screen.findViewById(R.id.clockListLayout);
        // Three reminder rows; in each row, child 0 is the time label and child 1 the switch.
        assertEquals(3, clocks.getChildCount());
        ViewGroup second = (ViewGroup) clocks.getChildAt(1);
        assertEquals("13:00", ((TextView) second.getChildAt(0)).getText().toString());

        second.getChildAt(0).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // Picking 12:05 on the second row writes clock_time_2 and turns clock_status_2 on, so the
        // keys number the rows from 1.
        picker.updateTime(12, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals("12:05", SpHelper.getString("clock_time_2", ""));
        assertTrue(SpHelper.getBoolean("clock_status_2", false));

        ((ViewGroup) clocks.getChildAt(0)).getChildAt(1).performClick();
        // Flipping the first row's switch sets clock_status_1.
        assertTrue(SpHelper.getBoolean("clock_status_1", false));
        // Reopening proves that the second row reads its time and switch state back from storage.
        WeighRemindActivity reopened = Robolectric.buildActivity(WeighRemindActivity.class).setup().get();
        ViewGroup shown = (ViewGroup) ((LinearLayout) reopened.findViewById(R.id.clockListLayout)).getChildAt(1);
        assertEquals("12:05", ((TextView) shown.getChildAt(0)).getText().toString());
        assertTrue(((SwitchButton) shown.getChildAt(1)).isChecked());
    }

    /**
     * Feeds the digits to the pad one key at a time, then idles the looper for a second so any
     * step the pad posts after a full entry has run.
     */
    private static void type(LockPwdView pad, String digits) {
        for (char c : digits.toCharArray()) pad.onKey(String.valueOf(c));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void aDevicePasswordIsSetCheckedAndChanged() {
        DevicePassWordActivity settings = SettingsHub.open(R.string.device_password_title, DevicePassWordActivity.class);
        SwitchButton lock = settings.findViewById(R.id.lockSwitchButton);
        assertFalse(lock.isChecked());
        // turning the lock on asks for a password first
        lock.performClick();
        // The switch stays off until a password exists; the click starts DevicePassWordSetActivity
        // instead.
        assertFalse(lock.isChecked());
        Intent set = shadowOf(settings).getNextStartedActivity();
        DevicePassWordSetActivity first = Robolectric.buildActivity(DevicePassWordSetActivity.class, set).setup().get();
        LockPwdView pad = first.findViewById(R.id.lockPwdView);
        // Setting takes an entry and a repeat. 1234 then 4321 differ, so nothing is stored and the
        // pad takes a fresh pair.
        type(pad, "1234");
        type(pad, "4321");
        assertEquals("the repeat differs", "", SpHelper.getString("lock_pwd", ""));
        // A matching pair stores the password, sets lock_flag and closes the screen.
        type(pad, "1234");
        type(pad, "1234");
        assertTrue(first.isFinishing());
        assertEquals("1234", SpHelper.getString("lock_pwd", ""));
        assertTrue(SpHelper.getBoolean("lock_flag", false));

        // changing it checks the current password
        settings.findViewById(R.id.changePasswordTv).performClick();
        DevicePassWordSetActivity change = Robolectric.buildActivity(DevicePassWordSetActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        LockPwdView changePad = change.findViewById(R.id.lockPwdView);
        // Changing takes three entries: the current password, the new one and its repeat. Starting
        // with a wrong current one leaves 1234 stored.
        type(changePad, "9999");
        type(changePad, "5555");
        type(changePad, "5555");
        assertEquals("a wrong current password changes nothing", "1234", SpHelper.getString("lock_pwd", ""));
        type(changePad, "1234");
        type(changePad, "5555");
        type(changePad, "5555");
        assertEquals("5555", SpHelper.getString("lock_pwd", ""));

        // A new settings screen shows the switch on, read from lock_flag.
        SwitchButton shown = Robolectric.buildActivity(DevicePassWordActivity.class).setup().get()
                .findViewById(R.id.lockSwitchButton);
        assertTrue(shown.isChecked());
        // Turning the lock off clears lock_flag, and the stored password stays.
        shown.performClick();
        assertFalse(SpHelper.getBoolean("lock_flag", true));
        assertEquals("turning the lock off keeps the password", "5555", SpHelper.getString("lock_pwd", ""));
    }

    @Test
    public void anAcceptedRequestIsAnsweredAndTheScreenCloses() {
        AnswerActivity screen = Robolectric.buildActivity(AnswerActivity.class, AnswerActivity.newIntent(
                BaseApplication.appContext, "asker@scale.test", 77L)).setup().get();
        assertTrue(((TextView) screen.findViewById(R.id.requestTv)).getText().toString().contains("asker@scale.test"));
        // Accepting closes the screen and records the answer with the server, among the account's
        // remote_users records, with b_user_id 77 and the accept status.
        screen.findViewById(R.id.acceptBtn).performClick();
        assertTrue(screen.isFinishing());
        JsonObject answer = server.records(account, "remote_users").get(0);
        assertEquals(77L, answer.get("b_user_id").getAsLong());
        assertEquals(AnswerActivity.STATUS_ACCEPT, answer.get("status").getAsInt());
    }

    @Test
    public void theWeightChangePromptLeadsToTheMeasuringTab() {
        WeightChangePromptActivity prompt = Robolectric.buildActivity(WeightChangePromptActivity.class,
                WeightChangePromptActivity.createIntent(BaseApplication.appContext)).setup().get();
        // The prompt text is drawn in the app's current theme colour.
        int theme = BaseApplication.getInstance().getThemeColor();
        assertEquals(theme, ((TextView) prompt.findViewById(R.id.promptTv)).getCurrentTextColor());
        assertNotNull(prompt.findViewById(R.id.promptIv).getBackground());

        // The button starts MainActivity with key_tab_index 0 and finishes the prompt.
        prompt.findViewById(R.id.toMeasure).performClick();
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("key_tab_index", -1));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theVoiceGuidePlaysOnlyWhileTheVoiceSwitchIsOn() {
        // Every media source reports a 500 ms length, so the player can prepare without real
        // audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        // With the voice switch at its starting state, the guide plays this raw resource.
        VoiceDataModel.playVoiceGuide(BaseApplication.appContext);
        assertEquals(R.raw.bai_gan_jiao_ji, SoundPlayer.getInstance().getPlayingResId());

        // turned off on the hub's voice screen
        VoiceActivity voice = SettingsHub.open(R.string.voice_title, VoiceActivity.class);
        // After voice is switched off on the hub's screen, the same call plays nothing and
        // getPlayingResId reads 0.
        voice.findViewById(R.id.voice_switch_btn).performClick();
        VoiceDataModel.playVoiceGuide(BaseApplication.appContext);
        assertEquals(0, SoundPlayer.getInstance().getPlayingResId());
    }
}
