/*
 * Tests the rendering and helper side of the API. Text is drawn to a white canvas sized to its
 * content, print layouts swap a vertical canvas and apply margins, and failed draws return no
 * pixel data. It also covers barcode content checks and formatting, and unit conversions. An empty
 * font.ttf in a fresh temp directory is enough for initFontPath, while a path that does not exist
 * gives an error.
 */
package image;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.ixlebex.canvas.image.NBCanvasImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class NBCanvasImageApiTest {

    @TempDir
    Path dir;

    /**
     * The temp directory is new for each test, so creating the same file name once per test does
     * not collide.
     */
    private String font() throws IOException {
        return Files.createFile(dir.resolve("font.ttf")).toString();
    }

    @Test
    void drawRendersAWhiteCanvasOfTheContentSize() throws IOException {
        NBCanvasImageApi.initFontPath(font());
        int[] outInfo = new int[3];
        // Two lines at size 10.5 give 21 high (2 × 10.5), and 32 wide matches the three-character
        // line at 3 × 10.5 = 31.5 rounded up.
        NBCanvasImage image = NBCanvasImageApi.nDraw("ab\n中文字", 10.5f, outInfo);
        assertEquals(0, image.errorCode);
        assertEquals(2, image.lineNumber);
        assertEquals(32, image.width);
        assertEquals(21, image.height);
        // One byte per pixel, so the data length is width × height.
        assertEquals(32 * 21, image.data.length);
        assertTrue(image.data[0] == (byte) 255 && image.data[32 * 21 - 1] == (byte) 255);
        // outInfo receives errorCode, width and height, in that order.
        assertArrayEquals(new int[] {0, 32, 21}, outInfo);
    }

    @Test
    void printDrawSwapsAVerticalCanvasAndKeepsMargins() throws IOException {
        NBCanvasImageApi.initFontPath(font());
        // With vertical true, width 100.4 and height 50.6 come back swapped and rounded, as 51
        // wide by 100 high.
        NBCanvasImage vertical = NBCanvasImageApi.nPrintDraw(1, "x", 100.4f, 50.6f, true, null);
        assertEquals(51, vertical.width);
        assertEquals(100, vertical.height);
        // x and y come from the first entry of each margin array, and the width stays 100 when not
        // vertical.
        NBCanvasImage margin = NBCanvasImageApi.nPrintDrawMargin(1, "x\ny", 100, 50, false, new float[] {3, 4}, new float[] {5, 6}, new int[2]);
        assertEquals(2, margin.lineNumber);
        assertEquals(100, margin.width);
        assertEquals(3, margin.x);
        assertEquals(5, margin.y);
    }

    @Test
    void drawErrorsComeBackWithoutData() throws IOException {
        NBCanvasImageApi.initFontPath(font());
        int[] outInfo = new int[1];
        // Size 1 is below the reported fontSizeThreshold, and the error code is also written to
        // outInfo[0], so one slot is enough.
        NBCanvasImage small = NBCanvasImageApi.nDraw("a", 1, outInfo);
        assertTrue(small.fontSizeThreshold > 1);
        assertEquals(small.errorCode, outInfo[0]);
        // Empty text is an error even with a valid font.
        NBCanvasImage empty = NBCanvasImageApi.nPrintDraw(0, "", 10, 10, false, null);
        // Resetting to a missing path replaces the working font, so the next draw fails.
        NBCanvasImageApi.initFontPath(dir.resolve("missing.ttf").toString());
        NBCanvasImage missingFont = NBCanvasImageApi.nDraw("a", 12, null);
        for (NBCanvasImage image : new NBCanvasImage[] {small, empty, missingFont}) {
            assertNotEquals(0, image.errorCode);
            assertNotEquals("No error!", image.errorInfo);
            assertNull(image.data);
        }
    }

    @Test
    void barcodeContentIsCheckedAndFormatted() {
        assertEquals(0, NBCanvasImageApi.checkBarcodeContent("690123456789", 3));
        // Type 3 format mode 0 appends 2 to the twelve digits.
        assertEquals("6901234567892", NBCanvasImageApi.barcodeContentFormat("690123456789", 3, 0));
        // Type 7 with mode 1 uppercases "abc" and wraps it in asterisks.
        assertEquals("*ABC*", NBCanvasImageApi.barcodeContentFormat("abc", 7, 1));
        assertNotEquals(0, NBCanvasImageApi.checkBarcodeContent("69012a", 3));
        assertNotEquals(0, NBCanvasImageApi.checkBarcodeContent("123", 42));
        // Content that fails the check comes back unchanged from formatting.
        assertEquals("69012a", NBCanvasImageApi.barcodeContentFormat("69012a", 3, 1));
    }

    @Test
    void unitsConvert() {
        assertEquals(1, NBCanvasImageApi.mmToInch(25.4f), 1e-6);
        assertEquals(50.8f, NBCanvasImageApi.inchToMm(2), 1e-4);
        // 10.07 × 8 = 80.56 rounds to 81, and 80 / 8 = 10 gives the reverse.
        assertEquals(81, NBCanvasImageApi.mmToPixel(10.07f, 8));
        assertEquals(10, NBCanvasImageApi.pixelToMm(80, 8), 1e-6);
        // 1080 / 160 = 6.75.
        assertEquals(6.75f, NBCanvasImageApi.getDisplayRatio(160, 1080), 1e-6);
    }
}
