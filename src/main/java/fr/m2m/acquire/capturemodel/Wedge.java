/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Wedge>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Wedge 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		type = 0;
	private double		lwSpeed = 0;
	private double		width = 0;
	private double		height = 0;
	private double		length = 0;
	private double		beamExitOffset = 0;


/* Déclaration des variables membre */
	private AngledWedge		angledWedge;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Wedge() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setType( int i ) {
		type = i;

	}
	public int	getType( ) {
		return type;
	}
	public void setLwSpeed( double d ) {
		lwSpeed = d;

	}
	public double	getLwSpeed( ) {
		return lwSpeed;
	}
	public void setWidth( double d ) {
		width = d;

	}
	public double	getWidth( ) {
		return width;
	}
	public void setHeight( double d ) {
		height = d;

	}
	public double	getHeight( ) {
		return height;
	}
	public void setLength( double d ) {
		length = d;

	}
	public double	getLength( ) {
		return length;
	}
	public void setBeamExitOffset( double d ) {
		beamExitOffset = d;

	}
	public double	getBeamExitOffset( ) {
		return beamExitOffset;
	}
	public void setAngledWedge( AngledWedge a ) {
		angledWedge = a;

	}
	public AngledWedge	getAngledWedge( ) {
		return angledWedge;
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
			Wedge leclone = (Wedge)super.clone();
			if( this.angledWedge != null ) {
				leclone.angledWedge = (AngledWedge)this.angledWedge.clone();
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
		if( obj == null || !(obj instanceof Wedge) )
			return false;
		if( DCloneable.class.isAssignableFrom(Wedge.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Wedge o = (Wedge)obj;
		if( angledWedge ==  null ) {
			if( o.angledWedge != null)
					return false;
		}
		else {
			if( !angledWedge.equals(o.angledWedge))
				return false;
		}
		if( type != o.type)
			return false;
		if( lwSpeed != o.lwSpeed)
			return false;
		if( width != o.width)
			return false;
		if( height != o.height)
			return false;
		if( length != o.length)
			return false;
		if( beamExitOffset != o.beamExitOffset)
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
			Wedge o = (Wedge)objclone;
			
				if(angledWedge == null) {
					if(o.angledWedge != null) {
						AngledWedge c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createAngledWedge();
						c.setEqualTo( o.angledWedge);
						setAngledWedge( c );
					}
				}
				else {
					if(o.angledWedge == null)
						setAngledWedge( null );
					else
						angledWedge.setEqualTo(o.angledWedge);
				}
			setType(o.type);
			setLwSpeed(o.lwSpeed);
			setWidth(o.width);
			setHeight(o.height);
			setLength(o.length);
			setBeamExitOffset(o.beamExitOffset);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "angledWedge".equals(propertyname) )
			return true;
		if( "type".equals(propertyname) )
			return true;
		if( "lwSpeed".equals(propertyname) )
			return true;
		if( "width".equals(propertyname) )
			return true;
		if( "height".equals(propertyname) )
			return true;
		if( "length".equals(propertyname) )
			return true;
		if( "beamExitOffset".equals(propertyname) )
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
		if( angledWedge != null )
			angledWedge.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
