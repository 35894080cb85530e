// Stand-in for Logan's LoganConfig (com.dianping.logan: not served, and the real one drives liblogan.so):
// where the logs go and the AES key/IV they are encrypted with.
package com.dianping.logan;

public final class LoganConfig {
    final String path;
    final byte[] encryptKey16, encryptIv16;

    private LoganConfig(Builder b) {
        path = b.path;
        encryptKey16 = b.encryptKey16;
        encryptIv16 = b.encryptIv16;
    }

    public static final class Builder {
        private String path;
        private byte[] encryptKey16, encryptIv16;

        /**
         * The cache path is ignored here; Logan keeps its memory-mapped cache file there.
         */
        public Builder setCachePath(String cachePath) { return this; }

        public Builder setPath(String path) { this.path = path; return this; }

        public Builder setEncryptKey16(byte[] key) { this.encryptKey16 = key; return this; }

        public Builder setEncryptIV16(byte[] iv) { this.encryptIv16 = iv; return this; }

        public LoganConfig build() { return new LoganConfig(this); }
    }
}
