package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ReglageM2KEx;
import fr.m2m.multi2000.configurationdecontroleextend.TirEx;
import fr.callarex.application.VueDynamique;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.deviceinterface.MS8UsMDevice;

import java.beans.PropertyVetoException;

import javax.swing.JOptionPane;

/**
 * Mode test : un reglage sans calcul des lois, en balayage lineaire element par element de la
 * sonde (un tir par element, emission et reception sur le meme element, sans retard).
 */
public class ModeTestCalcul {

	private static final DresourceBundle res = DresourceBundle.getBundle(ModeTestCalcul.class);

	private final ChassisEx chassis;

	public ModeTestCalcul(ChassisEx c) {
		chassis = c;
	}

	/**
	 * Prepare le reglage de test : le nombre de tirs (-1 : les elements de la sonde) est limite a
	 * l'ouverture de l'appareil a partir du premier element de la sonde.
	 * @return faux si aucun tir n'est possible (avec un message si demande)
	 */
	public boolean modeTestEdition(ReglageM2KEx r, int nbTir, boolean message) {
		int n = nbTir;
		if (n < 0) {
			n = VueDynamique.getTraducteurNbElement();
		}
		int first = VueDynamique.getNumPremiereVoie(0);
		if (chassis != null && chassis.getAbstractUsMDevicesLength() > 0
				&& chassis.getAbstractUsMDevices(0) instanceof MS8UsMDevice) {
			int ouverture = ((MS8UsMDevice) chassis.getAbstractUsMDevices(0)).getOuvertureCapteur();
			if (first - 1 + n > ouverture) {
				n = ouverture - (first - 1);
			}
		}
		if (n <= 0) {
			if (message) {
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
						res.getString("noShot"), res.getString("modeTest"), JOptionPane.WARNING_MESSAGE);
			}
			return false;
		}
		return true;
	}

	/**
	 * Cree le reglage de test en balayage lineaire et l'applique aux appareils.
	 */
	public void modeTestAndApplyResultToHard(ReglageM2KEx r) throws AppliException {
		new CalibrationSetting(chassis).createCalibration(r);
	}

	/**
	 * Remplit la premiere sequence de la premiere rafale du controle d'un tir par element, de
	 * l'element first (compte a partir de 0) a first+nbVoies-1 : chaque tir reprend le tir modele
	 * avec l'emission et la reception sur son seul element.
	 */
	public static void creerBalayageLineaire(Controle co, TirEx tirModele, int first, int nbVoies, ChassisEx chassis)
			throws AppliException {
		try {
			Sequence seq = co.getControleZones(0).getRafales(0).getSequences(0);
			Tir[] tirs = new Tir[Math.max(0, nbVoies)];
			for (int i = 0; i < tirs.length; i++) {
				Tir t = ConfigurationdecontroleFactory.createTir();
				t.setEqualTo(tirModele);
				t.setIndex(i);
				int voie = first + i;
				t.getEmission().setNbVoiesEmission(1);
				t.getEmission().setVoieEmissions(new int[] { voie });
				t.getEmission().setRetardEmissions(new double[1]);
				t.getReception().setNbVoiesReception(1);
				t.getReception().setVoieReceptions(new int[] { voie });
				t.getReception().setRetardReceptions(new double[1]);
				tirs[i] = t;
			}
			seq.setTirs(tirs);
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
	}
}
