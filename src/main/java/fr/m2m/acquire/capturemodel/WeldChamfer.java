/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <WeldChamfer>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class WeldChamfer 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";
	/* choix des valeurs pour typeInt*/
	public static final String[] TYPEINT = { "U", "V", "MULTI" };

	public static final int TYPEINT_U = 0;
	public static final int TYPEINT_V = 1;
	public static final int TYPEINT_MULTI = 2;



/* Déclaration des variables parametres */
	private int		typeInt = TYPEINT_U;
	private double		width = 0;
	private double		height = 0;


/* Déclaration des variables membre */
	private WeldUChamfer		weldUChamfer;
	private WeldVChamfer		weldVChamfer;
	private WeldMultiChamfer		weldMultiChamfer;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public WeldChamfer() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setTypeInt( int i ) {
		typeInt = i;

	}
	public int	getTypeInt( ) {
		return typeInt;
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
	public void setWeldUChamfer( WeldUChamfer w ) {
		weldUChamfer = w;

	}
	public WeldUChamfer	getWeldUChamfer( ) {
		return weldUChamfer;
	}
	public void setWeldVChamfer( WeldVChamfer w ) {
		weldVChamfer = w;

	}
	public WeldVChamfer	getWeldVChamfer( ) {
		return weldVChamfer;
	}
	public void setWeldMultiChamfer( WeldMultiChamfer w ) {
		weldMultiChamfer = w;

	}
	public WeldMultiChamfer	getWeldMultiChamfer( ) {
		return weldMultiChamfer;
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
			WeldChamfer leclone = (WeldChamfer)super.clone();
			if( this.weldUChamfer != null ) {
				leclone.weldUChamfer = (WeldUChamfer)this.weldUChamfer.clone();
			}
			if( this.weldVChamfer != null ) {
				leclone.weldVChamfer = (WeldVChamfer)this.weldVChamfer.clone();
			}
			if( this.weldMultiChamfer != null ) {
				leclone.weldMultiChamfer = (WeldMultiChamfer)this.weldMultiChamfer.clone();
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
		if( obj == null || !(obj instanceof WeldChamfer) )
			return false;
		if( DCloneable.class.isAssignableFrom(WeldChamfer.class.getSuperclass()) && !super.equals(obj) )
			return false;

		WeldChamfer o = (WeldChamfer)obj;
		if( weldUChamfer ==  null ) {
			if( o.weldUChamfer != null)
					return false;
		}
		else {
			if( !weldUChamfer.equals(o.weldUChamfer))
				return false;
		}
		if( weldVChamfer ==  null ) {
			if( o.weldVChamfer != null)
					return false;
		}
		else {
			if( !weldVChamfer.equals(o.weldVChamfer))
				return false;
		}
		if( weldMultiChamfer ==  null ) {
			if( o.weldMultiChamfer != null)
					return false;
		}
		else {
			if( !weldMultiChamfer.equals(o.weldMultiChamfer))
				return false;
		}
		if( typeInt != o.typeInt)
			return false;
		if( width != o.width)
			return false;
		if( height != o.height)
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
			WeldChamfer o = (WeldChamfer)objclone;
			
				if(weldUChamfer == null) {
					if(o.weldUChamfer != null) {
						WeldUChamfer c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWeldUChamfer();
						c.setEqualTo( o.weldUChamfer);
						setWeldUChamfer( c );
					}
				}
				else {
					if(o.weldUChamfer == null)
						setWeldUChamfer( null );
					else
						weldUChamfer.setEqualTo(o.weldUChamfer);
				}
				if(weldVChamfer == null) {
					if(o.weldVChamfer != null) {
						WeldVChamfer c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWeldVChamfer();
						c.setEqualTo( o.weldVChamfer);
						setWeldVChamfer( c );
					}
				}
				else {
					if(o.weldVChamfer == null)
						setWeldVChamfer( null );
					else
						weldVChamfer.setEqualTo(o.weldVChamfer);
				}
				if(weldMultiChamfer == null) {
					if(o.weldMultiChamfer != null) {
						WeldMultiChamfer c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWeldMultiChamfer();
						c.setEqualTo( o.weldMultiChamfer);
						setWeldMultiChamfer( c );
					}
				}
				else {
					if(o.weldMultiChamfer == null)
						setWeldMultiChamfer( null );
					else
						weldMultiChamfer.setEqualTo(o.weldMultiChamfer);
				}
			setTypeInt(o.typeInt);
			setWidth(o.width);
			setHeight(o.height);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "weldUChamfer".equals(propertyname) )
			return true;
		if( "weldVChamfer".equals(propertyname) )
			return true;
		if( "weldMultiChamfer".equals(propertyname) )
			return true;
		if( "typeInt".equals(propertyname) )
			return true;
		if( "width".equals(propertyname) )
			return true;
		if( "height".equals(propertyname) )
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
		if( weldUChamfer != null )
			weldUChamfer.xmlEvent(xev);
		if( weldVChamfer != null )
			weldVChamfer.xmlEvent(xev);
		if( weldMultiChamfer != null )
			weldMultiChamfer.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
