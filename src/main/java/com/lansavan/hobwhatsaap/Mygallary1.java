/*
 * Displays the images of one asset folder in a grid with a banner. Tapping an image opens a dialog
 * that supports swiping to neighbouring images, sharing, saving to storage and setting the image
 * as wallpaper. Most state is static (the activity, the adapter, the list of asset paths with its
 * count, and the three indices of the open image) so the static showImageDialog and the static
 * GalleryFragment can reach it. onCreate must run first, since it sets currentActivity, builds the
 * adapter and fills imagePaths before the fragment binds the grid and a tap calls
 * showImageDialog(position).
 */
package com.lansavan.hobwhatsaap;

import static android.Manifest.permission.READ_EXTERNAL_STORAGE;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class Mygallary1 extends AppCompatActivity{
    /**
     * Last created gallery instance; the dialog, its buttons and the fragment's AdView all use it
     * as context.
     */
    private static Activity currentActivity;
    /**
     * Name of the folder whose images imagePaths currently holds; onCreate compares against it to
     * decide whether to reload.
     */
    private static String categoryName = "";
    private static GalleryAdapter adapter;

    /**
     * Index of the image shown in the dialog; showImageDialog overwrites it and both neighbour
     * indices before any of them is read.
     */
    private static int currentIndex = 1;
    private static int previousIndex = -1;
    private static int nextIndex;
    /**
     * Asset paths of the form folder/file, in the order AssetManager.list returned them; shared by
     * all instances of this class.
     */
    private static ArrayList<String> imagePaths = new ArrayList<String>();
    private static int imageCount = 0;

    /**
     * Clamps the neighbours to the list bounds. With imageCount 5, index 0 gives previous 0 and
     * next 1, and index 4 gives previous 3 and next 4, so a swipe past an edge reloads the same
     * image.
     */
    public static void showImageDialog(final int index) {

        currentIndex = index;

        if (index > 0) {
            previousIndex = index - 1;
        } else {
            previousIndex = 0;
        }

        if (index < imageCount - 1) {
            nextIndex = index + 1;
        } else {
            nextIndex = imageCount - 1;
        }

        AlertDialog.Builder imageDialog = new AlertDialog.Builder(currentActivity);
        LayoutInflater inflater = LayoutInflater.from(currentActivity);
        View imageLayout = inflater.inflate(R.layout.alertbox, null);

        final TouchImageView imageView = imageLayout.findViewById(R.id.imageViewTemp);

        // If the asset cannot be opened, the view stays empty and the dialog still opens.
        try {
            InputStream in = currentActivity.getAssets().open(imagePaths.get(index));
            imageView.setImageDrawable(Drawable.createFromStream(in, null));
            in.close();
        } catch (IOException ignored) {
        }

        imageView.setOnTouchListener(new GestureTouchListener(currentActivity) {

            // A right swipe moves back: the image at previousIndex is loaded first, then the
            // indices are recomputed around it.
            @Override
            public void onSwipeRight() {

                try {
                    InputStream in = currentActivity.getAssets().open(imagePaths.get(previousIndex));
                    Drawable d = Drawable.createFromStream(in, null);
                    in.close();
                    imageView.setImageDrawable(d);

                } catch (IOException ignored) {
                }
                // Updated even when the open above failed, so the indices follow the swipe while
                // the old image stays shown.
                currentIndex = previousIndex;

                if (currentIndex > 0) {
                    previousIndex = currentIndex - 1;
                } else {
                    previousIndex = 0;
                }

                if (currentIndex < imageCount - 1) {
                    nextIndex = currentIndex + 1;
                } else {
                    nextIndex = imageCount - 1;
                }

            }


            // A left swipe moves forward. With imageCount 5 and currentIndex 2, image 3 is shown,
            // then previous becomes 2 and next becomes 4.
            @Override
            public void onSwipeLeft() {

                try {
                    InputStream in = currentActivity.getAssets().open(imagePaths.get(nextIndex));
                    Drawable d = Drawable.createFromStream(in, null);
                    in.close();
                    imageView.setImageDrawable(d);

                } catch (IOException ignored) {
                }

                currentIndex = nextIndex;

                if (currentIndex > 0) {
                    previousIndex = currentIndex - 1;
                } else {
                    previousIndex = 0;
                }

                if (currentIndex < imageCount - 1) {
                    nextIndex = currentIndex + 1;
                } else {
                    nextIndex = imageCount - 1;
                }

            }

            @Override
            public void onSwipeDown() {

            }

            @Override
            public void onSwipeUp() {

            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Every touch goes to the detector inherited from GestureTouchListener, and its
                // return value tells the view whether the event was consumed.
                return gestureDetector.onTouchEvent(event);
            }


        });

        imageDialog.setView(imageLayout);

        // Copies the current asset to a file on external storage and shares that file; the asset
        // URI is only the fallback.
        imageDialog.setPositiveButton("Share", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                // The request is asynchronous, so the copy below runs at once, before the user
                // answers; the answer arrives later in onRequestPermissionsResult.
                currentActivity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                        2909);

                //share
                Intent share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.setType("image/*");

                Uri uri = Uri.parse("android.resource://" + imagePaths.get(currentIndex));

                File file = null;
                InputStream ims = null;
                OutputStream out = null;
                try {

                    ims = currentActivity.getAssets().open(imagePaths.get(currentIndex));


                    // For currentIndex 3 the name is the desc string, a dash, 3 and .jpg; sharing
                    // the same image again overwrites that file.
                    String filename = currentActivity.getString(R.string.desc) + "-" + currentIndex + ".jpg";


                    file = new File(Environment.getExternalStorageDirectory(), filename);
                    out = new FileOutputStream(file);


                    copyStream(ims, out);
                    ims.close();
                    out.flush();
                    out.close();
                    // Shown once the copy has finished, before the chooser opens.
                    Toast.makeText(currentActivity, "Image Has been Shared Successfully", Toast.LENGTH_SHORT).show();

                } catch (IOException e) {
                    e.printStackTrace();
                    // No usable copy, so the asset URI above is shared instead.
                    file = null;
                    try {
                        if (ims != null) ims.close();
                        if (out != null) out.close();
                    } catch (IOException ignored) {
                    }
                }

                if (file != null)
                    uri = Uri.fromFile(file);

                share.putExtra(Intent.EXTRA_TITLE, "Welcome To My App\r\nwww.gallery-app.example");

                share.putExtra(Intent.EXTRA_STREAM, uri);
                currentActivity.startActivity(Intent.createChooser(share, "Share Via"));

            }
        });
        // Decodes the asset, re-encodes it as JPEG at quality 100, writes it to a folder named
        // after the app, then asks the media scanner to index the file.
        imageDialog.setNeutralButton("Save", new DialogInterface.OnClickListener() {
            @Override
            @TargetApi(Build.VERSION_CODES.M)
            public void onClick(DialogInterface dialog, int id) {

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Only on API 23 or later, where Activity.requestPermissions exists; as with
                    // Share, the save does not wait for the answer.
                    currentActivity.requestPermissions(new String[]{WRITE_EXTERNAL_STORAGE, READ_EXTERNAL_STORAGE},
                            2909);
                }

                InputStream istr = null;
                try {
                    istr = currentActivity.getAssets().open(imagePaths.get(currentIndex));
                } catch (IOException e) {

                    e.printStackTrace();
                }

                Bitmap bitmap = BitmapFactory.decodeStream(istr);
                try {
                    if (istr != null) istr.close();
                } catch (IOException ignored) {
                }
                // A fixed path under /sdcard, not one taken from Environment.
                File dir = new File("/sdcard/" + currentActivity.getString(R.string.app_name));

                boolean doSave = true;
                if (!dir.exists()) {
                    // If the folder cannot be created, doSave is false: nothing is written and no
                    // toast is shown.
                    doSave = dir.mkdirs();
                }

                if (doSave) {

                    String name = currentActivity.getString(R.string.app_name) + "-" + currentIndex + ".jpg";


                    File file = new File(dir, name);
                    // Deleting first makes a save of the same index replace the earlier file.
                    if (file.exists()) {
                        file.delete();
                    }
                    boolean res = false;
                    try {
                        FileOutputStream out = new FileOutputStream(file);
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                        out.flush();
                        out.close();
                        res = true;
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    if (res) {
                        Toast.makeText(currentActivity, "Image Has been Saved Successfully", Toast.LENGTH_SHORT).show();

                        // Scanning makes the new file visible to media apps; the callback only
                        // logs the path and URI.
                        MediaScannerConnection.scanFile(currentActivity.getApplicationContext(), new String[]{file.getAbsolutePath()},
                                null,
                                new MediaScannerConnection.OnScanCompletedListener() {
                                    @Override
                                    public void onScanCompleted(String path, Uri uri) {
                                        Log.v("grokkingandroid",
                                                "file " + path
                                                        + " was scanned seccessfully: " + uri);
                                    }
                                });

                    } else {
                        Toast.makeText(currentActivity, "Error", Toast.LENGTH_SHORT).show();
                    }
                }


            }
        });
        // Decodes the asset, stretches it to exactly the screen width and height, and installs it
        // as the wallpaper.
        imageDialog.setNegativeButton("Set Background ", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {


                DisplayMetrics metrics = new DisplayMetrics();
                currentActivity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
                int height = metrics.heightPixels;
                int width = metrics.widthPixels;


                WallpaperManager wallpaperManager = WallpaperManager.getInstance(currentActivity);
                try {

                    InputStream in = currentActivity.getAssets().open(imagePaths.get(currentIndex));
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();

                    wallpaperManager.suggestDesiredDimensions(width, height);
                    // Aspect ratio is not kept, and filter false scales without bilinear
                    // filtering.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, width, height, false);
                    wallpaperManager.setBitmap(scaled);
                    Toast.makeText(currentActivity, "Background Has been Changed Successfully", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    // A failed read or wallpaper write only prints the stack trace; no message
                    // reaches the user.
                    e.printStackTrace();
                }

            }
        });
        imageDialog.show();
    }

    /**
     * Copies in 1024-byte chunks until read returns -1; neither stream is closed here, so the
     * caller closes both.
     */
    private static void copyStream(InputStream input, OutputStream output) throws IOException {

        byte[] buffer = new byte[1024]; // Adjust if you want
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * Appends folder/file entries to the static list without clearing it, which is why onCreate
     * clears the list first when the folder changes. With folder a holding x.jpg and y.jpg, it
     * adds a/x.jpg and a/y.jpg and sets imageCount to 2. A listing error is swallowed, and the
     * method returns true in every case.
     */
    private boolean loadImages(String folderName) {
        try {
            String[] files = getAssets().list(folderName);

            if (files.length > 0) {
                for (String file : files) {
                    imagePaths.add(folderName + "/" + file);
                }
            }

        } catch (IOException e) {

        }
        imageCount = imagePaths.size();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_myg);
        // Set before anything else because the static dialog and fragment read it.
        currentActivity = this;

        // A new adapter each time, tied to this instance's context and assets.
        adapter = new GalleryAdapter(this);

        // Opening folder A and then folder B clears A's list and loads B; opening B again keeps
        // its list and skips the listing.
        String loadedName = categoryName;
        categoryName = getResources().getString(categoryNameId());

        // Guards against appending the same folder a second time, because the static list survives
        // across instances. Another album's images are dropped first.
        if (!categoryName.equals(loadedName)) {
            imagePaths.clear();
            imageCount = 0;
        }
        // Loads only when the list is empty: either after the clear above, or because the same
        // folder listed nothing before, in which case the listing is tried again.
        if (imageCount < 1) {
            // Fetches images of selected category...
            loadImages(categoryName);
        }

        // On recreation the fragment manager restores GalleryFragment, so it is added only on
        // first creation.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.container, new GalleryFragment())
                    .commit();
        }
    }


    /**
     * The string naming this gallery's asset folder; Mygallary2..4 override it.
     */
    protected int categoryNameId() {
        return R.string.cardtypename1;
    }

    /**
     * Handles request code 2909 from Share and Save and checks only the first result, which is
     * WRITE_EXTERNAL_STORAGE. It logs the outcome and shows an Error toast on denial, after the
     * share or save has already run.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] result) {
        if (requestCode==2909 && result.length > 0) {
            if (result[0]==PackageManager.PERMISSION_GRANTED) {
                Log.e("Permission","Granted");
            }
            else    {
                Log.e("Permission","Denied");
                Toast.makeText(currentActivity, "Error", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Binds imagePaths to grid cells by position; getItem and getItemId return fixed values
     * because clicks use only the position.
     */
    protected class GalleryAdapter extends BaseAdapter {
        private Context context;

        GalleryAdapter(Context c) {
            context = c;
        }

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {

            ImageView imageView;
            // A fresh cell is 300 px tall at full column width, with 5 px padding and FIT_XY,
            // which stretches the image to fill the cell; recycled views keep those settings.
            if (view == null) {
                imageView = new ImageView(context);
                AbsListView.LayoutParams lp = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300);
                imageView.setLayoutParams(lp);
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setPadding(5, 5, 5, 5);
            } else {
                imageView = (ImageView) view;
            }

            // Each bind opens and decodes the asset again on the calling thread; a failed open
            // leaves a recycled cell's previous image in place.
            try {
                InputStream in = getAssets().open(imagePaths.get(i));
                imageView.setImageDrawable(Drawable.createFromStream(in, null));
                in.close();
            } catch (IOException ignored) {
            }

            return imageView;
        }
    }

    /**
     * Builds the grid bound to the static adapter, routes taps to showImageDialog with the tapped
     * position, and adds a standard-size AdMob banner to bannarlayout.
     */
    public static class GalleryFragment extends Fragment {

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_mygallary, container, false);


            GridView grid = rootView.findViewById(R.id.gridView1);

            // Empty VM policy so file:// URIs can be shared with other apps
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            // setVmPolicy applies to the whole process, not only to this fragment.
            StrictMode.setVmPolicy(builder.build());
            // The adapter must have been created by the activity's onCreate before this view is
            // built.
            grid.setAdapter(adapter);


            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(final AdapterView<?> parent, View view, int i, long id) {

                    showImageDialog(i);

                }
            });
            AdView adView = new AdView(currentActivity);
            adView.setAdUnitId(getResources().getString(R.string.adomobidbannar));
            adView.setAdSize(AdSize.BANNER);

            LinearLayout bannarlayout = rootView.findViewById(R.id.bannarlayout);
            bannarlayout.addView(adView);

            // Create an ad request.
            AdRequest adRequest = new AdRequest.Builder()
                    .build();

            // Start loading the ad in the background.
            adView.loadAd(adRequest);

            return rootView;
        }
    }


}
