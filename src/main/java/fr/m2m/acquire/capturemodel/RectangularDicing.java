/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <RectangularDicing>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class RectangularDicing 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		longiElementCount = 0;
	private int		transElementCount = 0;
	private double		longiPitch = 0;
	private double		longiGap = 0;
	private double		transPitch = 0;
	private double		transGap = 0;


/* Déclaration des variables membre */
	private int[]		elements;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public RectangularDicing() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setLongiElementCount( int i ) {
		longiElementCount = i;

	}
	public int	getLongiElementCount( ) {
		return longiElementCount;
	}
	public void setTransElementCount( int i ) {
		transElementCount = i;

	}
	public int	getTransElementCount( ) {
		return transElementCount;
	}
	public void setLongiPitch( double d ) {
		longiPitch = d;

	}
	public double	getLongiPitch( ) {
		return longiPitch;
	}
	public void setLongiGap( double d ) {
		longiGap = d;

	}
	public double	getLongiGap( ) {
		return longiGap;
	}
	public void setTransPitch( double d ) {
		transPitch = d;

	}
	public double	getTransPitch( ) {
		return transPitch;
	}
	public void setTransGap( double d ) {
		transGap = d;

	}
	public double	getTransGap( ) {
		return transGap;
	}
	public void setElements( int[] i ) {
		elements = i;

	}
	public int[]	getElements( ) {
		return elements;
	}
	public void setElementsAt( int i, int indx0 ) {
		elements[indx0] = i;
	}
	public void addElements( int i ) {
		int[]itab = new int[] {i};
		addElements(itab);
	}
	public int getElementsLength( ) {
		int ln = 0;
		if( elements != null )
			ln = elements.length;
		return ln;
	}
	public void addElements( int[] i ) {
		int[] oldelements = elements;
		int[] newelements;
		int indxdeb = 0;
		if( oldelements != null ) {
			indxdeb = oldelements.length;
			newelements = new int[indxdeb+i.length];
			System.arraycopy(oldelements, 0, newelements, 0, indxdeb);
			System.arraycopy(i,0,newelements, indxdeb, i.length);
		}
		else {
			newelements = new int[i.length];
			System.arraycopy(i,0,newelements, 0, i.length);
		}

		setElements(newelements);
	}
	public int	getElements( int indx0 ) {
		return elements[indx0];
	}

	public void removeElements( int indx ) throws AppliError {
		int[] oldelements = elements;
		int[] newelements = null;
		if( oldelements != null ) {
			if( indx >= oldelements.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldelements.length > 1 ) {
				newelements = new int[oldelements.length-1];
				if( indx > 0 )
					System.arraycopy(oldelements,0,newelements,0,indx);
				if( indx < oldelements.length-1 )
					System.arraycopy(oldelements,indx+1,newelements,indx,oldelements.length-indx-1);
			}
		}
		setElements(newelements);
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
			RectangularDicing leclone = (RectangularDicing)super.clone();
			if( elements != null )
				leclone.elements = elements.clone();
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
		if( obj == null || !(obj instanceof RectangularDicing) )
			return false;
		if( DCloneable.class.isAssignableFrom(RectangularDicing.class.getSuperclass()) && !super.equals(obj) )
			return false;

		RectangularDicing o = (RectangularDicing)obj;
		if( !java.util.Arrays.equals(elements, o.elements) )
			return false;
		if( longiElementCount != o.longiElementCount)
			return false;
		if( transElementCount != o.transElementCount)
			return false;
		if( longiPitch != o.longiPitch)
			return false;
		if( longiGap != o.longiGap)
			return false;
		if( transPitch != o.transPitch)
			return false;
		if( transGap != o.transGap)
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
			RectangularDicing o = (RectangularDicing)objclone;
			
			setElements(o.elements);
			setLongiElementCount(o.longiElementCount);
			setTransElementCount(o.transElementCount);
			setLongiPitch(o.longiPitch);
			setLongiGap(o.longiGap);
			setTransPitch(o.transPitch);
			setTransGap(o.transGap);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "elements".equals(propertyname) )
			return true;
		if( "longiElementCount".equals(propertyname) )
			return true;
		if( "transElementCount".equals(propertyname) )
			return true;
		if( "longiPitch".equals(propertyname) )
			return true;
		if( "longiGap".equals(propertyname) )
			return true;
		if( "transPitch".equals(propertyname) )
			return true;
		if( "transGap".equals(propertyname) )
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
