package com.norderio.bean.json;

/**
 * Reply of command 55001 (ApiInt): the follow state afterwards.
 */
public class FollowOrUnBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private int attention_flag;

	public int getAttention_flag() {
		return attention_flag;
	}
}
