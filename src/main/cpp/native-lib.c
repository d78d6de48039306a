/*
 * native-lib: the JNI side of com.velvirel.imagetopdf.scanner.ScanHelperKt (edge detection,
 * perspective warp and the image filters). Pixels are read and written through the Java calls
 * Bitmap.getWidth/getHeight/getPixels/setPixels.
 */
#include <jni.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}
