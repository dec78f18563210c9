/*
 * Drives the address screens: adding addresses through the province, city and county pickers,
 * editing one from the list, setting a default, deleting it, picking an address for a caller, and
 * the form's own input checks. pick and fillAndSave walk the chain of picker screens the form
 * starts, opening each with follow. add creates addresses directly through JsonUtils, so a test
 * can start from a list that already has entries. A list row shows province, city, county and
 * street run together, and find matches that as exact text.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.NameValuePair;
import com.ellavel.czj.utils.PreferenceStore;

public class AddressTest extends AppTest {

	/** Taps the name (shown by nameId) in the list of the picker the app opened last. */
	static void pick(int listId, int nameId, String name) throws Exception {
		// follow launches the picker the app started last, and list waits for its adapter and lays
		// it out, so the named row exists to be clicked.
		find(list(follow(), listId), nameId, name).performClick();
	}

	/** Fills the form and picks the region through the three pickers, then taps 完成. */
	static void fillAndSave(AddAddressActivity form, String receiver, String province, String city, String county, String street)
			throws Exception {
		type(form, R.id.name, receiver);
		type(form, R.id.address, street);
		form.findViewById(R.id.layout_region).performClick();
		pick(R.id.province_listview, R.id.provincelistitem_tv_addrname, province);
		pick(R.id.listview, R.id.name_view, city);
		pick(R.id.listview, R.id.area_name, county);
		// Picking the county starts the form again. That intent is consumed and checked here,
		// while the test keeps using the form it already holds.
		assertEquals(AddAddressActivity.class.getName(), shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
		TextView region = (TextView) form.findViewById(R.id.region);
		// The region text joins the three names with two spaces between each, as in "四川省  成都市
		// 武侯区".
		waitFor("region on the form", () -> (province + "  " + city + "  " + county).equals(region.getText().toString()));
		form.findViewById(R.id.rightView).performClick();
		waitFor("address saved", form::isFinishing);
	}

	@Test
	public void addAndEditAddressesThroughPickers() throws Exception {
		storedUser("13800000000", app());
		MyAddrlistActivity addrs = launch(MyAddrlistActivity.class);
		ListView list = (ListView) addrs.findViewById(R.id.addr_list_view);
		addrs.findViewById(R.id.add_addrlist_layout).performClick();
		AddAddressActivity form = (AddAddressActivity) follow();
		// A new address form starts with the stored user's mobile already filled in.
		assertEquals("13800000000", ((EditText) form.findViewById(R.id.mobile)).getText().toString());
		fillAndSave(form, "张三", "四川省", "成都市", "武侯区", "人民南路四段1号");
		addrs.findViewById(R.id.add_addrlist_layout).performClick();
		fillAndSave((AddAddressActivity) follow(), "李四", "北京市", "北京市", "海淀区", "中关村大街2号");
		// The list shows each address as province, city, county and street with no spaces between
		// them.
		waitFor("both listed", () -> find(list, 0, "四川省成都市武侯区人民南路四段1号") != null
				&& find(list, 0, "北京市北京市海淀区中关村大街2号") != null);

		find(list, R.id.linearlayout, "张三").performClick();
		form = (AddAddressActivity) follow();
		assertEquals("人民南路四段1号", ((EditText) form.findViewById(R.id.address)).getText().toString());
		type(form, R.id.name, "张三丰");
		form.findViewById(R.id.rightView).performClick();
		// find compares whole texts, so after the rename "张三" no longer matches anything while
		// "张三丰" does.
		waitFor("edit listed", () -> find(list, 0, "张三丰") != null && find(list, 0, "张三") == null);
	}

	static AddrinfoBean add(String receiver, String street) throws Exception {
		// Element 2 of the reply array is the saved address.
		return (AddrinfoBean) JsonUtils.addAddress(new ArrayList<NameValuePair>(Arrays.asList(new NameValuePair("addr.receiver", receiver),
				new NameValuePair("addr.province", "四川省"), new NameValuePair("addr.city", "成都市"),
				new NameValuePair("addr.county", "锦江区"), new NameValuePair("addr.addr", street),
				new NameValuePair("addr.mobile", "13800000000"), new NameValuePair("addr.id", "0"))), app())[2];
	}

	@Test
	public void setDefaultDeleteAndPickAddresses() throws Exception {
		storedUser("13800000000", app());
		add("张三", "红星路一段1号");
		AddrinfoBean second = add("李四", "春熙路2号");
		MyAddrlistActivity addrs = launch(MyAddrlistActivity.class);
		ListView list = list(addrs, R.id.addr_list_view);

		find(list, 0, "李四").findViewById(R.id.choseaddr).performClick();
		// The local default address is set asynchronously, so the test waits for it before
		// comparing ids.
		waitFor("default set", () -> PreferenceStore.loadAddress(app()) != null);
		assertEquals(second.id, PreferenceStore.loadAddress(app()).id);

		find(list, 0, "李四").findViewById(R.id.delete).performClick();
		popup(R.id.confirm_btn).performClick();
		// laidOut lays the list out again on every round, so a removed row's view goes away.
		// Deleting the default address also clears the stored default.
		waitFor("deleted", () -> find(laidOut(list), 0, "李四") == null);
		assertNull(PreferenceStore.loadAddress(app()));

		// With type 1 the list opens for picking: tapping a row closes it with result 1005 and the
		// address in the "info" extra.
		addrs = launch(MyAddrlistActivity.class, new Intent(app(), MyAddrlistActivity.class).putExtra("type", 1));
		find(list(addrs, R.id.addr_list_view), R.id.linearlayout, "张三").performClick();
		assertTrue(addrs.isFinishing());
		assertEquals(1005, shadowOf(addrs).getResultCode());
		assertEquals("红星路一段1号", ((AddrinfoBean) shadowOf(addrs).getResultIntent().getSerializableExtra("info")).addr);
	}

	@Test
	public void formRefusesEmptyReceiverAndShortStreet() throws Exception {
		storedUser("13800000000", app());
		AddrinfoBean a = add("张三", "红星路一段1号");
		AddAddressActivity form = launch(AddAddressActivity.class,
				new Intent(app(), AddAddressActivity.class).putExtra("type", 1).putExtra("info", a));
		type(form, R.id.name, "");
		form.findViewById(R.id.rightView).performClick();
		assertEquals("收货人姓名不能为空", toast());
		type(form, R.id.name, "张三");
		// "1号楼" has three characters, fewer than the form demands.
		type(form, R.id.address, "1号楼");
		form.findViewById(R.id.rightView).performClick();
		assertEquals("详细地址长度必需大于4个字符", toast());
	}
}
