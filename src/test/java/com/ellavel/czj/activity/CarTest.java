/*
 * Drives the car screens against the local server. It adds cars through the brand, series and
 * model lists to the plate screen, with or without a photo, and uses the my-cars list's default,
 * picture, delete and back actions. It also chooses a car for a service and checks the refusals
 * shown to the user. Each test starts with a registered user and a media provider that knows no
 * files. Camera and gallery are simulated by feeding activity results back, first the photo and
 * then the crop, using a small PNG written to disk. Cars are also added, listed and deleted
 * directly through JsonUtils to set up or check the server's state.
 */
package com.ellavel.czj.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.ListView;
import android.widget.TextView;

import com.ellavel.czj.AppTest;
import com.ellavel.czj.R;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.entity.HomeInfoBean;
import com.ellavel.czj.entity.UploadCarinfoBean;
import com.ellavel.czj.utils.ImageUtils;
import com.ellavel.czj.utils.JsonUtils;
import com.ellavel.czj.utils.Utils;

/** J44 adding a car, J43 my cars, J21 picking a car for a service. */
public class CarTest extends AppTest {

	/** The device's media scanner, which the platform asks about the camera's output file; it knows none. */
	public static class MediaScanner extends ContentProvider {
		/**
		 * An empty bundle from call, and null or zero from every other operation, lets the
		 * platform's lookups finish without finding anything.
		 */
		@Override
		public Bundle call(String method, String arg, Bundle extras) {
			return new Bundle();
		}

		public boolean onCreate() {
			return true;
		}

		public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
			return null;
		}

		public String getType(Uri u) {
			return null;
		}

		public Uri insert(Uri u, ContentValues v) {
			return null;
		}

		public int delete(Uri u, String s, String[] a) {
			return 0;
		}

		public int update(Uri u, ContentValues v, String s, String[] a) {
			return 0;
		}
	}

	@Before
	public void device() throws Exception {
		// Registered under the media store authority, so the platform's questions about the
		// camera's output file reach this provider.
		Robolectric.setupContentProvider(MediaScanner.class, MediaStore.AUTHORITY);
		// Every test here runs as this newly registered user.
		storedUser("13900000010", app());
	}

	/** A small picture written where the camera or the gallery puts it. */
	private static File picture(File file) throws Exception {
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		// A 30 by 20 pixel bitmap encoded as PNG; the quality argument has no effect on PNG
		// output.
		Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 90, out);
		out.close();
		return file;
	}

	/** Answers the screen's photo request with data, then its crop request with the cropped picture. */
	private static void photo(Activity a, Intent data, File file) {
		IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
		// The first pending for-result request is the photo source. Answering it and running the
		// looper lets the screen read the picture and start cropping.
		shadowOf(a).receiveResult(request.intent, Activity.RESULT_OK, data);
		shadowOf(Looper.getMainLooper()).idle();
		IntentForResult crop = shadowOf(a).getNextStartedActivityForResult();
		// The crop request is expected under request code 2, and its answer carries the cropped
		// bitmap in the "data" extra.
		assertEquals(2, crop.requestCode);
		shadowOf(a).receiveResult(crop.intent, Activity.RESULT_OK,
				new Intent().putExtra("data", BitmapFactory.decodeFile(file.getPath())));
	}

	/** From my cars through brand, series and model to the plate screen. */
	private static AddCarActivity plateScreen(MyCarlistActivity cars, int brand) throws Exception {
		cars.findViewById(R.id.carlist_add).performClick();
		// brand chooses the brand row. The first series and the first model are always taken.
		row(list((CarBrandActivity) follow(), R.id.brandlistview), brand).findViewById(R.id.carbrand_item).performClick();
		row(list((CarSerisActivity) follow(), R.id.model_list), 0).findViewById(R.id.row_layout).performClick();
		row(list((CarModelActivity) follow(), R.id.model_list), 0).findViewById(R.id.row_layout).performClick();
		return (AddCarActivity) follow();
	}

	private static void addCar(String plate) throws Exception {
		// The car, series and model values are fixed, so only the plate differs; it is listed
		// behind 川A.
		JsonUtils.addCar(new UploadCarinfoBean("2", "本田", "21", "雅阁", "211", "2015款 2.0L 舒适版", "", plate, "川A"), "",
				app());
	}

	@SuppressWarnings("unchecked")
	private static List<CarListBean> serverCars() throws Exception {
		// Element 2 of the reply holds the server's list of cars. The tests expect the default car
		// to come first in it.
		return (List<CarListBean>) JsonUtils.getMycarlist(app())[2];
	}

	private static MyCarlistActivity myCars(Intent intent) throws Exception {
		MyCarlistActivity cars = launch(MyCarlistActivity.class, intent);
		// carAdapter is assigned when the list arrives from the server, so waiting for it means
		// the cars are loaded.
		waitFor("my cars", () -> cars.carAdapter != null);
		return cars;
	}

	@Test
	public void addTwoCarsThroughBrandSeriesModelAndPlateOneWithAPhoto() throws Exception {
		MyCarlistActivity cars = launch(MyCarlistActivity.class);
		// With no cars, the status text starts with the empty-list message.
		waitFor("no car yet", () -> cars.statusText.getText().toString().startsWith("木有爱车"));

		AddCarActivity add = plateScreen(cars, 0);
		// The plate is typed in lower case, and the list later shows it in upper case behind 京A.
		type(add, R.id.plate_number, "a1234");
		add.findViewById(R.id.submit_button).performClick();
		waitFor("the first car listed", () -> cars.carAdapter != null && cars.carAdapter.getCount() == 1);
		assertEquals("添加成功", toast());
		// The first car added becomes the default, so its model name is stored.
		assertEquals("A4L 2015款 1.8T 自动", Utils.getpreference(app(), "modelName"));

		add = plateScreen(cars, 1);
		type(add, R.id.plate_number, "b6789");
		add.findViewById(R.id.camera_button).performClick();
		popup(R.id.btn_takePhoto).performClick();
		// The camera result carries no data, only the file written at the upload path, as a camera
		// writes its output there.
		photo(add, null, picture(ImageUtils.getUploadFile()));
		waitFor("the second car listed", () -> cars.carAdapter.getCount() == 2);

		CarListBean second = cars.carAdapter.getAll().get(1);
		assertEquals("京AA1234", cars.carAdapter.getAll().get(0).numberPlate);
		assertEquals("京AB6789", second.numberPlate);
		assertEquals("思域 2015款 1.8L 自动", second.name);
		// The uploaded picture's address lies under the server's upload path.
		assertTrue(second.icon, second.icon.startsWith(server.fileUrl("up")));
	}

	@Test
	public void myCarsSetDefaultChangeAndViewPictureDeleteAndGoBack() throws Exception {
		addCar("11111");
		addCar("22222");
		MyCarlistActivity cars = myCars(new Intent(app(), MyCarlistActivity.class));
		assertEquals("川A11111", cars.carAdapter.getAll().get(0).numberPlate);
		// The first car added is the default, and its id is stored as carId.
		assertEquals(cars.carAdapter.getAll().get(0).carId, Utils.getpreference(app(), "carId"));

		row(cars.listView, 1).findViewById(R.id.item_click_set_default).performClick();
		String second = cars.carAdapter.getAll().get(1).carId;
		waitFor("set default", () -> second.equals(Utils.getpreference(app(), "carId")));
		// The new default comes first in the server's list.
		assertEquals(second, serverCars().get(0).carId);

		row(cars.listView, 1).findViewById(R.id.item_click_subright).performClick();
		popup(R.id.btn_pick_pic).performClick();
		File chosen = picture(new File(app().getCacheDir(), "chosen.png"));
		// The gallery answer carries the chosen file's URI as data, and the same file is decoded
		// again for the crop result.
		photo(cars, new Intent().setData(Uri.fromFile(chosen)), chosen);
		waitFor("the new picture", () -> Utils.getpreference(app(), "modelIcon").startsWith(server.fileUrl("up")));
		String icon = serverCars().get(0).icon;
		// The new picture reaches the server, the list and, because this car is the default, the
		// stored model icon.
		assertEquals(icon, cars.carAdapter.getAll().get(1).icon);
		assertEquals(icon, Utils.getpreference(app(), "modelIcon"));

		row(cars.listView, 1).findViewById(R.id.brand_logo).performClick();
		// Tapping the logo only starts the picture screen; the intent is checked without launching
		// that screen.
		Intent big = shadowOf(app()).getNextStartedActivity();
		assertEquals(MultiImageActivity.class.getName(), big.getComponent().getClassName());

		// deleting the default car makes the other one the default
		row(cars.listView, 1).findViewById(R.id.item_click_delete).performClick();
		popup(R.id.car_delete).performClick();
		waitFor("deleted", () -> cars.carAdapter.getCount() == 1);
		String first = cars.carAdapter.getAll().get(0).carId;
		assertEquals(first, Utils.getpreference(app(), "carId"));
		assertTrue(serverCars().get(0).dftFlag);

		row(cars.listView, 0).findViewById(R.id.item_click_delete).performClick();
		popup(R.id.car_delete).performClick();
		waitFor("the last car deleted", () -> cars.statusText.getText().toString().startsWith("木有爱车"));
		// With no car left, the stored model icon is cleared and the server has no cars.
		assertEquals("", Utils.getpreference(app(), "modelIcon"));
		assertEquals(0, serverCars().size());

		cars.findViewById(R.id.leftView).performClick();
		// Going back returns 1008 to the caller.
		assertEquals(1008, shadowOf(cars).getResultCode());
		assertTrue(cars.isFinishing());
	}

	@Test
	public void pickACarFromTheServiceList() throws Exception {
		addCar("11111");
		addCar("22222");
		List<CarListBean> mine = serverCars();
		// Element 2 of the home reply holds its services. The second service is opened together
		// with the whole list.
		HomeInfoBean home = (HomeInfoBean) JsonUtils.getHome(1, app())[2];
		Utils.savePreference(app(), "modelIcon", mine.get(0).icon);
		Intent intent = new Intent(app(), ServiceListActivity.class).putExtra("serviceinfo", home.services.get(1))
				.putExtra("servicelist", home.services);
		ServiceListActivity services = launch(ServiceListActivity.class, intent);

		services.findViewById(R.id.sl_change_car).performClick();
		IntentForResult pick = shadowOf(services).getNextStartedActivityForResult();
		MyCarlistActivity cars = myCars(pick.intent);
		ListView list = (ListView) cars.findViewById(R.id.carlist);
		// The position counts the header views, so this clicks the second car; the id argument is
		// 1.
		list.performItemClick(null, list.getHeaderViewsCount() + 1, 1);
		assertEquals(1009, shadowOf(cars).getResultCode());

		// Feeding the list's result back to the service screen should show the chosen car's name.
		shadowOf(services).receiveResult(pick.intent, 1009, shadowOf(cars).getResultIntent());
		TextView name = (TextView) services.findViewById(R.id.sl_car_name);
		assertEquals(mine.get(1).name, name.getText().toString());
	}

	@Test
	public void refusalsAreShown() throws Exception {
		// the plate screen's own check
		Intent intent = new Intent(app(), AddCarActivity.class)
				.putExtra("bean", new com.ellavel.czj.entity.CarBrandBean())
				.putExtra("sbean", new com.ellavel.czj.entity.CarSerisBean())
				.putExtra("mbean", new com.ellavel.czj.entity.CarModelBean());
		AddCarActivity add = launch(AddCarActivity.class, intent);
		add.findViewById(R.id.submit_button).performClick();
		assertEquals("请输入车牌号", toast());
		type(add, R.id.plate_number, "A123");
		// A four-character plate is refused as wrong when the camera button is pressed.
		add.findViewById(R.id.camera_button).performClick();
		assertEquals("您输入的车牌号有误", toast());

		// the server's refusal: a car removed elsewhere cannot be made the default
		addCar("11111");
		addCar("22222");
		MyCarlistActivity cars = myCars(new Intent(app(), MyCarlistActivity.class));
		// The second car is deleted on the server only. The list still shows it, so asking to make
		// it the default reaches the server and is refused.
		JsonUtils.delCar(cars.carAdapter.getAll().get(1).carId, "", app());
		row(cars.listView, 1).findViewById(R.id.item_click_set_default).performClick();
		waitFor("the refusal", () -> "车辆不存在".equals(toast()));
		// The refused change leaves the stored default on the first car.
		assertEquals(cars.carAdapter.getAll().get(0).carId, Utils.getpreference(app(), "carId"));
	}
}
