// Stand-in for the billing SDK's adapter factory type (the SDK is not rebuilt).
package com.teldavan.cn.basic;

import android.content.Context;

public interface ZYIAdapterFactory {
	ZYBasicAdapter createBasicAdapter(Context context, String className);

	ZYPayAdapter createPayAdapter(Context context, String className);

	ZYILogoAdapter createLogoAdapter(Context context, String className);

	long getId();

	int getType();
}
