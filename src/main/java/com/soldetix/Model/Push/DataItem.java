/*
 * Jackson model for one item that holds two integer version ids, read from snake_case keys; a key
 * missing from the JSON leaves its int at 0.
 */
package com.soldetix.Model.Push;

import com.fasterxml.jackson.annotation.JsonProperty;

@SuppressWarnings("all")
public class DataItem{

	@JsonProperty("package_version_id")
	private int packageVersionId;

	@JsonProperty("package_beta_version_id")
	private int packageBetaVersionId;

	public void setPackageVersionId(int packageVersionId){
		this.packageVersionId = packageVersionId;
	}

	public int getPackageVersionId(){
		return packageVersionId;
	}

	public void setPackageBetaVersionId(int packageBetaVersionId){
		this.packageBetaVersionId = packageBetaVersionId;
	}

	public int getPackageBetaVersionId(){
		return packageBetaVersionId;
	}

	@Override
 	public String toString(){
		// Each number is wrapped in single quotes: ids 12 and 0 print as package_version_id =
		// '12',package_beta_version_id = '0'.
		return 
			"DataItem{" + 
			"package_version_id = '" + packageVersionId + '\'' + 
			",package_beta_version_id = '" + packageBetaVersionId + '\'' + 
			"}";
		}
}
