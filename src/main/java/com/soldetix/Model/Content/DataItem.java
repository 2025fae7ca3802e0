/*
 * Maps one content-page entry from JSON through Jackson: a page id and name, a record id, and two
 * web links, one for the key web_link and one for web_link_ios.
 */
package com.soldetix.Model.Content;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DataItem{

	/**
	 * A separate field from webLink. Nothing here chooses between the two links.
	 */
	@JsonProperty("web_link_ios")
	private String webLinkIos;

	@JsonProperty("page_id")
	private int pageId;

	@JsonProperty("page_name")
	private String pageName;

	/**
	 * A different key from page_id. Both are ints and stay 0 when absent.
	 */
	@JsonProperty("id")
	private int id;

	@JsonProperty("web_link")
	private String webLink;

	public void setWebLinkIos(String webLinkIos){
		this.webLinkIos = webLinkIos;
	}

	public String getWebLinkIos(){
		return webLinkIos;
	}

	public void setPageId(int pageId){
		this.pageId = pageId;
	}

	public int getPageId(){
		return pageId;
	}

	public void setPageName(String pageName){
		this.pageName = pageName;
	}

	public String getPageName(){
		return pageName;
	}

	public void setId(int id){
		this.id = id;
	}

	public int getId(){
		return id;
	}

	public void setWebLink(String webLink){
		this.webLink = webLink;
	}

	public String getWebLink(){
		return webLink;
	}

	@Override
 	public String toString(){
		return 
			"DataItem{" + 
			"web_link_ios = '" + webLinkIos + '\'' + 
			",page_id = '" + pageId + '\'' + 
			",page_name = '" + pageName + '\'' + 
			",id = '" + id + '\'' + 
			",web_link = '" + webLink + '\'' + 
			"}";
		}
}
