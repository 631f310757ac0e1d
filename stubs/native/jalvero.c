/*
 * Stand-in for the game's native library, libjalvero (the Cocos2d-x engine and game logic).
 * Each native method that the Java side declares for the game logs its name and arguments
 * through android.util.Log under the tag "jalvero", which is how runs and tests see what
 * reached the game.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char *text(JNIEnv *env, jobject value, jstring *held) {
    jclass string = (*env)->FindClass(env, "java/lang/String");
    jmethodID valueOf = (*env)->GetStaticMethodID(env, string, "valueOf",
            "(Ljava/lang/Object;)Ljava/lang/String;");
    *held = (jstring) (*env)->CallStaticObjectMethod(env, string, valueOf, value);
    return (*env)->GetStringUTFChars(env, *held, NULL);
}

/* Logs "name(first, second, third)"; a NULL object is left out, numbers come pre-formatted. */
static void say(JNIEnv *env, const char *name, const char *first, jobject second, jobject third) {
    jstring heldSecond = NULL, heldThird = NULL;
    const char *b = second ? text(env, second, &heldSecond) : NULL;
    const char *c = third ? text(env, third, &heldThird) : NULL;
    size_t size = 16 + strlen(name) + (first ? strlen(first) : 0) + (b ? strlen(b) : 0) + (c ? strlen(c) : 0);
    char *message = malloc(size);
    snprintf(message, size, "%s(%s%s%s%s%s)", name, first ? first : "",
            b && first ? ", " : "", b ? b : "", c ? ", " : "", c ? c : "");
    if (b) (*env)->ReleaseStringUTFChars(env, heldSecond, b);
    if (c) (*env)->ReleaseStringUTFChars(env, heldThird, c);

    jclass log = (*env)->FindClass(env, "android/util/Log");
    jmethodID i = (*env)->GetStaticMethodID(env, log, "i", "(Ljava/lang/String;Ljava/lang/String;)I");
    (*env)->CallStaticIntMethod(env, log, i, (*env)->NewStringUTF(env, "jalvero"),
            (*env)->NewStringUTF(env, message));
    free(message);
}

static void sayCode(JNIEnv *env, const char *name, jint code, jstring message) {
    char number[16];
    snprintf(number, sizeof number, "%d", (int) code);
    say(env, name, number, message, NULL);
}

#define CALLBACK(method) \
    JNIEXPORT void JNICALL Java_com_veltevio_jni_usersystem_UserSystemCallback_##method( \
            JNIEnv *env, jobject self, jint code, jstring message) { \
        sayCode(env, #method, code, message); \
    }

CALLBACK(nativeInitCallback)
CALLBACK(nativeLoginCallback)
CALLBACK(nativeLogoutCallback)
CALLBACK(nativeOpenUserCenterCallback)
CALLBACK(nativePurchaseCallback)
CALLBACK(nativeExtraCallback)

JNIEXPORT void JNICALL Java_joy_audio_JoyAudioLibJNIWrapper_nativeRecordStatusNotify(
        JNIEnv *env, jclass type, jboolean ok, jstring reason) {
    say(env, "nativeRecordStatusNotify", ok ? "true" : "false", reason, NULL);
}

JNIEXPORT void JNICALL Java_joy_audio_JoyAudioLibJNIWrapper_nativePlayStatusNotify(
        JNIEnv *env, jclass type, jboolean ok, jstring reason) {
    say(env, "nativePlayStatusNotify", ok ? "true" : "false", reason, NULL);
}

static void sayRequest(JNIEnv *env, const char *name, jstring request, jint code, jstring data) {
    jstring held;
    const char *id = text(env, request, &held);
    char *first = malloc(strlen(id) + 16);
    sprintf(first, "%s, %d", id, (int) code);
    (*env)->ReleaseStringUTFChars(env, held, id);
    say(env, name, first, data, NULL);
    free(first);
}

JNIEXPORT void JNICALL Java_joy_audio_JoyAudioLibJNIWrapper_nativeUploadStatusNotify(
        JNIEnv *env, jclass type, jstring request, jint code, jstring data) {
    sayRequest(env, "nativeUploadStatusNotify", request, code, data);
}

JNIEXPORT void JNICALL Java_joy_audio_JoyAudioLibJNIWrapper_nativeDownloadStatusNotify(
        JNIEnv *env, jclass type, jstring request, jint code, jstring data) {
    sayRequest(env, "nativeDownloadStatusNotify", request, code, data);
}

JNIEXPORT void JNICALL Java_com_veltevio_utils_UtilsHelper_nativeInit(
        JNIEnv *env, jclass type, jobject helper) {
    say(env, "nativeInit", NULL, helper, NULL);
}

JNIEXPORT void JNICALL Java_com_veltevio_jni_camera_CameraManager_nativeCapturedNotify(
        JNIEnv *env, jclass type, jstring path) {
    say(env, "nativeCapturedNotify", NULL, path, NULL);
}
