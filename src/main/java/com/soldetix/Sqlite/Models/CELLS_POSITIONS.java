/*
 * Holds where a cell's two bubbles may sit: for each of b1 and b2 a min and a max group of four
 * double coordinates x0, y0, x1, y1, plus a tail position code per bubble, a priority, the int
 * fields cell_ch_1 and cell_ch_2, and ids tying it to a cell. Getters and setters pass values
 * through unchanged. Three nested enums, PRIORITY, CHARACTER and TAIL_POSITION, map names to int
 * codes, yet no field is typed by them, so each field can hold any int.
 */
package com.soldetix.Sqlite.Models;

import java.io.Serializable;

public class CELLS_POSITIONS implements Serializable {
	int id;
	int cell_id;
	/**
	 * These four values and the b1_max, b2_min and b2_max groups below are set independently;
	 * nothing orders x0 against x1 or min against max.
	 */
	double b1_min_x0;
	double b1_min_y0;
	double b1_min_x1;
	double b1_min_y1;
	int bubble_priority;
	String createdAt;
	String updatedAt;
	/**
	 * Defaults to 0, while TAIL_POSITION codes start at 1, so an unset tail matches no constant.
	 */
	int b1_tail_position;
	/**
	 * Boxed Boolean defaulting to false; setting null makes getIssetposition return null, and
	 * unboxing that throws NullPointerException.
	 */
	Boolean issetposition=false;

	int b2_tail_position;

	double b1_max_x0;
	double b1_max_y0;
	double b1_max_x1;
	double b1_max_y1;

	double b2_min_x0;
	double b2_min_y0;
	double b2_min_x1;
	double b2_min_y1;

	double b2_max_x0;
	double b2_max_y0;
	double b2_max_x1;
	double b2_max_y1;

	int cell_ch_1;

	int cell_ch_2;

	int cell_position_id;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public int getCell_id() {
		return cell_id;
	}

	public void setCell_id(int cell_id) {
		this.cell_id = cell_id;
	}

	public double getB1_min_x0() {
		return b1_min_x0;
	}

	public void setB1_min_x0(double b1_min_x0) {
		this.b1_min_x0 = b1_min_x0;
	}

	public double getB1_min_y0() {
		return b1_min_y0;
	}

	public void setB1_min_y0(double b1_min_y0) {
		this.b1_min_y0 = b1_min_y0;
	}

	public double getB1_min_x1() {
		return b1_min_x1;
	}

	public void setB1_min_x1(double b1_min_x1) {
		this.b1_min_x1 = b1_min_x1;
	}

	public double getB1_min_y1() {
		return b1_min_y1;
	}

	public void setB1_min_y1(double b1_min_y1) {
		this.b1_min_y1 = b1_min_y1;
	}

	public int getBubble_priority() {
		return bubble_priority;
	}

	public void setBubble_priority(int bubble_priority) {
		this.bubble_priority = bubble_priority;
	}

	public String getCreatedAt() {
		return createdAt;
	}

	public void setCreatedAt(String createdAt) {
		this.createdAt = createdAt;
	}

	public String getUpdatedAt() {
		return updatedAt;
	}

	public void setUpdatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	/**
	 * Package-private; FIRST is 0, the same value an unset bubble_priority holds.
	 */
	enum PRIORITY {
		FIRST(0), SECOND(1);

		private final int code;

		private PRIORITY(int code) {
			this.code = code;
		}

		public int toInt() {
			return code;
		}

		/**
		 * Returns the digit, e.g. "1" for SECOND; PRIORITY.valueOf still expects the constant
		 * name.
		 */
		@Override
		public String toString() {
			return String.valueOf(this.code);
		}
	}

	public int getB1_tail_position() {
		return b1_tail_position;
	}

	public void setB1_tail_position(int b1_tail_position) {
		this.b1_tail_position = b1_tail_position;
	}

	/**
	 * Package-private; NO is 0, which an unset cell_ch_1 or cell_ch_2 also holds.
	 */
	enum CHARACTER {
		NO(0), YES(1);

		private final int code;

		private CHARACTER(int code) {
			this.code = code;
		}

		public int toInt() {
			return code;
		}

		@Override
		public String toString() {
			return String.valueOf(this.code);
		}
	}

	/**
	 * Public, unlike the other two enums, so code outside this package can read the codes LEFT 1
	 * through BOTTOM 4.
	 */
	public enum TAIL_POSITION {
		LEFT(1), RIGHT(2), TOP(3), BOTTOM(4);

		private final int code;

		private TAIL_POSITION(int code) {
			this.code = code;
		}

		/**
		 * Gives the stored code, e.g. BOTTOM.toInt() is 4, while BOTTOM.ordinal() is 3.
		 */
		public int toInt() {
			return code;
		}

		@Override
		public String toString() {
			return String.valueOf(this.code);
		}
	}

	public Boolean getIssetposition() {
		return issetposition;
	}

	public void setIssetposition(Boolean issetposition) {
		this.issetposition = issetposition;
	}

    public int getB2_tail_position() {
        return b2_tail_position;
    }

    public void setB2_tail_position(int b2_tail_position) {
        this.b2_tail_position = b2_tail_position;
    }

	public double getB1_max_x0() {
		return b1_max_x0;
	}

	public void setB1_max_x0(double b1_max_x0) {
		this.b1_max_x0 = b1_max_x0;
	}

	public double getB1_max_y0() {
		return b1_max_y0;
	}

	public void setB1_max_y0(double b1_max_y0) {
		this.b1_max_y0 = b1_max_y0;
	}

	public double getB1_max_x1() {
		return b1_max_x1;
	}

	public void setB1_max_x1(double b1_max_x1) {
		this.b1_max_x1 = b1_max_x1;
	}

	public double getB1_max_y1() {
		return b1_max_y1;
	}

	public void setB1_max_y1(double b1_max_y1) {
		this.b1_max_y1 = b1_max_y1;
	}

	public double getB2_min_x0() {
		return b2_min_x0;
	}

	public void setB2_min_x0(double b2_min_x0) {
		this.b2_min_x0 = b2_min_x0;
	}

	public double getB2_min_y0() {
		return b2_min_y0;
	}

	public void setB2_min_y0(double b2_min_y0) {
		this.b2_min_y0 = b2_min_y0;
	}

	public double getB2_min_x1() {
		return b2_min_x1;
	}

	public void setB2_min_x1(double b2_min_x1) {
		this.b2_min_x1 = b2_min_x1;
	}

	public double getB2_min_y1() {
		return b2_min_y1;
	}

	public void setB2_min_y1(double b2_min_y1) {
		this.b2_min_y1 = b2_min_y1;
	}

	public double getB2_max_x0() {
		return b2_max_x0;
	}

	public void setB2_max_x0(double b2_max_x0) {
		this.b2_max_x0 = b2_max_x0;
	}

	public double getB2_max_y0() {
		return b2_max_y0;
	}

	public void setB2_max_y0(double b2_max_y0) {
		this.b2_max_y0 = b2_max_y0;
	}

	public double getB2_max_x1() {
		return b2_max_x1;
	}

	public void setB2_max_x1(double b2_max_x1) {
		this.b2_max_x1 = b2_max_x1;
	}

	public double getB2_max_y1() {
		return b2_max_y1;
	}

	public void setB2_max_y1(double b2_max_y1) {
		this.b2_max_y1 = b2_max_y1;
	}

	public int getCell_ch_1() {
		return cell_ch_1;
	}

	public void setCell_ch_1(int cell_ch_1) {
		this.cell_ch_1 = cell_ch_1;
	}

	public int getCell_ch_2() {
		return cell_ch_2;
	}

	public void setCell_ch_2(int cell_ch_2) {
		this.cell_ch_2 = cell_ch_2;
	}

	public int getCell_position_id() {
		return cell_position_id;
	}

	public void setCell_position_id(int cell_position_id) {
		this.cell_position_id = cell_position_id;
	}

}
