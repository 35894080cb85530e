package com.cyvidex.imcommonkit.common.encryp;

import android.util.Base64;

import androidx.annotation.NonNull;

import java.security.InvalidParameterException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

class AesDecryptor {
    private final static byte[] IV = {
            0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0, 0
    };

    public static String decrypt(@NonNull String data, @NonNull String password) throws Exception {
        /*注意数据是Base64解码前还是解码后进行AES的encrypt/decrypt*/
        /* Base64解码再AES解密 */
        byte[] decoded = Base64.decode(data, Base64.NO_WRAP);
        byte[] privateKey = MessageDigestHelper.digest(password, Digest.SHA256);
        byte[] decrypted = aesCrypt(decoded, privateKey, IV, Cipher.DECRYPT_MODE);
        return new String(decrypted);
    }

    private static byte[] aesCrypt(byte[] secure, byte[] password, byte[] iv, int mode) throws Exception {
        if (secure == null || password == null || iv == null) {
            throw new InvalidParameterException();
        }

        IvParameterSpec ivpspec = new IvParameterSpec(iv);
        SecretKeySpec newKey = new SecretKeySpec(password, "AES");

        Cipher cipher;
        cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, newKey, ivpspec);
        byte[] resdec = cipher.doFinal(secure);
        return resdec;
    }

}
