/*
 * Robolectric tests for the four gallery activities, each opened with an "albumname" extra. They
 * compare the grid's cells with the bundled asset images, tap a cell to open the viewer dialog,
 * fling across its image, and press the dialog's three buttons. Images are told apart only by the
 * colour of the pixel at (1, 1). Each button's result is checked through the files it writes, its
 * toasts, the intents it starts, the wallpaper it sets and the permission request it makes.
 */
package com.lansavan.hobwhatsaap;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class GalleryTest {

    /** Opens a gallery as Main2Activity does. */
    private static Mygallary1 open(Class<? extends Mygallary1> gallery, String albumName) {
        // This is the same extra key that Main2ActivityTest checks on the intents the menu starts.
        Intent intent = new Intent().putExtra("albumname", albumName);
        // setup() runs create, start and resume and makes the activity visible, so the grid and
        // banner exist before a test reads them.
        return Robolectric.buildActivity(gallery, intent).setup().get();
    }

    private static int colourOf(ImageView view) {
        // Each test asset needs its own colour at (1, 1), or two images would compare equal. A
        // drawable that is not a BitmapDrawable makes this cast throw.
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(1, 1);
    }

    private static int colourOf(Mygallary1 gallery, String folder, int index) throws Exception {
        // The index follows the order that getAssets().list returns, which the grid's cells are
        // expected to match one for one.
        String name = gallery.getAssets().list(folder)[index];
        try (InputStream in = gallery.getAssets().open(folder + "/" + name)) {
            return BitmapFactory.decodeStream(in).getPixel(1, 1);
        }
    }

    /** The colours of the grid's cells, one per cell. */
    private static int[] cells(Mygallary1 gallery) {
        GridView grid = gallery.findViewById(R.id.gridView1);
        int[] colours = new int[grid.getAdapter().getCount()];
        for (int i = 0; i < colours.length; i++) {
            // A null convertView makes the adapter build a fresh cell for each index, so no
            // recycled view carries over an earlier image.
            colours[i] = colourOf((ImageView) grid.getAdapter().getView(i, null, grid));
        }
        return colours;
    }

    private static int[] album(Mygallary1 gallery, String folder) throws Exception {
        int[] colours = new int[gallery.getAssets().list(folder).length];
        for (int i = 0; i < colours.length; i++) {
            colours[i] = colourOf(gallery, folder, i);
        }
        return colours;
    }

    /** Taps cell index of the grid and returns the viewer dialog that opens. */
    private static AlertDialog tapCell(Mygallary1 gallery, int index) {
        GridView grid = gallery.findViewById(R.id.gridView1);
        // This calls the grid's item click listener directly at position index, without any touch
        // events.
        grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, 0);
        // Only the most recently shown dialog is returned, so a test that taps twice gets the
        // second viewer.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Presses a button of the viewer dialog; the dialog hands the press on through the main looper. */
    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // The press is handed on through the main looper, so idling the looper runs it before the
        // test checks its effects.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's fling across the view by dx, dy pixels. */
    private static void fling(View view, float dx, float dy) {
        // All events share down time t: four moves 10 ms apart, then the up at 50 ms. With dx -300
        // the finger goes 200, 140, 80, 20, -40 and ends at -100, covering 300 pixels in 50 ms,
        // which is fast enough to count as a fling.
        long t = SystemClock.uptimeMillis();
        float x = 200, y = 200;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 4; step++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + step * 10, MotionEvent.ACTION_MOVE,
                    x + dx * step / 5, y + dy * step / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }

    @Test
    public void eachGalleryShowsItsOwnAlbumAndABanner() throws Exception {
        Mygallary1 first = open(Mygallary1.class, "eid1");
        int[] album1 = album(first, "eid1");
        // Pinning the size stops an empty folder from passing as a match for an empty grid.
        assertEquals(3, album1.length);
        assertArrayEquals(album1, cells(first));
        MainActivityTest.assertBanner(first);

        Mygallary1 second = open(Mygallary2.class, "eid2");
        assertArrayEquals(album(second, "eid2"), cells(second));
        // Reopening Mygallary1 after Mygallary2 fails if any state shared between the galleries
        // carries the second album into a new first gallery.
        assertArrayEquals(album1, cells(open(Mygallary1.class, "eid1")));
        // second serves here only for its asset manager; the folder name alone selects the album.
        assertArrayEquals(album(second, "eid4"), cells(open(Mygallary4.class, "eid4")));
        assertArrayEquals(album(second, "eid3"), cells(open(Mygallary3.class, "eid3")));
    }

    @Test
    public void swipesStepThroughTheAlbumAndStopAtItsEnds() throws Exception {
        Mygallary1 gallery = open(Mygallary2.class, "eid2");
        int[] album = album(gallery, "eid2");
        ImageView image = tapCell(gallery, 1).findViewById(R.id.imageViewTemp);
        assertEquals(album[1], colourOf(image));

        // Swiping left moves to the next image and stops at the last one: from index 1 it goes to
        // 2, then stays at 2. This holds only if eid2 has exactly three images. Swiping right
        // moves back to 1 and 0, then stays at 0.
        int[] afterLeft = {2, 2};
        for (int expected : afterLeft) {
            // A sideways move of 300 outweighs the 20 of vertical drift, so GestureTouchListener
            // reports a left swipe.
            fling(image, -300, 20);
            assertEquals(album[expected], colourOf(image));
        }
        int[] afterRight = {1, 0, 0};
        for (int expected : afterRight) {
            fling(image, 300, -20);
            assertEquals(album[expected], colourOf(image));
        }
    }

    @Test
    public void aFlingMostlyUpOrDownLeavesTheImage() throws Exception {
        Mygallary1 gallery = open(Mygallary1.class, "eid1");
        ImageView image = tapCell(gallery, 1).findViewById(R.id.imageViewTemp);
        // Both flings move 300 vertically against 150 sideways, so they count as down and up
        // swipes, and the image must stay at index 1.
        fling(image, -150, 300);
        fling(image, -150, -300);
        assertEquals(colourOf(gallery, "eid1", 1), colourOf(image));
    }

    @Test
    public void shareCopiesTheImageAndOffersIt() throws Exception {
        Mygallary1 gallery = open(Mygallary3.class, "eid3");
        // The positive button shares the image.
        press(tapCell(gallery, 2), AlertDialog.BUTTON_POSITIVE);

        // The share first asks for the storage permission under request code 2909, the same code
        // that onRequestPermissionsResult is tested with below.
        assertEquals(2909, shadowOf(gallery).getLastRequestedPermission().requestCode);
        // The copy's name ends with the tapped index, here -2.jpg, and the file sits in the
        // external storage directory.
        File file = new File(Environment.getExternalStorageDirectory(), gallery.getString(R.string.desc) + "-2.jpg");
        String asset = "eid3/" + gallery.getAssets().list("eid3")[2];
        try (InputStream in = gallery.getAssets().open(asset)) {
            // The file must be a byte-for-byte copy of the asset, not a re-encoded image.
            assertArrayEquals(in.readAllBytes(), Files.readAllBytes(file.toPath()));
        }
        assertEquals("Image Has been Shared Successfully", ShadowToast.getTextOfLatestToast());

        Intent chooser = shadowOf(gallery).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        // The chooser offers the copied file by its file Uri, not the asset.
        assertEquals(Uri.fromFile(file), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareThatCannotWriteTheFileOffersTheAssetInstead() throws Exception {
        Mygallary1 gallery = open(Mygallary1.class, "eid1");
        File unwritable = new File(Environment.getExternalStorageDirectory(), gallery.getString(R.string.desc) + "-0.jpg");
        // A directory at the file's own path makes writing the file fail, which drives the share
        // into its fallback.
        assertTrue(unwritable.mkdirs());
        press(tapCell(gallery, 0), AlertDialog.BUTTON_POSITIVE);

        // A failed copy shows no success toast.
        assertNull(ShadowToast.getLatestToast());
        Intent send = shadowOf(gallery).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.parse("android.resource://eid1/" + gallery.getAssets().list("eid1")[0]),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void saveWritesTheImageUnderTheAppsFolder() throws Exception {
        // The save writes to the literal path /sdcard of the machine running the test. Recording
        // whether /sdcard existed lets the finally block remove only what the test made.
        File sdcard = new File("/sdcard");
        boolean sdcardWasThere = sdcard.exists();
        Mygallary1 gallery = open(Mygallary1.class, "eid1");
        String appName = gallery.getString(R.string.app_name);
        File dir = new File(sdcard, appName);
        File file = new File(dir, appName + "-1.jpg");
        try {
            // The neutral button saves the image.
            press(tapCell(gallery, 1), AlertDialog.BUTTON_NEUTRAL);

            Bitmap saved = BitmapFactory.decodeFile(file.getPath());
            assertNotNull(saved);
            // The saved file must decode to a bitmap whose pixel at (1, 1) matches the asset's.
            assertEquals(colourOf(gallery, "eid1", 1), saved.getPixel(1, 1));
            assertEquals("Image Has been Saved Successfully", ShadowToast.getTextOfLatestToast());
            // The saved file must also reach the media scanner, under its absolute path.
            assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(file.getAbsolutePath()));
        } finally {
            file.delete();
            dir.delete();
            if (!sdcardWasThere) {
                // File.delete removes a directory only when it is empty, so a /sdcard still
                // holding other files stays in place.
                sdcard.delete();
            }
        }
    }

    @Test
    public void setBackgroundSetsTheImageScaledToTheScreen() throws Exception {
        Mygallary1 gallery = open(Mygallary4.class, "eid4");
        // The negative button sets the wallpaper.
        press(tapCell(gallery, 0), AlertDialog.BUTTON_NEGATIVE);

        DisplayMetrics metrics = gallery.getResources().getDisplayMetrics();
        WallpaperManager manager = WallpaperManager.getInstance(gallery);
        Bitmap wallpaper = shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The wallpaper must be scaled exactly to the display's pixel size, not kept at the
        // asset's size.
        assertEquals(metrics.widthPixels, wallpaper.getWidth());
        assertEquals(metrics.heightPixels, wallpaper.getHeight());
        assertEquals(colourOf(gallery, "eid4", 0), wallpaper.getPixel(1, 1));
        assertEquals("Background Has been Changed Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDeniedPermissionToastsAnErrorAndAGrantDoesNot() {
        Mygallary1 gallery = open(Mygallary1.class, "eid1");
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        // This calls the permission callback directly, with no request made; only a denial shows
        // the Error toast.
        gallery.onRequestPermissionsResult(2909, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertNull(ShadowToast.getLatestToast());
        gallery.onRequestPermissionsResult(2909, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
