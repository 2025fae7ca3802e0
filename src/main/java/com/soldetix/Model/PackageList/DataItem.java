/*
 * Holds one package record from a JSON package list, with Jackson binding each annotated key to a
 * private field and plain getters and setters exposing each field. Names, banners and the ch texts
 * come in a base form plus variants suffixed en, kr, ja and fr. Each variant is stored as its own
 * string, and nothing here falls back from one to another. Values are kept exactly as received:
 * flags and timestamps stay strings and numbers are not converted. Apart from field access, the
 * only logic is a toString used for logging.
 */
package com.soldetix.Model.PackageList;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Serializable with no custom hooks, so every non-transient field takes part in Java
 * serialization, including the JSON-ignored price string. The Jackson annotations affect only JSON
 * binding.
 */
public class DataItem implements Serializable {

    /**
     * Binds the JSON key package_scene_desc. A key missing from the input leaves its String field
     * null and its int or double field 0, because no field here has an initializer except the
     * ignored price string.
     */
    @JsonProperty("package_scene_desc")
    private String packageSceneDesc;

    /**
     * The primary category; the second and third categories are declared near the end of the class
     * with their own keys.
     */
    @JsonProperty("category_name")
    private String categoryName;

    /**
     * One banner string per language, with the unsuffixed packageBanner and packageBanner2 as
     * separate fields; a missing language leaves only that field null.
     */
    @JsonProperty("package_banner_kr")
    private String packageBannerKr;
    @JsonIgnore
    String package_price="";

    @JsonProperty("package_banner_en")
    private String packageBannerEn;

    @JsonProperty("package_ch_2_ja")
    private String packageCh2Ja;

    /**
     * The price is held as a double, so the annotated JSON value is read as a number. It is
     * independent of the text field package_price above, and neither setter updates the other.
     */
    @JsonProperty("package_price")
    private double packagePrice;

    @JsonProperty("package_ch_2_fr")
    private String packageCh2Fr;

    /**
     * Both timestamps stay raw strings; nothing in the class parses or checks their format.
     */
    @JsonProperty("createdAt")
    private String createdAt;

    @JsonProperty("package_ch_1_en")
    private String packageCh1En;

    /**
     * The font size bounds are stored as given, with no check that fontMinSize is at most
     * fontMaxSize.
     */
    @JsonProperty("font_max_size")
    private int fontMaxSize;

    @JsonProperty("category_id")
    private int categoryId;

    @JsonProperty("package_banner_ja")
    private String packageBannerJa;

    /**
     * The paid flag is a string rather than a boolean, so it keeps whatever text form the JSON
     * sends.
     */
    @JsonProperty("package_is_paid")
    private String packageIsPaid;

    /**
     * A primitive int, so a record without an id key reads back as 0, which cannot be told apart
     * from a real id of 0.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("package_ch_1_kr")
    private String packageCh1Kr;

    @JsonProperty("package_name_fr")
    private String packageNameFr;

    @JsonProperty("font_min_size")
    private int fontMinSize;

    @JsonProperty("updatedAt")
    private String updatedAt;

    @JsonProperty("font_path")
    private String fontPath;

    @JsonProperty("package_album_title")
    private String packageAlbumTitle;

    @JsonProperty("package_ios_inapp_id")
    private String packageIosInappId;

    /**
     * The status is numeric, unlike the paid and purchased flags, which are strings.
     */
    @JsonProperty("package_status")
    private int packageStatus;

    /**
     * The purchase state is held as text, like packageIsPaid, and the class does not interpret it.
     */
    @JsonProperty("purchased_status")
    private String purchasedStatus;

    @JsonProperty("package_banner")
    private String packageBanner;

    @JsonProperty("package_ch_2")
    private String packageCh2;

    @JsonProperty("package_ch_1")
    private String packageCh1;

    @JsonProperty("package_name_ja")
    private String packageNameJa;

    @JsonProperty("package_banner_2")
    private String packageBanner2;

    @JsonProperty("package_album_no")
    private String packageAlbumNo;

    @JsonProperty("package_ch_1_ja")
    private String packageCh1Ja;

    @JsonProperty("series_id")
    private int seriesId;

    @JsonProperty("package_banner_fr")
    private String packageBannerFr;

    @JsonProperty("package_ch_1_fr")
    private String packageCh1Fr;

    /**
     * The base name, without a language suffix; the suffixed name fields sit beside it as separate
     * values.
     */
    @JsonProperty("package_name")
    private String packageName;

    @JsonProperty("package_name_kr")
    private String packageNameKr;

    @JsonProperty("package_andriod_inapp_id")
    private String packageAndriodInappId;

    @JsonProperty("package_ch_2_en")
    private String packageCh2En;

    /**
     * A plain int that falls back to 0 when the key is absent, with no range check.
     */
    @JsonProperty("package_no_of_cell")
    private int packageNoOfCell;

    @JsonProperty("package_name_en")
    private String packageNameEn;

    @JsonProperty("package_ch_2_kr")
    private String packageCh2Kr;

    /**
     * Unlike most fields, these keep snake_case Java names. Their accessors, such as
     * getPackage_version_id, use the same spelling, so the property name Jackson derives from the
     * accessors agrees with the annotation.
     */
    @JsonProperty("package_version_id")
    private int  package_version_id;

    @JsonProperty("package_beta_version_id")
    private int  package_beta_version_id;
    /**
     * The series name string, bound from series_name alongside the numeric seriesId.
     */
    @JsonProperty("series_name")
    private String  series_name;

    public void setPackageSceneDesc(String packageSceneDesc){
        this.packageSceneDesc = packageSceneDesc;
    }

    public String getPackageSceneDesc(){
        return packageSceneDesc;
    }

    public void setCategoryName(String categoryName){
        this.categoryName = categoryName;
    }

    public String getCategoryName(){
        return categoryName;
    }

    public void setPackageBannerKr(String packageBannerKr){
        this.packageBannerKr = packageBannerKr;
    }

    public String getPackageBannerKr(){
        return packageBannerKr;
    }

    public void setPackageBannerEn(String packageBannerEn){
        this.packageBannerEn = packageBannerEn;
    }

    public String getPackageBannerEn(){
        return packageBannerEn;
    }

    public void setPackageCh2Ja(String packageCh2Ja){
        this.packageCh2Ja = packageCh2Ja;
    }

    public String getPackageCh2Ja(){
        return packageCh2Ja;
    }

    /**
     * Changes only the numeric price; the text value returned by getPackage_price is unaffected.
     */
    public void setPackagePrice(double packagePrice){
        this.packagePrice = packagePrice;
    }

    public double getPackagePrice(){
        return packagePrice;
    }

    public void setPackageCh2Fr(String packageCh2Fr){
        this.packageCh2Fr = packageCh2Fr;
    }

    public String getPackageCh2Fr(){
        return packageCh2Fr;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setPackageCh1En(String packageCh1En){
        this.packageCh1En = packageCh1En;
    }

    public String getPackageCh1En(){
        return packageCh1En;
    }

    public void setFontMaxSize(int fontMaxSize){
        this.fontMaxSize = fontMaxSize;
    }

    public int getFontMaxSize(){
        return fontMaxSize;
    }

    public void setCategoryId(int categoryId){
        this.categoryId = categoryId;
    }

    public int getCategoryId(){
        return categoryId;
    }

    public void setPackageBannerJa(String packageBannerJa){
        this.packageBannerJa = packageBannerJa;
    }

    public String getPackageBannerJa(){
        return packageBannerJa;
    }

    /**
     * Stores the text as given, with no normalisation to a boolean or a fixed set of values.
     */
    public void setPackageIsPaid(String packageIsPaid){
        this.packageIsPaid = packageIsPaid;
    }

    public String getPackageIsPaid(){
        return packageIsPaid;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setPackageCh1Kr(String packageCh1Kr){
        this.packageCh1Kr = packageCh1Kr;
    }

    public String getPackageCh1Kr(){
        return packageCh1Kr;
    }

    public void setPackageNameFr(String packageNameFr){
        this.packageNameFr = packageNameFr;
    }

    public String getPackageNameFr(){
        return packageNameFr;
    }

    public void setFontMinSize(int fontMinSize){
        this.fontMinSize = fontMinSize;
    }

    public int getFontMinSize(){
        return fontMinSize;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    public void setFontPath(String fontPath){
        this.fontPath = fontPath;
    }

    public String getFontPath(){
        return fontPath;
    }

    public void setPackageAlbumTitle(String packageAlbumTitle){
        this.packageAlbumTitle = packageAlbumTitle;
    }

    public String getPackageAlbumTitle(){
        return packageAlbumTitle;
    }

    public void setPackageIosInappId(String packageIosInappId){
        this.packageIosInappId = packageIosInappId;
    }

    public String getPackageIosInappId(){
        return packageIosInappId;
    }

    public void setPackageStatus(int packageStatus){
        this.packageStatus = packageStatus;
    }

    public int getPackageStatus(){
        return packageStatus;
    }

    public void setPurchasedStatus(String purchasedStatus){
        this.purchasedStatus = purchasedStatus;
    }

    public String getPurchasedStatus(){
        return purchasedStatus;
    }

    public void setPackageBanner(String packageBanner){
        this.packageBanner = packageBanner;
    }

    public String getPackageBanner(){
        return packageBanner;
    }

    public void setPackageCh2(String packageCh2){
        this.packageCh2 = packageCh2;
    }

    public String getPackageCh2(){
        return packageCh2;
    }

    public void setPackageCh1(String packageCh1){
        this.packageCh1 = packageCh1;
    }

    public String getPackageCh1(){
        return packageCh1;
    }

    public void setPackageNameJa(String packageNameJa){
        this.packageNameJa = packageNameJa;
    }

    public String getPackageNameJa(){
        return packageNameJa;
    }

    public void setPackageBanner2(String packageBanner2){
        this.packageBanner2 = packageBanner2;
    }

    public String getPackageBanner2(){
        return packageBanner2;
    }

    public void setPackageAlbumNo(String packageAlbumNo){
        this.packageAlbumNo = packageAlbumNo;
    }

    public String getPackageAlbumNo(){
        return packageAlbumNo;
    }

    public void setPackageCh1Ja(String packageCh1Ja){
        this.packageCh1Ja = packageCh1Ja;
    }

    public String getPackageCh1Ja(){
        return packageCh1Ja;
    }

    public void setSeriesId(int seriesId){
        this.seriesId = seriesId;
    }

    public int getSeriesId(){
        return seriesId;
    }

    public void setPackageBannerFr(String packageBannerFr){
        this.packageBannerFr = packageBannerFr;
    }

    public String getPackageBannerFr(){
        return packageBannerFr;
    }

    public void setPackageCh1Fr(String packageCh1Fr){
        this.packageCh1Fr = packageCh1Fr;
    }

    public String getPackageCh1Fr(){
        return packageCh1Fr;
    }

    public void setPackageName(String packageName){
        this.packageName = packageName;
    }

    public String getPackageName(){
        return packageName;
    }

    public void setPackageNameKr(String packageNameKr){
        this.packageNameKr = packageNameKr;
    }

    public String getPackageNameKr(){
        return packageNameKr;
    }

    public void setPackageAndriodInappId(String packageAndriodInappId){
        this.packageAndriodInappId = packageAndriodInappId;
    }

    public String getPackageAndriodInappId(){
        return packageAndriodInappId;
    }

    public void setPackageCh2En(String packageCh2En){
        this.packageCh2En = packageCh2En;
    }

    public String getPackageCh2En(){
        return packageCh2En;
    }

    public void setPackageNoOfCell(int packageNoOfCell){
        this.packageNoOfCell = packageNoOfCell;
    }

    public int getPackageNoOfCell(){
        return packageNoOfCell;
    }

    public void setPackageNameEn(String packageNameEn){
        this.packageNameEn = packageNameEn;
    }

    public String getPackageNameEn(){
        return packageNameEn;
    }

    public void setPackageCh2Kr(String packageCh2Kr){
        this.packageCh2Kr = packageCh2Kr;
    }

    public String getPackageCh2Kr(){
        return packageCh2Kr;
    }
    /**
     * Like every accessor here, this reads or writes the field directly, with no validation.
     */
    public int getPackage_version_id(){
        return package_version_id;
    }
    public void setPackage_version_id(int package_version_id){
        this.package_version_id = package_version_id;
    }
    public int getPackage_beta_version_id() {
        return package_beta_version_id;
    }

    public void setPackage_beta_version_id(int package_beta_version_id) {
        this.package_beta_version_id = package_beta_version_id;
    }


    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    @Override
    public String toString(){
        // Builds one line in which every value is wrapped in single quotes, numbers included. For
        // example, an id of 7 prints as id = '7', and a null string prints as 'null'. Only the
        // fields from package_scene_desc through package_ch_2_kr are listed. The version ids,
        // series name, second and third category fields and the text price never appear in the
        // output.
        return
                "DataItem{" +
                        "package_scene_desc = '" + packageSceneDesc + '\'' +
                        ",category_name = '" + categoryName + '\'' +
                        ",package_banner_kr = '" + packageBannerKr + '\'' +
                        ",package_banner_en = '" + packageBannerEn + '\'' +
                        ",package_ch_2_ja = '" + packageCh2Ja + '\'' +
                        ",package_price = '" + packagePrice + '\'' +
                        ",package_ch_2_fr = '" + packageCh2Fr + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",package_ch_1_en = '" + packageCh1En + '\'' +
                        ",font_max_size = '" + fontMaxSize + '\'' +
                        ",category_id = '" + categoryId + '\'' +
                        ",package_banner_ja = '" + packageBannerJa + '\'' +
                        ",package_is_paid = '" + packageIsPaid + '\'' +
                        ",id = '" + id + '\'' +
                        ",package_ch_1_kr = '" + packageCh1Kr + '\'' +
                        ",package_name_fr = '" + packageNameFr + '\'' +
                        ",font_min_size = '" + fontMinSize + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        ",font_path = '" + fontPath + '\'' +
                        ",package_album_title = '" + packageAlbumTitle + '\'' +
                        ",package_ios_inapp_id = '" + packageIosInappId + '\'' +
                        ",package_status = '" + packageStatus + '\'' +
                        ",purchased_status = '" + purchasedStatus + '\'' +
                        ",package_banner = '" + packageBanner + '\'' +
                        ",package_ch_2 = '" + packageCh2 + '\'' +
                        ",package_ch_1 = '" + packageCh1 + '\'' +
                        ",package_name_ja = '" + packageNameJa + '\'' +
                        ",package_banner_2 = '" + packageBanner2 + '\'' +
                        ",package_album_no = '" + packageAlbumNo + '\'' +
                        ",package_ch_1_ja = '" + packageCh1Ja + '\'' +
                        ",series_id = '" + seriesId + '\'' +
                        ",package_banner_fr = '" + packageBannerFr + '\'' +
                        ",package_ch_1_fr = '" + packageCh1Fr + '\'' +
                        ",package_name = '" + packageName + '\'' +
                        ",package_name_kr = '" + packageNameKr + '\'' +
                        ",package_andriod_inapp_id = '" + packageAndriodInappId + '\'' +
                        ",package_ch_2_en = '" + packageCh2En + '\'' +
                        ",package_no_of_cell = '" + packageNoOfCell + '\'' +
                        ",package_name_en = '" + packageNameEn + '\'' +
                        ",package_ch_2_kr = '" + packageCh2Kr + '\'' +
                        "}";
    }


    /**
     * Accessors for the extra category ids, which default to 0 when the JSON omits them.
     */
    public int getCategory_id_two() {
        return category_id_two;
    }

    public void setCategory_id_two(int category_id_two) {
        this.category_id_two = category_id_two;
    }

    public int getCategory_id_three() {
        return category_id_three;
    }

    public void setCategory_id_three(int category_id_three) {
        this.category_id_three = category_id_three;
    }

    /**
     * The second and third category names have getters but no setters. Jackson writes the
     * annotated fields directly, but other code can only read them.
     */
    public String getCategory_name_two() {
        return category_name_two;
    }

    public String getCategory_name_three() {
        return category_name_three;
    }
    /**
     * These fields are declared after the methods that use them, which Java allows. They bind the
     * extra category keys alongside category_name and category_id.
     */
    @JsonProperty("category_name_two")
    private String category_name_two;

    @JsonProperty("category_name_three")
    private String category_name_three;

    @JsonProperty("category_id_two")
    private int category_id_two;

    @JsonProperty("category_id_three")
    private int category_id_three;

    /**
     * Returns the ignored text price: "" unless setPackage_price or code in this package has
     * replaced it.
     */
    public String getPackage_price() {
        return package_price;
    }

    /**
     * Accepts null, after which the getter returns null instead of the initial empty string.
     */
    public void setPackage_price(String package_price) {
        this.package_price = package_price;
    }
}
