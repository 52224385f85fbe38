/*
 * Builds the same label twice, first with the image package API and then with the imported API of
 * the same name, and prints each label's JSON. It then prints a barcode content check and its
 * formatted value, two unit conversions, and the size of a rendered text image. Each
 * InitDrawingBoard starts a new empty label that the following Draw calls add to, so
 * GenerateLableJson must come after them.
 */
import com.ixlebex.canvas.image.NBCanvasImage;
import com.ixlebex.canvas.image.NBCanvasImageApiSzwy;
import image.NBCanvasImageApi;

/** Usage: LabelExample FONT_FILE */
public class LabelExample {
    public static void main(String[] args) {
        // A missing first argument ends the run here, before any drawing.
        String font = args[0];
        image.NBCanvasImageApiSzwy.InitDrawingBoard(400, 240, 1, new String[] {font});
        image.NBCanvasImageApiSzwy.DrawLableText(10, 10, 200, 30, "Label A", font, 12, 0, 0, 0, 0, 0, 0, null);
        image.NBCanvasImageApiSzwy.DrawLableBarCode(10, 50, 200, 60, 3, "690123456789", 10, 1, 2, 1);
        image.NBCanvasImageApiSzwy.DrawLableQrCode(250, 10, 100, 100, "A", 1, 3);
        System.out.println(new String(image.NBCanvasImageApiSzwy.GenerateLableJson()));

        NBCanvasImageApiSzwy.InitDrawingBoard(400, 240, 1, new String[] {font});
        // The imported class takes one more trailing argument, which ends up in the element's
        // "flag" field.
        NBCanvasImageApiSzwy.DrawLableText(10, 10, 200, 30, "Label B", font, 12, 0, 0, 0, 0, 0, 0, null, 0);
        NBCanvasImageApiSzwy.DrawLableBarCode(10, 50, 200, 60, 0, "B-42", 10, 1, 2, 1);
        NBCanvasImageApiSzwy.DrawLableQrCode(250, 10, 100, 100, "B", 1, 3);
        System.out.println(new String(NBCanvasImageApiSzwy.GenerateLableJson()));

        // Type 3 accepts these twelve digits with result 0, and format mode 0 returns them with a
        // thirteenth digit added.
        System.out.println("EAN13 check " + NBCanvasImageApi.checkBarcodeContent("690123456789", 3)
                + ", printed " + NBCanvasImageApi.barcodeContentFormat("690123456789", 3, 0));
        // With 8 as the second argument, 50 mm gives 400 px, just as 80 px gives 10 mm in the
        // tests.
        System.out.println("50 mm = " + NBCanvasImageApi.mmToInch(50) + " inch = " + NBCanvasImageApi.mmToPixel(50, 8) + " px");

        // nDraw needs this font path set first, and a null outInfo is accepted.
        NBCanvasImageApi.initFontPath(font);
        NBCanvasImage text = NBCanvasImageApi.nDraw("Hello\nlabel", 24, null);
        System.out.println(text.width + " x " + text.height + ", lines " + text.lineNumber + ", " + text.errorInfo);
    }
}
