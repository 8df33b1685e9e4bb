/*
 * Tab labels; each label's index is the category number loaded for that tab.
 */
package com.ixtenia.dreams;

public class Categories {
	public static String[] categories = { "其它类", "自然类", "建筑类", "鬼神类","植物类", "动物类", "身体类", "物品类", "情爱类", "生活类", "人物类", "我的收藏" };
}
