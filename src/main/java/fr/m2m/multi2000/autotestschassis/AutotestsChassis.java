/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : /work/main/src/main/resources/fr/m2m/multi2000/autotestschassis/autotestschassis_1_0.dtd
*	tag XML    : <AutotestsChassis>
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


public class AutotestsChassis 
		implements	  DCloneable
					, DataChangedSupport
					, DPropertyChangeSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */

/* Déclaration des variables membre */
	private SimpleTest[]		simpleTests;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	protected transient PropertyChangeSupport propertyChangeListeners = new PropertyChangeSupport(this);
	private transient Vector myClasseListeners = null;
	protected transient VetoableChangeSupport vetoableChangeListeners = new VetoableChangeSupport(this);
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public AutotestsChassis() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setSimpleTests( SimpleTest[] s )
			throws java.beans.PropertyVetoException
	{
		SimpleTest[] oldsimpleTests = simpleTests;

		vetoableChangeListeners.fireVetoableChange("simpleTests", oldsimpleTests, s);

		Vector targets = getClassListeners(oldsimpleTests, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AutotestsChassisListener target = (AutotestsChassisListener)targets.elementAt(ii);
				target.simpleTestsVetoChg( this, oldsimpleTests, s);
			}
		}

		simpleTests = s;

		doFirePropertyChange("simpleTests", oldsimpleTests, s);
		targets = getClassListeners(oldsimpleTests, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AutotestsChassisListener target = (AutotestsChassisListener)targets.elementAt(ii);
				target.simpleTestsPropChg( this, oldsimpleTests, s);
			}
		}
	}
	public SimpleTest[]	getSimpleTests( ) {
		return simpleTests;
	}
	public void setSimpleTestsAt( SimpleTest s, int indx0 )
			throws java.beans.PropertyVetoException
	{
		SimpleTest oldsimpleTests = simpleTests[indx0];

		vetoableChangeListeners.fireVetoableChange("simpleTests", oldsimpleTests, s);

		Vector targets = getClassListeners(oldsimpleTests, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AutotestsChassisListener target = (AutotestsChassisListener)targets.elementAt(ii);
				target.simpleTestsVetoChg( this, oldsimpleTests, s);
			}
		}

		simpleTests[indx0] = s;
		doFirePropertyChange("simpleTests", oldsimpleTests, s);
		targets = getClassListeners(oldsimpleTests, s);
		if (targets != null) {
			for (int ii = 0; ii < targets.size(); ii++) {
				AutotestsChassisListener target = (AutotestsChassisListener)targets.elementAt(ii);
				target.simpleTestsPropChg( this, oldsimpleTests, s);
			}
		}
	}
	public void addSimpleTests( SimpleTest s )
			throws java.beans.PropertyVetoException
	{
		SimpleTest[]stab = new SimpleTest[] {s};
		addSimpleTests(stab);
	}
	public int getSimpleTestsLength( ) {
		int ln = 0;
		if( simpleTests != null )
			ln = simpleTests.length;
		return ln;
	}
	public void addSimpleTests( SimpleTest[] s )
			throws java.beans.PropertyVetoException
	{
		SimpleTest[] oldsimpleTests = simpleTests;
		SimpleTest[] newsimpleTests;
		int indxdeb = 0;
		if( oldsimpleTests != null ) {
			indxdeb = oldsimpleTests.length;
			newsimpleTests = new SimpleTest[indxdeb+s.length];
			System.arraycopy(oldsimpleTests, 0, newsimpleTests, 0, indxdeb);
			System.arraycopy(s,0,newsimpleTests, indxdeb, s.length);
		}
		else {
			newsimpleTests = new SimpleTest[s.length];
			System.arraycopy(s,0,newsimpleTests, 0, s.length);
		}

		setSimpleTests(newsimpleTests);
	}
	public SimpleTest	getSimpleTests( int indx0 ) {
		return simpleTests[indx0];
	}

	public void removeSimpleTests( int indx )
			throws AppliError, java.beans.PropertyVetoException
	{
		SimpleTest[] oldsimpleTests = simpleTests;
		SimpleTest[] newsimpleTests = null;
		if( oldsimpleTests != null ) {
			if( indx >= oldsimpleTests.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsimpleTests.length > 1 ) {
				newsimpleTests = new SimpleTest[oldsimpleTests.length-1];
				if( indx > 0 )
					System.arraycopy(oldsimpleTests,0,newsimpleTests,0,indx);
				if( indx < oldsimpleTests.length-1 )
					System.arraycopy(oldsimpleTests,indx+1,newsimpleTests,indx,oldsimpleTests.length-indx-1);
			}
		}
		setSimpleTests(newsimpleTests);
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
	public synchronized void addAutotestsChassisListener(AutotestsChassisListener l) {
		if (myClasseListeners == null) {
			myClasseListeners = new java.util.Vector();
		}
		myClasseListeners.addElement(l);
	}
	public synchronized void removeAutotestsChassisListener(AutotestsChassisListener l) {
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
			AutotestsChassis leclone = (AutotestsChassis)super.clone();
			leclone.propertyChangeListeners = new PropertyChangeSupport(leclone);
			leclone.vetoableChangeListeners = new VetoableChangeSupport(leclone);
			leclone.myClasseListeners = null;
			if( this.simpleTests != null ) {
				leclone.simpleTests = new SimpleTest[simpleTests.length];
				for( int i = 0; i < simpleTests.length; i++ )
					leclone.simpleTests[i] = (SimpleTest)this.simpleTests[i].clone();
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
		if( obj == null || !(obj instanceof AutotestsChassis) )
			return false;
		if( DCloneable.class.isAssignableFrom(AutotestsChassis.class.getSuperclass()) && !super.equals(obj) )
			return false;

		AutotestsChassis o = (AutotestsChassis)obj;
		if( simpleTests == null ) {
			if( o.simpleTests != null )
				return false;
		}
		else if( o.simpleTests == null )
			return false;
		else {
			if( simpleTests.length != o.simpleTests.length )
					return false;
			for( int i = 0; i < simpleTests.length; i++ ) {
				if( simpleTests[i] ==  null ) {
					if( o.simpleTests[i] != null)
						return false;
					continue;
				}
				if( !simpleTests[i].equals(o.simpleTests[i]))
					return false;
			}
		}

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
			AutotestsChassis o = (AutotestsChassis)objclone;
			
				if( o.simpleTests == null)
					setSimpleTests( null );
				else {
					SimpleTest[] newO = new SimpleTest[o.simpleTests.length];
					for( int i = 0; i < o.simpleTests.length; i++ ) {
						SimpleTest c = fr.m2m.multi2000.autotestschassis.AutotestschassisFactory.createSimpleTest();
						c.setEqualTo( o.simpleTests[i]);
						newO[i] = c;
					}
					setSimpleTests(newO);
				}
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
		if( "simpleTests".equals(propertyname) )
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
		if( simpleTests != null ) {
			for( int i = 0; i < simpleTests.length; i++ ) {
				if( simpleTests[i] !=  null )
					simpleTests[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
