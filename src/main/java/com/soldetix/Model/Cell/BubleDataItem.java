/*
 * Describes the bubbles attached to one cell, as Jackson reads them from JSON. It holds two groups
 * of coordinates keyed b1_ and b2_, each with min and max values for x0, x1, y0 and y1, plus a
 * tail position string per group. Cell DataItem holds a list of these under bubleData. The class
 * only stores values; nothing here compares a min against its max or relates coordinates to the
 * cell's size.
 */
package com.soldetix.Model.Cell;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BubleDataItem {

	/**
	 * All sixteen box values are doubles, and any key absent from the JSON leaves its value at
	 * 0.0.
	 */
	@JsonProperty("b1_min_x1")
	private double b1MinX1;

	@JsonProperty("b1_min_x0")
	private double b1MinX0;

	@JsonProperty("b1_min_y1")
	private double b1MinY1;

	@JsonProperty("b1_min_y0")
	private double b1MinY0;

	/**
	 * Tail positions are free strings stored as received; a missing key gives null.
	 */
	@JsonProperty("b2_tail_position")
	private String b2TailPosition;

	@JsonProperty("b1_max_x0")
	private double b1MaxX0;

	@JsonProperty("b1_max_y1")
	private double b1MaxY1;

	@JsonProperty("b1_max_y0")
	private double b1MaxY0;

	@JsonProperty("b2_min_y0")
	private double b2MinY0;

	@JsonProperty("b2_min_x0")
	private double b2MinX0;

	@JsonProperty("b2_min_y1")
	private double b2MinY1;

	@JsonProperty("b2_min_x1")
	private double b2MinX1;

	@JsonProperty("b2_max_y0")
	private double b2MaxY0;

	@JsonProperty("b2_max_x0")
	private double b2MaxX0;

	@JsonProperty("b2_max_y1")
	private double b2MaxY1;

	@JsonProperty("b1_max_x1")
	private double b1MaxX1;

	@JsonProperty("b2_max_x1")
	private double b2MaxX1;

	/**
	 * Timestamps are kept as the raw strings from JSON, with no date parsing here.
	 */
	@JsonProperty("createdAt")
	private String createdAt;

	/**
	 * id and cell_id are separate JSON keys; both ints default to 0 when absent.
	 */
	@JsonProperty("id")
	private int id;

	@JsonProperty("b1_tail_position")
	private String b1TailPosition;

	/**
	 * cell_id is an int, the same type as id in Cell DataItem.
	 */
	@JsonProperty("cell_id")
	private int cellId;

	/**
	 * bubble_priority is stored as given; nothing in this class orders bubbles by it.
	 */
	@JsonProperty("bubble_priority")
	private int bubblePriority;

	@JsonProperty("updatedAt")
	private String updatedAt;

	/**
	 * cell_ch_1 and cell_ch_2 are ints here, while Cell DataItem keeps ch_1 and ch_2 as Strings.
	 */
	@JsonProperty("cell_ch_1")
	private int cellch1;

	@JsonProperty("cell_ch_2")
	private int cellch2;

	/**
	 * The box setters take doubles, as the fields hold them, so Jackson keeps fractions such as 12.7.
	 */
	public void setB1MinX1(double b1MinX1){
		this.b1MinX1 = b1MinX1;
	}

	public double getB1MinX1(){
		return b1MinX1;
	}

	public void setB1MinX0(double b1MinX0){
		this.b1MinX0 = b1MinX0;
	}

	public double getB1MinX0(){
		return b1MinX0;
	}

	public void setB1MinY1(double b1MinY1){
		this.b1MinY1 = b1MinY1;
	}

	public double getB1MinY1(){
		return b1MinY1;
	}

	public void setB1MinY0(double b1MinY0){
		this.b1MinY0 = b1MinY0;
	}

	public double getB1MinY0(){
		return b1MinY0;
	}

	public void setB2TailPosition(String b2TailPosition){
		this.b2TailPosition = b2TailPosition;
	}

	public String getB2TailPosition(){
		return b2TailPosition;
	}

	public void setB1MaxX0(double b1MaxX0){
		this.b1MaxX0 = b1MaxX0;
	}

	public double getB1MaxX0(){
		return b1MaxX0;
	}

	public void setB1MaxY1(double b1MaxY1){
		this.b1MaxY1 = b1MaxY1;
	}

	public double getB1MaxY1(){
		return b1MaxY1;
	}

	public void setB1MaxY0(double b1MaxY0){
		this.b1MaxY0 = b1MaxY0;
	}

	public double getB1MaxY0(){
		return b1MaxY0;
	}

	public void setB2MinY0(double b2MinY0){
		this.b2MinY0 = b2MinY0;
	}

	public double getB2MinY0(){
		return b2MinY0;
	}

	public void setB2MinX0(double b2MinX0){
		this.b2MinX0 = b2MinX0;
	}

	public double getB2MinX0(){
		return b2MinX0;
	}

	public void setB2MinY1(double b2MinY1){
		this.b2MinY1 = b2MinY1;
	}

	public double getB2MinY1(){
		return b2MinY1;
	}

	public void setB2MinX1(double b2MinX1){
		this.b2MinX1 = b2MinX1;
	}

	public double getB2MinX1(){
		return b2MinX1;
	}

	public void setB2MaxY0(double b2MaxY0){
		this.b2MaxY0 = b2MaxY0;
	}

	public double getB2MaxY0(){
		return b2MaxY0;
	}

	public void setB2MaxX0(double b2MaxX0){
		this.b2MaxX0 = b2MaxX0;
	}

	public double getB2MaxX0(){
		return b2MaxX0;
	}

	public void setB2MaxY1(double b2MaxY1){
		this.b2MaxY1 = b2MaxY1;
	}

	public double getB2MaxY1(){
		return b2MaxY1;
	}

	public void setB1MaxX1(double b1MaxX1){
		this.b1MaxX1 = b1MaxX1;
	}

	public double getB1MaxX1(){
		return b1MaxX1;
	}

	public void setB2MaxX1(double b2MaxX1){
		this.b2MaxX1 = b2MaxX1;
	}

	public double getB2MaxX1(){
		return b2MaxX1;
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
	public int getCellch1() {
		return cellch1;
	}

	public void setCellch1(int cellch1) {
		this.cellch1 = cellch1;
	}

	public int getCellch2() {
		return cellch2;
	}

	public void setCellch2(int cellch2) {
		this.cellch2 = cellch2;
	}


	/**
	 * Doubles print in Java's default form, so a stored 12 shows as '12.0' and 12.7 as '12.7';
	 * labels follow the JSON keys.
	 */
	@Override
 	public String toString(){
		return 
			"BubleDataItem{" + 
			"b1_min_x1 = '" + b1MinX1 + '\'' + 
			",b1_min_x0 = '" + b1MinX0 + '\'' + 
			",b1_min_y1 = '" + b1MinY1 + '\'' + 
			",b1_min_y0 = '" + b1MinY0 + '\'' + 
			",b2_tail_position = '" + b2TailPosition + '\'' + 
			",b1_max_x0 = '" + b1MaxX0 + '\'' + 
			",b1_max_y1 = '" + b1MaxY1 + '\'' + 
			",b1_max_y0 = '" + b1MaxY0 + '\'' + 
			",b2_min_y0 = '" + b2MinY0 + '\'' + 
			",b2_min_x0 = '" + b2MinX0 + '\'' + 
			",b2_min_y1 = '" + b2MinY1 + '\'' + 
			",b2_min_x1 = '" + b2MinX1 + '\'' + 
			",b2_max_y0 = '" + b2MaxY0 + '\'' + 
			",b2_max_x0 = '" + b2MaxX0 + '\'' + 
			",b2_max_y1 = '" + b2MaxY1 + '\'' + 
			",b1_max_x1 = '" + b1MaxX1 + '\'' + 
			",b2_max_x1 = '" + b2MaxX1 + '\'' + 
			",createdAt = '" + createdAt + '\'' + 
			",id = '" + id + '\'' + 
			",b1_tail_position = '" + b1TailPosition + '\'' + 
			",cell_id = '" + cellId + '\'' + 
			",bubble_priority = '" + bubblePriority + '\'' + 
			",updatedAt = '" + updatedAt + '\'' + 
			"}";
		}
}
