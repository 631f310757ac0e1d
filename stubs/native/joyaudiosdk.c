/*
 * Stand-in for the voice SDK's native codec, libjoyaudiosdk: a plain pass-through. The encoder
 * appends the bytes it is given to the file that InitEncode opened; the decoder hands back the
 * bytes of the file that InitDecode opened, in order.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

static FILE *encoded = NULL;
static FILE *decoded = NULL;

static FILE *reopen(JNIEnv *env, FILE *old, jstring path, const char *mode) {
    if (old) fclose(old);
    const char *name = (*env)->GetStringUTFChars(env, path, NULL);
    FILE *file = fopen(name, mode);
    (*env)->ReleaseStringUTFChars(env, path, name);
    return file;
}

JNIEXPORT jboolean JNICALL Java_joy_audio_JoyVoiceProcessor_InitEncode(
        JNIEnv *env, jclass type, jint ratio, jstring path) {
    encoded = reopen(env, encoded, path, "wb");
    return encoded != NULL;
}

JNIEXPORT jint JNICALL Java_joy_audio_JoyVoiceProcessor_Encode(
        JNIEnv *env, jclass type, jint length, jbyteArray bytes) {
    if (!encoded) return -1;
    jsize size = (*env)->GetArrayLength(env, bytes);
    if (length < size) size = length;
    jbyte *data = (*env)->GetByteArrayElements(env, bytes, NULL);
    size_t written = fwrite(data, 1, size, encoded);
    fflush(encoded);
    (*env)->ReleaseByteArrayElements(env, bytes, data, JNI_ABORT);
    return (jint) written;
}

JNIEXPORT jboolean JNICALL Java_joy_audio_JoyVoiceProcessor_InitDecode(
        JNIEnv *env, jclass type, jint ratio, jstring path) {
    decoded = reopen(env, decoded, path, "rb");
    return decoded != NULL;
}

JNIEXPORT jbyteArray JNICALL Java_joy_audio_JoyVoiceProcessor_Decode(
        JNIEnv *env, jclass type, jint size) {
    jbyte *data = malloc(size > 0 ? size : 1);
    size_t read = decoded && size > 0 ? fread(data, 1, size, decoded) : 0;
    jbyteArray result = (*env)->NewByteArray(env, (jsize) read);
    (*env)->SetByteArrayRegion(env, result, 0, (jsize) read, data);
    free(data);
    return result;
}
