/*
 * Stand-in for the channel SDK's signed-in user.
 */
package prj.chameleon.channelapi;

public class UserInfo {
	public String uid;
	public String sessionID;
	public String name;
}
