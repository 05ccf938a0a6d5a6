/*
 * Empty, package-private subclass of the basic adapter type it extends.
 */
package com.teldavan.cn.sf;

import com.teldavan.cn.basic.ZYBasicAdapter;

class a extends ZYBasicAdapter {
}
