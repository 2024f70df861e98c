/*
 * Builds styled comment text for display: bracketed emoji keys become 16dp image spans, a time
 * label is appended in small grey text, and @names listed in a JSON array are colored. All spans
 * go on one SpannableStringBuilder whose first characters are exactly the comment text, so offsets
 * found in the original string stay valid after the time label is appended. createIconText is the
 * simpler case that draws one 20dp icon over a whole string.
 */
package com.pelbelia.video.helper;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.pelbelia.common.ActivityStack;
import com.pelbelia.common.utils.DensityUtils;
import com.pelbelia.common.utils.EmojiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 评论中的比如表情，at某人，替换样式用到的工具类
 */
public class CommentSpanHelper {

    /**
     * Both time-label spans are static, so every built comment reuses the same span objects.
     */
    private static ForegroundColorSpan highlightSpan = new ForegroundColorSpan(0xffc8c8c8);// 灰色，时间描述
    private static AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(12, true);
    private static final int iconSize = DensityUtils.dp2px(20);
    private static final int emojiSize = DensityUtils.dp2px(16);
    /**
     * Matches a bracket pair around one or more CJK, letter, digit or underscore characters, for
     * example [abc]; a key with no drawable is left as plain text.
     */
    private static final Pattern emojiPattern = Pattern.compile("\\[([\u4e00-\u9fa5\\w])+\\]"); // 匹配表情中括号以及括号里的字+数字+英文

    public static CharSequence createIconText(String text, int iconResId) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text);
        Drawable drawable = ContextCompat.getDrawable(ActivityStack.appContext, iconResId);
        drawable.setBounds(0, 0, iconSize, iconSize);
        ImageSpan icon = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
        // The image span covers every character of text, so they are all drawn as one icon; an
        // empty text shows no icon.
        spannableStringBuilder.setSpan(icon, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableStringBuilder;
    }


    public static CharSequence createCommentText(final String textContent, String timeText, String at) {
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(textContent);
        //查找表情替换
        Matcher matcher = emojiPattern.matcher(textContent);
        while (matcher.find()) {
            String emojiKey = matcher.group();
            Integer drawRes = EmojiUtils.getEmojiRes(emojiKey);
            if (drawRes == null || drawRes == 0) {
                continue;
            }
            Drawable drawable = ContextCompat.getDrawable(ActivityStack.appContext, drawRes);
            if (drawable == null) {
                continue;
            }
            drawable.setBounds(0, 0, emojiSize, emojiSize);
            ImageSpan span = new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BOTTOM);
            int matchStart = matcher.start();
            // Image spans replace no characters, so match offsets in textContent are also valid
            // offsets in the builder.
            int matchEnd = matchStart + emojiKey.length();
            spannableStringBuilder.setSpan(span, matchStart, matchEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        //添加时间描述，比如 输入 10分钟前  ,则 原TEXT变成 xxxxxxxxxxxxxxx 10分钟前
        int length = spannableStringBuilder.length();
        spannableStringBuilder.append(timeText);
        // For example, a 12-character comment with a 5-character time label gets the grey, 12dp
        // spans over offsets 12 to 17.
        int end = length + timeText.length();
        spannableStringBuilder.setSpan(highlightSpan, length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableStringBuilder.setSpan(smallSizeSpan, length, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        //查找所有的@字样的关键字，替换成高亮颜色（是队列，可能含有多个@->name）
        if (!TextUtils.isEmpty(at)) {
            try {
                // Expects an array of objects with a name field; any parse or lookup failure is
                // caught and leaves the text without @ highlighting.
                JSONArray array = JSON.parseArray(at);
                for (int i = 0, size = array.size(); i < size; i++) {
                    String name = "@" + array.getJSONObject(i).getString("name");
                    // Only the first occurrence of each @name is colored, and the search runs on
                    // textContent so the appended time label is never matched.
                    int nameStart = textContent.indexOf(name);
                    if (nameStart >= 0) {
                        int color = 0xfff3e835;
                        final ForegroundColorSpan span = new ForegroundColorSpan(color);
                        spannableStringBuilder.setSpan(span, nameStart, nameStart + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return spannableStringBuilder;
    }


}
