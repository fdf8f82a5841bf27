/*
 * Prepares user-picked images as 240x264 wallpapers and stores them either for transfer or in the
 * shared gallery. A picker intent from createStartupIntent and a crop intent from either
 * createRequestCropIntent overload produce the cropped image, aimed at a file from createCropFile
 * or a MediaStore entry from createCropUri. makeTransferFile then scales it through resizeFile and
 * writes it with Bitmap16 into the temporary wallpaper directory, while saveFileForGallery writes
 * a scaled bitmap into MediaStore. Instance methods rely on the static context stored by
 * getInstance, so getInstance must run first. Failures are not thrown but reported by dialogs,
 * with null or false returned.
 */
package com.zennolor.psn.android.tgdect.model.ifandroid;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.zennolor.psn.android.tgdect.R;
import com.zennolor.psn.android.tgdect.model.ModelInterface;
import com.zennolor.psn.android.tgdect.model.ifmiddle.Bitmap16;
import com.zennolor.psn.android.tgdect.view.manager.ViewManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class GalleryHandler {
    /**
     * Target wallpaper size, 240 wide by 264 high: the crop aspect ratio, the exact size
     * isWallpaperSize accepts, and the size resizeFile scales to.
     */
    private static final int WALLPAPER_HEIGHT = 264;
    private static final int WALLPAPER_WIDTH = 240;
    /**
     * Appended to the app's external files directory by getTmpWallpaperDir; the leading slash
     * makes it a subdirectory.
     */
    private final static String WALLPAPER_TEMP_DIR = "/SmartphoneConnect_tmp_wp";
    private String TAG = "GalleryHandler";
    private static GalleryHandler sGalleryHandler;
    /**
     * Replaced on every getInstance call, so the last caller's context is the one later methods
     * use.
     */
    private static Context sContext;

    /**
     * Returns the GalleryHandler instance.
     *
     * @return GalleryHandler instance
     */
    public static final synchronized GalleryHandler getInstance(Context context) {
        // The context is overwritten even when the singleton already exists; synchronized keeps
        // the check-and-create step to one instance.
        sContext = context;
        if (null == sGalleryHandler) {
            sGalleryHandler = new GalleryHandler();
        }
        return sGalleryHandler;
    }

    private GalleryHandler() {
    }

    /**
     * create the start intent of Gallery
     */
    public static Intent createStartupIntent() {
        Intent galleryIntent = new Intent();
        galleryIntent.setType("image/*");
        galleryIntent.setAction(Intent.ACTION_PICK);
        return galleryIntent;
    }

    /**
     * Checks whether the image has the wallpaper dimensions
     *
     * @param filePath
     * @return true => the size is OK
     */
    public boolean isWallpaperSize(String filePath) {
        // Stays false when the file cannot be decoded as an image or when any exception is caught.
        boolean ret = false;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(new File(filePath));
            Bitmap bitmap = BitmapFactory.decodeStream(fileInputStream);
            if (null != bitmap) {
                // Exact match only: a 264-wide, 240-high image, or a 480x528 one of the same
                // ratio, is rejected.
                if (WALLPAPER_HEIGHT == bitmap.getHeight() && WALLPAPER_WIDTH == bitmap.getWidth()) {
                    ret = true;
                }
                Log.d(TAG, "isWallpaperSize() Height=" + bitmap.getHeight() + " Width=" + bitmap.getWidth());
            }
        } catch (FileNotFoundException e) {
            // A missing file is told apart from other failures: no SD card first, then no free
            // space, then the no-file dialog; fileAccessError uses the same checks but ends with a
            // system-error dialog.
            if (!ModelInterface.getInstance().isSdCardPresent(false)) {
                ViewManager.getInstance().showNoSdCardDialog();
            } else {
                if (0 >= ModelInterface.getInstance().getAvailableSize(sContext.getExternalFilesDir(null).getAbsolutePath())) {
                    ViewManager.getInstance().showMemoryFullDialog();
                } else {
                    ViewManager.getInstance().showNoFileDialog();
                }
            }
            e.printStackTrace();
        } catch (IOException e) {
            fileAccessError();
            e.printStackTrace();
        }
        if (null != fileInputStream) {
            try {
                fileInputStream.close();
            } catch (IOException e) {
                fileAccessError();
                e.printStackTrace();
            }
        }
        Log.d(TAG, "isWallpaperSize() ret=" + ret);
        return ret;
    }

    /**
     * create a temporary file for crop
     */
    public File createCropFile() {
        Date date = Calendar.getInstance().getTime();
        // Twelve digits from two-digit year through seconds, then .png; calls within the same
        // second return the same name.
        SimpleDateFormat sdf = new SimpleDateFormat("yyMMddHHmmss", Locale.US);
        String datestr = sdf.format(date) + ".png";
        String path = sContext.getExternalFilesDir(null).getPath();
        File folder = new File(path);
        // mkdirs also creates missing parents; its result is not checked, so a failure shows up
        // only when the file is written.
        if (!folder.exists()) {
            folder.mkdirs();
        }
        return new File(path, datestr);
    }

    /**
     * create a temporary file URI for crop
     *
     * @return Temporary file uri
     */
    public Uri createCropUri(String fileName) {
        // Only name and MIME type are set; insert returns null if the provider refuses, and that
        // null reaches the caller.
        ContentValues values = new ContentValues();

        values.put(MediaStore.Images.Media.DISPLAY_NAME, fileName);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");

        Uri url = null;
        Uri baseUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver contentResolver = sContext.getContentResolver();
        url = contentResolver.insert(baseUri, values);

        return url;
    }

    /**
     * create the cropping intent for wallpaper
     *
     * @param inputUri   input file Uri
     * @param outputPath output file
     * @return crop intent
     */
    public static Intent createRequestCropIntent(Uri inputUri, File outputPath) {
        // This overload hands the crop activity a plain file Uri as output and sets no MIME type
        // on the input.
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setData(inputUri);
        // Width and height act as the aspect ratio, 240:264, which reduces to 10:11.
        cropIntent.putExtra("aspectX", WALLPAPER_WIDTH);
        cropIntent.putExtra("aspectY", WALLPAPER_HEIGHT);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("noFaceDetection", true);
        Uri.fromFile(outputPath);
        cropIntent.putExtra("output", Uri.fromFile(outputPath));
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
        return cropIntent;
    }

    /**
     * create the cropping intent for wallpaper
     *
     * @param inputUri  input file Uri
     * @param outoutUri output file Uri
     * @return crop intent
     */
    public static Intent createRequestCropIntent(Uri inputUri, Uri outoutUri) {
        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.setDataAndType(inputUri, "image/*");
        cropIntent.putExtra("aspectX", WALLPAPER_WIDTH);
        cropIntent.putExtra("aspectY", WALLPAPER_HEIGHT);
        cropIntent.putExtra("scale", true);
        cropIntent.putExtra("noFaceDetection", true);
        cropIntent.putExtra(MediaStore.EXTRA_OUTPUT, outoutUri);
        cropIntent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.name());
        return cropIntent;
    }

    /**
     * make a file for transferring
     *
     * @param inputTempFile cropped file
     * @return the bitmap file path(Handset) => success, null => failure
     */
    public String makeTransferFile(File inputTempFile) {
        Matcher matcher;
        File outputFile = null;

        // resizeFile has already shown its error dialog when it returns null.
        Bitmap bitmap = resizeFile(inputTempFile);
        if (null == bitmap) {
            return null;
        }

        Bitmap16 bitmap16 = new Bitmap16();
        bitmap16.loadBufferedImage(bitmap);

        String filePath = Environment.getExternalStorageDirectory().getPath() + WALLPAPER_TEMP_DIR;
        String tempWallpaperFilePath = getTmpWallpaperDir();
        File file = new File(tempWallpaperFilePath);
        // mkdir makes only the last level, so the external files directory must already exist; a
        // failure surfaces as an exception in the save below.
        file.mkdir();

        // The written file keeps the cropped file's name until the rename check below.
        File tmpFile = new File(tempWallpaperFilePath, inputTempFile.getName());
        String fname = tmpFile.getPath();

        try {
            bitmap16.saveForDectHandset(fname, bitmap, false);

            String originalFileName = tmpFile.getName();
            // Accepts prefix, exactly twelve digits and suffix; the backslash escapes the suffix's
            // first character, so a leading dot there matches literally.
            matcher = Pattern.compile("^"
                    + sContext.getString(R.string.wallpaper_prefix)
                    + "\\d{12}\\" + sContext.getString(R.string.wallpaper_suffix) + "$").matcher(originalFileName);
            Log.d(TAG, "makeTransferFile() originalFileName=" + originalFileName);

            if (matcher.matches()) {
                outputFile = new File(tempWallpaperFilePath, originalFileName);
                Log.d(TAG, "makeTransferFile() not rename");
            } else {
                // The name needs a dot: 123456789012.png becomes prefix + 123456789012 + suffix,
                // with everything from the last dot dropped.
                int pos = tmpFile.getName().lastIndexOf('.');
                String newFileName = sContext.getString(R.string.wallpaper_prefix) + tmpFile.getName().substring(0, pos) + sContext.getString(R.string.wallpaper_suffix);
                outputFile = new File(tempWallpaperFilePath, newFileName);
                tmpFile.renameTo(outputFile);
                Log.d(TAG, "makeTransferFile() rename newFileName=" + newFileName);
            }
        } catch (FileNotFoundException e) {
            fileAccessError();
        } catch (IOException e) {
            fileAccessError();
            e.printStackTrace();
        }
        // outputFile is still null only when saving threw before either branch assigned it.
        if (null == outputFile) {
            return null;
        }
        return outputFile.getAbsolutePath();
    }

    /**
     * Resizes a bitmap read from a file.
     *
     * @param imageFile file which will be resized
     * @return resized Bitmap
     */
    public Bitmap resizeFile(File imageFile) {
        Bitmap bitmap = null;

        InputStream inputStream = null;
        try {
            // A missing file leaves inputStream null; File.length() then returns 0, so the
            // empty-file check below catches it and returns before the stream is used.
            inputStream = new FileInputStream(imageFile);
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
        }
        if (0 == imageFile.length()) {
            if (null != inputStream) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            fileAccessError();
            return null;
        }
        bitmap = BitmapFactory.decodeStream(inputStream);
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (null != bitmap) {
            // Scales straight to 240x264 without keeping aspect ratio or filtering; 480x528 halves
            // evenly, while 480x480 is stretched vertically.
            bitmap = Bitmap.createScaledBitmap(bitmap, WALLPAPER_WIDTH, WALLPAPER_HEIGHT, false);
        } else {
            fileAccessError();
        }
        return bitmap;
    }

    /**
     * save resized file in Gallery
     *
     * @param outputTempFile resized file
     * @param bitmap         File contents
     * @return true => sucess, false => failure
     */
    public boolean saveFileForGallery(File outputTempFile, Bitmap bitmap) {
        boolean ret = false;

        ContentResolver contentResolver = sContext.getContentResolver();
        // Same naming rule as makeTransferFile: the name needs a dot, and the part before the last
        // one is wrapped in prefix and suffix.
        int pos = outputTempFile.getName().lastIndexOf('.');
        String newFileName = sContext.getString(R.string.wallpaper_prefix) + outputTempFile.getName().substring(0, pos) + sContext.getString(R.string.wallpaper_suffix);

        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, newFileName);
        // Only a display name is set; a null Uri means the provider refused the row, which is
        // reported at once.
        Uri uri = contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        if (null == uri) {
            fileAccessError();
            return false;
        }

        // try-with-resources closes the stream on both success and failure.
        try (OutputStream outputStream = contentResolver.openOutputStream(uri)) {
            Bitmap16 bitmap16 = new Bitmap16();
            bitmap16.saveForGallery(outputStream, bitmap);
            ret = true;
        } catch (FileNotFoundException e) {
            fileAccessError();
        } catch (IOException e) {
            fileAccessError();
            e.printStackTrace();
        }
        Log.d(TAG, "saveFileForGallery() rnt=" + ret + " file=" + outputTempFile);

        return ret;
    }

    /**
     * Show error dialog
     */
    private void fileAccessError() {
        // Checks run in order: missing SD card, then zero or negative free space in the external
        // files directory, else a generic system error.
        if (!ModelInterface.getInstance().isSdCardPresent(false)) {
            ViewManager.getInstance().showNoSdCardDialog();
        } else {
            if (0 >= ModelInterface.getInstance().getAvailableSize(sContext.getExternalFilesDir(null).getAbsolutePath())) {
                ViewManager.getInstance().showMemoryFullDialog();
            } else {
                ViewManager.getInstance().showSystemError();
            }
        }
    }

    /**
     * Uses the application context from ModelInterface instead of sContext, so it works statically
     * before getInstance is called.
     */
    public static String getTmpWallpaperDir() {
        return ModelInterface.getInstance().getAppContext().getExternalFilesDir(null).getPath() + WALLPAPER_TEMP_DIR;
    }
}
