/*
 * Holds one package record: ids for the package, its series and category, a cell count, download
 * and purchase status codes, a font size range, release and beta version ids, a price, two in-app
 * product ids, and text such as a banner, names with _en, _fr, _ja and _kr variants, a scene
 * description, album details, a paid marker and a font path. Accessors store and return values as
 * given, with no checks. Three nested enums name the status and paid states: two map names to int
 * codes, and PACKAGE_PAID_FREE carries no code.
 */
package com.soldetix.Sqlite.Models;

import java.io.Serializable;

public class PACKAGES implements Serializable {
    int id;
    int package_id;
    int series_id;
    int category_id;
    int package_no_of_cell;
    /**
     * Raw int; with DOWNLOAD_STATUS below, the default 0 reads as NOTDownloaded until a setter
     * stores 1.
     */
    int download_status;
    /**
     * Likewise defaults to 0, the NOTBOUGHT code in PURCHASE_STATUS.
     */
    int is_purchase_status;
    /**
     * Set separately; nothing checks that the min is at most the max.
     */
    int font_min_size;
    int font_max_size;
    int package_version_id;
    int package_beta_version_id;
    /**
     * A binary double, so a price such as 0.99 is held as the nearest double, not exactly.
     */
    double package_price;
    String package_andriod_inapp_id;
    String package_ios_inapp_id;
    String createdAt;
    String updatedAt;
    /**
     * Text fields set to "" give empty strings before their setters run; the in-app ids,
     * timestamps, package_album_no and font_path start null instead.
     */
    String package_banner = "";
    String package_name = "";
    String package_name_en = "";
    String package_name_fr = "";
    String package_name_ja = "";
    String package_name_kr = "";
    String package_scene_desc = "";
    String package_album_title = "";
    /**
     * Held as text, not a number, and starts null.
     */
    String package_album_no;
    /**
     * A String, not a boolean; its default "" equals neither PACKAGE_PAID_FREE name, Paid or Free.
     */
    String package_is_paid = "";
    String font_path;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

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

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public String getPackage_banner() {
        return package_banner;
    }

    public void setPackage_banner(String package_banner) {
        this.package_banner = package_banner;
    }

    public String getPackage_name() {
        return package_name;
    }

    public void setPackage_name(String package_name) {
        this.package_name = package_name;
    }

    public String getPackage_scene_desc() {
        return package_scene_desc;
    }

    public void setPackage_scene_desc(String package_scene_desc) {
        this.package_scene_desc = package_scene_desc;
    }

    public String getPackage_album_title() {
        return package_album_title;
    }

    public void setPackage_album_title(String package_album_title) {
        this.package_album_title = package_album_title;
    }

    public String getPackage_album_no() {
        return package_album_no;
    }

    public void setPackage_album_no(String package_album_no) {
        this.package_album_no = package_album_no;
    }

    public int getPackage_no_of_cell() {
        return package_no_of_cell;
    }

    public void setPackage_no_of_cell(int package_no_of_cell) {
        this.package_no_of_cell = package_no_of_cell;
    }

    public double getPackage_price() {
        return package_price;
    }

    public void setPackage_price(double package_price) {
        this.package_price = package_price;
    }

    public String getPackage_is_paid() {
        return package_is_paid;
    }

    public void setPackage_is_paid(String package_is_paid) {
        this.package_is_paid = package_is_paid;
    }

    public String getPackage_andriod_inapp_id() {
        return package_andriod_inapp_id;
    }

    public void setPackage_andriod_inapp_id(String package_andriod_inapp_id) {
        this.package_andriod_inapp_id = package_andriod_inapp_id;
    }

    public String getPackage_ios_inapp_id() {
        return package_ios_inapp_id;
    }

    public void setPackage_ios_inapp_id(String package_ios_inapp_id) {
        this.package_ios_inapp_id = package_ios_inapp_id;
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

    public int getDownload_status() {
        return download_status;
    }

    public void setDownload_status(int download_status) {
        this.download_status = download_status;
    }


    public int getIs_purchase_status() {
        return is_purchase_status;
    }

    public String getFont_path() {
        return font_path;
    }

    public void setFont_path(String font_path) {
        this.font_path = font_path;
    }

    public int getFont_min_size() {
        return font_min_size;
    }

    public void setFont_min_size(int font_min_size) {
        this.font_min_size = font_min_size;
    }

    public int getFont_max_size() {
        return font_max_size;
    }

    public void setFont_max_size(int font_max_size) {
        this.font_max_size = font_max_size;
    }

    public void setIs_purchase_status(int is_purchase_status) {
        this.is_purchase_status = is_purchase_status;
    }

    public String getPackage_name_en() {
        return package_name_en;
    }

    public void setPackage_name_en(String package_name_en) {
        this.package_name_en = package_name_en;
    }

    public String getPackage_name_fr() {
        return package_name_fr;
    }

    public void setPackage_name_fr(String package_name_fr) {
        this.package_name_fr = package_name_fr;
    }

    public String getPackage_name_ja() {
        return package_name_ja;
    }

    public void setPackage_name_ja(String package_name_ja) {
        this.package_name_ja = package_name_ja;
    }

    public String getPackage_name_kr() {
        return package_name_kr;
    }

    public void setPackage_name_kr(String package_name_kr) {
        this.package_name_kr = package_name_kr;
    }

    public int getPackage_version_id() {
        return package_version_id;
    }

    public void setPackage_version_id(int package_version_id) {
        this.package_version_id = package_version_id;
    }

    public int getPackage_beta_version_id() {
        return package_beta_version_id;
    }

    public void setPackage_beta_version_id(int package_beta_version_id) {
        this.package_beta_version_id = package_beta_version_id;
    }


    /**
     * Downloaded is listed first, so its ordinal 0 differs from its code 1; compare
     * download_status with toInt, not ordinal.
     */
    public enum DOWNLOAD_STATUS {
        Downloaded(1), NOTDownloaded(0);

        private final int code;

        private DOWNLOAD_STATUS(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        /**
         * Returns the code as text, so Downloaded prints "1"; DOWNLOAD_STATUS.valueOf("1") fails
         * because valueOf matches names only.
         */
        @Override
        public String toString() {
            return String.valueOf(this.code);
        }
    }

    /**
     * Same shape as DOWNLOAD_STATUS: BOUGHT has code 1 and ordinal 0, NOTBOUGHT has code 0 and
     * ordinal 1.
     */
    public enum PURCHASE_STATUS {
        BOUGHT(1), NOTBOUGHT(0);

        private final int code;

        private PURCHASE_STATUS(int code) {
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
     * Carries no codes, so name() and toString() both give "Paid" or "Free", and ordinal() gives 0
     * or 1.
     */
    public enum PACKAGE_PAID_FREE {
        Paid, Free
    }


}
