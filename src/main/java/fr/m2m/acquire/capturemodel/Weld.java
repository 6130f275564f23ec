/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Weld>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Weld 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		type = 0;
	private double		gap = 0;


/* Déclaration des variables membre */
	private BasicWeld		basicWeld;
	private TeeWeld		teeWeld;
	private NozzleWeld		nozzleWeld;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Weld() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setType( int i ) {
		type = i;

	}
	public int	getType( ) {
		return type;
	}
	public void setGap( double d ) {
		gap = d;

	}
	public double	getGap( ) {
		return gap;
	}
	public void setBasicWeld( BasicWeld b ) {
		basicWeld = b;

	}
	public BasicWeld	getBasicWeld( ) {
		return basicWeld;
	}
	public void setTeeWeld( TeeWeld t ) {
		teeWeld = t;

	}
	public TeeWeld	getTeeWeld( ) {
		return teeWeld;
	}
	public void setNozzleWeld( NozzleWeld n ) {
		nozzleWeld = n;

	}
	public NozzleWeld	getNozzleWeld( ) {
		return nozzleWeld;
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
			Weld leclone = (Weld)super.clone();
			if( this.basicWeld != null ) {
				leclone.basicWeld = (BasicWeld)this.basicWeld.clone();
			}
			if( this.teeWeld != null ) {
				leclone.teeWeld = (TeeWeld)this.teeWeld.clone();
			}
			if( this.nozzleWeld != null ) {
				leclone.nozzleWeld = (NozzleWeld)this.nozzleWeld.clone();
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
		if( obj == null || !(obj instanceof Weld) )
			return false;
		if( DCloneable.class.isAssignableFrom(Weld.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Weld o = (Weld)obj;
		if( basicWeld ==  null ) {
			if( o.basicWeld != null)
					return false;
		}
		else {
			if( !basicWeld.equals(o.basicWeld))
				return false;
		}
		if( teeWeld ==  null ) {
			if( o.teeWeld != null)
					return false;
		}
		else {
			if( !teeWeld.equals(o.teeWeld))
				return false;
		}
		if( nozzleWeld ==  null ) {
			if( o.nozzleWeld != null)
					return false;
		}
		else {
			if( !nozzleWeld.equals(o.nozzleWeld))
				return false;
		}
		if( type != o.type)
			return false;
		if( gap != o.gap)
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
			Weld o = (Weld)objclone;
			
				if(basicWeld == null) {
					if(o.basicWeld != null) {
						BasicWeld c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createBasicWeld();
						c.setEqualTo( o.basicWeld);
						setBasicWeld( c );
					}
				}
				else {
					if(o.basicWeld == null)
						setBasicWeld( null );
					else
						basicWeld.setEqualTo(o.basicWeld);
				}
				if(teeWeld == null) {
					if(o.teeWeld != null) {
						TeeWeld c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createTeeWeld();
						c.setEqualTo( o.teeWeld);
						setTeeWeld( c );
					}
				}
				else {
					if(o.teeWeld == null)
						setTeeWeld( null );
					else
						teeWeld.setEqualTo(o.teeWeld);
				}
				if(nozzleWeld == null) {
					if(o.nozzleWeld != null) {
						NozzleWeld c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createNozzleWeld();
						c.setEqualTo( o.nozzleWeld);
						setNozzleWeld( c );
					}
				}
				else {
					if(o.nozzleWeld == null)
						setNozzleWeld( null );
					else
						nozzleWeld.setEqualTo(o.nozzleWeld);
				}
			setType(o.type);
			setGap(o.gap);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "basicWeld".equals(propertyname) )
			return true;
		if( "teeWeld".equals(propertyname) )
			return true;
		if( "nozzleWeld".equals(propertyname) )
			return true;
		if( "type".equals(propertyname) )
			return true;
		if( "gap".equals(propertyname) )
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
		if( basicWeld != null )
			basicWeld.xmlEvent(xev);
		if( teeWeld != null )
			teeWeld.xmlEvent(xev);
		if( nozzleWeld != null )
			nozzleWeld.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
