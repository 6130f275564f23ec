package fr.callarex.device;

import fr.ralbetor.application.errtrace.AppliError;
import fr.callarex.deviceextend.AbstractUsMDeviceEx;
import fr.callarex.deviceinterface.MS8UsMDevice;

/**
 * Appareil ultrasons multivoies de la famille MS8.
 * Classe générée du DTD Device_1_0 : elle n'ajoute pas de propriété à celles de
 * AbstractDevice ; les réglages passent par l'interface de l'appareil.
 */
public abstract class AbstractMS8UsMDevice extends AbstractUsMDeviceEx
    implements MS8UsMDevice {

	public static final String DTD2JAVA_VERSION = "1.0";

    private static int occNum=0;
    private transient int idNum;

    public AbstractMS8UsMDevice() {
      idNum = ++occNum;
     }

    public Object clone() throws CloneNotSupportedException
    {
      try {
        return super.clone();
      }
      catch  ( CloneNotSupportedException ce )
      {
        new AppliError( ce ).processException();
        throw ce;
      }
    }

    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      }
      if ((obj == null) || !(obj instanceof AbstractMS8UsMDevice)) {
          return false;
      }
      final Class parentcl = AbstractMS8UsMDevice.class.getSuperclass();
      if ( fr.ralbetor.java.lang.DCloneable.class.isAssignableFrom(parentcl) ) {
        if( ! super.equals(obj) ) {
        return false;
        }
      }
      return true;
    }

    public void setEqualTo(Object objclone) {
      super.setEqualTo(objclone);
    }

    public boolean isEqualProperty(String propertyname) {
      return super.isEqualProperty(propertyname);
    }

  public String toString() {
    return this.getClass().getName()+'@'+Integer.toString(idNum);
  }

}
