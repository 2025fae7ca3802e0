/*
 * Holds one JSON record as a plain mutable bean that Jackson fills and writes through the
 * @JsonProperty names on its fields, so each snake_case key maps onto a camelCase field with its
 * getter and setter. The b1_ and b2_ keys form two parallel groups, each with eight int
 * coordinates (min and max of x0, x1, y0, y1) and one tail-position string. These sit next to id,
 * cell_id, bubble_priority, the two cell_ch ints and two timestamp strings. No method checks or
 * relates values: each accessor reads or writes one field, and toString renders all of them.
 */
package com.soldetix.Model.PackageData;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BubleDataItem{

	/**
	 * The JSON key is declared on the field only; Jackson links it to getB1MaxX0 and setB1MaxX0
	 * because they share the bean name b1MaxX0, so renaming the field without its accessors
	 * changes which key they use. An absent key leaves an int at 0, so a coordinate of 0 cannot be
	 * told apart from a missing one.
	 */
	@JsonProperty("b1_max_x0")
	private int b1MaxX0;

	@JsonProperty("b1_max_x1")
	private int b1MaxX1;

	@JsonProperty("b1_max_y0")
	private int b1MaxY0;

	@JsonProperty("b1_max_y1")
	private int b1MaxY1;

	@JsonProperty("b1_min_x0")
	private int b1MinX0;

	@JsonProperty("b1_min_x1")
	private int b1MinX1;

	@JsonProperty("b1_min_y0")
	private int b1MinY0;

	@JsonProperty("b1_min_y1")
	private int b1MinY1;

	/**
	 * Free text with no allowed set of values enforced here; it stays null when the key is absent
	 * or given as null.
	 */
	@JsonProperty("b1_tail_position")
	private String b1TailPosition;

	@JsonProperty("b2_max_x0")
	private int b2MaxX0;

	@JsonProperty("b2_max_x1")
	private int b2MaxX1;

	@JsonProperty("b2_max_y0")
	private int b2MaxY0;

	@JsonProperty("b2_max_y1")
	private int b2MaxY1;

	@JsonProperty("b2_min_x0")
	private int b2MinX0;

	@JsonProperty("b2_min_x1")
	private int b2MinX1;

	@JsonProperty("b2_min_y0")
	private int b2MinY0;

	@JsonProperty("b2_min_y1")
	private int b2MinY1;

	@JsonProperty("b2_tail_position")
	private String b2TailPosition;

	/**
	 * Stored exactly as received; this class applies no ordering, range or default beyond 0 when
	 * the key is missing.
	 */
	@JsonProperty("bubble_priority")
	private int bubblePriority;

	@JsonProperty("cell_ch_1")
	private int cellCh1;

	@JsonProperty("cell_ch_2")
	private int cellCh2;

	@JsonProperty("cell_id")
	private int cellId;

	/**
	 * Timestamps stay raw strings with no date parsing here, so any format check has to happen
	 * where they are read.
	 */
	@JsonProperty("createdAt")
	private String createdAt;

	@JsonProperty("id")
	private int id;

	@JsonProperty("updatedAt")
	private String updatedAt;

	/**
	 * Each setter copies its value with no checks, so inverted pairs, such as b1_min_x1 larger
	 * than b1_max_x1, or negative coordinates are stored as given.
	 */
	public void setB1MinX1(int b1MinX1){
		this.b1MinX1 = b1MinX1;
	}

	public int getB1MinX1(){
		return b1MinX1;
	}

	public void setB1MinX0(int b1MinX0){
		this.b1MinX0 = b1MinX0;
	}

	public int getB1MinX0(){
		return b1MinX0;
	}

	public void setB1MaxY1(int b1MaxY1){
		this.b1MaxY1 = b1MaxY1;
	}

	public int getB1MaxY1(){
		return b1MaxY1;
	}

	public void setB1MaxY0(int b1MaxY0){
		this.b1MaxY0 = b1MaxY0;
	}

	public int getB1MaxY0(){
		return b1MaxY0;
	}

	public void setB2MinX0(int b2MinX0){
		this.b2MinX0 = b2MinX0;
	}

	public int getB2MinX0(){
		return b2MinX0;
	}

	public void setB2MinX1(int b2MinX1){
		this.b2MinX1 = b2MinX1;
	}

	public int getB2MinX1(){
		return b2MinX1;
	}

	public void setB2MaxY0(int b2MaxY0){
		this.b2MaxY0 = b2MaxY0;
	}

	public int getB2MaxY0(){
		return b2MaxY0;
	}

	public void setB2MaxY1(int b2MaxY1){
		this.b2MaxY1 = b2MaxY1;
	}

	public int getB2MaxY1(){
		return b2MaxY1;
	}

	public void setCreatedAt(String createdAt){
		this.createdAt = createdAt;
	}

	public String getCreatedAt(){
		return createdAt;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setB1TailPosition(String b1TailPosition){
		this.b1TailPosition = b1TailPosition;
	}

	public String getB1TailPosition(){
		return b1TailPosition;
	}

	public void setCellId(int cellId){
		this.cellId = cellId;
	}

	public int getCellId(){
		return cellId;
	}

	public void setBubblePriority(int bubblePriority){
		this.bubblePriority = bubblePriority;
	}

	public int getBubblePriority(){
		return bubblePriority;
	}

	public void setUpdatedAt(String updatedAt){
		this.updatedAt = updatedAt;
	}

	public String getUpdatedAt(){
		return updatedAt;
	}

	public void setB1MinY1(int b1MinY1){
		this.b1MinY1 = b1MinY1;
	}

	public int getB1MinY1(){
		return b1MinY1;
	}

	public void setB1MinY0(int b1MinY0){
		this.b1MinY0 = b1MinY0;
	}

	public int getB1MinY0(){
		return b1MinY0;
	}

	public void setB2TailPosition(String b2TailPosition){
		this.b2TailPosition = b2TailPosition;
	}

	public String getB2TailPosition(){
		return b2TailPosition;
	}

	public void setB1MaxX0(int b1MaxX0){
		this.b1MaxX0 = b1MaxX0;
	}

	public int getB1MaxX0(){
		return b1MaxX0;
	}

	public void setB2MinY0(int b2MinY0){
		this.b2MinY0 = b2MinY0;
	}

	public int getB2MinY0(){
		return b2MinY0;
	}

	public void setB2MinY1(int b2MinY1){
		this.b2MinY1 = b2MinY1;
	}

	public int getB2MinY1(){
		return b2MinY1;
	}

	public void setB2MaxX0(int b2MaxX0){
		this.b2MaxX0 = b2MaxX0;
	}

	public int getB2MaxX0(){
		return b2MaxX0;
	}

	public void setB1MaxX1(int b1MaxX1){
		this.b1MaxX1 = b1MaxX1;
	}

	public int getB1MaxX1(){
		return b1MaxX1;
	}

	public void setB2MaxX1(int b2MaxX1){
		this.b2MaxX1 = b2MaxX1;
	}

	public int getB2MaxX1(){
		return b2MaxX1;
	}

	public void setCellCh2(int cellCh2){
		this.cellCh2 = cellCh2;
	}

	public int getCellCh2(){
		return cellCh2;
	}

	public void setCellCh1(int cellCh1){
		this.cellCh1 = cellCh1;
	}

	public int getCellCh1(){
		return cellCh1;
	}

	/**
	 * Builds the text by concatenation, labelling each value with its JSON key rather than its
	 * field name and wrapping every value, ints included, in single quotes. For example, id 7 and
	 * a null b1TailPosition give ",id = '7'" and ",b1_tail_position = 'null'". The order follows
	 * neither the field declarations nor the JSON.
	 */
	@Override
 	public String toString(){
		return 
			"BubleDataItem{" + 
			"b1_min_x1 = '" + b1MinX1 + '\'' + 
			",b1_min_x0 = '" + b1MinX0 + '\'' + 
			",b1_max_y1 = '" + b1MaxY1 + '\'' + 
			",b1_max_y0 = '" + b1MaxY0 + '\'' + 
			",b2_min_x0 = '" + b2MinX0 + '\'' + 
			",b2_min_x1 = '" + b2MinX1 + '\'' + 
			",b2_max_y0 = '" + b2MaxY0 + '\'' + 
			",b2_max_y1 = '" + b2MaxY1 + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",b1_tail_position = '" + b1TailPosition + '\'' + 
			",cell_id = '" + cellId + '\'' + 
			",bubble_priority = '" + bubblePriority + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			",b1_min_y1 = '" + b1MinY1 + '\'' + 
			",b1_min_y0 = '" + b1MinY0 + '\'' + 
			",b2_tail_position = '" + b2TailPosition + '\'' + 
			",b1_max_x0 = '" + b1MaxX0 + '\'' + 
			",b2_min_y0 = '" + b2MinY0 + '\'' + 
			",b2_min_y1 = '" + b2MinY1 + '\'' + 
			",b2_max_x0 = '" + b2MaxX0 + '\'' + 
			",b1_max_x1 = '" + b1MaxX1 + '\'' + 
			",b2_max_x1 = '" + b2MaxX1 + '\'' + 
			",cell_ch_2 = '" + cellCh2 + '\'' + 
			",cell_ch_1 = '" + cellCh1 + '\'' + 
			"}";
		}
}
