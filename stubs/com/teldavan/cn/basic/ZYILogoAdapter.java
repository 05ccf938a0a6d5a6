// Stand-in for the billing SDK's logo adapter type (the SDK is not rebuilt).
package com.teldavan.cn.basic;

public interface ZYILogoAdapter {
}
