package com.soldetix.Model.BuildCheck;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Current version of the app on one platform; a forced update cannot be put off.
 */
public class DataItem {

	@JsonProperty("platform")
	private String platform;

	/**
	 * Kept as a string. Compared as text, "1.10" sorts before "1.9", so split it into numbers
	 * first.
	 */
	@JsonProperty("current_version")
	private String currentVersion;

	/**
	 * False when absent, so a missing flag lets the update be put off.
	 */
	@JsonProperty("force_update")
	private boolean forceUpdate;

	public void setPlatform(String platform){
		this.platform = platform;
	}

	public String getPlatform(){
		return platform;
	}

	public void setCurrentVersion(String currentVersion){
		this.currentVersion = currentVersion;
	}

	public String getCurrentVersion(){
		return currentVersion;
	}

	public void setForceUpdate(boolean forceUpdate){
		this.forceUpdate = forceUpdate;
	}

	public boolean isForceUpdate(){
		return forceUpdate;
	}
}
