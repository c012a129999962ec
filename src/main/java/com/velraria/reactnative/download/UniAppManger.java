/*
 * File helpers used by the download flow: an existence check, recursive deletion, copying bundled
 * assets to storage and an MD5 hex digest of a file. getInstance keeps one shared instance built
 * with the first context it receives, and later contexts are ignored. Deletion returns true only
 * when every file and directory in the tree was removed, and it stops at the first failure.
 */
package com.velraria.reactnative.download;

import android.content.Context;
import android.util.Log;

import com.evnovo.uniapp.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class UniAppManger {
    private Context context;
    private static UniAppManger uniAppManger;
    public UniAppManger(Context context) {
        this.context = context;
    }

    /**
     * The check is not synchronized. The first context passed is kept for the rest of the process;
     * the download classes pass the application context.
     */
    public static UniAppManger getInstance(Context context){
        if (uniAppManger==null){
            uniAppManger = new UniAppManger(context);
        }
        return uniAppManger;
    }

    //判断文件是否存在
    public boolean fileIsExists(String strFile) {
        // Any exception, such as one from a null path, is reported as the file not existing.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }
    public void copyUniProject(String assetsName,String targetName){
        FileUtils fileUtils = FileUtils.getInstance(context);
        // The copy result is only logged. Callers get no success or failure signal.
        fileUtils.copyAssetsToSD(assetsName, targetName)
                .setFileOperateCallback(new FileUtils.FileOperateCallback() {
                    @Override
                    public void onSuccess() {
                        Log.e("uniapp", "success");

                    }

                    @Override
                    public void onFailed(String error) {
                        Log.e("uniapp", "error=" + error);
                    }
                });
    }

    /**
     * 删除单个文件或文件夹
     * @param filePath 文件夹路径或文件路径
     * @return 文件删除成功--true 文件删除失败或文件不存在--false
     */
    public boolean delete(String filePath) {
        File file = new File(filePath);
        // An existing path that is not a regular file goes to deleteDirectory, which returns false
        // if it is not a directory either.
        if (!file.exists()) {
            return false;
        } else if (file.isFile()){
            return deleteSingleFile(filePath);
        } else {
            return deleteDirectory(filePath);
        }
    }
    /**
     * 删除文件夹
     * @param filePath 文件夹目录
     * @return 文件夹删除成功--true 文件夹删除失败或文件夹不存在--false
     */
    public boolean deleteDirectory(String filePath) {
        // Appends a trailing separator when absent; File drops it again, so 'a/b' and 'a/b/' name
        // the same directory.
        if (!filePath.endsWith(File.separator)) {
            filePath += File.separator;
        }

        File dirFile = new File(filePath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }

        // flag holds the result of the last child. The loop breaks at the first failure and leaves
        // the remaining children in place.
        boolean flag = true; //存放删除的结果
        //删除目录下所有文件(包括文件和文件夹)
        File[] files = dirFile.listFiles();
        // listFiles returns null on an I/O error or when access is denied. In that case only the
        // directory's own delete is tried, and it fails if the directory still has children.
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    flag = deleteSingleFile(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                } else if (file.isDirectory()) {
                    flag = deleteDirectory(file.getAbsolutePath());
                    if (!flag) {
                        break;
                    }
                }
            }
        }

        if (!flag) {
            return false;
        }
        //删除当前文件夹
        if (dirFile.delete()) {
            return true;
        } else {
            return false;
        }
    }
    /**
     * 删除单个文件
     * @param filePath 文件目录
     * @return 文件删除成功--true 文件删除失败--false
     */
    public boolean deleteSingleFile(String filePath) {
        File file = new File(filePath);
        // Directories also return false here, because only regular files pass this check.
        if (file.exists() && file.isFile()) {
            if (file.delete()) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }
    public String getMD5(String path) throws NoSuchAlgorithmException, IOException {
        // Throws FileNotFoundException, an IOException, if the file cannot be opened. The file is
        // read in 1 KB blocks.
        InputStream in = new FileInputStream(new File(path));
        MessageDigest md;
        try {
        StringBuffer sb=new StringBuffer();
        md = MessageDigest.getInstance("MD5");
        byte[] buffer = new byte[1024];
        int len = 0;
        while((len=in.read(buffer))!=-1){
            md.update(buffer,0,len);
        }
        } finally {
            in.close();
        }
        byte[] result = md.digest();
        StringBuilder sb1 = new StringBuilder(result.length * 2);
        for (byte b : result) {
            // Each byte is masked to 0–255 and written as two hex digits, with a leading zero
            // below 0x10; for example, 0x0a becomes "0a". The result is always 32 characters.
            int v = b & 0xFF;
            if (v < 0x10){
                sb1.append("0");
            }
            sb1.append(Integer.toHexString(v));
        }
        String  md5 = sb1.toString().toLowerCase();
        return md5;
    }
}
