package joy.audio;

/**
 * Results of recording, playing and the voice server's requests, reported to the game.
 */
public interface ProcessResultNotify {
	void RecordStatusNotify(boolean recOK, String reason);
	void PlayStatusNotify(boolean playOK, String reason);
	/**
	 * retCode is the HTTP status or -1; responseData is the body for an upload and the written
	 * path for a download.
	 */
	void HttpUploadResult(String questID, int retCode, String responseData);
	void HttpDownloadResult(String questID, int retCode, String responseData);
}
