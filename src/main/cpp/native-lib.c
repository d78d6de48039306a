/*
 * native-lib: the JNI side of com.velvirel.imagetopdf.scanner.ScanHelperKt (edge detection,
 * perspective warp and the image filters). Pixels are read and written through the Java calls
 * Bitmap.getWidth/getHeight/getPixels/setPixels.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>

JNIEXPORT jint JNICALL JNI_OnLoad(JavaVM *vm, void *reserved) {
    (void) vm;
    (void) reserved;
    return JNI_VERSION_1_6;
}

#include "pixels.h"

/* Luma (0..255) of an ARGB pixel. */
static int pixel_gray(jint argb) {
    int r = (argb >> 16) & 0xff;
    int g = (argb >> 8) & 0xff;
    int b = argb & 0xff;
    return (r * 299 + g * 587 + b * 114) / 1000;
}

/* ---------------------------------------------------------------------------------------------
 * Edge detection: getDocumentEdgePoints. Grayscale, box blur, Otsu threshold, the largest bright
 * connected region, its convex hull, and the largest quadrilateral on that hull. Corners are in
 * the bitmap's pixels.
 * ------------------------------------------------------------------------------------------- */

#define EDGE_BLUR_RADIUS 2
/* The bright and dark sides must differ by this much in mean gray, or no document is found. */
#define EDGE_MIN_CONTRAST 24.0
/* The region must cover at least 1/EDGE_MIN_AREA_PART of the image. */
#define EDGE_MIN_AREA_PART 50

typedef struct {
    double x;
    double y;
} EdgePoint;

/* Separable box blur of a gray image in place (edges clamped). */
static void edge_box_blur(unsigned char *gray, int w, int h, int radius) {
    int size = w > h ? w : h;
    int *line = malloc(sizeof(int) * (size_t) size);
    if (line == NULL) {
        return;
    }
    int span = 2 * radius + 1;
    for (int y = 0; y < h; y++) {
        unsigned char *row = gray + (size_t) y * w;
        int sum = 0;
        for (int k = -radius; k <= radius; k++) {
            sum += row[k < 0 ? 0 : (k >= w ? w - 1 : k)];
        }
        for (int x = 0; x < w; x++) {
            line[x] = sum / span;
            int out = x - radius;
            int in = x + radius + 1;
            sum += row[in >= w ? w - 1 : in] - row[out < 0 ? 0 : out];
        }
        for (int x = 0; x < w; x++) {
            row[x] = (unsigned char) line[x];
        }
    }
    for (int x = 0; x < w; x++) {
        int sum = 0;
        for (int k = -radius; k <= radius; k++) {
            sum += gray[(size_t) (k < 0 ? 0 : (k >= h ? h - 1 : k)) * w + x];
        }
        for (int y = 0; y < h; y++) {
            line[y] = sum / span;
            int out = y - radius;
            int in = y + radius + 1;
            sum += gray[(size_t) (in >= h ? h - 1 : in) * w + x] - gray[(size_t) (out < 0 ? 0 : out) * w + x];
        }
        for (int y = 0; y < h; y++) {
            gray[(size_t) y * w + x] = (unsigned char) line[y];
        }
    }
    free(line);
}

/*
 * Otsu's threshold: pixels above it are the bright side. Returns -1 when the two sides' means
 * differ by less than EDGE_MIN_CONTRAST (a blank or nearly blank image).
 */
static int edge_otsu_threshold(const unsigned char *gray, size_t count) {
    double hist[256] = {0};
    for (size_t i = 0; i < count; i++) {
        hist[gray[i]] += 1.0;
    }
    double total = 0;
    for (int i = 0; i < 256; i++) {
        total += i * hist[i];
    }
    double weightDark = 0, sumDark = 0, best = -1;
    int threshold = -1;
    double bestContrast = 0;
    for (int t = 0; t < 255; t++) {
        weightDark += hist[t];
        sumDark += t * hist[t];
        double weightBright = (double) count - weightDark;
        if (weightDark == 0 || weightBright == 0) {
            continue;
        }
        double meanDark = sumDark / weightDark;
        double meanBright = (total - sumDark) / weightBright;
        double between = weightDark * weightBright * (meanBright - meanDark) * (meanBright - meanDark);
        if (between > best) {
            best = between;
            threshold = t;
            bestContrast = meanBright - meanDark;
        }
    }
    return bestContrast < EDGE_MIN_CONTRAST ? -1 : threshold;
}

/*
 * Labels the 4-connected bright regions (1, 2, ...) and returns the label of the largest, or 0
 * when there is none; its pixel count goes to area.
 */
static int edge_largest_region(const unsigned char *bright, int *labels, int w, int h, size_t *area) {
    size_t count = (size_t) w * h;
    size_t *stack = malloc(sizeof(size_t) * count);
    if (stack == NULL) {
        return 0;
    }
    int label = 0, bestLabel = 0;
    size_t bestArea = 0;
    for (size_t start = 0; start < count; start++) {
        if (!bright[start] || labels[start] != 0) {
            continue;
        }
        label++;
        size_t size = 0, top = 0;
        labels[start] = label;
        stack[top++] = start;
        while (top > 0) {
            size_t p = stack[--top];
            size++;
            int x = (int) (p % w);
            int y = (int) (p / w);
            size_t next[4];
            int n = 0;
            if (x > 0) next[n++] = p - 1;
            if (x < w - 1) next[n++] = p + 1;
            if (y > 0) next[n++] = p - w;
            if (y < h - 1) next[n++] = p + w;
            for (int i = 0; i < n; i++) {
                if (bright[next[i]] && labels[next[i]] == 0) {
                    labels[next[i]] = label;
                    stack[top++] = next[i];
                }
            }
        }
        if (size > bestArea) {
            bestArea = size;
            bestLabel = label;
        }
    }
    free(stack);
    *area = bestArea;
    return bestLabel;
}

static double edge_cross(EdgePoint o, EdgePoint a, EdgePoint b) {
    return (a.x - o.x) * (b.y - o.y) - (a.y - o.y) * (b.x - o.x);
}

/*
 * Convex hull (monotone chain) of points sorted by x, then y. Writes the hull counter-clockwise
 * (in y-down coordinates: clockwise on screen) into hull and returns its size.
 */
static int edge_convex_hull(const EdgePoint *points, int n, EdgePoint *hull) {
    int k = 0;
    for (int i = 0; i < n; i++) {
        while (k >= 2 && edge_cross(hull[k - 2], hull[k - 1], points[i]) <= 0) k--;
        hull[k++] = points[i];
    }
    for (int i = n - 2, lower = k + 1; i >= 0; i--) {
        while (k >= lower && edge_cross(hull[k - 2], hull[k - 1], points[i]) <= 0) k--;
        hull[k++] = points[i];
    }
    return k > 1 ? k - 1 : k;
}

static int edge_compare_points(const void *a, const void *b) {
    const EdgePoint *p = a;
    const EdgePoint *q = b;
    if (p->x != q->x) return p->x < q->x ? -1 : 1;
    if (p->y != q->y) return p->y < q->y ? -1 : 1;
    return 0;
}

static double edge_triangle_area(EdgePoint a, EdgePoint b, EdgePoint c) {
    return fabs(edge_cross(a, b, c)) / 2;
}

/*
 * The largest-area quadrilateral with its corners on the convex polygon hull (n >= 4): for each
 * diagonal i-k, the farthest vertex on each side. The farthest vertices move forward as k does.
 */
static void edge_largest_quad(const EdgePoint *hull, int n, EdgePoint quad[4]) {
    double best = -1;
    for (int i = 0; i < n; i++) {
        int j = i + 1, l = i + 3;
        for (int k = i + 2; k < i + n - 1; k++) {
            if (j < i + 1) j = i + 1;
            while (j + 1 < k && edge_triangle_area(hull[i], hull[(j + 1) % n], hull[k % n]) >= edge_triangle_area(hull[i], hull[j % n], hull[k % n])) j++;
            if (l < k + 1) l = k + 1;
            while (l + 1 < i + n && edge_triangle_area(hull[i], hull[k % n], hull[(l + 1) % n]) >= edge_triangle_area(hull[i], hull[k % n], hull[l % n])) l++;
            double area = edge_triangle_area(hull[i], hull[j % n], hull[k % n]) + edge_triangle_area(hull[i], hull[k % n], hull[l % n]);
            if (area > best) {
                best = area;
                quad[0] = hull[i];
                quad[1] = hull[j % n];
                quad[2] = hull[k % n];
                quad[3] = hull[l % n];
            }
        }
    }
}

/*
 * Finds the corners of the largest bright region. Returns 0 when there is none, or it is too small
 * or too thin for a quadrilateral. Corners go out as top-left, top-right, bottom-left, bottom-right.
 */
static int edge_find_corners(const Pixels *px, EdgePoint corners[4]) {
    int w = px->w, h = px->h;
    size_t count = (size_t) w * h;
    int found = 0;
    unsigned char *gray = malloc(count);
    unsigned char *bright = malloc(count);
    int *labels = calloc(count, sizeof(int));
    EdgePoint *points = malloc(sizeof(EdgePoint) * 4 * (size_t) h);
    EdgePoint *hull = malloc(sizeof(EdgePoint) * (8 * (size_t) h + 1));
    if (gray == NULL || bright == NULL || labels == NULL || points == NULL || hull == NULL) {
        goto done;
    }
    for (size_t i = 0; i < count; i++) {
        gray[i] = (unsigned char) pixel_gray(px->px[i]);
    }
    edge_box_blur(gray, w, h, EDGE_BLUR_RADIUS);
    int threshold = edge_otsu_threshold(gray, count);
    if (threshold < 0) {
        goto done;
    }
    for (size_t i = 0; i < count; i++) {
        bright[i] = gray[i] > threshold;
    }
    size_t area = 0;
    int region = edge_largest_region(bright, labels, w, h, &area);
    if (region == 0 || area < count / EDGE_MIN_AREA_PART) {
        goto done;
    }
    /* Each row's leftmost and rightmost region pixels, as the corners of those pixels. */
    int n = 0;
    for (int y = 0; y < h; y++) {
        const int *row = labels + (size_t) y * w;
        int left = -1, right = -1;
        for (int x = 0; x < w; x++) {
            if (row[x] == region) {
                if (left < 0) left = x;
                right = x;
            }
        }
        if (left >= 0) {
            points[n++] = (EdgePoint) {left, y};
            points[n++] = (EdgePoint) {left, y + 1};
            points[n++] = (EdgePoint) {right + 1, y};
            points[n++] = (EdgePoint) {right + 1, y + 1};
        }
    }
    qsort(points, (size_t) n, sizeof(EdgePoint), edge_compare_points);
    int hullSize = edge_convex_hull(points, n, hull);
    if (hullSize < 4) {
        goto done;
    }
    EdgePoint quad[4];
    edge_largest_quad(hull, hullSize, quad);
    /* Top-left has the smallest x + y and bottom-right the largest; of the other two, top-right
     * has the larger x - y. */
    int tl = 0, br = 0;
    for (int i = 1; i < 4; i++) {
        if (quad[i].x + quad[i].y < quad[tl].x + quad[tl].y) tl = i;
        if (quad[i].x + quad[i].y > quad[br].x + quad[br].y) br = i;
    }
    if (tl == br) {
        goto done;
    }
    int rest[2], r = 0;
    for (int i = 0; i < 4; i++) {
        if (i != tl && i != br) rest[r++] = i;
    }
    int tr = quad[rest[0]].x - quad[rest[0]].y > quad[rest[1]].x - quad[rest[1]].y ? rest[0] : rest[1];
    int bl = tr == rest[0] ? rest[1] : rest[0];
    corners[0] = quad[tl];
    corners[1] = quad[tr];
    corners[2] = quad[bl];
    corners[3] = quad[br];
    found = 1;
done:
    free(gray);
    free(bright);
    free(labels);
    free(points);
    free(hull);
    return found;
}

JNIEXPORT jobject JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getDocumentEdgePoints(JNIEnv *env, jclass clazz, jobject source) {
    (void) clazz;
    Pixels px;
    if (!load(env, source, &px)) {
        return NULL;
    }
    EdgePoint corners[4];
    int found = edge_find_corners(&px, corners);
    free(px.px);
    if (!found) {
        return NULL;
    }
    jclass cls = (*env)->FindClass(env, "com/velvirel/imagetopdf/scanner/DocumentEdgePoints");
    if (cls == NULL) {
        return NULL;
    }
    jmethodID init = (*env)->GetMethodID(env, cls, "<init>", "(FFFFFFFF)V");
    if (init == NULL) {
        return NULL;
    }
    return (*env)->NewObject(env, cls, init,
                             (jfloat) corners[0].x, (jfloat) corners[0].y,
                             (jfloat) corners[1].x, (jfloat) corners[1].y,
                             (jfloat) corners[2].x, (jfloat) corners[2].y,
                             (jfloat) corners[3].x, (jfloat) corners[3].y);
}

/* ---------------------------------------------------------------------------------------------
 * Perspective warp: getWarpedImage. The polygon's corners are fractions of the source's size; the
 * output rectangle of scaleX x scaleY pixels is mapped onto that quadrilateral and sampled
 * bilinearly into the destination (from its top-left corner, within its size).
 * ------------------------------------------------------------------------------------------- */

static jfloat warp_float_field(JNIEnv *env, jobject object, jclass cls, const char *name) {
    jfieldID field = (*env)->GetFieldID(env, cls, name, "F");
    return field == NULL ? 0 : (*env)->GetFloatField(env, object, field);
}

/* One channel (shift 0, 8, 16 or 24) of the source, bilinear at pixel-centre coordinates x, y. */
static double warp_sample_channel(const Pixels *src, int x0, int y0, double fx, double fy, int shift) {
    int x1 = x0 + 1 < src->w ? x0 + 1 : x0;
    int y1 = y0 + 1 < src->h ? y0 + 1 : y0;
    const jint *row0 = src->px + (size_t) y0 * src->w;
    const jint *row1 = src->px + (size_t) y1 * src->w;
    double top = ((row0[x0] >> shift) & 0xff) * (1 - fx) + ((row0[x1] >> shift) & 0xff) * fx;
    double bottom = ((row1[x0] >> shift) & 0xff) * (1 - fx) + ((row1[x1] >> shift) & 0xff) * fx;
    return top * (1 - fy) + bottom * fy;
}

static jint warp_sample(const Pixels *src, double x, double y) {
    /* Continuous coordinates to pixel centres, kept inside the image. */
    x -= 0.5;
    y -= 0.5;
    if (x < 0) x = 0;
    if (y < 0) y = 0;
    if (x > src->w - 1) x = src->w - 1;
    if (y > src->h - 1) y = src->h - 1;
    int x0 = (int) x;
    int y0 = (int) y;
    double fx = x - x0;
    double fy = y - y0;
    jint argb = 0;
    for (int shift = 0; shift <= 24; shift += 8) {
        int value = (int) lround(warp_sample_channel(src, x0, y0, fx, fy, shift));
        argb |= (jint) ((unsigned) (value > 255 ? 255 : value) << shift);
    }
    return argb;
}

JNIEXPORT void JNICALL
Java_com_velvirel_imagetopdf_scanner_ScanHelperKt_getWarpedImage(JNIEnv *env, jclass clazz, jobject source, jobject destination, jobject polygon, jfloat scaleX, jfloat scaleY) {
    (void) clazz;
    if (destination == NULL || polygon == NULL || scaleX <= 0 || scaleY <= 0) {
        return;
    }
    Pixels src, dst;
    if (!load(env, source, &src)) {
        return;
    }
    if (!load(env, destination, &dst)) {
        free(src.px);
        return;
    }
    jclass cls = (*env)->GetObjectClass(env, polygon);
    /* Corners in source pixels: top-left, top-right, bottom-right, bottom-left. */
    double x0 = warp_float_field(env, polygon, cls, "topLeftX") * src.w;
    double y0 = warp_float_field(env, polygon, cls, "topLeftY") * src.h;
    double x1 = warp_float_field(env, polygon, cls, "topRightX") * src.w;
    double y1 = warp_float_field(env, polygon, cls, "topRightY") * src.h;
    double x2 = warp_float_field(env, polygon, cls, "bottomRightX") * src.w;
    double y2 = warp_float_field(env, polygon, cls, "bottomRightY") * src.h;
    double x3 = warp_float_field(env, polygon, cls, "bottomLeftX") * src.w;
    double y3 = warp_float_field(env, polygon, cls, "bottomLeftY") * src.h;
    (*env)->DeleteLocalRef(env, cls);

    /* The projective map of the unit square (s, t) onto the quadrilateral (Heckbert). */
    double dx1 = x1 - x2, dx2 = x3 - x2, dx3 = x0 - x1 + x2 - x3;
    double dy1 = y1 - y2, dy2 = y3 - y2, dy3 = y0 - y1 + y2 - y3;
    double den = dx1 * dy2 - dx2 * dy1;
    double g = 0, h = 0;
    if (den != 0) {
        g = (dx3 * dy2 - dx2 * dy3) / den;
        h = (dx1 * dy3 - dx3 * dy1) / den;
    }
    double a = x1 - x0 + g * x1, b = x3 - x0 + h * x3, c = x0;
    double d = y1 - y0 + g * y1, e = y3 - y0 + h * y3, f = y0;

    for (int v = 0; v < dst.h; v++) {
        double t = (v + 0.5) / scaleY;
        jint *row = dst.px + (size_t) v * dst.w;
        for (int u = 0; u < dst.w; u++) {
            double s = (u + 0.5) / scaleX;
            double w = g * s + h * t + 1;
            if (w == 0) {
                continue;
            }
            row[u] = warp_sample(&src, (a * s + b * t + c) / w, (d * s + e * t + f) / w);
        }
    }
    store(env, destination, &dst);
    free(src.px);
}
