/*
 * Checks the label JSON of the imported API. A null font list and null text fields come out as
 * JSON null, and escaped, quoted and non-ASCII text survives the round trip. The QR code with
 * image keeps its own element name and fields, and InitDrawingBoard drops earlier elements. Both
 * tests share the class's static label, so each one starts with InitDrawingBoard.
 */
package com.ixlebex.canvas.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class NBCanvasImageApiSzwyTest {

    private static JSONObject label() {
        // Decoding as UTF-8 lets the Chinese character and the emoji compare equal to the strings
        // drawn.
        return new JSONObject(new String(NBCanvasImageApiSzwy.GenerateLableJson(), StandardCharsets.UTF_8));
    }

    @Test
    void labelJsonHoldsTextFlagAndQrCodeWithImage() {
        NBCanvasImageApiSzwy.InitDrawingBoard(320, 200, 1, null);
        // The text mixes a backslash, double quotes, a CJK character and a surrogate-pair emoji,
        // so the JSON must escape and encode each of them. The trailing 7 is read back as "flag".
        NBCanvasImageApiSzwy.DrawLableText(0, 0, 80, 20, "a\\b \"中\" 😀", null, 9, 0, 0, 1, 0, 0, 0, null, 7);
        NBCanvasImageApiSzwy.DrawLableQrCodeWithImage(10, 20, 60, 60, "https://example.com", 2, 3, 1, "/img/logo.png", 16, 0.25f);

        JSONObject label = label();
        assertEquals(320, label.getInt("width"));
        assertTrue(label.isNull("fontFilePaths"));
        JSONArray elements = label.getJSONArray("elements");
        // One element per draw call, in call order.
        assertEquals(2, elements.length());
        JSONObject text = elements.getJSONObject(0);
        assertEquals("a\\b \"中\" 😀", text.getString("text"));
        assertTrue(text.isNull("fontFileName"));
        assertTrue(text.isNull("styleArray"));
        assertEquals(7, text.getInt("flag"));
        JSONObject qrCode = elements.getJSONObject(1);
        assertEquals("qrCodeWithImage", qrCode.getString("element"));
        assertEquals("https://example.com", qrCode.getString("text"));
        assertEquals(2, qrCode.getInt("errorLevel"));
        assertEquals("/img/logo.png", qrCode.getString("imagePath"));
        assertEquals(0.25f, qrCode.getFloat("logoScale"));
    }

    @Test
    void initDrawingBoardStartsAnEmptyLabel() {
        NBCanvasImageApiSzwy.InitDrawingBoard(100, 100, 1, new String[0]);
        NBCanvasImageApiSzwy.DrawLableLine(0, 0, 50, 1, 1, 1, new float[] {2, 1});
        // The second board replaces width and channels and discards the line drawn on the first
        // board.
        NBCanvasImageApiSzwy.InitDrawingBoard(50, 30, 3, new String[] {"b.ttf"});

        JSONObject label = label();
        assertEquals(50, label.getInt("width"));
        assertEquals(3, label.getInt("channels"));
        assertEquals(0, label.getJSONArray("elements").length());
    }
}
