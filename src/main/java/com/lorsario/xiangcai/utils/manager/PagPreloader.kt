package com.lorsario.xiangcai.utils.manager

import android.content.Context
import android.util.Log
import org.libpag.PAGFile
import java.util.concurrent.ConcurrentHashMap

/**
 * Loads PAG assets ahead of their first use (the gift animations), so [PagAnimationHelper] can
 * start them at once. An asset that does not load is left out and loaded from its path when played.
 */
object PagPreloader {

    private val files = ConcurrentHashMap<String, PAGFile>()

    fun preload(context: Context, assetName: String) {
        if (files.containsKey(assetName)) return
        try {
            PAGFile.Load(context.assets, assetName)?.let { files[assetName] = it }
        } catch (e: Throwable) {
            Log.w("PagPreloader", "cannot load $assetName", e)
        }
    }

    fun get(assetName: String): PAGFile? = files[assetName]
}
