package com.cyvidex.imcommonkit.common.encryp;

import androidx.annotation.NonNull;

public class IMEncryptHelper {

    public static String decrypt(@NonNull String message, @NonNull String key) throws Exception {
        return AesDecryptor.decrypt(message, key);
    }

}
