/*
 * Wraps a UserBean and passes level reads and writes through to that user object.
 */
package com.norderio.bean.json;

public class UserInfoBean extends BaseApiBean {
	
	private static final long serialVersionUID = -4136936437184925583L;

	private UserBean user;

	public UserBean getUser() {
		return user;
	}

	public void setUser(UserBean user) {
		this.user = user;
	}

	public LevelBean getLevel() {
		if (user != null) {
			return user.getLevel();
		}
		return null;
	}

	/**
	 * Without a user the level is dropped silently, and getLevel then still returns null.
	 */
	public void setLevel(LevelBean level) {
		if (user != null) {
			user.setLevel(level);
		}
	}

}
