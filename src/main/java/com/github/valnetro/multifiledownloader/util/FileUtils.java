/*
 * Derives local file names and locations for download URLs, and turns byte counts into short size
 * labels. getDownloadFile places each URL's file in the public Downloads directory. The name comes
 * from generateFileName, which puts a base-36 form of the URL's MD5 digest in front of the URL's
 * last path segment.
 */
package com.github.valnetro.multifiledownloader.util;

import android.os.Environment;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class FileUtils {
    private static final int RADIX = 36;
    private static final String MD5_ALGORITHM = "MD5";

    /**
     * The same uri always gives the same name, so a repeated download maps to the same file.
     */
    public static String generateFileName(String uri) {
        byte[] md5 = new byte[0];
        try {
            md5 = md5Digest(uri.getBytes("UTF-8"));
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        //加密后
        BigInteger bi = new BigInteger(md5);
        // 转成36进制，并取绝对值，有可能是负数
        String uriCode = bi.abs().toString(RADIX);
        String uriSuffix = uri.substring(uri.lastIndexOf("/") + 1);
        return uriCode + uriSuffix;
    }

    private static byte[] md5Digest(byte[] content) {
        byte[] digest = null;
        try {
            MessageDigest md = MessageDigest.getInstance(MD5_ALGORITHM);
            md.update(content);
            digest = md.digest();
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        }
        // Stays null if the MD5 algorithm is unavailable.
        return digest;
    }

    /**
     * 获取文件（public）
     *
     * @param url 下载地址
     * @return 下载文件
     */
    public synchronized static File getDownloadFile(String url) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
        return new File(dir, FileUtils.generateFileName(url));
    }

    /**
     * 文件大小适配
     *
     * @param fileSize 文件大小
     * @return xB, xK, xM or xG
     */
    public static String formatFileSize(long fileSize) {
        long kb;
        long m;
        long g;
        String fileSizeString;
        // Zero and negative sizes both show as "0M".
        if (fileSize <= 0) {
            fileSizeString = "0M";
        } else {
            // "#.00" always prints two decimals and drops a zero integer part; 1536 becomes
            // 1536/1024 = 1.5 and then "1.50K".
            DecimalFormat df = new DecimalFormat("#.00");
            // The limits 1024, 1048576 and 1073741824 are 2^10, 2^20 and 2^30, so each unit is
            // used while the value stays under 1024 of it.
            if (fileSize < 1024) {
                fileSizeString = df.format((double) fileSize) + "B";
            } else if (fileSize < 1048576) {
                kb = 1024;
                fileSizeString = df.format((double) fileSize / kb) + "K";
            } else if (fileSize < 1073741824) {
                m = 1024 * 1024;
                fileSizeString = df.format((double) fileSize / m) + "M";
            } else {
                g = 1024 * 1024 * 1024;
                fileSizeString = df.format((double) fileSize / g) + "G";
            }
        }
        return fileSizeString;
    }
}
