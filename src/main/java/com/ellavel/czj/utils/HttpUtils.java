/*
 * Wraps Apache HttpClient for the app's server calls: a GET with the query added as a path
 * segment, a multipart upload of string fields plus one optional image, and a URL-encoded form
 * post. Both POST helpers append the user id saved under "chezhuid" to the caller's list, and
 * postForm also appends city and location, so reusing one list across calls repeats those fields.
 * Each call builds its own DefaultHttpClient with its own timeouts. A non-200 status gives an
 * empty string from GET and a "返回码：<code>" string from the POSTs, not an exception.
 */
package com.ellavel.czj.utils;

import android.content.Context;

import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

public class HttpUtils {
	/**
	 * Copies each NameValuePair into the library pair type in the same order; a null list throws.
	 */
	private List<BasicNameValuePair> toPairs(List<NameValuePair> params) {
		List<BasicNameValuePair> list = new ArrayList<BasicNameValuePair>();
		Iterator<NameValuePair> iterator = params.iterator();
		while (iterator.hasNext()) {
			NameValuePair pair = iterator.next();
			list.add(new BasicNameValuePair(pair.getName(), pair.getValue()));
		}
		return list;
	}

	public String httpGet(String url, String queryString) throws Exception {
		String response = "";
		if(queryString != null && !queryString.equals(""))
			url+="/"+queryString;
		
		System.out.println("url= "+ url);
		HttpParams params = new BasicHttpParams();
		// Connecting and each socket read may each wait up to 15 seconds.
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 15000);
		HttpClient client = new DefaultHttpClient(params);
		HttpGet getMethod = new HttpGet(url);
		HttpResponse httpResponse;
		try {
			httpResponse = client.execute(getMethod);
			// Any other status returns the initial empty string, so an error status reads the same
			// as an empty body.
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				response = EntityUtils.toString(httpResponse.getEntity());
			}
		} catch (Exception e) {
			// Every failure is rethrown wrapped, with the original exception as its cause.
			throw new Exception(e);
		}
		return response;
	}

	
	
	public String postMultipart(String url, String filename,List<NameValuePair> params,Context context) throws Exception {
		
		HttpPost post = new HttpPost(url);           
		HttpParams httpParams = new BasicHttpParams();     		
		// 1200000 ms is 20 minutes, both for connecting and for each socket read during the
		// upload.
		HttpConnectionParams.setConnectionTimeout(httpParams, 1200000);
		HttpConnectionParams.setSoTimeout(httpParams, 1200000);		
		HttpClient httpClient = new DefaultHttpClient(httpParams); 		
		MultipartEntity entity = new MultipartEntity();		
		// 上传的其它数据
		params.add(new NameValuePair("chezhuId",""+Utils.getpreference(context, "chezhuid")));
		for (int index = 0; index < params.size(); index++) {
			// Concatenating with "" sends a null value as the text "null", and every field is
			// encoded as UTF-8.
			entity.addPart(params.get(index).getName(), new StringBody(""+ params.get(index).getValue(), Charset.forName("UTF-8")));
		}		
		// 如果有图片
		if (filename != null && !"".equals(filename)) {
			// 上传图片
			File file = new File(filename);			
			// The part is always named "file" and labelled image/jpg, whatever the file actually
			// holds.
			FileBody fileBody = new FileBody(file, "image/jpg");		
			entity.addPart("file", fileBody);				
		}		
		post.setEntity(entity);	
		// Nothing is caught here, so network and I/O failures reach the caller as thrown
		// exceptions.
		HttpResponse httpResponse = httpClient.execute(post);		
		String result = "";
		if (httpResponse.getStatusLine().getStatusCode() == 200) {
			
			result = EntityUtils.toString(httpResponse.getEntity());
			
		} else {
			result = "返回码：" + httpResponse.getStatusLine().getStatusCode();
		}
		return result;
	}
	
	public String postForm(String url, List<NameValuePair> paramsList,Context context) throws Exception {
		//设置超时
		HttpParams params = new BasicHttpParams();
		HttpConnectionParams.setConnectionTimeout(params, 15000);
		HttpConnectionParams.setSoTimeout(params, 15000);
		HttpClient httpClient = new DefaultHttpClient(params);
		HttpPost post = new HttpPost(url);
		String responseText = null;
		
		// The fields are appended in this order: cityId, chezhuId, lat, lng.
		paramsList.add(new NameValuePair("cityId",""+LocationUtils.getCityid(context)));
		paramsList.add(new NameValuePair("chezhuId",""+Utils.getpreference(context, "chezhuid")));
		// Only the saved "lat" value is tested; when it is empty, both lat and lng are sent as 0.
		if("".equals(Utils.getpreference(context, "lat"))){
			paramsList.add(new NameValuePair("lat",""+0));
			paramsList.add(new NameValuePair("lng",""+0));
		}else{
			paramsList.add(new NameValuePair("lat",""+Utils.getpreference(context, "lat")));
			paramsList.add(new NameValuePair("lng",""+Utils.getpreference(context, "lng")));
		}
		
		
		if (paramsList != null && paramsList.size() >= 0) {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(toPairs(paramsList), "UTF-8");
			post.setEntity(entity);
		}
		
		HttpResponse httpResonse = httpClient.execute(post);
		int statuscode = httpResonse.getStatusLine().getStatusCode();
		if(statuscode ==200){
			responseText = EntityUtils.toString(httpResonse.getEntity());
		}else{
			// A non-200 status gives, for example, "返回码：404".
			responseText="返回码："+statuscode;
		}
		return responseText;
	}
	
}
