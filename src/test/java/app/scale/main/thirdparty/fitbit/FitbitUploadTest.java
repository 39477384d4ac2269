/*
 * Swaps FitbitManager's ApiService for a dynamic proxy, so no request leaves the test. Each call
 * is logged as a list holding the method name followed by its arguments, and each call is answered
 * with an Observable of a JsonObject. Only refreshFitbitToken gets token fields in its answer.
 * setUp also makes the io scheduler run inline and seeds the first set of tokens. Each test then
 * chooses whether the token has expired by writing the stored expiry time, and tearDown undoes the
 * API and scheduler changes.
 */
package app.scale.main.thirdparty.fitbit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.JsonObject;
import com.torravel.foreign.measure.model.MeasuredDataModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.core.data.remote.service.api.ApiService;
import app.library.base.domain.remote.http.RequestParams;
import app.library.base.domain.util.sp.SpHelper;
import app.module.sdk.upload.platform.ThirdUploadDataUtils;
import io.reactivex.Observable;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/**
 * The Fitbit web API is an outside address, so these tests give FitbitManager an ApiService that
 * keeps each call (method, then its arguments) and answers as Fitbit would.
 */
@RunWith(RobolectricTestRunner.class)
public class FitbitUploadTest {

    /**
     * A fixed measurement time in milliseconds, so every run sends the same time in the query.
     */
    private static final long TIME = 1_700_000_000_000L;

    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * One entry per proxied call, kept in call order: index 0 is the method name and the arguments
     * follow.
     */
    private final List<List<Object>> calls = new ArrayList<>();

    @Before
    public void setUp() {
        // Work scheduled on io now runs on the calling thread, so the calls are logged before
        // uploadData returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        FitbitManager.INSTANCE.setApi((ApiService) Proxy.newProxyInstance(ApiService.class.getClassLoader(),
                new Class<?>[]{ApiService.class}, (proxy, method, args) -> {
                    List<Object> call = new ArrayList<>();
                    call.add(method.getName());
                    call.addAll(Arrays.asList(args));
                    calls.add(call);
                    JsonObject answer = new JsonObject();
                    // Only the refresh call gets a token answer. Its expires_in of 28800 seconds
                    // becomes the 28,800,000 ms checked in the expiry test.
                    if (method.getName().equals("refreshFitbitToken")) {
                        answer.addProperty("access_token", "access-2");
                        answer.addProperty("refresh_token", "refresh-2");
                        answer.addProperty("expires_in", 28800);
                        answer.addProperty("token_type", "Bearer");
                        answer.addProperty("user_id", "user-2");
                    }
                    return Observable.just(answer);
                }));
        // The "-1" values are the tokens before any refresh. After a refresh the "-2" values from
        // the answer replace them.
        SpHelper.put("fit_bit_access_token", "access-1");
        SpHelper.put("fit_bit_refresh_token", "refresh-1");
        SpHelper.put("FIT_BIT_USERID", "user-1");
        SpHelper.put("FIT_BIT_BEAR", "Bearer");
    }

    @After
    public void tearDown() {
        // Clears the proxy and resets the Rx plugins so neither carries into later tests.
        FitbitManager.INSTANCE.setApi(null);
        RxJavaPlugins.reset();
    }

    /**
     * A body-log call's sixth element is its RequestParams; toQueryString gives the form it is
     * sent in.
     */
    private static String query(Object params) {
        return ((RequestParams) params).toQueryString();
    }

    @Test
    public void aValidTokenSendsWeightAndFatToTheBodyLog() {
        // An expiry 60 s ahead counts as valid, so no refresh call is made before the two uploads.
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() + 60_000L);

        FitbitManager.INSTANCE.uploadData(TIME, "weight", 70.5f, "fat", 21.3f, context, true);

        assertEquals(2, calls.size());
        // Arguments in order: log type, user id, access token, token type, then the params.
        assertEquals(Arrays.asList("getBodyLog", "weight", "user-1", "access-1", "Bearer"), calls.get(0).subList(0, 5));
        assertTrue(query(calls.get(0).get(5)).startsWith("weight=70.5&date=2023-11-1"));
        assertEquals(Arrays.asList("getBodyLog", "fat", "user-1", "access-1", "Bearer"), calls.get(1).subList(0, 5));
        assertTrue(query(calls.get(1).get(5)).startsWith("fat=21.3&date="));
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheUploadGoesWithTheNewOne() {
        // An expiry 1 ms in the past forces the refresh before any upload.
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() - 1L);
        long before = System.currentTimeMillis();

        FitbitManager.INSTANCE.uploadData(TIME, "weight", 70.5f, "fat", 21.3f, context, false);

        assertEquals(Arrays.asList("refreshFitbitToken", "refresh-1"), calls.get(0));
        assertEquals("access-2", SpHelper.getString("fit_bit_access_token", ""));
        assertEquals("refresh-2", SpHelper.getString("fit_bit_refresh_token", ""));
        long expiry = SpHelper.getLong("fit_bit_refresh_token_time", 0L);
        // The new expiry must be the refresh time plus 28800 s × 1000. Bounding it by the clock
        // read before the call and after it allows for the time the call itself took.
        assertTrue(expiry >= before + 28_800_000L && expiry <= System.currentTimeMillis() + 28_800_000L);
        assertEquals(2, calls.size());
        // The upload uses the user id and access token from the refresh answer, not the seeded
        // ones.
        assertEquals(Arrays.asList("getBodyLog", "weight", "user-2", "access-2", "Bearer"), calls.get(1).subList(0, 5));
    }

    @Test
    public void measurementsSendTheirFatOnlyWhenMarkedForUpload() {
        // Uploads go ahead only with the Fitbit switch on and a valid token expiry.
        SpHelper.put("fit_bit_switch", true);
        SpHelper.put("fit_bit_refresh_token_time", System.currentTimeMillis() + 60_000L);
        MeasuredDataModel model = new MeasuredDataModel();
        model.setWeight(70.5f);
        model.setBodyfat(21.3f);
        model.setTimeStamp(TIME);

        // With fatUpload at 0, only the weight goes out, giving one call.
        model.setFatUpload(0);
        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(context, null, model, false, () -> null);
        assertEquals(1, calls.size());

        // With fatUpload at 1, the same model sends both weight and fat, so the log grows from 1
        // to 3 and the third call is the fat entry.
        model.setFatUpload(1);
        ThirdUploadDataUtils.INSTANCE.uploadMeasureModel(context, null, model, false, () -> null);
        assertEquals(3, calls.size());
        assertEquals("fat", calls.get(2).get(1));
    }
}
