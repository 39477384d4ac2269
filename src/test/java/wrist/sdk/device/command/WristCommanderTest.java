/*
 * Tests, under Robolectric, both directions of the wristband command path. WristCommander turns
 * each call into an "action_send_cmd" broadcast that carries a command type and extras.
 * WristCMDStateReceiver turns "action_cmd_state" intents into success or failure callbacks. The
 * first test records the outgoing intents and checks them by index, so they must arrive in call
 * order.
 */
package wrist.sdk.device.command;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dravanex.wrist.model.WristGoal;
import com.torravel.foreign.wrist.receiver.WristCMDStateReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.ble.Peripherals;

@RunWith(RobolectricTestRunner.class)
public class WristCommanderTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void commandsGoOutAsLocalBroadcastsWithTheirExtras() {
        WristCommander commander = WristCommander.getInstance(app);
        // This call comes before recording starts, so anything it sends stays out of sent; only
        // its false result is checked.
        assertFalse(commander.syncAllData(true));

        List<Intent> sent = Peripherals.record(app, "action_send_cmd");
        assertTrue(commander.syncAllData(false));
        assertTrue(commander.syncHistoryData(true));
        commander.setSportStatus(true, 3);
        commander.sendOtaData("");
        commander.sendOtaData("AB");
        commander.setGoal(new WristGoal());
        // The recorded intents reach the list only when the main looper runs, so it is idled
        // before any index is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1004, sent.get(0).getIntExtra("extra_wrist_cmd_type", 0));
        assertTrue(sent.get(0).hasExtra("extra_syn_today_data_all"));
        assertEquals(1005, sent.get(1).getIntExtra("extra_wrist_cmd_type", 0));
        assertFalse(sent.get(1).getBooleanExtra("extra_syn_history_data_all", true));
        // Index 2 comes between the history sync and the sport status, and it has no history flag.
        assertFalse(sent.get(2).hasExtra("extra_syn_history_data_all"));
        assertEquals(1016, sent.get(3).getIntExtra("extra_wrist_cmd_type", 0));
        assertEquals(3, sent.get(3).getIntExtra("extra_sport_status", -1));
        assertEquals(0, sent.get(3).getIntExtra("extra_sport_result", -1));
        // Index 4 comes between the sport status and the "AB" data; that string arrives at index 5
        // as its two character bytes.
        assertEquals(1012, sent.get(4).getIntExtra("extra_wrist_cmd_type", 0));
        assertEquals(2021, sent.get(5).getIntExtra("extra_wrist_cmd_type", 0));
        assertArrayEquals(new byte[]{'A', 'B'}, sent.get(5).getByteArrayExtra("extra_ota_data"));
        assertEquals(2007, sent.get(6).getIntExtra("extra_wrist_cmd_type", 0));
        assertTrue(sent.get(6).getParcelableExtra("extra_cur_set_goal") instanceof WristGoal);
    }

    @Test
    public void commandStateReportsFailuresOnSendingAndAnswersFromTheBand() {
        List<String> heard = new ArrayList<>();
        WristCMDStateReceiver receiver = new WristCMDStateReceiver();
        receiver.setOnCMDStateListener(new WristCMDStateReceiver.OnCMDStateListener() {
            @Override
            public void onCmdSuccess(int type, Intent intent) {
                heard.add("ok " + type);
            }

            @Override
            public void onCmdFail(int type) {
                heard.add("fail " + type);
            }
        });
        // Each row holds a state type, a success flag (1 means true) and a command type. The
        // expected list shows type 1 is reported only on failure, type 2 on both outcomes and type
        // 3 never.
        for (int[] state : new int[][]{{1, 1, 2005}, {1, 0, 2006}, {2, 1, 2007}, {2, 0, 2008}, {3, 1, 2009}}) {
            receiver.onReceive(app, new Intent("action_cmd_state")
                    .putExtra("extra_cmd_state_type", state[0])
                    .putExtra("extra_cmd_state_issuc", state[1] == 1)
                    .putExtra("extra_wrist_cmd_type", state[2]));
        }
        // The list must still end at "fail 2008", so another action is ignored even with a
        // successful type 2 state.
        receiver.onReceive(app, new Intent("other").putExtra("extra_cmd_state_type", 2).putExtra("extra_cmd_state_issuc", true));

        assertEquals(List.of("fail 2006", "ok 2007", "fail 2008"), heard);
    }
}
