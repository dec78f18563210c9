/*
 * Checks the three local stores on a Robolectric application: search history, unread messages and
 * read messages. Each test inserts rows through a DAO, reads them back through its query, and
 * checks that each delete method removes only the rows that match its arguments.
 */
package com.ellavel.czj.db;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.ellavel.czj.entity.MessageListBean;
import com.ellavel.czj.entity.SearchListBean;

@RunWith(RobolectricTestRunner.class)
public class LocalStoresTest {

	/**
	 * Builds a message whose msg text is derived from its time, so tests can tell rows apart by
	 * either field.
	 */
	private static MessageListBean message(String user, String time, int type) {
		MessageListBean m = new MessageListBean();
		m.chezhuid = user;
		m.time = time;
		m.type = type;
		m.msg = "内容" + time;
		return m;
	}

	@Test
	public void searchHistoryKeepsTheFiveNewestFirst() {
		SearchHistoryDao dao = new SearchHistoryDao(RuntimeEnvironment.getApplication());
		// Six inserts against the five that queryRecent returns, so the first entry drops out; the
		// sixth has type 2, so id alone cannot single it out.
		for (int i = 1; i <= 6; i++) {
			SearchListBean b = new SearchListBean();
			b.id = "" + i;
			b.text = "洗车" + i;
			b.type = i == 6 ? "2" : "1";
			dao.insert(b);
		}
		List<SearchListBean> recent = dao.queryRecent();
		assertEquals(5, recent.size());
		assertEquals("洗车6", recent.get(0).text);
		assertEquals("洗车2", recent.get(4).text);

		// Id 6 with type 1 matches no row, because the sixth entry was stored with type 2, so the
		// newest row stays until both id and type match.
		dao.deleteByIdAndType("6", "1");
		assertEquals("6", dao.queryRecent().get(0).id);
		dao.deleteByIdAndType("6", "2");
		assertEquals("5", dao.queryRecent().get(0).id);
		dao.deleteAll();
		assertEquals(0, dao.queryRecent().size());
	}

	@Test
	public void unreadMessagesAreKeptPerUserAndRemovedByTime() {
		MessageListNoReadDao dao = new MessageListNoReadDao(RuntimeEnvironment.getApplication());
		dao.insert(message("7", "2026-12-01 10:00", 1));
		dao.insert(message("7", "2026-12-02 10:00", 4));
		dao.insert(message("8", "2026-12-02 10:00", 1));

		List<MessageListBean> mine = dao.queryByChezhuid("7");
		assertEquals(2, mine.size());
		// The second insert for user 7, with the later time and type 4, comes back first.
		assertEquals(4, mine.get(0).type);

		// Only user 7's row with this time is removed; user 8's row with the same time stays.
		dao.deleteByChezhuidAndTime("7", "2026-12-02 10:00");
		assertEquals("2026-12-01 10:00", dao.queryByChezhuid("7").get(0).time);
		assertEquals(1, dao.queryByChezhuid("8").size());
		dao.deleteByChezhuid("7");
		assertEquals(0, dao.queryByChezhuid("7").size());
	}

	@Test
	public void readMessagesAreKeptPerUser() {
		MessageListDao dao = new MessageListDao(RuntimeEnvironment.getApplication());
		dao.insert(message("7", "2026-12-01 10:00", 3));
		dao.insert(message("8", "2026-12-01 11:00", 3));
		assertEquals("内容2026-12-01 10:00", dao.queryByChezhuid("7").get(0).msg);
		dao.deleteByChezhuid("7");
		assertEquals(0, dao.queryByChezhuid("7").size());
		assertEquals(1, dao.queryByChezhuid("8").size());
	}
}
