package com.torravel.foreign.system;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
import com.torravel.foreign.system.view.activity.BodyCompositionActivity;
import com.torravel.foreign.system.view.activity.SettingResistanceActivity;
import com.torravel.foreign.system.view.activity.WeightChangePromptActivity;
import com.torravel.foreign.system.view.widget.SoundPlayer;
import com.torravel.foreign.user.model.UserManager;
import com.torravel.foreign.user.model.UserModel;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.Date;

import app.core.health.data.user.store.UserIndicatorStore;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.data.user.UserApi;
import standin.backend.StandInServer;
import testsupport.TrampolineRx;

/**
 * The signed-in user's own settings: the body-composition switches, hand-entered resistances,
 * the weight-change prompt and the voice guide.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalSettingsTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    @Before
    public void signIn() throws Exception {
        StandInServer.ensureStarted();
        UserModel user = new UserModel();
        user.email = "own" + System.nanoTime() + "@scale.test";
        user.accountName = "Own";
        user.height = 170;
        user.birthday = new Date(631152000000L);
        new UserApi().register(user, "secret", 0, "US", null, null, false).test().assertComplete();
    }

    @Test
    public void bodyCompositionSwitchesSetTheUsersIndicatorBits() {
        long userId = UserManager.INSTANCE.getUserId();
        UserManager.INSTANCE.getCurrentUser().indexExtension = 1024;
        BodyCompositionActivity screen = Robolectric.buildActivity(BodyCompositionActivity.class,
                BodyCompositionActivity.newIntent(BaseApplication.appContext)).setup().get();
        SwitchButton bodyType = screen.findViewById(R.id.bodyTypeSwitchButton);
        SwitchButton age = screen.findViewById(R.id.ageSwitchButton);
        assertTrue(bodyType.isChecked());
        assertFalse(age.isChecked());

        age.performClick();
        assertEquals(17408, UserManager.INSTANCE.getCurrentUser().indexExtension);
        assertEquals(17408, SpHelper.getInt("index_extension", 0));
        assertEquals(17408, new UserIndicatorStore().getRecord(userId).getValue());
        assertTrue(SpHelper.getBoolean("key_is_operated", false));

        bodyType.performClick();
        assertEquals(16384, new UserIndicatorStore().getRecord(userId).getValue());

        // a negative value stands for every indicator: both switches show on
        UserManager.INSTANCE.getCurrentUser().indexExtension = -1;
        BodyCompositionActivity again = Robolectric.buildActivity(BodyCompositionActivity.class).setup().get();
        assertTrue(((SwitchButton) again.findViewById(R.id.bodyTypeSwitchButton)).isChecked());
        assertTrue(((SwitchButton) again.findViewById(R.id.ageSwitchButton)).isChecked());
    }

    private static final int[] FIELDS = {R.id.lh20et, R.id.lf20et, R.id.rh20et, R.id.rf20et, R.id.t20et,
            R.id.lh100et, R.id.lf100et, R.id.rh100et, R.id.rf100et, R.id.t100et};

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
        SettingResistanceActivity screen = Robolectric.buildActivity(SettingResistanceActivity.class,
                SettingResistanceActivity.createIntent(BaseApplication.appContext)).setup().get();
        for (int i = 0; i < FIELDS.length; i++) {
            ((EditText) screen.findViewById(FIELDS[i])).setText(String.valueOf(300 + i * 10));
        }
        screen.findViewById(R.id.saveBtn).performClick();

        assertTrue(screen.isFinishing());
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(ResistanceConfig.INSTANCE.getHasCustomResistance());
        SettingResistanceActivity reopened = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
        assertEquals("320.0", ((EditText) reopened.findViewById(R.id.rh20et)).getText().toString());

        BleScaleData measured = measurement().generateMeasureData().getScaleData();
        assertEquals(300 + 320, measured.getResistance50());
        assertEquals(350 + 370, measured.getResistance500());
        assertEquals(390.0, measured.getResistanceT100(), 0.001);
    }

    @Test
    public void aResistanceThatIsNoNumberLeavesTheSettingOff() {
        SettingResistanceActivity screen = Robolectric.buildActivity(SettingResistanceActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.lh20et)).setText("4x0");
        assertThrows(NumberFormatException.class, () -> screen.findViewById(R.id.saveBtn).performClick());
        assertFalse(ResistanceConfig.INSTANCE.getHasCustomResistance());
        assertFalse(screen.isFinishing());
        // the scale's own resistances stand
        assertEquals(480, measurement().generateMeasureData().getScaleData().getResistance50());
    }

    @Test
    public void theWeightChangePromptLeadsToTheMeasuringTab() {
        WeightChangePromptActivity prompt = Robolectric.buildActivity(WeightChangePromptActivity.class,
                WeightChangePromptActivity.createIntent(BaseApplication.appContext)).setup().get();
        int theme = BaseApplication.getInstance().getThemeColor();
        assertEquals(theme, ((TextView) prompt.findViewById(R.id.promptTv)).getCurrentTextColor());
        assertNotNull(prompt.findViewById(R.id.promptIv).getBackground());

        prompt.findViewById(R.id.toMeasure).performClick();
        Intent next = shadowOf(prompt).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("key_tab_index", -1));
        assertTrue(prompt.isFinishing());
    }

    @Test
    public void theVoiceGuidePlaysOnlyWhileTheVoiceSwitchIsOn() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(500, 0));
        VoiceDataModel.playVoiceGuide(BaseApplication.appContext);
        assertEquals(R.raw.bai_gan_jiao_ji, SoundPlayer.getInstance().getPlayingResId());

        SpHelper.put("voice_switch", false);
        VoiceDataModel.playVoiceGuide(BaseApplication.appContext);
        assertEquals(0, SoundPlayer.getInstance().getPlayingResId());
    }
}
