package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SharedPrefsTest extends SlateTestBase {

    @Test
    public void missingKeyReturnsTheLastValueRead() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPrefs.setDefaultSharedPrefs(context, "name", "Asha");
        SharedPrefs.setDefaultIntegerSharedPrefs(context, "page", 5);
        SharedPrefs.setDefaultBooleanSharedPrefs(context, "sound", true);
        assertEquals("Asha", SharedPrefs.getValue(context, "name"));
        assertEquals("Asha", SharedPrefs.getValue(context, "absent"));
        assertEquals(5, SharedPrefs.getIntegerValue(context, "page"));
        assertEquals(5, SharedPrefs.getIntegerValue(context, "absent"));
        assertTrue(SharedPrefs.getBooleanValue(context, "sound"));
        assertTrue(SharedPrefs.getBooleanValue(context, "absent"));
    }

    @Test
    public void deleteClearsOnlyTheFunAndLearnFile() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        activity.getSharedPreferences(SharedPrefs.PREFERENCE_NAME, 0).edit().putString("k", "v").commit();
        SharedPrefs.setDefaultSharedPrefs(activity, "k", "kept");
        SharedPrefs.deletePrefrenceData(activity);
        assertTrue(activity.getSharedPreferences(SharedPrefs.PREFERENCE_NAME, 0).getAll().isEmpty());
        assertEquals("kept", SharedPrefs.getValue(activity, "k"));
    }
}
