/*
 * Holds one series record that Jackson binds from JSON keys given in each field's @JsonProperty,
 * most in snake_case and the two timestamps in camelCase. Jackson fills the private fields through
 * the setters on input and reads them back through the getters on output, using the annotated key
 * names both ways. No field is validated or derived: int fields stay 0 and strings stay null when
 * their keys are absent. toString gives a labelled debug line.
 */
package com.soldetix.Model.PackageData;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Plain mutable bean relying on the implicit no-arg constructor that Jackson needs. Adding a
 * parameterised constructor would remove that default unless a no-arg one is declared too.
 */
public class SeriesData {

    /**
     * ios_bubble and ios_tail are opaque strings here; no parsing or fallback is done on them.
     */
    @JsonProperty("ios_bubble")
    private String iosBubble;

    @JsonProperty("series_release_year")
    private String seriesReleaseYear;

    /**
     * The four bubble_* values (top, bottom, left, right) are kept as strings, not numbers. Any
     * numeric use requires parsing by the caller, which must handle null and non-numeric text.
     */
    @JsonProperty("bubble_top")
    private String bubbleTop;

    /**
     * Primitive int, so a missing key or, under default Jackson settings, a JSON null both give 0.
     */
    @JsonProperty("series_volumes_number")
    private int seriesVolumesNumber;

    @JsonProperty("series_icon")
    private String seriesIcon;

    @JsonProperty("bubble_bottom")
    private String bubbleBottom;

    @JsonProperty("series_copyright")
    private String seriesCopyright;

    @JsonProperty("bubble_left")
    private String bubbleLeft;

    /**
     * Timestamps are stored as raw text with no date parsing, so their format is whatever the JSON
     * carries.
     */
    @JsonProperty("createdAt")
    private String createdAt;

    @JsonProperty("series_name_en")
    private String seriesNameEn;

    /**
     * This class uses the _jp suffix where Packagedata uses _ja. Code that builds key or accessor
     * names from one suffix set will not match both classes.
     */
    @JsonProperty("series_name_jp")
    private String seriesNameJp;

    @JsonProperty("series_icon_jp")
    private String seriesIconJp;

    @JsonProperty("series_name_kr")
    private String seriesNameKr;

    @JsonProperty("series_icon_kr")
    private String seriesIconKr;

    @JsonProperty("bubble_right")
    private String bubbleRight;

    @JsonProperty("series_icon_en")
    private String seriesIconEn;

    /**
     * Status is an int with no allowed set enforced here.
     */
    @JsonProperty("series_status")
    private int seriesStatus;

    @JsonProperty("series_name")
    private String seriesName;

    @JsonProperty("series_icon_fr")
    private String seriesIconFr;

    /**
     * Plain int identifier; 0 is both the default and a possible stored value.
     */
    @JsonProperty("id")
    private int id;

    @JsonProperty("series_name_fr")
    private String seriesNameFr;

    @JsonProperty("ios_tail")
    private String iosTail;

    @JsonProperty("series_author_name")
    private String seriesAuthorName;

    @JsonProperty("updatedAt")
    private String updatedAt;

    /**
     * Setters assign without validation. Jackson calls them in preference to direct field access,
     * so logic added here also runs on every deserialization.
     */
    public void setIosBubble(String iosBubble){
        this.iosBubble = iosBubble;
    }

    /**
     * Getters return stored values unchanged, and Jackson writes them under the annotated field
     * key rather than the getter-derived name.
     */
    public String getIosBubble(){
        return iosBubble;
    }

    public void setSeriesReleaseYear(String seriesReleaseYear){
        this.seriesReleaseYear = seriesReleaseYear;
    }

    public String getSeriesReleaseYear(){
        return seriesReleaseYear;
    }

    public void setBubbleTop(String bubbleTop){
        this.bubbleTop = bubbleTop;
    }

    public String getBubbleTop(){
        return bubbleTop;
    }

    public void setSeriesVolumesNumber(int seriesVolumesNumber){
        this.seriesVolumesNumber = seriesVolumesNumber;
    }

    public int getSeriesVolumesNumber(){
        return seriesVolumesNumber;
    }

    public void setSeriesIcon(String seriesIcon){
        this.seriesIcon = seriesIcon;
    }

    public String getSeriesIcon(){
        return seriesIcon;
    }

    public void setBubbleBottom(String bubbleBottom){
        this.bubbleBottom = bubbleBottom;
    }

    public String getBubbleBottom(){
        return bubbleBottom;
    }

    public void setSeriesCopyright(String seriesCopyright){
        this.seriesCopyright = seriesCopyright;
    }

    public String getSeriesCopyright(){
        return seriesCopyright;
    }

    public void setBubbleLeft(String bubbleLeft){
        this.bubbleLeft = bubbleLeft;
    }

    public String getBubbleLeft(){
        return bubbleLeft;
    }

    public void setCreatedAt(String createdAt){
        this.createdAt = createdAt;
    }

    public String getCreatedAt(){
        return createdAt;
    }

    public void setSeriesNameEn(String seriesNameEn){
        this.seriesNameEn = seriesNameEn;
    }

    public String getSeriesNameEn(){
        return seriesNameEn;
    }

    public void setSeriesNameJp(String seriesNameJp){
        this.seriesNameJp = seriesNameJp;
    }

    public String getSeriesNameJp(){
        return seriesNameJp;
    }

    public void setSeriesIconJp(String seriesIconJp){
        this.seriesIconJp = seriesIconJp;
    }

    public String getSeriesIconJp(){
        return seriesIconJp;
    }

    public void setSeriesNameKr(String seriesNameKr){
        this.seriesNameKr = seriesNameKr;
    }

    public String getSeriesNameKr(){
        return seriesNameKr;
    }

    public void setSeriesIconKr(String seriesIconKr){
        this.seriesIconKr = seriesIconKr;
    }

    public String getSeriesIconKr(){
        return seriesIconKr;
    }

    public void setBubbleRight(String bubbleRight){
        this.bubbleRight = bubbleRight;
    }

    public String getBubbleRight(){
        return bubbleRight;
    }

    public void setSeriesIconEn(String seriesIconEn){
        this.seriesIconEn = seriesIconEn;
    }

    public String getSeriesIconEn(){
        return seriesIconEn;
    }

    public void setSeriesStatus(int seriesStatus){
        this.seriesStatus = seriesStatus;
    }

    public int getSeriesStatus(){
        return seriesStatus;
    }

    public void setSeriesName(String seriesName){
        this.seriesName = seriesName;
    }

    public String getSeriesName(){
        return seriesName;
    }

    public void setSeriesIconFr(String seriesIconFr){
        this.seriesIconFr = seriesIconFr;
    }

    public String getSeriesIconFr(){
        return seriesIconFr;
    }

    public void setId(int id){
        this.id = id;
    }

    public int getId(){
        return id;
    }

    public void setSeriesNameFr(String seriesNameFr){
        this.seriesNameFr = seriesNameFr;
    }

    public String getSeriesNameFr(){
        return seriesNameFr;
    }

    public void setIosTail(String iosTail){
        this.iosTail = iosTail;
    }

    public String getIosTail(){
        return iosTail;
    }

    public void setSeriesAuthorName(String seriesAuthorName){
        this.seriesAuthorName = seriesAuthorName;
    }

    public String getSeriesAuthorName(){
        return seriesAuthorName;
    }

    public void setUpdatedAt(String updatedAt){
        this.updatedAt = updatedAt;
    }

    public String getUpdatedAt(){
        return updatedAt;
    }

    @Override
    public String toString(){
        // Each value is labelled with its JSON key and wrapped in single quotes, so
        // series_volumes_number 5 prints as '5'. A null string prints as 'null', the same as the
        // literal text null.
        return
                "SeriesData{" +
                        "ios_bubble = '" + iosBubble + '\'' +
                        ",series_release_year = '" + seriesReleaseYear + '\'' +
                        ",bubble_top = '" + bubbleTop + '\'' +
                        ",series_volumes_number = '" + seriesVolumesNumber + '\'' +
                        ",series_icon = '" + seriesIcon + '\'' +
                        ",bubble_bottom = '" + bubbleBottom + '\'' +
                        ",series_copyright = '" + seriesCopyright + '\'' +
                        ",bubble_left = '" + bubbleLeft + '\'' +
                        ",createdAt = '" + createdAt + '\'' +
                        ",series_name_en = '" + seriesNameEn + '\'' +
                        ",series_name_jp = '" + seriesNameJp + '\'' +
                        ",series_icon_jp = '" + seriesIconJp + '\'' +
                        ",series_name_kr = '" + seriesNameKr + '\'' +
                        ",series_icon_kr = '" + seriesIconKr + '\'' +
                        ",bubble_right = '" + bubbleRight + '\'' +
                        ",series_icon_en = '" + seriesIconEn + '\'' +
                        ",series_status = '" + seriesStatus + '\'' +
                        ",series_name = '" + seriesName + '\'' +
                        ",series_icon_fr = '" + seriesIconFr + '\'' +
                        ",id = '" + id + '\'' +
                        ",series_name_fr = '" + seriesNameFr + '\'' +
                        ",ios_tail = '" + iosTail + '\'' +
                        ",series_author_name = '" + seriesAuthorName + '\'' +
                        ",updatedAt = '" + updatedAt + '\'' +
                        "}";
    }
}
