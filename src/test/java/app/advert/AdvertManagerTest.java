package app.advert;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.torravel.foreign.base.config.FlavorConfig;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.core.data.common.base.db.DaoManager;
import app.health.scale.core.measure.repository.DeviceInfoRepository;
import app.library.base.domain.util.sp.SpHelper;
import app.scale.core.feature.advert.AdvertManager;
import app.scale.data.model.entity.DeviceBinding;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.TrampolineRx;

/**
 * The advert manager's sync with the stand-in backend: model information fetched only for bound
 * models the phone has none of, the brand switch and mall of the first device's brand, the brand's
 * banners, and which devices may show adverts.
 */
@RunWith(RobolectricTestRunner.class)
public class AdvertManagerTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    private StandInServer server;
    private String account;
    private long userId;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.ensureStarted();
        account = Accounts.signUp().email;
        userId = UserManager.INSTANCE.getUserId();
        bind("BB:00", "0002", "QN-Beta");
        bind("AA:00", "0001", "QN-Acme");
        DeviceInfoModel acme = new DeviceInfoModel();
        acme.setInternalModel("0001");
        acme.setScaleName("QN-Acme");
        acme.setBrandName("ACME");
        acme.setDeviceType(0);
        DaoManager.INSTANCE.getDaoSession().getDeviceInfoDao().insert(acme);
    }

    @After
    public void tearDown() {
        FlavorConfig.INSTANCE.setInternalModels("");
        FlavorConfig.INSTANCE.setBrandNames("");
    }

    private void bind(String mac, String internalModel, String scaleName) {
        DeviceBinding binding = new DeviceBinding();
        binding.setMac(mac);
        binding.setUserId(userId);
        binding.setInternalModel(internalModel);
        binding.setScaleName(scaleName);
        binding.setDeviceType(0);
        binding.setUploadStatus(1);
        DaoManager.INSTANCE.getDaoSession().getTorraVelDeviceDao().insert(binding);
    }

    private void keepModel(String internalModel, String scaleName, String brand) {
        JsonObject brandInfo = new JsonObject();
        brandInfo.addProperty("logo", "");
        brandInfo.addProperty("logo_ico", "");
        brandInfo.addProperty("company_name", brand + " Inc.");
        brandInfo.addProperty("brand_name", brand);
        JsonObject model = new JsonObject();
        model.addProperty("scale_name", scaleName);
        model.addProperty("internal_model", internalModel);
        model.add("brand_info", brandInfo);
        model.addProperty("ble_profile_version", "");
        model.addProperty("model", scaleName);
        model.addProperty("method", "");
        for (String flag : new String[]{"body_shape", "fat_free_weight", "weight", "bmi", "bodyfat", "subfat", "visfat",
                "water", "muscle", "bone", "sinew", "protein", "bmr", "bodyage", "device_type"}) {
            model.addProperty(flag, 0);
        }
        model.addProperty("updated_stamp", 5);
        server.keep(account, "device_models", model);
    }

    /**
     * One test: AdvertManager is a process-wide object whose repositories keep the database
     * they were first made with, and each Robolectric test has a new one.
     */
    @Test
    public void syncsModelInformationTheBrandDealAndItsBannersAndDecidesWhichDevicesShowAdverts() {
        AdvertManager ads = AdvertManager.INSTANCE;

        // Model information is fetched only for bound models the phone has none of.
        keepModel("0002", "QN-Beta", "BETA");
        keepModel("0001", "QN-Acme", "RENAMED");
        ads.syncDeviceInfo(userId);
        DeviceInfoRepository infos = new DeviceInfoRepository();
        assertEquals("BETA", infos.findNonWristByModel("0002").getBrandName());
        assertEquals("ACME", infos.findNonWristByModel("0001").getBrandName());

        // Without a deal for the first device's brand the switch stays off, and without a mall
        // the banners go.
        ads.getAdvertDataList().add(new com.torravel.foreign.measure.bean.AdvertBean());
        ads.refreshBrandSwitch();
        assertFalse(SpHelper.getBoolean("key_show_brand_switch", true, userId));
        SpHelper.put("key_show_brand_mall", "", userId, 1);
        ads.loadAdverts();
        assertTrue(ads.getAdvertDataList().isEmpty());

        // A deal for it turns the switch on and opens its mall, whose banners come.
        JsonObject deal = new JsonObject();
        deal.addProperty("brand_name", "ACME");
        server.keep(account, "brand_deals", deal);
        JsonObject banner = new JsonObject();
        banner.addProperty("brand_name", "ACME");
        banner.addProperty("image_url", "https://img.test/acme.png");
        server.keep(account, "banners", banner);
        JsonObject otherBanner = new JsonObject();
        otherBanner.addProperty("brand_name", "BETA");
        server.keep(account, "banners", otherBanner);
        ads.refreshBrandSwitch();
        assertTrue(SpHelper.getBoolean("key_show_brand_switch", false, userId));
        assertEquals("ACME", SpHelper.getString("key_show_brand_mall", "", userId));
        ads.loadAdverts();
        assertEquals(1, ads.getAdvertDataList().size());
        assertEquals("https://img.test/acme.png", ads.getAdvertDataList().get(0).getImageUrl());

        // A device already bound here always may show adverts; without limits the model's name
        // decides, and a model without a name its enable flag.
        DeviceInfoModel named = new DeviceInfoModel();
        named.setInternalModel("examplebrand-s1");
        named.setBrandName("Acme");
        DeviceInfoModel foreign = new DeviceInfoModel();
        foreign.setInternalModel("zz-1");
        DeviceInfoModel unnamed = new DeviceInfoModel();
        unnamed.setInternalModel("");
        unnamed.setEnableFlag(1);
        assertTrue(ads.isAdvertAllowed("AA:00", "other", null));
        assertTrue(ads.isAdvertAllowed("CC:00", "examplebrand-s1", named));
        assertFalse(ads.isAdvertAllowed("CC:00", "zz-1", foreign));
        assertTrue(ads.isAdvertAllowed("CC:00", "", unnamed));

        // With limits, the exact internal model or the brand in any case is needed.
        FlavorConfig.INSTANCE.setInternalModels("0009,0010");
        FlavorConfig.INSTANCE.setBrandNames("ACME,");
        assertTrue(ads.isAdvertAllowed("CC:00", "0010", foreign));
        assertTrue(ads.isAdvertAllowed("CC:00", "zz-1", named));
        assertFalse(ads.isAdvertAllowed("CC:00", "001", foreign));
        assertFalse(ads.isAdvertAllowed("CC:00", "zz-1", unnamed));
    }
}
