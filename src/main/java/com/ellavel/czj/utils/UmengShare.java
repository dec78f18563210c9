/*
 * Shares content through the Umeng social SDK using a single static controller. Both public entry
 * points run the same steps in order. getUMController creates the controller, initSocialHandlers
 * adds the QQ, QZone and two WeChat handlers, and configureShareContent writes the text, titles,
 * link and image for each platform. Then the share panel opens. configureShareContent dereferences
 * mController, so it must follow getUMController. isCompleteShareSocial registers a
 * ShareResultRecorder, calls openShare and clears the listeners, then returns whatever the
 * recorder had written by then. shareSocial registers a ShareListener and leaves it registered.
 * Because the controller is static, the content and handlers from one call stay in place until the
 * next call overwrites them.
 */
package com.ellavel.czj.utils;

import android.app.Activity;

import com.ellavel.czj.R;
import com.ellavel.czj.javascript.ActionCallback;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * 处理友盟分享
 *
 */
public class UmengShare {
	
	/**
	 * Key passed to UMServiceFactory; it identifies which controller instance is returned.
	 */
	public static String DESCRIPTOR = "com.umeng.share";
	// 友盟分享控制器
	public static UMSocialService mController = null;
	/**
	 * shareSocial sets this back to false at the start of each call.
	 */
	public static boolean isFrist = false;
	// 配置各平台的分享内容
	private static void configureShareContent(Activity activity, String content,String boxtitle, String qttitle, String itemurl, String sinacontent, String picurl) {
		// 设置分享内容
		mController.setShareContent(content);
		// Clears media left by a previous share on the shared controller before the per-platform
		// content is set.
		mController.setShareMedia(null);
		// 微信sdk设置分享内容
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent(content);
		weixinContent.setTitle(qttitle);
		weixinContent.setTargetUrl(itemurl);
		weixinContent.setShareMedia(null);
		mController.setShareMedia(weixinContent);

		// 微信朋友圈设置分享内容
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent(content);
		circleMedia.setTitle(qttitle);
		circleMedia.setShareMedia(null);
		circleMedia.setTargetUrl(itemurl);
		mController.setShareMedia(circleMedia);


		
		UMImage image = null;
		
		// An empty picurl or "DOLLAR" uses the bundled share drawable; any other value is loaded
		// as a network image.
		if(picurl.equals("")){
			image = new UMImage(activity, R.drawable.share);
		}else if(picurl.equals("DOLLAR")){
			image = new UMImage(activity, R.drawable.share);
		}else{
			image = new UMImage(activity, picurl);//网络图片
		}
		// Tapping the image opens itemurl; only the QZone and QQ contents below attach this image.
		image.setTargetUrl(itemurl);
	
		//QQ空间分享内容
		QZoneShareContent qzone = new QZoneShareContent();
		// QZone and QQ use sinacontent as their text, while the WeChat and Sina contents use
		// content.
		qzone.setShareContent(sinacontent);
		qzone.setTargetUrl(itemurl);
		qzone.setTitle(qttitle);
		qzone.setShareMedia(image);
		mController.setShareMedia(qzone);
		
		//QQ分享内容
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setTargetUrl(itemurl);
		qqShareContent.setShareContent(sinacontent);
		qqShareContent.setTitle(qttitle);
		qqShareContent.setShareMedia(image);
		mController.setShareMedia(qqShareContent);

		// 新浪微博设置分享内容
		SinaShareContent sinaContent = new SinaShareContent();
		sinaContent.setShareContent(content);
		mController.setShareMedia(sinaContent);
		
	}
	static void emptyHook(final Activity activity) {
	}

	private static void initSocialHandlers(Activity activity) {
		addQqSsoHandlers(activity);
		addWeixinHandlers(activity);
	}
	
	/**
	 * Registers QQ and QZone SSO handlers with the same id and key; every share call adds them
	 * again.
	 */
	private static void addQqSsoHandlers(Activity activity) {
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(activity,
				"YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qqSsoHandler.addToSocialSDK();
		
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(activity, "YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");
		qZoneSsoHandler.addToSocialSDK();
	}

	/**
	 * Adds two WeChat handlers with the same credentials; the second is switched to moments by
	 * setToCircle.
	 */
	private static void addWeixinHandlers(Activity activity) {
		// 添加微信平台
		UMWXHandler wxHandler = new UMWXHandler(activity,
												"YOUR_WEIXIN_APP_ID", 
												"YOUR_WEIXIN_APP_SECRET");
		
		wxHandler.addToSocialSDK();
		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(activity,
													  "YOUR_WEIXIN_APP_ID",
													  "YOUR_WEIXIN_APP_SECRET");
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
	}
	
	/**
	 * Creates the controller only on the first call; later calls return the same object.
	 */
	public static UMSocialService getUMController() {
		if (null == mController) {
			mController = UMServiceFactory.getUMSocialService(DESCRIPTOR);
		}
		return mController;
	}
	
	/**
	 * itemname is forwarded as the boxtitle parameter of configureShareContent.
	 */
	public static boolean isCompleteShareSocial(
			Activity activity, String content, String itemname, String qttitle, String itemurl, String sinacontent, String picurl) {
		// One-element array so the listener can write the result; it starts as false.
		final boolean[] shareResult = { false };
		getUMController();
		initSocialHandlers(activity);
		configureShareContent(activity, content, itemname, qttitle, itemurl, sinacontent, picurl);
		
		mController.getConfig().registerListener(new ShareResultRecorder(shareResult));
		mController.openShare(activity, false);
		// Removes the registered listeners once openShare returns, so the recorder does not
		// outlive this call.
		mController.getConfig().cleanListeners();
		
		return shareResult[0];
	}
	
	/**
	 * Same as the full overload with a null callback.
	 */
	public static void shareSocial(final Activity activity, String content, String itemname, String qttitle, String itemurl, String sinacontent, String picurl, boolean shouldCloseActivity) {
		shareSocial(activity, content, itemname, qttitle, itemurl, sinacontent, picurl, null, shouldCloseActivity);
	}
		
	public static void shareSocial(final Activity activity, String content, String itemname, String qttitle, String itemurl, String sinacontent, String picurl, final ActionCallback callback, boolean shouldCloseActivity) {
		isFrist = false;
		getUMController();
		initSocialHandlers(activity);
		
		configureShareContent(activity, content, itemname, qttitle, itemurl, sinacontent, picurl);
		// The listener gets shouldCloseActivity, the activity and the callback, which is null when
		// the shorter overload is used.
		mController.getConfig().registerListener(new ShareListener(shouldCloseActivity, activity, callback));
		mController.openShare(activity, false);
	}
}
