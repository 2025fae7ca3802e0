/*
 * Holds one cell record: ids tying it to a series, package, panel and version, its height and
 * width, a font size range, a status code, four bubble strings, two text slots ch_1 and ch_2 each
 * with _en, _fr, _kr and _ja variants, a picture reference and a list of CELLS_POSITIONS entries.
 * Values go in and out only through getter and setter pairs, which store and return fields as
 * given with no checks or conversions. The nested CELLSTATUS enum names two status codes, but
 * nothing in the class ties cell_status to it.
 */
package com.soldetix.Sqlite.Models;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No field is transient and CELLS_POSITIONS is Serializable too, so serializing a cell also writes
 * every entry of its default ArrayList of positions.
 */
public class CELLS implements Serializable {
    int id;
    int cell_id;
    int series_id;
    int package_id;
    /**
     * The min and max sizes are set independently; nothing checks that min does not exceed max.
     */
    int package_font_min_size;
    int package_font_max_size;
    int no_of_character;
    int cell_height;
    int cell_width;
    /**
     * Raw int code; in CELLSTATUS below ACTIVE is 0, which is also the value before any setter
     * call.
     */
    int cell_status;
    int panel_id;
    int cell_version_id;
    int is_beta;
    /**
     * Timestamps are plain strings and start null, unlike the ch_ text fields and cell_pic, which
     * start empty.
     */
    String createdAt;
    String updatedAt;
    String package_font;
    String bubble_left;
    String bubble_right;
    String bubble_top;
    String bubble_bottom;
    /**
     * Text fields start as "" so a getter called before its setter returns an empty string rather
     * than null; passing null to a setter undoes that.
     */
    String ch_1 = "";
    String ch_1_en = "";
    String ch_1_fr = "";
    String ch_1_kr = "";
    String ch_1_ja = "";
    String ch_2 = "";
    String ch_2_en = "";
    String ch_2_fr = "";
    String ch_2_ja = "";
    String ch_2_kr = "";
    String cell_pic = "";
    /**
     * Boxed Boolean starting false; a setter call with null makes the getter return null, and
     * unboxing that to boolean throws NullPointerException.
     */
    Boolean issetposition = false;
    String panel;
    /**
     * Starts as an empty ArrayList so callers can add positions without a null check.
     */
    List<CELLS_POSITIONS> cells_positions = new ArrayList<CELLS_POSITIONS>();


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

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getCh_1() {
        return ch_1;
    }

    public void setCh_1(String ch_1) {
        this.ch_1 = ch_1;
    }

    public String getCell_pic() {
        return cell_pic;
    }

    public void setCell_pic(String cell_pic) {
        this.cell_pic = cell_pic;
    }

    public int getNo_of_character() {
        return no_of_character;
    }

    public void setNo_of_character(int no_of_character) {
        this.no_of_character = no_of_character;
    }

    public int getCell_height() {
        return cell_height;
    }

    public void setCell_height(int cell_height) {
        this.cell_height = cell_height;
    }

    public int getCell_width() {
        return cell_width;
    }

    public void setCell_width(int cell_width) {
        this.cell_width = cell_width;
    }

    public int getCell_status() {
        return cell_status;
    }

    public void setCell_status(int cell_status) {
        this.cell_status = cell_status;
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

    public String getPackage_font() {
        return package_font;
    }

    public void setPackage_font(String package_font) {
        this.package_font = package_font;
    }

    public int getPackage_font_min_size() {
        return package_font_min_size;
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

    public void setPackage_font_min_size(int package_font_min_size) {
        this.package_font_min_size = package_font_min_size;
    }

    public int getPackage_font_max_size() {
        return package_font_max_size;
    }

    public void setPackage_font_max_size(int package_font_max_size) {
        this.package_font_max_size = package_font_max_size;
    }

    public Boolean getIssetposition() {
        return issetposition;
    }

    public void setIssetposition(Boolean issetposition) {
        this.issetposition = issetposition;
    }

    /**
     * Returns the live list, so adding to it changes this cell's positions directly.
     */
    public List<CELLS_POSITIONS> getCells_positions() {
        return cells_positions;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to that list show through
     * getCells_positions; passing null replaces the default empty list.
     */
    public void setCells_positions(List<CELLS_POSITIONS> cells_positions) {
        this.cells_positions = cells_positions;
    }

    public int getPanel_id() {
        return panel_id;
    }

    public void setPanel_id(int panel_id) {
        this.panel_id = panel_id;
    }

    public String getCh_2() {
        return ch_2;
    }

    public void setCh_2(String ch_2) {
        this.ch_2 = ch_2;
    }

    public String getPanel() {
        return panel;
    }

    public void setPanel(String panel) {
        this.panel = panel;
    }

    public String getCh_1_en() {
        return ch_1_en;
    }

    public void setCh_1_en(String ch_1_en) {
        this.ch_1_en = ch_1_en;
    }

    public String getCh_1_fr() {
        return ch_1_fr;
    }

    public void setCh_1_fr(String ch_1_fr) {
        this.ch_1_fr = ch_1_fr;
    }

    public String getCh_1_kr() {
        return ch_1_kr;
    }

    public void setCh_1_kr(String ch_1_kr) {
        this.ch_1_kr = ch_1_kr;
    }

    public String getCh_1_ja() {
        return ch_1_ja;
    }

    public void setCh_1_ja(String ch_1_ja) {
        this.ch_1_ja = ch_1_ja;
    }

    public String getCh_2_en() {
        return ch_2_en;
    }

    public void setCh_2_en(String ch_2_en) {
        this.ch_2_en = ch_2_en;
    }

    public String getCh_2_fr() {
        return ch_2_fr;
    }

    public void setCh_2_fr(String ch_2_fr) {
        this.ch_2_fr = ch_2_fr;
    }

    public String getCh_2_ja() {
        return ch_2_ja;
    }

    public void setCh_2_ja(String ch_2_ja) {
        this.ch_2_ja = ch_2_ja;
    }

    public String getCh_2_kr() {
        return ch_2_kr;
    }

    public void setCh_2_kr(String ch_2_kr) {
        this.ch_2_kr = ch_2_kr;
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
     * Package-private, so only classes in this package can use it; ACTIVE maps to 0 and Inactive
     * to 1.
     */
    enum CELLSTATUS {
        ACTIVE(0), Inactive(1);
        private final int code;

        private CELLSTATUS(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        /**
         * Gives the code, not the name: Inactive prints as "1", so CELLSTATUS.valueOf("1") fails,
         * since valueOf needs "Inactive".
         */
        @Override
        public String toString() {
            return String.valueOf(this.code);
        }
    }
}
