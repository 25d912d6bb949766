/*
 * Gives subclasses a no-op convertTimeToGMT and null-aware string helpers for custom
 * serialization. write sends an int (-1 for null, else the length) and, only for nonempty text, a
 * writeUTF payload. read maps -1 to null, 0 to "" and anything else to readUTF, so the int acts
 * only as a marker.
 */
package com.cisco.persistence.entities;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class AbstractHistoricalRecord implements HistoricalRecord 
{
    public void convertTimeToGMT() {}

    protected void write(ObjectOutputStream out, String string) throws IOException 
    {
        if (string == null) 
        {
            out.writeInt(-1);
        } 
        else 
        {
            int len = string.length();
            out.writeInt(len);
            if (len > 0) 
            {
                out.writeUTF(string);
            }
        }
    }

    protected String read(ObjectInputStream in) throws IOException 
    {
        String string;
        int len = in.readInt();

        if (len == -1) 
        {
            string = null;
        } 
        else if (len == 0) 
        {
            string = "";
        } 
        else 
        {
            string = in.readUTF();
        }

        return string;
    }
}
