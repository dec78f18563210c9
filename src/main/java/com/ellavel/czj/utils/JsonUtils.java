/*
 * Wraps every server call of the app: each endpoint method builds a list of NameValuePair form
 * fields, sends it to serverUrl plus an endpoint name through the shared HttpUtils, and hands the
 * reply text to getObjects. getObjects turns the JSON reply into a three-slot Object[]: a Boolean
 * that is true when code is 0, the decoded message string, and a List of beans parsed by the
 * shared Gson. Each endpoint method then keeps the list, keeps only its first element, or drops
 * the third slot, so callers must know which shape each method returns. readClassAttr builds form
 * fields from a bean's own declared fields for calls that post a whole bean.
 */
package com.ellavel.czj.utils;

import android.content.Context;
import android.net.Uri;

import com.ellavel.czj.entity.ActInfoBean;
import com.ellavel.czj.entity.AddrinfoBean;
import com.ellavel.czj.entity.AreaBean;
import com.ellavel.czj.entity.BaseBean;
import com.ellavel.czj.entity.CarBrandBean;
import com.ellavel.czj.entity.CarListBean;
import com.ellavel.czj.entity.CarModelBean;
import com.ellavel.czj.entity.CarSerisBean;
import com.ellavel.czj.entity.ChangeCarpicInfoBean;
import com.ellavel.czj.entity.CityBean;
import com.ellavel.czj.entity.CityInfoBean;
import com.ellavel.czj.entity.CodeInfoBean;
import com.ellavel.czj.entity.CommentInfoBean;
import com.ellavel.czj.entity.CouponAndPacketListBeaan;
import com.ellavel.czj.entity.HomeInfoBean;
import com.ellavel.czj.entity.HotcityBean;
import com.ellavel.czj.entity.OcuponlistBean;
import com.ellavel.czj.entity.ScoreGoodsBean;
import com.ellavel.czj.entity.SearchListBean;
import com.ellavel.czj.entity.ServiceInfoBean;
import com.ellavel.czj.entity.ShoplistBean;
import com.ellavel.czj.entity.StartPageBean;
import com.ellavel.czj.entity.SumitOrderInfoBean;
import com.ellavel.czj.entity.UploadCarinfoBean;
import com.ellavel.czj.entity.UserInfo;
import com.ellavel.czj.entity.VersionInfoBean;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @ClassName: JsonUtils
 * @Description: 配置访问网络接口类
 */
public class JsonUtils {
    /**
     * Single HttpUtils instance shared by all static request helpers; every GET, form POST and
     * multipart POST in this class goes through it.
     */
    public static HttpUtils http = new HttpUtils();
    public static GsonBuilder gsonBuilder = new GsonBuilder();
    /**
     * Gson built once from a default GsonBuilder and reused by getObjects for every bean
     * conversion.
     */
    public static Gson gson = gsonBuilder.create();
    /** Base address of the server; a run or test may point it elsewhere. */
    public static String serverUrl = "http://m.carservice.example/appserver/chezhu/";

    /**
     * Sends a GET to serverUrl + url and parses the reply exactly as the POST helpers do.
     */
    public static <T extends BaseBean> Object[] getNetStr(String url, String json, Class<T> cls) throws JSONException {
        String result;
        try {
            // The endpoint name is appended to serverUrl, so url must be a relative endpoint such
            // as "showHome.do"; the query text is passed as a separate argument with a leading
            // "?".
            result = http.httpGet(serverUrl + url, "?" + json);
        } catch (Exception e) {
            // Any failure in the HTTP layer, whatever its type, is rethrown as a JSONException
            // carrying the original exception's text, so callers catch one checked type for both
            // network and parse errors.
            throw new JSONException(e.toString());
        }
        return getObjects(cls, result);
    }

    /**
     * Parses a reply of the form {"code":n,"msg":...} into {Boolean success, String line, List<T>
     * list}. The msg value decides the list: a JSON array gives one bean per element, a JSON
     * object gives one bean, and any other value is URL-decoded into line. Example:
     * {"code":0,"msg":"ok%20now"} yields {true, "ok now", [null]}; {"code":0,"msg":[]} yields
     * {true, "", []}; {"code":2,"msg":[]} yields {false, "", [null]}.
     */
    @SuppressWarnings("unchecked")
    public static <T extends BaseBean> Object[] getObjects(Class<T> cls, String result) throws JSONException {
        // An empty reply short-circuits to success with an empty message and null in the third
        // slot instead of a List.
        if ("".equals(result)) return new Object[]{true, "", null};
        JSONObject json = new JSONObject(result);
        String line = "";
        // getInt sits outside the try, so a reply without a numeric code throws JSONException to
        // the caller rather than being absorbed below.
        int code = json.getInt("code");
        List<T> list = new ArrayList<T>();
        try {
            if (json.has("msg")) {
                // The class of the msg value is compared exactly, so only a real JSONArray or
                // JSONObject is deserialized; numbers, booleans and strings all fall through to
                // the text branch.
                if (json.get("msg").getClass() == JSONArray.class) {
                    JSONArray jsonArray = json.getJSONArray("msg");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is turned back into text and handed to Gson, so bean
                        // fields are matched to the element's JSON keys by Gson's default naming.
                        list.add(gson.fromJson(jsonArray.getJSONObject(i).toString(), cls));
                    }
                } else if (json.get("msg").getClass() == JSONObject.class) {
                    list.add(gson.fromJson(json.get("msg").toString(), cls));
                } else {
                    // Uri.decode undoes percent-escapes, so server messages may arrive
                    // URL-encoded; this is the only path that fills line.
                    line = Uri.decode(json.getString("msg"));
                }
            }
        } catch (Exception e) {
            // A failure while converting msg, such as an array element that is not an object, is
            // swallowed; a null placeholder keeps the list non-empty, beans parsed before the
            // failure are kept, and the success flag still comes from code.
            if (list.size() == 0) list.add(null);
        }

        if (code == 0) {
            // On success a missing or non-array msg still yields one null element, so callers
            // taking get(0) receive null instead of an index error; an empty array stays an empty
            // list so list callers see zero items.
            if (list.size() == 0 && !(json.opt("msg") instanceof JSONArray)) list.add(null);
            return new Object[]{true, line, list};
        } else {
            // On failure the list always has at least one element, null when nothing was parsed,
            // so single-bean callers can read index 0.
            if (list.size() == 0) list.add(null);
            return new Object[]{false, line, list};
        }
    }


    /**
     * Form POST counterpart of getNetStr: posts postData to serverUrl + url with the caller's
     * Context and feeds the reply to getObjects; nearly every endpoint method below goes through
     * here.
     */
    public static <T extends BaseBean> Object[] myGetNetPost(String url, List<NameValuePair> postData,
                                                             Class<T> cls, Context context) throws JSONException {
        String result;
        try {
            result = http.postForm(serverUrl + url, postData, context);
        } catch (Exception e) {
            throw new JSONException(e.toString());
        }
        return getObjects(cls, result);
    }

    /**
     * Multipart POST that sends the file at filepath together with postData, used for car creation
     * and car photo uploads; errors are wrapped and replies parsed the same way as in the other
     * two senders.
     */
    public static <T extends BaseBean> Object[] uploadheadPost(String url, String filepath,
                                                               List<NameValuePair> postData,
                                                               Class<T> cls, Context context) throws JSONException {
        String result;
        try {
            result = http.postMultipart(serverUrl + url, filepath, postData, context);
        } catch (Exception e) {
            throw new JSONException(e.toString());
        }
        return getObjects(cls, result);
    }

    /**
     * 启动页相关接口
     */
    public static Object[] getStartPageInfo(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("loadStartPage.do", params, StartPageBean.class, context);
        // Keeps only the first parsed StartPageBean; by the placeholder rules in getObjects this
        // is null when the reply carried a text msg.
        return new Object[]{result[0], result[1], ((List<StartPageBean>) result[2]).get(0)};
    }

    /**
     * 获取首页的各种数据
     */
    @SuppressWarnings("unchecked")
    public static Object[] getHome(int page, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // Form values are strings, so the int page is converted by string concatenation; the same
        // pattern is used for every numeric parameter below.
        params.add(new NameValuePair("page", "" + page));
        Object[] result = myGetNetPost("showHome.do", params, HomeInfoBean.class, context);
        return new Object[]{result[0], result[1], ((List<HomeInfoBean>) result[2]).get(0)};
    }

    /*
        根据名字获取城市id
     */
    @SuppressWarnings("unchecked")
    public static Object[] getcityID(String cityname, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("cityName", cityname));
        Object[] result = myGetNetPost("loadCityIdByName.do", params, CityInfoBean.class, context);
        return new Object[]{result[0], result[1], ((List<CityInfoBean>) result[2]).get(0)};
    }

    public static Object[] setCityId(String cityId, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("cityName", cityId));
        Object[] result = myGetNetPost("switchCity.do", params, null, context);
        return new Object[]{result[0], result[1], ((List<CityInfoBean>) result[2]).get(0)};
    }


    /**
     * 用户登录
     */
    @SuppressWarnings("unchecked")
    public static Object[] login(String name, String pwd, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("mobile", name));
        params.add(new NameValuePair("passwd", pwd));
        // mobile and passwd are posted as form fields; the reply's msg object is mapped to
        // UserInfo and returned as a single bean.
        Object[] result = myGetNetPost("logon.do", params, UserInfo.class, context);
        return new Object[]{result[0], result[1], ((List<UserInfo>) result[2]).get(0)};
    }

    /**
     * 用户注册
     */
    @SuppressWarnings("unchecked")
    public static Object[] register(String name, String pwd, String code, String cityname, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("mobile", name));
        params.add(new NameValuePair("passwd", pwd));
        params.add(new NameValuePair("authCode", code));
        params.add(new NameValuePair("cityName", cityname));
        Object[] result = myGetNetPost("register.do", params, UserInfo.class, context);
        return new Object[]{result[0], result[1], ((List<UserInfo>) result[2]).get(0)};

    }

    /**
     * 更新密码
     */
    @SuppressWarnings("unchecked")
    public static Object[] updatePasswd(String userid, String oldPWD, String newPWD, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("chezhuId", userid));
        params.add(new NameValuePair("oldPasswd", oldPWD));
        params.add(new NameValuePair("newPasswd", newPWD));
        Object[] result = myGetNetPost("updatePasswd.do", params, UserInfo.class, context);
        return new Object[]{result[0], result[1], ((List<UserInfo>) result[2]).get(0)};

    }

    /**
     * 更新密码--忘记密码
     */
    public static Object[] forgetPasswd(String name, String pwd, String code, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("mobile", name));
        params.add(new NameValuePair("passwd", pwd));
        params.add(new NameValuePair("authCode", code));
        Object[] result = myGetNetPost("resetPasswd.do", params, UserInfo.class, context);
        // Only the flag and message are returned; the parsed UserInfo list is dropped, so callers
        // get a two-element array here.
        return new Object[]{result[0], result[1]};
    }


    /**
     * 用户退出登陆
     */
    @SuppressWarnings("unchecked")
    public static Object[] loginout(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("logoff.do", params, null, context);
        return new Object[]{result[0], result[1], ((List<UserInfo>) result[2]).get(0)};
    }

    /**
     * 获取用户信息
     */
    @SuppressWarnings("unchecked")
    public static Object[] getUserinfo(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("showMy.do", params, UserInfo.class, context);
        return new Object[]{result[0], result[1], ((List<UserInfo>) result[2]).get(0)};

    }

    /**
     * 更新用户信息
     */
    @SuppressWarnings("unchecked")
    public static Object[] updateUserinfo(List<NameValuePair> params, Context context) throws JSONException {
        // The caller builds the whole field list; nothing is added here, and the reply is returned
        // as flag and message only.
        Object[] result = myGetNetPost("updatePersonal.do", params, null, context);
        return new Object[]{result[0], result[1]};

    }


    /**
     * 提交订单
     *
     * @throws JSONException
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object[] submitOrder(SumitOrderInfoBean bean, Context context) throws UnsupportedEncodingException, IllegalAccessException, JSONException {
        // Form keys are the field names of the bean's runtime class and values their toString
        // forms, as produced by readClassAttr; reflection and encoding exceptions from that step
        // propagate, hence the wider throws clause.
        List<NameValuePair> params = readClassAttr(bean);
        Object[] result = myGetNetPost("saveOrder.do", params, null, context);
        return new Object[]{result[0], result[1]};

    }

    /**
     * 获取订单列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getOrderlist(int type, int page, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("type", "" + type));
        params.add(new NameValuePair("page", "" + page));
        Object[] result = myGetNetPost("loadOrders.do", params, SumitOrderInfoBean.class, context);
        // The whole list is returned, so an empty msg array on success comes back as an empty list
        // rather than a null placeholder.
        return new Object[]{result[0], result[1], result[2]};

    }

    /**
     * 获取订单详情
     */
    @SuppressWarnings("unchecked")
    public static Object[] getOrderInfo(String orderno, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("orderNo", "" + orderno));
        Object[] result = myGetNetPost("loadOrder.do", params, SumitOrderInfoBean.class, context);
        return new Object[]{result[0], result[1], ((List<SumitOrderInfoBean>) result[2]).get(0)};

    }

    /**
     * 取消订单
     */
    @SuppressWarnings("unchecked")
    public static Object[] cancelOrder(String orderNo, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("orderNo", "" + orderNo));
        Object[] result = myGetNetPost("cancelOrder.do", params, null, context);
        return new Object[]{result[0], result[1]};
    }

    /**
     * 获取优惠券
     */
    @SuppressWarnings("unchecked")
    public static Object[] getOcuponList(String storeItemID, boolean flag, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("typeId", storeItemID));
        // Concatenating the boolean gives the text "true" or "false" as the setmenuFlag value.
        params.add(new NameValuePair("setmenuFlag", flag + ""));
        Object[] result = myGetNetPost("showCoupons.do", params, OcuponlistBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取车型品牌列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getCarbrandlist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("loadCarBrands.do", params, CarBrandBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取车型系列列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getCarSerisList(String brandId, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("brandId", "" + brandId));
        Object[] result = myGetNetPost("loadCarSeries.do", params, CarSerisBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取车型列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getCarModelList(String serisId, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("seriesId", "" + serisId));
        Object[] result = myGetNetPost("loadCarModels.do", params, CarModelBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取省列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getProvencelist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("loadProvinces.do", params, HotcityBean.class, context);
        // Only the first HotcityBean is returned, so the data is taken from a single msg object or
        // the first element of an array.
        return new Object[]{result[0], result[1], ((List<HotcityBean>) result[2]).get(0)};
    }
    /**
     * 获取城市列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getCitylist(String provencid, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("provinceId", "" + provencid));
        Object[] result = myGetNetPost("loadCitys.do", params, CityBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取区县列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getArealist(String cityID, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("regionCityId", "" + cityID));
        Object[] result = myGetNetPost("loadCountys.do", params, AreaBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取收货地址列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getAddrList(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("loadAddrs.do", params, AddrinfoBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 添加收货地址
     */
    @SuppressWarnings("unchecked")
    public static Object[] addAddress(List<NameValuePair> params, Context context) throws JSONException {
        Object[] result = myGetNetPost("addAddr.do", params, AddrinfoBean.class, context);
        // The address fields come ready-made from the caller; the result is returned as the first
        // parsed AddrinfoBean.
        return new Object[]{result[0], result[1], ((List<AddrinfoBean>) result[2]).get(0)};
    }

    /**
     * 删除收货地址
     */
    @SuppressWarnings("unchecked")
    public static Object[] delAddr(String id, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", "" + id));
        Object[] result = myGetNetPost("removeAddr.do", params, AddrinfoBean.class, context);
        // Returns the full AddrinfoBean list parsed from the reply rather than one bean.
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 设置默认地址
     */
    @SuppressWarnings("unchecked")
    public static Object[] setDefaultAddr(String id, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("id", id));
        Object[] result = myGetNetPost("setDftAddr.do", params, null, context);
        return new Object[]{result[0], result[1]};
    }

    /**
     * 添加车辆
     */
    @SuppressWarnings("unchecked")
    public static Object[] addCar(UploadCarinfoBean bean, String filepath, Context context) throws UnsupportedEncodingException, IllegalAccessException, JSONException {
        List<NameValuePair> params = readClassAttr(bean);
        // Car fields come from the bean by reflection and the photo at filepath rides in the same
        // multipart request; the reply is returned as one CarListBean.
        Object[] result = uploadheadPost("addCar.do", filepath, params, CarListBean.class, context);
        return new Object[]{result[0], result[1], ((List<CarListBean>) result[2]).get(0)};
    }

    /**
     * 更新车辆照片
     */
    @SuppressWarnings("unchecked")
    public static Object[] changeCarPic(String carid,String filepath, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("carId", carid));
        // Only carId is sent with the new photo; the reply is read as a single
        // ChangeCarpicInfoBean.
        Object[] result = uploadheadPost("uploadCarPic.do", filepath, params, ChangeCarpicInfoBean.class, context);
        return new Object[]{result[0], result[1], ((List<ChangeCarpicInfoBean>) result[2]).get(0)};
    }

    /**
     * 检测版本更新
     */
    @SuppressWarnings("unchecked")
    public static Object[] checkVersion(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("checkVersion.do", params, VersionInfoBean.class, context);
        return new Object[]{result[0], result[1], ((List<VersionInfoBean>) result[2]).get(0)};
    }

    /**
     * 删除车辆
     */
    @SuppressWarnings("unchecked")
    public static Object[] delCar(String carid, String nextCarid, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("carId", carid));
        params.add(new NameValuePair("nextCarId", nextCarid));
        // nextCarId is sent with the removed car's id; the reply body is discarded and only flag
        // and message are returned.
        Object[] result = myGetNetPost("removeCar.do", params, null, context);
        return new Object[]{result[0], result[1]};
    }


    /**
     * 设定默认车辆
     */
    @SuppressWarnings("unchecked")
    public static Object[] setDefaultCar(String carid, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("carId", carid));
        Object[] result = myGetNetPost("setDftCar.do", params, null, context);
        return new Object[]{result[0], result[1]};
    }

    /**
     * 搜索附近的门店
     */
    @SuppressWarnings("unchecked")
    public static Object[] searchNearShop(String distance, String sortType, int page, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("distance", distance));
        params.add(new NameValuePair("sortType", sortType));
        params.add(new NameValuePair("page", "" + page));
        // Paged, sortable nearby-store search; page is the caller's page number and the full
        // ShoplistBean list is returned.
        Object[] result = myGetNetPost("loadNearbyStoresV2.do", params, ShoplistBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 搜索店面服务类型
     */
    @SuppressWarnings("unchecked")
    public static Object[] searchShopService(String servicetype, String typeid, String distance, String sorttype,
                                             int page, String firstid, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("modelId", servicetype));
        params.add(new NameValuePair("typeId", typeid));
        params.add(new NameValuePair("distance", distance));
        params.add(new NameValuePair("sortType", sorttype));
        params.add(new NameValuePair("page", "" + page));
        // String concatenation turns a null firstid into the text "null" instead of failing, so
        // this field is always present in the form.
        params.add(new NameValuePair("firstStoreId", "" + firstid));
        Object[] result = myGetNetPost("searchServiceItem.do", params, ShoplistBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取附近门店列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] searchNearStoplist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("loadNearbyStores.do", params, ShoplistBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获得我的门店
     */
    @SuppressWarnings("unchecked")
    public static Object[] getMyStoreslist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("showMyStores.do", params, ShoplistBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获得我的车辆列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getMycarlist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("showCars.do", params, CarListBean.class, context);
        return new Object[]{result[0], result[1], result[2]};

    }

    /**
     * 门店照片和评价
     */
    @SuppressWarnings("unchecked")
    public static Object[] getCommentlist(String storeItemPid, String storeid, int type, long id, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("storeItemPid", storeItemPid));
        params.add(new NameValuePair("storeId", storeid));
        params.add(new NameValuePair("type", "" + type));
        // The long id is converted to text the same way as the int fields before posting.
        params.add(new NameValuePair("id", "" + id));
        Object[] result = myGetNetPost("loadStoreEvaluations.do", params, CommentInfoBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 提交评价
     */
    @SuppressWarnings("unchecked")
    public static Object[] serviceComment(List<NameValuePair> params, Context context) throws JSONException {
        Object[] result = myGetNetPost("evalServiceItem.do", params, CommentInfoBean.class, context);
        return new Object[]{result[0], result[1], ((List<CommentInfoBean>) result[2]).get(0)};
    }

    /**
     * 意见反馈
     */
    @SuppressWarnings("unchecked")
    public static Object[] feedback(List<NameValuePair> params, Context context) throws JSONException {
        Object[] result = myGetNetPost("sendSuggestion.do", params, null, context);
        return new Object[]{result[0], result[1]};
    }

    /**
     * 获取积分兑换商品列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getGoodsList(String myscore, int type, int page, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("chezhuPoints", myscore));
        params.add(new NameValuePair("viewType", "" + type));
        params.add(new NameValuePair("page", "" + page));
        Object[] result = myGetNetPost("loadPointGifts.do", params, ScoreGoodsBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 提交积分兑换商品
     */
    @SuppressWarnings("unchecked")
    public static Object[] duihuanGoods(List<NameValuePair> params, Context context) throws JSONException {
        Object[] result = myGetNetPost("pointExchange.do", params, null, context);
        return new Object[]{result[0], result[1]};
    }

    /**
     * 优惠券和红包
     */
    @SuppressWarnings("unchecked")
    public static Object[] getOcuponAndRedpacketList(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("showCouponAndPackets.do", params, CouponAndPacketListBeaan.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 更新优惠码
     */
    @SuppressWarnings("unchecked")
    public static Object[] shareCode(Context context, String couponCode) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("couponCode", "" + couponCode));
        // The reply is parsed as StartPageBean but only flag and message are returned to the
        // caller.
        Object[] result = myGetNetPost("updateChezhuCouponCode.do", params, StartPageBean.class, context);
        return new Object[]{result[0], result[1]};
    }

    /**
     * 领取红包或优惠券
     */
    @SuppressWarnings("unchecked")
    public static Object[] LQcouponAndRedpacket(CouponAndPacketListBeaan bean, Context context) throws UnsupportedEncodingException, IllegalAccessException, JSONException {
        List<NameValuePair> params = readClassAttr(bean);
        Object[] result = null;
        // type 1 or 2 goes to the coupon endpoint and every other value to the red-packet
        // endpoint; both receive all declared fields of the bean as built by readClassAttr.
        if (bean.type == 1 || bean.type == 2)
            result = myGetNetPost("takeCoupon.do", params, null, context);
        else
            result = myGetNetPost("takeRedpacket.do", params, null, context);
        return new Object[]{result[0], result[1]};

    }

    /**
     * 所有首页场景的消息列表
     */
    @SuppressWarnings("unchecked")
    public static Object[] getHomeActlist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("loadActivitys.do", params, ActInfoBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 搜索功能
     */
    @SuppressWarnings("unchecked")
    public static Object[] search(String q, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("q", q));
        Object[] result = myGetNetPost("search.do", params, SearchListBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * 获取手机短信验证码
     */
    @SuppressWarnings("unchecked")
    public static Object[] sendMessageCodeForRegister(String mobileNumber, boolean isRegister, Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new NameValuePair("mobile", mobileNumber));
        Object[] res = null;
        // The two branches return arrays of different length: the register branch adds the first
        // CodeInfoBean as a third slot, the other returns only flag and message, so callers must
        // read slot 2 only when isRegister is true.
        if (isRegister) {
            res = myGetNetPost("sendRegisterCode.do", params, CodeInfoBean.class, context);
            res = new Object[]{res[0], res[1], ((List<CodeInfoBean>) res[2]).get(0)};
        } else {
            res = myGetNetPost("sendAuthCode.do", params, CodeInfoBean.class, context);
            res = new Object[]{res[0], res[1]};
        }

        return res;
    }

    /**
     * 获取我的红包
     */
    public static Object[] getMyRedpacket(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("getMyRedpacket.do", params, null, context);
        // No bean class is passed and only flag and message are returned.
        return new Object[]{result[0], result[1]};
    }

    /**
     * 获取服务类型列表
     */
    public static Object[] getServicelist(Context context) throws JSONException {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        Object[] result = myGetNetPost("showServices.do", params, ServiceInfoBean.class, context);
        return new Object[]{result[0], result[1], result[2]};
    }

    /**
     * Converts a bean into form fields, one per field declared directly on its runtime class;
     * getDeclaredFields leaves out inherited fields, so anything declared on BaseBean is not sent,
     * and returns fields in no guaranteed order. Private fields are made readable with
     * setAccessible, and static fields declared on the class are included too.
     */
    public static List<NameValuePair> readClassAttr(BaseBean bean) throws UnsupportedEncodingException, IllegalAccessException {
        Class<?> clazz = bean.getClass();
        Field[] field = clazz.getDeclaredFields();
        List<NameValuePair> result = new ArrayList<NameValuePair>();
        for (Field f : field) {
            f.setAccessible(true);
            String key = f.getName();
            // Each value is sent as its toString text, so numbers and booleans become their
            // decimal or true/false forms.
            String value = f.get(bean).toString();
            // The text's bytes in the platform default charset are decoded again as UTF-8; this
            // named-charset constructor is what declares UnsupportedEncodingException.
            String newValue = new String(value.getBytes(), "utf-8");
            result.add(new NameValuePair(key, newValue));
        }
        return result;
    }

}
