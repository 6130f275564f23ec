/*
	généré automatiquement par dtd2Java, NE PAS MODIFIER
*	ACME (contact@acme.example) France
*
*	DTD source : src/main/resources/fr/m2m/acquire/capturemodel/capturemodel_1_0.dtd
*	tag XML    : <SalvoSweep>
*/
package fr.m2m.acquire.capturemodel;


import fr.ralbetor.application.errtrace.*;
import fr.ralbetor.java.lang.DCloneable;
import fr.ralbetor.application.etat.DataChangedSupport;
import fr.ralbetor.xml.dtd2java.XmlEventListener;
import fr.ralbetor.xml.dtd2java.XmlEvent;


public class SalvoSweep 
		implements	  DCloneable
					, DataChangedSupport
					, XmlEventListener
{

/* Déclaration des constantes */
	public static final String DTD2JAVA_VERSION = "1.0";


/* Déclaration des variables parametres */
	private int		type = 0;
	private int		waveType = 0;
	private int		modeTFM = 0;


/* Déclaration des variables membre */
	private LinearSweep		linearSweep;
	private SectorialSweep		sectorialSweep;
	private CompoundSweep		compoundSweep;
	private CustomSweep		customSweep;
	private TofdSetting		tofdSetting;


/* Déclaration des variables implémentation */
	private static int occNum = 0;		//compteur d'ocurrence
	private transient int idNum;		//identificateur d'ocurrence
	private transient boolean dataChanged;


/* Déclaration des constructeurs */
	public SalvoSweep() {
		idNum = ++occNum;
	}


/* Déclaration des méthodes d'accès */
	public void setType( int i ) {
		type = i;

	}
	public int	getType( ) {
		return type;
	}
	public void setWaveType( int i ) {
		waveType = i;

	}
	public int	getWaveType( ) {
		return waveType;
	}
	public void setModeTFM( int i ) {
		modeTFM = i;

	}
	public int	getModeTFM( ) {
		return modeTFM;
	}
	public void setLinearSweep( LinearSweep l ) {
		linearSweep = l;

	}
	public LinearSweep	getLinearSweep( ) {
		return linearSweep;
	}
	public void setSectorialSweep( SectorialSweep s ) {
		sectorialSweep = s;

	}
	public SectorialSweep	getSectorialSweep( ) {
		return sectorialSweep;
	}
	public void setCompoundSweep( CompoundSweep c ) {
		compoundSweep = c;

	}
	public CompoundSweep	getCompoundSweep( ) {
		return compoundSweep;
	}
	public void setCustomSweep( CustomSweep c ) {
		customSweep = c;

	}
	public CustomSweep	getCustomSweep( ) {
		return customSweep;
	}
	public void setTofdSetting( TofdSetting t ) {
		tofdSetting = t;

	}
	public TofdSetting	getTofdSetting( ) {
		return tofdSetting;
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
			SalvoSweep leclone = (SalvoSweep)super.clone();
			if( this.linearSweep != null ) {
				leclone.linearSweep = (LinearSweep)this.linearSweep.clone();
			}
			if( this.sectorialSweep != null ) {
				leclone.sectorialSweep = (SectorialSweep)this.sectorialSweep.clone();
			}
			if( this.compoundSweep != null ) {
				leclone.compoundSweep = (CompoundSweep)this.compoundSweep.clone();
			}
			if( this.customSweep != null ) {
				leclone.customSweep = (CustomSweep)this.customSweep.clone();
			}
			if( this.tofdSetting != null ) {
				leclone.tofdSetting = (TofdSetting)this.tofdSetting.clone();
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
		if( obj == null || !(obj instanceof SalvoSweep) )
			return false;
		if( DCloneable.class.isAssignableFrom(SalvoSweep.class.getSuperclass()) && !super.equals(obj) )
			return false;

		SalvoSweep o = (SalvoSweep)obj;
		if( linearSweep ==  null ) {
			if( o.linearSweep != null)
					return false;
		}
		else {
			if( !linearSweep.equals(o.linearSweep))
				return false;
		}
		if( sectorialSweep ==  null ) {
			if( o.sectorialSweep != null)
					return false;
		}
		else {
			if( !sectorialSweep.equals(o.sectorialSweep))
				return false;
		}
		if( compoundSweep ==  null ) {
			if( o.compoundSweep != null)
					return false;
		}
		else {
			if( !compoundSweep.equals(o.compoundSweep))
				return false;
		}
		if( customSweep ==  null ) {
			if( o.customSweep != null)
					return false;
		}
		else {
			if( !customSweep.equals(o.customSweep))
				return false;
		}
		if( tofdSetting ==  null ) {
			if( o.tofdSetting != null)
					return false;
		}
		else {
			if( !tofdSetting.equals(o.tofdSetting))
				return false;
		}
		if( type != o.type)
			return false;
		if( waveType != o.waveType)
			return false;
		if( modeTFM != o.modeTFM)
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
			SalvoSweep o = (SalvoSweep)objclone;
			
				if(linearSweep == null) {
					if(o.linearSweep != null) {
						LinearSweep c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createLinearSweep();
						c.setEqualTo( o.linearSweep);
						setLinearSweep( c );
					}
				}
				else {
					if(o.linearSweep == null)
						setLinearSweep( null );
					else
						linearSweep.setEqualTo(o.linearSweep);
				}
				if(sectorialSweep == null) {
					if(o.sectorialSweep != null) {
						SectorialSweep c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createSectorialSweep();
						c.setEqualTo( o.sectorialSweep);
						setSectorialSweep( c );
					}
				}
				else {
					if(o.sectorialSweep == null)
						setSectorialSweep( null );
					else
						sectorialSweep.setEqualTo(o.sectorialSweep);
				}
				if(compoundSweep == null) {
					if(o.compoundSweep != null) {
						CompoundSweep c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createCompoundSweep();
						c.setEqualTo( o.compoundSweep);
						setCompoundSweep( c );
					}
				}
				else {
					if(o.compoundSweep == null)
						setCompoundSweep( null );
					else
						compoundSweep.setEqualTo(o.compoundSweep);
				}
				if(customSweep == null) {
					if(o.customSweep != null) {
						CustomSweep c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createCustomSweep();
						c.setEqualTo( o.customSweep);
						setCustomSweep( c );
					}
				}
				else {
					if(o.customSweep == null)
						setCustomSweep( null );
					else
						customSweep.setEqualTo(o.customSweep);
				}
				if(tofdSetting == null) {
					if(o.tofdSetting != null) {
						TofdSetting c = fr.m2m.acquire.capturemodel.CapturemodelFactory.createTofdSetting();
						c.setEqualTo( o.tofdSetting);
						setTofdSetting( c );
					}
				}
				else {
					if(o.tofdSetting == null)
						setTofdSetting( null );
					else
						tofdSetting.setEqualTo(o.tofdSetting);
				}
			setType(o.type);
			setWaveType(o.waveType);
			setModeTFM(o.modeTFM);
			setDataChanged ( o.isDataChanged() );
	}
	/*rend vrai pour les propriétés testées dans equals()
	* et setEqualTo()
	*/
	public boolean isEqualProperty( String propertyname ) {
		if( "linearSweep".equals(propertyname) )
			return true;
		if( "sectorialSweep".equals(propertyname) )
			return true;
		if( "compoundSweep".equals(propertyname) )
			return true;
		if( "customSweep".equals(propertyname) )
			return true;
		if( "tofdSetting".equals(propertyname) )
			return true;
		if( "type".equals(propertyname) )
			return true;
		if( "waveType".equals(propertyname) )
			return true;
		if( "modeTFM".equals(propertyname) )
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
		if( linearSweep != null )
			linearSweep.xmlEvent(xev);
		if( sectorialSweep != null )
			sectorialSweep.xmlEvent(xev);
		if( compoundSweep != null )
			compoundSweep.xmlEvent(xev);
		if( customSweep != null )
			customSweep.xmlEvent(xev);
		if( tofdSetting != null )
			tofdSetting.xmlEvent(xev);
	}

	//redéfinition toString
	public String toString() {
		 return (getClass().getName() + '@' + Integer.toString(idNum));
	}

}
