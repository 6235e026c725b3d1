/*
 * Holds request configuration values (status, command id, request domain, request file and IP
 * domain), each a String with a plain getter and setter.
 */
package com.norderio.bean.json;

import com.norderio.parsers.json.NorderioType;

import java.io.Serializable;

/**
 * Implements NorderioType and Serializable directly instead of extending BaseApiBean as the other
 * beans here do, so it has none of BaseApiBean's members.
 */
public class RequestConfigBean  implements NorderioType,Serializable   {

	/**
	 * A fixed serialVersionUID keeps serialized instances readable after compatible changes to the
	 * fields.
	 */
	private static final long serialVersionUID = 7378710835536218385L;

	/**
	 * All five fields start null and stay null until they are set.
	 */
	private String status;

	private String command_id;

	private String request_domain;

	private String request_file;

	private String ip_domain;

	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getCommand_id() {
		return command_id;
	}
	public void setCommand_id(String command_id) {
		this.command_id = command_id;
	}
	public String getRequest_domain() {
		return request_domain;
	}
	public void setRequest_domain(String request_domain) {
		this.request_domain = request_domain;
	}
	public String getRequest_file() {
		return request_file;
	}
	public void setRequest_file(String request_file) {
		this.request_file = request_file;
	}
	public String getIp_domain() {
		return ip_domain;
	}
	public void setIp_domain(String ip_domain) {
		this.ip_domain = ip_domain;
	}



}
