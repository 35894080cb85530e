// Stand-in for Logan's SendLogCallback (com.dianping.logan, not served): the server's answer to a log upload.
package com.dianping.logan;

public interface SendLogCallback {
    void onLogUpload(int statusCode, byte[] data);
}
