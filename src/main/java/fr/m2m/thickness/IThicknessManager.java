package fr.m2m.thickness;

/**
 * Mesures d'epaisseur, de diametre et de defaut adoucis d'un appareil qui les calcule (donne
 * par le pilote de l'appareil).
 */
public interface IThicknessManager {

	/** calcul de l'epaisseur */
	public enum THICKNESS_COMPUTING_MODE {
		/** pas de mesure d'epaisseur */
		NO_THICKNESS,
		/** epaisseur calculee par l'appareil */
		EMBEDDED_THICKNESS,
		/** epaisseur calculee par le logiciel */
		SOFTWARE_THICKNESS
	}

	/** calcul du diametre */
	public enum DIAMETRE_COMPUTING_MODE {
		/** pas de mesure de diametre */
		NO_DIAMETRE,
		/** diametre calcule par l'appareil */
		EMBEDDED_DIAMETRE
	}

	/** detection des defauts adoucis */
	public enum MOLLY_WHOOPER_STATE {
		/** pas de detection */
		NO_MOLLY_WHOOPER,
		/** detection faite par l'appareil */
		EMBEDDED_MOLLY_WHOOPER
	}

	/** @return les reglages de la mesure d'epaisseur */
	public Thickness getThickness();

	/** @return les reglages de la mesure de diametre */
	public Diameter getDiameter();

	/** @return les reglages de la detection des defauts adoucis */
	public MollyWhooper getMollyWhooper();

	public THICKNESS_COMPUTING_MODE getThicknessComputingMode();

	public DIAMETRE_COMPUTING_MODE getDiametreComputingMode();

	public MOLLY_WHOOPER_STATE getMollyWhooperState();
}
