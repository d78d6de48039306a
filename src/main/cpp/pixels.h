/*
 * native-lib, shared pixel access: a bitmap's pixels as one ARGB int per pixel, row by row, read and
 * written through the Java calls Bitmap.getWidth/getHeight/getPixels/setPixels. Included by
 * native-lib.c (edge detection, warp) and filters.c (filters).
 */
#ifndef NATIVE_LIB_PIXELS_H
#define NATIVE_LIB_PIXELS_H

#include <jni.h>
#include <stdlib.h>

typedef struct {
    jint w, h;
    jint *px;
} Pixels;

static int size_of(JNIEnv *env, jobject bitmap, jint *w, jint *h) {
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getWidth = (*env)->GetMethodID(env, cls, "getWidth", "()I");
    jmethodID getHeight = (*env)->GetMethodID(env, cls, "getHeight", "()I");
    (*env)->DeleteLocalRef(env, cls);
    if (getWidth == NULL || getHeight == NULL) return 0;
    *w = (*env)->CallIntMethod(env, bitmap, getWidth);
    if ((*env)->ExceptionCheck(env)) return 0;
    *h = (*env)->CallIntMethod(env, bitmap, getHeight);
    return !(*env)->ExceptionCheck(env);
}

/* Reads every pixel of bitmap; 0 (with a Java exception pending, or an empty bitmap) on failure. */
static int load(JNIEnv *env, jobject bitmap, Pixels *in) {
    in->px = NULL;
    if (bitmap == NULL || !size_of(env, bitmap, &in->w, &in->h) || in->w <= 0 || in->h <= 0) return 0;
    jintArray array = (*env)->NewIntArray(env, in->w * in->h);
    if (array == NULL) return 0;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    jmethodID getPixels = (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V");
    (*env)->DeleteLocalRef(env, cls);
    if (getPixels != NULL) {
        (*env)->CallVoidMethod(env, bitmap, getPixels, array, 0, in->w, 0, 0, in->w, in->h);
        if (!(*env)->ExceptionCheck(env)) {
            in->px = malloc(sizeof(jint) * (size_t) in->w * (size_t) in->h);
            if (in->px != NULL) (*env)->GetIntArrayRegion(env, array, 0, in->w * in->h, in->px);
        }
    }
    (*env)->DeleteLocalRef(env, array);
    return in->px != NULL;
}

/* Writes out into destination (the part both sizes cover) and frees it. */
static void store(JNIEnv *env, jobject destination, Pixels *out) {
    jint w, h;
    if (destination != NULL && size_of(env, destination, &w, &h)) {
        if (w > out->w) w = out->w;
        if (h > out->h) h = out->h;
        jintArray array = (*env)->NewIntArray(env, out->w * out->h);
        jclass cls = (*env)->GetObjectClass(env, destination);
        jmethodID setPixels = (*env)->GetMethodID(env, cls, "setPixels", "([IIIIIII)V");
        (*env)->DeleteLocalRef(env, cls);
        if (array != NULL && setPixels != NULL && w > 0 && h > 0) {
            (*env)->SetIntArrayRegion(env, array, 0, out->w * out->h, out->px);
            (*env)->CallVoidMethod(env, destination, setPixels, array, 0, out->w, 0, 0, w, h);
        }
        if (array != NULL) (*env)->DeleteLocalRef(env, array);
    }
    free(out->px);
    out->px = NULL;
}

#endif
