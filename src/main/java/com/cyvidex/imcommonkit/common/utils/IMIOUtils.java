package com.cyvidex.imcommonkit.common.utils;

import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * @desc ：io操作相关工具类
 */
public class IMIOUtils {

    public static void closeQuietly(final Closeable... closeables) {
        if (closeables == null) {
            return;
        }
        for (Closeable closeable : closeables) {
            try {
                closeable.close();
            } catch (Exception e) {

            }
        }
    }

    private static final String LINE_SEPARATOR =
            System.getProperty("line.separator");

    @Nullable
    public static String readString(@Nullable InputStream inputStream) {
        return readString(inputStream, null);
    }

    @Nullable
    public static String readString(@Nullable InputStream inputStream, @Nullable Charset charset) {
        BufferedReader reader = null;
        try {
            StringBuilder builder = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(inputStream,
                    null == charset ?
                            StandardCharsets.UTF_8 : charset), 256 * 1024);
            String line = reader.readLine();
            if (null != line) {
                builder.append(line);
                while ((line = reader.readLine()) != null) {
                    builder.append(LINE_SEPARATOR).append(line);
                }
            }
            return builder.toString();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            closeQuietly(reader);
        }
        return null;
    }
}
