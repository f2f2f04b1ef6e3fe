/*
 * Carries one ApiClient request. In doInBackground it takes the map built by ApiClient.send, calls
 * the ServerClient, and parses the reply with JsonParser using the given ParserConfig. It wraps
 * the outcome in a ResponseResult whose Status code is 0 for success or 100, 101 or 102 for local
 * failures. onPreExecute reports the start. onPostExecute removes the task from its Context's list
 * in the TaskRegistry and then reports to the callback.
 */
package com.talnoro.wuye.cleanup;

import android.content.Context;
import android.text.TextUtils;

import com.talnoro.wuye.model.ApiRequestParams;
import com.talnoro.wuye.model.ApiResponse;
import com.talnoro.wuye.model.parser.JsonParser;
import com.talnoro.wuye.model.parser.ParserConfig;
import com.talnoro.wuye.task.BaseTask;
import com.talnoro.wuye.util.Logger;

import java.util.List;
import java.util.Map;

final class RequestTask extends BaseTask {
	
	RequestTask(ApiClient apiClient, ParserConfig parserConfig, RequestCallback requestCallback, Context context) {
		owner = apiClient;
		config = parserConfig;
		listener = requestCallback;
		this.context = context;
	}

	private ResponseResult executeRequest(Map... maps) {
		ResponseResult result = null;
		if (maps != null && maps.length > 0) {
			Map requestParam = maps[0];

			// Removing the header entry leaves only parameters and id in the map sent to the
			// server. Without credentials, empty strings are passed for account and password.
			ApiRequestParams requestParams = (ApiRequestParams) requestParam.remove("package_header_key");
			String data = null;
			if (requestParams == null) {
				data = owner.serverClient.request("", "", requestParam);
			} else {
				data = owner.serverClient.request(requestParams.account, requestParams.password, requestParam);
			}
			// A null or empty reply becomes code 100 without any parsing.
			if (TextUtils.isEmpty(data)) {
				result = new ResponseResult(null, new Status(100, null, "服务器数据响应异常"));
			} else {
				try {
					JsonParser jsonParser = new JsonParser(config);
					ApiResponse apiBaseResponse = jsonParser.parse(data);
					Logger.logInfoWithTag("AsyncTcpClient", "remote request data bean-->" + apiBaseResponse);
					if (apiBaseResponse == null) {
						result = new ResponseResult(null, new Status(101, null, "数据解析错误"));
					} else if (apiBaseResponse.code > 0) {
						result = new ResponseResult(apiBaseResponse, new Status(0, null, "请求成功"));
					} else {
						result = new ResponseResult(apiBaseResponse, new Status(apiBaseResponse.code, null, apiBaseResponse.message));
					}
				} catch (Exception e) {
					e.printStackTrace();
					result = new ResponseResult(null, new Status(101, e, "数据解析异常"));
				}
			}
		} else {
			// No map was passed: code 102.
			result = new ResponseResult(null, new Status(102, null, "请求参数异常"));
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		// The executor is handed a Map array, which is cast back here; only its first element is
		// used.
		return executeRequest((Map[]) params);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		if (listener != null) {
			listener.onStart();
		}
	}

	final ApiClient owner;

	private final RequestCallback listener;

	private final ParserConfig config;

	private final Context context;

	@Override
	protected final void onPostExecute(Object result) {
		ResponseResult responseResult = (ResponseResult) result;
		super.onPostExecute(result);
		// Removed before the callback runs, so a cancelForContext call made from inside the
		// callback no longer sees this task.
		if (ApiClient.taskRegistry.tasksByContext.containsKey(context)) {
			List tasks = (List) ApiClient.taskRegistry.tasksByContext
					.get(context);
			if (tasks != null) {
				tasks.remove(this);
			}
		}

		if (responseResult != null) {
			// Only code 0 counts as success; every other code goes to onFailure with its Status.
			if (responseResult.status.code == 0) {
				if (listener != null) {
					listener.onSuccess(responseResult.data);
				}
			} else {
				if (listener != null) {
					listener.onFailure(responseResult.status);
				}
			}
		}
	}
}
