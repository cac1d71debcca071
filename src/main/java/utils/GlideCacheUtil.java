/*
 * Reports and clears Glide's image caches through one lazily created shared instance. getCacheSize
 * walks Glide's default disk cache folder inside the app cache directory, adds up the file lengths
 * and formats the total in KB, MB, GB or TB with two decimals. clearImageAllCache clears the
 * memory cache on the main thread and the disk cache on a worker thread.
 */
package utils;

import android.content.Context;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.math.BigDecimal;

/**
 * Glide 图片缓存:大小与清理
 */
public class GlideCacheUtil {

    private static GlideCacheUtil instance;

    private GlideCacheUtil() {
    }

    /**
     * Synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) {
            instance = new GlideCacheUtil();
        }
        return instance;
    }

    /**
     * Glide 磁盘缓存的大小,如 "0.00KB"、"1.25MB"
     */
    public String getCacheSize(Context context) {
        // A missing cache folder counts as 0 bytes, so the result is then "0.00KB".
        return getFormatSize(getFolderSize(getCacheDir(context)));
    }

    /**
     * 清除图片内存缓存和磁盘缓存
     */
    public void clearImageAllCache(final Context context) {
        // The worker thread keeps only the application context, not a caller's activity.
        final Context appContext = context.getApplicationContext();
        // Glide clears memory only on the main thread and disk only off it. Called from a
        // background thread, this clears only the disk cache and leaves memory as it is.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // 内存缓存只能在主线程清理,磁盘缓存只能在子线程清理
            Glide.get(appContext).clearMemory();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    Glide.get(appContext).clearDiskCache();
                }
            }).start();
        } else {
            Glide.get(appContext).clearDiskCache();
        }
    }

    private File getCacheDir(Context context) {
        return new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR);
    }

    /**
     * Sums lengths recursively. listFiles returns null for a plain file or a missing path, so a
     * file counts its own length and a missing path counts 0.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] files = file.listFiles();
        if (files == null) {
            return file.isFile() ? file.length() : 0;
        }
        for (File f : files) {
            size += f.isDirectory() ? getFolderSize(f) : f.length();
        }
        return size;
    }

    /**
     * 格式化大小:不足 1MB 以 KB 显示,保留两位小数
     */
    private String getFormatSize(long size) {
        // Each unit is 1024 of the one below. For example, 1310720 bytes is 1280 KB, then 1.25 MB,
        // so "1.25MB" is returned; 512 bytes gives "0.50KB".
        double kiloByte = size / 1024d;
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return new BigDecimal(kiloByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return new BigDecimal(megaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return new BigDecimal(gigaByte).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "GB";
        }
        return new BigDecimal(teraBytes).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString() + "TB";
    }
}
