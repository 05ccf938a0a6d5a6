// Stand-in for the billing SDK's table of this adapter's id (the SDK is not rebuilt): the id as text.
package com.teldavan.cn.b;

public class h {
	public static final char[] h = "1015".toCharArray();
}
