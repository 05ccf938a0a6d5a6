/*
 * Empty, package-private subclass of the pay adapter type it extends.
 */
package com.teldavan.cn.sf;

import com.teldavan.cn.basic.ZYPayAdapter;

class d extends ZYPayAdapter {
}
