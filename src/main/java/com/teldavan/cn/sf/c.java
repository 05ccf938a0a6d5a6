/*
 * Empty, package-private implementation of the logo adapter interface.
 */
package com.teldavan.cn.sf;

import com.teldavan.cn.basic.ZYILogoAdapter;

class c implements ZYILogoAdapter {
}
