/*
 * Launches the splash screen through the manifest's launcher intent. It checks that the layout is
 * sized from the screen height, that launch logs are written and that both sound settings are
 * stored as on. It also checks that the start button or a timer of about seven seconds opens the
 * slate and finishes the splash. A splash that is destroyed before its delay runs out must open
 * nothing.
 */
package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SplashTest extends SlateTestBase {

    private static SlateSplashActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent must resolve to the splash activity, as on a device.
        assertEquals(SlateSplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SlateSplashActivity.class, launcher).setup().get();
    }

    @Test
    public void launcherShowsSplashThatSizesLogsStoresSoundOnAndStartOpensSlate() {
        SharedPrefs.setDefaultBooleanSharedPrefs(RuntimeEnvironment.getApplication(),
                Constants.SOUND_EnglishSelected, false);
        SlateSplashActivity splash = launch();

        int height = splash.getResources().getDisplayMetrics().heightPixels;
        // Sizes use integer division of heightPixels; for example, 1280 px gives an icon height of
        // 320 + 64 = 384, a logo width of 213 and a start button height of 142.
        assertEquals(height / 4 + height / 20, splash.findViewById(R.id.slate_icon).getLayoutParams().height);
        assertEquals(height / 6, splash.findViewById(R.id.slate_logo).getLayoutParams().width);
        assertEquals(height / 9, splash.findViewById(R.id.slate_start).getLayoutParams().height);
        String events = analytics().toString();
        // item_id=1 must be followed by a comma or a brace, so a value such as item_id=10 does not
        // match.
        assertTrue(events, events.matches(".*select_content Bundle\\[\\{[^}]*item_id=1[,}].*"));
        assertTrue(events, events.contains("screen_view Bundle[{screen_name=Slate Splash Activity}]"));
        // English sound was stored as false before launch, so true here shows that the splash
        // itself turned it on.
        assertTrue(SharedPrefs.getBooleanValue(splash, Constants.SOUND_EnglishSelected));
        assertTrue(SharedPrefs.getBooleanValue(splash, Constants.SOUND_NumberSelected));

        splash.findViewById(R.id.slate_start).performClick();
        assertEquals(SlateActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void timerOpensSlateAfterSevenSeconds() throws InterruptedException {
        long began = System.currentTimeMillis();
        SlateSplashActivity splash = launch();
        // Sleeps until six seconds after launch began, and nothing may have started by then.
        // Polling then waits up to five more seconds for the slate to open.
        Thread.sleep(Math.max(0, began + 6000 - System.currentTimeMillis()));
        assertNull(shadowOf(splash).peekNextStartedActivity());
        for (int i = 0; i < 50 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(100);
        }
        assertEquals(SlateActivity.class.getName(),
                shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void leavingBeforeTheDelayOpensNothing() throws InterruptedException {
        ActivityController<SlateSplashActivity> controller = Robolectric.buildActivity(SlateSplashActivity.class);
        // _splashTime is set before setup so that the delay becomes 1 s. The activity is destroyed
        // at once, and the 1.5 s wait lets that delay pass.
        controller.get()._splashTime = 1000;
        SlateSplashActivity splash = controller.setup().pause().stop().destroy().get();
        Thread.sleep(1500);
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }
}
