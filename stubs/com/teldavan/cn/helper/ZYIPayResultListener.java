// Stand-in for the billing SDK's pay result listener (the SDK is not rebuilt).
package com.teldavan.cn.helper;

public interface ZYIPayResultListener {
	void onSuccess(String message);

	void onFailed(String message);

	void onCanceled(String message);
}
