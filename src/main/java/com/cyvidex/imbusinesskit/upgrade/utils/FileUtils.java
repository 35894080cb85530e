package com.cyvidex.imbusinesskit.upgrade.utils;

public class FileUtils {
    public static String formatFileSize(float fileS, int type) {
        switch (type) {
            case 4:
                fileS *= 1024;
            case 3:
                fileS *= 1024;
            case 2:
                fileS *= 1024;
        }
        String fileSizeString;
        try {
            if (fileS < 102.4f) {
                fileSizeString = String.format("%.2f", fileS) + "B";
            } else if (fileS < 104857.6f) {
                fileSizeString = String.format("%.2f", fileS / 1024) + "KB";
            } else if (fileS < 107374182.4f) {
                fileSizeString = String.format("%.2f", fileS / (1024 * 1024)) + "MB";
            } else {
                fileSizeString = String.format("%.2f", fileS / (1024 * 1024 * 1024)) + "GB";
            }
        } catch (Exception e) {
            e.printStackTrace();
            fileSizeString = "";
        }
        return fileSizeString;
    }
}
