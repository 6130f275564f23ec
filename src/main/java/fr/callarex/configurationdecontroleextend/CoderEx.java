/*
 * Wraps the base Coder so that each setting change is also sent to a CMR coder object through its
 * handle, and for offset, modulo, input and resolution to the InformationCoder singleton at slot
 * handle minus 2. open() must run before close(), and before setters are called, for values to
 * reach the CMR side; with no CMR attached, setters only change local state. Names are kept unique
 * among used coders by a " (n)" occurrence suffix computed by setSingularName and parsed back by
 * the two private name helpers. XML events 2 and 3 bracket a write phase during which getName
 * escapes a first character above 0xff, and event 1 reconciles resolution and coefficient
 * according to the data version.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.util.Chaine;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.information.coder.InformationCoder;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.meca.robot.RobotFactory;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.callarex.application.M2k;
import fr.callarex.cmr.CMR;
import fr.callarex.cmr.CMRException;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.MecaAxis;

import java.awt.event.ActionEvent;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

public class CoderEx extends Coder {

	private static final DresourceBundle res = DresourceBundle.getBundle(CoderEx.class);

	public static final char OPENING_OCC_SYMBOL = '(';
	public static final char CLOSING_OCC_SYMBOL = ')';
	/**
	 * Room that setName reserves at the end of an over-long name for an occurrence suffix; " (12)"
	 * takes exactly these five characters.
	 */
	public static final char LEN_MAX_OCC_SYMBOL = 5;

	private final RAZ raz = new RAZ();
	/**
	 * Set by xmlEvent id 2 and cleared by id 3; only getName reads it.
	 */
	private boolean writeEncours = false;

	public DAbstractAction[] getActionsGenerales() {
		return null;
	};

	public DAbstractAction[] getActionsIhm() {
		return getActionsGenerales();
	}

	public DAbstractAction getRAZAction() {
		return raz;
	}

	public double getValue() throws AppliException {
		// The value is fetched from the CMR each call by invoking "ValueDevCoder" on the coder
		// handle, with no arguments.
		return getCmr().doubleCallMethodObject(getHandleCoderCMR(), "ValueDevCoder", null);
	}

	public void raz() throws AppliException {
		try {
			// The local position is reset first, so a veto here stops before the CMR is reached;
			// the CMR reset is skipped when no CMR is attached.
			setPosition(0);
			CMR cmr = getCmr();
			if (cmr != null) {
				getCmr().apiCallMethodObject(getHandleCoderCMR(), "RazDevCoder", null);
			}
		} catch (PropertyVetoException e) {
			throw new AppliException(e);
		} catch (CMRException cmre) {
			throw new AppliException(cmre);
		}
	}

	/**
	 * Menu action for raz(); failures are handed to process() instead of escaping into the Swing
	 * caller.
	 */
	private class RAZ extends DAbstractAction {
		public RAZ() {
			super(res.getString("RA_Z_"));
		}

		public void actionPerformed(ActionEvent e) {
			super.actionPerformed(e);
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				raz();
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}

	public void open() throws AppliException {
		CMR cmr = getCmr();
		// Both handles start at -1 so the finally block can tell how far creation got.
		long handleCoder = -1;
		long handleDevice = -1;
		try {
			handleCoder = cmr.createCoder(getOffset(), getCoeff(), getCmrClassName());
			handleDevice = cmr.openDeviceCoder(handleCoder);
			setHandleCoderCMR(handleCoder);
			setHandleDevice(handleDevice);
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		} catch (CMRException ce) {
			throw new AppliException(ce);
		} finally {
			// If the coder was created but the device did not open, the coder is destroyed so no
			// half-open coder stays in the CMR. Example: createCoder returns 5, openDeviceCoder
			// throws, handleDevice stays -1, so destroyCoder(5) runs; on success the device handle
			// is positive and nothing happens.
			if (handleDevice <= 0 && handleCoder >= 0) {
				cmr.destroyCoder(handleCoder);
			}
		}
	}

	public void close() throws AppliException {
		try {
			// The device is closed before its coder is destroyed, and each step runs only for a
			// positive handle.
			if (getHandleCoderCMR() > 0 && getHandleDevice() > 0) {
				getCmr().closeDeviceCoder(getHandleCoderCMR(), getHandleDevice());
			}
			if (getHandleCoderCMR() > 0) {
				getCmr().destroyCoder(getHandleCoderCMR());
			}
		} catch (CMRException ce) {
			throw new AppliException(ce);
		}
	}

	public void setOffset(double d) throws PropertyVetoException {
		try {
			super.setOffset(d);
			// The value is read back after the base setter, so the CMR and InformationCoder
			// receive what the base class stored rather than the argument.
			d = getOffset();
			// InformationCoder slots are indexed by handle minus 2: handle 2 maps to slot 0,
			// handle 5 to slot 3.
			int id = (int) (this.getHandleCoderCMR() - 2);
			InformationCoder.getInstance().setOffsets(id, d);
			CMR cmr = getCmr();
			if (cmr != null) {
				getCmr().setMember(getHandleCoderCMR(), "coder:offset", d);
			}
		} catch (CMRException cmre) {
			// A CMR failure is reported as a veto whose message includes the stack trace; by then
			// the local value has already been changed by the base setter.
			throw new PropertyVetoException(res.getString("erreur_sur_appel") + cmre.getStackTraceAsString(), null);
		}
	}

	public void setCoeff(double d) throws PropertyVetoException {
		try {
			super.setCoeff(d);
			d = getCoeff();
			CMR cmr = getCmr();
			if (cmr != null) {
				cmr.setMember(getHandleCoderCMR(), "coder:scale", d);
			}
		} catch (CMRException cmre) {
			throw new PropertyVetoException(res.getString("erreur_sur_appel") + cmre.getStackTraceAsString(), null);
		}
	}

	public void setModulo(double d) throws PropertyVetoException {
		try {
			super.setModulo(d);
			d = getModulo();
			int id = (int) (getHandleCoderCMR() - 2);
			InformationCoder.getInstance().setModulos(id, d);
			CMR cmr = getCmr();
			if (cmr != null) {
				cmr.setMember(getHandleCoderCMR(), "coder:modulo", d);
			}
		} catch (CMRException cmre) {
			throw new PropertyVetoException(res.getString("erreur_sur_appel") + cmre.getStackTraceAsString(), null);
		}
	}

	public void setInputId(int i) throws PropertyVetoException {
		try {
			super.setInputId(i);
			i = getInputId();
			int id = (int) (getHandleCoderCMR() - 2);
			InformationCoder.getInstance().setEntrees(id, i);
			// The shared current resolution and input are only refreshed when InformationCoder is
			// currently pointed at this coder's handle.
			if (InformationCoder.getInstance().getHandle() == getHandleCoderCMR()) {
				InformationCoder.getInstance().setResolution(this.getResolution());
				InformationCoder.getInstance().setInputId(i);
			}
			CMR cmr = getCmr();
			if (cmr != null) {
				cmr.setMember(getHandleCoderCMR(), "coder:input", i);
			}
		} catch (CMRException cmre) {
			throw new PropertyVetoException(res.getString("erreur_sur_appel") + cmre.getStackTraceAsString(), null);
		}
	}

	public void setTriggerExt(int i) throws PropertyVetoException {
		try {
			super.setTriggerExt(i);
			i = getTriggerExt();
			CMR cmr = getCmr();
			if (cmr != null) {
				cmr.setMember(getHandleCoderCMR(), "coder:triggerExt", i);
			}
		} catch (CMRException cmre) {
			throw new PropertyVetoException(res.getString("erreur_sur_appel") + cmre.getStackTraceAsString(), null);
		}
	}

	public void setTriggerIncAuto(int i) throws PropertyVetoException {
		try {
			super.setTriggerIncAuto(i);
			i = getTriggerIncAuto();
			CMR cmr = getCmr();
			if (cmr != null) {
				cmr.setMember(getHandleCoderCMR(), "coder:triggerIncAuto", i);
			}
		} catch (CMRException cmre) {
			throw new PropertyVetoException(res.getString("erreur_sur_appel") + cmre.getStackTraceAsString(), null);
		}
	}

	public boolean isTemporalCoder() {
		String className = getCmrClassName();
		if (className == null) {
			throw new IllegalStateException("coder cmrClassName unknown");
		}
		// A coder counts as temporal when its CMR class name contains "Time"; with no class name
		// both this and isMechanicalCoder throw.
		return className.indexOf("Time") >= 0;
	}

	public boolean isMechanicalCoder() {
		return !isTemporalCoder();
	}

	public void setUnusedDefaultValues() throws PropertyVetoException {
		setName(res.getString("unused"));
		setPosition(0);
		setUsed(false);
	}

	public MecaAxis createMecaAxis(int movement) throws PropertyVetoException {
		// The cast requires the factory to return a MecaAxisEx.
		MecaAxisEx axis = (MecaAxisEx) ConfigurationdecontroleFactory.createMecaAxis();
		axis.setName(this.getName());
		axis.setMovement(movement);
		axis.setUnit(axis.getDefaultUnit());
		return axis;
	}

	/**
	 * Codeur d'un axe de robot. Avec le CMR du châssis, il prend la classe CMR du codeur que le
	 * châssis a sur son entrée et y est ouvert, comme les codeurs d'un réglage.
	 */
	public static Coder createCoder(fr.m2m.meca.robot.Coder robotCoder, CMR cmr) throws PropertyVetoException, AppliException {
		Coder coder = ConfigurationdecontroleFactory.createCoder();
		if (cmr != null) {
			coder.setCmr(cmr);
			// The CMR class is taken from the chassis list at the robot coder's input index, and
			// the coder is opened before the setters below so that they also reach the CMR.
			coder.setCmrClassName(cmr.getCodersClassName()[robotCoder.getInputId()]);
			((CoderEx) coder).open();
		}
		coder.setCoeff(robotCoder.getCoeff());
		coder.setInputId(robotCoder.getInputId());
		coder.setOffset(robotCoder.getOffset());
		coder.setResolution(robotCoder.getResolution());
		// Modulo is not copied from the robot coder; it starts unbounded.
		coder.setModulo(Double.POSITIVE_INFINITY); // valeur par défaut
		coder.setPosition(0);
		coder.setTitre(null);
		coder.setTooltip(null);
		return coder;
	}

	/**
	 * Reverse of the static createCoder: only coefficient, input, offset, resolution and modulo
	 * are copied, not name or position.
	 */
	public fr.m2m.meca.robot.Coder createCoder() throws PropertyVetoException {
		fr.m2m.meca.robot.Coder coder = RobotFactory.createCoder();
		coder.setCoeff(getCoeff());
		coder.setInputId(getInputId());
		coder.setOffset(getOffset());
		coder.setResolution(getResolution());
		coder.setModulo(getModulo());
		return coder;
	}

	public void setResolution(double d) throws PropertyVetoException {
		super.setResolution(d);
		int id = (int) (this.getHandleCoderCMR() - 2);
		InformationCoder.getInstance().setResolutions(id, this.getResolution());
		if (InformationCoder.getInstance().getHandle() == getHandleCoderCMR()) {
			InformationCoder.getInstance().setResolution(this.getResolution());
			InformationCoder.getInstance().setInputId(this.getInputId());
		}
		// The coefficient is recomputed from the resolution only once the tree node has a parent.
		if (this.getTreeNode().getParent() == null) {
			return;
		}
		updateCoeff();
	}

	public void updateCoeff() throws PropertyVetoException {
		// cas resolution nulle
		double resolution = this.getResolution();
		// Coefficient is the inverse of resolution: 200 gives 0.005; a zero resolution gives 0
		// instead of an infinite coefficient.
		if (resolution == 0) {
			setCoeff(0.0);
		} else {
			setCoeff(1 / resolution);
		}
	}

	public void xmlEvent(XmlEvent xev) {
		super.xmlEvent(xev);

		// Event 1 runs only when M2kData is found; data older than 4.0.1 derives resolution from
		// the coefficient, newer data recomputes the coefficient from resolution.
		switch (xev.getId()) {
			case 1:
				try {
					M2kData m2kData = M2kData.getM2kData(this);
					if (m2kData != null) { // à ne pas faire si data null
						if (M2k.compareVersions(m2kData.getVersionStr(), "4.0.1") < 0) {
							// versions antérieures à 4.0.1 : la résolution est
							// déduite du coefficient
							double coeff = getCoeff();
							if (coeff != 0) {
								// Rounded to the nearest whole number: coeff 0.0033 gives 303.03 +
								// 0.5, truncated to 303. super.setResolution is used so
								// updateCoeff and the InformationCoder update are not triggered.
								double resolution = (int) ((1 / coeff) + 0.5);
								super.setResolution(resolution);
							}
						} else {
							updateCoeff();
						}
					}
				} catch (PropertyVetoException e) {
					throw new AppliRuntimeException(e);
				}
				break;
			case 2:
				writeEncours = true;
				break;
			case 3:
				writeEncours = false;
				break;
			default:
		}
	}

	public String getName() {
		String superString = super.getName();
		if (!writeEncours) {
			return superString;
		}
		// pendant l'écriture, un premier caractère hors latin-1 est remplacé
		// par sa séquence d'échappement unicode
		char first = superString.charAt(0);
		if (first > 0xff) {
			String newString = String.format("\\u%04x", new Integer(first)) + superString.substring(1);
			return newString;
		}
		return superString;
	}

	/**
	 * Ajoute au nom du codeur d'indice id un numéro d'occurrence s'il est déjà porté par un autre codeur utilisé.
	 */
	public static void setSingularName(Coder[] coders, int id) throws PropertyVetoException {
		// Etude du nom
		if (coders == null || id < 0 || id > coders.length - 1) {
			throw new IllegalArgumentException();
		}
		// Gathers the occurrence numbers of every other used coder whose base name matches
		// ignoring case; a name without a suffix counts as occurrence 1.
		ArrayList list = new ArrayList();
		String name = ((CoderEx) coders[id]).getNameOccNumberLess();
		CoderEx coder = null;
		for (int i = 0; i < coders.length; i++) {
			if (i == id) {
				continue;
			}
			coder = (CoderEx) coders[i];
			if ((coder.getUsed()) && coder.getNameOccNumberLess().equalsIgnoreCase(name)) {
				list.add(new Integer(coder.getNameOccNumber()));
			}
		}
		// Aucune occurrence du même nom
		if (list.size() < 1) {
			return;
		}
		// Calcul du numéro d'occurrence
		int number = 0;
		Integer obj = null;
		boolean numberAlreadyGiven;
		// Finds the smallest positive number not yet taken: with "Axe" and "Axe (3)" already used
		// the list is [1, 3] and number becomes 2, giving "Axe (2)"; with only [2] it stays 1.
		do {
			numberAlreadyGiven = false;
			number++;
			for (int i = 0; i < list.size(); i++) {
				obj = (Integer) list.get(i);
				if (obj.intValue() == number) {
					numberAlreadyGiven = true;
					break;
				}
			}
		} while (numberAlreadyGiven);
		// Changement de nom
		if (number > 1) {
			// Number 1 adds no suffix, so the bare name is kept.
			name += " " + OPENING_OCC_SYMBOL + number + CLOSING_OCC_SYMBOL;
		}
		((CoderEx) coders[id]).setName(name);
	}

	private String getNameOccNumberLess() {
		String name = getName();
		// Everything from the last '(' on is dropped, then trimmed: "Axe (2)" becomes "Axe".
		int occIndex = name.lastIndexOf(OPENING_OCC_SYMBOL);
		if (occIndex != -1) {
			name = name.substring(0, occIndex);
		}
		name = name.trim();
		return name;
	}

	private int getNameOccNumber() {
		int occNumber = 1;
		String name = getName();
		int occOpeningIndex = name.lastIndexOf(OPENING_OCC_SYMBOL);
		if (occOpeningIndex != -1) {
			occOpeningIndex++;
			int occClosingIndex = name.lastIndexOf(CLOSING_OCC_SYMBOL);
			// A '(' with no ')' anywhere throws; text between them that is not a number leaves the
			// default of 1, so "Axe (b)" counts as 1.
			if (occClosingIndex < 0) {
				throw new AppliRuntimeException("closing occurrence symbol not found");
			}
			try {
				occNumber = (new Integer(name.substring(occOpeningIndex, occClosingIndex))).intValue();
			} catch (NumberFormatException e) {
				// Le nom ne comporte pas un numéro d'occurrence correct
			}
		}
		return occNumber;
	}

	public void setName(String s) throws PropertyVetoException {
		// Double quotes are filtered only from names longer than one character; an empty name is
		// vetoed.
		if (s.length() > 1) {
			s = Chaine.filtrer(s, '"', ' ', true);
		}
		if (s.length() < 1) {
			throw new PropertyVetoException(res.getString("nameRequired"), null);
		}
		s = StringUtil.firstCharUpperCase(s, true, true);

		// gestion des occurrences : si le nom dépasse la longueur maximale,
		// les parenthèses sont supprimées et la place du numéro d'occurrence
		// est réservée
		int length = -1;
		try {
			length = getNameDataRange().getLength();
		} catch (AppliError e) {
			throw new AppliRuntimeException(e);
		}
		// Example with a limit of 20: a 25-character name has its parentheses turned into spaces
		// so they cannot be read as an occurrence mark, is trimmed, and is cut to 15 characters,
		// leaving room for a suffix.
		if (s.length() > length) {
			s = s.replace(OPENING_OCC_SYMBOL, ' '); // pour eviter qu il soit
			// pris comme marque d'occ
			s = s.replace(CLOSING_OCC_SYMBOL, ' ');
			s = s.trim();
			length -= LEN_MAX_OCC_SYMBOL;
			if (s.length() > length) {
				s = s.substring(0, length);
			}
		}

		if (s != null) {
			// The name is replaced by StringUtil.getUnicode's result whenever that result is not
			// null.
			String unicodeName = StringUtil.getUnicode(s);
			if (unicodeName != null) {
				s = unicodeName;
			}
		}

		super.setName(s);
	}

	public void setEqualTo(Object objclone) {
		super.setEqualTo(objclone);
		Coder o = (Coder) objclone;
		try {
			// The CMR link and both handles are copied as well, so both objects then address the
			// same CMR coder and device.
			setCmr(o.getCmr());
			setHandleCoderCMR(o.getHandleCoderCMR());
			setHandleDevice(o.getHandleDevice());
			setCmrClassName(o.getCmrClassName());
			setCoeff(o.getCoeff());
		} catch (PropertyVetoException pve) {
		}
	}

}

// end of class 'CoderEx'
