/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/autotestschassis/autotestschassis_1_0.dtd
*	tag XML    : <SimpleTest>
*/
package fr.m2m.multi2000.autotestschassis;


import java.util.Vector;
import java.beans.*;
import fr.ralbetor.java.beans.DPropertyChangeSupport;
import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class SimpleTest 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private String		name;
	private boolean		enable = true;
	private boolean		done = false;
	private boolean		result = false;
	private boolean		blocking = false;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public SimpleTest() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setName( String s )
			throws java.beans.PropertyVetoException
	{
		String oldname = name;

		vetoableChangeListeners.fireVetoableChange("name", oldname, s);

		Vector targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.nameVetoChg( this, oldname, s);
			}
		}

		name = s;

		doFirePropertyChange("name", oldname, s);
		targets = getClassListeners(oldname, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.namePropChg( this, oldname, s);
			}
		}
	}
	public String	getName( ) {
		return name;
	}
	public void setEnable( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldenable = enable;
		Object oldenableObj = Boolean.valueOf(oldenable);
		Object newenableObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("enable", oldenableObj, newenableObj);

		Vector targets = getClassListeners(oldenableObj, newenableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.enableVetoChg( this, oldenableObj, newenableObj);
			}
		}

		enable = b;

		doFirePropertyChange("enable", oldenableObj, newenableObj);
		targets = getClassListeners(oldenableObj, newenableObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.enablePropChg( this, oldenableObj, newenableObj);
			}
		}
	}
	public boolean	getEnable( ) {
		return enable;
	}
	public void setDone( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean olddone = done;
		Object olddoneObj = Boolean.valueOf(olddone);
		Object newdoneObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("done", olddoneObj, newdoneObj);

		Vector targets = getClassListeners(olddoneObj, newdoneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.doneVetoChg( this, olddoneObj, newdoneObj);
			}
		}

		done = b;

		doFirePropertyChange("done", olddoneObj, newdoneObj);
		targets = getClassListeners(olddoneObj, newdoneObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.donePropChg( this, olddoneObj, newdoneObj);
			}
		}
	}
	public boolean	getDone( ) {
		return done;
	}
	public void setResult( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldresult = result;
		Object oldresultObj = Boolean.valueOf(oldresult);
		Object newresultObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("result", oldresultObj, newresultObj);

		Vector targets = getClassListeners(oldresultObj, newresultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.resultVetoChg( this, oldresultObj, newresultObj);
			}
		}

		result = b;

		doFirePropertyChange("result", oldresultObj, newresultObj);
		targets = getClassListeners(oldresultObj, newresultObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.resultPropChg( this, oldresultObj, newresultObj);
			}
		}
	}
	public boolean	getResult( ) {
		return result;
	}
	public void setBlocking( boolean b )
			throws java.beans.PropertyVetoException
	{
		boolean oldblocking = blocking;
		Object oldblockingObj = Boolean.valueOf(oldblocking);
		Object newblockingObj = Boolean.valueOf(b);

		vetoableChangeListeners.fireVetoableChange("blocking", oldblockingObj, newblockingObj);

		Vector targets = getClassListeners(oldblockingObj, newblockingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.blockingVetoChg( this, oldblockingObj, newblockingObj);
			}
		}

		blocking = b;

		doFirePropertyChange("blocking", oldblockingObj, newblockingObj);
		targets = getClassListeners(oldblockingObj, newblockingObj);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				SimpleTestListener target = (SimpleTestListener)targets.elementAt(ii);
				target.blockingPropChg( this, oldblockingObj, newblockingObj);
			}
		}
	}
	public boolean	getBlocking( ) {
		return blocking;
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
	public synchronized void addSimpleTestListener(SimpleTestListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeSimpleTestListener(SimpleTestListener l) {
		if (myClasseListeners == null) {
			return;
		}
		myClasseListeners.removeElement(l);
	}

	public synchronized void addVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.addVetoableChangeListener(l);
	}
	public synchronized void removeVetoableChangeListener(VetoableChangeListener l) {
		vetoableChangeListeners.removeVetoableChangeListener(l);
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
			SimpleTest leclone = (SimpleTest)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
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
		if( obj == null || !(obj instanceof SimpleTest) )
			return false;
		if( DCloneable.class.isAssignableFrom(SimpleTest.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SimpleTest o = (SimpleTest)obj;
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( enable != o.enable)
			return false;
		if( done != o.done)
			return false;
		if( result != o.result)
			return false;
		if( blocking != o.blocking)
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
		try {
			SimpleTest o = (SimpleTest)objclone;
			
			setName(o.name);
			setEnable(o.enable);
			setDone(o.done);
			setResult(o.result);
			setBlocking(o.blocking);
			setDataChanged ( o.isDataChanged() );
		}
		catch( PropertyVetoException pe ) {
			new AppliError(pe).processException();
		}
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "name".equals(propertyname) )
			return true;
		if( "enable".equals(propertyname) )
			return true;
		if( "done".equals(propertyname) )
			return true;
		if( "result".equals(propertyname) )
			return true;
		if( "blocking".equals(propertyname) )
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
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
