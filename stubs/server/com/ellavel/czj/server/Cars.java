// Part of the replacement server for the app's backend: the car endpoints (the catalogue from the
// seed and the user's own cars).
package com.ellavel.czj.server;

import java.util.Comparator;
import java.util.List;

import com.ellavel.czj.entity.CarBrandBean;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.entity.CarModelBean;
import com.ellavel.czj.entity.CarSerisBean;
import com.ellavel.czj.entity.ChangeCarpicInfoBean;
import com.ellavel.czj.server.CzjServer.Fail;
import com.ellavel.czj.server.CzjServer.Req;

class Cars {

	static void register(final CzjServer s) {
		s.endpoints.put("loadCarBrands", req -> {
			List<CarBrandBean> l = s.seedList("brands", CarBrandBean.class);
			l.sort(Comparator.comparing(b -> b.initial));
			return l;
		});
		s.endpoints.put("loadCarSeries", req -> {
			List<CarSerisBean> l = s.seedIn("series", req.get("brandId"), CarSerisBean.class);
			l.sort(Comparator.comparing(b -> b.groupName));
			return l;
		});
		s.endpoints.put("loadCarModels", req -> s.seedIn("models", req.get("seriesId"), CarModelBean.class));
		s.endpoints.put("showCars", req -> {
			List<CarListBean> l = CzjServer.list(s.cars, s.user(req).chezhuId);
			l.sort(Comparator.comparing(c -> !c.dftFlag));
			return l;
		});
		s.endpoints.put("addCar", req -> {
			List<CarListBean> l = CzjServer.list(s.cars, s.user(req).chezhuId);
			CarListBean c = new CarListBean();
			c.carId = "" + s.ids.incrementAndGet();
			c.modelId = req.get("modelId");
			c.name = req.get("seriesName") + " " + req.get("modelName");
			c.numberPlate = req.get("prov") + req.get("numberPlate");
			c.icon = req.file != null ? s.saveFile(req.file) : req.get("logo");
			c.iconBig = c.icon;
			c.dftFlag = l.stream().noneMatch(o -> o.dftFlag);
			l.add(c);
			return c;
		});
		s.endpoints.put("uploadCarPic", req -> {
			CarListBean c = car(s, req, req.get("carId"));
			if (req.file == null) {
				throw new Fail("请选择图片");
			}
			ChangeCarpicInfoBean pic = new ChangeCarpicInfoBean();
			pic.carId = c.carId;
			pic.icon = pic.iconBig = c.icon = c.iconBig = s.saveFile(req.file);
			return pic;
		});
		s.endpoints.put("setDftCar", req -> {
			CarListBean c = car(s, req, req.get("carId"));
			CzjServer.list(s.cars, req.get("chezhuId")).forEach(o -> o.dftFlag = o == c);
			return "设置成功";
		});
		s.endpoints.put("removeCar", req -> {
			CarListBean c = car(s, req, req.get("carId"));
			CarListBean next = req.get("nextCarId").isEmpty() ? null : car(s, req, req.get("nextCarId"));
			CzjServer.list(s.cars, req.get("chezhuId")).remove(c);
			if (next != null) {
				next.dftFlag = true;
			}
			return "删除成功";
		});
	}

	/** The user's car with this id, or a failure. */
	static CarListBean car(CzjServer s, Req req, String carId) {
		return CzjServer.list(s.cars, s.user(req).chezhuId).stream().filter(c -> c.carId.equals(carId)).findFirst()
				.orElseThrow(() -> new Fail("车辆不存在"));
	}
}
