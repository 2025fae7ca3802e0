/*
 * Holds one series record as a plain bean, with no behaviour beyond getters and setters. Each
 * String field starts as "", so its getter returns a non-null value unless a setter has passed
 * null. Unlike PACKAGES_DATA, the class does not implement Serializable. The nested SERIES_STATUS
 * enum gives the 0/1 codes for status, but series_status is a plain int, so nothing here checks a
 * stored value against it.
 */
package com.soldetix.Sqlite.Models;

public class SERIES {

    /**
     * id and series_id are two separate ints, and no code in this class sets one from the other.
     */
    int id;
    int series_id;
    /**
     * series_name sits beside four language-suffixed names, and each has its own getter and
     * setter, so filling one leaves the others at "".
     */
    String series_name = "";
    String series_name_en = "";
    String series_name_fr = "";
    String series_name_ja = "";
    String series_name_kr = "";
    String series_icon = "";
    String series_author_name = "";
    String series_copyright = "";
    /**
     * Kept as a String, so no numeric parsing or range check happens here.
     */
    String series_release_year = "";
    /**
     * Defaults to 0 until set.
     */
    int series_volumes_number;
    /**
     * By SERIES_STATUS, 0 means ACTIVE and 1 means Inactive, the reverse of PURCHASE_STATUS, where
     * 1 marks the positive state.
     */
    int series_status;
    /**
     * Both timestamps are held as opaque strings, and this class does not parse or format them.
     */
    String createdAt = "";
    String updatedAt = "";
    /**
     * The four bubble edges and the two ios values are stored as raw strings with no parsing or
     * validation.
     */
    String bubble_left = "";
    String bubble_right = "";
    String bubble_top = "";
    String bubble_bottom = "";
    String ios_bubble = "";
    String ios_tail = "";

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSeries_id() {
        return series_id;
    }

    public void setSeries_id(int series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getSeries_icon() {
        return series_icon;
    }

    public void setSeries_icon(String series_icon) {
        this.series_icon = series_icon;
    }

    public String getSeries_author_name() {
        return series_author_name;
    }

    public void setSeries_author_name(String series_author_name) {
        this.series_author_name = series_author_name;
    }

    public String getSeries_copyright() {
        return series_copyright;
    }

    public void setSeries_copyright(String series_copyright) {
        this.series_copyright = series_copyright;
    }

    public String getSeries_release_year() {
        return series_release_year;
    }

    public void setSeries_release_year(String series_release_year) {
        this.series_release_year = series_release_year;
    }

    public int getSeries_volumes_number() {
        return series_volumes_number;
    }

    public void setSeries_volumes_number(int series_volumes_number) {
        this.series_volumes_number = series_volumes_number;
    }

    public int getSeries_status() {
        return series_status;
    }

    public void setSeries_status(int series_status) {
        this.series_status = series_status;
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

    public String getSeries_name_en() {
        return series_name_en;
    }

    public void setSeries_name_en(String series_name_en) {
        this.series_name_en = series_name_en;
    }

    public String getSeries_name_fr() {
        return series_name_fr;
    }

    public void setSeries_name_fr(String series_name_fr) {
        this.series_name_fr = series_name_fr;
    }

    public String getSeries_name_ja() {
        return series_name_ja;
    }

    public void setSeries_name_ja(String series_name_ja) {
        this.series_name_ja = series_name_ja;
    }

    public String getSeries_name_kr() {
        return series_name_kr;
    }

    public void setSeries_name_kr(String series_name_kr) {
        this.series_name_kr = series_name_kr;
    }

    /**
     * Package-private, so code outside com.soldetix.Sqlite.Models cannot refer to it.
     */
    enum SERIES_STATUS{
        ACTIVE(0), Inactive(1);

        private final int code;
        private SERIES_STATUS(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }
        public  String toString() {
            return String.valueOf(code);
        }
    }

}
