package com.lorsario.xiangcai.exts

/** A coin balance as shown: "12.50" → "12.5", "100.00" → "100"; text that is no number stays as it is. */
fun String.formatCoin(): String {
    val value = trim().toBigDecimalOrNull() ?: return this
    return if (value.signum() == 0) "0" else value.stripTrailingZeros().toPlainString()
}

