/*
 * Sits under ConfigCommandBean's init field and holds an accept string plus the ConfigInfoBean
 * under config.
 */
package com.norderio.bean.json;

public class ConfigInitBean extends NorderioBean {

	private static final long serialVersionUID = 1051287204615559890L;
	
	private String accept;
	private ConfigInfoBean config;
	
	public String getAccept() {
		return accept;
	}
	public void setAccept(String accept) {
		this.accept = accept;
	}
	public ConfigInfoBean getConfig() {
		return config;
	}
	public void setConfig(ConfigInfoBean config) {
		this.config = config;
	}
	
	

}
