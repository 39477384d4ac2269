/*
 * Builds one greenDAO database session over 18 DAOs. The constructor copies each DAO's shared
 * configuration and gives the copy an identity scope of the requested type. It then builds every
 * DAO on its copy with a back-reference to this session, and registers each DAO under the entity
 * class it stores. Callers reach a DAO through its getter, or through the session's generic entity
 * calls, which find the DAO by entity class. clearIdentityScopes empties the entity caches held in
 * those same config copies, so later loads read rows from the database again.
 */
package com.ixrivio.app.domain.db.dao;

import android.database.sqlite.SQLiteDatabase;

import com.torravel.foreign.domain.chart.dao.ChartDataDao;
import com.torravel.foreign.domain.measure.dao.BabyMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.DeviceInfoDao;
import com.torravel.foreign.domain.measure.dao.GirthGoalDao;
import com.torravel.foreign.domain.measure.dao.GirthMeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.TorraVelDeviceDao;
import com.torravel.foreign.domain.measure.dao.MeasuredDataDao;
import com.torravel.foreign.domain.measure.dao.StorageDataDao;
import com.torravel.foreign.domain.system.dao.SystemConfigDao;
import com.torravel.foreign.domain.user.dao.ScaleSecretInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoDao;
import com.torravel.foreign.domain.user.dao.ScaleUserInfoSyncDao;
import com.torravel.foreign.domain.user.dao.UserDao;
import com.torravel.foreign.domain.user.dao.UserTermsDao;
import com.torravel.foreign.domain.version.dao.VersionInfoDao;
import com.torravel.foreign.domain.water.dao.WaterRecordInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristBandInfoDao;
import com.torravel.foreign.domain.wrist.dao.WristDataInfoDao;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

import app.main.module.chart.model.entity.ChartData;
import app.health.data.db.entity.GrowthRecord;
import com.torravel.foreign.measure.model.DeviceInfoModel;
import app.health.data.db.entity.GirthGoal;
import app.scale.data.model.entity.BodyMeasurement;
import com.torravel.foreign.measure.model.MeasuredDataModel;
import app.scale.data.model.entity.DeviceBinding;
import com.torravel.foreign.measure.bean.StorageBean;
import com.ixrivio.app.domain.system.SystemConfig;
import app.domain.data.user.secret.ScaleSecretInfo;
import com.ixrivio.app.domain.user.ScaleUserInfo;
import com.ixrivio.app.domain.user.ScaleUserInfoSync;
import app.scale.data.model.entity.UserProfile;
import app.scale.data.model.entity.AgreementRecord;
import com.ixrivio.app.domain.version.VersionInfo;
import app.health.core.data.water.DrinkWaterRecord;
import app.health.core.data.device.DeviceInfo;
import app.health.core.data.device.DailyHealthData;

/**
 * Session that creates and registers all DAOs of the database.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session copies of each DAO's configuration, one for each of the 18 DAOs. Each copy
     * carries the identity scope its DAO uses. The copies stay as fields so clearIdentityScopes
     * can reach every scope without asking the DAOs.
     */
    private final DaoConfig torraVelDeviceConfig;
    private final DaoConfig deviceInfoConfig;
    private final DaoConfig measuredDataConfig;
    private final DaoConfig userConfig;
    private final DaoConfig chartDataConfig;
    private final DaoConfig versionInfoConfig;
    private final DaoConfig userTermsConfig;
    private final DaoConfig systemConfigConfig;
    private final DaoConfig wristDataInfoConfig;
    private final DaoConfig wristBandInfoConfig;
    private final DaoConfig storageDataConfig;
    private final DaoConfig scaleUserInfoSyncConfig;
    private final DaoConfig scaleUserInfoConfig;
    private final DaoConfig scaleSecretInfoConfig;
    private final DaoConfig babyMeasuredDataConfig;
    private final DaoConfig girthMeasuredDataConfig;
    private final DaoConfig girthGoalConfig;
    private final DaoConfig waterRecordInfoConfig;

    /**
     * One DAO per table, created once in the constructor and returned unchanged by the getters for
     * the life of the session.
     */
    private final TorraVelDeviceDao torraVelDeviceDao;
    private final DeviceInfoDao deviceInfoDao;
    private final MeasuredDataDao measuredDataDao;
    private final UserDao userDao;
    private final ChartDataDao chartDataDao;
    private final VersionInfoDao versionInfoDao;
    private final UserTermsDao userTermsDao;
    private final SystemConfigDao systemConfigDao;
    private final WristDataInfoDao wristDataInfoDao;
    private final WristBandInfoDao wristBandInfoDao;
    private final StorageDataDao storageDataDao;
    private final ScaleUserInfoSyncDao scaleUserInfoSyncDao;
    private final ScaleUserInfoDao scaleUserInfoDao;
    private final ScaleSecretInfoDao scaleSecretInfoDao;
    private final BabyMeasuredDataDao babyMeasuredDataDao;
    private final GirthMeasuredDataDao girthMeasuredDataDao;
    private final GirthGoalDao girthGoalDao;
    private final WaterRecordInfoDao waterRecordInfoDao;

    /**
     * daoConfigMap must hold an entry for each of the 18 DAO classes read below; a missing key
     * makes get return null, and clone then throws. type decides how each copied config caches
     * loaded entities, and the same type is applied to all DAOs.
     */
    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope, set on the next line, on its own config
        // object. Without the copy it would sit on the config in the shared map, and every session
        // built from that map would share one cache.
        torraVelDeviceConfig = daoConfigMap.get(TorraVelDeviceDao.class).clone();
        // The scope is attached before the DAO is created further down. This is the scope that
        // clearIdentityScopes later empties for this table.
        torraVelDeviceConfig.initIdentityScope(type);

        deviceInfoConfig = daoConfigMap.get(DeviceInfoDao.class).clone();
        deviceInfoConfig.initIdentityScope(type);

        measuredDataConfig = daoConfigMap.get(MeasuredDataDao.class).clone();
        measuredDataConfig.initIdentityScope(type);

        userConfig = daoConfigMap.get(UserDao.class).clone();
        userConfig.initIdentityScope(type);

        chartDataConfig = daoConfigMap.get(ChartDataDao.class).clone();
        chartDataConfig.initIdentityScope(type);

        versionInfoConfig = daoConfigMap.get(VersionInfoDao.class).clone();
        versionInfoConfig.initIdentityScope(type);

        userTermsConfig = daoConfigMap.get(UserTermsDao.class).clone();
        userTermsConfig.initIdentityScope(type);

        systemConfigConfig = daoConfigMap.get(SystemConfigDao.class).clone();
        systemConfigConfig.initIdentityScope(type);

        wristDataInfoConfig = daoConfigMap.get(WristDataInfoDao.class).clone();
        wristDataInfoConfig.initIdentityScope(type);

        wristBandInfoConfig = daoConfigMap.get(WristBandInfoDao.class).clone();
        wristBandInfoConfig.initIdentityScope(type);

        storageDataConfig = daoConfigMap.get(StorageDataDao.class).clone();
        storageDataConfig.initIdentityScope(type);

        scaleUserInfoSyncConfig = daoConfigMap.get(ScaleUserInfoSyncDao.class).clone();
        scaleUserInfoSyncConfig.initIdentityScope(type);

        scaleUserInfoConfig = daoConfigMap.get(ScaleUserInfoDao.class).clone();
        scaleUserInfoConfig.initIdentityScope(type);

        scaleSecretInfoConfig = daoConfigMap.get(ScaleSecretInfoDao.class).clone();
        scaleSecretInfoConfig.initIdentityScope(type);

        babyMeasuredDataConfig = daoConfigMap.get(BabyMeasuredDataDao.class).clone();
        babyMeasuredDataConfig.initIdentityScope(type);

        girthMeasuredDataConfig = daoConfigMap.get(GirthMeasuredDataDao.class).clone();
        girthMeasuredDataConfig.initIdentityScope(type);

        girthGoalConfig = daoConfigMap.get(GirthGoalDao.class).clone();
        girthGoalConfig.initIdentityScope(type);

        waterRecordInfoConfig = daoConfigMap.get(WaterRecordInfoDao.class).clone();
        waterRecordInfoConfig.initIdentityScope(type);

        // DAOs are built only after every config has its scope. Each receives this session so it
        // can reach the session's other DAOs and registry.
        torraVelDeviceDao = new TorraVelDeviceDao(torraVelDeviceConfig, this);
        deviceInfoDao = new DeviceInfoDao(deviceInfoConfig, this);
        measuredDataDao = new MeasuredDataDao(measuredDataConfig, this);
        userDao = new UserDao(userConfig, this);
        chartDataDao = new ChartDataDao(chartDataConfig, this);
        versionInfoDao = new VersionInfoDao(versionInfoConfig, this);
        userTermsDao = new UserTermsDao(userTermsConfig, this);
        systemConfigDao = new SystemConfigDao(systemConfigConfig, this);
        wristDataInfoDao = new WristDataInfoDao(wristDataInfoConfig, this);
        wristBandInfoDao = new WristBandInfoDao(wristBandInfoConfig, this);
        storageDataDao = new StorageDataDao(storageDataConfig, this);
        scaleUserInfoSyncDao = new ScaleUserInfoSyncDao(scaleUserInfoSyncConfig, this);
        scaleUserInfoDao = new ScaleUserInfoDao(scaleUserInfoConfig, this);
        scaleSecretInfoDao = new ScaleSecretInfoDao(scaleSecretInfoConfig, this);
        babyMeasuredDataDao = new BabyMeasuredDataDao(babyMeasuredDataConfig, this);
        girthMeasuredDataDao = new GirthMeasuredDataDao(girthMeasuredDataConfig, this);
        girthGoalDao = new GirthGoalDao(girthGoalConfig, this);
        waterRecordInfoDao = new WaterRecordInfoDao(waterRecordInfoConfig, this);

        // Registering maps an entity class to the DAO that stores it. The session's generic calls
        // that take only an entity or its class find the DAO through this map. An entity class
        // left out here cannot be used through those calls. Bound devices (DeviceBinding) are
        // stored through torraVelDeviceDao.
        registerDao(DeviceBinding.class, torraVelDeviceDao);
        registerDao(DeviceInfoModel.class, deviceInfoDao);
        registerDao(MeasuredDataModel.class, measuredDataDao);
        registerDao(UserProfile.class, userDao);
        registerDao(ChartData.class, chartDataDao);
        registerDao(VersionInfo.class, versionInfoDao);
        registerDao(AgreementRecord.class, userTermsDao);
        registerDao(SystemConfig.class, systemConfigDao);
        registerDao(DailyHealthData.class, wristDataInfoDao);
        // The wristband DAO stores DeviceInfo. This is a different class and table from
        // DeviceInfoModel, which goes to deviceInfoDao two entries above, despite the similar
        // names.
        registerDao(DeviceInfo.class, wristBandInfoDao);
        registerDao(StorageBean.class, storageDataDao);
        registerDao(ScaleUserInfoSync.class, scaleUserInfoSyncDao);
        registerDao(ScaleUserInfo.class, scaleUserInfoDao);
        registerDao(ScaleSecretInfo.class, scaleSecretInfoDao);
        // Entity and DAO names differ here: growth records live in the baby measured data table,
        // and body measurements live in the girth measured data table.
        registerDao(GrowthRecord.class, babyMeasuredDataDao);
        registerDao(BodyMeasurement.class, girthMeasuredDataDao);
        registerDao(GirthGoal.class, girthGoalDao);
        registerDao(DrinkWaterRecord.class, waterRecordInfoDao);
    }
    
    /**
     * Drops every entity cached in this session's identity scopes, covering all 18 configs in the
     * same order as the constructor. After this, loading a row builds a fresh object from the
     * database instead of returning the cached instance. For example, if the same user row was
     * loaded earlier and then changed outside this session, a load after clearing reflects the new
     * values. The rows in the database are untouched.
     */
    public void clearIdentityScopes() {
        torraVelDeviceConfig.getIdentityScope().clear();
        deviceInfoConfig.getIdentityScope().clear();
        measuredDataConfig.getIdentityScope().clear();
        userConfig.getIdentityScope().clear();
        chartDataConfig.getIdentityScope().clear();
        versionInfoConfig.getIdentityScope().clear();
        userTermsConfig.getIdentityScope().clear();
        systemConfigConfig.getIdentityScope().clear();
        wristDataInfoConfig.getIdentityScope().clear();
        wristBandInfoConfig.getIdentityScope().clear();
        storageDataConfig.getIdentityScope().clear();
        scaleUserInfoSyncConfig.getIdentityScope().clear();
        scaleUserInfoConfig.getIdentityScope().clear();
        scaleSecretInfoConfig.getIdentityScope().clear();
        babyMeasuredDataConfig.getIdentityScope().clear();
        girthMeasuredDataConfig.getIdentityScope().clear();
        girthGoalConfig.getIdentityScope().clear();
        waterRecordInfoConfig.getIdentityScope().clear();
    }

    /**
     * Each getter returns the instance built in the constructor, so repeated calls share one DAO
     * and one identity scope.
     */
    public SystemConfigDao getSystemConfigDao() {
        return systemConfigDao;
    }

    /**
     * This is the DAO registered for GrowthRecord entities.
     */
    public BabyMeasuredDataDao getBabyMeasuredDataDao() {
        return babyMeasuredDataDao;
    }

    public DeviceInfoDao getDeviceInfoDao() {
        return deviceInfoDao;
    }

    public ChartDataDao getChartDataDao() {
        return chartDataDao;
    }

    public GirthGoalDao getGirthGoalDao() {
        return girthGoalDao;
    }

    /**
     * This is the DAO registered for BodyMeasurement entities.
     */
    public GirthMeasuredDataDao getGirthMeasuredDataDao() {
        return girthMeasuredDataDao;
    }

    /**
     * This is the DAO registered for DeviceBinding entities, the bound devices.
     */
    public TorraVelDeviceDao getTorraVelDeviceDao() {
        return torraVelDeviceDao;
    }

    /**
     * This is the DAO registered for MeasuredDataModel entities.
     */
    public MeasuredDataDao getMeasuredDataDao() {
        return measuredDataDao;
    }

    public ScaleUserInfoDao getScaleUserInfoDao() {
        return scaleUserInfoDao;
    }

    public ScaleSecretInfoDao getScaleSecretInfoDao() {
        return scaleSecretInfoDao;
    }

    public ScaleUserInfoSyncDao getScaleUserInfoSyncDao() {
        return scaleUserInfoSyncDao;
    }

    /**
     * This is the DAO registered for StorageBean entities.
     */
    public StorageDataDao getStorageDataDao() {
        return storageDataDao;
    }

    /**
     * This is the DAO registered for UserProfile entities.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    /**
     * This is the DAO registered for AgreementRecord entities.
     */
    public UserTermsDao getUserTermsDao() {
        return userTermsDao;
    }

    public VersionInfoDao getVersionInfoDao() {
        return versionInfoDao;
    }

    /**
     * This is the DAO registered for DrinkWaterRecord entities.
     */
    public WaterRecordInfoDao getWaterRecordInfoDao() {
        return waterRecordInfoDao;
    }

    /**
     * Returns the DAO for DeviceInfo entities from the health device package, not for
     * DeviceInfoModel; use getDeviceInfoDao for the latter.
     */
    public WristBandInfoDao getWristBandInfoDao() {
        return wristBandInfoDao;
    }

    /**
     * This is the DAO registered for DailyHealthData entities.
     */
    public WristDataInfoDao getWristDataInfoDao() {
        return wristDataInfoDao;
    }

}
