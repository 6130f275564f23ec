/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <TofdSetting>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class TofdSetting 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private double		pcs = 0;
	private double		timeDelay = 0;
	private double		lateralWaveTime = 0;
	private double		backWallEchoTime = 0;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public TofdSetting() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setPcs( double d ) {
		pcs = d;

	}
	public double	getPcs( ) {
		return pcs;
	}
	public void setTimeDelay( double d ) {
		timeDelay = d;

	}
	public double	getTimeDelay( ) {
		return timeDelay;
	}
	public void setLateralWaveTime( double d ) {
		lateralWaveTime = d;

	}
	public double	getLateralWaveTime( ) {
		return lateralWaveTime;
	}
	public void setBackWallEchoTime( double d ) {
		backWallEchoTime = d;

	}
	public double	getBackWallEchoTime( ) {
		return backWallEchoTime;
	}


/* Déclaration des méthodes d'implémentation */



	/* Interface DCloneable */

	/*clone : rend null si non Cloneable
	* NB : effectue un clonage en profondeur, mais seulement
	* sur les variables décrites dans le DTD, les autres sont clonées
	* par la méthode clone() standard, qui clone en surface */
	public Object clone( )
				throws CloneNotSupportedException
	{
		try {
			TofdSetting leclone = (TofdSetting)super.clone();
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
		if( obj == null || !(obj instanceof TofdSetting) )
			return false;
		if( DCloneable.class.isAssignableFrom(TofdSetting.class.getSuperclass()) && !super.equals(obj) )
			return false;

		TofdSetting o = (TofdSetting)obj;
		if( pcs != o.pcs)
			return false;
		if( timeDelay != o.timeDelay)
			return false;
		if( lateralWaveTime != o.lateralWaveTime)
			return false;
		if( backWallEchoTime != o.backWallEchoTime)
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
			TofdSetting o = (TofdSetting)objclone;
			
			setPcs(o.pcs);
			setTimeDelay(o.timeDelay);
			setLateralWaveTime(o.lateralWaveTime);
			setBackWallEchoTime(o.backWallEchoTime);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "pcs".equals(propertyname) )
			return true;
		if( "timeDelay".equals(propertyname) )
			return true;
		if( "lateralWaveTime".equals(propertyname) )
			return true;
		if( "backWallEchoTime".equals(propertyname) )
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

		dataChanged = b;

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
