/*
 * Stand-in for the native label libraries libixlebex_canvas_image_szwy (image.NBCanvasImageApiSzwy)
 * and libNBCanvasImageApiSzwy (com.ixlebex.canvas.image.NBCanvasImageApiSzwy), which can't be had.
 * It renders nothing: it records the board and each element drawn, in call order, and
 * GenerateLableJson hands them back as UTF-8 JSON. Built twice by the Makefile: with IXLEBEX
 * defined it binds the com.ixlebex class and adds the members that only that class has.
 */
#define _GNU_SOURCE
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>

#ifdef IXLEBEX
#define JNI_PREFIX Java_com_ixlebex_canvas_image_NBCanvasImageApiSzwy_
#define BAR_WIDTH "barWidth"
#else
#define JNI_PREFIX Java_image_NBCanvasImageApiSzwy_
#define BAR_WIDTH "widthMultiple"
#endif
#define PASTE2(a, b) a##b
#define PASTE(a, b) PASTE2(a, b)
#define FN(name) JNIEXPORT void JNICALL PASTE(JNI_PREFIX, name)

static char *labelText;     /* the label so far: the board, then its elements, not yet closed */
static size_t labelLength;
static FILE *label;         /* writes to labelText; NULL until InitDrawingBoard */
static int elementCount;

/* Writes ,"key": */
static void key(const char *name) {
    fprintf(label, ",\"%s\":", name);
}

static void num(const char *name, double value) {
    key(name);
    fprintf(label, "%.9g", value);
}

/* Writes a Java string as a JSON string in UTF-8, or null. */
static void jsonString(JNIEnv *env, jstring value) {
    if (value == NULL) {
        fputs("null", label);
        return;
    }
    jsize length = (*env)->GetStringLength(env, value);
    const jchar *chars = (*env)->GetStringChars(env, value, NULL);
    fputc('"', label);
    for (jsize i = 0; i < length; i++) {
        unsigned long c = chars[i];
        if (c == '"' || c == '\\') {
            fprintf(label, "\\%c", (int) c);
        } else if (c < 0x20 || (c & 0xF800) == 0xD800) {
            fprintf(label, "\\u%04lx", c);   /* surrogates escaped: a pair still reads as one character */
        } else if (c < 0x80) {
            fputc((int) c, label);
        } else if (c < 0x800) {
            fprintf(label, "%c%c", (int) (0xC0 | c >> 6), (int) (0x80 | (c & 0x3F)));
        } else {
            fprintf(label, "%c%c%c", (int) (0xE0 | c >> 12), (int) (0x80 | (c >> 6 & 0x3F)), (int) (0x80 | (c & 0x3F)));
        }
    }
    (*env)->ReleaseStringChars(env, value, chars);
    fputc('"', label);
}

static void str(JNIEnv *env, const char *name, jstring value) {
    key(name);
    jsonString(env, value);
}

/* Writes a boolean[], float[] or String[] as a JSON array, or null. */
static void array(JNIEnv *env, const char *name, jarray values, char kind) {
    key(name);
    if (values == NULL) {
        fputs("null", label);
        return;
    }
    jsize length = (*env)->GetArrayLength(env, values);
    fputc('[', label);
    for (jsize i = 0; i < length; i++) {
        if (i > 0) fputc(',', label);
        if (kind == 'Z') {
            jboolean b;
            (*env)->GetBooleanArrayRegion(env, values, i, 1, &b);
            fputs(b ? "true" : "false", label);
        } else if (kind == 'F') {
            jfloat f;
            (*env)->GetFloatArrayRegion(env, values, i, 1, &f);
            fprintf(label, "%.9g", f);
        } else {
            jstring s = (*env)->GetObjectArrayElement(env, values, i);
            jsonString(env, s);
            (*env)->DeleteLocalRef(env, s);
        }
    }
    fputc(']', label);
}

/* Opens the next element with its type and box; returns 0 when no board has been started. */
static int element(const char *type, float x, float y, float width, float height) {
    if (label == NULL) return 0;
    fprintf(label, "%s{\"element\":\"%s\"", elementCount++ ? "," : "", type);
    num("x", x);
    num("y", y);
    num("width", width);
    num("height", height);
    return 1;
}

FN(InitDrawingBoard)(JNIEnv *env, jclass cls, jfloat width, jfloat height, jint channels, jobjectArray fontFilePaths) {
    if (label != NULL) fclose(label);
    free(labelText);
    label = open_memstream(&labelText, &labelLength);
    elementCount = 0;
    fprintf(label, "{\"width\":%.9g", width);
    num("height", height);
    num("channels", channels);
    array(env, "fontFilePaths", fontFilePaths, 'L');
    fputs(",\"elements\":[", label);
}

FN(DrawLableText)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat width, jfloat height, jstring text,
        jstring fontFileName, jfloat size, jint hAlignment, jint vAlignment, jint style, jint color,
        jfloat letterSpacing, jfloat lineSpacing, jbooleanArray styleArray
#ifdef IXLEBEX
        , jint flag
#endif
        ) {
    if (!element("text", x, y, width, height)) return;
    str(env, "text", text);
    str(env, "fontFileName", fontFileName);
    num("size", size);
    num("hAlignment", hAlignment);
    num("vAlignment", vAlignment);
    num("style", style);
    num("color", color);
    num("letterSpacing", letterSpacing);
    num("lineSpacing", lineSpacing);
    array(env, "styleArray", styleArray, 'Z');
#ifdef IXLEBEX
    num("flag", flag);
#endif
    fputc('}', label);
}

FN(DrawLableBarCode)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat width, jfloat height, jint type,
        jstring text, jfloat size, jint textPosition, jfloat barWidth, jint barcodeShow) {
    if (!element("barCode", x, y, width, height)) return;
    num("type", type);
    str(env, "text", text);
    num("size", size);
    num("textPosition", textPosition);
    num(BAR_WIDTH, barWidth);
    num("barcodeShow", barcodeShow);
    fputc('}', label);
}

/* Writes the values that DrawLableQrCode and DrawLableQrCodeWithImage share. */
static void qrCode(JNIEnv *env, jstring text, jint errorLevel, jint scale) {
    str(env, "text", text);
    num("errorLevel", errorLevel);
    num("scale", scale);
}

FN(DrawLableQrCode)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat width, jfloat height, jstring text,
        jint errorLevel, jint scale) {
    if (!element("qrCode", x, y, width, height)) return;
    qrCode(env, text, errorLevel, scale);
    fputc('}', label);
}

#ifdef IXLEBEX
FN(DrawLableQrCodeWithImage)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat width, jfloat height,
        jstring text, jint errorLevel, jint scale, jint logoMode, jstring imagePath, jint logoSize,
        jfloat logoScale) {
    if (!element("qrCodeWithImage", x, y, width, height)) return;
    qrCode(env, text, errorLevel, scale);
    num("logoMode", logoMode);
    str(env, "imagePath", imagePath);
    num("logoSize", logoSize);
    num("logoScale", logoScale);
    fputc('}', label);
}
#endif

FN(DrawLableLine)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat width, jfloat height, jint type,
        jint color, jfloatArray style) {
    if (!element("line", x, y, width, height)) return;
    num("type", type);
    num("color", color);
    array(env, "style", style, 'F');
    fputc('}', label);
}

FN(DrawLableGraph)(JNIEnv *env, jclass cls, jfloat x, jfloat y, jfloat width, jfloat height, jint type,
        jint color, jfloat lineWidth, jfloat opacity, jint gradientMode, jfloatArray gradient) {
    if (!element("graph", x, y, width, height)) return;
    num("type", type);
    num("color", color);
    num("lineWidth", lineWidth);
    num("opacity", opacity);
    num("gradientMode", gradientMode);
    array(env, "gradient", gradient, 'F');
    fputc('}', label);
}

FN(DrawLableImage)(JNIEnv *env, jclass cls, jstring imagePath, jfloat x, jfloat y, jfloat width,
        jfloat height, jint rotateDegrees, jint fitMode, jfloat opacity) {
    if (!element("image", x, y, width, height)) return;
    str(env, "imagePath", imagePath);
    num("rotateDegrees", rotateDegrees);
    num("fitMode", fitMode);
    num("opacity", opacity);
    fputc('}', label);
}

/* The label as UTF-8 JSON bytes; null before the first InitDrawingBoard. */
JNIEXPORT jbyteArray JNICALL PASTE(JNI_PREFIX, GenerateLableJson)(JNIEnv *env, jclass cls) {
    if (label == NULL) return NULL;
    fflush(label);
    jbyteArray json = (*env)->NewByteArray(env, (jsize) labelLength + 2);
    (*env)->SetByteArrayRegion(env, json, 0, (jsize) labelLength, (const jbyte *) labelText);
    (*env)->SetByteArrayRegion(env, json, (jsize) labelLength, 2, (const jbyte *) "]}");
    return json;
}
