/*
 * Stand-in for the engine's push delegate interface: how the game schedules a local notification.
 */
package org.cocos2dx.lib;

public interface Cocos2dxPushDelegate {
	void addLocalNotification(String title, String text);
}
