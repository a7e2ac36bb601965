/*
 * Exercises the dialogs behind the cartoon and shape buttons. Colouring pages and shapes replace
 * the background; the colouring page also clears the strokes and hides the lesson bar. The share
 * row saves the drawing to MyDrawing.png in external storage and opens a chooser, but only after
 * write and then read permission are both granted. Each step of that permission chain runs through
 * onRequestPermissionsResult.
 */
package com.braredex.slateapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileInputStream;

public class ShapeDialogsTest extends SlateTestBase {

    /**
     * The saved file is deleted before each test, so its existence can only come from the share in
     * that test.
     */
    private final File saved = new File(Environment.getExternalStorageDirectory(), "MyDrawing.png");

    @Before
    public void noSavedDrawing() {
        saved.delete();
    }

    /**
     * Feeds the activity a one-entry permission answer. The permission name is a placeholder,
     * since only the request code and the result are read here.
     */
    private static void answer(SlateActivity slate, int requestCode, int result) {
        slate.onRequestPermissionsResult(requestCode, new String[]{"p"}, new int[]{result});
    }

    @Test
    public void colouringPictureClearsCanvasAndShowsOutline() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        pick(slate, R.id.four_line, 0);
        stroke(canvas, 20, 100, 300, 100);
        slate.findViewById(R.id.cartoon).performClick();
        // The cartoon dialog must list 10 rows, and row 0 must set draw_chick and clear the
        // earlier stroke.
        assertEquals(10, ShadowAlertDialog.getLatestAlertDialog().getListView().getAdapter().getCount());
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        assertEquals(R.drawable.draw_chick, background(canvas));
        assertNotEquals(Color.BLACK, pixel(canvas, 160, 100));
        assertEquals(View.GONE, slate.findViewById(R.id.NextPrevLayout).getVisibility());
    }

    @Test
    public void shapesAndTicTacToeShowTheirBackgrounds() {
        SlateActivity slate = slate();
        DrawingView canvas = slate.findViewById(R.id.drawing);
        pick(slate, R.id.shape, 1);
        assertEquals(R.drawable.draw_rectangle, background(canvas));
        pick(slate, R.id.shape, 2);
        assertEquals(R.drawable.tic_tac_toe_bg2, background(canvas));
    }

    @Test
    public void shareSavesDrawingOnWhiteAndOpensChooser() throws Exception {
        SlateActivity slate = slate();
        // Granting both permissions up front lets the share row save at once, without any request
        // round trip.
        shadowOf(slate.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        stroke(slate.findViewById(R.id.drawing), 20, 100, 300, 100);
        pick(slate, R.id.shape, 0);

        Bitmap png = BitmapFactory.decodeStream(new FileInputStream(saved));
        // The stroke stays black in the saved PNG, and empty areas come out white, as setBG sets a
        // white drawing-cache backdrop.
        assertEquals(Color.BLACK, png.getPixel(160, 100));
        assertEquals(Color.WHITE, png.getPixel(160, 200));
        Intent chooser = shadowOf(slate).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(saved), share.getParcelableExtra(Intent.EXTRA_STREAM));
        // The shared text must end with the app's package id, and the chooser must wrap a share
        // intent whose stream is the saved file.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.braredex.slateapp"));
    }

    @Test
    public void shareAsksWriteThenReadAndSavesOnlyOnceBothAreGranted() {
        SlateActivity slate = slate();
        // Write permission is requested first, under request code 125.
        pick(slate, R.id.shape, 0);
        PermissionsRequest write = shadowOf(slate).getLastRequestedPermission();
        assertEquals(125, write.requestCode);
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, write.requestedPermissions[0]);
        answer(slate, 125, PackageManager.PERMISSION_DENIED);
        // An empty answer must not trigger a new request either, so the last request is still the
        // write one.
        slate.onRequestPermissionsResult(125, new String[0], new int[0]);
        assertEquals(write, shadowOf(slate).getLastRequestedPermission());

        shadowOf(slate.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Only after the write grant is read permission requested, under code 124. A denial there
        // saves nothing, and only a later grant writes the file.
        answer(slate, 125, PackageManager.PERMISSION_GRANTED);
        PermissionsRequest read = shadowOf(slate).getLastRequestedPermission();
        assertEquals(124, read.requestCode);
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, read.requestedPermissions[0]);
        answer(slate, 124, PackageManager.PERMISSION_DENIED);
        assertFalse(saved.exists());

        answer(slate, 124, PackageManager.PERMISSION_GRANTED);
        assertTrue(saved.exists());
    }
}
