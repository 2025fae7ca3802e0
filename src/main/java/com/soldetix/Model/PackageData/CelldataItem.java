/*
 * Holds one cell record read from JSON by Jackson, with @JsonProperty mapping the snake_case keys
 * onto fields. Beside several id ints, width, height, status, character-count ints and two
 * timestamp strings, it carries ch_1 and ch_2 text plus _en, _fr, _ja and _kr variants of each. It
 * also holds a nested bubleData list of BubleDataItem beans, so one deserialization call fills the
 * whole tree. Accessors only read or write single fields, and toString renders the record together
 * with the nested list.
 */
package com.soldetix.Model.PackageData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CelldataItem{

	@JsonProperty("panel_id")
	private int panelId;

	@JsonProperty("ch_2_fr")
	private String ch2Fr;

	@JsonProperty("ch_1_en")
	private String ch1En;

	@JsonProperty("ch_2_en")
	private String ch2En;

	/**
	 * Arrives as a single string, not a list; nothing here splits or parses it.
	 */
	@JsonProperty("panels")
	private String panels;

	@JsonProperty("ch_1_fr")
	private String ch1Fr;

	@JsonProperty("cell_width")
	private int cellWidth;

	@JsonProperty("cell_status")
	private int cellStatus;

	@JsonProperty("package_id")
	private int packageId;

	@JsonProperty("no_of_character")
	private int noOfCharacter;

	/**
	 * Jackson builds one BubleDataItem per JSON array element, keeping the array order. The field
	 * stays null when the key is absent or null, so callers need a null check before iterating.
	 */
	@JsonProperty("bubleData")
	private List<BubleDataItem> bubleData;

	@JsonProperty("ch_1_ja")
	private String ch1Ja;

	@JsonProperty("ch_2_ja")
	private String ch2Ja;

	@JsonProperty("series_id")
	private int seriesId;

	@JsonProperty("createdAt")
	private String createdAt;

	/**
	 * Like every int here, this stays 0 when the key is missing, so a zero size is
	 * indistinguishable from an absent value.
	 */
	@JsonProperty("cell_height")
	private int cellHeight;

	@JsonProperty("ch_2")
	private String ch2;

	@JsonProperty("ch_1")
	private String ch1;

	@JsonProperty("id")
	private int id;

	@JsonProperty("ch_1_kr")
	private String ch1Kr;

	@JsonProperty("ch_2_kr")
	private String ch2Kr;

	/**
	 * Unlike the other fields, these two keep snake_case Java names, and their accessors follow
	 * them as getCell_version_id and getIs_beta. is_beta is held as an int, not a boolean.
	 */
	@JsonProperty("cell_version_id")
	private int cell_version_id;

	@JsonProperty("is_beta")
	private int is_beta;

	@JsonProperty("cell_pic")
	private String cellPic;

	@JsonProperty("updatedAt")
	private String updatedAt;

	public void setPanelId(int panelId){
		this.panelId = panelId;
	}

	public int getPanelId(){
		return panelId;
	}

	public void setCh2Fr(String ch2Fr){
		this.ch2Fr = ch2Fr;
	}

	public String getCh2Fr(){
		return ch2Fr;
	}

	public void setCh1En(String ch1En){
		this.ch1En = ch1En;
	}

	public String getCh1En(){
		return ch1En;
	}

	public void setCh2En(String ch2En){
		this.ch2En = ch2En;
	}

	public String getCh2En(){
		return ch2En;
	}

	public void setPanels(String panels){
		this.panels = panels;
	}

	public String getPanels(){
		return panels;
	}

	public void setCh1Fr(String ch1Fr){
		this.ch1Fr = ch1Fr;
	}

	public String getCh1Fr(){
		return ch1Fr;
	}

	public void setCellWidth(int cellWidth){
		this.cellWidth = cellWidth;
	}

	public int getCellWidth(){
		return cellWidth;
	}

	public void setCellStatus(int cellStatus){
		this.cellStatus = cellStatus;
	}

	public int getCellStatus(){
		return cellStatus;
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

	/**
	 * Keeps the caller's list reference rather than a copy, and getBubleData hands back that same
	 * reference, so changes made through either side show up in this object.
	 */
	public void setBubleData(List<BubleDataItem> bubleData){
		this.bubleData = bubleData;
	}

	public List<BubleDataItem> getBubleData(){
		return bubleData;
	}

	public void setCh1Ja(String ch1Ja){
		this.ch1Ja = ch1Ja;
	}

	public String getCh1Ja(){
		return ch1Ja;
	}

	public void setCh2Ja(String ch2Ja){
		this.ch2Ja = ch2Ja;
	}

	public String getCh2Ja(){
		return ch2Ja;
	}

	public void setSeriesId(int seriesId){
		this.seriesId = seriesId;
	}

	public int getSeriesId(){
		return seriesId;
	}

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

	public void setCh2(String ch2){
		this.ch2 = ch2;
	}

	public String getCh2(){
		return ch2;
	}

	public void setCh1(String ch1){
		this.ch1 = ch1;
	}

	public String getCh1(){
		return ch1;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setCh1Kr(String ch1Kr){
		this.ch1Kr = ch1Kr;
	}

	public String getCh1Kr(){
		return ch1Kr;
	}

	public void setCh2Kr(String ch2Kr){
		this.ch2Kr = ch2Kr;
	}

	public String getCh2Kr(){
		return ch2Kr;
	}

	public void setCellPic(String cellPic){
		this.cellPic = cellPic;
	}

	public String getCellPic(){
		return cellPic;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public int getCell_version_id() {
		return cell_version_id;
	}

	public void setCell_version_id(int cell_version_id) {
		this.cell_version_id = cell_version_id;
	}

	public int getIs_beta() {
		return is_beta;
	}

	public void setIs_beta(int is_beta) {
		this.is_beta = is_beta;
	}

	/**
	 * bubleData is joined in by concatenation, which calls the list's own toString and so each
	 * element's BubleDataItem.toString, giving for example '[BubleDataItem{...},
	 * BubleDataItem{...}]'. A null list prints as 'null'.
	 */
	@Override
 	public String toString(){
		return 
			"CelldataItem{" + 
			"panel_id = '" + panelId + '\'' + 
			",ch_2_fr = '" + ch2Fr + '\'' + 
			",ch_1_en = '" + ch1En + '\'' + 
			",ch_2_en = '" + ch2En + '\'' + 
			",panels = '" + panels + '\'' + 
			",ch_1_fr = '" + ch1Fr + '\'' + 
			",cell_width = '" + cellWidth + '\'' + 
			",cell_status = '" + cellStatus + '\'' + 
			",package_id = '" + packageId + '\'' + 
			",no_of_character = '" + noOfCharacter + '\'' + 
			",bubleData = '" + bubleData + '\'' + 
			",ch_1_ja = '" + ch1Ja + '\'' + 
			",ch_2_ja = '" + ch2Ja + '\'' + 
			",series_id = '" + seriesId + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",cell_height = '" + cellHeight + '\'' + 
			",ch_2 = '" + ch2 + '\'' + 
			",ch_1 = '" + ch1 + '\'' + 
			",id = '" + id + '\'' + 
			",ch_1_kr = '" + ch1Kr + '\'' + 
			",ch_2_kr = '" + ch2Kr + '\'' + 
			",cell_pic = '" + cellPic + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
