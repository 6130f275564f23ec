/*
 * Holds a growable list of SystemProperty objects in a plain array, which is replaced by a freshly
 * sized copy on every add or remove rather than resized in place. The array stays null until
 * something is set or added, and the length accessor reports 0 in that case. Each instance takes a
 * serial number from a static counter at construction, and toString uses it. XML events are
 * accepted through the listener interface but the handler does nothing with them.
 */
package fr.callarex.chassis;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.callarex.m2kihm.SystemProperty;

public class ChassisServer implements XmlEventListener
  {
  public static final String DTD2JAVA_VERSION = "1.0";
  /**
   * Null until set or first add. After removing the only element it goes back to null rather than
   * to an empty array.
   */
  private  SystemProperty[] systemPropertys ;
  
  public ChassisServer() 
    {
    super();
    }
  public void setSystemPropertys(SystemProperty[] s) {systemPropertys = s;}
  public SystemProperty[] getSystemPropertys() { return systemPropertys ;}
  /**
   * Overwrites a slot in the current array without growing it, so indx0 must already be below the
   * current length.
   */
  public void setSystemPropertysAt(SystemProperty s, int indx0) {systemPropertys[indx0] = s;}
  public void addSystemPropertys(SystemProperty s) { SystemProperty[] stab = { s }; addSystemPropertys(stab);}
  public int getSystemPropertysLength() {int ln = 0; if ( systemPropertys != null) ln = systemPropertys.length; return ln;}
  
  /**
   * Builds a new array of old length plus s.length, copying the existing elements first and then
   * the new ones. For example, 2 existing and 3 added gives 5, with the new ones at positions 2 to
   * 4. The caller's array is copied, not kept, and s must be non-null.
   */
  public void addSystemPropertys(SystemProperty[] s)
    {
    SystemProperty[] oldsystemPropertys = systemPropertys;
    SystemProperty[] newsystemPropertys;
    int indxdeb = 0;
    if ( oldsystemPropertys != null) {
      indxdeb = oldsystemPropertys.length;
      newsystemPropertys = new SystemProperty[indxdeb + s.length];
      System.arraycopy(oldsystemPropertys, 0, newsystemPropertys, 0, indxdeb);
      System.arraycopy(s, 0, newsystemPropertys, indxdeb, s.length);
      } else {
        newsystemPropertys = new SystemProperty[s.length];
        System.arraycopy(s, 0, newsystemPropertys, 0, s.length);
      }
    setSystemPropertys(newsystemPropertys);
    } 
  public SystemProperty getSystemPropertys(int indx0) { return systemPropertys[indx0];}
  /**
   * Copies everything except indx into an array one shorter. For length 4 and indx 1, slot 0 is
   * copied as is, then slots 2 and 3 move to 1 and 2. The error message shows indx+1 as a 1-based
   * position. A null list stays null with no error.
   */
  public void removeSystemPropertys(int indx) throws AppliError 
    {
    SystemProperty[] oldsystemPropertys = systemPropertys;
    SystemProperty[] newsystemPropertys = null;
    
    if ( oldsystemPropertys != null) {
      if ( indx >= oldsystemPropertys.length ) throw new AppliError("l'\u00e9l\u00e9ment n\u00b0 "+(indx+1)+" n'existe pas");
      if (oldsystemPropertys.length > 1) {
        newsystemPropertys = new SystemProperty[oldsystemPropertys.length - 1];
        if ( indx > 0) System.arraycopy(oldsystemPropertys, 0, newsystemPropertys, 0, indx);
        if ( indx < (oldsystemPropertys.length - 1) ) System.arraycopy(oldsystemPropertys, indx + 1, newsystemPropertys, indx, (oldsystemPropertys.length - indx-1 ));
        }
      }
    setSystemPropertys(newsystemPropertys);
    }
  private static int occNum = 0;
  /**
   * Each new instance takes the next value of the shared counter, starting at 1.
   */
  private transient int idNum = ++occNum;
  public void xmlEvent(XmlEvent xev){ 
  } // xmlEvent
  public String toString() { return getClass().getName()+'@'+Integer.toString(idNum);}
  }
