package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelectionEnable;
import fr.ralbetor.javax.swing.ArraySelectionEx;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.plugins.gatesprocessingplugin.gatesdll.GatesDll;
import fr.ralbetor.units.DataRange;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.actions.SynchroBAction;
import fr.m2m.multi2000.configurationdecontroleextend.command.CommandPool;
import fr.m2m.multi2000.configurationdecontroleextend.command.DelayDigitCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.LengthDigitCommand;
import fr.m2m.multi2000.configurationdecontroleextend.command.PRFCommand;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import java.awt.event.ActionEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;

import ucar.units.ConversionException;

/**
 * Controle extension in which the current-salvo getters read from the first control zone's salvo
 * picked by getSourceManagerR(), and the length, delay and PRF setters queue commands instead of
 * writing directly. Without a root or control zones, every override falls back to the base class.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

	/**
	 * This inner class is used to fill up the combobox of the syncroB with the names
	 * of the gates
	 */
	private class ComboSynchroStart implements ArraySelectionEnable {
		// Number of the current gate
		int numGate = 0;

		// Number of the related RafaleEx
		int numRaf = 0;

		public void setNumSalvo(int numSalvo) {
			numRaf = numSalvo;
		}

		public void setNumGate(int r) {
			numGate = r;
		}

		/**
		 * Synchro on reception is possible if the device supports it and the numeric DAC
		 * is active with synchro
		 */
		private boolean isSynchroReceptionEnable(int numRafale) {
			boolean isSynchro = false;

			ControleZone[] cz = getControleZones();
			if (cz == null) return isSynchro;
			Rafale rafSelected = cz[0].getRafales(numRafale);
			if (rafSelected == null) return isSynchro;

			MS8UsMDevice device = null;
			if ((M2k.getIhmStatic() != null) && (M2k.getIhmStatic().getChassis() != null)
					&& (M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null)
					&& (M2k.getIhmStatic().getChassis().getAbstractUsMDevicesLength() > 0)) {
				device = (MS8UsMDevice) M2k.getIhmStatic().getChassis().getAbstractUsMDevices()[0];
			}
			if ((device != null) && !device.hasSynchroReception()) return isSynchro;

			if ((rafSelected.getParametresGeneraux() != null) && (rafSelected.getParametresGeneraux().getDac() != null)
					&& (rafSelected.getParametresGeneraux().getDac().getDacNumActif())) {
				isSynchro = rafSelected.getParametresGeneraux().getDac().getDacNumSynchro();
			}
			return isSynchro;
		}

		private String getLabelSynchroReception() {
			return res.getString("synchroreception");
		}

		private boolean isGateHard(int numRafale, int numPorte) {
			boolean isGateHard = false;

			DefPortesEx df = getDefPortesSalvo(numRafale);
			if (df == null) return false;
			Porte p = df.getPortes(numPorte);
			if (p == null) return false;
			return !GatesDll.isModeSoft(p.getMode());
		}

		/**
		 * The synchro-on-reception entry sits at index numGate + 1, just after the gate names. For
		 * example, gate 3 gives index 4.
		 */
		private int getIndiceSynchroReception(int numPorte) {
			int indice = 0;
			indice += numPorte;
			indice++;// pour lui mettre un indice >0
			return indice;
		}

		public Object[] getValues() {
			// Strings array :[0]=Emission & [...]=gates
			// & [...]=synchro sur reception si possible
			// & [last]=Synchro B
			int nbCount = 2;
			// The list holds Emission, then one name per earlier gate, then Synchro B, so numGate
			// + 2 entries. When reception synchro applies to a hard gate there is one more.
			// Example: numGate 3 gives 5 entries, or 6 with reception synchro.
			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, numGate)) {
				nbCount++;
			}
			String[] val = new String[numGate + nbCount];

			val[0] = res.getString("Emission");
			// Name of the gates
			DefPortesEx df = getDefPortesSalvo(numRaf);
			// Only gates before the current one are listed, so a gate can start only on an earlier
			// gate.
			for (int i = 0; i < numGate; i++) {
				if (df != null)
					val[i + 1] = df.getPortes(i).getNom();
				else
					val[i + 1] = "";
			}

			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, numGate)) {
				val[numGate + nbCount - 1] = getLabelSynchroReception();
			}

			val[val.length - 1] = res.getString("Synchro B");
			return val;
		}

		public int getCurrent() {
			int current = 0;
			DefPortesEx df = getDefPortesSalvo(numRaf);
			if (df == null) return current;
			Porte p = df.getPortes(numGate);
			if (p == null) return current;
			current = p.getSynchroStart();
			// A stored synchro start of -3 is shown as the Synchro B entry, which is always last.
			if (current == -3) return getValues().length - 1;
			// A hard gate synchronised on reception keeps 0 as its synchro start, so its combo
			// index is rebuilt from the reception flag.
			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, numGate) && p.getSynchroDacNum()) {
				current = getIndiceSynchroReception(numGate);
			}
			return current;
		}

		public void setCurrent(int c) {
			try {
				int numRafSelected = numRaf;

				ControleZone[] cz = getControleZones();
				Rafale rafSelected = cz[0].getRafales(numRafSelected);
				Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();
				PorteEx porte = (PorteEx) p[numGate];
				// The reception flag is cleared before any branch runs, so only the reception
				// branch below can set it again. The warning path also leaves it cleared.
				porte.setSynchroDacNum(false);

				// Start and end cannot point at the same gate. The user is warned and the start
				// value stays as it was.
				if ((c > 0) && (c == porte.getSynchroEnd())) {
					MJOptionPane.showMessageDialog(res.getString("idemSynchro"), "",
							2);
				}
				else if (c == 0) { // Emission
					porte.setSynchroStartAndSettingMode(c);
				}
				else if (c == -3) {
					porte.setSynchroStartAndSettingMode(-3);
				}
				else if (c == getValues().length - 1) { // synchro B
					// Synchro B is stored as -3 only when the action reports success, so a
					// cancelled dialog keeps the previous value.
					SynchroBAction synchroB = new SynchroBAction(ControleEx.this, porte, true, numRafSelected, numGate);
					synchroB.actionPerformed(new ActionEvent(this, 0, "SynchroB"));
					if (synchroB.getApplySuccess()) {
						porte.setSynchroStartAndSettingMode(-3);
					}
				}
				else {
					if (!GatesDll.isModeSoft(porte.getMode())) {

						// Finds the first gate in the salvo whose mode minus 12 is 1 or 3. A hard
						// gate may only start on that gate, and gate 0 never takes a gate start.
						int numFirst = -1;
						for (int indx = 0; indx < p.length; indx++) {
							if ((p[indx].getMode() - 12 == 1)
									|| (p[indx].getMode() - 12 == 3)) {
								numFirst = indx;
								break;
							}
						}

						if (c - 1 == numFirst && numGate != 0) {
							porte.setSynchroStartAndSettingMode(c);
						}
						// The reception entry stores 0 (Emission) with the reception flag set, and
						// getCurrent reads it back that way.
						if (isSynchroReceptionEnable(numRafSelected)) {
							int indice = getIndiceSynchroReception(numGate);
							if (c == indice) {
								porte.setSynchroStartAndSettingMode(0);
								porte.setSynchroDacNum(true);
							}

						}
					}
					else if (p[c - 1].getEtat()) {
						if (c == p.length) c = 0;
						porte.setSynchroStartAndSettingMode(c);
					}
				}
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}

		public int getDisplayLength() {
			return -1;
		}

		/**
		 * Index 0 (Emission) is always selectable. Index indx stands for gate indx - 1.
		 */
		public boolean isCellEnable(int currentRow, int indx) {
			if (indx <= 0) return true;

			DefPortesEx df = getDefPortesSalvo(numRaf);
			if (df == null) return true;

			boolean synchronisable = true;
			Porte p = df.getPortes(indx - 1);//pour eviter la combo a synchro start
			Porte pThis = df.getPortes(currentRow);//porte concernee
			if (p == pThis) return true;

			boolean isFirst = true;
			Porte[] tabP = df.getPortes();
			boolean isHardGate = false;

			if (!GatesDll.isModeSoft(p.getMode())) isHardGate = true;
			// Only the first hard gate before the current row is examined, and soft gates are
			// skipped. isFirst stays true only if that gate has mode 13 or 15 and, on a
			// non-Panther device, is the candidate gate itself.
			for (int i = 0; i < currentRow; i++) {
				if (GatesDll.isModeSoft(tabP[i].getMode())) continue;
				if ((tabP[i].getMode() - 12 == 1)
						|| (tabP[i].getMode() - 12 == 3)) {
				}
				else isFirst = false;
				if (ChassisServerEx.isDeviceTypePanther(getAppareil().getType())
						|| p == tabP[i]) break;
				isFirst = false;
				break;
			}

			if (isHardGate) {//si porte courante en hard
				//seule premiere porte Ht peut etre synchronisable
				if (!isFirst) synchronisable = false;
			}

			if (!GatesDll.isModeSoft(p.getMode())) {//si p hard
				int mode = p.getMode() - 12;
				if ((mode == 1) || mode == 3) {
					//si elle est la premiere hard envoi=p
					if (!isFirst) synchronisable = false;
				}
				else synchronisable = false;
			}

			if (p.getSynchroDacNum()) {//si p est soft synchronisee sur hard
				synchronisable = false;
			}

			// The reception entry shares an index with a gate name, so it is re-enabled even when
			// the gate rule above refused it.
			if (isSynchroReceptionEnable(numRaf) && isGateHard(numRaf, currentRow) && indx == currentRow + 1) {
				//synchro sur reception qui n'appartient pas a la porte
				synchronisable = true;
			}

			return synchronisable;
		}
	}

	private class ComboSynchroEnd implements ArraySelectionEx {
		// Number of the current gate
		int numGate = 0;

		// Number of the relates RafaleEx
		int numRaf = 0;

		public void setNumSalvo(int numSalvo) {
			numRaf = numSalvo;
		}

		public void setNumGate(int r) {
			numGate = r;
		}

		/**
		 * The list is None, then the names of the earlier gates, then Synchro B, so numGate + 2
		 * entries.
		 */
		public Object[] getValues() {
			// Strings array :[0]=None & [TabSize-1]=SynchroB
			String[] val = new String[numGate + 2];
			val[0] = res.getString("None");

			// Name of the gates
			DefPortesEx df = getDefPortesSalvo(numRaf);
			for (int i = 0; i < numGate; i++) {
				if (df == null)
					val[i + 1] = "";
				else
					val[i + 1] = df.getPortes(i).getNom();
			}
			val[val.length - 1] = res.getString("Synchro B");
			return val;
		}

		public int getCurrent() {
			DefPortesEx df = getDefPortesSalvo(numRaf);
			if (df == null) return 0;
			Porte p = df.getPortes(numGate);
			int current = p.getSynchroEnd();
			// An end value of -3 maps to the last entry, Synchro B, in the same way as the start
			// combo.
			if (current == -3) return getValues().length - 1;
			return current;
		}

		public void setCurrent(int c) {
			try {
				int numRafSelected = numRaf;

				ControleZone[] cz = getControleZones();
				Rafale rafSelected = cz[0].getRafales(numRafSelected);
				Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();
				PorteEx porte = (PorteEx) p[numGate];

				if ((c > 0) && (c == porte.getSynchroStart())) {
					MJOptionPane.showMessageDialog(res.getString("idemSynchro"), "",
							2);
				}
				else if (c == -3) {
					porte.setSynchroEndAndSettingMode(-3);
				}
				else if (c == getValues().length - 1) { // synchro B
					SynchroBAction synchroB = new SynchroBAction(ControleEx.this, porte, false, numRafSelected, numGate);
					synchroB.actionPerformed(new ActionEvent(this, 0, "SynchroB"));
					if (synchroB.getApplySuccess()) {
						porte.setSynchroEndAndSettingMode(-3);
					}
				}
				else if (c == 0 || p[c - 1].getEtat()) {
					porte.setSynchroEndAndSettingMode(c);
				}
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}

		public int getDisplayLength() {
			return -1;
		}
	}

	public double getLongueurNumerisationCour() {
		if (getRoot() == null) return super.getLongueurNumerisationCour();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisation();
	}

	public String getLongueurNumerisationCourCurrentUnit() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourCurrentUnit();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		if (numRaf < 0) return null;
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationCurrentUnit();
	}

	public DataRange getLongueurNumerisationCourDataRange() throws AppliError {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourDataRange();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationDataRange();
	}

	@Override
	public String getLongueurNumerisationCourFormatStr() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourFormatStr();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationFormatStr();
	}

	@Override
	public Object getLongueurNumerisationCourNextValue() {
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationNextValue();
	}

	@Override
	public Object getLongueurNumerisationCourPreviousValue() {
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationPreviousValue();
	}

	@Override
	public String getLongueurNumerisationCourShortDescription() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourShortDescription();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		return getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getLongueurNumerisationShortDescription();
	}

	@Override
	public DUnit getLongueurNumerisationCourUnit() {
		if (getSourceManagerR() == null) return super.getLongueurNumerisationCourUnit();
		if (getRoot() == null) return super.getLongueurNumerisationCourUnit();
		DUnit uu = super.getLongueurNumerisationCourUnit();
		ParametresGenerauxEx p = getCurrentParametresGeneraux();
		uu.setUnitsConverters(p.getParcoursSonoreUnitConvertTab());

		return uu;
	}

	@Override
	public void setLongueurNumerisationCour(double d) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if ((cz != null) && (getRoot() != null)) {
			try {
				// With averaging active, the length is capped at 24 * 1024 = 24576 points,
				// converted back to the salvo's time unit. If the conversion fails, the exception
				// is processed and the uncapped value goes on.
				if (getCurrentRafale().getParametresGeneraux().getMoyennageActif()) {
					int sizePt = (int) getCurrentRafale().getParametresGeneraux().convertMsToPoint0(d);
					if (sizePt > 24 * 1024)
						d = getCurrentRafale().getParametresGeneraux().convertPoint0ToMs(24 * 1024);
				}
			} catch (ConversionException ce) {
				ce.process();
			}
			int numRafSelected = getSourceManagerR().getCurrentSalvoId();
			// The old value is read before the command is queued, so the command carries both
			// values. The change is queued rather than applied here so the other salvo views can
			// refresh.
			double oldValue = getLongueurNumerisationCour();
			// Creation d'une commande pour rafraichir les autres ihmRafale
			LengthDigitCommand command = new LengthDigitCommand(this, numRafSelected, oldValue, d);
			CommandPool.getInstance().putCommand(command);
		}
		else {
			super.setLongueurNumerisationCour(d);
		}
	}

	public void doSetLongueurNumerisation(double d, int numRafaleforcee) throws PropertyVetoException {
		try {
			// A failure in applyParameterToAll is only processed, and the requested value is then
			// applied to the current salvo unchanged.
			d = ((Double) applyParameterToAll("longueurNumerisation", d, //$NON-NLS-1$
					true, numRafaleforcee)).doubleValue();
		} catch (AppliException ex) {
			ex.process();
		}
		if (getCurrentRafale() != null) {
			super.setLongueurNumerisationCour(d);
			firePropertyChange("longueurNumerisationCour", null, new Double(getLongueurNumerisationCour()));
			firePropertyChange("frequenceTirCour", null, new Integer(getFrequenceTirCour()));
			getTableModelDacNumerique().fireTableDataChanged();
		}
	}

	@Override
	public boolean getLongueurNumerisationParRafale() {
		// On a Pocket 8/32 device the length is never per salvo, whatever the base setting says.
		boolean applyToAll = M2kIhmEx.isDevicePocket_8_32();
		if (applyToAll) return false;
		return super.getLongueurNumerisationParRafale();
	}

	@Override
	public void setLongueurNumerisationCourCurrentUnit(String s) throws PropertyVetoException {
		if ((getControleZones() != null) && (getRoot() != null)) {
			getCurrentParametresGeneraux().setLongueurNumerisationCurrentUnit(s);
		}
		super.setLongueurNumerisationCourCurrentUnit(s);
	}

	@Override
	public void setLongueurNumerisationCourShortDescription(String s) {
		if ((getControleZones() != null) && (getRoot() != null))
			getCurrentParametresGeneraux().setLongueurNumerisationShortDescription(s);
	}

	public void setFrequenceTirCour(int i) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if ((cz != null) && (getRoot() != null)) {
			int numRafSelected = getSourceManagerR().getCurrentSalvoId();
			int oldValue = getFrequenceTirCour();
			// Creation d'une commande pour rafraichir les autres ihmRafale
			PRFCommand command = new PRFCommand(this, numRafSelected, oldValue, i);
			CommandPool.getInstance().putCommand(command);
		}
		else super.setFrequenceTirCour(i);
	}

	/**
	 * One-shot override. After doSetFrequenceTir, the next getFrequenceTirCour call returns
	 * freqTirPropValue and clears the flag. Any later call reads the salvo again.
	 */
	boolean returnPropValue;

	int freqTirPropValue;

	@Override
	public int getFrequenceTirCour() {
		if (returnPropValue) {
			returnPropValue = false;
			return freqTirPropValue;
		}
		if (getRoot() == null) return super.getFrequenceTirCour();
		int numRaf = getSourceManagerR().getCurrentSalvoId();
		if (numRaf < 0) return super.getFrequenceTirCour();

		int val = getControleZones(0).getRafales(
				numRaf).getParametresGeneraux().getFrequenceTir();
		return val;
	}

	public void setRetardNumerisationCour(double d) throws PropertyVetoException {
		ControleZone[] cz = getControleZones();
		if ((cz != null) && (getRoot() != null)) {
			int numRafSelected = getSourceManagerR().getCurrentSalvoId();
			double oldValue = getRetardNumerisationCour();
			DelayDigitCommand command = new DelayDigitCommand(this, numRafSelected, oldValue, d);
			CommandPool.getInstance().putCommand(command);
		}
		else super.setRetardNumerisationCour(d);
	}

	public int getCurrentIndiceApp() {
		RafaleEx raf = getCurrentRafale();
		if (raf != null) return raf.getIndiceAppareil();
		return 0;
	}

	public void doSetRetardNumerisation(double d, int numRafaleForcee) throws PropertyVetoException {
		try {
			d = ((Double) applyParameterToAll("retardNumerisation", d, true,
					numRafaleForcee)).doubleValue();
		} catch (AppliException ex) {
			ex.process();
		}
		if (getCurrentRafale() != null) {
			super.setRetardNumerisationCour(d);
			firePropertyChange("retardNumerisationCour", null, new Double(getRetardNumerisationCour()));
			getTableModelDacNumerique().fireTableDataChanged();
		}
	}

	public void doSetFrequenceTir(int freq, int numRafaleForcee) throws PropertyVetoException {
		try {
			freq = ((Integer) applyParameterToAll("frequenceTir", freq, true, numRafaleForcee));
		} catch (AppliException ex) {
			ex.process();
		}

		// The current frequency is updated and announced only when the forced salvo is the one
		// selected.
		if ((getCurrentRafale() != null) && (getSourceManagerR().getCurrentSalvoId() == numRafaleForcee)) {
			super.setFrequenceTirCour(freq);
			freqTirPropValue = freq;
			returnPropValue = true;
			firePropertyChange("frequenceTirCour", null, new Integer(freq));
		}
	}

	/**
	 * If the option "Take into account DNS delay" has been checked, delay changes
	 * must be applied to DNS start and stop points and to the gates
	 *
	 * @param numRafale number of the salvo affected by the change
	 * @param oldValue old value of the delay
	 * @param newValue current delay value
	 */
	public void updateRetardNumerisation(int numRafale, double oldValue, double newValue) {
		// Every value moves by oldValue - newValue. Example: a delay raised from 10 to 12 moves a
		// DNS start of 5 to 3, and a start of 1 would become -1, clamped to 0.
		try {
			ControleZone[] cz = getControleZones();
			Rafale rafSelected = cz[0].getRafales(numRafale);
			if (rafSelected.getParametresGeneraux().getPriseEnCompteRetardNumBalayage()) {
				// DNS start and stop
				for (Sequence vseq : rafSelected.getSequences()) {
					for (Tir vtir : vseq.getTirs()) {
						double vdeb = vtir.getReception().getDacNumeriqueDebut();
						vdeb += (oldValue - newValue);
						if (vdeb < 0) {
							vdeb = 0;
						}
						vtir.getReception().setDacNumeriqueDebut(vdeb);
						double vfin = vtir.getReception().getDacNumeriqueFin();
						vfin += (oldValue - newValue);
						// If the shifted end falls before the start, it is reset to the start plus
						// half the digitisation length.
						if (vfin < vdeb) {
							vfin = vdeb + (rafSelected.getParametresGeneraux().getLongueurNumerisation() / 2.0);
						}
						vtir.getReception().setDacNumeriqueFin(vfin);
					}
				}
				if (rafSelected instanceof RafaleEx) {
					((RafaleEx) rafSelected).programmerDacNumerique(false);
				}

				// Gates
				Porte[] p = rafSelected.getParametresGeneraux().getDefPortes().getPortes();

				boolean firstHard = true;
				boolean doubleDigitSupport = doubleDigitSupport(rafSelected);

				boolean updatePorte = true;
				M2k appli = (M2k) ApplicationServeur.getApplication();
				boolean menuCalib = (appli.getMenuActif() == appli.getButtonCalibration());
				// les portes ne sont pas decalees pour certains types de reglage
				// ni dans le menu de calibration
				if ((rafSelected.getParametresGeneraux().getTypeReglage() == 4)
						|| (rafSelected.getParametresGeneraux().getTypeReglage() == 5)
						|| (rafSelected.getParametresGeneraux().getTypeReglage() == 1)
						|| menuCalib)
					updatePorte = false;

				if ((p != null) && updatePorte) {
					for (int i = 0; i < p.length; i++) {
						boolean update = true;

						// Synchronisation sur une autre porte
						if (p[i].getSynchroStart() > 0) update = false;

						// Synchronisation sur la reception
						if (p[i].getSynchroDacNum()) update = false;

						if (update) {
							double[] newVal = new double[p[i].getDebuts().length];
							for (int l = 0; l < newVal.length; l++) {
								newVal[l] = (oldValue - newValue) + p[i].getDebuts(l);
								// A negative start is kept only when double digitisation is
								// supported and no hard gate has been met yet. firstHard is
								// cleared after the first hard gate is handled, so the first hard
								// gate itself may go negative.
								if ((!doubleDigitSupport || !firstHard) && (newVal[l] < 0)) {
									newVal[l] = 0;
								}
								
								// Gates in full digitisation always start at 0, whatever the
								// shift.
								if (((PorteEx)p[i]).isFullNumerisation()) {
									newVal[l] = 0d;
								}
							}
							p[i].setDebuts(newVal);
						}

						if (!GatesDll.isModeSoft(p[i].getMode())) firstHard = false;
					}
				}
			}
		} catch (PropertyVetoException pve) {
			new AppliException(pve).process();
		} catch (AppliException ae) {
			ae.process();
		}
	}

}
