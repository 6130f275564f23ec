package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * L'interface des AxisProperty
 * 
 * Les Axis Property peuvent être dans différent état :
 * <ul>
 * <li>Affectés à un Axis Reel ou pas</li>
 * <li>Sans envergure ou avec une envergure (mini, maxi, delta)</li>
 * <li>Sans (ou avec) un sens : +1 (ou -1)</li>
 * <li>avec ou sans type de données (time,..)</li>
 * </ul>
 * 
 */
public interface IVirtualAxisProperty extends IVirtualIdProperty {
	
	/**
	 * les type d'origie des données
	 */
	public enum OrigineDataVirtualAxis {

		/**
		 * Données Inconnues, non définies
		 */
		NotSignificant,

		/**
		 * Données Absolues pas rapport à une source
		 */
		Absolute,

		/**
		 * Données Relatives pas rapport à une source
		 */
		Relative,
	}

	/**
	 * les Types de données Pouvant être stoquées
	 */
	public enum TypeDataVirtualAxis {

		/**
		 * Données Inconnues, non définies
		 */
		NotSignificant, 
		
		/**
		 * Données Inconnues, non utilisées (eg. : z)
		 */
		NotUsed, 
		
		/**
		 * Data stored as raw binary values.
		 */
		Binary, 
		
		/**
		 * Time data expressed in microseconds.
		 */
		MicroSeconde, 
		
		/**
		 * Length data expressed in millimeters.
		 */
		Millimeter
	}

	/**
	 * définie l'orgine de stockage des données
	 * 
	 * @param origine
	 */
	public void setOriginData(OrigineDataVirtualAxis origine);

	/**
	 * définie le type de données stoquées et donc sa grandeur
	 * 
	 * @param value
	 */
	public void setTypeData(TypeDataVirtualAxis value);

	/**
	 * définie le sens de progression des données
	 * 
	 * @param value
	 */
	public void setSensData(int value);

	/**
	 * inverse le sens de progression des données
	 * 
	 */
	public void inverseSensData();

	/**
	 * renvoie l'orgine de stockage des données
	 * 
	 * @return
	 */
	public OrigineDataVirtualAxis getOriginData();

	/**
	 * renvoie le type de données stoquées et donc sa grandeur
	 * 
	 * @return
	 */
	public TypeDataVirtualAxis getTypeData();

	/**
	 * renvoie le sens de progression des données
	 * 
	 * @return
	 */
	public int getSensData();

	/**
	 * definie la donnees source
	 * 
	 * @param refx
	 */
	public void setEqualTo(IVirtualAxisProperty refx);

	/**
	 * definie la donnee source mais pas l'id (pour les conversion onter
	 * dimension)
	 * 
	 * @param refx
	 */
	public void setEqualToInterDimension(IVirtualAxisProperty refx);

	/**
	 * definie les parametres
	 * 
	 * @param serieRef
	 */
	@Override
	public void setEqualTo(IVirtualIdProperty serieRef);

	/**
	 * confirme le type
	 * 
	 * @param type
	 * @param where
	 */
	public void check(TypeDataVirtualAxis type, String where);

	
	/**
	 * confirme le type et l'origine
	 * 
	 * @param type
	 * @param origin
	 * @param where
	 */
	public void check(TypeDataVirtualAxis type, OrigineDataVirtualAxis origin, String where);

	/**
	 * confirme les données d'un autre axe
	 * 
	 * @param refx
	 * @param where
	 */
	public void check(IVirtualAxisProperty refx, String where);

	/**
	 * renvoie si les AxisProperty sont compatible
	 * 
	 * @param refx
	 * @return
	 */
	public boolean isCompatible(IVirtualAxisProperty refx);


	/**
	 * marque les données comme non significatives
	 */
	public void setNotSignificant();
	
	
}
