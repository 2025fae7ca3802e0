/*
 * Holds one cell record bound from JSON by Jackson. It includes the cell's size and status, a
 * cell_pic string, and two character text fields, each with suffixed variants. It also holds a
 * nested list of BubleDataItem objects read from the bubleData key. Jackson builds that list
 * element by element, so each bubble gets its own BubleDataItem instance. The class only stores
 * values; its toString reaches into the nested bubbles.
 */
package com.soldetix.Model.Cell;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DataItem {

	@JsonProperty("createdAt")
	private String createdAt;

	/**
	 * cell_height and cell_width are ints, and an absent key leaves them at 0.
	 */
	@JsonProperty("cell_height")
	private int cellHeight;

	@JsonProperty("cell_status")
	private int cellStatus;

	@JsonProperty("id")
	private int id;

	/**
	 * package_id is an int here, while AddTransactionHistory Data keeps package_id as a String.
	 */
	@JsonProperty("package_id")
	private int packageId;

	@JsonProperty("no_of_character")
	private int noOfCharacter;

	/**
	 * Null when the bubleData key is missing and empty for an empty JSON array, so code that
	 * iterates it should expect either.
	 */
	@JsonProperty("bubleData")
	private List<BubleDataItem> bubleData;

	@JsonProperty("cell_pic")
	private String cellPic;

	@JsonProperty("series_id")
	private int seriesId;

	@JsonProperty("updatedAt")
	private String updatedAt;

	@JsonProperty("cell_width")
	private int cellWidth;

	/**
	 * ch_1 and ch_2 each have _en, _fr, _ja and _kr variants held in separate fields. The base
	 * field and its variants are set independently, and an absent variant stays null.
	 */
	@JsonProperty("ch_1")
	private String ch1;

	@JsonProperty("ch_1_en")
	private String ch1En;

	@JsonProperty("ch_1_fr")
	private String ch1Fr;

	@JsonProperty("ch_1_ja")
	private String ch1Ja;

	@JsonProperty("ch_1_kr")
	private String ch1Kr;

	@JsonProperty("ch_2")
	private String ch2;

	@JsonProperty("ch_2_en")
	private String ch2En;

	@JsonProperty("ch_2_fr")
	private String ch2Fr;

	@JsonProperty("ch_2_ja")
	private String ch2Ja;

	@JsonProperty("ch_2_kr")
	private String ch2Kr;

	/**
	 * panel_id is kept as a String, unlike the int ids above, and panels is also a raw string.
	 */
	@JsonProperty("panel_id")
	private String panelid;

	@JsonProperty("panels")
	private String panels;

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setCellHeight(int cellHeight){
		this.cellHeight = cellHeight;
	}

	public int getCellHeight(){
		return cellHeight;
	}

	public void setCellStatus(int cellStatus){
		this.cellStatus = cellStatus;
	}

	public int getCellStatus(){
		return cellStatus;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setPackageId(int packageId){
		this.packageId = packageId;
	}

	public int getPackageId(){
		return packageId;
	}

	public void setNoOfCharacter(int noOfCharacter){
		this.noOfCharacter = noOfCharacter;
	}

	public int getNoOfCharacter(){
		return noOfCharacter;
	}

	public void setBubleData(List<BubleDataItem> bubleData){
		this.bubleData = bubleData;
	}

	public List<BubleDataItem> getBubleData(){
		return bubleData;
	}

	public void setCellPic(String cellPic){
		this.cellPic = cellPic;
	}

	public String getCellPic(){
		return cellPic;
	}

	public void setSeriesId(int seriesId){
		this.seriesId = seriesId;
	}

	public int getSeriesId(){
		return seriesId;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public int getCellWidth() {
		return cellWidth;
	}

	public void setCellWidth(int cellWidth) {
		this.cellWidth = cellWidth;
	}

	public String getCh1() {
		return ch1;
	}

	public void setCh1(String ch1) {
		this.ch1 = ch1;
	}

	public String getCh2() {
		return ch2;
	}

	public void setCh2(String ch2) {
		this.ch2 = ch2;
	}

	public String getPanelid() {
		return panelid;
	}

	public void setPanelid(String panelid) {
		this.panelid = panelid;
	}

	public String getPanels() {
		return panels;
	}

	public void setPanels(String panels) {
		this.panels = panels;
	}

	public String getCh1En() {
		return ch1En;
	}

	public void setCh1En(String ch1En) {
		this.ch1En = ch1En;
	}

	public String getCh1Fr() {
		return ch1Fr;
	}

	public void setCh1Fr(String ch1Fr) {
		this.ch1Fr = ch1Fr;
	}

	public String getCh1Kr() {
		return ch1Kr;
	}

	public void setCh1Kr(String ch1Kr) {
		this.ch1Kr = ch1Kr;
	}

	public String getCh1Ja() {
		return ch1Ja;
	}

	public void setCh1Ja(String ch1Ja) {
		this.ch1Ja = ch1Ja;
	}

	public String getCh2En() {
		return ch2En;
	}

	public void setCh2En(String ch2En) {
		this.ch2En = ch2En;
	}

	public String getCh2Fr() {
		return ch2Fr;
	}

	public void setCh2Fr(String ch2Fr) {
		this.ch2Fr = ch2Fr;
	}

	public String getCh2Kr() {
		return ch2Kr;
	}

	public void setCh2Kr(String ch2Kr) {
		this.ch2Kr = ch2Kr;
	}

	public String getCh2Ja() {
		return ch2Ja;
	}

	public void setCh2Ja(String ch2Ja) {
		this.ch2Ja = ch2Ja;
	}

	/**
	 * Concatenating bubleData calls List.toString, which calls each BubleDataItem.toString. A cell
	 * with two bubbles therefore prints both bubble records inside square brackets, and a null
	 * list prints as null.
	 */
	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"createdAt = '" + createdAt + '\'' + 
			",cell_height = '" + cellHeight + '\'' + 
			",cell_status = '" + cellStatus + '\'' + 
			",id = '" + id + '\'' + 
			",package_id = '" + packageId + '\'' + 
			",no_of_character = '" + noOfCharacter + '\'' + 
			",bubleData = '" + bubleData + '\'' + 
			",cell_pic = '" + cellPic + '\'' + 
			",series_id = '" + seriesId + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
