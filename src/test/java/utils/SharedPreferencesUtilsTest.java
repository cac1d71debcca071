/*
 * Checks the user-details preference helpers under Robolectric: id and token written with
 * RecordUserDatails read back as written, a nickname written the same way reads back empty, and
 * RemoveUserDatails leaves id and token empty.
 */
package utils;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SharedPreferencesUtilsTest {

    @Test
    public void keepsListedKeysOnlyAndClearsThem() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferencesUtils.RecordUserDatails(context, "id", "7");
        SharedPreferencesUtils.RecordUserDatails(context, "token", "abc");
        SharedPreferencesUtils.RecordUserDatails(context, "nickname", "x");
        assertEquals("7", SharedPreferencesUtils.GetUserDatailsValue(context, "id"));
        assertEquals("abc", SharedPreferencesUtils.GetUserDatailsValue(context, "token"));
        // A key the helpers do not keep reads as the empty string, not null; the checks after
        // RemoveUserDatails rely on the same empty result.
        assertEquals("", SharedPreferencesUtils.GetUserDatailsValue(context, "nickname"));

        SharedPreferencesUtils.RemoveUserDatails(context);
        assertEquals("", SharedPreferencesUtils.GetUserDatailsValue(context, "id"));
        assertEquals("", SharedPreferencesUtils.GetUserDatailsValue(context, "token"));
    }
}
