/*
 * A composite input view that lets the user drop "user" and "role" chips into a multi-line
 * EditText among ordinary text. Clicking a chip draws a detached copy of it into a cached bitmap.
 * It then inserts one U+FFFC character carrying a TagSpan that paints that bitmap. Character
 * counting, the limit-trimming TextWatcher, getPlainText and setContent all treat each span as the
 * length of its tag text. setContent also turns tag names back into spans. Every helper shares the
 * text, avatar and bitmap maps keyed by the chip layout ids, and setTagInfo changes the names and
 * clears the matching cached bitmaps.
 */
package com.lorsario.xiangcai.view.custom

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.pelvezo.resource.R.mipmap
import com.lorsario.xiangcai.R
import com.lorsario.xiangcai.databinding.ViewMemoryInputBinding
import com.lorsario.xiangcai.utils.ToastUtil
import com.lorsario.xiangcai.widget.dialog.OnDialogClickListener

/**
 * 自定义输入框组件
 * 包含图片占位文字（用户/角色）和多行文本输入框
 */
class MemoryInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * 确认回调
     */
    var onConfirmListener: OnDialogClickListener? = null

    /** 用于标记图片的 Unicode 占位字符 */
    private val TAG_PLACEHOLDER = '\uFFFC'

    /**
     * 各标签对应的文本
     */
    private val tagTextMap = mutableMapOf<Int, String>()

    /**
     * 各标签对应的头像 URL
     */
    private val tagAvatarUrlMap = mutableMapOf<Int, String>()

    /**
     * 各标签对应的默认头像资源 ID
     */
    private val tagDefaultAvatarMap = mutableMapOf<Int, Int>()

    /**
     * 标签图片缓存，避免重复创建和处理
     */
    private val tagBitmapCache = mutableMapOf<Int, Bitmap>()

    /** 最大字数限制（默认为50字，可配置） */
    var maxLength = 50
        set(value) {
            // The initializer value of 50 does not run this setter. Later assignments refresh the
            // counter only, so text already over a lowered limit stays until the next edit
            // triggers the watcher.
            field = value
            updateCounter()
        }

    // 标签高度 dp 常量
    private val TAG_HEIGHT_DP = 26.6f

    // EditText 行高额外空间 dp，给标签留出垂直空间
    private val LINE_HEIGHT_EXTRA_DP = 2f

    /** 标志位：防止在 afterTextChanged 回调中递归修改文本导致死循环 */
    private var isEnforcingLimit = false

    /** ViewBinding 实例 */
    private val binding = ViewMemoryInputBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Runs after the property initializers above, so binding is already inflated when the setup
     * calls use it.
     */
    init {
        // 默认文本和头像
        tagTextMap[R.id.ll_user] = "用户"
        tagTextMap[R.id.ll_role] = "角色"
        tagDefaultAvatarMap[R.id.ll_user] = mipmap.memory_ico_person
        tagDefaultAvatarMap[R.id.ll_role] = mipmap.memory_ico_person

        // The order matters: the TextWatcher is registered last, so it is in place before any
        // later setText or insert.
        setupClickListeners()
        setupLineHeight()
        setupTextWatcher()
        // 初始化字数统计
        updateCounter()
    }

    /**
     * The chip's name is stored where the click handlers and getTagBitmap read it. Removing the
     * cached bitmap at the end makes the next insertion rebuild the chip with the new name and
     * avatar.
     */
    private fun applyTagInfo(
        tagViewId: Int,
        avatarUrl: String?,
        name: String,
        tagLayout: ViewGroup,
        avatarView: ImageView
    ) {
        tagTextMap[tagViewId] = name

        if (avatarUrl.isNullOrEmpty()) {
            tagAvatarUrlMap.remove(tagViewId)
        } else {
            tagAvatarUrlMap[tagViewId] = avatarUrl
        }

        // Glide loads asynchronously. A bitmap built before the load finishes copies whatever
        // drawable the avatar view holds at that moment.
        if (!avatarUrl.isNullOrEmpty()) {
            Glide.with(context)
                .load(avatarUrl)
                .circleCrop()
                .into(avatarView)
        } else {
            tagDefaultAvatarMap[tagViewId]?.let { avatarView.setImageResource(it) }
        }

        // Every TextView child of the visible chip gets the name, not just the first.
        for (i in 0 until tagLayout.childCount) {
            val child = tagLayout.getChildAt(i)
            if (child is TextView) {
                child.text = name
            }
        }

        tagBitmapCache.remove(tagViewId)
    }

    /** dp 转 px */
    private fun dpToPx(dp: Float): Int =
        (dp * context.resources.displayMetrics.density + 0.5f).toInt()

    /**
     * 计算有效字数
     * - 每个 TagSpan 按其标签文本长度计算，而不是实际 span 长度
     * - 注意：EditText 中标签占位符是 1 个 Unicode 字符 (U+FFFC)
     */
    private fun getEffectiveCharCount(): Int {
        // With no editable text the count is 0.
        val editable = binding.etContent.editableText ?: return 0
        val spans = editable.getSpans(0, editable.length, TagSpan::class.java)

        // 每个 span 按其标签文本长度计
        var total = editable.length
        // Example: "ab", a placeholder, then "c" gives length 4. A span whose tagText is "用户"
        // counts as 2, so total = 4 - 1 + 2 = 5. Spans with no valid range are skipped.
        for (span in spans) {
            val start = editable.getSpanStart(span)
            val end = editable.getSpanEnd(span)
            if (start >= 0 && end > start) {
                total = total - (end - start) + span.tagText.length
            }
        }
        return total
    }

    /**
     * 获取标签图片的 Bitmap
     */
    private fun getTagBitmap(tagViewId: Int): Bitmap {
        // Cache hits return the same Bitmap instance for every insertion of this tag until
        // applyTagInfo removes it.
        tagBitmapCache[tagViewId]?.let { return it }

        // A fresh, parentless copy of the whole layout is inflated, so resizing and drawing the
        // chip never disturbs the chips shown on screen.
        val tagBinding = ViewMemoryInputBinding.inflate(LayoutInflater.from(context))
        val tagLayout = when (tagViewId) {
            R.id.ll_user -> tagBinding.llUser
            R.id.ll_role -> tagBinding.llRole
            else -> throw IllegalArgumentException("Unknown tag view id: $tagViewId")
        }
        val tagName = tagTextMap[tagViewId]

        for (i in 0 until tagLayout.childCount) {
            when (val child = tagLayout.getChildAt(i)) {
                is ImageView -> {
                    val originalAvatar = when (tagViewId) {
                        R.id.ll_user -> binding.ivUserAvatar
                        R.id.ll_role -> binding.ivRoleAvatar
                        else -> null
                    }
                    // The avatar is copied through constantState.newDrawable so the detached view
                    // does not share drawable state with the visible one. If the visible view has
                    // no drawable, or that drawable has no constant state, the default resource is
                    // used instead.
                    val originalDrawable =
                        originalAvatar?.drawable?.constantState?.newDrawable()
                    if (originalDrawable != null) {
                        child.setImageDrawable(originalDrawable)
                    } else {
                        tagDefaultAvatarMap[tagViewId]?.let { child.setImageResource(it) }
                    }
                }

                is TextView -> {
                    tagName?.let { child.text = it }
                }
            }
        }

        // These dp sizes are rounded by dpToPx. For example, at density 3, 26.6 dp becomes 79.8 +
        // 0.5 = 80.3, which is truncated to 80 px.
        val heightPx = dpToPx(TAG_HEIGHT_DP)
        val avatarPx = dpToPx(17f)
        val textPx = dpToPx(11f)
        val paddingPx = dpToPx(4f)
        val marginPx = dpToPx(2f)

        tagLayout.layoutParams?.height = heightPx
        tagLayout.setPadding(paddingPx, 0, paddingPx, 0)

        for (j in 0 until tagLayout.childCount) {
            val child = tagLayout.getChildAt(j)
            when (child) {
                is ImageView -> {
                    child.layoutParams.width = avatarPx
                    child.layoutParams.height = avatarPx
                }

                is TextView -> {
                    child.setTextSize(TypedValue.COMPLEX_UNIT_PX, textPx.toFloat())
                    (child.layoutParams as? ViewGroup.MarginLayoutParams)?.marginStart = marginPx
                }
            }
        }

        // The width is measured UNSPECIFIED so the chip takes its natural width for the current
        // name, while the height is forced to heightPx.
        tagLayout.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(heightPx, View.MeasureSpec.EXACTLY)
        )
        // Layout is needed before draw so the children have positions. Otherwise they would all
        // paint at 0,0.
        tagLayout.layout(
            0, 0, tagLayout.measuredWidth, tagLayout.measuredHeight
        )

        // The bitmap matches the measured size. Bitmap.createBitmap throws if that width or height
        // is 0.
        val bitmap = Bitmap.createBitmap(
            tagLayout.measuredWidth, tagLayout.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        tagLayout.draw(canvas)

        tagBitmapCache[tagViewId] = bitmap
        return bitmap
    }

    /**
     * 在 EditText 光标位置插入标签 Span
     * 使用 TagSpan 自定义 Span 进行图片渲染，支持精确对齐和换行
     */
    private fun insertTagIntoEditText(tagViewId: Int, tagText: String) {
        val editText = binding.etContent

        // 预检查：仅判断新标签加上之前的有效字数是否超出最大值
        val currentEffectiveCount = getEffectiveCharCount()
        val newTagLength = tagText.length
        // The check runs before any insertion. Example: with maxLength 50, a count of 49 and tag
        // "用户" of length 2, 49 + 2 = 51 > 50, so a toast is shown and nothing is inserted.
        if (currentEffectiveCount + newTagLength > maxLength) {
            ToastUtil.show("已达最大字数限制")
            return
        }

        val bitmap = getTagBitmap(tagViewId)
        val drawable = BitmapDrawable(context.resources, bitmap)
        drawable.setBounds(0, 0, bitmap.width, bitmap.height)
        val placeholderStr = TAG_PLACEHOLDER.toString()
        val spannable = SpannableString(placeholderStr)

        // 传入标签文本、EditText 引用和边距
        val marginPx = dpToPx(4f)
        // The span covers exactly the single placeholder. EXCLUSIVE_EXCLUSIVE keeps text typed
        // next to it out of the span.
        spannable.setSpan(
            TagSpan(drawable, marginPx, tagText, binding.etContent),
            0,
            1,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // selectionStart is -1 when there is no selection, so the tag then goes to the start of
        // the text.
        val start = (editText.selectionStart).coerceAtLeast(0)
        val editableText = editText.editableText ?: return
        // Inserting fires the TextWatcher, which refreshes the counter and trims if needed.
        editableText.insert(start, spannable)

        // The cursor is placed right after the new placeholder, clamped in case the watcher
        // shortened the text.
        val newCursor = (start + 1).coerceAtMost(editableText.length)
        editText.setSelection(newCursor)
    }

    /** 点击标签插入 */
    private fun setupClickListeners() {
        binding.llUser.setOnClickListener {
            val id = R.id.ll_user
            // The fallback names match the defaults set in init.
            val userText = tagTextMap[id] ?: "用户"
            insertTagIntoEditText(id, userText)
        }
        binding.llRole.setOnClickListener {
            val id = R.id.ll_role
            val roleText = tagTextMap[id] ?: "角色"
            insertTagIntoEditText(id, roleText)
        }
    }

    /** 让 EditText 行高给标签留出垂直空间 */
    private fun setupLineHeight() {
        // Posted so it runs after the current layout pass, using the EditText's paint as
        // configured by then.
        binding.etContent.post {
            val fm = binding.etContent.paint.fontMetricsInt
            val textHeight = fm.descent - fm.ascent
            val minHeight = dpToPx(TAG_HEIGHT_DP + LINE_HEIGHT_EXTRA_DP)
            // Example: at density 3 the target is 28.6 dp, giving 86 px. With a text height of 50
            // px, extra is 36. That 36 is added as line spacing and also to the bottom padding.
            // Large text that already exceeds the target changes nothing.
            val extra = (minHeight - textHeight).coerceAtLeast(0)
            if (extra > 0) {
                binding.etContent.setLineSpacing(extra.toFloat(), 1f)
                binding.etContent.setPadding(
                    binding.etContent.paddingLeft,
                    binding.etContent.paddingTop,
                    binding.etContent.paddingRight,
                    binding.etContent.paddingBottom + extra
                )
            }
        }
    }

    /** afterTextChanged 仅拦截"粘贴/输入导致超限"的情况 */
    private fun setupTextWatcher() {
        binding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Deleting inside this callback re-enters it. The flag makes those nested calls
                // return at once.
                if (isEnforcingLimit) return
                updateCounter()
                val effectiveCount = getEffectiveCharCount()
                val maxChars = maxLength
                if (effectiveCount > maxChars) {
                    ToastUtil.show("已达最大字数限制")
                    isEnforcingLimit = true
                    val editable = binding.etContent.editableText

                    // 从末尾删除，直到不再超限
                    while (getEffectiveCharCount() > maxChars && editable.isNotEmpty()) {
                        editable.delete(editable.length - 1, editable.length)
                    }

                    updateCounter()
                    isEnforcingLimit = false
                }
            }
        })
    }

    /** 更新字数统计显示 */
    private fun updateCounter() {
        // 直接使用统一的有效字数计算方法
        val effectiveCount = getEffectiveCharCount()
        // This counts effective characters, so each tag adds its name length rather than 1.
        binding.counterText.text = "$effectiveCount/$maxLength"
        // 达到上限时改变颜色提示
        val isFull = effectiveCount >= maxLength
        // Red when at or above the limit, semi-transparent white otherwise.
        binding.counterText.setTextColor(
            if (isFull) 0xFFFF0000.toInt() else Color.parseColor("#80FFFFFF")
        )
    }

    /** 清空内容 */
    fun clearContent() {
        binding.etContent.setText("")
    }

    /** 获取输入内容 */
    fun getContent(): String {
        // The raw text still contains one U+FFFC per tag. Use getPlainText for the tag names.
        return binding.etContent.text?.toString() ?: ""
    }

    fun getEditText(): AppCompatEditText {
        return binding.etContent
    }

    /** 获取纯文本（标签占位符替换为标签文本） */
    fun getPlainText(): String {
        val editText = binding.etContent.editableText ?: return ""
        val spans = editText.getSpans(0, editText.length, TagSpan::class.java)
        var plain = editText.toString()
        // 从后往前替换，避免前面的替换影响后面的位置
        spans.toList().sortedByDescending { editText.getSpanStart(it) }.forEach { span ->
            val start = editText.getSpanStart(span)
            val end = editText.getSpanEnd(span)
            if (start in 0..plain.length && end <= plain.length && start < end) {
                plain = plain.replaceRange(start, end, span.tagText)
            }
        }
        return plain
    }


    /** 请求焦点 */
    fun requestInputFocus() {
        binding.etContent.requestFocus()
    }

    /** 设置输入内容 */
    fun setContent(content: String) {
        // Empty input clears the field without building spans.
        if (content.isEmpty()) {
            binding.etContent.setText("")
            return
        }

        // 按标签文本长度降序排序，优先匹配较长的标签
        val sortedTags = tagTextMap.entries
            .filter { it.value.isNotEmpty() }
            .sortedByDescending { it.value.length }

        if (sortedTags.isEmpty()) {
            binding.etContent.setText(content)
            return
        }

        // 收集所有匹配的标签位置和信息
        val matches = mutableListOf<Triple<Int, Int, String>>() // <位置, 标签ID, 实际文本>
        for ((tagId, tagText) in sortedTags) {
            var searchIndex = 0
            while (true) {
                val index = content.indexOf(tagText, searchIndex)
                if (index < 0) break
                // A range already taken by a longer (or earlier, equally long) tag is left to it.
                if (matches.none { index < it.first + it.third.length && it.first < index + tagText.length })
                    matches.add(Triple(index, tagId, tagText))
                // Searching resumes after each hit, so repeated names are found but overlapping
                // occurrences of the same name are not.
                searchIndex = index + tagText.length
            }
        }

        // 如果有两个以上标签，按位置排序
        if (matches.size > 1) {
            // Position order is required by the offset arithmetic below.
            matches.sortBy { it.first }
        }

        // 构建新文本：用占位符标记标签位置
        val contentBuilder = StringBuilder(content)
        val spanInfoList = mutableListOf<Triple<Int, Int, String>>()
        var offset = 0

        // Each replacement shortens the text by length - 1. Example: "用户和角色" has matches at 0 and
        // 3. The first becomes a placeholder at 0 and offset becomes -1. The second is placed at 3
        // - 1 = 2, giving "￼和￼".
        for ((pos, tagId, tagText) in matches) {
            val adjustedPos = pos + offset
            contentBuilder.replace(adjustedPos, adjustedPos + tagText.length, TAG_PLACEHOLDER.toString())
            spanInfoList.add(Triple(adjustedPos, tagId, tagText))
            offset -= (tagText.length - 1) // 1是占位符的长度
        }

        val spannable = SpannableString(contentBuilder.toString())

        // 为每个标签添加 Span
        for ((pos, tagId, tagText) in spanInfoList) {
            // Bitmaps come from the cache, so the current names and avatars are used.
            val bitmap = getTagBitmap(tagId)
            val drawable = BitmapDrawable(context.resources, bitmap)
            drawable.setBounds(0, 0, bitmap.width, bitmap.height)

            val marginPx = dpToPx(4f)
            spannable.setSpan(
                TagSpan(drawable, marginPx, tagText, binding.etContent),
                pos,
                pos + TAG_PLACEHOLDER.toString().length,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }

        // setText fires the TextWatcher, which may trim the end if the tags push the count past
        // maxLength.
        binding.etContent.setText(spannable)
        binding.etContent.setSelection(
            binding.etContent.text?.length ?: 0
        )
    }

    /** 根据标签类型设置名称和头像 */
    fun setTagInfo(userAvatarUrl: String?, userName: String, roleAvatarUrl: String?, roleName: String) {
        // Spans already in the text keep the drawable they were built with. Only later insertions
        // or setContent calls show the new name and avatar.
        val userId = R.id.ll_user
        applyTagInfo(userId, userAvatarUrl, userName, binding.llUser, binding.ivUserAvatar)

        val roleId = R.id.ll_role
        applyTagInfo(roleId, roleAvatarUrl, roleName, binding.llRole, binding.ivRoleAvatar)
    }

    /**
     * 标签 Span，用于渲染标签图片
     */
    class TagSpan(private val drawable: BitmapDrawable, val marginPx: Int, val tagText: String, val editText: AppCompatEditText?) : DynamicDrawableSpan() {

        /**
         * The same BitmapDrawable is returned each time, with the bounds set by the code that
         * created the span.
         */
        override fun getDrawable(): BitmapDrawable {
            return drawable
        }

        override fun getSize(
            paint: Paint,
            text: CharSequence,
            start: Int,
            end: Int,
            fm: Paint.FontMetricsInt?
        ): Int {
            // 返回标签宽度
            val bounds = drawable.bounds
            // Example: with a bitmap width of 120 and a margin of 12, the span is 144 px wide
            // mid-line. At the start of a line it is 132 px, because the leading margin is
            // dropped.
            val startMargin = if (isLineStart(start)) 0 else marginPx

            // 设置 FontMetrics，与文字保持一致
            return if (fm != null) {
                // The text's own metrics are copied so the chip does not raise the line height.
                // Vertical room comes from setupLineHeight instead.
                val paintFm = paint.fontMetricsInt
                fm.ascent = paintFm.ascent
                fm.descent = paintFm.descent
                fm.top = fm.ascent
                fm.bottom = fm.descent
                bounds.right + startMargin + marginPx
            } else {
                bounds.right + startMargin + marginPx
            }
        }

        fun isLineStart(offset: Int): Boolean {
            if (offset == 0) return true
            // Before the EditText has a layout, or without an EditText, only offset 0 counts as a
            // line start.
            val layout = editText?.layout ?: return false
            val line = layout.getLineForOffset(offset)
            return layout.getLineStart(line) == offset
        }

        override fun draw(
            canvas: Canvas,
            text: CharSequence,
            start: Int,
            end: Int,
            x: Float,
            top: Int,
            y: Int,
            bottom: Int,
            paint: Paint
        ) {
            val bounds = drawable.bounds
            val fm = paint.fontMetrics

            // 计算标签框的高度
            val drawableHeight = bounds.height()

            // 计算文字的垂直中心位置
            val baseline = y + (fm.ascent + fm.descent) / 2f

            // 计算标签框的顶部位置
            val drawableY = baseline - drawableHeight / 2f

            // 计算 margin（换行时为 0）
            val startMargin = if (isLineStart(start)) 0 else marginPx

            canvas.save()
            // Only the leading margin shifts the drawing. The trailing margin is just empty width
            // reported by getSize.
            canvas.translate(x + startMargin, drawableY)
            drawable.draw(canvas)
            canvas.restore()
        }
    }
}
