/*
 * Shows a list of role background images in three row states: an empty prompt, an updating row
 * with a progress circle, or a loaded image. Loaded images are fetched with Glide and saved
 * through ImageCacheManager. The selected row is kept in selectedPosition. selectPosition redraws
 * the old and new rows, and selectBean and getSelectImgPath read the selection back. The adapter
 * keeps the RecyclerView it is attached to so that setRetryAction can find the holder of the last
 * updating row. Only that row animates its progress, and it writes each value back into its item.
 */
package com.lorsario.xiangcai.view.adapter

import android.content.Context
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.imageview.ShapeableImageView
import com.hjq.shape.layout.ShapeFrameLayout
import com.pelvezo.common.adapter.AppAdapter
import com.pelvezo.resource.R.mipmap
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.model.RoleBgBean
import com.lorsario.xiangcai.utils.ImageCacheManager
import com.lorsario.xiangcai.widget.ProgressCircleBar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.blankj.utilcode.util.LogUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.BitmapImageViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 剧本图
 *
 */
class ScriptImgAdapter protected constructor() : AppAdapter<RoleBgBean>(null) {
    /**
     * Starts at 0, so the first row counts as selected before any tap. selectPosition treats -1 as
     * no earlier selection, and both readers return null for any out-of-range value.
     */
    private var selectedPosition = 0
    /**
     * Null until onAttachedToRecyclerView runs; while it is null, setRetryAction runs its action
     * at once.
     */
    private var recyclerView: RecyclerView? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder()
    }

    /**
     * Gives null when the selection is out of range, for example position 0 on an empty list.
     */
    val selectBean: RoleBgBean?
        get() {
            if (selectedPosition < 0 || selectedPosition >= data.size) {
                return null
            }
            return data[selectedPosition]
        }

    /**
     * Both rows are notified so that bind can move the highlight; the new position is not
     * range-checked here.
     */
    fun selectPosition(position: Int) {
        if (position == selectedPosition) {
            return  // 点击了自己，直接返回
        }
        val oldSelected = selectedPosition
        selectedPosition = position // 设置新选中
        // 通知新位置更新
        this.notifyItemChanged(position)
        // 通知旧位置更新（如果原来有选中）
        if (oldSelected != -1) {
            this.notifyItemChanged(oldSelected)
        }
    }

    override fun onAttachedToRecyclerView(rv: RecyclerView) {
        super.onAttachedToRecyclerView(rv)
        recyclerView = rv
    }

    /**
     * 选中的图片
     */
    suspend fun getSelectImgPath(context: Context) = withContext(Dispatchers.IO) {
        // Runs on the IO dispatcher because the loader below blocks on get(). It returns null when
        // there is no valid selection or the selected item has no url.
        if (selectedPosition < 0 || selectedPosition >= data.size) {
            return@withContext null
        }
        val url = data[selectedPosition].url ?: return@withContext null
        // The lambda loads the url it is given as a bitmap and waits for it; any exception becomes
        // null instead of escaping.
        ImageCacheManager.getImagePath(context, url) {
            try {
                Glide.with(context)
                    .asBitmap()
                    .load(it)
                    .submit()
                    .get()
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Views are looked up lazily and are nullable, so a view missing from the layout is simply
     * skipped by the ?. calls.
     */
    inner class ViewHolder : AppViewHolder(R.layout.item_script_img) {
        val emptyBg: ShapeFrameLayout? by lazy { findViewById(R.id.fl_empty_bg) }
        val styleBgImage: ShapeableImageView? by lazy { findViewById(R.id.iv_script_style_bg) }
        val getMoreText: TextView? by lazy { findViewById(R.id.tv_get_more) }
        val selectedTag: View? by lazy { findViewById(R.id.tv_selected_tag) }
        val viewLeft: View? by lazy { findViewById(R.id.view_left) }
        val progressView: ProgressCircleBar? by lazy { findViewById(R.id.progress_view) }
        val viewRight: View? by lazy { findViewById(R.id.view_right) }
        val selectedStyleBg: View? by lazy { findViewById(R.id.view_selected_style_bg) }
        override fun bind(position: Int) {
            val item = getItem(position)
            if (selectedPosition == position) {
                selectedStyleBg?.visibility = View.VISIBLE
                selectedTag?.visibility = View.VISIBLE
            } else {
                selectedStyleBg?.visibility = View.INVISIBLE
                selectedTag?.visibility = View.INVISIBLE
            }
            // Taps on empty or updating rows are ignored, so only loaded images can be selected.
            itemView.setOnClickListener { v: View? ->
                if (item.isEmpty || item.isUpdate) {
                    return@setOnClickListener
                }
                selectPosition(position)
            }
            // Spacers only at the edges: with 3 items, row 0 shows the left one and row 2 shows
            // the right one.
            viewLeft?.visibility = if (position == 0) View.VISIBLE else View.GONE
            viewRight?.visibility =
                if (position == this@ScriptImgAdapter.data.size - 1) View.VISIBLE else View.GONE

            // isEmpty is checked first, so an item that is both empty and updating is drawn as
            // empty.
            when {
                item.isEmpty -> {
                    progressView?.stopAll()
                    progressView?.visibility = View.INVISIBLE
                    styleBgImage?.visibility = View.INVISIBLE
                    emptyBg?.visibility = View.VISIBLE
                    getMoreText?.visibility = View.VISIBLE
                }

                item.isUpdate -> {
                    progressView?.visibility = View.VISIBLE
                    styleBgImage?.visibility = View.INVISIBLE
                    emptyBg?.visibility = View.VISIBLE
                    getMoreText?.visibility = View.INVISIBLE
                    // Shows the stored value at once; toInt truncates, so 42.7 displays as "42%".
                    progressView?.setInstantProgress(
                        item.progressValue,
                        "${item.progressValue.toInt()}%"
                    )

                    // 获取正在更新的数据的位置
                    // 找到最大的更新状态的索引
                    var lastIndex = -1
                    // Walks backward from the end. After previous(), nextIndex() is the index of
                    // the element just returned. With [loaded, update, update], the first step
                    // returns index 2, so lastIndex is 2.
                    val listIterator: ListIterator<RoleBgBean> =
                        data.listIterator(getData().size)
                    while (listIterator.hasPrevious()) {
                        if (listIterator.previous().isUpdate) {
                            lastIndex = listIterator.nextIndex()
                            break
                        }
                    }
                    // Only the highest-index updating row animates; a rebind goes on from where it
                    // was. The callback writes progress back into the item, so a later bind starts
                    // from the current value.
                    if (position == lastIndex) {
                        LogUtils.d("chy-------------执行动画")
                        progressView?.setOnProgressUpdate({ value ->
                            item.progressValue = value
                        })

                        progressView?.startProgressAnimation()
                    } else {
                        LogUtils.d("chy-------------不执行动画")
                        // Clearing the callback stops a reused progress view from writing progress
                        // into an item it showed earlier.
                        progressView?.stopAll()
                        progressView?.setOnProgressUpdate(null)
                        // 直接显示当前值
                    }
                }

                else -> {
                    // Stops any animation left over from the row's previous use before showing the
                    // image.
                    progressView?.stopAll()
                    progressView?.visibility = View.INVISIBLE
                    styleBgImage?.visibility = View.VISIBLE
                    emptyBg?.visibility = View.INVISIBLE
                    getMoreText?.visibility = View.INVISIBLE

                    // The placeholder shows while loading. Once the bitmap arrives, super displays
                    // it and it is then saved under the item's url, or under "" when the url is
                    // null.
                    styleBgImage?.apply {
                        Glide.with(context).asBitmap()
                            .load(item.url)
                            .placeholder(mipmap.znt_ico_kong)
                            .into(object : BitmapImageViewTarget(this) {
                                override fun onResourceReady(
                                    res: Bitmap,
                                    transition: Transition<in Bitmap>?
                                ) {
                                    super.onResourceReady(res, transition)
                                    ImageCacheManager.saveBitmap(res, item.url ?: "", context)
                                }
                            })
                    }
                }
            }
        }
    }

    /**
     * Takes a Context but does not use it; it only delegates to the no-argument constructor.
     */
    constructor(context: Context) : this()


    /**
     * Runs [action] once the generating row's progress has run to 100%, or at once when no such
     * row is on screen.
     */
    fun setRetryAction(action: () -> Unit) {
        // indexOfLast gives -1 when no row is updating. No holder is then found, so the elvis
        // branch runs the action directly; the same happens when the row is off screen.
        val holder = recyclerView?.findViewHolderForAdapterPosition(data.indexOfLast { it.isUpdate })
        (holder as? ViewHolder)?.progressView?.finishTo100(action) ?: action()
    }
}
