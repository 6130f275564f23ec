/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <TeeWeld>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class TeeWeld 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */

/* Déclaration des variables membre */
	private WeldChamfer[]		weldChamfers;
	private WeldBead[]		weldBeads;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public TeeWeld() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setWeldChamfers( WeldChamfer[] w ) {
		weldChamfers = w;

	}
	public WeldChamfer[]	getWeldChamfers( ) {
		return weldChamfers;
	}
	public void setWeldChamfersAt( WeldChamfer w, int indx0 ) {
		weldChamfers[indx0] = w;
	}
	public void addWeldChamfers( WeldChamfer w ) {
		WeldChamfer[]wtab = new WeldChamfer[] {w};
		addWeldChamfers(wtab);
	}
	public int getWeldChamfersLength( ) {
		int ln = 0;
		if( weldChamfers != null )
			ln = weldChamfers.length;
		return ln;
	}
	public void addWeldChamfers( WeldChamfer[] w ) {
		WeldChamfer[] oldweldChamfers = weldChamfers;
		WeldChamfer[] newweldChamfers;
		int indxdeb = 0;
		if( oldweldChamfers != null ) {
			indxdeb = oldweldChamfers.length;
			newweldChamfers = new WeldChamfer[indxdeb+w.length];
			System.arraycopy(oldweldChamfers, 0, newweldChamfers, 0, indxdeb);
			System.arraycopy(w,0,newweldChamfers, indxdeb, w.length);
		}
		else {
			newweldChamfers = new WeldChamfer[w.length];
			System.arraycopy(w,0,newweldChamfers, 0, w.length);
		}

		setWeldChamfers(newweldChamfers);
	}
	public WeldChamfer	getWeldChamfers( int indx0 ) {
		return weldChamfers[indx0];
	}

	public void removeWeldChamfers( int indx ) throws AppliError {
		WeldChamfer[] oldweldChamfers = weldChamfers;
		WeldChamfer[] newweldChamfers = null;
		if( oldweldChamfers != null ) {
			if( indx >= oldweldChamfers.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldweldChamfers.length > 1 ) {
				newweldChamfers = new WeldChamfer[oldweldChamfers.length-1];
				if( indx > 0 )
					System.arraycopy(oldweldChamfers,0,newweldChamfers,0,indx);
				if( indx < oldweldChamfers.length-1 )
					System.arraycopy(oldweldChamfers,indx+1,newweldChamfers,indx,oldweldChamfers.length-indx-1);
			}
		}
		setWeldChamfers(newweldChamfers);
	}
	public void setWeldBeads( WeldBead[] w ) {
		weldBeads = w;

	}
	public WeldBead[]	getWeldBeads( ) {
		return weldBeads;
	}
	public void setWeldBeadsAt( WeldBead w, int indx0 ) {
		weldBeads[indx0] = w;
	}
	public void addWeldBeads( WeldBead w ) {
		WeldBead[]wtab = new WeldBead[] {w};
		addWeldBeads(wtab);
	}
	public int getWeldBeadsLength( ) {
		int ln = 0;
		if( weldBeads != null )
			ln = weldBeads.length;
		return ln;
	}
	public void addWeldBeads( WeldBead[] w ) {
		WeldBead[] oldweldBeads = weldBeads;
		WeldBead[] newweldBeads;
		int indxdeb = 0;
		if( oldweldBeads != null ) {
			indxdeb = oldweldBeads.length;
			newweldBeads = new WeldBead[indxdeb+w.length];
			System.arraycopy(oldweldBeads, 0, newweldBeads, 0, indxdeb);
			System.arraycopy(w,0,newweldBeads, indxdeb, w.length);
		}
		else {
			newweldBeads = new WeldBead[w.length];
			System.arraycopy(w,0,newweldBeads, 0, w.length);
		}

		setWeldBeads(newweldBeads);
	}
	public WeldBead	getWeldBeads( int indx0 ) {
		return weldBeads[indx0];
	}

	public void removeWeldBeads( int indx ) throws AppliError {
		WeldBead[] oldweldBeads = weldBeads;
		WeldBead[] newweldBeads = null;
		if( oldweldBeads != null ) {
			if( indx >= oldweldBeads.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldweldBeads.length > 1 ) {
				newweldBeads = new WeldBead[oldweldBeads.length-1];
				if( indx > 0 )
					System.arraycopy(oldweldBeads,0,newweldBeads,0,indx);
				if( indx < oldweldBeads.length-1 )
					System.arraycopy(oldweldBeads,indx+1,newweldBeads,indx,oldweldBeads.length-indx-1);
			}
		}
		setWeldBeads(newweldBeads);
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
			TeeWeld leclone = (TeeWeld)super.clone();
			if( this.weldChamfers != null ) {
				leclone.weldChamfers = new WeldChamfer[weldChamfers.length];
				for( int i = 0; i < weldChamfers.length; i++ )
					leclone.weldChamfers[i] = (WeldChamfer)this.weldChamfers[i].clone();
			}
			if( this.weldBeads != null ) {
				leclone.weldBeads = new WeldBead[weldBeads.length];
				for( int i = 0; i < weldBeads.length; i++ )
					leclone.weldBeads[i] = (WeldBead)this.weldBeads[i].clone();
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
		if( obj == null || !(obj instanceof TeeWeld) )
			return false;
		if( DCloneable.class.isAssignableFrom(TeeWeld.class.getSuperclass()) && !super.equals(obj) )
			return false;

		TeeWeld o = (TeeWeld)obj;
		if( weldChamfers == null ) {
			if( o.weldChamfers != null )
				return false;
		}
		else if( o.weldChamfers == null )
			return false;
		else {
			if( weldChamfers.length != o.weldChamfers.length )
					return false;
			for( int i = 0; i < weldChamfers.length; i++ ) {
				if( weldChamfers[i] ==  null ) {
					if( o.weldChamfers[i] != null)
						return false;
					continue;
				}
				if( !weldChamfers[i].equals(o.weldChamfers[i]))
					return false;
			}
		}
		if( weldBeads == null ) {
			if( o.weldBeads != null )
				return false;
		}
		else if( o.weldBeads == null )
			return false;
		else {
			if( weldBeads.length != o.weldBeads.length )
					return false;
			for( int i = 0; i < weldBeads.length; i++ ) {
				if( weldBeads[i] ==  null ) {
					if( o.weldBeads[i] != null)
						return false;
					continue;
				}
				if( !weldBeads[i].equals(o.weldBeads[i]))
					return false;
			}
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
			TeeWeld o = (TeeWeld)objclone;
			
				if( o.weldChamfers == null)
					setWeldChamfers( null );
				else {
					WeldChamfer[] newO = new WeldChamfer[o.weldChamfers.length];
					for( int i = 0; i < o.weldChamfers.length; i++ ) {
						WeldChamfer c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWeldChamfer();
						c.setEqualTo( o.weldChamfers[i]);
						newO[i] = c;
					}
					setWeldChamfers(newO);
				}
				if( o.weldBeads == null)
					setWeldBeads( null );
				else {
					WeldBead[] newO = new WeldBead[o.weldBeads.length];
					for( int i = 0; i < o.weldBeads.length; i++ ) {
						WeldBead c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWeldBead();
						c.setEqualTo( o.weldBeads[i]);
						newO[i] = c;
					}
					setWeldBeads(newO);
				}
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "weldChamfers".equals(propertyname) )
			return true;
		if( "weldBeads".equals(propertyname) )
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
		if( weldChamfers != null ) {
			for( int i = 0; i < weldChamfers.length; i++ ) {
				if( weldChamfers[i] !=  null )
					weldChamfers[i].xmlEvent(xev);
			}
		}
		if( weldBeads != null ) {
			for( int i = 0; i < weldBeads.length; i++ ) {
				if( weldBeads[i] !=  null )
					weldBeads[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
