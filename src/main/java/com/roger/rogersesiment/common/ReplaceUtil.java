/*
 * Cleans markup out of text and titles before display, using three static methods that share no
 * state. keyWordsTabRed turns the keyword tags into red font markup and decodes a few entities and
 * line breaks. replaceAll strips those tags instead, and then removes every newline too.
 * replaceTitle cuts fixed site-name suffixes and long trailing segments from a title.
 */
package com.roger.rogersesiment.common;

/**
 * 文本处理工具类
 *
 */
public abstract class ReplaceUtil {

	/**
	 * 对文字进行关键字的显示
	 */
	public static String keyWordsTabRed(String text) {
		// Null, empty, or the text "null" in any letter case all give an empty string here, so
		// this method never returns null.
		if (StringUtil.isNull(text)) {
			text = "";
		} else {
			// text is reassigned only after the whole chain succeeds, so if a step throws, the
			// caller gets the input unchanged; &amp; is deleted, not turned into &.
			try {
				// &nbsp; must be replaced before nbsp;, otherwise a stray & would remain before
				// each space.
				text = text
						.replaceAll("<ROGER_TAG_KEYWORDS>",
								"<font color='red'>")
						.replaceAll("</ROGER_TAG_KEYWORDS>", "</font>")
						.replaceAll("\\\\r", "\r")
						.replaceAll("<br/>", "\n")
						.replaceAll("<br />", "\n")
						.replaceAll("&nbsp;", " ")
						.replaceAll("nbsp;", " ")
						.replaceAll("&amp;", "")
						.replaceAll("&quot;", "\"")
						.replaceAll("▲", "");
			} catch (Exception e) {
			}
		}
		return text;
	}

	/**
	 * 正则替换
	 * @param text
	 *            需要处理的文本
	 */
	public static String replaceAll(String text) {
		try {
			// A null text makes the first call throw, and the empty catch swallows that, so null
			// comes back. The last step also removes the newlines just made from <br/>: "a<br/>b"
			// becomes "ab", while carriage returns stay.
			text = text
					.replaceAll("<ROGER_TAG_KEYWORDS>", "")
					.replaceAll("</ROGER_TAG_KEYWORDS>", "")
					.replaceAll("\\\\r", "\r")
					.replaceAll("<br/>", "\n")
					.replaceAll("<br />", "\n")
					.replaceAll("&nbsp;", " ")
					.replaceAll("nbsp;", " ")
					.replaceAll("&amp;", "")
					.replaceAll("&quot;", "\"")
					.replaceAll("▲", "")
					.replaceAll("\\n", "");
		} catch (Exception e) {
		}
		return text;
	}

	/**
	 * 处理文章标题
	 * @param title
	 *            文章标题
	 */
	public static String replaceTitle(String title) {

		// Titles under 5 characters come back untouched, and a null title throws here.
		if (title.length() >= 5) {
			title = title.replace(" - 问政湖南 - 红网", "");
			title = title.replace(" - 潇湘生活网", "");
			title = title.replace("红网 - 消费维权 -", "");
			title = title.replace("红网 - 百姓呼声 -", "");
			title = title.replace("-凯迪社区", "");
			title = title.replace("- Powered by Discuz!", "");
			title = title.replace("_投诉举报_投诉直通车_华声在线", "");
			title = title.replace("- 强市论坛 - 大邵网 邵阳论坛0739bbs.com 邵阳 邵阳人的网上家园", "");
			title = title.replace("- 常德论坛 - 常德政府网站", "");
			title = title.replace("- 掌上长沙", "");
			title = title.replace("- 今日头条(www.toutiao.com)", "");
			title = title.replace("_问政永州_永州新闻网", "");
			// A separator cuts the title only when its first occurrence is past index 12: "-" at
			// index 14 keeps the first 14 characters, while "-" at index 5 keeps them all. The
			// underscore check then runs on the already cut string, and trim comes last.
			if (title.indexOf("-") > 12) {
				title = title.substring(0, title.indexOf("-"));
			}
			if (title.indexOf("_") > 12) {
				title = title.substring(0, title.indexOf("_"));
			}
			title = title.trim();
		}
		return title;
	}
}
