/*
 * Serializable map of named objects plus a version number, which the cache back ends write and
 * read as a whole. Lookups that find no value set errorOnGet.
 */
package fr.m2m.application.action;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.HashMap;

public class CacheStorage implements Serializable
{
  private static final long serialVersionUID = 1000L;

  public int Version = 0;
  /**
   * Every stored value must itself be serializable, or writing the object throws
   * NotSerializableException.
   */
  private final HashMap<String, Object> Lists = new HashMap<String, Object>();
  public transient boolean errorOnGet;

  public CacheStorage() { }

  public synchronized void addMember(String name, Object obj)
  {
    Lists.put(name, obj);
  }

  public synchronized Object getMember(String name)
  {
    Object obj = Lists.get(name);
    // The flag is sticky: once a lookup misses, it stays true until reset. Because it is
    // transient, it is false again after deserialization.
    errorOnGet |= obj == null;
    return obj;
  }


  private void writeObject(ObjectOutputStream out) throws IOException
  {
    out.defaultWriteObject();
  }



  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
  {
    in.defaultReadObject();
  }
}
