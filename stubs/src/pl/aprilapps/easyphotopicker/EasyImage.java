// Replacement for the EasyImage library (pl.aprilapps:easyimage, on no registry here): picks a gallery image into a cache file.
package pl.aprilapps.easyphotopicker;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * openGallery stores the caller's type in shared preferences and starts an image picker;
 * handleActivityResult reads that type back, copies the picked content to a timestamped cache file
 * and reports the file, a cancel or an error to the callback.
 */
public class EasyImage {
    private static final int REQ_PICK_PICTURE_FROM_GALLERY = 0x3b01; // fits the support library's 16 bits
    private static final String KEY_TYPE = "type";

    /**
     * Only GALLERY exists here; the library also offers camera and document sources.
     */
    public enum ImageSource { GALLERY }

    /** The picker's settings live in shared preferences; the app changes none of them. */
    public static class Configuration {
        private Configuration() {
        }
    }

    public static Configuration configuration(Context context) {
        return new Configuration();
    }

    public static void clearConfiguration(Context context) {
        prefs(context).edit().clear().commit();
    }

    public static void openGallery(Activity activity, int type) {
        prefs(activity).edit().putInt(KEY_TYPE, type).commit();
        activity.startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"),
                REQ_PICK_PICTURE_FROM_GALLERY);
    }

    /** Handles only the gallery request this class started; other results are left alone. */
    public static void handleActivityResult(int requestCode, int resultCode, Intent data, Activity activity,
                                            DefaultCallback callbacks) {
        if (requestCode != REQ_PICK_PICTURE_FROM_GALLERY) return;
        int type = prefs(activity).getInt(KEY_TYPE, 0);
        if (resultCode != Activity.RESULT_OK) {
            callbacks.onCanceled(ImageSource.GALLERY, type);
            return;
        }
        File file;
        try {
            if (data == null || data.getData() == null) throw new IOException("No image was picked");
            file = copyToCache(activity, data.getData());
        } catch (Exception e) {
            callbacks.onImagePickerError(e, ImageSource.GALLERY, type);
            return;
        }
        callbacks.onImagePicked(file, ImageSource.GALLERY, type);
    }

    private static File copyToCache(Context context, Uri uri) throws IOException {
        ContentResolver resolver = context.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = new File(context.getCacheDir(), "EasyImage");
        if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
        File file = new File(dir, "ei_" + System.currentTimeMillis() + "." + (ext == null ? "jpg" : ext));
        InputStream source = resolver.openInputStream(uri);
        if (source == null) throw new IOException("Cannot open " + uri);
        try (InputStream in = source; OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
        }
        return file;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("pl.aprilapps.easyphotopicker", Context.MODE_PRIVATE);
    }
}
