// Stand-in for the billing SDK's pay adapter type (the SDK is not rebuilt).
package com.teldavan.cn.basic;

public abstract class ZYPayAdapter {
}
