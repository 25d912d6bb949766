package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Calendar;

import javax.persistence.EmbeddedId;
import javax.persistence.Entity;
import javax.persistence.Table;

/**
 * Entity for table textcustomerdetails. Its identity is entirely the embedded
 * TextCustomerDetailPK; it declares no other columns itself.
 */
@Entity
@Table(name = "textcustomerdetails")
public class TextCustomerDetailRecord extends AbstractHistoricalRecord implements Serializable
{
    private static final long serialVersionUID = 1L;
    
    @EmbeddedId
    protected TextCustomerDetailPK textCustomerDetailPK = null;

    public TextCustomerDetailRecord(){}
    
    /**
     * TextCustomerDetailRecord constructor
     * 
     * @param contactID
     *            contactID of the contact
     * @param fieldID1
     *            Id of field 1
     * @param fieldValue1
     *            value of field 1
     * @param fieldID2
     *            Id of field 2
     * @param fieldValue2
     *            value of field 2
     * @param fieldID3
     *            Id of field 3
     * @param fieldValue3
     *            value of field 3
     * @param fieldID4
     *            Id of field 4
     * @param fieldValue4
     *            value of field 4
     * @param fieldID5
     *            Id of field 5
     * @param fieldValue5
     *            value of field 5
     * @param fieldID6
     *            Id of field 6
     * @param fieldValue6
     *            value of field 6
     * @param fieldID7
     *            Id of field 7
     * @param fieldValue7
     *            value of field 7
     * @param fieldID8
     *            Id of field 8
     * @param fieldValue8
     *            value of field 8
     * @param fieldID9
     *            Id of field 9
     * @param fieldValue9
     *            value of field 9
     * @param fieldID10
     *            Id of field 10
     * @param fieldValue10
     *            value of field 10
     * @param insertionDate
     *            Date&Time of the insertion of this key
     */
    public TextCustomerDetailRecord(String contactID, int fieldID1, String fieldValue1,
                                    int fieldID2, String fieldValue2, int fieldID3,
                                    String fieldValue3, int fieldID4, String fieldValue4,
                                    int fieldID5, String fieldValue5, int fieldID6,
                                    String fieldValue6, int fieldID7, String fieldValue7,
                                    int fieldID8, String fieldValue8, int fieldID9,
                                    String fieldValue9, int fieldID10, String fieldValue10, Calendar insertionDate)
    {
        // Builds a fresh key from the arguments. contactSeqNum is not passed and stays 0, and the
        // given insertionDate is converted to GMT by the key's constructor.
        this.textCustomerDetailPK = new TextCustomerDetailPK(contactID, fieldID1, fieldValue1, 
                                               fieldID2, fieldValue2, fieldID3, 
                                               fieldValue3, fieldID4, fieldValue4,
                                               fieldID5, fieldValue5, fieldID6, 
                                               fieldValue6, fieldID7, fieldValue7, 
                                               fieldID8, fieldValue8, fieldID9, 
                                               fieldValue9, fieldID10, fieldValue10,insertionDate);
        
    }
    /*
     * Getters and setters declaration
     */
    public TextCustomerDetailPK getTextCustomerDetailPK()
    {
        return textCustomerDetailPK;
    }
    public void setTextCustomerDetailPK(TextCustomerDetailPK textCustomerDetailPK)
    {
        this.textCustomerDetailPK = textCustomerDetailPK;
    }
    /**
     * Getters and Setters end
     */

    /**
     * Custom serializer writing the fields of the key one by one.
     * 
     * @param out
     *            output stream
     * @throws IOException
     *             on any i/o exception
     */
    private void writeObject(ObjectOutputStream out) throws IOException
    {
      // This write order is the stream format: contactID, then ten pairs of int ID and string
      // value, then contactSeqNum, then insertionDate as epoch milliseconds. readObject must read
      // in exactly this order. Adding, removing or reordering a field makes previously written
      // streams unreadable. No default serialization call is made, so the stream holds only what
      // is written here.
      write(out, textCustomerDetailPK.getContactID());
      out.writeInt(textCustomerDetailPK.getFieldID1());
      write(out, textCustomerDetailPK.getFieldValue1());
      out.writeInt(textCustomerDetailPK.getFieldID2());
      write(out, textCustomerDetailPK.getFieldValue2());
      out.writeInt(textCustomerDetailPK.getFieldID3());
      write(out, textCustomerDetailPK.getFieldValue3());
      out.writeInt(textCustomerDetailPK.getFieldID4());
      write(out, textCustomerDetailPK.getFieldValue4());
      out.writeInt(textCustomerDetailPK.getFieldID5());
      write(out, textCustomerDetailPK.getFieldValue5());
      out.writeInt(textCustomerDetailPK.getFieldID6());
      write(out, textCustomerDetailPK.getFieldValue6());
      out.writeInt(textCustomerDetailPK.getFieldID7());
      write(out, textCustomerDetailPK.getFieldValue7());
      out.writeInt(textCustomerDetailPK.getFieldID8());
      write(out, textCustomerDetailPK.getFieldValue8());
      out.writeInt(textCustomerDetailPK.getFieldID9());
      write(out, textCustomerDetailPK.getFieldValue9());
      out.writeInt(textCustomerDetailPK.getFieldID10());
      write(out, textCustomerDetailPK.getFieldValue10());

      out.writeInt(textCustomerDetailPK.getContactSeqNum());
      // Only the instant is written; the Calendar's time zone is not. readObject rebuilds it as a
      // GMT calendar.
      out.writeLong(textCustomerDetailPK.getInsertionDate().getTimeInMillis());

        
    }

    /**
     * Custom de-serializer reading the fields of the key in the order
     * they were written.
     * 
     * @param in
     *            Input stream
     * @throws IOException
     *             on any i/o exception
     * @throws ClassNotFoundException
     *             if class not found
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        // Starts from the no-argument key and overwrites every value in write order. insertionDate
        // is replaced last.
        textCustomerDetailPK = new TextCustomerDetailPK();
        textCustomerDetailPK.setContactID(read(in));
        textCustomerDetailPK.setFieldID1(in.readInt());
        textCustomerDetailPK.setFieldValue1(read(in));
        textCustomerDetailPK.setFieldID2(in.readInt());
        textCustomerDetailPK.setFieldValue2(read(in));
        textCustomerDetailPK.setFieldID3(in.readInt());
        textCustomerDetailPK.setFieldValue3(read(in));
        textCustomerDetailPK.setFieldID4(in.readInt());
        textCustomerDetailPK.setFieldValue4(read(in));
        textCustomerDetailPK.setFieldID5(in.readInt());
        textCustomerDetailPK.setFieldValue5(read(in));
        textCustomerDetailPK.setFieldID6(in.readInt());
        textCustomerDetailPK.setFieldValue6(read(in));
        textCustomerDetailPK.setFieldID7(in.readInt());
        textCustomerDetailPK.setFieldValue7(read(in));
        textCustomerDetailPK.setFieldID8(in.readInt());
        textCustomerDetailPK.setFieldValue8(read(in));
        textCustomerDetailPK.setFieldID9(in.readInt());
        textCustomerDetailPK.setFieldValue9(read(in));
        textCustomerDetailPK.setFieldID10(in.readInt());
        textCustomerDetailPK.setFieldValue10(read(in));
        textCustomerDetailPK.setContactSeqNum(in.readInt());
        // Converts the epoch milliseconds back to a GMT calendar, matching what the constructor
        // and setter store.
        textCustomerDetailPK.setInsertionDate(Util.convertToGMTCalendar(in.readLong()));
    }

}
