/*
 * Carries one ad record as a mutable bean. It holds a Long id, the name, descript, image and url
 * strings, and a Boolean inner flag. These are set through the full constructor or the setters and
 * read back through the getters.
 */
package com.raldenex.model;

public class Ad{
	private Long id = null;
	private String name = null, descript = null, image = null, url = null;
	/**
	 * Boxed, so it stays null until set; unboxing getInner() into a boolean while it is still null
	 * throws NullPointerException.
	 */
	private Boolean inner = null;
	
	public Ad() {
	}
	
	public Ad(Long id, String name, String descript, String image, String url, Boolean inner) {
		super();
		this.id = id;
		this.name = name;
		this.descript = descript;
		this.image = image;
		this.url = url;
		this.inner = inner;
	}

	public String getDescript() {
		return descript;
	}

	public Long getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public Boolean getInner() {
		return inner;
	}

	public String getName() {
		return name;
	}

	public String getUrl() {
		return url;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setInner(Boolean inner) {
		this.inner = inner;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	
}
