/*
 * Plain holder for one category row: the row id, a category id, a base name and one name per
 * language (en, fr, ja, kr), a status code and two timestamps kept as strings. The string fields
 * start empty, so any name whose setter was never called reads as "" rather than null; the int
 * fields start at 0. The nested enum gives each status its int and text form.
 */
package com.soldetix.Sqlite.Models;

/**
 * One row of tbl_categories.
 */
public class CATEGORY {

    /**
     * id and category_id are separate fields with no link between them in this class, so set each
     * one on its own.
     */
    int id;
    int category_id;
    /**
     * Starts empty, but the setter accepts null, so a null passed in comes back unchanged.
     */
    String category_name = "";
    String category_name_en = "";
    String category_name_fr = "";
    String category_name_ja = "";
    String category_name_kr = "";
    /**
     * Holds a CATEGORY_STATUS code. ACTIVE is 1; the default 0 matches no constant.
     */
    int category_status;
    String createdAt = "";
    String updatedAt = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getCategory_name() {
        return category_name;
    }

    public void setCategory_name(String category_name) {
        this.category_name = category_name;
    }

    public String getCategory_name_en() {
        return category_name_en;
    }

    public void setCategory_name_en(String category_name_en) {
        this.category_name_en = category_name_en;
    }

    public String getCategory_name_fr() {
        return category_name_fr;
    }

    public void setCategory_name_fr(String category_name_fr) {
        this.category_name_fr = category_name_fr;
    }

    public String getCategory_name_ja() {
        return category_name_ja;
    }

    public void setCategory_name_ja(String category_name_ja) {
        this.category_name_ja = category_name_ja;
    }

    public String getCategory_name_kr() {
        return category_name_kr;
    }

    public void setCategory_name_kr(String category_name_kr) {
        this.category_name_kr = category_name_kr;
    }

    public int getCategory_status() {
        return category_status;
    }

    public void setCategory_status(int category_status) {
        this.category_status = category_status;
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
     * Stored in category_status.
     */
    public enum CATEGORY_STATUS {
        /**
         * ACTIVE carries code 1. toInt returns 1, and toString returns "1".
         */
        ACTIVE(1);

        private final int code;

        private CATEGORY_STATUS(int code) {
            this.code = code;
        }

        /**
         * Returns the code as an int, ready to store in category_status.
         */
        public int toInt() {
            return code;
        }

        /**
         * Overridden so that string concatenation or String.valueOf on the constant gives the code
         * "1" instead of the name ACTIVE.
         */
        @Override
        public String toString() {
            return String.valueOf(this.code);
        }
    }
}
