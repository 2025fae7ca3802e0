/*
 * Finds downloaded package assets (cell images, fonts, nine-patch backgrounds) under the app's
 * internal files directory, and answers two platform questions. Every asset path is built the same
 * way: App.mContext.getFilesDir(), then a package id, then a version id, then only the last
 * '/'-separated segment of a stored path. For example, a stored 'a/b/img.png' under package 7 and
 * version 3 maps to filesDir/7/3/img.png. The path methods ignore their Context parameter and use
 * App.mContext instead. isAppInForeground and doesAppNeedPermissions check foreground state and
 * the API level.
 */
package com.soldetix.Utils;

import android.app.ActivityManager;
import android.app.KeyguardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.NinePatch;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;

import com.soldetix.App;
import com.soldetix.Sqlite.Models.CELLS;
import com.soldetix.Sqlite.Models.PACKAGES;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class GeneralHelper {

    /**
     * Returns true only when the first position characters of key equal prefix. A key shorter than
     * position, or a null key, throws inside and yields false.
     */
    public static Boolean check_prefix(String key, String prefix, int position) {

        try {
            if (key.substring(0, position).equals(prefix)) {
                return true;
            } else {
                return false;
            }
        } catch (Exception ex) {

            return false;
        }
    }

    /**
     * Keeps only the name after the last '/' of getCell_pic(). For example, 'x/y/cell.png' with
     * package 5 and version 2 gives filesDir/5/2/cell.png. A value with no '/' is used whole, and
     * the File is returned without checking that it exists.
     */
    public static File getImageFromInternalStorage(Context context, CELLS cell) {
        return new File(App.mContext.getFilesDir() + "/" + cell.getPackage_id() + "/" + cell.getCell_version_id() + "/" + cell.getCell_pic().split("/")[cell.getCell_pic().split("/").length - 1]);
    }

    /**
     * Loads the font from filesDir/package_id/package_version_id/<last segment of font_path>.
     * Unlike the four-argument overload, a failure in Typeface.createFromFile is not caught here
     * and reaches the caller.
     */
    public static Typeface getFont(Context context, PACKAGES packages) {
        File fontFile = new File(App.mContext.getFilesDir() + "/" + packages.getPackage_id() + "/" + packages.getPackage_version_id() + "/" + packages.getFont_path().split("/")[packages.getFont_path().split("/").length - 1]);
        return Typeface.createFromFile(fontFile);
    }


    /**
     * Tests for a directory, so a plain file named after the package id gives false.
     */
    public static boolean isPackageDirectoryExist(Context context, String package_id) {
        File packageDir = new File(App.mContext.getFilesDir() + "/" + package_id);
        return packageDir.isDirectory();
    }

    /**
     * Returns the same path that isPackageDirectoryExist tests, without creating or checking it.
     */
    public static File getPackageDirectory(Context context, String package_id) {
        return new File(App.mContext.getFilesDir() + "/" + package_id);
    }

    /**
     * Returns a NinePatchDrawable when the decoded bitmap carries a nine-patch chunk, a plain
     * BitmapDrawable otherwise, and null for a null path.
     */
    public static Drawable displayNinePatch(final String bitmapFilePath, Context context, String package_id, String cell_version_id) {

        if (bitmapFilePath != null) {

            FileInputStream streamIn = null;
            // The file name is the last segment of bitmapFilePath, stored under
            // filesDir/package_id/cell_version_id.
            String path = App.mContext.getFilesDir() + "/" + package_id + "/" + cell_version_id + "/" + bitmapFilePath.split("/")[bitmapFilePath.split("/").length - 1];
            try {
                streamIn = new FileInputStream(path);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                return null;
            }
            // A missing or undecodable file gives no drawable.
            final Bitmap bitmap = BitmapFactory.decodeStream(streamIn); //This gets the image
            // The stream is closed after decoding whether or not the decode produced a bitmap; a
            // failure to close is only logged.
            try {
                streamIn.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            if (bitmap == null)
                return null;
            // The chunk is read from the decoded bitmap, and isNinePatchChunk decides which of the
            // two drawable types is built.
            final byte[] chunk = bitmap.getNinePatchChunk();
            final boolean result = NinePatch.isNinePatchChunk(chunk);
            if (result) {
                return new NinePatchDrawable(App.mContext.getResources(), bitmap, chunk, new Rect(), null);
            } else {
                return new BitmapDrawable(bitmap);
            }
        } else return null;
    }

    /**
     * Uses the same path scheme with explicit ids. Any exception from createFromFile, such as a
     * missing file, is swallowed and null is returned, so callers must check for null.
     */
    public static Typeface getFont(Context context, String font_path, String package_id, String cell_version_id) {
        File fontFile = new File(App.mContext.getFilesDir() + "/" + package_id + "/" + cell_version_id + "/" + font_path.split("/")[font_path.split("/").length - 1]);
        Typeface face = null;
        try {
            face = Typeface.createFromFile(fontFile);
        } catch (Exception ex) {

        }
        return face;
    }


    /**
     * Before Lollipop it compares, ignoring case, the package of the top activity in the most
     * recent task with this app's package. From Lollipop on it reads this process's importance and
     * accepts FOREGROUND or VISIBLE.
     */
    public static boolean isAppInForeground(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.RunningTaskInfo taskInfo = activityManager.getRunningTasks(1).get(0);
            String currentRunningActivityName = taskInfo.topActivity.getPackageName();
            String packageName = context.getPackageName();
            if (currentRunningActivityName.toLowerCase().equals(packageName.toLowerCase()))
                return true;
        } else {
            ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
            ActivityManager.getMyMemoryState(appProcessInfo);
            if ((appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) || (appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE))
                return true;
            // A locked screen also counts as foreground
            KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
            if (keyguardManager.inKeyguardRestrictedInputMode())
                return true;
        }

        return false;
    }

    /**
     * True from API 23 upward, since LOLLIPOP_MR1 is 22; that is the level where runtime
     * permission requests apply.
     */
    public static boolean doesAppNeedPermissions() {
        return Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1;
    }

}
