// Stand-in for the app's own API server (see ApiServer): reads a multipart/form-data body, as the
// app's FileApi uploads send it (a "jparams" field and a file part "img_binary" or "media").
package apiserver;

import java.nio.charset.StandardCharsets;
import java.util.Map;

final class Multipart {

	private Multipart() {
	}

	static void parse(byte[] body, String contentType, Map<String, String> form, ApiServer.Req r) {
		int b = contentType.indexOf("boundary=");
		if (b < 0) return;
		String boundary = contentType.substring(b + 9).split(";")[0].trim().replace("\"", "");
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			// Assumes a bare CRLF follows each delimiter. RFC 2046 also allows spaces or tabs
			// before it, and this stub would read those as part of the part's headers.
			start += 2; // CRLF
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			int next = indexOf(body, delim, start);
			if (headEnd < 0 || next < 0) break;
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			int dataStart = headEnd + 4;
			int dataEnd = Math.max(dataStart, next - 2);
			String name = attr(head, "name");
			if (head.contains("filename=") || "img_binary".equals(name) || "media".equals(name)) {
				byte[] data = new byte[dataEnd - dataStart];
				System.arraycopy(body, dataStart, data, 0, data.length);
				if (data.length > 0) r.file = data;
			} else if (name != null) {
				form.put(name, new String(body, dataStart, dataEnd - dataStart, StandardCharsets.UTF_8));
			}
			pos = next;
		}
	}

	private static String attr(String head, String key) {
		int i = head.indexOf(" " + key + "=\"");
		if (i < 0) i = head.indexOf(";" + key + "=\"");
		if (i < 0) return null;
		int s = i + key.length() + 3;
		int e = head.indexOf('"', s);
		return e < 0 ? null : head.substring(s, e);
	}

	private static int indexOf(byte[] hay, byte[] needle, int from) {
		outer:
		for (int i = Math.max(0, from); i <= hay.length - needle.length; i++) {
			for (int j = 0; j < needle.length; j++) {
				if (hay[i + j] != needle[j]) continue outer;
			}
			return i;
		}
		return -1;
	}
}
