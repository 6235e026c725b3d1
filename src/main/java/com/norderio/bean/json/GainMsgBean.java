/*
 * Holds a list of GainMsgListBean messages plus a nick_name string.
 */
package com.norderio.bean.json;

import java.util.List;

public class GainMsgBean extends BaseStatusApiBean{

	private static final long serialVersionUID = -739496598151818923L;
	
	private List<GainMsgListBean> message;
	/**
	 * Has no setter. When Gson parses this bean it writes the field by reflection, and callers
	 * read it through getNike_name.
	 */
	private String nick_name;
	
	public List<GainMsgListBean> getMessage() {
		return message;
	}
	public void setMessage(List<GainMsgListBean> message) {
		this.message = message;
	}
	public String getNike_name() {
		return nick_name;
	}
	
}
