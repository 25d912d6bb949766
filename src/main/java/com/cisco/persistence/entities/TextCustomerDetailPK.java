/*
 * Holds the composite key of a text customer detail row: a contact ID, ten pairs of field ID and
 * text value, an insertion time and a contact sequence number. Every member that carries @Column
 * is declared nullable = false. TextCustomerDetailRecord embeds it as its @EmbeddedId and builds
 * it through the 22-argument constructor; in its own readObject it rebuilds it with the no-arg
 * constructor and then calls the setters in a fixed order. All twenty-three values take part in
 * equals and hashCode, so two keys are the same only when every one of them matches.
 */
package com.cisco.persistence.entities;

import com.cisco.persistence.util.Util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Embeddable;

/**
 * As an embedded identifier, this class must stay Serializable and keep the equals/hashCode pair
 * below consistent.
 */
@Embeddable
public class TextCustomerDetailPK implements Serializable{
    /**
     * TextCustomerDetailRecord does not serialize this object as a whole, because its writeObject
     * writes each key value separately. This number therefore matters only when a key is
     * serialized on its own.
     */
    private static final long serialVersionUID = 1L;
    
    /**
     * Defaults are empty strings and zero rather than null, so a key from the no-arg constructor
     * already holds non-null values. The setters, however, store null if they are given it.
     */
    @Column(name="contactID", nullable = false)
    private String  contactID         = "";
    @Column(name="FieldID1", nullable = false)
    private int     fieldID1          = 0;
    @Column(name="FieldValue1", nullable = false)
    private String  fieldValue1       = "";
    @Column(name="FieldID2", nullable = false)
    private int     fieldID2          = 0;
    @Column(name="FieldValue2", nullable = false)
    private String  fieldValue2       = "";
    @Column(name="FieldID3", nullable = false)
    private int     fieldID3          = 0;
    @Column(name="FieldValue3", nullable = false)
    private String  fieldValue3       = "";
    @Column(name="FieldID4", nullable = false)
    private int     fieldID4          = 0;
    @Column(name="FieldValue4", nullable = false)
    private String  fieldValue4       = "";
    @Column(name="FieldID5", nullable = false)
    private int     fieldID5          = 0;
    @Column(name="FieldValue5", nullable = false)
    private String  fieldValue5       = "";
    @Column(name="FieldID6", nullable = false)
    private int     fieldID6          = 0;
    @Column(name="FieldValue6", nullable = false)
    private String  fieldValue6       = "";
    @Column(name="FieldID7", nullable = false)
    private int     fieldID7          = 0;
    @Column(name="FieldValue7", nullable = false)
    private String  fieldValue7       = "";
    @Column(name="FieldID8", nullable = false)
    private int     fieldID8          = 0;
    @Column(name="FieldValue8", nullable = false)
    private String  fieldValue8       = "";
    @Column(name="FieldID9", nullable = false)
    private int     fieldID9          = 0;
    @Column(name="FieldValue9", nullable = false)
    private String  fieldValue9       = "";
    @Column(name="FieldID10", nullable = false)
    private int     fieldID10         = 0;
    @Column(name="FieldValue10", nullable = false)
    private String  fieldValue10      = "";
    /**
     * The initializer stamps the current time, so a key from the no-arg constructor carries its
     * creation time until the full constructor, setInsertionDate or the provider replaces it.
     */
    private Calendar insertionDate    = Util.convertToGMTCalendar(new Date());
    /**
     * This is not a constructor parameter, so it stays 0 until setContactSeqNum is called. Because
     * equals compares it, two keys that differ only in this number are distinct.
     */
    @Column(name="contactSeqNum", nullable = false)
    private int     contactSeqNum     = 0;
    
    /**
     * Needed by the persistence provider and by TextCustomerDetailRecord.readObject, which fills
     * every field through the setters afterwards.
     */
    public TextCustomerDetailPK()
    {
    }
    
    /**
     * TextCustomerDetailPK constructor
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
     *            Date&Time of the insertion of this key, converted to GMT
     */
    public TextCustomerDetailPK(String contactID, int fieldID1, String fieldValue1,
            int fieldID2, String fieldValue2, int fieldID3,
            String fieldValue3, int fieldID4, String fieldValue4,
            int fieldID5, String fieldValue5, int fieldID6,
            String fieldValue6, int fieldID7, String fieldValue7,
            int fieldID8, String fieldValue8, int fieldID9,
            String fieldValue9, int fieldID10, String fieldValue10, Calendar insertionDate)
    {
        // Strings are stored as given, with no trimming or null check, so a null argument replaces
        // the empty-string default.
        this.contactID = contactID;
        this.fieldID1 = fieldID1;
        this.fieldValue1 = fieldValue1;
        this.fieldID2 = fieldID2;
        this.fieldValue2 = fieldValue2;
        this.fieldID3 = fieldID3;
        this.fieldValue3 = fieldValue3;
        this.fieldID4 = fieldID4;
        this.fieldValue4 = fieldValue4;
        this.fieldID5 = fieldID5;
        this.fieldValue5 = fieldValue5;
        this.fieldID6 = fieldID6;
        this.fieldValue6 = fieldValue6;
        this.fieldID7 = fieldID7;
        this.fieldValue7 = fieldValue7;
        this.fieldID8 = fieldID8;
        this.fieldValue8 = fieldValue8;
        this.fieldID9 = fieldID9;
        this.fieldValue9 = fieldValue9;
        this.fieldID10 = fieldID10;
        this.fieldValue10 = fieldValue10;
        // Only the time is passed through Util.convertToGMTCalendar; contactSeqNum is left at its
        // default.
        this.insertionDate = Util.convertToGMTCalendar(insertionDate);
    }
    /*
     * Getters and setters declaration
     */
    public String getContactID()
    {
        return contactID;
    }
    public void setContactID(String contactID)
    {
        // Like every setter here except setInsertionDate, this stores the value directly. Changing
        // a key field on an entity that is already managed changes its identity, which JPA does
        // not support.
        this.contactID = contactID;
    }
    public int getFieldID1()
    {
        return fieldID1;
    }
    public void setFieldID1(int fieldID1)
    {
        this.fieldID1 = fieldID1;
    }
    public String getFieldValue1()
    {
        return fieldValue1;
    }
    public void setFieldValue1(String fieldValue1)
    {
        this.fieldValue1 = fieldValue1;
    }
    public int getFieldID2()
    {
        return fieldID2;
    }
    public void setFieldID2(int fieldID2)
    {
        this.fieldID2 = fieldID2;
    }
    public String getFieldValue2()
    {
        return fieldValue2;
    }
    public void setFieldValue2(String fieldValue2)
    {
        this.fieldValue2 = fieldValue2;
    }
    public int getFieldID3()
    {
        return fieldID3;
    }
    public void setFieldID3(int fieldID3)
    {
        this.fieldID3 = fieldID3;
    }
    public String getFieldValue3()
    {
        return fieldValue3;
    }
    public void setFieldValue3(String fieldValue3)
    {
        this.fieldValue3 = fieldValue3;
    }
    public int getFieldID4()
    {
        return fieldID4;
    }
    public void setFieldID4(int fieldID4)
    {
        this.fieldID4 = fieldID4;
    }
    public String getFieldValue4()
    {
        return fieldValue4;
    }
    public void setFieldValue4(String fieldValue4)
    {
        this.fieldValue4 = fieldValue4;
    }
    public int getFieldID5()
    {
        return fieldID5;
    }
    public void setFieldID5(int fieldID5)
    {
        this.fieldID5 = fieldID5;
    }
    public String getFieldValue5()
    {
        return fieldValue5;
    }
    public void setFieldValue5(String fieldValue5)
    {
        this.fieldValue5 = fieldValue5;
    }
    public int getFieldID6()
    {
        return fieldID6;
    }
    public void setFieldID6(int fieldID6)
    {
        this.fieldID6 = fieldID6;
    }
    public String getFieldValue6()
    {
        return fieldValue6;
    }
    public void setFieldValue6(String fieldValue6)
    {
        this.fieldValue6 = fieldValue6;
    }
    public int getFieldID7()
    {
        return fieldID7;
    }
    public void setFieldID7(int fieldID7)
    {
        this.fieldID7 = fieldID7;
    }
    public String getFieldValue7()
    {
        return fieldValue7;
    }
    public void setFieldValue7(String fieldValue7)
    {
        this.fieldValue7 = fieldValue7;
    }
    public int getFieldID8()
    {
        return fieldID8;
    }
    public void setFieldID8(int fieldID8)
    {
        this.fieldID8 = fieldID8;
    }
    public String getFieldValue8()
    {
        return fieldValue8;
    }
    public void setFieldValue8(String fieldValue8)
    {
        this.fieldValue8 = fieldValue8;
    }
    public int getFieldID9()
    {
        return fieldID9;
    }

    public void setFieldID9(int fieldID9)
    {
        this.fieldID9 = fieldID9;
    }

    public String getFieldValue9()
    {
        return fieldValue9;
    }
    public void setFieldValue9(String fieldValue9)
    {
        this.fieldValue9 = fieldValue9;
    }
    public int getFieldID10()
    {
        return fieldID10;
    }
    public void setFieldID10(int fieldID10)
    {
        this.fieldID10 = fieldID10;
    }
    public String getFieldValue10()
    {
        return fieldValue10;
    }
    public void setFieldValue10(String fieldValue10)
    {
        this.fieldValue10 = fieldValue10;
    }
    public Calendar getInsertionDate()
    {
        // Returns the stored Calendar itself, not a copy. Changing it changes this key's equals
        // and hashCode, so callers must not modify it while the key is in a hash-based collection
        // or attached to a managed entity.
        return insertionDate;
    }
    public void setInsertionDate(Calendar insertionDate)
    {
        // Applies the same conversion as the constructor, so a time set later is handled like one
        // given at construction. TextCustomerDetailRecord.readObject passes an already converted
        // value here, so that value is converted twice.
        this.insertionDate = Util.convertToGMTCalendar(insertionDate);
    }
    public int getContactSeqNum()
    {
        return contactSeqNum;
    }
    public void setContactSeqNum(int contactsequenceNumber)
    {
        // The parameter name differs from the field, but the value is stored unchanged.
        this.contactSeqNum = contactsequenceNumber;
    }
    /**
     * Getters and Setters end
     */
    
    /**
     * Our serialVersionUID
     * 
     * @return returns serialVersionUID
     */
    public static long getSerialversionuid()
    {
        // Static accessor for the serial version constant; it plays no part in serialization
        // itself.
        return serialVersionUID;
    }

    @Override
    public String toString()
    {
        // Diagnostic text only. It starts with the label TextCustomerDetailRecord and lists the
        // fields in an order different from their declaration, so nothing should parse it by
        // position. insertionDate prints through Calendar.toString.
        return "TextCustomerDetailRecord [contactID="
                + contactID
                + ", fieldID1="
                + fieldID1
                + ", fieldID10="
                + fieldID10
                + ", fieldID2="
                + fieldID2
                + ", fieldID3="
                + fieldID3
                + ", fieldID4="
                + fieldID4
                + ", fieldID5="
                + fieldID5
                + ", fieldID6="
                + fieldID6
                + ", fieldID7="
                + fieldID7
                + ", fieldID8="
                + fieldID8
                + ", fieldValue6="
                + fieldValue6
                + ", fieldID9="
                + fieldID9
                + ", fieldValue1="
                + fieldValue1
                + ", fieldValue10="
                + fieldValue10
                + ", fieldValue2="
                + fieldValue2
                + ", fieldValue3="
                + fieldValue3
                + ", fieldValue4="
                + fieldValue4
                + ", fieldValue5="
                + fieldValue5
                + ", fieldValue7="
                + fieldValue7
                + ", fieldValue8="
                + fieldValue8
                + ", fieldValue9="
                + fieldValue9 + ", insertionDate=" + insertionDate
                + ", contactSeqNum=" + contactSeqNum + "]";
    }

    @Override
    public boolean equals(Object obj)
    {
        // The identity shortcut avoids comparing all twenty-three values when a key is compared
        // with itself.
        if (this == obj)
            return true;
        // instanceof is false for null, so equals(null) returns false without a separate check;
        // instances of subclasses pass this test.
        if (!(obj instanceof TextCustomerDetailPK))
            return false;
        TextCustomerDetailPK other = (TextCustomerDetailPK) obj;
        // The ints are compared first because they are cheap. The strings and the Calendar use
        // Objects.equals, so two nulls are equal and a null against a value is not.
        // Calendar.equals compares the instant together with the calendar's parameters such as
        // time zone, so the same moment held in differently configured Calendars is unequal.
        return fieldID1 == other.fieldID1 && fieldID2 == other.fieldID2
                && fieldID3 == other.fieldID3 && fieldID4 == other.fieldID4
                && fieldID5 == other.fieldID5 && fieldID6 == other.fieldID6
                && fieldID7 == other.fieldID7 && fieldID8 == other.fieldID8
                && fieldID9 == other.fieldID9 && fieldID10 == other.fieldID10
                && contactSeqNum == other.contactSeqNum
                && Objects.equals(contactID, other.contactID)
                && Objects.equals(fieldValue1, other.fieldValue1)
                && Objects.equals(fieldValue2, other.fieldValue2)
                && Objects.equals(fieldValue3, other.fieldValue3)
                && Objects.equals(fieldValue4, other.fieldValue4)
                && Objects.equals(fieldValue5, other.fieldValue5)
                && Objects.equals(fieldValue6, other.fieldValue6)
                && Objects.equals(fieldValue7, other.fieldValue7)
                && Objects.equals(fieldValue8, other.fieldValue8)
                && Objects.equals(fieldValue9, other.fieldValue9)
                && Objects.equals(fieldValue10, other.fieldValue10)
                && Objects.equals(insertionDate, other.insertionDate);
    }

    @Override
    public int hashCode()
    {
        // Hashes exactly the fields that equals compares, so equal keys always hash alike.
        // Objects.hash starts at 1, multiplies by 31 for each element, boxes the ints (an Integer
        // hashes to its value) and counts null as 0. For example, the two values ("", 0) alone
        // would give (31*1 + 0)*31 + 0 = 961.
        return Objects.hash(contactID, fieldID1, fieldValue1, fieldID2, fieldValue2,
                fieldID3, fieldValue3, fieldID4, fieldValue4, fieldID5, fieldValue5,
                fieldID6, fieldValue6, fieldID7, fieldValue7, fieldID8, fieldValue8,
                fieldID9, fieldValue9, fieldID10, fieldValue10, insertionDate, contactSeqNum);
    }

}
