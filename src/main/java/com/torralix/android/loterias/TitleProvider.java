/*
 * Declares one method that returns a title string for an integer position.
 */
package com.torralix.android.loterias;

public interface TitleProvider {
	String getTitle(int position);
}
