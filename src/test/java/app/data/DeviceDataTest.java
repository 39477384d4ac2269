/*
 * Works against the local database only. DeviceRepository binds, moves, unbinds, syncs and picks
 * the current device; DeviceInfoRepository and DeviceInfoProvider look up stored device models;
 * the parsers and converter turn server JSON into those types. Helpers build a DeviceBinding with
 * fixed names, bind it with the upload off, and store device models under chosen names. Each test
 * then reads rows back, along with the preference keys current_device and
 * key_wrist_internal_model.
 */
package app.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.measure.model.TorraVelDeviceModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;
import java.util.List;

import app.core.data.common.base.db.DaoManager;
import app.core.module.feature.repository.DeviceInfoProvider;
import app.core.module.feature.repository.DeviceJsonConverter;
import app.health.core.domain.data.parser.DeviceParser;
import app.health.core.domain.data.repository.DeviceRepository;
import app.health.scale.core.measure.repository.DeviceInfoRepository;
import app.health.scale.module.device.parser.ScaleInfoParser;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.data.model.entity.DeviceBinding;

/**
 * Bound devices (DeviceRepository) and device models (DeviceInfoRepository, DeviceInfoProvider,
 * the parsers) in the app's database, without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceDataTest {

    /**
     * Fixed scale name and internal model; only the mac, user and type vary between devices.
     */
    private static DeviceBinding device(String mac, long userId, int deviceType) {
        DeviceBinding d = new DeviceBinding();
        d.setMac(mac);
        d.setUserId(userId);
        d.setDeviceType(deviceType);
        d.setScaleName("QN-Scale");
        d.setInternalModel("0001");
        return d;
    }

    private static void bind(DeviceRepository repository, DeviceBinding device) {
        // false skips the server, and the returned stream must complete.
        repository.bindDevice(device, new RequestParams(), false).test().assertComplete();
    }

    @Test
    public void boundDeviceIsListedLocally() {
        DeviceRepository repository = new DeviceRepository();
        bind(repository, device("AA:01", 1, 0));

        List<DeviceBinding> listed = new DeviceRepository().listDevices(1);
        assertEquals(1, listed.size());
        assertEquals("AA:01", listed.get(0).getMac());
        assertEquals("0001", listed.get(0).getInternalModel());
        // Listing is per user, so user 2 sees nothing.
        assertTrue(repository.listDevices(2).isEmpty());
    }

    @Test
    public void bindingAMacAgainMovesItToTheNewUser() {
        DeviceRepository repository = new DeviceRepository();
        bind(repository, device("AA:01", 1, 0));
        // The same mac bound under user 2 leaves user 1 instead of being copied.
        bind(repository, device("AA:01", 2, 0));

        assertTrue(repository.listDevices(1).isEmpty());
        assertEquals(1, repository.listDevices(2).size());
    }

    @Test
    public void unbindWithoutServerRemovesTheRowOnceTheStreamEnds() {
        DeviceRepository repository = new DeviceRepository();
        bind(repository, device("AA:01", 1, 0));

        // Unbinding without the server emits one value once the row is removed.
        repository.unbindDevice("AA:01", 1, false).test().assertValueCount(1).assertComplete();
        assertTrue(repository.listDevices(1).isEmpty());
        // nothing bound under that mac and user: the stream ends without a value
        repository.unbindDevice("AA:01", 1, false).test().assertNoValues().assertComplete();
    }

    @Test
    public void saveOrUpdateKeepsOneRowPerMacAndUser() {
        DeviceRepository repository = new DeviceRepository();
        // A second save with the same mac and user updates the existing row, here its alias.
        repository.saveOrUpdateDevice(device("AA:01", 1, 0), 1);
        DeviceBinding renamed = device("AA:01", 1, 0);
        renamed.setAlias("bathroom");
        repository.saveOrUpdateDevice(renamed, 1);

        List<DeviceBinding> listed = repository.listDevices(1);
        assertEquals(1, listed.size());
        assertEquals("bathroom", listed.get(0).getAlias());
    }

    @Test
    public void syncReplacesOtherUsersDevicesAndPicksTheFirstScale() {
        DeviceRepository repository = new DeviceRepository();
        // A device of user 0 and an older device of user 5 exist before the sync.
        bind(repository, device("OFF:LINE", 0, 0));
        bind(repository, device("OLD:01", 5, 0));
        JsonArray server = new JsonParser().parse("["
                + "{\"mac\":\"S1\",\"b_user_id\":5,\"device_type\":0,\"created_at\":1700000000},"
                + "{\"mac\":\"W1\",\"b_user_id\":5,\"device_type\":1,\"internal_model\":\"WB-2\"},"
                + "{\"mac\":\"S2\",\"b_user_id\":5,\"device_type\":0}]").getAsJsonArray();

        // After the sync user 0 still has its device, and user 5 has exactly the three server
        // devices, so OLD:01 is gone.
        repository.syncDevices(server, 0);

        assertEquals(1, repository.listDevices(0).size());
        List<DeviceBinding> synced = repository.listDevices(5);
        assertEquals(3, synced.size());
        // created_at is in seconds: 1700000000 becomes the Date of 1,700,000,000,000 ms.
        assertEquals(new Date(1_700_000_000_000L), repository.findDevice("S1", 5).getBindTime());
        // The first device of type 0 becomes current_device, and the type 1 device's internal
        // model is stored under key_wrist_internal_model.
        assertEquals("S1", SpHelper.getString("current_device", ""));
        assertEquals("WB-2", SpHelper.getString("key_wrist_internal_model", ""));
        // a current device already chosen is kept
        repository.syncDevices(new JsonParser().parse("[{\"mac\":\"S3\",\"b_user_id\":5,\"device_type\":0}]")
                .getAsJsonArray(), 0);
        assertEquals("S1", SpHelper.getString("current_device", ""));
    }

    @Test
    public void currentDeviceFallsBackToAnyDeviceAndRemembersIt() {
        DeviceRepository repository = new DeviceRepository();
        // With no devices there is no current device.
        assertNull(repository.getCurrentDevice());
        bind(repository, device("AA:01", 1, 0));

        // With one bound device and nothing chosen yet, that device is returned and saved as
        // current_device.
        assertEquals("AA:01", repository.getCurrentDevice().getMac());
        assertEquals("AA:01", SpHelper.getString("current_device", ""));
    }

    /**
     * A scale entry with empty ble_profile_version and method, 0 or 1 feature flags, and no
     * scale_type or brand name key.
     */
    private static JsonObject scaleJson(String internalModel) {
        return new JsonParser().parse("{\"scale_name\":\"QN-Scale\",\"internal_model\":\"" + internalModel + "\","
                + "\"brand_info\":{\"logo\":\"l.png\",\"logo_ico\":\"i.png\",\"company_name\":\"ACME\"},"
                + "\"ble_profile_version\":\"\",\"model\":\"CS20A\",\"method\":\"\",\"body_shape\":0,"
                + "\"fat_free_weight\":0,\"weight\":1,\"bmi\":1,\"bodyfat\":1,\"subfat\":0,\"visfat\":1,"
                + "\"water\":1,\"muscle\":1,\"bone\":0,\"sinew\":1,\"protein\":0,\"bmr\":1,\"bodyage\":1,"
                + "\"updated_stamp\":1700000000,\"device_type\":0}").getAsJsonObject();
    }

    @Test
    public void scaleInfoParserRules() {
        DeviceInfoModel model = new ScaleInfoParser().parse(scaleJson("0001"));
        // The icon comes from logo_ico rather than logo, the company from company_name and the
        // show name from model.
        assertEquals("i.png", model.getIcon());
        assertEquals("ACME", model.getCompany());
        assertEquals("CS20A", model.getShowName());
        // empty ble_profile_version and method read as 0; absent optional keys stay unset
        assertEquals(Integer.valueOf(0), model.getDecoderType());
        assertEquals(Integer.valueOf(0), model.getMethod());
        assertNull(model.getScaleType());
        assertNull(model.getBrandName());
        // Flags of 1 read as true and 0 as false, e.g. bodyfat 1 and protein 0.
        assertTrue(model.hasBodyfat());
        assertTrue(model.hasSkeletalMuscle());
        assertFalse(model.hasProtein());
        assertFalse(model.hasMuscleIndex());
        // the CS10C always reports fat-free weight
        assertEquals(Integer.valueOf(0), model.getFfm());
        // fat_free_weight is 0 in both JSON objects, so the 1 here comes from the internal model
        // alone.
        assertEquals(Integer.valueOf(1), new ScaleInfoParser().parse(scaleJson("Examplo-CS10C")).getFfm());

        JsonObject withProfile = scaleJson("0002");
        withProfile.addProperty("ble_profile_version", "3");
        withProfile.addProperty("scale_type", 15);
        // A non-empty ble_profile_version is read as its number, and scale_type is read when
        // present.
        assertEquals(Integer.valueOf(3), new ScaleInfoParser().parse(withProfile).getDecoderType());
        assertEquals(Integer.valueOf(15), new ScaleInfoParser().parse(withProfile).getScaleType());
    }

    /**
     * Stores a model under a scale name, internal model and type, with a show name that marks it
     * as the stored row.
     */
    private static DeviceInfoModel storedModel(String scaleName, String internalModel, int deviceType) {
        DeviceInfoModel model = DeviceInfoModel.create(scaleName, internalModel);
        model.setDeviceType(deviceType);
        model.setShowName("stored " + internalModel);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(model);
        return model;
    }

    @Test
    public void deviceModelLookups() {
        storedModel("QN-Scale", "0001", 0);
        storedModel("QN-Band", "0001", 1);
        // The manual input model is stored with a show name, yet the provider lookup below returns
        // one without it.
        storedModel("MANUALINPUT", "0000", 0);
        DeviceInfoRepository repository = new DeviceInfoRepository();
        DeviceInfoProvider provider = new DeviceInfoProvider();

        // wristbands (type 1) are looked up by model and type, scales by model and scale name
        assertEquals(Integer.valueOf(1), repository.findByScaleOrModel("any", "0001", true).getDeviceType());
        assertEquals("QN-Scale", repository.findByScaleOrModel("QN-Scale", "0001", false).getScaleName());
        // A scale name with no stored match gets null, even though the internal model is stored.
        assertNull(repository.findByScaleOrModel("Other", "0001", false));

        // the provider ignores the scale name, skips wristbands and hands out a copy
        DeviceInfoModel found = provider.findDeviceInfo("whatever", "0001");
        assertEquals("QN-Scale", found.getScaleName());
        found.setShowName("changed");
        // Changing the returned copy leaves the stored show name unchanged.
        assertEquals("stored 0001", repository.findNonWristByModel("0001").getShowName());
        // manual input is never looked up, whatever the case
        assertNull(provider.findDeviceInfo("manualinput", "0000").getShowName());
        // The list holds all three stored models, the wristband and manual input included.
        assertEquals(3, provider.getDeviceInfoList().size());
    }

    @Test
    public void deviceTravelsInAParcelWithItsModel() {
        TorraVelDeviceModel device = new TorraVelDeviceModel();
        device.mac = "AA:01";
        device.scaleType = 3;
        device.bindTime = new Date(1_700_000_000_000L);
        device.deviceInfo = DeviceInfoModel.create("QN-Scale", "0001");
        device.deviceInfo.setScaleType(15);
        device.deviceInfo.setShowName("CS20A");
        device.deviceInfo.setMuscleStorageLevel(1);

        // Writes the device, rewinds to position 0 and reads it back through CREATOR; without the
        // rewind the read would start after the written data.
        Parcel parcel = Parcel.obtain();
        device.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        TorraVelDeviceModel read = TorraVelDeviceModel.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        assertEquals("AA:01", read.mac);
        assertEquals(device.bindTime, read.bindTime);
        assertEquals("0001", read.getDeviceInternalModel());
        assertEquals(1, read.deviceInfo.getMuscleStorageLevel());
        // the model's scale type and name win over the device's own
        assertTrue(read.isHeightWeightAllInOne());
        assertEquals("CS20A", read.getDisplayName());
        read.alias = "bathroom";
        // An alias set on the device is shown ahead of the model's name.
        assertEquals("bathroom", read.getDisplayName());
    }

    @Test
    public void bindRequestReadsBackAsTheSameDevice() throws Exception {
        TorraVelDeviceModel device = new TorraVelDeviceModel();
        device.mac = "AA:01";
        device.scaleName = "QN-Scale";
        device.internalModel = "0001";
        device.alias = "bathroom";
        device.deviceType = 2;
        device.productCategory = 4;
        device.bindTime = new Date(1_700_000_000_000L);
        // The query string carries the bind as one URL-encoded device_json parameter; removing the
        // name and decoding gives JSON whose device_binds array holds this device.
        String deviceJson = device.buildBindRequest().toQueryString().replaceFirst("^device_json=", "");
        JsonObject bind = new JsonParser().parse(java.net.URLDecoder.decode(deviceJson, "UTF-8"))
                .getAsJsonObject().getAsJsonArray("device_binds").get(0).getAsJsonObject();
        // the bind time goes out in Unix seconds
        assertEquals(1_700_000_000L, bind.get("created_at").getAsLong());

        TorraVelDeviceModel read = new TorraVelDeviceModel();
        // DeviceJsonConverter fills a blank device from that JSON, and its fields match the
        // original.
        new DeviceJsonConverter().fillFromJson(read, bind);
        assertEquals("AA:01", read.mac);
        assertEquals("bathroom", read.alias);
        assertEquals(Integer.valueOf(2), read.deviceType);
        assertEquals(4, read.productCategory);
        assertEquals(device.bindTime, read.bindTime);
        // With device type 2 and product category 4 it reads as a wifi scale.
        assertTrue(read.isWifiScale());

        JsonArray binds = new JsonArray();
        binds.add(bind);
        // DeviceParser reads the same bind from an array into a DeviceBinding with the same time
        // and alias.
        DeviceBinding row = new DeviceParser().parse(binds).get(0);
        assertEquals(device.bindTime, row.getBindTime());
        assertEquals("bathroom", row.getAlias());
    }
}
