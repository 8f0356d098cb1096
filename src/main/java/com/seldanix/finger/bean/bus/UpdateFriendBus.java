/*
 * Serializable holder of one public boolean flag, set by its only constructor.
 */
package com.seldanix.finger.bean.bus;

import java.io.Serializable;

public class UpdateFriendBus implements Serializable {
   public UpdateFriendBus(boolean deleteOrUpdate){
       this.deleteOrUpdate=deleteOrUpdate;
   }
    public boolean deleteOrUpdate;
}
