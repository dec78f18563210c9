/*
 * Feeds reply strings to JsonUtils.getObjects and checks the three slots of its result: slot 0 the
 * success flag, slot 1 the decoded text of a failure, slot 2 the list of bound beans. The cases
 * cover list and single-object replies, failures, a text or missing msg, empty input, and elements
 * that do not bind.
 */
package com.ellavel.czj.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ellavel.czj.entity.CityBean;

/** JsonUtils.getObjects: the reply envelope every call goes through. */
@RunWith(RobolectricTestRunner.class)
public class ReplyParsingTest {

	@SuppressWarnings("unchecked")
	private static List<CityBean> list(Object[] result) {
		// Slot 2 comes back as a plain Object, so the cast to a list of beans is unchecked.
		return (List<CityBean>) result[2];
	}

	@Test
	public void successListAndObjectReplies() throws Exception {
		Object[] r = JsonUtils.getObjects(CityBean.class,
				"{\"code\":0,\"msg\":[{\"cityId\":\"469\",\"name\":\"成都市\",\"o2oFlag\":true},{\"cityId\":\"1\",\"name\":\"北京市\"}]}");
		assertEquals(true, r[0]);
		assertEquals(2, list(r).size());
		assertEquals("成都市", list(r).get(0).name);

		// code may be given as a string, and a single object msg is wrapped into a one-item list.
		r = JsonUtils.getObjects(CityBean.class, "{\"code\":\"0\",\"msg\":{\"cityId\":\"469\"}}");
		assertEquals("469", list(r).get(0).cityId);
	}

	@Test
	public void failureCarriesTheDecodedText() throws Exception {
		Object[] r = JsonUtils.getObjects(CityBean.class, "{\"code\":1,\"msg\":\"%E8%AF%B7%E5%85%88%E7%99%BB%E5%BD%95\"}");
		assertEquals(false, r[0]);
		// A failure's msg is URL-decoded into slot 1, and slot 2 still holds one null item.
		assertEquals("请先登录", r[1]);
		assertNull(list(r).get(0));
	}

	@Test
	public void successWithoutAnObjectGivesANullItem() throws Exception {
		// a text or no msg: a call that takes item 0 gets null; an empty array stays an empty list
		assertNull(list(JsonUtils.getObjects(CityBean.class, "{\"code\":0,\"msg\":\"%E6%88%90%E5%8A%9F\"}")).get(0));
		assertNull(list(JsonUtils.getObjects(CityBean.class, "{\"code\":0}")).get(0));
		assertEquals(0, list(JsonUtils.getObjects(CityBean.class, "{\"code\":0,\"msg\":[]}")).size());
	}

	@Test
	public void emptyAndPartlyBadReplies() throws Exception {
		Object[] r = JsonUtils.getObjects(CityBean.class, "");
		// An empty reply counts as success with no list at all, where code 0 without msg gives a
		// list holding null.
		assertEquals(true, r[0]);
		assertNull(r[2]);
		// an element that does not bind ends the list; those before it stay
		r = JsonUtils.getObjects(CityBean.class, "{\"code\":0,\"msg\":[{\"name\":\"a\"},{\"o2oFlag\":1},{\"name\":\"c\"}]}");
		// The second element gives o2oFlag as a number and does not bind, so only the first
		// element remains.
		assertEquals(1, list(r).size());
		assertEquals("a", list(r).get(0).name);
	}
}
