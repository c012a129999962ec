/*
 * Measures and clears the app's cache storage. getTotalCacheSize adds up the internal cache
 * directory and, when external storage is mounted, the external cache directory, using the
 * recursive getFolderSize, then turns the byte count into text with getFormatSize. clearAllCache
 * removes those same directories with deleteDir, then removes a folder under getSdPath() through
 * delete, which picks deleteSingleFile or deleteDirectory by the kind of path. All methods are
 * static and share no state beyond the two path constants.
 */
package com.evnovo.usercenter.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

import evnevia.core.utils.SdCardUtil;

public class CacheUtil {

    /**
     * FILECACHE starts with "/" and getSdPath() ends with "/", so getSdPath()+FILEDIR+FILECACHE
     * gives "<sd dir>/zwz/device" with one separator at each joint.
     */
    public static final String FILECACHE="/device";
    public static final String FILEDIR="zwz";
    /**
     * 获取总缓存大小，包括内部+外部缓存
     */
    public static String getTotalCacheSize(Context context) throws Exception {
        // The internal cache is always counted; the external one is added only when the mounted
        // check below passes.
        long cacheSize = getFolderSize(context.getCacheDir());
        // 判断SD卡是否存在
        boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if(sdCardExist) {
            //外部存储
            cacheSize += getFolderSize(context.getExternalCacheDir());
        }
     return   getFormatSize(cacheSize);
    }

    /**
     * 清除app缓存
     * @param context
     */
    public static void clearAllCache(Context context) {
        // deleteDir removes the cache directory itself as well as everything in it, not just its
        // contents.
        deleteDir(context.getCacheDir());
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            deleteDir(context.getExternalCacheDir());
        }
        String path=CacheUtil.getSdPath()+CacheUtil.FILEDIR+CacheUtil.FILECACHE;
        CacheUtil.delete(path);

    }

    /**
     * Deletes depth-first, so each directory is already empty when its own delete() runs;
     * File.delete fails on a non-empty directory. It returns false at the first child that cannot
     * be removed, which leaves the remaining siblings and the parent in place.
     */
    private static boolean deleteDir(File dir) {
        if(dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for(int i = 0; i < children.length; ++i) {
                boolean success = deleteDir(new File(dir, children[i]));
                if(!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * Returns false for a path that does not exist; otherwise the result of the file or directory
     * deletion.
     */
    public static boolean delete(String filePath) {
        File file = new File(filePath);
        if(!file.exists()) {
            return false;
        } else {
            return file.isFile()?deleteSingleFile(filePath):deleteDirectory(filePath);
        }
    }

    public static boolean deleteDirectory(String filePath) {
        // The separator is only appended to the string here; File normalizes it away, so the same
        // directory is opened either way.
        if(!filePath.endsWith(File.separator)) {
            filePath = filePath + File.separator;
        }

        File dirFile = new File(filePath);
        if(dirFile.exists() && dirFile.isDirectory()) {
            boolean flag = true;
            File[] files = dirFile.listFiles();
            if(files != null) {
                for(File file : files) {
                    if(file.isFile()) {
                        // The first failed file or subdirectory stops the loop, and the flag then
                        // keeps dirFile itself from being deleted. Entries that are neither a file
                        // nor a directory are skipped and leave flag unchanged.
                        flag = deleteSingleFile(file.getAbsolutePath());
                        if(!flag) {
                            break;
                        }
                    } else if(file.isDirectory()) {
                        flag = deleteDirectory(file.getAbsolutePath());
                        if(!flag) {
                            break;
                        }
                    }
                }
            }

            if(!flag) {
                return false;
            } else {
                return dirFile.delete();
            }
        } else {
            return false;
        }
    }

    public static boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // The checks short-circuit, so a missing path or a directory returns false without calling
        // delete().
        return file.exists() && file.isFile() && file.delete();
    }

    /**
     * Sums file lengths recursively. Any exception is caught and printed, and the total so far is
     * returned. A null argument or a non-directory (listFiles returns null) therefore yields 0
     * instead of throwing.
     */
    public static long getFolderSize(File file) throws Exception {
        long size = 0L;

        try {
            File[] files = file.listFiles();

            for(int i = 0; i < files.length; ++i) {
                if(files[i].isDirectory()) {
                    size += getFolderSize(files[i]);
                } else {
                    size += files[i].length();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return size;
    }

    /**
     * Each step divides by 1024, and the first unit whose value is below 1 ends the chain. 500
     * bytes gives "0K"; 1536 bytes gives 1.5 K, shown as "1.50K"; 3145728 bytes gives "3.00M".
     * Always two decimals, rounded half-up.
     */
    public static String getFormatSize(double size) {
        double kiloByte = size / 1024.0D;
        if(kiloByte < 1.0D) {
            return "0K";
        } else {
            double megaByte = kiloByte / 1024.0D;
            if(megaByte < 1.0D) {
                // Building the BigDecimal from Double.toString rounds the decimal text of the
                // double rather than its exact binary value.
                BigDecimal result1 = new BigDecimal(Double.toString(kiloByte));
                return result1.setScale(2 , BigDecimal.ROUND_HALF_UP).toPlainString() + "K";
            } else {
                double gigaByte = megaByte / 1024.0D;
                if(gigaByte < 1.0D) {
                    BigDecimal result2 = new BigDecimal(Double.toString(megaByte));
                    return result2.setScale(2 , BigDecimal.ROUND_HALF_UP).toPlainString() + "M";
                } else {
                    double teraBytes = gigaByte / 1024.0D;
                    if(teraBytes < 1.0D) {
                        BigDecimal result3 = new BigDecimal(Double.toString(gigaByte));
                        return result3.setScale(2 , BigDecimal.ROUND_HALF_UP).toPlainString() + "G";
                    } else {
                        BigDecimal result4 = new BigDecimal(teraBytes);
                        return result4.setScale(2 , BigDecimal.ROUND_HALF_UP).toPlainString() + "T";
                    }
                }
            }
        }
    }

    public static String getSdPath() {

        // Appends "/" so callers can concatenate a relative name directly.
        return SdCardUtil.getZWZExternalStorageDir() + "/";
    }
}
