/*
 * Declares an empty serializable type with no fields, so an instance carries no data beyond its
 * type.
 */
package com.seldanix.finger.activity.events;

import java.io.Serializable;

public class ClearUserRecordBus implements Serializable {

}
