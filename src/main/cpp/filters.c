/*
 * native-lib, image filters: the filter methods of com.velvirel.imagetopdf.scanner.ScanHelperKt.
 * Each reads the source bitmap and writes the caller-allocated destination through the Java calls
 * Bitmap.getWidth/getHeight/getPixels/setPixels (source and destination may be one bitmap). Pixels
 * are ARGB ints; alpha is kept. Edge detection and the warp live in native-lib.c.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

#include "pixels.h"

static int clamp255(double v) {
    if (v < 0) return 0;
    if (v > 255) return 255;
    return (int) (v + 0.5);
}

static int channel(jint p, int shift) { return (p >> shift) & 0xff; }

static jint argb(jint p, int r, int g, int b) {
    return (jint) (((unsigned) p & 0xff000000u) | ((unsigned) r << 16) | ((unsigned) g << 8) | (unsigned) b);
}

/* Rec. 601 luma, 0-255. */
static int luma(jint p) { return (77 * channel(p, 16) + 150 * channel(p, 8) + 29 * channel(p, 0)) >> 8; }

static unsigned char *luma_plane(const Pixels *in) {
    size_t n = (size_t) in->w * (size_t) in->h;
    unsigned char *y = malloc(n);
    if (y != NULL) for (size_t i = 0; i < n; i++) y[i] = (unsigned char) luma(in->px[i]);
    return y;
}

/* Mean of each (2r+1)-square around a pixel, the square cut to the image: two running-sum passes. */
static float *box_mean(const unsigned char *src, int w, int h, int r) {
    float *rows = malloc(sizeof(float) * (size_t) w * (size_t) h);
    float *out = malloc(sizeof(float) * (size_t) w * (size_t) h);
    if (rows == NULL || out == NULL) {
        free(rows);
        free(out);
        return NULL;
    }
    for (int y = 0; y < h; y++) {
        const size_t row = (size_t) y * w;
        double sum = 0;
        int lo = 0, hi = -1;
        for (int x = 0; x < w; x++) {
            while (hi < x + r && hi < w - 1) { hi++; sum += src[row + hi]; }
            while (lo < x - r) { sum -= src[row + lo]; lo++; }
            rows[row + x] = (float) (sum / (hi - lo + 1));
        }
    }
    for (int x = 0; x < w; x++) {
        double sum = 0;
        int lo = 0, hi = -1;
        for (int y = 0; y < h; y++) {
            while (hi < y + r && hi < h - 1) { hi++; sum += rows[(size_t) hi * w + x]; }
            while (lo < y - r) { sum -= rows[(size_t) lo * w + x]; lo++; }
            out[(size_t) y * w + x] = (float) (sum / (hi - lo + 1));
        }
    }
    free(rows);
    return out;
}

/*
 * Sliding maximum over 2r+1 samples (van Herk / Gil-Werman: blockwise prefix and suffix maxima),
 * the window cut to the line. line holds n values at step apart; out the same.
 */
static void max_line(unsigned char *line, int n, int step, int r, unsigned char *g, unsigned char *hbuf, unsigned char *pad) {
    const int k = 2 * r + 1, m = n + 2 * r;
    for (int j = 0; j < m; j++) pad[j] = (j >= r && j < n + r) ? line[(size_t) (j - r) * step] : 0;
    for (int j = 0; j < m; j++) g[j] = (j % k == 0 || pad[j] > g[j - 1]) ? pad[j] : g[j - 1];
    for (int j = m - 1; j >= 0; j--) hbuf[j] = (j % k == k - 1 || j == m - 1 || pad[j] > hbuf[j + 1]) ? pad[j] : hbuf[j + 1];
    for (int i = 0; i < n; i++) {
        unsigned char a = hbuf[i], b = g[i + 2 * r];
        line[(size_t) i * step] = a > b ? a : b;
    }
}

/*
 * The paper's brightness around each pixel: the luma closed by a (2r+1)-square (its maximum, then
 * the minimum of that), so ink strokes narrower than the square vanish and the light's slope stays.
 * NULL when out of memory.
 */
static float *paper_background(const unsigned char *y, int w, int h, int r) {
    size_t n = (size_t) w * (size_t) h;
    int longest = (w > h ? w : h) + 2 * r;
    unsigned char *dil = malloc(n), *g = malloc(longest), *hb = malloc(longest), *pad = malloc(longest);
    float *bg = NULL;
    if (dil != NULL && g != NULL && hb != NULL && pad != NULL) {
        memcpy(dil, y, n);
        for (int pass = 0; pass < 2; pass++) {
            for (int row = 0; row < h; row++) max_line(dil + (size_t) row * w, w, 1, r, g, hb, pad);
            for (int col = 0; col < w; col++) max_line(dil + col, h, w, r, g, hb, pad);
            /* the minimum is the maximum of the inverse */
            for (size_t i = 0; i < n; i++) dil[i] = (unsigned char) (255 - dil[i]);
        }
        bg = malloc(sizeof(float) * n);
        if (bg != NULL) for (size_t i = 0; i < n; i++) bg[i] = dil[i];
    }
    free(dil);
    free(g);
    free(hb);
    free(pad);
    return bg;
}

static int background_radius(const Pixels *in) {
    int shorter = in->w < in->h ? in->w : in->h;
    int r = shorter / 30;
    return r < 3 ? 3 : r;
}

/* Otsu's threshold of a luma histogram (classes <= t and > t); 127 when every pixel is alike. */
static int otsu(const unsigned char *y, size_t n) {
    double hist[256] = {0}, total = 0, below = 0, sumBelow = 0, best = 0;
    int t = 127;
    for (size_t i = 0; i < n; i++) hist[y[i]]++;
    for (int v = 0; v < 256; v++) total += v * hist[v];
    for (int v = 0; v < 255; v++) {
        below += hist[v];
        sumBelow += v * hist[v];
        double above = n - below;
        if (below == 0 || above == 0) continue;
        double d = sumBelow / below - (total - sumBelow) / above;
        double between = below * above * d * d;
        if (between > best) {
            best = between;
            t = v;
        }
    }
    return t;
}

/* out = level(value) for each colour channel through a 256-entry table. */
static void map_channels(Pixels *p, const unsigned char *lut) {
    size_t n = (size_t) p->w * (size_t) p->h;
    for (size_t i = 0; i < n; i++) {
        jint c = p->px[i];
        p->px[i] = argb(c, lut[channel(c, 16)], lut[channel(c, 8)], lut[channel(c, 0)]);
    }
}

/* Adds brightness and scales by contrast: v' = contrast * v + brightness, per channel. */
static void scale_channels(Pixels *p, double contrast, double brightness) {
    unsigned char lut[256];
    for (int v = 0; v < 256; v++) lut[v] = (unsigned char) clamp255(contrast * v + brightness);
    map_channels(p, lut);
}

/* Paper: a pixel brighter than its block's mean less offset turns white, ink keeps its grey. */
static void paper_effect(JNIEnv *env, jobject source, jobject destination, jint blockSize, double offset, double brightness, double contrast) {
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    unsigned char *y = luma_plane(&p);
    if (y != NULL) {
        for (size_t i = 0; i < n; i++) y[i] = (unsigned char) clamp255(contrast * y[i] + brightness);
        float *mean = box_mean(y, p.w, p.h, (blockSize < 3 ? 3 : blockSize) / 2);
        if (mean != NULL) {
            for (size_t i = 0; i < n; i++) {
                int v = y[i] > mean[i] - offset ? 255 : y[i];
                p.px[i] = argb(p.px[i], v, v, v);
            }
            free(mean);
        }
        free(y);
    }
    store(env, destination, &p);
}

/*
 * Magic: each channel divided by the paper's brightness around it (uneven light and grey paper turn
 * white, colours keep their ratios), then ink deepened: v' = 255 - 1.2 * (255 - v).
 */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_applyAutoMagicFilter(JNIEnv *env, jclass cls, jobject source, jobject destination) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    unsigned char *y = luma_plane(&p);
    float *bg = y != NULL ? paper_background(y, p.w, p.h, background_radius(&p)) : NULL;
    if (bg != NULL) {
        for (size_t i = 0; i < n; i++) {
            double gain = 255.0 / (bg[i] < 1 ? 1 : bg[i]);
            int rgb[3];
            for (int c = 0; c < 3; c++) {
                double v = channel(p.px[i], 16 - 8 * c) * gain;
                rgb[c] = clamp255(255 - 1.2 * (255 - (v > 255 ? 255 : v)));
            }
            p.px[i] = argb(p.px[i], rgb[0], rgb[1], rgb[2]);
        }
    }
    free(bg);
    free(y);
    store(env, destination, &p);
}

/* Magic B/W: luma divided by the paper's brightness around it, then Otsu's threshold: black ink on white. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_applyMagicBWFilter(JNIEnv *env, jclass cls, jobject source, jobject destination) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    unsigned char *y = luma_plane(&p);
    float *bg = y != NULL ? paper_background(y, p.w, p.h, background_radius(&p)) : NULL;
    if (bg != NULL) {
        for (size_t i = 0; i < n; i++) y[i] = (unsigned char) clamp255(y[i] * 255.0 / (bg[i] < 1 ? 1 : bg[i]));
        int t = otsu(y, n);
        for (size_t i = 0; i < n; i++) {
            int v = y[i] > t ? 255 : 0;
            p.px[i] = argb(p.px[i], v, v, v);
        }
    }
    free(bg);
    free(y);
    store(env, destination, &p);
}

/*
 * Manual magic: v' = alpha * v + beta per channel (global contrast and exposure), then the detail
 * of the luma against its blockSize-square mean is multiplied by contrast (local contrast).
 * alpha 1, beta 0, contrast 1 leave the image as it is.
 */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_applyManualMagicFilter(JNIEnv *env, jclass cls, jobject source, jobject destination,
                                                                         jint blockSize, jdouble alpha, jdouble beta, jfloat contrast) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    scale_channels(&p, alpha, beta);
    unsigned char *y = luma_plane(&p);
    float *mean = y != NULL ? box_mean(y, p.w, p.h, (blockSize < 3 ? 3 : blockSize) / 2) : NULL;
    if (mean != NULL) {
        for (size_t i = 0; i < n; i++) {
            double detail = (contrast - 1.0) * (y[i] - mean[i]);
            jint c = p.px[i];
            p.px[i] = argb(c, clamp255(channel(c, 16) + detail), clamp255(channel(c, 8) + detail), clamp255(channel(c, 0) + detail));
        }
    }
    free(mean);
    free(y);
    store(env, destination, &p);
}

/* Black and white: luma against Otsu's threshold. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getBlackAndWhiteImage(JNIEnv *env, jclass cls, jobject source, jobject destination) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    unsigned char *y = luma_plane(&p);
    if (y != NULL) {
        int t = otsu(y, n);
        for (size_t i = 0; i < n; i++) {
            int v = y[i] > t ? 255 : 0;
            p.px[i] = argb(p.px[i], v, v, v);
        }
        free(y);
    }
    store(env, destination, &p);
}

/* Brighten: brightness added to each channel. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getBrightenImage(JNIEnv *env, jclass cls, jobject source, jobject destination, jint brightness) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    scale_channels(&p, 1.0, brightness);
    store(env, destination, &p);
}

/* v' = contrast * v + brightness per channel; 0 and 1 leave the image as it is. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getCustomBrightnessAndContrastImage(JNIEnv *env, jclass cls, jobject source, jobject destination,
                                                                                      jint brightness, jfloat contrast) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    scale_channels(&p, contrast, brightness);
    store(env, destination, &p);
}

JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getDefaultPaperEffectImage(JNIEnv *env, jclass cls, jobject source, jobject destination,
                                                                             jint blockSize, jdouble offset) {
    (void) cls;
    paper_effect(env, source, destination, blockSize, offset, 0, 1);
}

/* Grey: the luma, then v' = contrast * v + brightness. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getGrayscaleImage(JNIEnv *env, jclass cls, jobject source, jobject destination,
                                                                    jint brightness, jfloat contrast) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    for (size_t i = 0; i < n; i++) {
        int v = clamp255(contrast * luma(p.px[i]) + brightness);
        p.px[i] = argb(p.px[i], v, v, v);
    }
    store(env, destination, &p);
}

/* Lighten: gamma 1 / amount per channel (amount above 1 lifts the mid-tones; black and white stay). */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getLightenImage(JNIEnv *env, jclass cls, jobject source, jobject destination, jfloat amount) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    unsigned char lut[256];
    double exponent = amount > 0 ? 1.0 / amount : 1.0;
    for (int v = 0; v < 256; v++) lut[v] = (unsigned char) clamp255(255.0 * pow(v / 255.0, exponent));
    map_channels(&p, lut);
    store(env, destination, &p);
}

/* Magic colour: levels per channel, black point first and white point second stretched to 0-255. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getMagicFilterImage(JNIEnv *env, jclass cls, jobject source, jobject destination, jint first, jint second) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    unsigned char lut[256];
    double range = second > first ? second - first : 1;
    for (int v = 0; v < 256; v++) lut[v] = (unsigned char) clamp255((v - first) * 255.0 / range);
    map_channels(&p, lut);
    store(env, destination, &p);
}

/* Paper with the grey first set by v' = contrast * v + brightness. */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getPaperEffectImage(JNIEnv *env, jclass cls, jobject source, jobject destination,
                                                                      jint blockSize, jdouble offset, jint brightness, jfloat contrast) {
    (void) cls;
    paper_effect(env, source, destination, blockSize, offset, brightness, contrast);
}

/*
 * The trial filter the crop screen runs on a warped page: adaptive mean threshold (15-pixel
 * square, offset 10), black where luma is below its neighbourhood's mean less 10, else white.
 */
JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getTestFilter(JNIEnv *env, jclass cls, jobject source, jobject destination) {
    (void) cls;
    Pixels p;
    if (!load(env, source, &p)) return;
    size_t n = (size_t) p.w * (size_t) p.h;
    unsigned char *y = luma_plane(&p);
    float *mean = y != NULL ? box_mean(y, p.w, p.h, 7) : NULL;
    if (mean != NULL) {
        for (size_t i = 0; i < n; i++) {
            int v = y[i] > mean[i] - 10 ? 255 : 0;
            p.px[i] = argb(p.px[i], v, v, v);
        }
    }
    free(mean);
    free(y);
    store(env, destination, &p);
}
