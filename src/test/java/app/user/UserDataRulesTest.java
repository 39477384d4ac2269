/*
 * Feeds hand-built backend user JSON to UserInfoParser and checks how each field lands in a
 * UserProfile. This covers unit conversions, defaults, the goal cap and the one field that must be
 * present. It then runs family lists through UserRepository.saveUsers and checks the user type
 * given to local and remote members. It also checks that a later empty list removes every member
 * except the main user.
 */
package app.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import app.scale.data.core.user.repository.UserRepository;
import app.scale.data.model.entity.UserProfile;
import app.scale.health.core.user.parser.UserInfoParser;

/**
 * How the backend's user JSON becomes the app's user rows: UserInfoParser's field rules, and the
 * user types UserRepository gives an account's family list.
 */
@RunWith(RobolectricTestRunner.class)
public class UserDataRulesTest {

    /**
     * Builds one server user. The id is sent as a string and avatar_url is empty. The extra text
     * is pasted in before the closing brace, so it must begin with a comma or be empty.
     */
    private static JsonObject user(long id, String extra) {
        return new JsonParser().parse("{\"id\":\"" + id + "\",\"email\":\"u" + id + "@scale.test\","
                + "\"account_name\":\"U" + id + "\",\"gender\":1,\"height\":180,\"height_unit\":0,\"waistline\":80,"
                + "\"hip\":95,\"person_type\":0,\"category_type\":0,\"weight_unit\":1,\"current_goal_weight\":70.5,"
                + "\"weight_goal\":72,\"weight_goal_unit\":1,\"avatar_url\":\"\"" + extra + "}").getAsJsonObject();
    }

    @Test
    public void theParserReadsTheServerUser() {
        UserInfoParser parser = new UserInfoParser();
        UserProfile full = parser.parse(user(7, ",\"time_stamp\":1700000000,\"bodyfat_goal\":20,"
                + "\"phone\":\"\",\"region_code\":\"86\",\"index_extension\":1,\"birthday\":\"1990-05-17\""));
        assertEquals(7L, (long) full.getServerId());
        assertEquals("U7", full.getAccountName());
        assertEquals(70.5f, full.getCurGoalWeight(), 0f);
        // time_stamp arrives in seconds and is kept in milliseconds: 1700000000 × 1000 gives
        // 1700000000000.
        assertEquals(1700000000000L, full.getMeasureTime().getTime());
        // A numeric bodyfat_goal of 20 is stored as the string "20.0".
        assertEquals("20.0", full.getBodyfatGoal());
        // An empty phone string becomes null.
        assertNull(full.getPhone());
        assertEquals("86", full.getRegionCode());
        assertEquals(1, (int) full.getIndexExtension());
        assertEquals(0, (int) full.getAccountType());

        UserProfile bare = parser.parse(user(8, ""));
        // When index_extension, body shape and goal are absent they default to -1, and a missing
        // time_stamp leaves the measure time null.
        assertEquals(-1, (int) bare.getIndexExtension());
        assertEquals(-1, (int) bare.getPersonBodyShape());
        assertEquals(-1, (int) bare.getPersonGoal());
        assertNull(bare.getMeasureTime());

        JsonObject noAvatar = user(9, "");
        noAvatar.remove("avatar_url");
        // avatar_url is the one field whose absence makes parse throw.
        assertThrows(NullPointerException.class, () -> parser.parse(noAvatar));
    }

    @Test
    public void aGoalAbove150IsCappedOnlyInUnit2() {
        JsonObject heavy = user(10, "");
        heavy.addProperty("weight_goal", 180);
        // Goal 180 is kept as it is in unit 1.
        assertEquals(180f, new UserInfoParser().parse(heavy).getGoalWeight(), 0f);
        heavy.addProperty("weight_goal_unit", 2);
        // The same goal is cut to 150 only when weight_goal_unit is 2.
        assertEquals(150f, new UserInfoParser().parse(heavy).getGoalWeight(), 0f);
    }

    @Test
    public void theFamilyListReplacesAllButTheMainUser() {
        UserRepository repository = new UserRepository();
        // The main user is inserted first with user type 0, so the family updates below must leave
        // it alone.
        UserProfile main = new UserInfoParser().parse(user(1, ""));
        main.setUserType(0);
        repository.insertUser(main);

        // password_present_flag lands on the main local user. Local family members get type 1 and
        // remote members get type 2.
        repository.saveUsers(new JsonParser().parse("{\"password_present_flag\":1,\"local_users\":["
                + user(2, "") + "],\"remote_users\":[" + user(3, "") + "]}").getAsJsonObject());
        assertEquals(1, repository.getLocalUser().getPasswordPresentFlag());
        assertEquals(1, (int) repository.getUserByServerId(2).getUserType());
        assertEquals(2, (int) repository.getUserByServerId(3).getUserType());

        // Empty lists remove users 2 and 3, leaving only the main user, id 1, in the GDPR sync
        // list.
        repository.saveUsers(new JsonParser().parse("{\"local_users\":[],\"remote_users\":[]}").getAsJsonObject());
        List<Long> left = new ArrayList<>();
        for (UserProfile u : repository.getSyncUsersForGdpr(false)) {
            left.add(u.getServerId());
        }
        assertEquals(List.of(1L), left);
    }
}
