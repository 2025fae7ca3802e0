/*
 * Holds one package record that Jackson binds from JSON, using the key named in each field's
 * @JsonProperty. Most keys are snake_case; createdAt and updatedAt keep camelCase. Deserialization
 * fills the private fields, and each getter/setter pair shares its field's property name, so
 * serialization writes the same keys back. The class checks nothing: setters store whatever they
 * receive, int fields are 0 and String fields null when a key is absent. toString builds a
 * human-readable debug line labelled with the JSON key names, not JSON.
 */
package com.soldetix.Model.PackageData;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Mutable bean with only the implicit no-arg constructor, which Jackson uses to create an instance
 * before filling it. Declaring a constructor with parameters would remove that default unless a
 * no-arg one is also written.
 */
public class Packagedata {

    @JsonProperty("package_scene_desc")
    private String packageSceneDesc;

    @JsonProperty("category_name")
    private String categoryName;

    @JsonProperty("package_banner_kr")
    private String packageBannerKr;

    @JsonProperty("package_banner_en")
    private String packageBannerEn;

    /**
     * The suffixed ch, banner and name fields are independent strings. Nothing in this class falls
     * back from a suffixed field to its unsuffixed one, so an absent variant just stays null.
     */
    @JsonProperty("package_ch_2_ja")
    private String packageCh2Ja;

    /**
     * Primitive int, so an absent key leaves 0, and under Jackson's default settings a JSON null
     * also becomes 0. A stored 0 therefore cannot be told apart from a missing price.
     */
    @JsonProperty("package_price")
    private int packagePrice;

    @JsonProperty("package_ch_2_fr")
    private String packageCh2Fr;

    /**
     * Timestamps stay raw strings with no date parsing here. Their format is whatever the JSON
     * carries, and any comparison on them is textual.
     */
    @JsonProperty("createdAt")
    private String createdAt;

    @JsonProperty("package_ch_1_en")
    private String packageCh1En;

    /**
     * font_max_size and font_min_size are stored exactly as given, and nothing here enforces min ≤
     * max. For example, min 40 and max 12 would be kept unchanged.
     */
    @JsonProperty("font_max_size")
    private int fontMaxSize;

    @JsonProperty("category_id")
    private int categoryId;

    @JsonProperty("package_banner_ja")
    private String packageBannerJa;

    /**
     * Held as text rather than a boolean, so callers must compare string values to decide whether
     * the package is paid.
     */
    @JsonProperty("package_is_paid")
    private String packageIsPaid;

    /**
     * Plain int id, defaulting to 0 when the key is absent, so 0 cannot mark a real record apart
     * from a missing one.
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
     * Status is an int with no enumeration here. Its allowed values are not checked on input.
     */
    @JsonProperty("package_status")
    private int packageStatus;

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

    /**
     * Only the numeric key is stored; no series object is loaded or linked by this class.
     */
    @JsonProperty("series_id")
    private int seriesId;

    @JsonProperty("package_banner_fr")
    private String packageBannerFr;

    @JsonProperty("package_ch_1_fr")
    private String packageCh1Fr;

    @JsonProperty("package_name")
    private String packageName;

    @JsonProperty("package_name_kr")
    private String packageNameKr;

    @JsonProperty("package_andriod_inapp_id")
    private String packageAndriodInappId;

    @JsonProperty("package_ch_2_en")
    private String packageCh2En;

    /**
     * Stored as given, with no lower bound. Zero or negative counts pass through unchanged.
     */
    @JsonProperty("package_no_of_cell")
    private int packageNoOfCell;

    @JsonProperty("package_name_en")
    private String packageNameEn;

    @JsonProperty("package_ch_2_kr")
    private String packageCh2Kr;

    /**
     * This field and package_beta_version_id keep the JSON key as the Java name, so their
     * accessors are getPackage_version_id and setPackage_version_id. Jackson derives the same
     * property name from those accessors, so annotation, field and accessors still line up.
     */
    @JsonProperty("package_version_id")
    private int package_version_id;

    @JsonProperty("package_beta_version_id")
    private int package_beta_version_id;

    /**
     * Setters assign without validation or copying. Jackson uses a setter in preference to writing
     * the field directly, so any logic added to a setter also runs during deserialization.
     */
    public void setPackageSceneDesc(String packageSceneDesc){
        this.packageSceneDesc = packageSceneDesc;
    }

    /**
     * Getters return the stored value unchanged. Jackson calls them when serializing and writes
     * the key taken from the matching field's annotation, not the getter name.
     */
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
     * Negative and zero prices are accepted as-is.
     */
    public void setPackagePrice(int packagePrice){
        this.packagePrice = packagePrice;
    }

    public int getPackagePrice(){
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
     * Any string, including null or empty, is stored; no normalisation to a fixed set of values
     * happens.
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

    /**
     * No range check is applied to the status value.
     */
    public void setPackageStatus(int packageStatus){
        this.packageStatus = packageStatus;
    }

    public int getPackageStatus(){
        return packageStatus;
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

    /**
     * The cell count is stored without validation, so callers that size layouts from it must guard
     * against 0 or negative values themselves.
     */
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

    public int getPackage_version_id() {
        return package_version_id;
    }

    /**
     * Setter for the JSON key package_version_id; it stores any int, including 0.
     */
    public void setPackage_version_id(int package_version_id) {
        this.package_version_id = package_version_id;
    }

    public int getPackage_beta_version_id() {
        return package_beta_version_id;
    }

    /**
     * Setter for package_beta_version_id; it is independent of package_version_id, and no ordering
     * between the two is enforced.
     */
    public void setPackage_beta_version_id(int package_beta_version_id) {
        this.package_beta_version_id = package_beta_version_id;
    }

    @Override
    public String toString(){
        // Each listed value is labelled with its JSON key and wrapped in single quotes, ints
        // included. For example, price 300 prints as package_price = '300'. A null string prints
        // as 'null', which looks the same as the literal text null.
        return
                "Packagedata{" +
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
}
