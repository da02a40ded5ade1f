/*
 * One carousel slide: an image address and a caption, both empty strings until set. CycleViewPager
 * hands it to its click listener.
 */
package com.raldenex.libs;

/**
 * 轮播广告的一条数据：图片地址和说明
 */
public class ADInfo {
	private String url = "";
	private String content = "";

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
