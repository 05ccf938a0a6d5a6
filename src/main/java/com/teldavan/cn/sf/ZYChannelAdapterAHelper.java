/*
 * Factory that creates one adapter of each kind (basic, pay, logo) per factory instance and
 * returns the same object on later calls. If creation fails, the error is printed and the field
 * stays null. getType always returns 15.
 */
package com.teldavan.cn.sf;

import android.content.Context;

import com.teldavan.cn.b.h;
import com.teldavan.cn.basic.ZYBasicAdapter;
import com.teldavan.cn.basic.ZYIAdapterFactory;
import com.teldavan.cn.basic.ZYILogoAdapter;
import com.teldavan.cn.basic.ZYPayAdapter;

public class ZYChannelAdapterAHelper implements ZYIAdapterFactory {

	private ZYBasicAdapter basicAdapter;
	private ZYPayAdapter payAdapter;
	private ZYILogoAdapter logoAdapter;

	public ZYBasicAdapter createBasicAdapter(Context context, String className) {
		try {
			// A Throwable during construction is caught, so the caller gets null instead of an
			// exception, and the next call tries again.
			if (this.basicAdapter == null)
				this.basicAdapter = new a();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return basicAdapter;
	}

	public ZYPayAdapter createPayAdapter(Context context, String className) {
		try {
			if (this.payAdapter == null)
				this.payAdapter = new d();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return payAdapter;
	}

	public ZYILogoAdapter createLogoAdapter(Context context, String className) {
		try {
			if (this.logoAdapter == null)
				this.logoAdapter = new c();
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return logoAdapter;
	}

	public long getId() {
		return com.teldavan.cn.a.c.a(new String(h.h));
	}

	public int getType() {
		return 15;
	}

}
