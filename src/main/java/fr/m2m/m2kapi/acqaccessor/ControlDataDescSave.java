/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/m2kapi/acqaccessor/acqaccessor_1_0.dtd
*	tag XML    : <ControlDataDescSave>
*/
package fr.m2m.m2kapi.acqaccessor;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class ControlDataDescSave 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		nbCartoByShot = 0;


/* Déclaration des variables membre */
	private ShotDescSave[]		shotDescSaves;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public ControlDataDescSave() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setNbCartoByShot( int i ) {
		int oldnbCartoByShot = nbCartoByShot;
		Object oldnbCartoByShotObj = new Integer(oldnbCartoByShot);
		Object newnbCartoByShotObj = new Integer(i);
		nbCartoByShot = i;

		doFirePropertyChange("nbCartoByShot", oldnbCartoByShotObj, newnbCartoByShotObj);
		Vector targets = getClassListeners(oldnbCartoByShotObj, newnbCartoByShotObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControlDataDescSaveListener target = (ControlDataDescSaveListener)targets.elementAt(ii);
				target.nbCartoByShotPropChg( this, oldnbCartoByShotObj, newnbCartoByShotObj);
			}
		}
	}
	public int	getNbCartoByShot( ) {
		return nbCartoByShot;
	}
	public void setShotDescSaves( ShotDescSave[] s ) {
		ShotDescSave[] oldshotDescSaves = shotDescSaves;
		shotDescSaves = s;

		doFirePropertyChange("shotDescSaves", oldshotDescSaves, s);
		Vector targets = getClassListeners(oldshotDescSaves, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControlDataDescSaveListener target = (ControlDataDescSaveListener)targets.elementAt(ii);
				target.shotDescSavesPropChg( this, oldshotDescSaves, s);
			}
		}
	}
	public ShotDescSave[]	getShotDescSaves( ) {
		return shotDescSaves;
	}
	public void setShotDescSavesAt( ShotDescSave s, int indx0 ) {
		ShotDescSave oldshotDescSaves = shotDescSaves[indx0];
		shotDescSaves[indx0] = s;
		doFirePropertyChange("shotDescSaves", oldshotDescSaves, s);
		Vector targets = getClassListeners(oldshotDescSaves, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				ControlDataDescSaveListener target = (ControlDataDescSaveListener)targets.elementAt(ii);
				target.shotDescSavesPropChg( this, oldshotDescSaves, s);
			}
		}
	}
	public void addShotDescSaves( ShotDescSave s ) {
		ShotDescSave[]stab = new ShotDescSave[] {s};
		addShotDescSaves(stab);
	}
	public int getShotDescSavesLength( ) {
		int ln = 0;
		if( shotDescSaves != null )
			ln = shotDescSaves.length;
		return ln;
	}
	public void addShotDescSaves( ShotDescSave[] s ) {
		ShotDescSave[] oldshotDescSaves = shotDescSaves;
		ShotDescSave[] newshotDescSaves;
		int indxdeb = 0;
		if( oldshotDescSaves != null ) {
			indxdeb = oldshotDescSaves.length;
			newshotDescSaves = new ShotDescSave[indxdeb+s.length];
			System.arraycopy(oldshotDescSaves, 0, newshotDescSaves, 0, indxdeb);
			System.arraycopy(s,0,newshotDescSaves, indxdeb, s.length);
		}
		else {
			newshotDescSaves = new ShotDescSave[s.length];
			System.arraycopy(s,0,newshotDescSaves, 0, s.length);
		}

		setShotDescSaves(newshotDescSaves);
	}
	public ShotDescSave	getShotDescSaves( int indx0 ) {
		return shotDescSaves[indx0];
	}

	public void removeShotDescSaves( int indx ) throws AppliError {
		ShotDescSave[] oldshotDescSaves = shotDescSaves;
		ShotDescSave[] newshotDescSaves = null;
		if( oldshotDescSaves != null ) {
			if( indx >= oldshotDescSaves.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldshotDescSaves.length > 1 ) {
				newshotDescSaves = new ShotDescSave[oldshotDescSaves.length-1];
				if( indx > 0 )
					System.arraycopy(oldshotDescSaves,0,newshotDescSaves,0,indx);
				if( indx < oldshotDescSaves.length-1 )
					System.arraycopy(oldshotDescSaves,indx+1,newshotDescSaves,indx,oldshotDescSaves.length-indx-1);
			}
		}
		setShotDescSaves(newshotDescSaves);
	}


/* Déclaration des méthodes d'implémentation */
	public synchronized void addPropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(l);
	}
	public synchronized void addPropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.addPropertyChangeListener(propertyName, l);
	}
	public synchronized void removePropertyChangeListener(PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(l);
	}
	public synchronized void removePropertyChangeListener(String propertyName, PropertyChangeListener l) {
		propertyChangeListeners.removePropertyChangeListener(propertyName, l);
	}
	public synchronized boolean hasListeners(String propertyName) {
		 return propertyChangeListeners.hasListeners(propertyName);
	}
	public void firePropertyChange(PropertyChangeEvent evt) {
		propertyChangeListeners.firePropertyChange(evt);
	}
	public void firePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,int oldValue, int newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public void firePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}
	public synchronized void addControlDataDescSaveListener(ControlDataDescSaveListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeControlDataDescSaveListener(ControlDataDescSaveListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}

	private Vector getClassListeners( Object oldValue, Object newValue) {
		if (oldValue != null && newValue != null && oldValue.equals(newValue)) {
			return null;
		}
		java.util.Vector targets = null;
		synchronized (this) {
			if (myClasseListeners != null) {
				targets = (java.util.Vector) myClasseListeners.clone();
			}
		}
		return targets;
	}


	protected void doFirePropertyChange(String propertyName,int oldValue, int newValue) {
		doFirePropertyChange(propertyName,new Integer(oldValue),new Integer(newValue));
	}
	protected void doFirePropertyChange(String propertyName,boolean oldValue, boolean newValue) {
		doFirePropertyChange(propertyName, Boolean.valueOf(oldValue), Boolean.valueOf(newValue));
	}
	/**
	 * gère l'envoi de l'ev. PropertyChange pour toutes les propriétés
	 * de la classe
	 */
	protected void doFirePropertyChange(String propertyName,Object oldValue, Object newValue) {
		propertyChangeListeners.firePropertyChange(propertyName,oldValue,newValue);
	}


	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			ControlDataDescSave leclone = (ControlDataDescSave)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.myClasseListeners = null;
			if( this.shotDescSaves != null ) {
				leclone.shotDescSaves = new ShotDescSave[shotDescSaves.length];
				for( int i = 0; i < shotDescSaves.length; i++ )
					leclone.shotDescSaves[i] = (ShotDescSave)this.shotDescSaves[i].clone();
			}
			return leclone;
		}
		catch( CloneNotSupportedException ce ) {
			new AppliError(ce).processException();
			throw ce;
		}
	}

	public int hashCode() {
		throw new RuntimeException("hashCode undefined !");
	}
	/*equals : remplacement de Object.equals()
	* NB compare uniquement les variables (non transient) décrites dans le DTD
	* ATTENTION : non consistant avec hashcode()
	*             ne pas utiliser l'objet comme clé d'une Hashtable*/
	public boolean equals(Object obj) {
		if( this == obj )
			return true;
		if( obj == null || !(obj instanceof ControlDataDescSave) )
			return false;
		if( DCloneable.class.isAssignableFrom(ControlDataDescSave.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ControlDataDescSave o = (ControlDataDescSave)obj;
		if( shotDescSaves == null ) {
			if( o.shotDescSaves != null )
				return false;
		}
		else if( o.shotDescSaves == null )
			return false;
		else {
			if( shotDescSaves.length != o.shotDescSaves.length )
					return false;
			for( int i = 0; i < shotDescSaves.length; i++ ) {
				if( shotDescSaves[i] ==  null ) {
					if( o.shotDescSaves[i] != null)
						return false;
					continue;
				}
				if( !shotDescSaves[i].equals(o.shotDescSaves[i]))
					return false;
			}
		}
		if( nbCartoByShot != o.nbCartoByShot)
			return false;

		return true; //ok
	}
	/** setEqualTo : affecte l'objet courant avec celui fourni
	 * NB affecte uniquement les variables (non transient) décrites dans le DTD
	 * après cette opération equals() rend vrai
	 * si DataChanged support, copie aussi variable dataChanged
	 * ATTENTION l'affectation est directe pour les variables non DCloneable et IDREF
	 * LIMITATION ne fonctione pas si la superclasse est DCloneable
	 * et qu'elle n'est pas définie dans ce DTD*/
	public void setEqualTo( Object objclone ) {
			ControlDataDescSave o = (ControlDataDescSave)objclone;
			
				if( o.shotDescSaves == null)
					setShotDescSaves( null );
				else {
					ShotDescSave[] newO = new ShotDescSave[o.shotDescSaves.length];
					for( int i = 0; i < o.shotDescSaves.length; i++ ) {
						ShotDescSave c = fr.m2m.m2kapi.acqaccessor.AcqaccessorFactory.createShotDescSave();
						c.setEqualTo( o.shotDescSaves[i]);
						newO[i] = c;
					}
					setShotDescSaves(newO);
				}
			setNbCartoByShot(o.nbCartoByShot);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "shotDescSaves".equals(propertyname) )
			return true;
		if( "nbCartoByShot".equals(propertyname) )
			return true;
		return false;
	}

	/* Interface DataChangedSupport */

	/*isDataChanged : rend vrai si dataChanged=true
	*/
	public boolean isDataChanged( ) {
		return dataChanged;
	}
	/*getDataChanged : idem isDataChanged()
	*/
	public boolean getDataChanged( ) {
		return isDataChanged();
	}
	/*setDataChanged : affecte la variable dataChanged avec la valeur
	* NB émet un évennement property change si la classe a ce support
	*/
	public void setDataChanged( boolean b ) {
		Boolean oldb =  Boolean.valueOf(dataChanged);

		dataChanged = b;

		propertyChangeListeners.firePropertyChange("dataChanged", oldb,  Boolean.valueOf(dataChanged));
	}


	/**
	 * support récursif Interface XmlEventListener
	 * propage l'évènement sur toutes les variable membres
	 * correspondant à un élément inclus qui supportent l'interface
	 *
	 * @param xev evenement xml à propager
	 */
	public void xmlEvent( XmlEvent xev) {
		if( shotDescSaves != null ) {
			for( int i = 0; i < shotDescSaves.length; i++ ) {
				if( shotDescSaves[i] !=  null )
					shotDescSaves[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
