// Stand-in for the PickiT library (com.hbisoft:pickit), which no registry here serves: resolves a
// picked Uri to a local file path, copying content Uris into the app's cache.
package com.hbisoft.pickit;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Gives a local file for a picked Uri: a file Uri's own path, or a copy of a content Uri's data
 * in the cache directory, made on a background thread. Results go to the PickiTCallbacks on the
 * activity's main thread.
 */
public class PickiT {

    private static final String TEMPORARY_DIR = "pickit";

    private final Context context;
    private final PickiTCallbacks listener;
    private final Activity activity;
    private volatile boolean cancelled;

    public PickiT(Context context, PickiTCallbacks listener, Activity activity) {
        this.context = context;
        this.listener = listener;
        this.activity = activity;
    }

    /**
     * A file Uri completes at once with its path. A content Uri reports PickiTonUriReturned, then
     * is copied in the background with start, progress and complete callbacks. apiLevel is
     * accepted for callers; the copy is the same on every level.
     */
    public void getPath(Uri uri, int apiLevel) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            listener.PickiTonCompleteListener(uri.getPath(), false, false, true, "");
            return;
        }
        cancelled = false;
        listener.PickiTonUriReturned();
        new Thread(() -> copyToCache(uri)).start();
    }

    /**
     * Stops a running copy; its partial file is deleted and no completion is reported.
     */
    public void cancelTask() {
        cancelled = true;
    }

    /**
     * Deletes every copy this class made.
     */
    public void deleteTemporaryFile(Context context) {
        File[] files = new File(context.getCacheDir(), TEMPORARY_DIR).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }

    private void copyToCache(Uri uri) {
        activity.runOnUiThread(listener::PickiTonStartListener);
        File dir = new File(context.getCacheDir(), TEMPORARY_DIR);
        dir.mkdirs();
        File target = new File(dir, displayName(uri));
        long size = size(uri);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                throw new FileNotFoundException("Cannot open " + uri);
            }
            byte[] buffer = new byte[8192];
            long copied = 0;
            int lastProgress = -1;
            int read;
            while (!cancelled && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                copied += read;
                if (size > 0) {
                    int progress = (int) (copied * 100 / size);
                    if (progress != lastProgress) {
                        lastProgress = progress;
                        activity.runOnUiThread(() -> listener.PickiTonProgressUpdate(progress));
                    }
                }
            }
        } catch (IOException | SecurityException e) {
            target.delete();
            String reason = e.getMessage();
            activity.runOnUiThread(() -> listener.PickiTonCompleteListener(null, false, true, false, reason));
            return;
        }
        if (cancelled) {
            target.delete();
            return;
        }
        String path = target.getPath();
        activity.runOnUiThread(() -> listener.PickiTonCompleteListener(path, false, true, true, ""));
    }

    /**
     * The provider's display name, or else the Uri's last path segment.
     */
    private String displayName(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                if (index != -1 && cursor.getString(index) != null) {
                    return new File(cursor.getString(index)).getName();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String segment = uri.getLastPathSegment();
        return segment != null ? new File(segment).getName() : "file";
    }

    /**
     * The provider's size in bytes, or -1 when it is unknown.
     */
    private long size(Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.SIZE}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(OpenableColumns.SIZE);
                if (index != -1 && !cursor.isNull(index)) {
                    return cursor.getLong(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }
}
