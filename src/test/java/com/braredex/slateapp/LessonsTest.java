/*
 * Walks the lesson subjects page by page through the next and previous buttons. For each page it
 * checks the background drawable, the clip loaded into mp1 and the visibility of the buttons.
 * English has 13 pages and numbers 25, each with a clip; Hindi has 25 silent pages and the
 * practice page none. The sound button toggles a separate stored setting for each subject, and
 * pause and resume stop and restart the clip.
 */
package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class LessonsTest extends SlateTestBase {

    @Before
    public void soundOn() {
        SharedPrefs.setDefaultBooleanSharedPrefs(RuntimeEnvironment.getApplication(),
                Constants.SOUND_EnglishSelected, true);
        SharedPrefs.setDefaultBooleanSharedPrefs(RuntimeEnvironment.getApplication(),
                Constants.SOUND_NumberSelected, true);
    }

    private static void tap(SlateActivity slate, int id, int times) {
        for (int i = 0; i < times; i++) {
            slate.findViewById(id).performClick();
        }
    }

    /**
     * A clip of 0 marks a silent page, so only the background is checked.
     */
    private static void assertPage(SlateActivity slate, int page, int clip) {
        assertEquals(page, background(slate.findViewById(R.id.drawing)));
        if (clip != 0) {
            assertEquals(clip, shadowOf(slate.mp1).getSourceResId());
            assertEquals(State.STARTED, shadowOf(slate.mp1).getState());
        }
    }

    private static void assertShown(SlateActivity slate, int id, boolean shown) {
        assertEquals(shown ? View.VISIBLE : View.GONE, slate.findViewById(id).getVisibility());
    }

    @Test
    public void englishStepsThroughThirteenPagesWithClips() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        pick(slate, R.id.four_line, 0);
        assertPage(slate, R.drawable.ab, R.raw.a_b);
        assertShown(slate, R.id.previousbtn, false);
        assertShown(slate, R.id.nextbtn, true);
        assertShown(slate, R.id.soundButton, true);

        // The stroke is drawn before turning the page, so the non-black pixel afterwards shows
        // that the page turn cleared the strokes.
        stroke(canvas, 20, 100, 300, 100);
        tap(slate, R.id.nextbtn, 1);
        assertNotEquals(Color.BLACK, pixel(canvas, 160, 100));
        assertPage(slate, R.drawable.cd, R.raw.c_d);
        assertShown(slate, R.id.previousbtn, true);

        // Page 2 plus 11 taps reaches page 13, the last English page, where next is hidden.
        tap(slate, R.id.nextbtn, 11);
        assertPage(slate, R.drawable.yz, R.raw.y_z);
        assertShown(slate, R.id.nextbtn, false);

        // Twelve taps back from page 13 return to page 1.
        tap(slate, R.id.previousbtn, 12);
        assertPage(slate, R.drawable.ab, R.raw.a_b);
        assertShown(slate, R.id.previousbtn, false);
        assertShown(slate, R.id.nextbtn, true);
    }

    @Test
    public void numbersRunToTwentyFiveAndEachNextStopsTheLastClip() {
        SlateActivity slate = slate();
        pick(slate, R.id.four_line, 1);
        assertPage(slate, R.drawable.math1, R.raw.one_2);
        // 23 taps move from page 1 to page 24, one before the last numbers page.
        tap(slate, R.id.nextbtn, 23);
        assertPage(slate, R.drawable.math24, R.raw.fourtyseven_48);
        // The page 24 player is kept so its state can still be checked once the next tap has moved
        // on.
        MediaPlayer page24 = slate.mp1;
        tap(slate, R.id.nextbtn, 1);
        assertPage(slate, R.drawable.math25, R.raw.fourtynine_50);
        assertEquals(State.STOPPED, shadowOf(page24).getState());
        assertShown(slate, R.id.nextbtn, false);
        tap(slate, R.id.previousbtn, 24);
        assertPage(slate, R.drawable.math1, R.raw.one_2);
        assertShown(slate, R.id.previousbtn, false);
    }

    @Test
    public void hindiHasTwentyFivePagesWithoutSoundAndPracticeHasNoPages() {
        SlateActivity slate = slate();
        pick(slate, R.id.four_line, 2);
        assertPage(slate, R.drawable.h1, 0);
        assertShown(slate, R.id.soundButton, false);
        // 24 taps from h1 reach h25, the last Hindi page.
        tap(slate, R.id.nextbtn, 24);
        assertPage(slate, R.drawable.h25, 0);
        assertShown(slate, R.id.nextbtn, false);

        // Row 3 is the practice page: a single background, with the whole next/previous bar
        // hidden.
        pick(slate, R.id.four_line, 3);
        assertPage(slate, R.drawable.four_line_bgnew, 0);
        assertShown(slate, R.id.NextPrevLayout, false);
    }

    @Test
    public void soundButtonTogglesEachSubjectsOwnSetting() {
        SlateActivity english = slate();
        pick(english, R.id.four_line, 0);
        // Turning English sound off must store false, stop the clip and show the sound_off icon.
        tap(english, R.id.soundButton, 1);
        assertFalse(SharedPrefs.getBooleanValue(english, Constants.SOUND_EnglishSelected));
        assertEquals(State.STOPPED, shadowOf(english.mp1).getState());
        assertEquals(R.drawable.sound_off, background(english.findViewById(R.id.soundButton)));

        // A second slate shows that the numbers setting, still true from the @Before, is separate
        // from the English one that was just turned off.
        ActivityController<SlateActivity> numbers = Robolectric.buildActivity(SlateActivity.class).setup();
        SlateActivity slate = numbers.get();
        pick(slate, R.id.four_line, 1);
        assertEquals(R.drawable.sound_on, background(slate.findViewById(R.id.soundButton)));
        assertPage(slate, R.drawable.math1, R.raw.one_2);
        tap(slate, R.id.soundButton, 1);
        assertFalse(SharedPrefs.getBooleanValue(slate, Constants.SOUND_NumberSelected));
        assertEquals(State.STOPPED, shadowOf(slate.mp1).getState());
        tap(slate, R.id.soundButton, 1);
        // Turning numbers sound back on must leave English off and restart the page's clip.
        assertTrue(SharedPrefs.getBooleanValue(slate, Constants.SOUND_NumberSelected));
        assertFalse(SharedPrefs.getBooleanValue(slate, Constants.SOUND_EnglishSelected));
        assertPage(slate, R.drawable.math1, R.raw.one_2);

        // Pause is expected to stop the clip and resume to start it again while sound is on.
        numbers.pause();
        assertEquals(State.STOPPED, shadowOf(slate.mp1).getState());
        numbers.resume();
        assertEquals(State.STARTED, shadowOf(slate.mp1).getState());
    }
}
