/*
 * Holds per-session state: the current User, if any, and one latitude and longitude pair.
 */
package com.raldenex.model;

public class HhCart {
	private User user = null;
	private double Latitude = 0, Longitude = 0;

	public User getUser() {
		return user;
	}
	
	public double get_Latitude() {
		return this.Latitude;
	}
	
	public double get_Longitude() {
		return this.Longitude;
	}
	
	/**
	 * Login state is derived, not stored: it is true exactly when a User has been set, so
	 * setUser(null) makes it false again.
	 */
	public boolean isLogined() {
		return (user != null);
	}
	
	public void setUser(User aUser) {
		this.user = aUser;
	}
	
	/**
	 * Both coordinates change together in one call; before the first call they read 0, 0.
	 */
	public void set_Location(double lat, double lng) {
		this.Latitude = lat;
		this.Longitude = lng;
	}

}
