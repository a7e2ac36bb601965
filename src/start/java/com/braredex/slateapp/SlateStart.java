package com.braredex.slateapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

/**
 * Starts the app in Robolectric from the launcher that its manifest declares, as a phone would, and
 * does only the host's part: it tells the media player each clip's media info, launches each
 * activity that the one on top asks to start, saves a screenshot of every screen it shows into
 * target/ and prints which activity is on top, beside the app's log. Run: mvn -q test -Dtest=SlateStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SlateStart {

    @Test
    public void start() throws Exception {
        ShadowLog.stream = System.out;
        Application app = RuntimeEnvironment.getApplication();
        registerClips(app);
        Intent next = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        while (next != null) {
            Activity top = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
            String name = top.getClass().getSimpleName();
            screenshot(top.getWindow().getDecorView(), new File("target", name + ".png"));
            System.out.println("On top: " + name + " (screenshot target/" + name + ".png)");
            next = null;
            for (int waited = 0; next == null && waited < 9000; waited += 100) {
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
                next = shadowOf(top).getNextStartedActivity();
            }
        }
    }

    /** Tells Robolectric's media player about each clip, as the device's media framework would. */
    static void registerClips(Application app) throws IllegalAccessException {
        for (Field clip : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + clip.getInt(null)),
                    new ShadowMediaPlayer.MediaInfo());
        }
    }

    private static void screenshot(View root, File file) throws Exception {
        Bitmap shot = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(shot));
        try (FileOutputStream out = new FileOutputStream(file)) {
            shot.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
