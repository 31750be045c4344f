package com.lorsario.xiangcai.utils.manager;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.text.StringsKt;

/**
 * Orders Pairs by the key without its "lv" prefix, parsed as an int; non-numeric results throw
 * NumberFormatException.
 */
public final class StageMapComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return Integer.compare(
                Integer.parseInt(StringsKt.removePrefix((String) ((Pair) a).getFirst(), "lv")),
                Integer.parseInt(StringsKt.removePrefix((String) ((Pair) b).getFirst(), "lv")));
    }
}
