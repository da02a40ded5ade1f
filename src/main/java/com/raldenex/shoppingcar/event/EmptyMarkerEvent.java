package com.raldenex.shoppingcar.event;

/**
 * Carries no data: posting it asks the listeners to refresh.
 */
public class EmptyMarkerEvent {
}
