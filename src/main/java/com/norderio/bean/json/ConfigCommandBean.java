/*
 * Pairs a command string with a ConfigInitBean, which in turn holds an accept string and a
 * ConfigInfoBean, so parsed config nests three levels deep.
 */
package com.norderio.bean.json;

public class ConfigCommandBean extends NorderioBean {

	private static final long serialVersionUID = 4926697549915581970L;

	
	private String command;
	private ConfigInitBean init;
	
	public String getCommand() {
		return command;
	}
	public void setCommand(String command) {
		this.command = command;
	}
	public ConfigInitBean getInit() {
		return init;
	}
	public void setInit(ConfigInitBean init) {
		this.init = init;
	}
	
	
}
