/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <ElementDicing>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class ElementDicing 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		type = 0;
	private int		elementCount = 0;


/* Déclaration des variables membre */
	private RectangularDicing		rectangularDicing;
	private CircularDicing		circularDicing;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public ElementDicing() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setType( int i ) {
		type = i;

	}
	public int	getType( ) {
		return type;
	}
	public void setElementCount( int i ) {
		elementCount = i;

	}
	public int	getElementCount( ) {
		return elementCount;
	}
	public void setRectangularDicing( RectangularDicing r ) {
		rectangularDicing = r;

	}
	public RectangularDicing	getRectangularDicing( ) {
		return rectangularDicing;
	}
	public void setCircularDicing( CircularDicing c ) {
		circularDicing = c;

	}
	public CircularDicing	getCircularDicing( ) {
		return circularDicing;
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
			ElementDicing leclone = (ElementDicing)super.clone();
			if( this.rectangularDicing != null ) {
				leclone.rectangularDicing = (RectangularDicing)this.rectangularDicing.clone();
			}
			if( this.circularDicing != null ) {
				leclone.circularDicing = (CircularDicing)this.circularDicing.clone();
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
		if( obj == null || !(obj instanceof ElementDicing) )
			return false;
		if( DCloneable.class.isAssignableFrom(ElementDicing.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ElementDicing o = (ElementDicing)obj;
		if( rectangularDicing ==  null ) {
			if( o.rectangularDicing != null)
					return false;
		}
		else {
			if( !rectangularDicing.equals(o.rectangularDicing))
				return false;
		}
		if( circularDicing ==  null ) {
			if( o.circularDicing != null)
					return false;
		}
		else {
			if( !circularDicing.equals(o.circularDicing))
				return false;
		}
		if( type != o.type)
			return false;
		if( elementCount != o.elementCount)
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
			ElementDicing o = (ElementDicing)objclone;
			
				if(rectangularDicing == null) {
					if(o.rectangularDicing != null) {
						RectangularDicing c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createRectangularDicing();
						c.setEqualTo( o.rectangularDicing);
						setRectangularDicing( c );
					}
				}
				else {
					if(o.rectangularDicing == null)
						setRectangularDicing( null );
					else
						rectangularDicing.setEqualTo(o.rectangularDicing);
				}
				if(circularDicing == null) {
					if(o.circularDicing != null) {
						CircularDicing c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createCircularDicing();
						c.setEqualTo( o.circularDicing);
						setCircularDicing( c );
					}
				}
				else {
					if(o.circularDicing == null)
						setCircularDicing( null );
					else
						circularDicing.setEqualTo(o.circularDicing);
				}
			setType(o.type);
			setElementCount(o.elementCount);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "rectangularDicing".equals(propertyname) )
			return true;
		if( "circularDicing".equals(propertyname) )
			return true;
		if( "type".equals(propertyname) )
			return true;
		if( "elementCount".equals(propertyname) )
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
		if( rectangularDicing != null )
			rectangularDicing.xmlEvent(xev);
		if( circularDicing != null )
			circularDicing.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
