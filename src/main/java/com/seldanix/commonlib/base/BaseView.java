/*
 * Marker interface for MVP view types; it declares no methods.
 */
package com.seldanix.commonlib.base;

public interface BaseView {

}
