/*
 * Helpers for files and pictures on external storage. Several methods check isSDCardMounted first
 * and return false, null or 0 when storage is not mounted, and the space checks read block counts
 * through StatFs. queryGalleryPicture runs a MediaStore query on a new thread and delivers the
 * result through the caller's Handler. getFile turns a file or content Uri into a File.
 */
package com.belnofen.shopbuy.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StatFs;
import android.provider.MediaStore;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SDCardUtils {

    /**
     * 创建文件目录
     *
     */
    public static boolean createFolder(String folderPath) throws IOException {
        // SD卡是否挂载
        if (!isSDCardMounted()) {
            // Returns false when storage is unmounted. Otherwise it returns true if anything
            // already exists at folderPath, or else the result of mkdirs, which is false if any
            // directory could not be made.
            return false;
        }
        File path = new File(folderPath);
        if (!path.exists()) {
            return path.mkdirs();
        } else
            return true;
    }

    /**
     * 创建文件
     *
     */
    public static File createNewFile(String filePath, String fileName)
            throws IOException {
        // SD卡是否挂载
        if (!isSDCardMounted()) {
            return null;
        }
        File path = new File(filePath);
        if (!path.exists()) {
            path.mkdirs();// 如果上级目录不存在，创建上级目录
        }
        File file = new File(filePath, fileName);
        // Any earlier file with the same name is deleted, so the caller gets a new empty file. The
        // results of mkdirs, delete and createNewFile are not checked, and null comes back only
        // when storage is unmounted.
        if (file.exists()) {
            file.delete();
        }
        file.createNewFile();
        return file;
    }

    /**
     * 获取SDCard的剩余空间,单位了Byte
     *
     */
    public static long getAvailableStorage() {
        if (!isSDCardMounted()) {
            return 0;
        }
        long availableSize = 0;
        try {
            String storageDirectory = Environment.getExternalStorageDirectory()
                    .toString();
            StatFs stat = new StatFs(storageDirectory);
            long availableBlocks = stat.getAvailableBlocks();
            // Free bytes are available blocks times block size, computed as a long: 1000 blocks of
            // 4096 bytes give 4,096,000. A RuntimeException from StatFs leaves the result at 0.
            availableSize = availableBlocks * stat.getBlockSize();
        } catch (RuntimeException ex) {
            // 无法访问外部存储时返回0
        }
        return availableSize;
    }

    public static boolean isAvailableSpace(long size) {
        File path = Environment.getExternalStorageDirectory();
        StatFs sf = new StatFs(path.getPath());
        long blockSize = sf.getBlockSize();
        long availableBlocks = sf.getAvailableBlocks();
        long availaSize = availableBlocks * blockSize;
        // The comparison is strict: with 4,096,000 free bytes, a request for exactly 4,096,000
        // returns false.
        if (size < availaSize) {
            return true;
        }
        return false;
    }

    /**
     * 当前SDCard是否存在
     *
     */
    public static boolean isSDCardMounted() {
        // Only the MEDIA_MOUNTED state counts; read-only media returns false.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
    }

    /**
     * 获取app文件夹，
     *
     * @return app文件夹，or null if can't detect system files directory
     */
    public static File getAppFilesDirectory(Context context) {
        // Prefers the app folder on external storage and falls back to getFilesDir on internal
        // storage; null is returned only if both fail, after a warning is logged.
        File filesDir = null;
        if (Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState())) {
            filesDir = getExternalAppFilesDir(context);
        }
        if (filesDir == null) {
            filesDir = context.getFilesDir();
        }
        if (filesDir == null) {
            LogUtils.w("Can't define system files directory! " +
                    "The app should be re-installed.");
        }
        return filesDir;
    }

    private static File getExternalAppFilesDir(Context context) {
        // Builds <external storage>/Android/data/<package name>/files and creates it if it is
        // missing, returning null when mkdirs fails.
        File dataDir = new File(new File(
                Environment.getExternalStorageDirectory(), "Android"), "data");
        File appFilesDir = new File(new File(dataDir, context.getPackageName()), "files");
        if (!appFilesDir.exists()) {
            if (!appFilesDir.mkdirs()) {
                LogUtils.w("Unable to create external files directory");
                return null;
            }
        }
        return appFilesDir;
    }

    public static void queryGalleryPicture(final Context cxt,
                                           final String galleryPath, final Handler handler, final int what) {
        // The query runs off the calling thread; the caller receives results only as a Message
        // carrying the given what, with the path list as obj.
        new Thread(new Runnable() {

            @Override
            public void run() {
                ArrayList<String> filePathList = new ArrayList<>();
                String[] columns = new String[]{MediaStore.Images.Media._ID,
                        MediaStore.Images.Media.DATA};
                String whereclause = "";
                // The LIKE pattern matches every image path that starts with galleryPath plus a
                // slash, including files in subfolders, since % also matches slashes.
                whereclause += (MediaStore.Images.ImageColumns.DATA + " like ?");
                String[] whereArgs = new String[]{galleryPath + "/%"};
                LogUtils.i("queryGalleryPicture", "galleryPath:" + galleryPath);
                Cursor corsor = null;
                try {
                    corsor = cxt.getContentResolver().query(
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            columns, whereclause, whereArgs, null);
                    if (corsor != null && corsor.getCount() > 0 && corsor.moveToFirst()) {
                        do {
                            String path = corsor.getString(corsor.getColumnIndex(MediaStore.Images.Media.DATA));
                            // Inserting at index 0 reverses the cursor order: rows a, b, c give
                            // the list [c, b, a].
                            filePathList.add(0, path);
                        } while (corsor.moveToNext());
                    }
                    Message msg = new Message();
                    msg.what = what;
                    msg.obj = filePathList;
                    // A null or empty cursor still sends a message, with an empty list.
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                    // On an exception the handler still hears back, with an empty list.
                    handler.sendMessage(handler.obtainMessage(what, new ArrayList<String>()));
                } finally {
                    if (corsor != null) {
                        corsor.close();
                    }
                }
            }
        }).start();
    }

    public static void galleryAddPic(Activity cxt, String mCurrentPhotoPath) {
        // Nothing happens for a null path or a file of length zero, and File.length also reports
        // zero for a missing file.
        if (mCurrentPhotoPath != null && new File(mCurrentPhotoPath).length() != 0) {
            Intent mediaScanIntent = new Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            File f = new File(mCurrentPhotoPath);
            Uri contentUri = Uri.fromFile(f);
            mediaScanIntent.setData(contentUri);
            // The file is announced to the media scanner both by broadcast and through
            // MediaScannerConnection, whose callback only logs the scanned path and Uri.
            cxt.sendBroadcast(mediaScanIntent);
            MediaScannerConnection.scanFile(cxt, new String[]{f.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                            LogUtils.i("ExternalStorage", "Scanned " + path
                                    + ":");
                            LogUtils.i("ExternalStorage", "-> uri=" + uri);
                        }
                    });
        }
    }

    public static File createImageFile(File imagePathFileDir, String fileSuffix) throws IOException {
        // Create an image file name
        String imageNamePrefix = UUID.randomUUID().toString();
        // The UUID prefix meets createTempFile's three-character minimum. createTempFile adds its
        // own digits, uses .tmp when fileSuffix is null, and uses the system temp folder when the
        // directory is null.
        File imageF = File.createTempFile(imageNamePrefix, fileSuffix, imagePathFileDir);
        LogUtils.v("createImageFile", "createImageFile:" + imageF.getAbsolutePath());
        return imageF;
    }

    public static File getFile(Activity activity, Uri uri) {
        File file = null;
        if (uri != null) {
            LogUtils.d("getFile", "getFile - uri: " + uri);
            final String scheme = uri.getScheme();
            // A file Uri maps straight to its path. Any other scheme is resolved by querying the
            // DATA column, and a scheme other than content is logged first.
            if ("file".equalsIgnoreCase(scheme)) {
                file = new File(uri.getPath());
            } else {
                if (!"content".equals(scheme)) {
                    LogUtils.w("getFile", "getFile - scheme: " + scheme);
                }
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor c = activity.getContentResolver().query(uri, filePathColumn, null, null, null);
                try {
                    if (c != null && c.moveToFirst()) {
                        // Index 0 is the DATA column, the only one requested; a null path or an
                        // empty cursor leaves file null.
                        String filePath = c.getString(0);
                        if (filePath != null) {
                            file = new File(filePath);
                        }
                    }
                } finally {
                    if (c != null) {
                        c.close();
                    }
                }
            }
            if (file == null) {
                LogUtils.w("getFile", "getFile - fail");
            }
        }
        return file;
    }

    public static boolean isIntentAvailable(Context context, String action) {
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = new Intent(action);
        List<ResolveInfo> list =
                packageManager.queryIntentActivities(intent,
                        PackageManager.MATCH_DEFAULT_ONLY);
        // MATCH_DEFAULT_ONLY keeps only activities that accept the default category, which a plain
        // startActivity resolves to; the result is true when at least one such activity exists.
        return list.size() > 0;
    }
}
