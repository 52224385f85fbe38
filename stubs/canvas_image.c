/*
 * Stand-in for the native library libixlebex_canvas_image (image.NBCanvasImageApi), which can't be
 * had. The renderer is not rebuilt: a draw returns a blank, white canvas of the size its content
 * takes. Barcode content is checked and formatted by libzint.
 */
#include <jni.h>
#include <ctype.h>
#include <math.h>
#include <stdlib.h>
#include <string.h>
#include <unistd.h>
#include <zint.h>

#define FONT_SIZE_THRESHOLD 6.0f    /* smaller font sizes are not drawn */
#define FN(type, name) JNIEXPORT type JNICALL Java_image_NBCanvasImageApi_##name

static char *fontPath;

FN(void, initFontPath)(JNIEnv *env, jclass cls, jstring path) {
    free(fontPath);
    fontPath = NULL;
    if (path == NULL) return;
    const char *chars = (*env)->GetStringUTFChars(env, path, NULL);
    fontPath = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, path, chars);
}

/* 0 when the font set can be used, else an error code, with its text in *info. */
static int fontError(const char **info) {
    if (fontPath == NULL) {
        *info = "No font path set";
        return 2;
    }
    if (access(fontPath, R_OK) != 0) {
        *info = "Font file does not exist";
        return 3;
    }
    return 0;
}

/* The number of lines of content (split at '\n', none when empty); *longest gets the character count of the longest. */
static int lines(JNIEnv *env, jstring content, int *longest) {
    jsize length = content ? (*env)->GetStringLength(env, content) : 0;
    const jchar *chars = length ? (*env)->GetStringChars(env, content, NULL) : NULL;
    int count = length ? 1 : 0, current = 0;
    *longest = 0;
    for (jsize i = 0; i < length; i++) {
        if (chars[i] == '\n') {
            count++;
            current = 0;
        } else if ((chars[i] & 0xFC00) != 0xDC00 && ++current > *longest) {
            *longest = current;
        }
    }
    if (chars) (*env)->ReleaseStringChars(env, content, chars);
    return count;
}

static void setInt(JNIEnv *env, jobject image, const char *name, jint value) {
    (*env)->SetIntField(env, image, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, image), name, "I"), value);
}

static void setFloat(JNIEnv *env, jobject image, const char *name, jfloat value) {
    (*env)->SetFloatField(env, image, (*env)->GetFieldID(env, (*env)->GetObjectClass(env, image), name, "F"), value);
}

/* A new NBCanvasImage: on an error no data, else a white canvas of width x height. outInfo gets errorCode, width and height. */
static jobject canvas(JNIEnv *env, int lineNumber, float fontSize, int errorCode, const char *errorInfo,
        int width, int height, jintArray outInfo) {
    jclass cls = (*env)->FindClass(env, "com/ixlebex/canvas/image/NBCanvasImage");
    jobject image = (*env)->NewObject(env, cls, (*env)->GetMethodID(env, cls, "<init>", "()V"));
    if (errorCode) {
        width = height = 0;
        (*env)->SetObjectField(env, image, (*env)->GetFieldID(env, cls, "errorInfo", "Ljava/lang/String;"),
                (*env)->NewStringUTF(env, errorInfo));
    } else {
        jbyteArray data = (*env)->NewByteArray(env, width * height);
        jbyte *pixels = (*env)->GetByteArrayElements(env, data, NULL);
        memset(pixels, 255, (size_t) width * height);
        (*env)->ReleaseByteArrayElements(env, data, pixels, 0);
        (*env)->SetObjectField(env, image, (*env)->GetFieldID(env, cls, "data", "[B"), data);
    }
    setInt(env, image, "channels", 1);
    setInt(env, image, "width", width);
    setInt(env, image, "height", height);
    setInt(env, image, "lineNumber", lineNumber);
    setInt(env, image, "errorCode", errorCode);
    setFloat(env, image, "fontSize", fontSize);
    setFloat(env, image, "fontSizeThreshold", FONT_SIZE_THRESHOLD);
    if (outInfo != NULL) {
        jint info[] = {errorCode, width, height};
        jsize length = (*env)->GetArrayLength(env, outInfo);
        (*env)->SetIntArrayRegion(env, outInfo, 0, length < 3 ? length : 3, info);
    }
    return image;
}

FN(jobject, nDraw)(JNIEnv *env, jclass cls, jstring content, jfloat fontSize, jintArray outInfo) {
    int longest, lineNumber = lines(env, content, &longest);
    const char *info = "Font size is under the threshold";
    int error = fontSize < FONT_SIZE_THRESHOLD ? 1 : fontError(&info);
    return canvas(env, lineNumber, fontSize, error, info, (int) ceilf(longest * fontSize),
            (int) ceilf(lineNumber * fontSize), outInfo);
}

FN(jobject, nPrintDraw)(JNIEnv *env, jclass cls, jint printType, jstring content, jfloat width, jfloat height,
        jboolean isVertical, jintArray outInfo) {
    int longest, lineNumber = lines(env, content, &longest);
    const char *info = "Empty content";
    int error = lineNumber == 0 ? 4 : fontError(&info);
    int w = (int) lroundf(width), h = (int) lroundf(height);
    return canvas(env, lineNumber, 0, error, info, isVertical ? h : w, isVertical ? w : h, outInfo);
}

static jint firstMargin(JNIEnv *env, jfloatArray margins) {
    jfloat margin = 0;
    if (margins != NULL && (*env)->GetArrayLength(env, margins) > 0) {
        (*env)->GetFloatArrayRegion(env, margins, 0, 1, &margin);
    }
    return (jint) lroundf(margin);
}

FN(jobject, nPrintDrawMargin)(JNIEnv *env, jclass cls, jint printType, jstring content, jfloat width, jfloat height,
        jboolean isVertical, jfloatArray marginLeftRight, jfloatArray marginTopBottom, jintArray outInfo) {
    jobject image = Java_image_NBCanvasImageApi_nPrintDraw(env, cls, printType, content, width, height, isVertical, outInfo);
    setInt(env, image, "x", firstMargin(env, marginLeftRight));
    setInt(env, image, "y", firstMargin(env, marginTopBottom));
    return image;
}

/* libzint's symbology for each barcode type, numbered as _nType of DrawLableBarCode. */
static const int symbologies[] = {BARCODE_CODE128, BARCODE_UPCA, BARCODE_UPCE, BARCODE_EANX, BARCODE_EANX,
        BARCODE_ITF14, BARCODE_C25STANDARD, BARCODE_CODE39, BARCODE_CODE93, BARCODE_CODABAR};

/* The content encoded as that barcode type, or NULL when the type is unknown or the content can't be encoded. */
static struct zint_symbol *encode(const char *content, int type) {
    if (type < 0 || type >= (int) (sizeof symbologies / sizeof *symbologies)) return NULL;
    struct zint_symbol *symbol = ZBarcode_Create();
    symbol->symbology = symbologies[type];
    if (ZBarcode_Encode(symbol, (const unsigned char *) content, (int) strlen(content)) >= ZINT_ERROR) {
        ZBarcode_Delete(symbol);
        return NULL;
    }
    return symbol;
}

FN(jint, checkBarcodeContent)(JNIEnv *env, jclass cls, jstring content, jint limitType) {
    const char *chars = (*env)->GetStringUTFChars(env, content, NULL);
    struct zint_symbol *symbol = encode(chars, limitType);
    (*env)->ReleaseStringUTFChars(env, content, chars);
    if (symbol == NULL) return 1;
    ZBarcode_Delete(symbol);
    return 0;
}

FN(jstring, barcodeContentFormat)(JNIEnv *env, jclass cls, jstring content, jint type, jint isUpper) {
    const char *chars = (*env)->GetStringUTFChars(env, content, NULL);
    char *text = strdup(chars);
    (*env)->ReleaseStringUTFChars(env, content, chars);
    for (char *c = text; isUpper == 1 && *c; c++) *c = (char) toupper((unsigned char) *c);
    struct zint_symbol *symbol = encode(text, type);
    free(text);
    if (symbol == NULL) return content;
    jstring formatted = (*env)->NewStringUTF(env, (const char *) symbol->text);
    ZBarcode_Delete(symbol);
    return formatted;
}

FN(jfloat, mmToInch)(JNIEnv *env, jclass cls, jfloat mm) {
    return mm / 25.4f;
}

FN(jfloat, inchToMm)(JNIEnv *env, jclass cls, jfloat inch) {
    return inch * 25.4f;
}

FN(jfloat, getDisplayRatio)(JNIEnv *env, jclass cls, jfloat dpi, jint screenWidthPixel) {
    return screenWidthPixel / dpi;
}

FN(jint, mmToPixel)(JNIEnv *env, jclass cls, jfloat mm, jfloat printWidthPixel) {
    return (jint) lroundf(mm * printWidthPixel);
}

FN(jfloat, pixelToMm)(JNIEnv *env, jclass cls, jint pixel, jfloat printWidthPixel) {
    return pixel / printWidthPixel;
}
