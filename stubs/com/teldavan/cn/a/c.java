// Stand-in for the billing SDK's id helper (the SDK is not rebuilt): turns an id's text into a long.
package com.teldavan.cn.a;

public class c {
	public static long a(String text) {
		return Long.parseLong(text);
	}
}
