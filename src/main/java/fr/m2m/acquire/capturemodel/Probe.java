/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Probe>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Probe 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */

/* Déclaration des variables membre */
	private Voie[]		voies;
	private ElementBalancing		elementBalancing;
	private ElementDicing		elementDicing;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Probe() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setVoies( Voie[] v ) {
		voies = v;

	}
	public Voie[]	getVoies( ) {
		return voies;
	}
	public void setVoiesAt( Voie v, int indx0 ) {
		voies[indx0] = v;
	}
	public void addVoies( Voie v ) {
		Voie[]vtab = new Voie[] {v};
		addVoies(vtab);
	}
	public int getVoiesLength( ) {
		int ln = 0;
		if( voies != null )
			ln = voies.length;
		return ln;
	}
	public void addVoies( Voie[] v ) {
		Voie[] oldvoies = voies;
		Voie[] newvoies;
		int indxdeb = 0;
		if( oldvoies != null ) {
			indxdeb = oldvoies.length;
			newvoies = new Voie[indxdeb+v.length];
			System.arraycopy(oldvoies, 0, newvoies, 0, indxdeb);
			System.arraycopy(v,0,newvoies, indxdeb, v.length);
		}
		else {
			newvoies = new Voie[v.length];
			System.arraycopy(v,0,newvoies, 0, v.length);
		}

		setVoies(newvoies);
	}
	public Voie	getVoies( int indx0 ) {
		return voies[indx0];
	}

	public void removeVoies( int indx ) throws AppliError {
		Voie[] oldvoies = voies;
		Voie[] newvoies = null;
		if( oldvoies != null ) {
			if( indx >= oldvoies.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldvoies.length > 1 ) {
				newvoies = new Voie[oldvoies.length-1];
				if( indx > 0 )
					System.arraycopy(oldvoies,0,newvoies,0,indx);
				if( indx < oldvoies.length-1 )
					System.arraycopy(oldvoies,indx+1,newvoies,indx,oldvoies.length-indx-1);
			}
		}
		setVoies(newvoies);
	}
	public void setElementBalancing( ElementBalancing e ) {
		elementBalancing = e;

	}
	public ElementBalancing	getElementBalancing( ) {
		return elementBalancing;
	}
	public void setElementDicing( ElementDicing e ) {
		elementDicing = e;

	}
	public ElementDicing	getElementDicing( ) {
		return elementDicing;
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
			Probe leclone = (Probe)super.clone();
			if( this.voies != null ) {
				leclone.voies = new Voie[voies.length];
				for( int i = 0; i < voies.length; i++ )
					leclone.voies[i] = (Voie)this.voies[i].clone();
			}
			if( this.elementBalancing != null ) {
				leclone.elementBalancing = (ElementBalancing)this.elementBalancing.clone();
			}
			if( this.elementDicing != null ) {
				leclone.elementDicing = (ElementDicing)this.elementDicing.clone();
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
		if( obj == null || !(obj instanceof Probe) )
			return false;
		if( DCloneable.class.isAssignableFrom(Probe.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Probe o = (Probe)obj;
		if( voies == null ) {
			if( o.voies != null )
				return false;
		}
		else if( o.voies == null )
			return false;
		else {
			if( voies.length != o.voies.length )
					return false;
			for( int i = 0; i < voies.length; i++ ) {
				if( voies[i] ==  null ) {
					if( o.voies[i] != null)
						return false;
					continue;
				}
				if( !voies[i].equals(o.voies[i]))
					return false;
			}
		}
		if( elementBalancing ==  null ) {
			if( o.elementBalancing != null)
					return false;
		}
		else {
			if( !elementBalancing.equals(o.elementBalancing))
				return false;
		}
		if( elementDicing ==  null ) {
			if( o.elementDicing != null)
					return false;
		}
		else {
			if( !elementDicing.equals(o.elementDicing))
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
			Probe o = (Probe)objclone;
			
				if( o.voies == null)
					setVoies( null );
				else {
					Voie[] newO = new Voie[o.voies.length];
					for( int i = 0; i < o.voies.length; i++ ) {
						Voie c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createVoie();
						c.setEqualTo( o.voies[i]);
						newO[i] = c;
					}
					setVoies(newO);
				}
				if(elementBalancing == null) {
					if(o.elementBalancing != null) {
						ElementBalancing c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createElementBalancing();
						c.setEqualTo( o.elementBalancing);
						setElementBalancing( c );
					}
				}
				else {
					if(o.elementBalancing == null)
						setElementBalancing( null );
					else
						elementBalancing.setEqualTo(o.elementBalancing);
				}
				if(elementDicing == null) {
					if(o.elementDicing != null) {
						ElementDicing c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createElementDicing();
						c.setEqualTo( o.elementDicing);
						setElementDicing( c );
					}
				}
				else {
					if(o.elementDicing == null)
						setElementDicing( null );
					else
						elementDicing.setEqualTo(o.elementDicing);
				}
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "voies".equals(propertyname) )
			return true;
		if( "elementBalancing".equals(propertyname) )
			return true;
		if( "elementDicing".equals(propertyname) )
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
		if( voies != null ) {
			for( int i = 0; i < voies.length; i++ ) {
				if( voies[i] !=  null )
					voies[i].xmlEvent(xev);
			}
		}
		if( elementBalancing != null )
			elementBalancing.xmlEvent(xev);
		if( elementDicing != null )
			elementDicing.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
