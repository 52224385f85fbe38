/*
 * Checks that the image package's label JSON holds the board's width, height, channels and font
 * paths. It also checks that each draw call gives one element in call order, with text and barcode
 * arguments carried over unchanged.
 */
package image;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.charset.StandardCharsets;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;

class NBCanvasImageApiSzwyTest {

    @Test
    void labelJsonHoldsTheBoardAndEachElementInOrder() {
        NBCanvasImageApiSzwy.InitDrawingBoard(400, 240, 1, new String[] {"/fonts/a.ttf"});
        // 12.5f maps to "size", 1.5f to "lineSpacing" and the boolean array to "styleArray". The
        // quote, newline and CJK characters test escaping.
        NBCanvasImageApiSzwy.DrawLableText(1, 2, 100, 30, "say \"标签\"\n", "a.ttf", 12.5f, 1, 2, 0, 1, 0.5f, 1.5f, new boolean[] {true, false});
        // The fifth argument is read back as "type" and the ninth as "widthMultiple".
        NBCanvasImageApiSzwy.DrawLableBarCode(5, 6, 200, 50, 3, "6901234567892", 10, 1, 2, 0);

        JSONObject label = new JSONObject(new String(NBCanvasImageApiSzwy.GenerateLableJson(), StandardCharsets.UTF_8));
        assertEquals(400, label.getInt("width"));
        assertEquals(240, label.getInt("height"));
        assertEquals(1, label.getInt("channels"));
        assertEquals("/fonts/a.ttf", label.getJSONArray("fontFilePaths").getString(0));
        JSONArray elements = label.getJSONArray("elements");
        assertEquals(2, elements.length());
        JSONObject text = elements.getJSONObject(0);
        assertEquals("text", text.getString("element"));
        assertEquals("say \"标签\"\n", text.getString("text"));
        assertEquals(12.5f, text.getFloat("size"));
        assertEquals(1.5f, text.getFloat("lineSpacing"));
        // The style array is written compactly, with no spaces.
        assertEquals("[true,false]", text.getJSONArray("styleArray").toString());
        JSONObject barCode = elements.getJSONObject(1);
        assertEquals("barCode", barCode.getString("element"));
        assertEquals(3, barCode.getInt("type"));
        assertEquals("6901234567892", barCode.getString("text"));
        assertEquals(2, barCode.getInt("widthMultiple"));
    }
}
