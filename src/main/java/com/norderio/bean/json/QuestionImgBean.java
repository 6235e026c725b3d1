package com.norderio.bean.json;

/**
 * Reply of command 55028001 (ApiInt): the picture question (vcode) to answer before a send.
 */
public class QuestionImgBean extends BaseApiBean2 {

	private static final long serialVersionUID = 1L;

	private String flag;
	private String desc;
	private VcodeBean vcode;

	public String getFlag() {
		return flag;
	}

	public String getDesc() {
		return desc;
	}

	public VcodeBean getVcode() {
		return vcode;
	}

	public static class VcodeBean extends NorderioBean {

		private static final long serialVersionUID = 1L;

		private String key;
		private String image;

		public String getKey() {
			return key;
		}

		public String getImage() {
			return image;
		}
	}
}
