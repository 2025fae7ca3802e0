/*
 * Jackson model for one series entry in a list response. Each private field is filled from the
 * JSON key named in its @JsonProperty, and plain getters and setters expose it. Strings stay null
 * and ints stay 0 when their key is absent. The class is Serializable, and every field here is a
 * String or an int, so the whole object can also be written with Java serialization. Nothing
 * checks or converts the values: dates, the year and the bubble values are kept as the text
 * received.
 */
package com.soldetix.Model.SeriesList;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@SuppressWarnings("all")
public class DataItem implements Serializable {

	@JsonProperty("series_icon")
	private String seriesIcon;

	/**
	 * Timestamps are held as the raw JSON text and no date parsing happens here, so callers must
	 * parse them to compare or format them.
	 */
	@JsonProperty("createdAt")
	private String createdAt;

	@JsonProperty("series_volumes_number")
	private int seriesVolumesNumber;

	@JsonProperty("series_status")
	private int seriesStatus;

	@JsonProperty("series_copyright")
	private String seriesCopyright;

	@JsonProperty("id")
	private int id;

	@JsonProperty("series_name")
	private String seriesName;

	/**
	 * The release year is a String, not an int, so it is kept exactly as sent, including any
	 * non-numeric text.
	 */
	@JsonProperty("series_release_year")
	private String seriesReleaseYear;

	@JsonProperty("series_author_name")
	private String seriesAuthorName;

	@JsonProperty("updatedAt")
	private String updatedAt;

	/**
	 * The four bubble values and the two ios_ values below are opaque strings that this class
	 * passes through unchanged.
	 */
	@JsonProperty("bubble_left")
	private String bubble_left;

	@JsonProperty("bubble_right")
	private String bubble_right;

	@JsonProperty("bubble_top")
	private String bubble_top;

	@JsonProperty("bubble_bottom")
	private String bubble_bottom;

	@JsonProperty("ios_bubble")
	private String ios_bubble;

	@JsonProperty("ios_tail")
	private String ios_tail;

	@JsonProperty("active_packages")
	private int active_packages;

	/**
	 * Each per-language series name is null when the response has no key for that language, so a
	 * caller that picks one by language has to handle null.
	 */
	@JsonProperty("series_name_en")
	private String seriesNameEn;

	@JsonProperty("series_name_fr")
	private String seriesNameFr;

	@JsonProperty("series_name_kr")
	private String seriesNameKr;

	@JsonProperty("series_name_ja")
	private String seriesNameJa;

	/**
	 * Under Jackson's default settings a JSON null for this or any other int field becomes 0, the
	 * same as a missing key.
	 */
	@JsonProperty("series_count")
	private int series_count;

	public int getActive_packages() {
		return active_packages;
	}

	public void setActive_packages(int active_packages) {
		this.active_packages = active_packages;
	}

	public void setSeriesIcon(String seriesIcon){
		this.seriesIcon = seriesIcon;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setSeriesVolumesNumber(int seriesVolumesNumber){
		this.seriesVolumesNumber = seriesVolumesNumber;
	}

	public int getSeriesVolumesNumber(){
		return seriesVolumesNumber;
	}

	public void setSeriesStatus(int seriesStatus){
		this.seriesStatus = seriesStatus;
	}

	public int getSeriesStatus(){
		return seriesStatus;
	}

	public void setSeriesCopyright(String seriesCopyright){
		this.seriesCopyright = seriesCopyright;
	}

	public String getSeriesCopyright(){
		return seriesCopyright;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setSeriesName(String seriesName){
		this.seriesName = seriesName;
	}

	public String getSeriesName(){
		return seriesName;
	}

	public void setSeriesReleaseYear(String seriesReleaseYear){
		this.seriesReleaseYear = seriesReleaseYear;
	}

	public String getSeriesReleaseYear(){
		return seriesReleaseYear;
	}

	public void setSeriesAuthorName(String seriesAuthorName){
		this.seriesAuthorName = seriesAuthorName;
	}

	public String getSeriesAuthorName(){
		return seriesAuthorName;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getSeriesIcon(){
		return seriesIcon;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}


	public String getBubble_left() {
		return bubble_left;
	}

	public void setBubble_left(String bubble_left) {
		this.bubble_left = bubble_left;
	}

	public String getBubble_right() {
		return bubble_right;
	}

	public void setBubble_right(String bubble_right) {
		this.bubble_right = bubble_right;
	}

	public String getBubble_top() {
		return bubble_top;
	}

	public void setBubble_top(String bubble_top) {
		this.bubble_top = bubble_top;
	}

	public String getBubble_bottom() {
		return bubble_bottom;
	}

	public void setBubble_bottom(String bubble_bottom) {
		this.bubble_bottom = bubble_bottom;
	}

	public String getIos_bubble() {
		return ios_bubble;
	}

	public void setIos_bubble(String ios_bubble) {
		this.ios_bubble = ios_bubble;
	}

	public String getIos_tail() {
		return ios_tail;
	}

	public void setIos_tail(String ios_tail) {
		this.ios_tail = ios_tail;
	}

	public String getSeriesNameEn() {
		return seriesNameEn;
	}

	public void setSeriesNameEn(String seriesNameEn) {
		this.seriesNameEn = seriesNameEn;
	}

	public String getSeriesNameFr() {
		return seriesNameFr;
	}

	public void setSeriesNameFr(String seriesNameFr) {
		this.seriesNameFr = seriesNameFr;
	}

	public String getSeriesNameKr() {
		return seriesNameKr;
	}

	public void setSeriesNameKr(String seriesNameKr) {
		this.seriesNameKr = seriesNameKr;
	}

	public String getSeriesNameJa() {
		return seriesNameJa;
	}

	public void setSeriesNameJa(String seriesNameJa) {
		this.seriesNameJa = seriesNameJa;
	}

	public int getSeries_count() {
		return series_count;
	}

	public void setSeries_count(int series_count) {
		this.series_count = series_count;
	}

	@Override
 	public String toString(){
		// Only ten fields are printed, each in quotes, so id 5 gives ",id = '5'". The bubble, ios,
		// per-language name, active_packages and series_count values never appear, so a logged
		// DataItem does not show them.
		return 
			"DataItem{" +
			"createdAt = '" + createdAt + '\'' +
			",series_release_year = '" + seriesReleaseYear + '\'' + 
			",series_volumes_number = '" + seriesVolumesNumber + '\'' + 
			",series_status = '" + seriesStatus + '\'' + 
			",series_name = '" + seriesName + '\'' + 
			",series_icon = '" + seriesIcon + '\'' + 
			",id = '" + id + '\'' + 
			",series_copyright = '" + seriesCopyright + '\'' + 
			",series_author_name = '" + seriesAuthorName + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
