/*
 * Drives a signed-in user from the main screen's mine tab, through the system-language settings
 * row, into FirstLanguageChooseActivity, and picks a different language there. The test then
 * checks four things: the choice is stored, it is applied to both the chooser and the main screen
 * beneath it, it is sent to StandInServer, and the chooser simply closes. The stored language and
 * the language-set flag are written before the main screen is built, because both decide what
 * opens and what is preselected. tearDown closes the main screen and clears the token and
 * UserManager, so the next test starts signed out.
 */
package com.torravel.foreign.main.view.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.dravanex.runcobo.R;
import com.google.gson.JsonObject;
import com.torravel.foreign.user.model.User;
import com.torravel.foreign.user.model.UserManager;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Locale;

import app.core.common.base.util.language.LanguageUtils.LanguageType;
import app.library.base.domain.util.sp.SpHelper;
import standin.backend.StandInServer;
import testsupport.Accounts;
import testsupport.AppStart;
import testsupport.TrampolineRx;

/** The language changed later, from the settings hub, by a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class LanguageFromSettingsTest {
    @Rule
    public final TrampolineRx rx = new TrampolineRx();

    /**
     * Held in a field so tearDown can take the main screen through pause, stop and destroy. It
     * stays null if the test fails before the screen is built, and tearDown checks for that.
     */
    private ActivityController<MainActivity> main;

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();
        // SpHelper and UserManager.INSTANCE are static, so clearing them here keeps this session
        // from reaching later tests.
        SpHelper.put(User.KEY_TOKEN, null);
        UserManager.INSTANCE.release();
    }

    @Test
    public void aLanguageChosenFromTheHubIsAppliedAndUploadedAndNextReturnsToTheHub() throws Exception {
        StandInServer server = StandInServer.ensureStarted();
        // The new account's email is the key for the server records read back at the end.
        String email = Accounts.signUp().email;
        // the first run chose English (UK)
        SpHelper.put("sp_key_language", "en_GB", 0L, 1);
        // With this flag set, startup goes past the first-run language choice, as it would for a
        // returning user.
        SpHelper.put("is_setting_language", true, 0L, 1);
        main = AppStart.mainPastGuide();
        AppStart.mineTab(main.get());
        Intent toLanguage = AppStart.settingsRow(main.get(), R.string.system_language);
        // The chooser is built from the exact intent the settings row produced, so it gets the
        // same extras as it would inside the app.
        FirstLanguageChooseActivity language = Robolectric.buildActivity(FirstLanguageChooseActivity.class, toLanguage).setup().get();

        // it opens on the language in use, not the phone's
        assertEquals("en_GB", SpHelper.getString("sp_key_language", ""));
        // List positions follow LanguageType ordinals. The click below relies on this too.
        assertEquals(LanguageType.ENGLISH_UK_TYPE.ordinal(), language.languageAdapter.getSelectedIndex());
        // findViewHolderForAdapterPosition finds only rows that are laid out; setup() has done the
        // layout, and the German row's position is its ordinal.
        language.recyclerView.findViewHolderForAdapterPosition(LanguageType.GERMAN_TRAD_TYPE.ordinal()).itemView.performClick();
        language.nextBtn.performClick();
        // Runs the main-thread work queued by the Next click before the checks read its effects.
        shadowOf(Looper.getMainLooper()).idle();

        // The stored code is "de" while the applied locale is Locale.GERMANY, that is de_DE.
        assertEquals("de", SpHelper.getString("sp_key_language", ""));
        assertEquals(Locale.GERMANY, language.getResources().getConfiguration().locale);
        // the screens beneath follow
        assertEquals(Locale.GERMANY, main.get().getResources().getConfiguration().locale);
        List<JsonObject> sent = server.records(email, "users");
        // Reading the last users record the account sent means the check sees the newest upload,
        // not one made at sign-up.
        assertEquals("de", sent.get(sent.size() - 1).get("local_language").getAsString());
        // back to the hub, still signed in: no first-run screen follows
        assertTrue(language.isFinishing());
        // The chooser starts nothing next, so finishing it returns to the settings screen, and the
        // token still being present shows the session survived.
        assertNull(shadowOf(language).getNextStartedActivity());
        assertFalse(SpHelper.getString(User.KEY_TOKEN, "").isEmpty());
    }
}
