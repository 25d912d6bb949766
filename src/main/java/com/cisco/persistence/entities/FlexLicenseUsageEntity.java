/*
 * Records one sample of license usage, keyed by its timestamp: standard and premium seat counts
 * and the inbound and outbound ports in use, each held as a short. It replaces default Java
 * serialization with writeObject and readObject. These write and read the timestamp as epoch
 * milliseconds followed by the four counts, so the two methods must keep the same field order.
 * toString lists the fields by reflection.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;
import java.util.TimeZone;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.persistence.Temporal;
import javax.persistence.TemporalType;

import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Entity
@Table(name="flexlicenseusage")
public class FlexLicenseUsageEntity extends AbstractHistoricalRecord implements Serializable {
	
	private static final long serialVersionUID = 1L;

	/**
	 * The timestamp itself is the primary key, so two samples taken at the same instant share one
	 * identity.
	 */
	@Id
	@Column(name="timestamp",nullable=false)
	@Temporal(TemporalType.TIMESTAMP)
	private Calendar timestamp = null;
	
	@Column(name="stdseats")
	private short stdSeats = 0;
	
	@Column(name="premseats")
	private short premSeats = 0;

	@Column(name="inboundportsinuse")
	private short inboundPortsInUse = 0;
	
	@Column(name="outboundportsinuse")
	private short outboundPortsInUse = 0;

	
	 /**
	  * Takes boxed Shorts and unboxes each into a primitive field, so a null argument throws
	  * NullPointerException.
	  */
	 public FlexLicenseUsageEntity(Short stdSeats, Short premSeats, Short inboundPortsInUse, Short outboundPortsInUse, Calendar cal)
	    {
	        this.stdSeats = stdSeats;
	        this.premSeats = premSeats;
	        this.inboundPortsInUse = inboundPortsInUse;
	        this.outboundPortsInUse = outboundPortsInUse;
	        this.timestamp = cal;
	    }

	public Calendar getTimestamp() {
		return timestamp;
	}


	public void setTimestamp(Calendar timestamp) {
		this.timestamp = timestamp;
	}


	public short getStdSeats() {
		return stdSeats;
	}

	public void setStdSeats(short stdSeats) {
		this.stdSeats = stdSeats;
	}

	public short getPremSeats() {
		return premSeats;
	}

	public void setPremSeats(short premSeats) {
		this.premSeats = premSeats;
	}

	private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The stream layout is one long followed by four shorts, 8 + 4×2 = 16 bytes of field data.
        // A null timestamp fails here with a NullPointerException.
        out.writeLong(getTimestamp().getTimeInMillis());
        out.writeShort(this.stdSeats);
        out.writeShort(this.premSeats);
        out.writeShort(this.inboundPortsInUse);
        out.writeShort(this.outboundPortsInUse);
    }
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Rebuilds the Calendar from the stored milliseconds. The original time zone is not
        // written, so the restored calendar is set to GMT while the instant stays the same.
        Calendar calendar  = Calendar.getInstance();
        calendar.setTimeInMillis(in.readLong());
        calendar.setTimeZone(TimeZone.getTimeZone("GMT"));
        this.setTimestamp(calendar);
        // Reads must follow the write order exactly: std, prem, inbound, outbound. Swapping any
        // pair silently exchanges their counts.
        this.stdSeats = in.readShort();
        this.premSeats = in.readShort();
        this.inboundPortsInUse = in.readShort();
        this.outboundPortsInUse = in.readShort();
    }
    @Override
	public String toString() {
		// Reflection picks up every field declared in this class, including the two port counts.
		return ReflectionToStringBuilder.toString(this);
	}
	
}
