/*
 * Tests the path from a dual-mode scale's network error back to its Wi-Fi set-up. The retry helper
 * shows DoubleScaleNetErrorDialog on a plain host activity, follows its OK button to
 * DoubleScaleNetErrorActivity, and returns the intent that screen's set-up button starts. The
 * product category of the device decides where that intent goes: either straight to
 * NativeWifiScaleActivity, or first to PairTipsActivity. The last test begins one step earlier, at
 * WifiPromptActivity, where a 5 GHz network name is turned into the names offered for pairing.
 */
package com.torravel.foreign.measure.view.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.dravanex.runcobo.R;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;
import com.torravel.foreign.measure.view.view.NativeWifiScaleActivity;
import com.torravel.foreign.measure.view.view.PairTipsActivity;
import com.torravel.foreign.measure.view.view.WifiPromptActivity;
import android.widget.TextView;
import com.torravel.foreign.measure.widget.dialog.DoubleScaleNetErrorDialog;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import testsupport.Accounts;
import testsupport.TrampolineRx;

/** A dual-mode scale that could not join the network: the error dialog and screen lead back to its Wi-Fi set-up. */
@RunWith(RobolectricTestRunner.class)
public class DoubleScaleNetErrorActivityTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        Accounts.signUp();
    }

    /**
     * Builds a device with a fixed MAC and scale type, so that only the product category changes
     * between tests. The retry helper branches on that category, and the tests check that the MAC
     * survives every hop.
     */
    private static TorraVelDeviceModel scale(int category) {
        TorraVelDeviceModel model = new TorraVelDeviceModel();
        model.mac = "C4:7C:8D:6A:07:01";
        model.scaleType = 8;
        model.productCategory = category;
        return model;
    }

    /**
     * Drives two screens in order. It asserts that the dialog opened DoubleScaleNetErrorActivity,
     * then starts that activity from the same intent, so the device extras reach it as the dialog
     * packed them. The result is the next intent started by the error screen, not a built
     * activity.
     */
    private Intent retry(TorraVelDeviceModel model) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DoubleScaleNetErrorDialog dialog = new DoubleScaleNetErrorDialog(host, 0xff20b2aa, model);
        dialog.show();
        dialog.findViewById(R.id.okBtn).performClick();
        Intent errorScreen = shadowOf(host).getNextStartedActivity();
        assertEquals(DoubleScaleNetErrorActivity.class.getName(), errorScreen.getComponent().getClassName());
        DoubleScaleNetErrorActivity activity = Robolectric.buildActivity(DoubleScaleNetErrorActivity.class, errorScreen).setup().get();
        activity.findViewById(R.id.setup_btn).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void retryOpensTheWifiSetUpOfTheScale() {
        // With category 0 the error screen skips pairing tips and hands the device, under
        // EXTRA_DEVICE, directly to the Wi-Fi set-up.
        Intent next = retry(scale(0));
        assertEquals(NativeWifiScaleActivity.class.getName(), next.getComponent().getClassName());
        TorraVelDeviceModel device = next.getParcelableExtra(NativeWifiScaleActivity.EXTRA_DEVICE);
        assertEquals("C4:7C:8D:6A:07:01", device.mac);
    }

    @Test
    public void aScaleOfAKnownCategoryIsPairedFirstThenSetUpOnTheChosenNetwork() {
        Intent tips = retry(scale(5));
        assertEquals(PairTipsActivity.class.getName(), tips.getComponent().getClassName());
        // Writes the chosen network into the intent's pair_tips_bundle, where the Wi-Fi prompt
        // would put it. PairTipsActivity is expected to pass it on, and NativeWifiScaleActivity
        // shows it prefilled in wifiNameEt.
        tips.getBundleExtra("pair_tips_bundle").putString("match_wifi_name", "Home_2.4G");
        PairTipsActivity activity = Robolectric.buildActivity(PairTipsActivity.class, tips).setup().get();
        activity.findViewById(R.id.confirm_btn).performClick();
        Intent setUp = shadowOf(activity).getNextStartedActivity();
        NativeWifiScaleActivity wifi = Robolectric.buildActivity(NativeWifiScaleActivity.class, setUp).setup().get();
        assertEquals("Home_2.4G", wifi.wifiNameEt.getText().toString());
        assertEquals("C4:7C:8D:6A:07:01", wifi.getDevice().mac);
    }

    @Test
    public void aFiveGhzNetworkIsOfferedItsTwoPointFourGhzNamesAndTheChosenOneGoesToPairing() {
        Bundle bundle = new Bundle();
        bundle.putString("wifi_name", "Home_5G");
        bundle.putParcelable("device", scale(5));
        // The prompt reads its network name and device from the WIFI_TIPS bundle rather than from
        // top-level extras.
        WifiPromptActivity prompt = Robolectric.buildActivity(WifiPromptActivity.class,
                new Intent(app, WifiPromptActivity.class).putExtra("WIFI_TIPS", bundle)).setup().get();
        // Worked example: from "Home_5G" the prompt offers "Home" as the first name and
        // "Home_2.4G" as the second.
        assertEquals("Home", ((TextView) prompt.findViewById(R.id.wifi_name_type1)).getText().toString());
        TextView twoPointFour = prompt.findViewById(R.id.wifi_name_type2);
        assertEquals("Home_2.4G", twoPointFour.getText().toString());
        // Picking the 2.4G name before confirming makes that name, not the 5G one, the
        // match_wifi_name handed on to PairTipsActivity.
        twoPointFour.performClick();
        prompt.findViewById(R.id.confirm_btn).performClick();
        Intent tips = shadowOf(prompt).getNextStartedActivity();
        assertEquals(PairTipsActivity.class.getName(), tips.getComponent().getClassName());
        assertEquals("Home_2.4G", tips.getBundleExtra("pair_tips_bundle").getString("match_wifi_name"));
    }
}
