// Stand-in for the billing SDK's exit listener (the SDK is not rebuilt).
package com.teldavan.cn.helper;

public interface ZYGameExitListener {
	void onGameExit(boolean bflag);
}
