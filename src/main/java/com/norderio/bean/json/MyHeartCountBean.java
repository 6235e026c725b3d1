/*
 * Wraps a numList object that holds praise and evaluation counts as strings.
 */
package com.norderio.bean.json;

public class MyHeartCountBean extends BaseApiBean {
	
	
	private static final long serialVersionUID = 1L;
	
	
	public MumList numList;
	 
	public MumList getNumList() {
		return numList;
	}

	public void setNumList(MumList numList) {
		this.numList = numList;
	}

	/**
	 * Non-static inner class, so every MumList is bound to an enclosing MyHeartCountBean; its
	 * fields are public and can also be reached through the accessors.
	 */
	public class MumList {
		
		 public String praiseCount;
		 
		 public String evalCount;

		public String getPraiseCount() {
			return praiseCount;
		}

		public void setPraiseCount(String praiseCount) {
			this.praiseCount = praiseCount;
		}

		public String getEvalCount() {
			return evalCount;
		}

		public void setEvalCount(String evalCount) {
			this.evalCount = evalCount;
		}
		 
		
		 
	}

}
