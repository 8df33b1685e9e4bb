/*
 * Holds one dream as the database helper reads it back: row id, category, place within the
 * category, question, answer and two integer flags. The helper and repository fill it through
 * setters, and list rows and tests read it through getters.
 */
package com.ixtenia.dreams.bean;

/**
 * 梦的一条记录，对应 dreams 表的一行。
 */
public class DreamsBean {
	private int id;
	private String typeId;
	/**
	 * Kept as text. The import numbers each category from 1, so the first dream of a category has
	 * index "1".
	 */
	private String index;
	private String question;
	private String answer;
	private int favorite;
	private int checked;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public int getFavorite() {
		return favorite;
	}

	public void setFavorite(int favorite) {
		this.favorite = favorite;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}
}
