package com.lorsario.xiangcai.utils.manager;

import java.util.Comparator;

import kotlin.Pair;
import kotlin.text.v_2;
import compare.IntCompare;

/**
 * Orders Pairs by the key after v_2.p0 with "lv", parsed as an int; non-numeric results throw
 * NumberFormatException.
 */
public final class StageMapComparator implements Comparator {
    @Override
    public final int compare(Object a, Object b) {
        return IntCompare.compare(
                Integer.parseInt(v_2.p0((String) ((Pair) a).getFirst(), "lv")),
                Integer.parseInt(v_2.p0((String) ((Pair) b).getFirst(), "lv")));
    }
}
