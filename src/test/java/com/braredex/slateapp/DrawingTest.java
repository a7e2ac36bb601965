/*
 * Drives the slate's DrawingView with synthetic finger strokes and reads back the composed pixels,
 * so each check sees background and strokes together. Tool choices go through the list dialogs via
 * pick, and each test then checks stroke colour, width, erasing, clearing or a replaced
 * background. Two activity results stand in for the photo sources and must swap the background
 * only when they succeed.
 */
package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import static org.robolectric.Shadows.shadowOf;

public class DrawingTest extends SlateTestBase {

    /** Whether a horizontal stroke at y reaches 10 px below its centre line: wider than 20 px. */
    private static boolean wideStroke(DrawingView canvas, int y) {
        // x 160 lies midway along a stroke from 20 to 300, away from the round caps. Each call
        // leaves its stroke on the canvas, so callers use y values 100 px apart and one probe
        // never lands on the other stroke.
        stroke(canvas, 20, y, 300, y);
        return pixel(canvas, 160, y + 10) == Color.BLACK;
    }

    @Test
    public void fingerDrawsAStroke() {
        DrawingView canvas = slate().findViewById(R.id.drawing);
        // The canvas starts blank here, so checking the pixel first proves the black comes from
        // the stroke and not from the page.
        assertNotEquals(Color.BLACK, pixel(canvas, 100, 100));
        stroke(canvas, 20, 100, 200, 100);
        assertEquals(Color.BLACK, pixel(canvas, 100, 100));
    }

    @Test
    public void recreatedSlateStillDrawsAndPauses() {
        // recreate destroys the activity and builds a new one, so the stroke and the pause act on
        // the second instance's view and its own bitmap.
        ActivityController<SlateActivity> controller = Robolectric.buildActivity(SlateActivity.class).setup().recreate();
        DrawingView canvas = controller.get().findViewById(R.id.drawing);
        stroke(canvas, 20, 100, 200, 100);
        assertEquals(Color.BLACK, pixel(canvas, 100, 100));
        controller.pause();
    }

    @Test
    public void pencilSizesSetStrokeWidthAndEndErasing() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        // Erase mode is switched on first so that the later black pixel at (160, 160) proves
        // choosing a pencil size ended it; a stroke still in CLEAR mode would leave that spot
        // unpainted. Row 2 should give a stroke wider than 20 px and row 0 a narrower one.
        pick(slate, R.id.eraser, 0);
        pick(slate, R.id.pencil, 2);
        assertEquals(true, wideStroke(canvas, 60));
        pick(slate, R.id.pencil, 0);
        assertEquals(false, wideStroke(canvas, 160));
        assertEquals(Color.BLACK, pixel(canvas, 160, 160));
    }

    @Test
    public void lessonModeHoldsPencilAtSevenUntilClearAll() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        // Row 3 of the lesson list turns on the lesson mode, in which pencil row 2 must still give
        // a thin stroke; the eraser's clear-all row ends that mode, and the same pencil row then
        // draws wide.
        pick(slate, R.id.four_line, 3);
        pick(slate, R.id.pencil, 2);
        assertEquals(false, wideStroke(canvas, 60));
        pick(slate, R.id.eraser, 2);
        pick(slate, R.id.pencil, 2);
        assertEquals(true, wideStroke(canvas, 160));
    }

    @Test
    public void eraserRemovesStrokesAndKeepsThePage() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        pick(slate, R.id.cartoon, 9);
        // The page colour is sampled before any stroke, so the erased spot can be compared with
        // it. Because erasing clears the stroke bitmap to transparent instead of painting white,
        // the page must show through again.
        int page = pixel(canvas, 160, 190);
        stroke(canvas, 20, 190, 300, 190);
        assertEquals(Color.BLACK, pixel(canvas, 160, 190));
        pick(slate, R.id.eraser, 1);
        stroke(canvas, 20, 190, 300, 190);
        assertEquals(page, pixel(canvas, 160, 190));
    }

    @Test
    public void eraserClearAllWipesToWhiteAndLeavesLessonMode() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        // Clear all is expected to do three things: wipe the strokes, put white_bg in place of the
        // lesson page, and hide the next/previous bar.
        pick(slate, R.id.four_line, 0);
        stroke(canvas, 20, 100, 300, 100);
        pick(slate, R.id.eraser, 2);
        assertEquals(Color.WHITE, pixel(canvas, 160, 100));
        assertEquals(R.drawable.white_bg, background(canvas));
        assertEquals(View.GONE, slate.findViewById(R.id.NextPrevLayout).getVisibility());
    }

    @Test
    public void colourDialogListsSixSwatchesAndSetsStrokeColour() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        slate.findViewById(R.id.color).performClick();
        // The swatches come from the adapter of the dialog that the colour button opened. Row 4 is
        // labelled Red, and clicking it must make the next stroke red.
        ListAdapter swatches = ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter();
        assertEquals(6, swatches.getCount());
        assertEquals("Red", ((TextView) swatches.getView(4, null, null).findViewById(R.id.color_text)).getText().toString());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(4);
        stroke(canvas, 20, 100, 200, 100);
        assertEquals(Color.RED, pixel(canvas, 100, 100));
    }

    @Test
    public void pickedOrCameraPhotoBecomesTheBackground() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        // The photo is encoded as PNG and registered with the shadow content resolver under the
        // Uri, so the activity can open and decode it as if it came from the device's media store.
        Bitmap photo = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.RED);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        photo.compress(Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(slate.getContentResolver()).registerInputStream(picked, new ByteArrayInputStream(png.toByteArray()));
        slate.onActivityResult(100, Activity.RESULT_OK, new Intent().setData(picked));
        assertEquals(Color.RED, pixel(canvas, 100, 100));

        photo.eraseColor(Color.BLUE);
        // A cancelled result that carries a blue bitmap must leave the red background in place.
        // Only the RESULT_OK result turns it blue.
        slate.onActivityResult(1888, Activity.RESULT_CANCELED, new Intent().putExtra("data", photo));
        assertEquals(Color.RED, pixel(canvas, 100, 100));
        slate.onActivityResult(1888, Activity.RESULT_OK, new Intent().putExtra("data", photo));
        assertEquals(Color.BLUE, pixel(canvas, 100, 100));
    }
}
