/*
 * JPA entity mapping a contact service queue name, which is its primary key, to an integer queue
 * id. It uses plain getters and setters and default table and column names.
 */
package com.cisco.persistence.entities;

import javax.persistence.Entity;
import javax.persistence.Id;

@Entity
public class CsqNameIdMap {
    @Id
    String CSQName;
    int contactServiceQueueID;
    public String getCSQName() {
        return CSQName;
    }
    public void setCSQName(String cSQName) {
        CSQName = cSQName;
    }
    public int getContactServiceQueueID() {
        return contactServiceQueueID;
    }
    public void setContactServiceQueueID(int contactServiceQueueID) {
        this.contactServiceQueueID = contactServiceQueueID;
    }

}
