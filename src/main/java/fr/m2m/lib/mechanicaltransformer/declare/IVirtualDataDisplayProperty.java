package fr.m2m.lib.mechanicaltransformer.declare;

/**
 * L'interface de la DataDisplayProperty
 * 
 * 
 */
public interface IVirtualDataDisplayProperty extends IVirtualIdProperty {

	/**
	 * Type de mesure
	 */
	public enum TypeMeasureVirtualDataDisplay {
		/**
		 * Amplitude
		 */
		Amplitude,

		/**
		 * Temp
		 */
		Time,

		/**
		 * Profondeur
		 */
		Depth
	}

	/**
	 * les types de données Pouvant être stoquees
	 */
	public enum TypeDataVirtualDataDisplay {

		/**
		 * Raw binary value, no physical unit.
		 */
		Binary, 

		/**
		 * Value expressed in millimeters.
		 */
		Millimeter, 

		/**
		 * Value expressed as a percentage.
		 */
		Percent
	}

	/**
	 * Les origines de stockage des données
	 * 
	 */
	public enum OrigineVirtualDataDisplay {

		/**
		 * Value stored absolutely, not relative to a source.
		 */
		Absolute,

		/**
		 * Value stored relative to a source.
		 */
		Relative,

	}

	/**
	 * définie le TypeMeasure
	 * 
	 * @param type
	 */
	public void setTypeMeasure(TypeMeasureVirtualDataDisplay type);
	
	/**
	 * définie l'origine
	 * 
	 * @param origin
	 */
	public void setOriginData(OrigineVirtualDataDisplay origin);

	/**
	 * définie le type de données et donc sa grandeur
	 * 
	 * @param type
	 */
	public void setTypeData(TypeDataVirtualDataDisplay type);

	/**
	 * renvoie l'origine de stockage
	 * 
	 * @return
	 */
	public OrigineVirtualDataDisplay getOriginData();

	/**
	 * renvoie Le type de données stoquées et donc sa grandeur
	 * 
	 * @return
	 */
	public TypeDataVirtualDataDisplay getTypeData();

	/**
	 * renvoie le TypeMeasure
	 * 
	 * @return
	 */
	public TypeMeasureVirtualDataDisplay getTypeMeasure();

	/**
	 * definie les donnees source
	 * 
	 * @param refx
	 */
	public void setEqualTo(IVirtualDataDisplayProperty refx);

	/**
	 * definie les parametres
	 * 
	 * @param serieRef
	 */
	@Override
	public void setEqualTo(IVirtualIdProperty serieRef);

	/**
	 * confirme les données Ask
	 * 
	 * @param typeMeasure
	 * @param type
	 * @param origine
	 * @param where
	 */
	public void check(TypeMeasureVirtualDataDisplay typeMeasure, TypeDataVirtualDataDisplay type,
			OrigineVirtualDataDisplay origine, String where);

	/**
	 * confirme les données Ask
	 * 
	 * @param refx
	 * @param where
	 */
	public void check(IVirtualDataDisplayProperty refx, String where);

	/**
	 * renvoie si les StoreProperty sont compatible
	 * 
	 * @param refx
	 * @return
	 */
	public boolean isCompatible(IVirtualDataDisplayProperty refx);
}
