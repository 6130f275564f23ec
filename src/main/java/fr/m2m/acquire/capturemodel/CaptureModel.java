/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <CaptureModel>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class CaptureModel 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */

/* Déclaration des variables membre */
	private Specimen		specimen;
	private Transducer[]		transducers;
	private SalvoSweep[]		salvoSweeps;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public CaptureModel() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setSpecimen( Specimen s ) {
		specimen = s;

	}
	public Specimen	getSpecimen( ) {
		return specimen;
	}
	public void setTransducers( Transducer[] t ) {
		transducers = t;

	}
	public Transducer[]	getTransducers( ) {
		return transducers;
	}
	public void setTransducersAt( Transducer t, int indx0 ) {
		transducers[indx0] = t;
	}
	public void addTransducers( Transducer t ) {
		Transducer[]ttab = new Transducer[] {t};
		addTransducers(ttab);
	}
	public int getTransducersLength( ) {
		int ln = 0;
		if( transducers != null )
			ln = transducers.length;
		return ln;
	}
	public void addTransducers( Transducer[] t ) {
		Transducer[] oldtransducers = transducers;
		Transducer[] newtransducers;
		int indxdeb = 0;
		if( oldtransducers != null ) {
			indxdeb = oldtransducers.length;
			newtransducers = new Transducer[indxdeb+t.length];
			System.arraycopy(oldtransducers, 0, newtransducers, 0, indxdeb);
			System.arraycopy(t,0,newtransducers, indxdeb, t.length);
		}
		else {
			newtransducers = new Transducer[t.length];
			System.arraycopy(t,0,newtransducers, 0, t.length);
		}

		setTransducers(newtransducers);
	}
	public Transducer	getTransducers( int indx0 ) {
		return transducers[indx0];
	}

	public void removeTransducers( int indx ) throws AppliError {
		Transducer[] oldtransducers = transducers;
		Transducer[] newtransducers = null;
		if( oldtransducers != null ) {
			if( indx >= oldtransducers.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldtransducers.length > 1 ) {
				newtransducers = new Transducer[oldtransducers.length-1];
				if( indx > 0 )
					System.arraycopy(oldtransducers,0,newtransducers,0,indx);
				if( indx < oldtransducers.length-1 )
					System.arraycopy(oldtransducers,indx+1,newtransducers,indx,oldtransducers.length-indx-1);
			}
		}
		setTransducers(newtransducers);
	}
	public void setSalvoSweeps( SalvoSweep[] s ) {
		salvoSweeps = s;

	}
	public SalvoSweep[]	getSalvoSweeps( ) {
		return salvoSweeps;
	}
	public void setSalvoSweepsAt( SalvoSweep s, int indx0 ) {
		salvoSweeps[indx0] = s;
	}
	public void addSalvoSweeps( SalvoSweep s ) {
		SalvoSweep[]stab = new SalvoSweep[] {s};
		addSalvoSweeps(stab);
	}
	public int getSalvoSweepsLength( ) {
		int ln = 0;
		if( salvoSweeps != null )
			ln = salvoSweeps.length;
		return ln;
	}
	public void addSalvoSweeps( SalvoSweep[] s ) {
		SalvoSweep[] oldsalvoSweeps = salvoSweeps;
		SalvoSweep[] newsalvoSweeps;
		int indxdeb = 0;
		if( oldsalvoSweeps != null ) {
			indxdeb = oldsalvoSweeps.length;
			newsalvoSweeps = new SalvoSweep[indxdeb+s.length];
			System.arraycopy(oldsalvoSweeps, 0, newsalvoSweeps, 0, indxdeb);
			System.arraycopy(s,0,newsalvoSweeps, indxdeb, s.length);
		}
		else {
			newsalvoSweeps = new SalvoSweep[s.length];
			System.arraycopy(s,0,newsalvoSweeps, 0, s.length);
		}

		setSalvoSweeps(newsalvoSweeps);
	}
	public SalvoSweep	getSalvoSweeps( int indx0 ) {
		return salvoSweeps[indx0];
	}

	public void removeSalvoSweeps( int indx ) throws AppliError {
		SalvoSweep[] oldsalvoSweeps = salvoSweeps;
		SalvoSweep[] newsalvoSweeps = null;
		if( oldsalvoSweeps != null ) {
			if( indx >= oldsalvoSweeps.length )
				throw new AppliError("l'élément n° "+(indx+1)+" n'existe pas");
			if( oldsalvoSweeps.length > 1 ) {
				newsalvoSweeps = new SalvoSweep[oldsalvoSweeps.length-1];
				if( indx > 0 )
					System.arraycopy(oldsalvoSweeps,0,newsalvoSweeps,0,indx);
				if( indx < oldsalvoSweeps.length-1 )
					System.arraycopy(oldsalvoSweeps,indx+1,newsalvoSweeps,indx,oldsalvoSweeps.length-indx-1);
			}
		}
		setSalvoSweeps(newsalvoSweeps);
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
			CaptureModel leclone = (CaptureModel)super.clone();
			if( this.specimen != null ) {
				leclone.specimen = (Specimen)this.specimen.clone();
			}
			if( this.transducers != null ) {
				leclone.transducers = new Transducer[transducers.length];
				for( int i = 0; i < transducers.length; i++ )
					leclone.transducers[i] = (Transducer)this.transducers[i].clone();
			}
			if( this.salvoSweeps != null ) {
				leclone.salvoSweeps = new SalvoSweep[salvoSweeps.length];
				for( int i = 0; i < salvoSweeps.length; i++ )
					leclone.salvoSweeps[i] = (SalvoSweep)this.salvoSweeps[i].clone();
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
		if( obj == null || !(obj instanceof CaptureModel) )
			return false;
		if( DCloneable.class.isAssignableFrom(CaptureModel.class.getSuperclass()) && !super.equals(obj) )
			return false;

		CaptureModel o = (CaptureModel)obj;
		if( specimen ==  null ) {
			if( o.specimen != null)
					return false;
		}
		else {
			if( !specimen.equals(o.specimen))
				return false;
		}
		if( transducers == null ) {
			if( o.transducers != null )
				return false;
		}
		else if( o.transducers == null )
			return false;
		else {
			if( transducers.length != o.transducers.length )
					return false;
			for( int i = 0; i < transducers.length; i++ ) {
				if( transducers[i] ==  null ) {
					if( o.transducers[i] != null)
						return false;
					continue;
				}
				if( !transducers[i].equals(o.transducers[i]))
					return false;
			}
		}
		if( salvoSweeps == null ) {
			if( o.salvoSweeps != null )
				return false;
		}
		else if( o.salvoSweeps == null )
			return false;
		else {
			if( salvoSweeps.length != o.salvoSweeps.length )
					return false;
			for( int i = 0; i < salvoSweeps.length; i++ ) {
				if( salvoSweeps[i] ==  null ) {
					if( o.salvoSweeps[i] != null)
						return false;
					continue;
				}
				if( !salvoSweeps[i].equals(o.salvoSweeps[i]))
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
			CaptureModel o = (CaptureModel)objclone;
			
				if(specimen == null) {
					if(o.specimen != null) {
						Specimen c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createSpecimen();
						c.setEqualTo( o.specimen);
						setSpecimen( c );
					}
				}
				else {
					if(o.specimen == null)
						setSpecimen( null );
					else
						specimen.setEqualTo(o.specimen);
				}
				if( o.transducers == null)
					setTransducers( null );
				else {
					Transducer[] newO = new Transducer[o.transducers.length];
					for( int i = 0; i < o.transducers.length; i++ ) {
						Transducer c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createTransducer();
						c.setEqualTo( o.transducers[i]);
						newO[i] = c;
					}
					setTransducers(newO);
				}
				if( o.salvoSweeps == null)
					setSalvoSweeps( null );
				else {
					SalvoSweep[] newO = new SalvoSweep[o.salvoSweeps.length];
					for( int i = 0; i < o.salvoSweeps.length; i++ ) {
						SalvoSweep c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createSalvoSweep();
						c.setEqualTo( o.salvoSweeps[i]);
						newO[i] = c;
					}
					setSalvoSweeps(newO);
				}
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "specimen".equals(propertyname) )
			return true;
		if( "transducers".equals(propertyname) )
			return true;
		if( "salvoSweeps".equals(propertyname) )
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
		if( specimen != null )
			specimen.xmlEvent(xev);
		if( transducers != null ) {
			for( int i = 0; i < transducers.length; i++ ) {
				if( transducers[i] !=  null )
					transducers[i].xmlEvent(xev);
			}
		}
		if( salvoSweeps != null ) {
			for( int i = 0; i < salvoSweeps.length; i++ ) {
				if( salvoSweeps[i] !=  null )
					salvoSweeps[i].xmlEvent(xev);
			}
		}
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
