/*
 * Tells the caller whether a retried SDK initialisation succeeded or failed.
 */
package com.veltevio.jni.usersystem.implement;

interface InitCallback {
    public void onSuccess();
    public void onFailed();
}
