/*
 * Checks that Gson maps square_info into SquareMsgListBean whether the reply sends it as an
 * object, a one-element array or an empty array.
 */
package com.norderio.utils;

import com.google.gson.Gson;
import com.norderio.bean.json.SquareMsgListBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/**
 * Reply fields the server sends either as an object or as an (empty) array.
 */
public class JSONUtilsTest {

	@Test
	public void objectOrArrayFieldsBecomeBeans() {
		Gson gson = new Gson();
		// An object maps directly, and the nested userInfo.user_id is read back through
		// getUserInfoId.
		assertEquals("u9", gson.fromJson("{\"square_info\":{\"pub_id\":\"7\",\"userInfo\":{\"user_id\":\"u9\"}}}",
				SquareMsgListBean.class).getSquare_info().getUserInfo().getUserInfoId());
		// A one-element array yields its element, whose pub_id comes back through getId.
		assertEquals("7", gson.fromJson("{\"square_info\":[{\"pub_id\":\"7\"}]}", SquareMsgListBean.class)
				.getSquare_info().getId());
		// An empty array gives null rather than an empty bean.
		assertNull(gson.fromJson("{\"square_info\":[]}", SquareMsgListBean.class).getSquare_info());
	}
}
