package talnevex.core.scale.decoder.impl.wsp;

import com.dravanex.scale.model.BleScale;
import com.dravanex.scale.model.BleScaleData;
import com.dravanex.scale.model.BleUser;
import com.dravanex.scale.model.ScaleMeasuredBean;
import com.dravanex.scale.wsp.model.recieve.UserDefinedDeleteResult;
import com.dravanex.scale.wsp.model.recieve.UserRegisterResult;
import com.dravanex.scale.wsp.model.recieve.UserVisitResult;
import com.dravanex.scale.wsp.model.recieve.WspReceiveResult;
import com.dravanex.scale.wsp.model.send.VisitUser;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.UUID;

import belneLio.runcoboOruncobo0OOo.runcoboOruncobo00o.belneLio.BleLog;
import sdk.base.util.data.ByteUtils;
import sdk.core.scale.constant.ScaleUuids;

/**
 * The new WSP scale's protocol (see README, "Choices made"). Every frame is [command, length of the
 * whole frame, values..., byte sum of the preceding bytes]; two-byte values are high byte first,
 * weights in hundredths of a kg. A frame whose length or sum does not match is rejected.
 * <p>
 * The scale keeps its users in slots, each with a key it gives at registration. On sync the phone
 * deletes the users the server dropped (0x24 on FFB2, answered 0x25 on FFB3), then names the user
 * to measure: a known user by slot and key (0x22 on FFB4, answered 0x23), else it registers the
 * user (0x20 on FFB2, answered 0x21 with slot and key). The scale then sends weights (0x10 on FFB1:
 * stable flag, weight) and the result (0x12: slot, weight, resistance in ohms). Settings go to the
 * set-up service FFA0 (0x31 on FFA1); its status (FFA2 read) has bit 0 Wi-Fi on, bit 1 Wi-Fi
 * connected, bit 2 locked.
 */
public class WspScaleDecoder implements WspScaleController {
    private static final String TAG = "WspScaleDecoder";
    /** The ctrl of the status read of FFA2. */
    public static final int CTRL_STATUS = 0x40;
    private static final UUID SETUP_WRITE_UUID = UUID.fromString("0000ffa1-0000-1000-8000-00805f9b34fb");
    /** No weighing is heavier (kg). */
    private static final double MAX_WEIGHT = 250;

    private final BleScale scale;
    private final WspScaleListener listener;
    private BleUser user;
    private int userKey;
    private ArrayList<VisitUser> usersToDelete = new ArrayList<>();
    private boolean wifiConnected;
    private boolean locked;

    public WspScaleDecoder(BleScale scale, WspScaleListener listener) {
        this.scale = scale;
        this.listener = listener;
    }

    /** A frame of the protocol: the command, the values (one byte each) and the sum. */
    public static byte[] frame(int command, int... values) {
        byte[] frame = new byte[values.length + 3];
        frame[0] = (byte) command;
        frame[1] = (byte) frame.length;
        for (int i = 0; i < values.length; i++) {
            frame[i + 2] = (byte) values[i];
        }
        frame[frame.length - 1] = sum(frame);
        return frame;
    }

    private static byte sum(byte[] frame) {
        byte sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        return sum;
    }

    /** The key the scale gave the user at registration, sent with a visit. */
    public void setUserKey(int key) {
        userKey = key;
    }

    public boolean isWifiConnected() {
        return wifiConnected;
    }

    public boolean isLocked() {
        return locked;
    }

    @Override
    public void onReset() {
        usersToDelete = new ArrayList<>();
        userKey = 0;
        if (user != null) {
            user.setUserIndex(0);
        }
    }

    @Override
    public void parseData(UUID uuid, byte[] bytes) {
        if (bytes == null || bytes.length < 3 || (bytes[1] & 0xFF) != bytes.length || bytes[bytes.length - 1] != sum(bytes)) {
            BleLog.logError(TAG, "rejected frame " + ByteUtils.bytesToString(bytes));
            return;
        }
        int command = bytes[0] & 0xFF;
        if (ScaleUuids.COMMAND_UUID.equals(uuid) && command == 0x10 && bytes.length == 6) {
            double weight = ByteUtils.bytesToInt(bytes[3], bytes[4]) / 100.0;
            if (!isWeightValid(weight)) {
                return;
            }
            if (bytes[2] == 1) {
                listener.onWeightStable(weight);
            } else {
                listener.onMeasuring(true);
            }
        } else if (ScaleUuids.COMMAND_UUID.equals(uuid) && command == 0x12 && bytes.length == 8) {
            double weight = ByteUtils.bytesToInt(bytes[3], bytes[4]) / 100.0;
            if (user == null || (bytes[2] & 0xFF) != user.getUserIndex() || !isWeightValid(weight)) {
                return;
            }
            int resistance = ByteUtils.bytesToInt(bytes[5], bytes[6]);
            BleScaleData data = new BleScaleData();
            data.setHasMeasured(resistance > 0);
            data.setWeight(weight);
            data.setMeasureTime(new Date());
            data.setResistance50(resistance);
            data.setTrueResistance50(resistance);
            data.setMac(scale.getMac());
            data.setMethod(scale.getAlgorithm());
            ScaleMeasuredBean bean = new ScaleMeasuredBean();
            bean.setScaleData(data);
            bean.setUser(user);
            listener.onMeasurementResult(bean);
            listener.onStateChanged(9);
        } else if (ScaleUuids.REPLY_UUID.equals(uuid) && command == 0x21 && bytes.length == 7) {
            UserRegisterResult result = new UserRegisterResult(bytes[2] == 0, bytes[3] & 0xFF,
                    ByteUtils.bytesToInt(bytes[4], bytes[5]));
            if (result.isSuccess()) {
                user.setUserIndex(result.getIndex());
                userKey = result.getKey();
                listener.onSyncComplete();
            }
            listener.onUserRegistered(result);
        } else if (ScaleUuids.REPLY_UUID.equals(uuid) && command == 0x23 && bytes.length == 5) {
            UserVisitResult result = new UserVisitResult(bytes[2] == 0, bytes[3] & 0xFF);
            listener.onUserVisited(result);
            if (result.isSuccess()) {
                listener.onSyncComplete();
            } else {
                // the scale no longer knows the user: registered anew
                user.setUserIndex(0);
                onUsersRequested();
            }
        } else if (ScaleUuids.REPLY_UUID.equals(uuid) && command == 0x25) {
            List<Integer> ids = new ArrayList<>();
            for (int i = 2; i < bytes.length - 1; i++) {
                ids.add(bytes[i] & 0xFF);
            }
            onIdsReceived(ids);
        }
    }

    @Override
    public void sendBodyParams(UUID uuid, double weightKg, int year, double rulerHeight, int gender) {
        int weight = (int) Math.round(weightKg * 100);
        listener.onSendData(uuid, frame(0x28, weight >> 8, weight, year >> 8, year, (int) rulerHeight, gender));
    }

    @Override
    public void onSyncStart() {
        listener.onStateChanged(5);
        if (!usersToDelete.isEmpty()) {
            int[] values = new int[usersToDelete.size() * 3];
            for (int i = 0; i < usersToDelete.size(); i++) {
                VisitUser visitUser = usersToDelete.get(i);
                int key = visitUser.getKey() == null ? 0 : Integer.parseInt(visitUser.getKey());
                values[i * 3] = visitUser.getIndex();
                values[i * 3 + 1] = key >> 8;
                values[i * 3 + 2] = key;
            }
            listener.onSendData(ScaleUuids.COMMAND_WRITE_UUID, frame(0x24, values));
        }
        onUsersRequested();
    }

    @Override
    public void onConfigReceived(int type, WspReceiveResult data) {
        if (type != CTRL_STATUS || data.getData() == null || data.getData().length == 0) {
            return;
        }
        int status = data.getData()[0];
        wifiConnected = (status & 2) != 0;
        locked = (status & 4) != 0;
        listener.onPowerChanged((status & 1) != 0);
    }

    @Override
    public void onSettingChanged(int type, int value) {
        listener.onSendData(SETUP_WRITE_UUID, frame(0x31, type, value));
    }

    @Override
    public void onIdsReceived(List<Integer> ids) {
        int[] indexes = new int[ids.size()];
        for (int i = 0; i < indexes.length; i++) {
            indexes[i] = ids.get(i);
        }
        usersToDelete = new ArrayList<>();
        listener.onUserDeleted(user == null ? null : user.getUserId(), new UserDefinedDeleteResult(indexes));
    }

    @Override
    public void onMeasuredSync(ScaleMeasuredBean scaleMeasuredBean) {
        int weight = (int) Math.round(scaleMeasuredBean.getScaleData().getWeight() * 100);
        long seconds = scaleMeasuredBean.getScaleData().getMeasureTime().getTime() / 1000;
        listener.onSendData(SETUP_WRITE_UUID, frame(0x35, weight >> 8, weight,
                (int) (seconds >> 24), (int) (seconds >> 16), (int) (seconds >> 8), (int) seconds));
    }

    @Override
    public void onVisitUsersReceived(ArrayList<VisitUser> visitUsers) {
        usersToDelete = visitUsers == null ? new ArrayList<>() : visitUsers;
    }

    @Override
    public void onUsersRequested() {
        if (user == null) {
            return;
        }
        int age = user.getAge();
        if (user.getUserIndex() > 0) {
            listener.onSendData(ScaleUuids.CURRENT_USER_UUID, frame(0x22, user.getUserIndex(), userKey >> 8, userKey,
                    user.getHeight(), age, user.getGender()));
        } else {
            listener.onSendData(ScaleUuids.COMMAND_WRITE_UUID, frame(0x20, user.getHeight(), age, user.getGender()));
        }
    }

    @Override
    public boolean isWeightValid(Double weight) {
        return weight != null && weight > 0 && weight <= MAX_WEIGHT;
    }

    @Override
    public void onUserSet(BleUser bleUser) {
        user = bleUser;
    }

    /** Both services of the scale found: its set-up service (first) and its command service. */
    @Override
    public boolean checkFlags(boolean first, boolean second) {
        return first && second;
    }
}
