package com.cisco.persistence.util;

import com.cisco.io.File;
import com.cisco.persistence.entitywrapper.AssignedPromptsBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;

public final class Util{
	private Util() {};
	
	/**
	 * Compare 2 objects, taking into account the situation where one of the objects may be null.
	 */
	public static  <T> boolean compare(T s1, T s2 ) {
		// Two nulls are equal, and null against non-null is unequal in either order. Otherwise the
		// result depends on s1.equals(s2).
		if ( s1 == null ) {
			if ( s2 == null ) {
				return true;
			}
			return false;
		}
		return s1.equals(s2);
	}

	/**
	 * Calculate a hash for an object, taking into consideration null objects
	 */
	public static int getHash(Object t ) {
		// Null hashes to 0, which fits compare treating two nulls as equal.
		if ( t == null ) {
			return 0;
		}
		return t.hashCode();
	}
	
  /**
   * A method to convert a requested date to an equivalent date in
   * GMT (Greenwich Mean Time). This method will use the JVM's time zone 
   * and daylight saving time (DST) preferences consistently. The time returned will
   * be the time as reported in GMT. If supplied a null Date, it will return null.
   * 
   * @param date date in local time zone
   * @return date in GMT
   */
  public static Date convertToGmt( Date date ) {
    Date retDate = null;
    
    if ( null != date ) {
      retDate = convertToGmt(date.getTime());
    }
    
    return retDate;
  }
  
  /**
   * Convert local epoch time to a date with a time portion matching GMT. This
   * method will use the JVM's time zone and daylight saving time preferences
   * consistently.
   * 
   * @param epochtime the epoch time in the execution environment's time zone, whether DST or not.
   * @return a converted date
   */
  public static Date convertToGmt(long epochtime) {

    // The result is the input minus the zone offset in effect, DST included. Example: with a raw
    // offset of +1 h and 1 h DST, a winter instant moves back 3,600,000 ms and a summer instant
    // moves back 7,200,000 ms.
    TimeZone tz = TimeZone.getDefault();

    // step one is to lose the time zone offset
    Date ret = new Date(epochtime - tz.getRawOffset());
    
    // "ret" is values time-wise but is not an accurate representation in GMT time.
    
    if (tz.inDaylightTime(ret)) {
      // we subtracted the time zone offset, so we have saved 
      // ourselves if the original date is DST, but are now in the 
      // DST pre-change range by one hour, so lets inspect if we are 
      // one hour back and are still in DST.
      Date dstDate = new Date(ret.getTime() - tz.getDSTSavings());
      // Near a DST change, the raw-offset shift can land on either side of it. The DST hour is
      // removed only if the instant one hour earlier is still in DST.
      if (tz.inDaylightTime(dstDate)) {
        // we are a tiny window of time that is after a DST, and before a non-DST,
        // so we adjust our date by one hour, since we are already far enough from
        // the DST...
        ret = dstDate;
      }
    } // else we are OK as is.
    return ret;
  }

	
	/**
	 * Returns a shallow copy in a new list that the caller may change. A null input returns the
	 * shared immutable empty list, so adding to that result throws.
	 */
	public static <T> List<T> fetchAll(List<T> list)
	{
	    // a null list yields an empty list
	    if(list == null)
	        return Collections.emptyList();
	    
	    List<T> res = new ArrayList<T>(list.size());
	    Iterator<T> iter = list.iterator();
	    while(iter.hasNext())
	    {
	        T e = iter.next();
	        res.add(e);
	    }
	    
	    return res;
	}
	
    /**
     * Unlike fetchAll, a null list returns null. Null elements and elements of other types are
     * dropped, since isInstance is false for them.
     */
    public static <T> List<T> filterList( List<?> list, Class<T> classObj )
    {
        List<T> res = null;
        if ( null != list )
        {
            res = new ArrayList<T>(list.size());
            Iterator<?> iter = list.iterator();
            Object e;
            T obj;
            while( iter.hasNext() )
            {
                e = iter.next();
                if ( classObj.isInstance(e))
                {
                    // The isInstance check above keeps this unchecked cast from failing at
                    // runtime.
                    obj = (T)e;
                    res.add(obj);
                }
            }
        }
        return res;
    }
    
    /**
     * The returned text holds the full trace, including any chained causes.
     */
    public static String getErrorStack(Exception e) {
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw, true);
        e.printStackTrace(pw);
        pw.flush();
        sw.flush();
        return sw.toString();
    }
    
    /**
     * A method to convert a local time to GMT.  If calendar is already 
     * in GMT, no conversion will happen.
     */
    public static Calendar convertToGMTCalendar(Calendar cal){
        // setTimeZone keeps the same instant and only changes how the fields read. The calendar
        // passed in is changed in place and also returned.
        if (cal != null  && cal.getTimeZone() != TimeZone.getTimeZone("GMT"))
            cal.setTimeZone( TimeZone.getTimeZone("GMT") );
        return cal;
    }
    
    /**
     * Given a Date, convert it into GMT Calendar
     */
    public static Calendar convertToGMTCalendar(Date date){
		Calendar GMTcal = null;
        if (date != null) {
        	GMTcal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            GMTcal.setTime( date );
            // forces the calendar fields to be computed
            GMTcal.getTime();
        }
        return GMTcal;
    }

    /**
     * Given a set of unix time ticks, convert it into GMT-based calendar
     */
    public static Calendar convertToGMTCalendar(long timeticks){
		Calendar GMTcal = null;
        // Negative ticks, i.e. times before 1970, give null. Zero gives the epoch itself.
        if (timeticks >=0 ) {
        	GMTcal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
            GMTcal.setTimeInMillis( timeticks );
            // forces the calendar fields to be computed
            GMTcal.getTime();
        }
        return GMTcal;
    }
    
    /**
     * Each row must have exactly four non-null values in the order of expectedColumns, otherwise a
     * RuntimeException is thrown. A null list throws NullPointerException.
     */
    public static List<AssignedPromptsBean> convertQueryResultSetToPromptsBeanList(List<Object[]> promptDetails){
    	
    	String[] expectedColumns = {"promptId", "promptType", "parentFolder", "promptName" };
    	
    	List<AssignedPromptsBean> assignedPromptsBeanList = new ArrayList<AssignedPromptsBean>();
    	
    	for(Object[] obj : promptDetails){
    		
    		if(obj.length != 4) {
        		throw new RuntimeException("Some of the data fields are not populated");
        	}
    		
    		for(int index = 0; index<obj.length ; index++){
    			if(obj[index] ==null) {
            		throw new RuntimeException(String.format("The value for data field %s is found missing",expectedColumns[index]));
            	}
    		}
    		
    		// Values are parsed from their string form, so any column type works as long as it
    		// prints as a plain integer. A string like "12.0" throws NumberFormatException.
    		int promptId = Integer.parseInt(obj[0].toString());
    		short type = Short.parseShort(obj[1].toString());
    		String parentFolder = obj[2].toString();
    		String promptName = obj[3].toString();
    		
    		AssignedPromptsBean assignedPromptsBean = new AssignedPromptsBean();
    		assignedPromptsBean.setPromptid(promptId);
    		assignedPromptsBean.setType(type);
    		// The stored path is the parent folder and the prompt name joined by File.separator.
    		assignedPromptsBean.setPromptFullPath(parentFolder + File.separator + promptName);
    		
    		assignedPromptsBeanList.add(assignedPromptsBean);
    	}
    	
    	return assignedPromptsBeanList;
    }
}
