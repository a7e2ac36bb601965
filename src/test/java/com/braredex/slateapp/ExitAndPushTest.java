/*
 * Covers how the app is left and how a push notification is shown. Closing or backing out of the
 * slate must stop the clip and open SlateShareActivity. That screen must link out, log its screen
 * view, close on its exit button and reopen the slate on back. The push dialog should appear only
 * when the launching intent's From extra is push.
 */
package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer.State;

public class ExitAndPushTest extends SlateTestBase {

    private static void assertOpensExitScreen(SlateActivity slate) {
        // The four_line pick starts a lesson clip in mp1, since English sound is switched on, so
        // STOPPED shows that leaving stopped it. The slate must also start the exit screen and
        // finish itself.
        assertEquals(State.STOPPED, shadowOf(slate.mp1).getState());
        assertEquals(SlateShareActivity.class.getName(),
                shadowOf(slate).getNextStartedActivity().getComponent().getClassName());
        assertTrue(slate.isFinishing());
    }

    @Test
    public void closeOrBackStopsClipAndOpensExitScreen() {
        // English sound is switched on first so that the lesson actually has a playing clip for
        // the exit to stop.
        SharedPrefs.setDefaultBooleanSharedPrefs(RuntimeEnvironment.getApplication(),
                Constants.SOUND_EnglishSelected, true);
        SlateActivity slate = slate();
        pick(slate, R.id.four_line, 0);
        slate.findViewById(R.id.close).performClick();
        assertOpensExitScreen(slate);

        // A fresh slate is built because the first one has already finished.
        slate = slate();
        pick(slate, R.id.four_line, 0);
        slate.onBackPressed();
        assertOpensExitScreen(slate);
    }

    @Test
    public void exitScreenLinksPublisherExitClosesAndBackReopensSlate() {
        SlateShareActivity exit = Robolectric.buildActivity(SlateShareActivity.class).setup().get();
        TextView link = exit.findViewById(R.id.link);
        // The link text must carry a URLSpan and a LinkMovementMethod; without the movement
        // method, tapping the span would not open the link.
        URLSpan[] spans = ((Spanned) link.getText()).getSpans(0, link.length(), URLSpan.class);
        assertEquals("http://www.edu-publisher.example/", spans[0].getURL());
        assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
        assertTrue(analytics().toString().contains("screen_view Bundle[{screen_name=Slate Share Activity}]"));
        exit.findViewById(R.id.exitid).performClick();
        assertTrue(exit.isFinishing());

        // A second instance is built because the first one is already finishing after its exit
        // button.
        exit = Robolectric.buildActivity(SlateShareActivity.class).setup().get();
        exit.onBackPressed();
        assertEquals(SlateActivity.class.getName(),
                shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void pushDialogShowsOnlyForFromPush() {
        Intent push = new Intent(RuntimeEnvironment.getApplication(), SlateActivity.class)
                .putExtra("From", "push").putExtra("title", "New pages").putExtra("body", "Try them");
        Robolectric.buildActivity(SlateActivity.class, push).setup();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("New pages", ((TextView) dialog.findViewById(R.id.notificationTittle)).getText().toString());
        assertEquals("Try them", ((TextView) dialog.findViewById(R.id.notificationBody)).getText().toString());
        dialog.findViewById(R.id.notificationbutton).performClick();
        assertFalse(dialog.isShowing());
        // Dismissing the dialog through its button is expected to leave a Notification Activity
        // screen_view in the analytics log.
        assertTrue(analytics().toString().contains("screen_view Bundle[{screen_name=Notification Activity}]"));

        // With any other From value no new dialog is shown, so the latest dialog is still the one
        // from the push launch.
        push.putExtra("From", "EMAIL");
        Robolectric.buildActivity(SlateActivity.class, push).setup();
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
