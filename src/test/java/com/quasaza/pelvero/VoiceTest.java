/*
 * Tests voice recording, playback, upload and download as driven through the static calls of
 * JoyAudioLibJNIWrapper, plus one recording made directly through JoyAudioLib. The tests run
 * against the VoiceServer stub on a loopback port and the RecognizerDialog stub. Each test gets a
 * fresh server, and the wrapper is initialised with that server's two URLs before the test body
 * runs. The asynchronous results are checked as the notify strings that awaitGame returns, and the
 * bytes are checked in the cache-dir files, in the server's store or in what AudioTrack was given.
 */
package com.quasaza.pelvero;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.media.AudioFormat;
import android.media.AudioTrack;
import android.util.Log;

import com.iflytek.cloud.ui.RecognizerDialog;

import gameserver.VoiceServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import joy.audio.JoyAudioLib;
import joy.audio.JoyAudioLibJNIWrapper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAudioTrack;
import org.robolectric.shadows.ShadowLog;

/** Voice chat as the game drives it through JoyAudioLibJNIWrapper's static calls. */
public class VoiceTest extends AppTest {

	/**
	 * The userid holds a space. The upload test expects it in the server's sender query as "u+1",
	 * next to serverid, rolename and rolelevel; the other keys do not appear there.
	 */
	private static final String ROLE = "{\"userid\":\"u 1\",\"roleid\":\"r1\",\"rolename\":\"Hero\",\"rolelevel\":3,"
			+ "\"serverid\":\"s1\",\"zonename\":\"z\",\"zoneid\":1,\"unitserverid\":\"us1\",\"tokenkey\":\"t\"}";
	/**
	 * This is 1600 16-bit samples. It is filled with 7 before each test so that a zero-filled file
	 * or buffer of the same length cannot pass for it.
	 */
	private static final byte[] PCM = new byte[3200];

	private VoiceServer server;
	private File dir;

	@Before
	public void startVoice() throws Exception {
		Arrays.fill(PCM, (byte) 7);
		// A new server starts with no voices, and its ids count from "1". Tests may therefore
		// expect the first upload to be id "1".
		server = new VoiceServer();
		dir = launch().getCacheDir();
		// The channel test expects "a9" to come back as "m4399#a9".
		JoyAudioLibJNIWrapper.initFromNative(server.uploadUrl(), server.downloadUrl(), "1.0.7", "a9");
		idle();
	}

	@After
	public void stopServer() {
		// The server is stopped after every test because each test starts its own.
		server.stop();
	}

	/**
	 * Overwrites any file of that name in the cache dir, so tests can reuse a name.
	 */
	private File file(String name, byte[] content) throws Exception {
		File file = new File(dir, name);
		Files.write(file.toPath(), content);
		return file;
	}

	@Test
	public void initTakesTheUrlsAndTheChannel() {
		assertEquals(server.uploadUrl(), JoyAudioLib.strUploadUrl);
		assertEquals(server.downloadUrl(), JoyAudioLib.strDownloadUrl);
		assertEquals("m4399#a9", JoyAudioLib.strChannel);
	}

	@Test
	public void recordingSendsTheRecognisedWords() throws Exception {
		String path = new File(dir, "voice.pcm").getPath();
		// The stub keeps this audio and these words for the next dialog show only, so the second
		// round must speak again.
		RecognizerDialog.speak(PCM, "你好", "世界");
		assertTrue(JoyAudioLibJNIWrapper.startRecord(path));
		// The two result fragments are expected joined with no separator, so "你好" then "世界" gives
		// "你好世界".
		assertEquals("nativeRecordStatusNotify(true, 你好世界)", awaitGame("nativeRecordStatusNotify"));
		byte[] encoded = Files.readAllBytes(new File(path + "gy").toPath());
		// Only the first 3200 bytes are compared, so the encoded file may be longer than PCM.
		assertArrayEquals(PCM, Arrays.copyOf(encoded, PCM.length));

		// Clearing Robolectric's captured log keeps the first round's entries out of the second.
		ShadowLog.clear();
		RecognizerDialog.speak(PCM, "再见");
		assertTrue(JoyAudioLibJNIWrapper.startRecord(path));
		assertEquals("nativeRecordStatusNotify(true, 再见)", awaitGame("nativeRecordStatusNotify"));
	}

	@Test
	public void recognizerErrorIsReportedWithItsDescription() throws Exception {
		// Nothing was spoken, so the stub reports its error. startRecord still returns true
		// because the failure only arrives in the notify, with the error's description.
		assertTrue(JoyAudioLibJNIWrapper.startRecord(new File(dir, "silent.pcm").getPath()));
		assertEquals("nativeRecordStatusNotify(false, 您好像没有说话哦)", awaitGame("nativeRecordStatusNotify"));
	}

	@Test
	public void recordingFailsWhenTheEncoderCannotOpen() {
		// The missing subdirectory is never created, and startRecord is expected to return false
		// at once.
		assertFalse(JoyAudioLibJNIWrapper.startRecord(new File(dir, "missing/voice.pcm").getPath()));
	}

	@Test
	public void stopRecordStopsTheRecognizer() {
		JoyAudioLibJNIWrapper.stopRecord();
		idle();
		// The SpeechRecognizer stub logs "stopListening" at INFO under its own tag, and that log
		// line is the evidence checked here.
		assertTrue(messages("SpeechRecognizer", Log.INFO).contains("stopListening"));
	}

	@Test
	public void playingToTheEnd() throws Exception {
		ByteArrayOutputStream played = new ByteArrayOutputStream();
		// This collects every byte written to any AudioTrack. The file holds raw PCM, so the
		// played bytes must equal it exactly.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> played.write(data, 0, data.length));
		assertTrue(JoyAudioLibJNIWrapper.startPlay(file("play.voice", PCM).getPath()));
		assertEquals("nativePlayStatusNotify(true, end)", awaitGame("nativePlayStatusNotify"));
		assertArrayEquals(PCM, played.toByteArray());
	}

	@Test
	public void stoppingPlay() throws Exception {
		CountDownLatch playing = new CountDownLatch(1);
		// The latch opens on the first write, so stopPlay comes while audio is flowing and "stop"
		// rather than "end" is expected.
		ShadowAudioTrack.addAudioDataListener((track, data, format) -> playing.countDown());
		assertTrue(JoyAudioLibJNIWrapper.startPlay(file("stop.voice", PCM).getPath()));
		idle();
		assertTrue(playing.await(5, TimeUnit.SECONDS));
		JoyAudioLibJNIWrapper.stopPlay();
		assertEquals("nativePlayStatusNotify(true, stop)", awaitGame("nativePlayStatusNotify"));
	}

	@Test
	public void playingAgainAfterTheTrackFailed() throws Exception {
		String path = file("play.voice", PCM).getPath();
		// The real minimum size for 8000 Hz mono 16-bit output is saved so that it can be restored
		// after the failure.
		int size = AudioTrack.getMinBufferSize(8000, AudioFormat.CHANNEL_OUT_MONO, AudioFormat.ENCODING_PCM_16BIT);
		ShadowAudioTrack.setMinBufferSize(0);
		// With a minimum buffer size of 0, startPlay still returns true, and the failure is
		// expected only in the notify as (false, error).
		assertTrue(JoyAudioLibJNIWrapper.startPlay(path));
		assertEquals("nativePlayStatusNotify(false, error)", awaitGame("nativePlayStatusNotify"));
		ShadowLog.clear();
		ShadowAudioTrack.setMinBufferSize(size);
		// The same file is played again, which checks that a failed track does not block a later
		// play.
		assertTrue(JoyAudioLibJNIWrapper.startPlay(path));
		assertEquals("nativePlayStatusNotify(true, end)", awaitGame("nativePlayStatusNotify"));
	}

	@Test
	public void playingAMissingFileFails() {
		assertFalse(JoyAudioLibJNIWrapper.startPlay(new File(dir, "none.voice").getPath()));
	}

	/**
	 * Waits for the notify with this request and status 200, and takes the text after the last
	 * space minus the closing parenthesis as the voice id. For example,
	 * "nativeUploadStatusNotify(req1, 200, 1)" gives "1".
	 */
	private String upload(String request, byte[] voice) throws Exception {
		assertTrue(JoyAudioLibJNIWrapper.uploadVoiceFile(file("up.voice", voice).getPath(), request, ROLE));
		String call = awaitGame("nativeUploadStatusNotify(" + request + ", 200, ");
		return call.substring(call.lastIndexOf(' ') + 1, call.length() - 1);
	}

	@Test
	public void uploadSendsTheFileWithTheRole() throws Exception {
		String id = upload("req1", PCM);
		assertArrayEquals(PCM, server.voice(id));
		assertEquals("28=u+1&29=s1&30=Hero&31=3", server.sender(id));
	}

	@Test
	public void uploadRefusesAnEmptyFieldOrAnIncompleteRole() throws Exception {
		String path = file("up.voice", PCM).getPath();
		// An empty request id and a role with only userid are both expected to be refused at once
		// with false.
		assertFalse(JoyAudioLibJNIWrapper.uploadVoiceFile(path, "", ROLE));
		assertFalse(JoyAudioLibJNIWrapper.uploadVoiceFile(path, "req1", "{\"userid\":\"u1\"}"));
		// The sleep gives any upload that was wrongly started time to reach the server. Id "1" is
		// what a first upload would get.
		Thread.sleep(200);
		assertNull(server.voice("1"));
	}

	@Test
	public void downloadWritesTheVoice() throws Exception {
		String id = upload("req1", PCM);
		String path = new File(dir, "down.voice").getPath();
		// The id carries two trailing newlines. A 200 is still expected, which requires them to be
		// stripped, because the server's exact lookup of "1\n\n" under key 96 would answer 404.
		assertTrue(JoyAudioLibJNIWrapper.downloadVoiceFile(path, "req2", id + "\n\n", ROLE));
		assertEquals("nativeDownloadStatusNotify(req2, 200, " + path + ")", awaitGame("nativeDownloadStatusNotify"));
		assertArrayEquals(PCM, Files.readAllBytes(new File(path).toPath()));
	}

	@Test
	public void downloadOfAnUnknownVoiceReports404() throws Exception {
		String path = new File(dir, "down.voice").getPath();
		// This id was never issued by the test's fresh server. The expected notify has status 404
		// and an empty path, and no file is left behind.
		assertTrue(JoyAudioLibJNIWrapper.downloadVoiceFile(path, "req3", "404404", ROLE));
		assertEquals("nativeDownloadStatusNotify(req3, 404, )", awaitGame("nativeDownloadStatusNotify"));
		assertFalse(new File(path).exists());
	}

	@Test
	public void libraryRecordsFromTheMicrophone() throws Exception {
		File encoded = new File(dir, "mic.voice");
		// This records through the library directly, bypassing the wrapper and the recognizer
		// dialog.
		assertTrue(JoyAudioLib.initRecord(encoded.getPath()));
		JoyAudioLib.startRecord();
		// Polls for at most 500 × 20 ms = 10 s, and stops as soon as the encoded file has any
		// bytes.
		for (int i = 0; i < 500 && encoded.length() == 0; i++) {
			Thread.sleep(20);
		}
		JoyAudioLib.stopRecord();
		assertEquals("nativeRecordStatusNotify(true, stop)", awaitGame("nativeRecordStatusNotify"));
		assertTrue(encoded.length() > 0);
	}
}
