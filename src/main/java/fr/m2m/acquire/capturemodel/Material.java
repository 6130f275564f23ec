/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Material>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Material 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private String		name;
	private double		lwSpeed = 0;
	private double		swSpeed = 0;
	private double		density = 0;


/* Déclaration des variables membre */

/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Material() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setName( String s ) {
		name = s;

	}
	public String	getName( ) {
		return name;
	}
	public void setLwSpeed( double d ) {
		lwSpeed = d;

	}
	public double	getLwSpeed( ) {
		return lwSpeed;
	}
	public void setSwSpeed( double d ) {
		swSpeed = d;

	}
	public double	getSwSpeed( ) {
		return swSpeed;
	}
	public void setDensity( double d ) {
		density = d;

	}
	public double	getDensity( ) {
		return density;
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
			Material leclone = (Material)super.clone();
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
		if( obj == null || !(obj instanceof Material) )
			return false;
		if( DCloneable.class.isAssignableFrom(Material.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Material o = (Material)obj;
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( lwSpeed != o.lwSpeed)
			return false;
		if( swSpeed != o.swSpeed)
			return false;
		if( density != o.density)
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
			Material o = (Material)objclone;
			
			setName(o.name);
			setLwSpeed(o.lwSpeed);
			setSwSpeed(o.swSpeed);
			setDensity(o.density);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "name".equals(propertyname) )
			return true;
		if( "lwSpeed".equals(propertyname) )
			return true;
		if( "swSpeed".equals(propertyname) )
			return true;
		if( "density".equals(propertyname) )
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
