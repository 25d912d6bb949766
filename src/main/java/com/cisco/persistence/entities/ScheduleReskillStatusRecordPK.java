/*
 * Composite key of a node id and a schedule id, embedded in ScheduleReskillStatusRecord so that
 * each node has its own status row for each schedule. Two keys are equal only when both ids match,
 * and the hash is the sum of the two ids.
 */
package com.cisco.persistence.entities;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Embeddable;

@Embeddable 
public class ScheduleReskillStatusRecordPK implements Serializable {

	 private static final long serialVersionUID = -1211980003662918709L;
	 
	 @Column(name = "nodeid", nullable = false )
	 private int nodeId;
	 @Column(name = "scheduleId", nullable = false )
	 private int scheduleId;
	 
	 public ScheduleReskillStatusRecordPK() {
	 }
	 
	 public ScheduleReskillStatusRecordPK(int nodeid, int scheduleid) {
		 this.nodeId = nodeid;
		 this.scheduleId = scheduleid;
	 }

	 public int getNodeId() {
		 return nodeId;
	 }

	 public void setNodeId(int nodeId) {
		 this.nodeId = nodeId;
	 }

	 public int getScheduleId() {
		 return scheduleId;
	 }

	 public void setScheduleId(int scheduleId) {
		 this.scheduleId = scheduleId;
	 }

	  @Override
	    public int hashCode() {
	        int hash = 0;
	        // Summing gives equal keys equal hashes, but swapped values also collide: node 1 with
	        // schedule 2 and node 2 with schedule 1 both hash to 3, and equals then tells them
	        // apart. An overflowing sum wraps around silently.
	        hash += nodeId;
	        hash += scheduleId;

	        return hash;
	  }

	  @Override
    public boolean equals(Object object) {
	        if (!(object instanceof ScheduleReskillStatusRecordPK)) {
	            return false;
	        }
	        
	        ScheduleReskillStatusRecordPK other = (ScheduleReskillStatusRecordPK) object;

                // Both fields must match. They are primitive ints, so there is no null case to
                // handle.
                if (nodeId != other.nodeId || scheduleId != other.scheduleId) {
	        
	                return false;
	        }
	        return true;
	 }

	 @Override
	 public String toString() {
		    return new StringBuilder().append("com.cisco.persistence.entities.ScheduleReskillStatusRecordPK[nodeId=").append(nodeId)
             .append(", scheduleId=").append(scheduleId).append("] ").toString();
	 }

}
