/*
 * Stand-in for the channel SDK's exception: a call made before the SDK is initialised.
 */
package prj.chameleon.channelapi.exception;

public class JunhaiRuntimeException extends RuntimeException {
	public JunhaiRuntimeException(String message) {
		super(message);
	}
}
