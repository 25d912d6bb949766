/*
 * Maps one row of license utilization detail, keyed by a timestamp, with counts of inbound and
 * outbound ports and seats in use, and extends AbstractHistoricalRecord. Default serialization is
 * replaced by a compact layout: the key's instant as epoch milliseconds followed by the four
 * counts. readObject reads them in the same order and rebuilds the key with a GMT calendar.
 * toString lists every field by reflection.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import javax.persistence.Column;
import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * The persistent class for the licenseutilizationdetail database table.
 * 
 */
@Entity
@Table(name = "licenseutilizationdetail")
public class LicenseUtilizationDetailRecord extends
		AbstractHistoricalRecord implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Timestamp key; it is null after the no-argument constructor, and writeObject needs it and
	 * its timestamp set.
	 */
	@EmbeddedId
	protected LicenseUtilizationDetailPK licenseUtilizationDetailPK = null;
	@Column(name = "inboundportsinuse", nullable = false)
	private int inboundPortsInUse = 0;
	@Column(name = "outboundportsinuse", nullable = false)
	private int outboundPortsInUse = 0;
	@Column(name = "inboundseatsinuse", nullable = false)
	private int inboundSeatsInUse = 0;
	/**
	 * Unlike the other counts, this one is a short, written and read with writeShort and
	 * readShort, and its column is not declared non-null.
	 */
	@Column(name = "outboundseatsinuse")
	private short outboundSeatsInUse = 0;

	public LicenseUtilizationDetailRecord() {
	}

	public LicenseUtilizationDetailRecord(final Calendar timestamp,
			final int inboundPortsInUse, final int outboundPortsInUse,
			final int inboundSeatsInUse, final short outboundSeatsInUse) {
		this.licenseUtilizationDetailPK = new LicenseUtilizationDetailPK(
				timestamp);
		this.inboundPortsInUse = inboundPortsInUse;
		this.outboundPortsInUse = outboundPortsInUse;
		this.inboundSeatsInUse = inboundSeatsInUse;
		this.outboundSeatsInUse = outboundSeatsInUse;
	}

	public LicenseUtilizationDetailPK getLicenseUtilizationDetailPK() {
		return this.licenseUtilizationDetailPK;
	}

	@Override
	public String toString() {
		return ReflectionToStringBuilder.toString(this);
	}

	public int getInboundPortsInUse() {
		return this.inboundPortsInUse;
	}

	public void setInboundPortsInUse(final int inboundPortsInUse) {
		this.inboundPortsInUse = inboundPortsInUse;
	}

	public int getOutboundPortsInUse() {
		return this.outboundPortsInUse;
	}

	public void setOutboundPortsInUse(final int outboundPortsInUse) {
		this.outboundPortsInUse = outboundPortsInUse;
	}

	public int getInboundSeatsInUse() {
		return this.inboundSeatsInUse;
	}

	public void setInboundSeatsInUse(final int inboundSeatsInUse) {
		this.inboundSeatsInUse = inboundSeatsInUse;
	}

	public short getOutboundSeatsInUse() {
		return this.outboundSeatsInUse;
	}

	public void setOutboundSeatsInUse(final short outboundSeatsInUse) {
		this.outboundSeatsInUse = outboundSeatsInUse;
	}

	/**
	 * The Calendar's time zone is not written; only the instant in milliseconds survives the round
	 * trip.
	 */
	private void writeObject(final ObjectOutputStream out)
			throws IOException {
		out.writeLong(this.licenseUtilizationDetailPK.getTimestamp()
				.getTimeInMillis());
		out.writeInt(this.inboundPortsInUse);
		out.writeInt(this.outboundPortsInUse);
		out.writeInt(this.inboundSeatsInUse);
		out.writeShort(this.outboundSeatsInUse);

	}

	private void readObject(final ObjectInputStream in)
			throws IOException, ClassNotFoundException {
		this.licenseUtilizationDetailPK = new LicenseUtilizationDetailPK();

		// The instant is set before the zone. setTimeZone keeps the same milliseconds and changes
		// only how fields such as hour and day are computed, so they are reported in GMT whatever
		// the default zone is.
		final Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(in.readLong()); // TimeStamp loaded
		calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
		this.licenseUtilizationDetailPK.setTimestamp(calendar);
		this.inboundPortsInUse = in.readInt(); // inboundPortsInUse data field
												// loaded...
		this.outboundPortsInUse = in.readInt(); // outboundPortsInUse loaded
		this.inboundSeatsInUse = in.readInt(); // inboundSeatsInUse loaded
		this.outboundSeatsInUse = in.readShort(); // outboundSeatsInUse loaded
	}


}
