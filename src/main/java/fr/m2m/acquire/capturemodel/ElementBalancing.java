/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <ElementBalancing>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class ElementBalancing 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */

/* Déclaration des variables membre */
	private int[]		defectivedElements;
	private int[]		disabledElements;
	private double[]		gains;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public ElementBalancing() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setDefectivedElements( int[] i ) {
		defectivedElements = i;

	}
	public int[]	getDefectivedElements( ) {
		return defectivedElements;
	}
	public void setDefectivedElementsAt( int i, int indx0 ) {
		defectivedElements[indx0] = i;
	}
	public void addDefectivedElements( int i ) {
		int[]itab = new int[] {i};
		addDefectivedElements(itab);
	}
	public int getDefectivedElementsLength( ) {
		int ln = 0;
		if( defectivedElements != null )
			ln = defectivedElements.length;
		return ln;
	}
	public void addDefectivedElements( int[] i ) {
		int[] olddefectivedElements = defectivedElements;
		int[] newdefectivedElements;
		int indxdeb = 0;
		if( olddefectivedElements != null ) {
			indxdeb = olddefectivedElements.length;
			newdefectivedElements = new int[indxdeb+i.length];
			System.arraycopy(olddefectivedElements, 0, newdefectivedElements, 0, indxdeb);
			System.arraycopy(i,0,newdefectivedElements, indxdeb, i.length);
		}
		else {
			newdefectivedElements = new int[i.length];
			System.arraycopy(i,0,newdefectivedElements, 0, i.length);
		}

		setDefectivedElements(newdefectivedElements);
	}
	public int	getDefectivedElements( int indx0 ) {
		return defectivedElements[indx0];
	}

	public void removeDefectivedElements( int indx ) throws AppliError {
		int[] olddefectivedElements = defectivedElements;
		int[] newdefectivedElements = null;
		if( olddefectivedElements != null ) {
			if( indx >= olddefectivedElements.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddefectivedElements.length > 1 ) {
				newdefectivedElements = new int[olddefectivedElements.length-1];
				if( indx > 0 )
					System.arraycopy(olddefectivedElements,0,newdefectivedElements,0,indx);
				if( indx < olddefectivedElements.length-1 )
					System.arraycopy(olddefectivedElements,indx+1,newdefectivedElements,indx,olddefectivedElements.length-indx-1);
			}
		}
		setDefectivedElements(newdefectivedElements);
	}
	public void setDisabledElements( int[] i ) {
		disabledElements = i;

	}
	public int[]	getDisabledElements( ) {
		return disabledElements;
	}
	public void setDisabledElementsAt( int i, int indx0 ) {
		disabledElements[indx0] = i;
	}
	public void addDisabledElements( int i ) {
		int[]itab = new int[] {i};
		addDisabledElements(itab);
	}
	public int getDisabledElementsLength( ) {
		int ln = 0;
		if( disabledElements != null )
			ln = disabledElements.length;
		return ln;
	}
	public void addDisabledElements( int[] i ) {
		int[] olddisabledElements = disabledElements;
		int[] newdisabledElements;
		int indxdeb = 0;
		if( olddisabledElements != null ) {
			indxdeb = olddisabledElements.length;
			newdisabledElements = new int[indxdeb+i.length];
			System.arraycopy(olddisabledElements, 0, newdisabledElements, 0, indxdeb);
			System.arraycopy(i,0,newdisabledElements, indxdeb, i.length);
		}
		else {
			newdisabledElements = new int[i.length];
			System.arraycopy(i,0,newdisabledElements, 0, i.length);
		}

		setDisabledElements(newdisabledElements);
	}
	public int	getDisabledElements( int indx0 ) {
		return disabledElements[indx0];
	}

	public void removeDisabledElements( int indx ) throws AppliError {
		int[] olddisabledElements = disabledElements;
		int[] newdisabledElements = null;
		if( olddisabledElements != null ) {
			if( indx >= olddisabledElements.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( olddisabledElements.length > 1 ) {
				newdisabledElements = new int[olddisabledElements.length-1];
				if( indx > 0 )
					System.arraycopy(olddisabledElements,0,newdisabledElements,0,indx);
				if( indx < olddisabledElements.length-1 )
					System.arraycopy(olddisabledElements,indx+1,newdisabledElements,indx,olddisabledElements.length-indx-1);
			}
		}
		setDisabledElements(newdisabledElements);
	}
	public void setGains( double[] d ) {
		gains = d;

	}
	public double[]	getGains( ) {
		return gains;
	}
	public void setGainsAt( double d, int indx0 ) {
		gains[indx0] = d;
	}
	public void addGains( double d ) {
		double[]dtab = new double[] {d};
		addGains(dtab);
	}
	public int getGainsLength( ) {
		int ln = 0;
		if( gains != null )
			ln = gains.length;
		return ln;
	}
	public void addGains( double[] d ) {
		double[] oldgains = gains;
		double[] newgains;
		int indxdeb = 0;
		if( oldgains != null ) {
			indxdeb = oldgains.length;
			newgains = new double[indxdeb+d.length];
			System.arraycopy(oldgains, 0, newgains, 0, indxdeb);
			System.arraycopy(d,0,newgains, indxdeb, d.length);
		}
		else {
			newgains = new double[d.length];
			System.arraycopy(d,0,newgains, 0, d.length);
		}

		setGains(newgains);
	}
	public double	getGains( int indx0 ) {
		return gains[indx0];
	}

	public void removeGains( int indx ) throws AppliError {
		double[] oldgains = gains;
		double[] newgains = null;
		if( oldgains != null ) {
			if( indx >= oldgains.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldgains.length > 1 ) {
				newgains = new double[oldgains.length-1];
				if( indx > 0 )
					System.arraycopy(oldgains,0,newgains,0,indx);
				if( indx < oldgains.length-1 )
					System.arraycopy(oldgains,indx+1,newgains,indx,oldgains.length-indx-1);
			}
		}
		setGains(newgains);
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
			ElementBalancing leclone = (ElementBalancing)super.clone();
			if( defectivedElements != null )
				leclone.defectivedElements = defectivedElements.clone();
			if( disabledElements != null )
				leclone.disabledElements = disabledElements.clone();
			if( gains != null )
				leclone.gains = gains.clone();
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
		if( obj == null || !(obj instanceof ElementBalancing) )
			return false;
		if( DCloneable.class.isAssignableFrom(ElementBalancing.class.getSuperclass()) && !super.equals(obj) )
			return false;

		ElementBalancing o = (ElementBalancing)obj;
		if( !java.util.Arrays.equals(defectivedElements, o.defectivedElements))
			return false;
		if( !java.util.Arrays.equals(disabledElements, o.disabledElements))
			return false;
		if( !java.util.Arrays.equals(gains, o.gains))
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
			ElementBalancing o = (ElementBalancing)objclone;
			
			setDefectivedElements(o.defectivedElements);
			setDisabledElements(o.disabledElements);
			setGains(o.gains);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "defectivedElements".equals(propertyname) )
			return true;
		if( "disabledElements".equals(propertyname) )
			return true;
		if( "gains".equals(propertyname) )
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
