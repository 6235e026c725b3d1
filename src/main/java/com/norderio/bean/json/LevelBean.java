/*
 * Holds a level name and an experience value plus a list of LevelInfoBean entries. Each entry
 * gives a level's name, experience bounds, creation time and delete flag, all as strings.
 */
package com.norderio.bean.json;

import java.util.List;

public class LevelBean extends NorderioBean{

	private static final long serialVersionUID = -6347176665030495049L;
	
	private String level_name;
	/**
	 * A String, like every value here. Compared with level_ex_min or level_ex_max as text, "90"
	 * sorts after "100", so all three must be parsed as numbers before comparing.
	 */
	private String experience;
	private List<LevelInfoBean> level_info;
	
	public String getLevel_name() {
		return level_name;
	}
	public void setLevel_name(String level_name) {
		this.level_name = level_name;
	}
	public String getExperience() {
		return experience;
	}
	public void setExperience(String experience) {
		this.experience = experience;
	}
	public List<LevelInfoBean> getLevel_info() {
		return level_info;
	}
	public void setLevel_info(List<LevelInfoBean> level_info) {
		this.level_info = level_info;
	}
	
	/**
	 * Static, so callers can create entries with new LevelBean.LevelInfoBean() without a LevelBean
	 * instance.
	 */
	public static class LevelInfoBean extends NorderioBean{

		private static final long serialVersionUID = -4496653272678723396L;
		
		private String  level_name;
	    private String  level_ex_min;
	    private String  level_ex_max;
	    private String  ctime;
	    /**
	     * Kept as the raw string from the response; nothing here filters entries by it.
	     */
	    private String  del_flag;
	    
		public String getLevel_name() {
			return level_name;
		}
		public void setLevel_name(String level_name) {
			this.level_name = level_name;
		}
		public String getLevel_ex_min() {
			return level_ex_min;
		}
		public void setLevel_ex_min(String level_ex_min) {
			this.level_ex_min = level_ex_min;
		}
		public String getLevel_ex_max() {
			return level_ex_max;
		}
		public void setLevel_ex_max(String level_ex_max) {
			this.level_ex_max = level_ex_max;
		}
		public String getCtime() {
			return ctime;
		}
		public void setCtime(String ctime) {
			this.ctime = ctime;
		}
		public String getDel_flag() {
			return del_flag;
		}
		public void setDel_flag(String del_flag) {
			this.del_flag = del_flag;
		}

	}
}
