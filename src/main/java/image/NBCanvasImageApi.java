/*
 * Declares native entry points into the library loaded below: text drawing calls that return an
 * image object from the com.ixlebex.canvas.image package and fill an int array, barcode content
 * checking and formatting, and conversions among millimetres, inches and pixels. All work is done
 * natively, and this class holds no state.
 */
package image;

public class NBCanvasImageApi {
    static {
        // Runs once at class initialization; a missing library throws UnsatisfiedLinkError, after
        // which the class cannot be used.
        System.loadLibrary("ixlebex_canvas_image");
    }

    public static native void initFontPath(String fontPath);

    /**
     * The return type is the com.ixlebex.canvas.image variant, not NBCanvasImage from this
     * package.
     */
    public static native com.ixlebex.canvas.image.NBCanvasImage nDraw(String content, float fontSize, int[] outInfo);

    /**
     * Takes nPrintDraw's parameters plus two margin arrays. Keep every parameter list in step with
     * the native side, because non-overloaded JNI methods are bound by name alone and argument
     * types are not checked.
     */
    public static native com.ixlebex.canvas.image.NBCanvasImage nPrintDrawMargin(int printType, String content, float width, float height, boolean isVertical, float[] marginLeftRight, float[] marginTopBottom, int[] outInfo);

    public static native com.ixlebex.canvas.image.NBCanvasImage nPrintDraw(int printType, String content, float width, float height, boolean isVertical, int[] outInfo);

    public static native int checkBarcodeContent(String content, int limitType);

    public static native String barcodeContentFormat(String content, int type, int isUpper);

    public static native float mmToInch(float mm);

    public static native float inchToMm(float inch);

    public static native float getDisplayRatio(float dpi, int screenWidthPixel);

    public static native int mmToPixel(float mm, float printWidthPixel);

    public static native float pixelToMm(int pixel, float printWidthPixel);

}
