/*
 * Turns a color string into an ARGB int via Color.parseColor after stripping straight and curly
 * double quotes and outer whitespace; null, empty or unparseable input gives opaque black.
 */
package com.lorsario.xiangcai.utils;

import android.graphics.Color;

import kotlin.text.StringsKt;

public final class ColorParser {

    public static final ColorParser instance = new ColorParser();


    public final int parseColor(String str) {
        int result = 0xff000000;
        if (null != str && !"".equals(str)) {
            try {
                str = str.replace("“", "");
                str = str.replace("”", "");
                str = str.replace("\"", "");
                str = StringsKt.trim(str).toString();

                // If parsing throws, result keeps its opaque black default.
                result = Color.parseColor(str);
            } catch (Exception e) {

            }
        }

        return result;
    }


}
