/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Assembly>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Assembly 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private double		weldAngle = 0;
	private double		weldOffset = 0;


/* Déclaration des variables membre */
	private Geometry[]		geometrys;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Assembly() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setWeldAngle( double d ) {
		weldAngle = d;

	}
	public double	getWeldAngle( ) {
		return weldAngle;
	}
	public void setWeldOffset( double d ) {
		weldOffset = d;

	}
	public double	getWeldOffset( ) {
		return weldOffset;
	}
	public void setGeometrys( Geometry[] g ) {
		geometrys = g;

	}
	public Geometry[]	getGeometrys( ) {
		return geometrys;
	}
	public void setGeometrysAt( Geometry g, int indx0 ) {
		geometrys[indx0] = g;
	}
	public void addGeometrys( Geometry g ) {
		Geometry[]gtab = new Geometry[] {g};
		addGeometrys(gtab);
	}
	public int getGeometrysLength( ) {
		int ln = 0;
		if( geometrys != null )
			ln = geometrys.length;
		return ln;
	}
	public void addGeometrys( Geometry[] g ) {
		Geometry[] oldgeometrys = geometrys;
		Geometry[] newgeometrys;
		int indxdeb = 0;
		if( oldgeometrys != null ) {
			indxdeb = oldgeometrys.length;
			newgeometrys = new Geometry[indxdeb+g.length];
			System.arraycopy(oldgeometrys, 0, newgeometrys, 0, indxdeb);
			System.arraycopy(g,0,newgeometrys, indxdeb, g.length);
		}
		else {
			newgeometrys = new Geometry[g.length];
			System.arraycopy(g,0,newgeometrys, 0, g.length);
		}

		setGeometrys(newgeometrys);
	}
	public Geometry	getGeometrys( int indx0 ) {
		return geometrys[indx0];
	}

	public void removeGeometrys( int indx ) throws AppliError {
		Geometry[] oldgeometrys = geometrys;
		Geometry[] newgeometrys = null;
		if( oldgeometrys != null ) {
			if( indx >= oldgeometrys.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldgeometrys.length > 1 ) {
				newgeometrys = new Geometry[oldgeometrys.length-1];
				if( indx > 0 )
					System.arraycopy(oldgeometrys,0,newgeometrys,0,indx);
				if( indx < oldgeometrys.length-1 )
					System.arraycopy(oldgeometrys,indx+1,newgeometrys,indx,oldgeometrys.length-indx-1);
			}
		}
		setGeometrys(newgeometrys);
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
			Assembly leclone = (Assembly)super.clone();
			if( this.geometrys != null ) {
				leclone.geometrys = new Geometry[geometrys.length];
				for( int i = 0; i < geometrys.length; i++ )
					leclone.geometrys[i] = (Geometry)this.geometrys[i].clone();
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
		if( obj == null || !(obj instanceof Assembly) )
			return false;
		if( DCloneable.class.isAssignableFrom(Assembly.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Assembly o = (Assembly)obj;
		if( geometrys == null ) {
			if( o.geometrys != null )
				return false;
		}
		else if( o.geometrys == null )
			return false;
		else {
			if( geometrys.length != o.geometrys.length )
					return false;
			for( int i = 0; i < geometrys.length; i++ ) {
				if( geometrys[i] ==  null ) {
					if( o.geometrys[i] != null)
						return false;
					continue;
				}
				if( !geometrys[i].equals(o.geometrys[i]))
					return false;
			}
		}
		if( weldAngle != o.weldAngle)
			return false;
		if( weldOffset != o.weldOffset)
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
			Assembly o = (Assembly)objclone;
			
				if( o.geometrys == null)
					setGeometrys( null );
				else {
					Geometry[] newO = new Geometry[o.geometrys.length];
					for( int i = 0; i < o.geometrys.length; i++ ) {
						Geometry c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createGeometry();
						c.setEqualTo( o.geometrys[i]);
						newO[i] = c;
					}
					setGeometrys(newO);
				}
			setWeldAngle(o.weldAngle);
			setWeldOffset(o.weldOffset);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "geometrys".equals(propertyname) )
			return true;
		if( "weldAngle".equals(propertyname) )
			return true;
		if( "weldOffset".equals(propertyname) )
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
		if( geometrys != null ) {
			for( int i = 0; i < geometrys.length; i++ ) {
				if( geometrys[i] !=  null )
					geometrys[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
