/*
 * Checks that normalizeText half-widths letters, digits and punctuation, turns 【】 into [], drops
 * 『』 and trims outer full-width spaces.
 */
package com.ixtenia.dreams.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class AppUtilsTest {

	@Test
	public void normalizeTextMakesHalfWidthMapsPunctuationAndTrims() {
		assertEquals("AB1 [吉]!:.年年有余", AppUtils.normalizeText("　ＡＢ１　【吉】！：。『年年有余』　"));
	}
}
