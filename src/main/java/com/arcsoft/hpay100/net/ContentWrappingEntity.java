/*
 * Wraps an HTTP entity so that reading its body goes through a stream built by the subclass's
 * wrapContent. getContent wraps the inner entity's stream, and reuses that wrapper for streaming
 * entities because their content can be read only once. writeTo copies whatever getContent returns
 * to the output, 2048 bytes at a time, and then closes it.
 */
package com.arcsoft.hpay100.net;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.entity.HttpEntityWrapper;

abstract class ContentWrappingEntity extends HttpEntityWrapper {

	private InputStream cachedContent;
	private static final int BUFFER_SIZE = 2048;

	public ContentWrappingEntity(HttpEntity wrapped) {
		super(wrapped);
	}

	/**
	 * A repeatable entity gives a new stream on every call, so each call gets its own wrapper. A
	 * streaming entity reuses the wrapper cached on first use.
	 */
	public InputStream getContent() throws IOException {
		if (this.wrappedEntity.isStreaming()) {
			if (this.cachedContent == null) {
				this.cachedContent = wrapContent(this.wrappedEntity
						.getContent());
			}
			return this.cachedContent;
		}
		return wrapContent(this.wrappedEntity.getContent());
	}

	abstract InputStream wrapContent(InputStream paramInputStream);

	public void writeTo(OutputStream outstream) throws IOException {
		if (outstream == null) {
			throw new IllegalArgumentException(
					"Output stream may not be null");
		}
		InputStream instream = getContent();
		try {
			byte[] buffer = new byte[BUFFER_SIZE];

			while (true) {
				int l = instream.read(buffer);
				if (l == -1) {
					break;
				}

				outstream.write(buffer, 0, l);
			}
		} finally {
			if (instream != null) {
				try {
					// A failure while closing is printed and not rethrown, so bytes already copied
					// still count as written.
					instream.close();
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		}
	}
}
