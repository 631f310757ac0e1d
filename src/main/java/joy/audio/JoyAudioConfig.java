package joy.audio;

/**
 * Message ids of JoyAudioLibJNIWrapper: each constant's ordinal is a Message's what, so the order
 * stays; SpeechReconize posts VOICE_RECONIZE_COMPLETE.
 */
public interface JoyAudioConfig {
	enum JoyAudioNativeInterface {
		/**
		 * kJoyAudioNativeInit is what 0; new ids go at the end so existing whats keep their
		 * values.
		 */
		kJoyAudioNativeInit,
		kJoyAudioNativeStartRecord,
		kJoyAudioNativeStopRecord,
		kJoyAudioNativeStartPlay,
		kJoyAudioNativeStopPlay,
		VOICE_RECONIZE_COMPLETE,
	}
}
