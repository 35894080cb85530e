package com.cyvidex.imcommonkit.common.encryp;

import androidx.annotation.NonNull;

import java.security.MessageDigest;

class MessageDigestHelper {

    static byte[] digest(@NonNull String input, String digest) {
        MessageDigest messageDigest = null;
        try {
            messageDigest = MessageDigest.getInstance(digest);
            messageDigest.update(input.getBytes());
            byte digestedBytes[] = messageDigest.digest();
            return digestedBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
