/*
 * Event carrying no data, so subscribers can tell it only by its type.
 */
package com.raldenex.shoppingcar.event;

public class GoHomeEvent {

	public GoHomeEvent() {
		super();
	}
}
