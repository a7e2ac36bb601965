/*
 * Checks that the SharedPrefs helpers store and read back strings, ints and booleans. Missing keys
 * read as null, 0 and false. deletePrefrenceData is expected to wipe everything stored, including
 * the sound settings.
 */
package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SharedPrefsTest extends SlateTestBase {

    @Test
    public void missingKeyReadsAsDefaultAfterAnotherKey() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs.setDefaultSharedPrefs(context, "name", "Asha");
        SharedPrefs.setDefaultIntegerSharedPrefs(context, "page", 5);
        SharedPrefs.setDefaultBooleanSharedPrefs(context, "sound", true);
        assertEquals("Asha", SharedPrefs.getValue(context, "name"));
        // Each missing key is read after a value of the same type has been stored, so the default
        // comes from an existing store and not an empty one.
        assertNull(SharedPrefs.getValue(context, "absent"));
        assertEquals(5, SharedPrefs.getIntegerValue(context, "page"));
        assertEquals(0, SharedPrefs.getIntegerValue(context, "absent"));
        assertTrue(SharedPrefs.getBooleanValue(context, "sound"));
        assertFalse(SharedPrefs.getBooleanValue(context, "absent"));
    }

    @Test
    public void deleteClearsTheStoredSettings() {
        // An Activity context is used here, as the slate itself passes one, so delete is checked
        // on that path too.
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        SharedPrefs.setDefaultSharedPrefs(activity, "k", "v");
        SharedPrefs.setDefaultBooleanSharedPrefs(activity, Constants.SOUND_EnglishSelected, true);
        SharedPrefs.deletePrefrenceData(activity);
        assertNull(SharedPrefs.getValue(activity, "k"));
        assertFalse(SharedPrefs.getBooleanValue(activity, Constants.SOUND_EnglishSelected));
    }
}
