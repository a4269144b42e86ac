/*
 * Turns bracketed tokens in text into inline images. loadMap numbers the names from
 * R.array.expression_names as drawable names. getExpressionString then finds each bracketed run,
 * looks it up in that map, resolves the drawable by name and puts an ImageSpan over the token.
 */
package com.belrano.baoliao.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.belrano.pridenix.R;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 表情转换：文字中的 [表情名] 换成对应的表情图片
 */
public class ExpressionUtil {

	/** 表情的正则 */
	public static String zhengze = "\\[[^\\[\\]]+\\]";

	/** 表情文字 -> 图片资源名，顺序与 R.array.expression_names 一致 */
	public static HashMap<String, String> loadMap(Context context) {
		HashMap<String, String> map = new HashMap<String, String>();
		String[] names = context.getResources().getStringArray(R.array.expression_names);
		for (int i = 0; i < names.length; i++) {
			// Index 0 maps to expression_1, so drawable names start at 1, and a repeated name
			// keeps the later number.
			map.put(names[i], "expression_" + (i + 1));
		}
		return map;
	}

	public static SpannableString getExpressionString(Context context, String text, String zhengze,
			Map<String, String> map) {
		SpannableString spannableString = new SpannableString(text == null ? "" : text);
		Matcher matcher = Pattern.compile(zhengze).matcher(spannableString);
		while (matcher.find()) {
			String name = map.get(matcher.group());
			int resId = name == null ? 0 : context.getResources().getIdentifier(name, "drawable",
					context.getPackageName());
			// A token missing from the map, or one whose drawable name does not resolve to an id,
			// stays as plain text.
			if (resId != 0) {
				Drawable drawable = context.getResources().getDrawable(resId);
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				spannableString.setSpan(new ImageSpan(drawable), matcher.start(), matcher.end(),
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		return spannableString;
	}
}
