/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <Transducer>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class Transducer 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private String		name;
	private double		frequency = 0;
	private int		reference = 0;


/* Déclaration des variables membre */
	private Wedge		wedge;
	private Probe[]		probes;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public Transducer() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setName( String s ) {
		name = s;

	}
	public String	getName( ) {
		return name;
	}
	public void setFrequency( double d ) {
		frequency = d;

	}
	public double	getFrequency( ) {
		return frequency;
	}
	public void setReference( int i ) {
		reference = i;

	}
	public int	getReference( ) {
		return reference;
	}
	public void setWedge( Wedge w ) {
		wedge = w;

	}
	public Wedge	getWedge( ) {
		return wedge;
	}
	public void setProbes( Probe[] p ) {
		probes = p;

	}
	public Probe[]	getProbes( ) {
		return probes;
	}
	public void setProbesAt( Probe p, int indx0 ) {
		probes[indx0] = p;
	}
	public void addProbes( Probe p ) {
		Probe[]ptab = new Probe[] {p};
		addProbes(ptab);
	}
	public int getProbesLength( ) {
		int ln = 0;
		if( probes != null )
			ln = probes.length;
		return ln;
	}
	public void addProbes( Probe[] p ) {
		Probe[] oldprobes = probes;
		Probe[] newprobes;
		int indxdeb = 0;
		if( oldprobes != null ) {
			indxdeb = oldprobes.length;
			newprobes = new Probe[indxdeb+p.length];
			System.arraycopy(oldprobes, 0, newprobes, 0, indxdeb);
			System.arraycopy(p,0,newprobes, indxdeb, p.length);
		}
		else {
			newprobes = new Probe[p.length];
			System.arraycopy(p,0,newprobes, 0, p.length);
		}

		setProbes(newprobes);
	}
	public Probe	getProbes( int indx0 ) {
		return probes[indx0];
	}

	public void removeProbes( int indx ) throws AppliError {
		Probe[] oldprobes = probes;
		Probe[] newprobes = null;
		if( oldprobes != null ) {
			if( indx >= oldprobes.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldprobes.length > 1 ) {
				newprobes = new Probe[oldprobes.length-1];
				if( indx > 0 )
					System.arraycopy(oldprobes,0,newprobes,0,indx);
				if( indx < oldprobes.length-1 )
					System.arraycopy(oldprobes,indx+1,newprobes,indx,oldprobes.length-indx-1);
			}
		}
		setProbes(newprobes);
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
			Transducer leclone = (Transducer)super.clone();
			if( this.wedge != null ) {
				leclone.wedge = (Wedge)this.wedge.clone();
			}
			if( this.probes != null ) {
				leclone.probes = new Probe[probes.length];
				for( int i = 0; i < probes.length; i++ )
					leclone.probes[i] = (Probe)this.probes[i].clone();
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
		if( obj == null || !(obj instanceof Transducer) )
			return false;
		if( DCloneable.class.isAssignableFrom(Transducer.class.getSuperclass()) && !super.equals(obj) )
			return false;

		Transducer o = (Transducer)obj;
		if( wedge ==  null ) {
			if( o.wedge != null)
					return false;
		}
		else {
			if( !wedge.equals(o.wedge))
				return false;
		}
		if( probes == null ) {
			if( o.probes != null )
				return false;
		}
		else if( o.probes == null )
			return false;
		else {
			if( probes.length != o.probes.length )
					return false;
			for( int i = 0; i < probes.length; i++ ) {
				if( probes[i] ==  null ) {
					if( o.probes[i] != null)
						return false;
					continue;
				}
				if( !probes[i].equals(o.probes[i]))
					return false;
			}
		}
		if( name ==  null ) {
			if( o.name != null)
					return false;
		}
		else {
			if( !name.equals(o.name))
				return false;
		}
		if( frequency != o.frequency)
			return false;
		if( reference != o.reference)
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
			Transducer o = (Transducer)objclone;
			
				if(wedge == null) {
					if(o.wedge != null) {
						Wedge c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createWedge();
						c.setEqualTo( o.wedge);
						setWedge( c );
					}
				}
				else {
					if(o.wedge == null)
						setWedge( null );
					else
						wedge.setEqualTo(o.wedge);
				}
				if( o.probes == null)
					setProbes( null );
				else {
					Probe[] newO = new Probe[o.probes.length];
					for( int i = 0; i < o.probes.length; i++ ) {
						Probe c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createProbe();
						c.setEqualTo( o.probes[i]);
						newO[i] = c;
					}
					setProbes(newO);
				}
			setName(o.name);
			setFrequency(o.frequency);
			setReference(o.reference);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "wedge".equals(propertyname) )
			return true;
		if( "probes".equals(propertyname) )
			return true;
		if( "name".equals(propertyname) )
			return true;
		if( "frequency".equals(propertyname) )
			return true;
		if( "reference".equals(propertyname) )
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
		if( wedge != null )
			wedge.xmlEvent(xev);
		if( probes != null ) {
			for( int i = 0; i < probes.length; i++ ) {
				if( probes[i] !=  null )
					probes[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
