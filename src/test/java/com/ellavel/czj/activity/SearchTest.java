/*
 * Checks the search screen against the test server. Typing asks for suggestions, and the search
 * action lists the full results. A result opens its service page and is saved to history, while a
 * term with no matches toasts. The scroll that holds history is hidden while the field is empty,
 * and it shows after clearing once history exists.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.UserInfo;

public class SearchTest extends AppTest {

	static LinearLayout history(SearchActivity s) {
		// History entries are added as children of this container, one per opened result.
		return (LinearLayout) s.findViewById(R.id.result_container);
	}

	@Test
	public void searchSuggestsListsOpensAndKeepsHistory() throws Exception {
		UserInfo user = storedUser("13800000001", app());
		SearchActivity s = launch(SearchActivity.class);
		assertEquals(View.GONE, s.findViewById(R.id.result_scroll).getVisibility());
		EditText edit = (EditText) s.findViewById(R.id.search_edit);

		edit.setText("洗车");
		waitFor("the suggestions", () -> rows(s.resultList) > 1);
		for (int i = 0; i < rows(s.resultList); i++) {
			Spanned marked = (Spanned) ((TextView) row(s.resultList, i).findViewById(R.id.search_item_text)).getText();
			// Each suggestion marks the typed term with a colour span that starts where the term
			// first appears and is two characters long, the term's length.
			ForegroundColorSpan span = marked.getSpans(0, marked.length(), ForegroundColorSpan.class)[0];
			assertEquals(marked.toString().indexOf("洗车"), marked.getSpanStart(span));
			assertEquals(marked.getSpanStart(span) + 2, marked.getSpanEnd(span));
		}

		edit.setText("标准洗车");
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		// Searching the fuller term narrows the list to exactly one result.
		waitFor("the results", () -> rows(s.resultList) == 1);
		assertEquals("标准洗车 - 武侯养车坊", ((TextView) row(s.resultList, 0).findViewById(R.id.search_item_text)).getText().toString());
		row(s.resultList, 0).findViewById(R.id.rootLayout).performClick();
		// The opened page's URL carries the stored user's chezhuId and the result's itemId, 201.
		assertEquals("https://m.autoshop.example/appserver/chezhu/showServiceItem.do?chezhuId=" + user.chezhuId + "&itemId=201",
				page());

		s.findViewById(R.id.clear_button).performClick();
		assertEquals(View.VISIBLE, s.findViewById(R.id.result_scroll).getVisibility());
		assertEquals(1, history(s).getChildCount());
		assertEquals("标准洗车 - 武侯养车坊", ((TextView) history(s).getChildAt(0).findViewById(R.id.title)).getText().toString());
		s.findViewById(R.id.clear_history).performClick();
		// Clearing history and then emptying the field hides the scroll again.
		edit.setText("");
		assertEquals(View.GONE, s.findViewById(R.id.result_scroll).getVisibility());
	}

	@Test
	public void searchWithoutMatchesSaysSo() throws Exception {
		storedUser("13800000001", app());
		SearchActivity s = launch(SearchActivity.class);
		EditText edit = (EditText) s.findViewById(R.id.search_edit);
		edit.setText("轮胎");
		// No suggestions come back for this term, and the search action then answers with a toast
		// instead of a list.
		waitFor("the empty suggestions", () -> rows(s.resultList) == 0);
		edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		waitFor("the answer", () -> "没有搜索到相关结果".equals(toast()));
	}
}
