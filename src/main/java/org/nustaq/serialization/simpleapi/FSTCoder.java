/*
 * Encodes objects to bytes and decodes them back, using either caller buffer slices or whole
 * arrays, and exposes its FSTConfiguration.
 */
package org.nustaq.serialization.simpleapi;

import org.nustaq.serialization.FSTConfiguration;

public interface FSTCoder {

    public Object toObject(byte bytes[], int offset, int length);
    public Object toObject(byte bytes[]);
    public int toByteArray(Object o, byte buffer[], int offset, int len);
    public byte[] toByteArray(Object o);

    public FSTConfiguration getConf();
}
