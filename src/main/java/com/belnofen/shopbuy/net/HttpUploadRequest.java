/*
 * Builds the multipart body by hand: bulidFormText emits one part per form field, then post
 * appends one part per file and the closing delimiter, and a response code of 200 decides success.
 * Params and files must be non-null; a null in either throws inside the try and ends as false.
 */
package com.belnofen.shopbuy.net;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;

/**
 * Sends form fields and JPEG files as one multipart/form-data POST; errors are logged, and the
 * caller learns of them as a false result.
 */
public class HttpUploadRequest {

	private static final String PREFIX = "--";
	private static final String LINEND = "\r\n";
	private static final String MUTIPART_FORM_DATA = "multipart/form-data";
	private static final String CHARSET = "utf-8";
	private static final String CONTENT_TYPE = "image/jpeg";
	/**
	 * The header announces this string as the boundary, and every part in the body starts with
	 * "--" plus this string; the final delimiter also adds "--" at the end.
	 */
	private static final String BOUNDARY = "---------------------------7da2137580612";

	public static boolean post(String actionUrl, Map<String, String> params,
			List<File> files) {
		Log.i("post-------------", "postfile");
		HttpURLConnection httpUrl = null;
		BufferedReader in = null;
		try {
			URL url = new URL(actionUrl);
			httpUrl = (HttpURLConnection) url.openConnection();
			httpUrl.setDoOutput(true);
			httpUrl.setDoInput(true);
			httpUrl.setUseCaches(false);
			httpUrl.setConnectTimeout(10000);
			httpUrl.setReadTimeout(10 * 1000);
			httpUrl.setRequestMethod("POST");
			httpUrl.setRequestProperty("connection", "Keep-Alive");
			httpUrl.setRequestProperty("Charset", CHARSET);
			httpUrl.setRequestProperty("Content-Type",
					MUTIPART_FORM_DATA + ";boundary=" + BOUNDARY);
			// 写数据
			DataOutputStream dos = new DataOutputStream(
					httpUrl.getOutputStream());
			dos.write(bulidFormText(params).getBytes());

			// 发送文件
			for (int index = 0; index < files.size(); index++) {
				StringBuffer sb = new StringBuffer();
				sb.append(PREFIX);
				sb.append(BOUNDARY);
				sb.append(LINEND);
				// Files are named image_0, image_1 and so on in list order, and the full device
				// path is sent as the file name.
				sb.append("Content-Disposition: form-data; name=\"image_"
						+ index + "\"; filename=\""
						+ files.get(index).getAbsolutePath() + "\"" + LINEND);
				sb.append("Content-Type:" + CONTENT_TYPE + ";charset="
						+ CHARSET + LINEND);
				sb.append(LINEND);
				dos.write(sb.toString().getBytes());

				FileInputStream is = new FileInputStream(files.get(index));
				try {
					// Copies the file in 1024-byte chunks; the finally closes the file even when
					// writing to the connection fails.
					byte[] buffer = new byte[1024];
					int len = 0;
					while ((len = is.read(buffer)) != -1) {
						dos.write(buffer, 0, len);
					}
				} finally {
					is.close();
				}

				// The line break after the file bytes ends this part before the next delimiter.
				dos.write(LINEND.getBytes());

				dos.flush();
			}
			byte[] end_data = (PREFIX + BOUNDARY + PREFIX + LINEND).getBytes();
			dos.write(end_data);
			dos.flush();
			dos.close();
			// 得到响应码
			int res = httpUrl.getResponseCode();
			// Only a 200 response has its body read and logged, and only it counts as sent.
			if (res != 200) {
				httpUrl.disconnect();
			} else {
				// Response lines are joined with no separators and are only logged.
				String result = "";
				in = new BufferedReader(new InputStreamReader(
						httpUrl.getInputStream()));
				String line = "";
				while ((line = in.readLine()) != null) {
					result += line;
				}
				Log.i("post-------------", result);
				return true;
			}

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("--------上传图片错误--------", String.valueOf(e.getMessage()));
		} finally {
			// Runs on every path, including the early return on 200, so the reader is closed and
			// the connection released.
			try {
				if (in != null) {
					in.close();
				}
				if (httpUrl != null) {
					httpUrl.disconnect();
				}
			} catch (Exception e2) {
				e2.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * POST请求参数转字符串
	 */
	private static String bulidFormText(Map<String, String> params) {
		// For params {uid: 7} this yields "--" + BOUNDARY, CRLF, the Content-Disposition line
		// naming uid, an empty line, then 7 and CRLF; an empty map yields an empty string.
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			sb.append(PREFIX).append(BOUNDARY).append(LINEND);
			sb.append("Content-Disposition: form-data; name=\"" + entry.getKey()
					+ "\"" + LINEND);
			sb.append(LINEND);
			sb.append(entry.getValue());
			sb.append(LINEND);
		}
		return sb.toString();
	}
}
