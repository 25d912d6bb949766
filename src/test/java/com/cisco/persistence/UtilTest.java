/*
 * Tests the static helpers of Util: converting dates to GMT, building GMT calendars, null-tolerant
 * compare and hash, copying and type-filtering lists, and turning query rows into prompt beans.
 * setUp swaps the JVM default zone for Europe/Berlin, and tearDown puts the old zone back. Fixing
 * the zone makes the expected offsets of one hour in winter and two in summer hold on any machine.
 */
package com.cisco.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.cisco.persistence.entitywrapper.AssignedPromptsBean;
import com.cisco.persistence.util.Util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class UtilTest
{
    private static final long WINTER = 1579089600000L; // 2020-01-15 12:00 GMT
    private static final long SUMMER = 1594814400000L; // 2020-07-15 12:00 GMT
    private static final long HOUR = 3600000L;

    /**
     * The default zone saved before each test. Without it tearDown could not restore the zone, and
     * the Berlin zone would stay in effect for later tests in the same JVM.
     */
    private TimeZone zone;

    @Before
    public void setUp()
    {
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Europe/Berlin")); // GMT+1, +2 in summer
    }

    @After
    public void tearDown()
    {
        TimeZone.setDefault(zone);
    }

    @Test
    public void convertToGmtTakesOffTheZoneAndTheDaylightSaving()
    {
        // WINTER is noon GMT and Berlin is one hour ahead in January, so the result is 3600000 ms
        // earlier. In July daylight saving adds a second hour, so the result is 7200000 ms
        // earlier.
        assertEquals(WINTER - HOUR, Util.convertToGmt(new Date(WINTER)).getTime());
        assertEquals(SUMMER - 2 * HOUR, Util.convertToGmt(new Date(SUMMER)).getTime());
        assertNull(Util.convertToGmt((Date) null));
    }

    @Test
    public void gmtCalendarsKeepTheInstantAndReadInGmt()
    {
        for (long time : new long[] { WINTER, SUMMER }) {
            Calendar local = Calendar.getInstance();
            local.setTimeInMillis(time);
            // The Calendar overload returns the very object passed in, now reading 12 o'clock in
            // GMT while its instant stays the same.
            assertSame(local, Util.convertToGMTCalendar(local));
            assertEquals(12, local.get(Calendar.HOUR_OF_DAY));
            assertEquals(time, local.getTimeInMillis());
            // The Date overload gives a fresh calendar with the same GMT reading.
            Calendar fromDate = Util.convertToGMTCalendar(new Date(time));
            assertEquals(12, fromDate.get(Calendar.HOUR_OF_DAY));
            assertEquals(time, fromDate.getTimeInMillis());
        }
        assertNull(Util.convertToGMTCalendar((Date) null));
        // The long overload answers null for -1, as the Date overload does for null.
        assertNull(Util.convertToGMTCalendar(-1L));
    }

    @Test
    public void compareAndHashTakeNulls()
    {
        assertTrue(Util.compare(null, null));
        assertFalse(Util.compare(null, "a"));
        assertFalse(Util.compare("a", null));
        // new String makes a distinct object, so this checks equality by value, not by reference.
        assertTrue(Util.compare("a", new String("a")));
        assertEquals(0, Util.getHash(null));
        assertEquals("a".hashCode(), Util.getHash("a"));
    }

    @Test
    public void fetchAllCopiesAndFilterListKeepsOneType()
    {
        // The string and the null are mixed in so the expected [1, 2] on the filter shows both are
        // left out.
        List<Object> list = new ArrayList<Object>(Arrays.asList(1, "a", null, 2));
        List<Object> copy = Util.fetchAll(list);
        assertNotSame(list, copy);
        assertEquals(list, copy);
        // fetchAll turns null into an empty list, while filterList below returns null for null.
        assertEquals(Collections.emptyList(), Util.fetchAll(null));

        assertEquals(Arrays.asList(1, 2), Util.filterList(list, Integer.class));
        assertNull(Util.filterList(null, Integer.class));
    }

    @Test
    public void promptRowsBecomeBeansAndMalformedRowsAreRefused()
    {
        List<Object[]> rows = new ArrayList<Object[]>();
        // Row layout: prompt id, type as a short, directory, file name.
        rows.add(new Object[] { 5, (short) 2, "/prompts/en", "hello.wav" });
        AssignedPromptsBean bean = Util.convertQueryResultSetToPromptsBeanList(rows).get(0);
        assertEquals(5, bean.getPromptid());
        assertEquals(2, bean.getType());
        assertEquals("/prompts/en" + com.cisco.io.File.separator + "hello.wav", bean.getPromptFullPath());

        // One row is a column short and the other has a null type. Only some RuntimeException is
        // required, not a particular one.
        for (Object[] bad : new Object[][] { { 5, 2, "/prompts/en" }, { 5, null, "/prompts/en", "hello.wav" } }) {
            try {
                Util.convertQueryResultSetToPromptsBeanList(Collections.singletonList(bad));
                fail("a malformed row was turned into a bean");
            } catch (RuntimeException e) {
                // expected
            }
        }
    }
}
