package com.norderio.http;

import com.norderio.error.NorderioCredentialsException;
import com.norderio.error.NorderioException;
import com.norderio.error.NorderioParseException;
import com.norderio.parsers.json.NorderioType;
import com.norderio.parsers.json.Parser;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpRequestBase;

/**
 * Network requests through the protocol and handling, built on Apache Http types.
 * 
 */
public interface HttpApi {

	/**
	 * To perform a HTTP request and get the result as a parsed object.
	 * 
	 * @param request
	 * @param parser
	 * @return a parsed result depends on the {@link Parser}.
	 * @throws NorderioCredentialsException
	 * @throws NorderioParseException
	 * @throws NorderioException
	 * @throws IOException
	 */
	public NorderioType doHttpRequest(HttpRequestBase request,
                                   Parser<? extends NorderioType> parser) throws NorderioCredentialsException,
			NorderioParseException, NorderioException, IOException;

	/**
	 * To perform a HTTP request and get the response string.
	 * 
	 * @param request
	 * @return the response string
	 * @throws NorderioCredentialsException
	 * @throws NorderioParseException
	 * @throws NorderioException
	 * @throws IOException
	 */
	public String doHttpRequest(HttpRequestBase request)
			throws NorderioCredentialsException, NorderioParseException,
			NorderioException, IOException;

	/**
	 * Creates a HttpPost object.
	 * 
	 * @param url : the url string
	 * @param nvps
	 */
	public HttpPost createHttpPost(String url, NameValuePair... nvps);

	/**
	 * Creates a HttpGet object.
	 * 
	 * @param url
	 * @param nvps
	 */
	public HttpGet createHttpGet(String url, NameValuePair... nvps);

	/**
	 * Creates and open up a HttpURLConnection with POST method.
	 * 
	 * @param url
	 * @param boundary
	 * @throws IOException
	 */
	public HttpURLConnection createHttpURLConnectionPost(URL url,
			String boundary) throws IOException;

	/**
	 * To perform a HTTP Post request
	 * 
	 * @param url
	 * @param nvps
	 * @throws NorderioCredentialsException
	 * @throws NorderioParseException
	 * @throws NorderioException
	 * @throws IOException
	 */
	public String doHttpPost(final String url, final NameValuePair... nvps)
			throws NorderioCredentialsException, NorderioParseException,
			NorderioException, IOException;
	/**
	 * To perform a HTTP Post request with form parameters and jparams.
	 *
	 * @param url
	 * @param nvps
	 * @param jparams
	 * @throws NorderioCredentialsException
	 * @throws NorderioParseException
	 * @throws NorderioException
	 * @throws IOException
	 */

	public String doHttpPost(String url, Map<String, String> nvps,
                             String jparams) throws NorderioCredentialsException,
			NorderioParseException, NorderioException, IOException;

	/**
	 * Creates a HttpPost object from form parameters and a jparams string, the same inputs that
	 * doHttpPost(String, Map, String) takes.
	 */
	public HttpPost createHttpPost(String url, Map<String, String> nvps,
                                   String jparams);
}
