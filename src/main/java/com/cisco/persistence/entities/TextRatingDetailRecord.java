package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.sql.Timestamp;
import java.util.Calendar;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

/**
 * Keyed by contactID alone, so the table holds at most one rating row per contact.
 */
@Entity
@Table(name = "textratingdetail")
public class TextRatingDetailRecord extends AbstractHistoricalRecord implements Serializable
{
    private static final long serialVersionUID = 2962813426525247083L;    
    @Id
    @Column(name="contactid", nullable = false)
    private String contactID = "";
    @Column(name="rating")
    private short rating = 0;
    @Column(name="ratingtime", nullable = false)
    private Calendar ratingTime = Util.convertToGMTCalendar(new Date());

    /**
     * No-argument constructor required by the persistence provider.
     */
    protected TextRatingDetailRecord()
    {
    }

    /**
     * Constructor.
     *
     * @param contactID
     * @param rating
     */
    public TextRatingDetailRecord(String contactID, short rating)
    {
        this.contactID = contactID;
        this.rating = rating;
    }
    
    /**
     * Custom serializer writing contactID, rating and ratingTime.
     * @param out output stream
     * @throws IOException on any i/o exception
     */
    private void writeObject(ObjectOutputStream out) throws IOException
      {
             // Stream format: contactID, then rating as a short, then ratingTime as epoch
             // milliseconds. readObject reads them in the same order.
             write(out, contactID);
             out.writeShort(rating);
             out.writeLong(ratingTime.getTimeInMillis());
      }

    /**
     * Custom deserializer reading the fields in the order they were written.
     * @param in Input stream
     * @throws IOException on any i/o exception
     * @throws ClassNotFoundException if class not found
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        contactID  =  read(in);
        rating  = in.readShort();
        // Wraps the milliseconds in a Timestamp before converting to a GMT calendar.
        ratingTime = Util.convertToGMTCalendar(new Timestamp(in.readLong()));
    }

    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder("TRDR: ");
        sb.append("ContactID=").append(contactID);
        sb.append(", rating=").append(rating);
        sb.append(", ratingTime=").append(ratingTime);
        return sb.toString();
    }  
	
}
