package com.norderio.bean.json;

import com.norderio.http.retrofit.BaseErrorStatus;

/**
 * Reply of command 5008: whether the picture is a wine label (imagetype 1), a text and picture
 * for other kinds, and the box of the picture's content.
 */
public class InspectImageBean extends BaseErrorStatus {
	private static final long serialVersionUID = 1L;

	private int imagetype;
	private String typedesc;
	private String typeimgurl;
	private ObjPosiBean obj_posi;

	/** Status "0" is success. */
	public boolean isSuccess() {
		return "0".equals(getStatus());
	}

	public int getImagetype() {
		return imagetype;
	}

	public String getTypedesc() {
		return typedesc;
	}

	public String getTypeimgurl() {
		return typeimgurl;
	}

	public ObjPosiBean getObj_posi() {
		return obj_posi;
	}

	/** The box in pixels of the uploaded picture. */
	public static class ObjPosiBean implements java.io.Serializable {
		private static final long serialVersionUID = 1L;

		private int left;
		private int top;
		private int width;
		private int height;

		public int getLeft() {
			return left;
		}

		public int getTop() {
			return top;
		}

		public int getWidth() {
			return width;
		}

		public int getHeight() {
			return height;
		}
	}
}
