/*
 * Generic over the result type, with one success method and no failure path.
 */
package com.cyvidex.selectpic.callback;

/**
 * Receives the result of a background preparation of files for upload, on the main thread.
 */
public interface UploadCompleteCallback<T> {
    void onSuccess(T result);
}
