/*
 * Top-level JSON envelope that Jackson fills in one pass: a success flag and message alongside
 * seriesData, packagedata and a celldata list, where each CelldataItem holds its own BubleDataItem
 * list. Accessors only hold values, and toString nests each member's own toString output.
 */
package com.soldetix.Model.PackageData;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PackageDataResponse{

	@JsonProperty("seriesData")
	private SeriesData seriesData;

	@JsonProperty("packagedata")
	private Packagedata packagedata;

	/**
	 * A missing success key leaves this false. Jackson reads it through isSuccess, the standard
	 * boolean getter form.
	 */
	@JsonProperty("success")
	private boolean success;

	/**
	 * Stays null when the key is absent, so callers need a null check before iterating.
	 */
	@JsonProperty("celldata")
	private List<CelldataItem> celldata;

	@JsonProperty("message")
	private String message;

	public void setSeriesData(SeriesData seriesData){
		this.seriesData = seriesData;
	}

	public SeriesData getSeriesData(){
		return seriesData;
	}

	public void setPackagedata(Packagedata packagedata){
		this.packagedata = packagedata;
	}

	public Packagedata getPackagedata(){
		return packagedata;
	}

	public void setSuccess(boolean success){
		this.success = success;
	}

	public boolean isSuccess(){
		return success;
	}

	public void setCelldata(List<CelldataItem> celldata){
		this.celldata = celldata;
	}

	public List<CelldataItem> getCelldata(){
		return celldata;
	}

	public void setMessage(String message){
		this.message = message;
	}

	public String getMessage(){
		return message;
	}

	@Override
 	public String toString(){
		return 
			"PackageDataResponse{" + 
			"seriesData = '" + seriesData + '\'' + 
			",packagedata = '" + packagedata + '\'' + 
			",success = '" + success + '\'' + 
			",celldata = '" + celldata + '\'' + 
			",message = '" + message + '\'' + 
			"}";
		}
}
