/*
 * Request body for form fields and files, built once in the constructor. An httpmime multipart
 * entity is serialized into a byte array, and getBody and getBodyContentType return those stored
 * values. The stored content type carries the entity's boundary. Nothing is rebuilt later, so the
 * files are read during construction.
 */
package com.yy.only.base.download;

import com.duowan.mobile.netroid.Listener;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

/**
 * The MultipartRequest. </br> Upload form and file data.
 */

public final class MultipartRequest extends com.duowan.mobile.netroid.request.StringRequest {

	byte[] body;

	String contentType;

	private boolean fixedLength = false;

	/**
	 * params must be non-null because its entries are iterated directly; fileMap may be null.
	 */
	public MultipartRequest(String url, Map<String, String> params, Map<String, String> fileMap, Listener<String> listener) {
		super(url, listener);
		MultipartEntityBuilder builer = MultipartEntityBuilder.create();
		builer.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
		builer.setCharset(Charset.defaultCharset());

		for (Map.Entry<String, String> item : params.entrySet()) {
			builer.addTextBody(item.getKey(), item.getValue(),
					ContentType.create("text/plain", Charset.defaultCharset()));
		}

		if (fileMap != null) {
			for (Map.Entry<String, String> item : fileMap.entrySet()) {
				File file = new File(item.getValue());
				String key = item.getKey();
				ContentType contentType = ContentType.DEFAULT_BINARY;
				// A key containing "image" or "Image" sends the file as image/jpeg with no
				// charset; other files use the default binary type.
				if (key.contains("image") || key.contains("Image")) {
					contentType = ContentType.create("image/jpeg", (Charset) null);
				}
				builer.addBinaryBody(item.getKey(), file, contentType, file.getName());
			}
		}
		HttpEntity entity = builer.build();
		this.contentType = entity.getContentType().getValue();

		// On an IOException the stack trace is printed and body stays null.
		body = null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream((int) entity.getContentLength());
			entity.writeTo(out);
			body = out.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	@Override
	public final String getBodyContentType() {
		return this.contentType;
	}

	@Override
	public final byte[] getBody() {
		return this.body;
	}

	@Override
	public final boolean isFixedLength() {
		return fixedLength;
	}

	/**
	 * Once called, isFixedLength() reports true: the body is sent in fixed-length streaming mode.
	 */
	public final void setFixedLength() {
		this.fixedLength = true;
	}

}
