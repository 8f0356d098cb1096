/*
 * Serializable type with no fields; its class alone carries the meaning.
 */
package com.seldanix.finger.bean.bus;

import java.io.Serializable;

public class DeleteFavImgBus implements Serializable {
}
