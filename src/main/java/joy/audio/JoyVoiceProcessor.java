package joy.audio;

/**
 * The voice codec of libjoyaudiosdk, which GYApplication loads. InitEncode opens the file that
 * Encode appends to; InitDecode opens the file that Decode reads from, an empty array at its end.
 */
public class JoyVoiceProcessor {
	/**
	 * Init must succeed before the matching Encode or Decode; each reads or writes the file given
	 * here.
	 */
	public static native boolean InitEncode(int compressRatio, String path);
	public static native int Encode(int length, byte[] data);
	public static native boolean InitDecode(int compressRatio, String path);
	public static native byte[] Decode(int size);
}
