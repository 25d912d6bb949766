/*
 * Records, for each node and schedule id, when a schedule was executed and with what status,
 * stored in schedule_reskill_status under a composite key. The four-argument constructor builds
 * that key from the node and schedule ids and passes the execution time through
 * Util.convertToGMTCalendar. Java serialization goes through writeObject and readObject, which
 * must write and read the same four values in the same order.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;

@Entity
@Table(name = "schedule_reskill_status")
@NamedQueries({
// Loads the status rows for every schedule id in the bound collection, whatever the node, so one
// schedule id can come back once for each node.
@NamedQuery(name = "ScheduleReskillStatusRecord.fetchSchedulesStatus", query = "SELECT srsr FROM ScheduleReskillStatusRecord "
			+ "AS srsr WHERE srsr.scheduleReskillStatusRecordPK.scheduleId IN (:pScheduledIdCollection)")})
public class ScheduleReskillStatusRecord extends AbstractHistoricalRecord implements Serializable {

	@EmbeddedId
	protected ScheduleReskillStatusRecordPK scheduleReskillStatusRecordPK = null;
	@Column(name = "timestamp", nullable = false)
	private Calendar timestamp;
	@Column(name = "status", nullable = false)
	private short status;
	

	public ScheduleReskillStatusRecord() {
	}
	
	
	public ScheduleReskillStatusRecord(int nodeId, int scheduleId, Timestamp timeOfExection, short status) {
		scheduleReskillStatusRecordPK = new ScheduleReskillStatusRecordPK(nodeId, scheduleId);
		timestamp = Util.convertToGMTCalendar( timeOfExection );
		this.status = status;
	}
	
	
	public ScheduleReskillStatusRecordPK getScheduleReskillStatusRecordPK() {
		return scheduleReskillStatusRecordPK;
	}
	public void setScheduleReskillStatusRecordPK(ScheduleReskillStatusRecordPK scheduleReskillStatusRecordPK) {
		this.scheduleReskillStatusRecordPK = scheduleReskillStatusRecordPK;
	}
	public Calendar getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(Calendar timestamp) {
		this.timestamp = timestamp;
	}
	public short getStatus() {
		return status;
	}
	public void setStatus(short status) {
		this.status = status;
	}

	
	// Writes the node id, schedule id, timestamp in milliseconds and status, in that order. A key
	// or timestamp left null, as after the no-argument constructor, makes this throw
	// NullPointerException.
	private void writeObject(ObjectOutputStream out) throws IOException {
		out.writeInt( scheduleReskillStatusRecordPK.getNodeId() );
		out.writeInt( scheduleReskillStatusRecordPK.getScheduleId() );
		out.writeLong( timestamp.getTimeInMillis() );
		out.writeShort( status );
	}
	
	// Reads the four values in the order writeObject wrote them and rebuilds the key and the
	// Calendar from them. Changing the order in one method but not the other mixes up the fields
	// of every deserialized record.
	private void readObject(ObjectInputStream in) throws IOException {
		scheduleReskillStatusRecordPK = new ScheduleReskillStatusRecordPK();
		scheduleReskillStatusRecordPK.setNodeId( in.readInt() );
		scheduleReskillStatusRecordPK.setScheduleId( in.readInt() );
		timestamp = Util.convertToGMTCalendar( new Timestamp( in.readLong() ) );
		status = in.readShort();
	}	
	
	
	@Override
	public String toString() {
		return new StringBuilder().append("TSRSR: scheduleReskillStatusRecordPK=").append(scheduleReskillStatusRecordPK).append(", TimeStamp=").append(timestamp).append(", Status=").append(status)
				.toString();
	 }	
	
}
