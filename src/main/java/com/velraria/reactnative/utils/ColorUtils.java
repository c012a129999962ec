/*
 * Turns a color string into an Android ARGB int by testing it in a fixed order: a '#' anywhere,
 * then "rgba", then "rgb", and finally an exact lookup of the whole string in a name table. The
 * rgba test must come before rgb because every string containing "rgba" also contains "rgb".
 * Neither case nor surrounding whitespace is normalised before the name lookup, so a name matches
 * only if it is written exactly as its lowercase key. The name table is built as a new HashMap on
 * each lookup.
 */
package com.velraria.reactnative.utils;

import android.graphics.Color;

import java.util.HashMap;
import java.util.Map;

// Parses CSS-style color strings (#hex, rgb(), rgba(), named colors) into color ints
public class ColorUtils {
    /**
     * colorStr must be non-null, since the first contains call dereferences it. A name not in the
     * table leaves hex null, and that null is passed on to Color.parseColor.
     */
    public static int parseColor(String colorStr) {
        // Color.parseColor reads #RRGGBB or #AARRGGBB, so "#80ff0000" gives red at alpha 0x80.
        if (colorStr.contains("#")) {
            return Color.parseColor(colorStr);
        }
        if (colorStr.contains("rgba")) {
            // For "rgba(255, 0, 0, 0.5)" getSplit returns ["255", "0", "0", "0.5"]; fewer than
            // four parts makes the index reads below throw ArrayIndexOutOfBoundsException.
            String[] colors = getSplit(colorStr);
            // Channel values are taken as written, with no clamping here; a decimal such as
            // "127.9" becomes 127 in getColorInt.
            int r = getColorInt(colors[0]);
            int g = getColorInt(colors[1]);
            int b = getColorInt(colors[2]);
            // CSS gives alpha as a fraction from 0 to 1; it is scaled to the 0-255 of r, g and b.
            int a = Math.round(Float.parseFloat(colors[3]) * 255);
            // With alpha "0.5", Math.round(127.5) gives 128, so the result is argb(128, r, g, b).
            return Color.argb(a, r, g, b);
        }
        // Only the first three parts are read, so a fourth value in an "rgb(...)" string is
        // ignored.
        if (colorStr.contains("rgb")) {
            String[] colors = getSplit(colorStr);
            int r = getColorInt(colors[0]);
            int g = getColorInt(colors[1]);
            int b = getColorInt(colors[2]);
            // Color.rgb sets alpha to 255, so these colors are fully opaque.
            return Color.rgb(r, g, b);
        }
        // The key must match exactly: "Red" or " red" finds nothing and leaves hex null.
        String hex = colorJson().get(colorStr);
        // most table entries are stored without the leading '#'
        if (hex != null && !hex.startsWith("#")) {
            hex = "#" + hex;
        }
        // "red" becomes "#ff0000", which parses to 0xFFFF0000; "transparent" already carries its
        // '#' and eight digits, giving alpha 0.
        return Color.parseColor(hex);
    }

    /**
     * Requires both '(' and ')': if either is absent indexOf returns -1 and substring throws. The
     * substring keeps the '(' but stops before ')', so only the '(' replace changes anything here.
     */
    private static String[] getSplit(String colorStr) {
        String color = colorStr.substring(colorStr.indexOf("("), colorStr.indexOf(")"));
        color = color.replace(")", "");
        color = color.replace("(", "");
        // Splitting "(12, 34,56" after the bracket is removed gives "12", " 34", "56"; the loop
        // then strips every space, including ones inside a value.
        String[] colors = color.split(",");
        for (int i = 0; i < colors.length; i++) {
            colors[i] = colors[i].replace(" ", "");
        }
        return colors;
    }

    /**
     * A value with a '.' goes through Double and intValue, which truncates toward zero ("12.7"
     * gives 12); any other value must be a plain integer. Text that is not a number, such as
     * "50%", throws NumberFormatException.
     */
    private static int getColorInt(String colorStr) {
        int i;
        if (colorStr.contains(".")) {
            i = Double.valueOf(colorStr).intValue();
        } else {
            i = Integer.parseInt(colorStr);
        }
        return i;
    }

    /**
     * Returns a new mutable map on every call, so a caller's changes to it never reach later
     * lookups. Several names share one value (gray and grey, aqua and cyan, fuchsia and magenta),
     * and every key is lowercase. Only "transparent" is stored with a leading '#' and an alpha
     * byte, which parseColor relies on when it adds '#' to the rest.
     */
    public static Map<String, String> colorJson() {
        Map<String, String> colorJson = new HashMap<>();
        colorJson.put("transparent", "#00000000");
        colorJson.put("aliceblue", "f0f8ff");
        colorJson.put("antiquewhite", "faebd7");
        colorJson.put("aqua", "00ffff");
        colorJson.put("aquamarine", "7fffd4");
        colorJson.put("azure", "f0ffff");
        colorJson.put("beige", "f5f5dc");
        colorJson.put("bisque", "ffe4c4");
        colorJson.put("black", "000000");
        colorJson.put("blanchedalmond", "ffebcd");
        colorJson.put("blue", "0000ff");
        colorJson.put("blueviolet", "8a2be2");
        colorJson.put("brown", "a52a2a");
        colorJson.put("burlywood", "deb887");
        colorJson.put("cadetblue", "5f9ea0");
        colorJson.put("chartreuse", "7fff00");
        colorJson.put("chocolate", "d2691e");
        colorJson.put("coral", "ff7f50");
        colorJson.put("cornflowerblue", "6495ed");
        colorJson.put("cornsilk", "fff8dc");
        colorJson.put("crimson", "dc143c");
        colorJson.put("cyan", "00ffff");
        colorJson.put("darkblue", "00008b");
        colorJson.put("darkcyan", "008b8b");
        colorJson.put("darkgoldenrod", "b8860b");
        colorJson.put("darkgray", "a9a9a9");
        colorJson.put("darkgreen", "006400");
        colorJson.put("darkgrey", "a9a9a9");
        colorJson.put("darkkhaki", "bdb76b");
        colorJson.put("darkmagenta", "8b008b");
        colorJson.put("darkolivegreen", "556b2f");
        colorJson.put("darkorange", "ff8c00");
        colorJson.put("darkorchid", "9932cc");
        colorJson.put("darkred", "8b0000");
        colorJson.put("darksalmon", "e9967a");
        colorJson.put("darkseagreen", "8fbc8f");
        colorJson.put("darkslateblue", "483d8b");
        colorJson.put("darkslategray", "2f4f4f");
        colorJson.put("darkslategrey", "2f4f4f");
        colorJson.put("darkturquoise", "00ced1");
        colorJson.put("darkviolet", "9400d3");
        colorJson.put("deeppink", "ff1493");
        colorJson.put("deepskyblue", "00bfff");
        colorJson.put("dimgray", "696969");
        colorJson.put("dimgrey", "696969");
        colorJson.put("dodgerblue", "1e90ff");
        colorJson.put("firebrick", "b22222");
        colorJson.put("floralwhite", "fffaf0");
        colorJson.put("forestgreen", "228b22");
        colorJson.put("fuchsia", "ff00ff");
        colorJson.put("gainsboro", "dcdcdc");
        colorJson.put("ghostwhite", "f8f8ff");
        colorJson.put("gold", "ffd700");
        colorJson.put("goldenrod", "daa520");
        colorJson.put("gray", "808080");
        colorJson.put("green", "008000");
        colorJson.put("greenyellow", "adff2f");
        colorJson.put("grey", "808080");
        colorJson.put("honeydew", "f0fff0");
        colorJson.put("hotpink", "ff69b4");
        colorJson.put("indianred", "cd5c5c");
        colorJson.put("indigo", "4b0082");
        colorJson.put("ivory", "fffff0");
        colorJson.put("khaki", "f0e68c");
        colorJson.put("lavender", "e6e6fa");
        colorJson.put("lavenderblush", "fff0f5");
        colorJson.put("lawngreen", "7cfc00");
        colorJson.put("lemonchiffon", "fffacd");
        colorJson.put("lightblue", "add8e6");
        colorJson.put("lightcoral", "f08080");
        colorJson.put("lightcyan", "e0ffff");
        colorJson.put("lightgoldenrodyellow", "fafad2");
        colorJson.put("lightgray", "d3d3d3");
        colorJson.put("lightgreen", "90ee90");
        colorJson.put("lightgrey", "d3d3d3");
        colorJson.put("lightpink", "ffb6c1");
        colorJson.put("lightsalmon", "ffa07a");
        colorJson.put("lightseagreen", "20b2aa");
        colorJson.put("lightskyblue", "87cefa");
        colorJson.put("lightslategray", "778899");
        colorJson.put("lightslategrey", "778899");
        colorJson.put("lightsteelblue", "b0c4de");
        colorJson.put("lightyellow", "ffffe0");
        colorJson.put("lime", "00ff00");
        colorJson.put("limegreen", "32cd32");
        colorJson.put("linen", "faf0e6");
        colorJson.put("magenta", "ff00ff");
        colorJson.put("maroon", "800000");
        colorJson.put("mediumaquamarine", "66cdaa");
        colorJson.put("mediumblue", "0000cd");
        colorJson.put("mediumorchid", "ba55d3");
        colorJson.put("mediumpurple", "9370db");
        colorJson.put("mediumseagreen", "3cb371");
        colorJson.put("mediumslateblue", "7b68ee");
        colorJson.put("mediumspringgreen", "00fa9a");
        colorJson.put("mediumturquoise", "48d1cc");
        colorJson.put("mediumvioletred", "c71585");
        colorJson.put("midnightblue", "191970");
        colorJson.put("mintcream", "f5fffa");
        colorJson.put("mistyrose", "ffe4e1");
        colorJson.put("moccasin", "ffe4b5");
        colorJson.put("navajowhite", "ffdead");
        colorJson.put("navy", "000080");
        colorJson.put("oldlace", "fdf5e6");
        colorJson.put("olive", "808000");
        colorJson.put("olivedrab", "6b8e23");
        colorJson.put("orange", "ffa500");
        colorJson.put("orangered", "ff4500");
        colorJson.put("orchid", "da70d6");
        colorJson.put("palegoldenrod", "eee8aa");
        colorJson.put("palegreen", "98fb98");
        colorJson.put("paleturquoise", "afeeee");
        colorJson.put("palevioletred", "db7093");
        colorJson.put("papayawhip", "ffefd5");
        colorJson.put("peachpuff", "ffdab9");
        colorJson.put("peru", "cd853f");
        colorJson.put("pink", "ffc0cb");
        colorJson.put("plum", "dda0dd");
        colorJson.put("powderblue", "b0e0e6");
        colorJson.put("purple", "800080");
        colorJson.put("rebeccapurple", "663399");
        colorJson.put("red", "ff0000");
        colorJson.put("rosybrown", "bc8f8f");
        colorJson.put("royalblue", "4169e1");
        colorJson.put("saddlebrown", "8b4513");
        colorJson.put("salmon", "fa8072");
        colorJson.put("sandybrown", "f4a460");
        colorJson.put("seagreen", "2e8b57");
        colorJson.put("seashell", "fff5ee");
        colorJson.put("sienna", "a0522d");
        colorJson.put("silver", "c0c0c0");
        colorJson.put("skyblue", "87ceeb");
        colorJson.put("slateblue", "6a5acd");
        colorJson.put("slategray", "708090");
        colorJson.put("slategrey", "708090");
        colorJson.put("snow", "fffafa");
        colorJson.put("springgreen", "00ff7f");
        colorJson.put("steelblue", "4682b4");
        colorJson.put("tan", "d2b48c");
        colorJson.put("teal", "008080");
        colorJson.put("thistle", "d8bfd8");
        colorJson.put("tomato", "ff6347");
        colorJson.put("turquoise", "40e0d0");
        colorJson.put("violet", "ee82ee");
        colorJson.put("wheat", "f5deb3");
        colorJson.put("white", "ffffff");
        colorJson.put("whitesmoke", "f5f5f5");
        colorJson.put("yellow", "ffff00");
        colorJson.put("yellowgreen", "9acd32");
        return colorJson;
    }
}
