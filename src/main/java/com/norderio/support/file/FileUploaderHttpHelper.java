/*
 * Declares ProgressListener, a nested callback with hooks for completion, a transferred amount and
 * waiting for a server response.
 */
package com.norderio.support.file;

public class FileUploaderHttpHelper {

	public interface ProgressListener {

		void completed();

		void transferred(long num);

		void waitServerResponse();
	}
}
