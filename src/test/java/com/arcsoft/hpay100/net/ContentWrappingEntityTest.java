/*
 * Tests ContentWrappingEntity through Buffering, a subclass that counts calls to wrapContent. A
 * streaming entity's content is wrapped once and the same stream is returned again, while a
 * repeatable entity's content is wrapped anew on each getContent. writeTo must copy every byte and
 * reject a null stream.
 */
package com.arcsoft.hpay100.net;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.InputStreamEntity;
import org.junit.Test;

public class ContentWrappingEntityTest {

	/**
	 * Shared by both tests; the first test needs only its length, the second fills it.
	 */
	private static final byte[] BODY = new byte[5000];

	/**
	 * Counting wrapContent calls shows how often the base class wraps the entity's stream.
	 */
	static class Buffering extends ContentWrappingEntity {
		int wrapped;

		Buffering(HttpEntity entity) {
			super(entity);
		}

		@Override
		InputStream wrapContent(InputStream in) {
			wrapped++;
			return new BufferedInputStream(in);
		}
	}

	@Test
	public void streamingContentIsWrappedOnceRepeatableContentEachTime() throws Exception {
		Buffering streaming = new Buffering(new InputStreamEntity(new ByteArrayInputStream(BODY)));
		// Both calls give the same stream, so the second getContent did not wrap again.
		assertSame(streaming.getContent(), streaming.getContent());
		assertEquals(1, streaming.wrapped);

		Buffering repeatable = new Buffering(new ByteArrayEntity(BODY));
		// Each call gives a fresh stream, so the count after two calls is 2.
		assertNotSame(repeatable.getContent(), repeatable.getContent());
		assertEquals(2, repeatable.wrapped);
	}

	@Test
	public void writeToCopiesAllAndRefusesANullStream() throws Exception {
		for (int i = 0; i < BODY.length; i++) {
			// The cast wraps every 256, e.g. i = 300 gives 44, so the bytes vary and a misplaced
			// chunk would fail the comparison.
			BODY[i] = (byte) i;
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Buffering(new ByteArrayEntity(BODY)).writeTo(out);
		assertArrayEquals(BODY, out.toByteArray());
		assertThrows(IllegalArgumentException.class, () -> new Buffering(new ByteArrayEntity(BODY)).writeTo(null));
	}
}
