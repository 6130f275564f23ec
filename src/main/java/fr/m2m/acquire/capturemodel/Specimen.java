/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Specimen>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Specimen 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private String		name;


/* Déclaration des variables membre */
	private Weld		weld;
	private Geometry		geometry;
	private Material		material;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Specimen() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setName( String s ) {
		name = s;

	}
	public String	getName( ) {
		return name;
	}
	public void setWeld( Weld w ) {
		weld = w;

	}
	public Weld	getWeld( ) {
		return weld;
	}
	public void setGeometry( Geometry g ) {
		geometry = g;

	}
	public Geometry	getGeometry( ) {
		return geometry;
	}
	public void setMaterial( Material m ) {
		material = m;

	}
	public Material	getMaterial( ) {
		return material;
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
			Specimen leclone = (Specimen)super.clone();
			if( this.weld != null ) {
				leclone.weld = (Weld)this.weld.clone();
			}
			if( this.geometry != null ) {
				leclone.geometry = (Geometry)this.geometry.clone();
			}
			if( this.material != null ) {
				leclone.material = (Material)this.material.clone();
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
		if( obj == null || !(obj instanceof Specimen) )
			return false;
		if( DCloneable.class.isAssignableFrom(Specimen.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Specimen o = (Specimen)obj;
		if( weld ==  null ) {
			if( o.weld != null)
					return false;
		}
		else {
			if( !weld.equals(o.weld))
				return false;
		}
		if( geometry ==  null ) {
			if( o.geometry != null)
					return false;
		}
		else {
			if( !geometry.equals(o.geometry))
				return false;
		}
		if( material ==  null ) {
			if( o.material != null)
					return false;
		}
		else {
			if( !material.equals(o.material))
				return false;
		}
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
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
			Specimen o = (Specimen)objclone;
			
				if(weld == null) {
					if(o.weld != null) {
						Weld c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWeld();
						c.setEqualTo( o.weld);
						setWeld( c );
					}
				}
				else {
					if(o.weld == null)
						setWeld( null );
					else
						weld.setEqualTo(o.weld);
				}
				if(geometry == null) {
					if(o.geometry != null) {
						Geometry c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createGeometry();
						c.setEqualTo( o.geometry);
						setGeometry( c );
					}
				}
				else {
					if(o.geometry == null)
						setGeometry( null );
					else
						geometry.setEqualTo(o.geometry);
				}
				if(material == null) {
					if(o.material != null) {
						Material c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createMaterial();
						c.setEqualTo( o.material);
						setMaterial( c );
					}
				}
				else {
					if(o.material == null)
						setMaterial( null );
					else
						material.setEqualTo(o.material);
				}
			setName(o.name);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "weld".equals(propertyname) )
			return true;
		if( "geometry".equals(propertyname) )
			return true;
		if( "material".equals(propertyname) )
			return true;
		if( "name".equals(propertyname) )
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
		if( weld != null )
			weld.xmlEvent(xev);
		if( geometry != null )
			geometry.xmlEvent(xev);
		if( material != null )
			material.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
