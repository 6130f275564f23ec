package fr.callarex.application;

import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;

/**
 * Acces des services de l'application au controle en cours : celui du reglage actif de la
 * configuration ouverte.
 */
public final class ApplicationServerMulti2000 {

	private static final ApplicationServerMulti2000 INSTANCE = new ApplicationServerMulti2000();

	private ApplicationServerMulti2000() {
	}

	public static ApplicationServerMulti2000 getInstance() {
		return INSTANCE;
	}

	/**
	 * @return le controle du reglage actif, null sans configuration ou sans reglage actif
	 */
	public ControleEx getControle() {
		if (M2k.getIhmStatic() == null || M2k.getIhmStatic().getM2kData() == null) {
			return null;
		}
		ConfigurationDeControle cdc = M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
		if (cdc == null) {
			return null;
		}
		ReglagesUs r = cdc.getReglageActif();
		return r == null ? null : (ControleEx) r.getControle();
	}

	/**
	 * @return la premiere zone du controle en cours, null s'il n'y en a pas
	 */
	public ControleZoneEx getControleZone() {
		ControleEx c = getControle();
		if (c == null || c.getControleZonesLength() == 0) {
			return null;
		}
		return (ControleZoneEx) c.getControleZones(0);
	}
}
