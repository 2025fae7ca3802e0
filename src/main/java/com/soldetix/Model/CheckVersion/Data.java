/*
 * Maps a version-check JSON object through Jackson into three int ids: id, package_version_id and
 * package_beta_version_id.
 */
package com.soldetix.Model.CheckVersion;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Data{

	@JsonProperty("package_version_id")
	private int packageVersionId;

	@JsonProperty("id")
	private int id;

	public void setPackageVersionId(int packageVersionId){
		this.packageVersionId = packageVersionId;
	}

	public int getPackageVersionId(){
		return packageVersionId;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public int getPackageBetaVersionId() {
		return packageBetaVersionId;
	}

	public void setPackageBetaVersionId(int packageBetaVersionId) {
		this.packageBetaVersionId = packageBetaVersionId;
	}

	/**
	 * Declared after its accessors, which has no effect on Jackson's mapping. As an int it stays 0
	 * when the key is missing.
	 */
	@JsonProperty("package_beta_version_id")
	private int packageBetaVersionId;


	/**
	 * Leaves out packageBetaVersionId, so two objects that differ only in that field print the
	 * same.
	 */
	@Override
 	public String toString(){
		return 
			"Data{" + 
			"package_version_id = '" + packageVersionId + '\'' + 
			",id = '" + id + '\'' +
			"}";
		}
}
