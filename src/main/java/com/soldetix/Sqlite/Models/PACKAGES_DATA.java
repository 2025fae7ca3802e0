/*
 * Holds one package record (id, English name, release and beta version ids) as a Serializable
 * bean, with three nested enums for the paid/free, purchase and download flags. Two of the enums,
 * PURCHASE_STATUS and DOWNLOAD_STATUS, map each constant to a 0/1 code through toInt, and their
 * toString returns those digits instead of the constant name.
 */
package com.soldetix.Sqlite.Models;

import java.io.Serializable;

public class PACKAGES_DATA implements Serializable {

    int package_id;
    /**
     * Starts as "", so the getter returns a non-null value until a setter passes null.
     */
    String package_name_en = "";
    int package_version_id;
    int package_beta_version_id;

    public int getPackage_id() {
        return package_id;
    }

    public void setPackage_id(int package_id) {
        this.package_id = package_id;
    }

    public String getPackage_name_en() {
        return package_name_en;
    }

    public void setPackage_name_en(String package_name_en) {
        this.package_name_en = package_name_en;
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
     * Carries no code of its own, so only ordinal() or name() can turn a constant into a stored
     * value.
     */
    public enum PACKAGE_PAID_FREE{
        Paid,
        Free
    }

    public enum PURCHASE_STATUS{
        /**
         * BOUGHT stores 1 and NOTBOUGHT stores 0.
         */
        BOUGHT(1), NOTBOUGHT(0);

        private final int code;
        private PURCHASE_STATUS(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        /**
         * Because toString yields "1" or "0", string concatenation puts the code into the text,
         * and name() is needed to get "BOUGHT".
         */
        @Override
        public  String toString() {
            return String.valueOf(code);
        }
    }
    public enum DOWNLOAD_STATUS{
        /**
         * Downloaded stores 1 and NOTDownloaded stores 0, with the same toInt and toString
         * behaviour as PURCHASE_STATUS.
         */
        Downloaded(1), NOTDownloaded(0);

        private final int code;
        private DOWNLOAD_STATUS(int code) {
            this.code = code;
        }

        public int toInt() {
            return code;
        }

        @Override
        public  String toString() {
            return String.valueOf(code);
        }
    }

}
