package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.jdll.ByteBufferUtil;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.TableRowAction;
import fr.ralbetor.xml.dtd2java.XmlEvent;
import fr.m2m.meca.robot.Axis;
import fr.m2m.meca.robot.Robot;
import fr.m2m.meca.robot.RobotFactory;
import fr.m2m.meca.robot.TransformerProperty;
import fr.m2m.meca.robotextend.RobotEx;
import fr.m2m.meca.transformer.CodersPluggedTransformer;
import fr.m2m.meca.transformer.TransformerND;
import fr.m2m.meca.transformer.TransformerNeutral;
import fr.m2m.m2kapi.acqaccessorextend.DataDesc;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.m2m.multi2000.sequencer.FifoOutDesc;
import fr.callarex.acquisition.Acquisition;
import fr.callarex.acquisition.Scenario;
import fr.callarex.configurationdecontrole.Coder;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontrole.MecaAxis;
import fr.callarex.configurationdecontrole.MecaTransformerProperty;
import fr.callarex.configurationdecontrole.ParametresMecanique;
import fr.callarex.configurationdecontrole.Trajectoire;

import java.awt.event.ActionEvent;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.util.ArrayList;

import javax.swing.Action;
import javax.swing.table.AbstractTableModel;

/**
 * Parametres mecaniques : les codeurs (le codeur 0 est celui du temps), les axes de la mecanique
 * (un par codeur mecanique utilise, de meme nom), les trajectoires, le stockage des positions et
 * la transformation des positions codeurs en positions cartographiques (robot).
 */
public class ParametresMecaniqueEx extends ParametresMecanique implements PropertyChangeListener {

	static DresourceBundle res = DresourceBundle.getBundle(ParametresMecaniqueEx.class);

	/** nombre maximum d'emplacements codeurs decrits par les descripteurs mecaniques */
	public static final int MAX_CODERS = 8;

	/** classe de transformation quand aucun robot n'est identifie */
	public static final String NEUTRAL_TRANSFORMER = "fr.m2m.meca.transformer.TransformerNeutral";

	private final DAbstractAction[] supportActionList = new DAbstractAction[] {
		new AjouterTrajectoireAction(), new RobotOpen(), new RobotExport(), new RobotClose(), new RobotRazCoders(),
		sansNomObjet(new RobotOpen()), sansNomObjet(new RobotClose()) };

	/** MechanismEditor demande l'ouverture et l'abandon du robot sans le nom de l'objet */
	private static DAbstractAction sansNomObjet(DAbstractAction action) {
		action.putValue(Action.ACTION_COMMAND_KEY, null);
		return action;
	}

	public ParametresMecaniqueEx() {
		super();
		addPropertyChangeListener(this);
	}

	////////////////
	// actions
	////////////////

	public DAbstractAction[] getActionsGenerales() {
		return supportActionList;
	}

	public DAbstractAction[] getActionsIhm() {
		return getActionsGenerales();
	}

	public class AjouterTrajectoireAction extends DAbstractAction {
		public AjouterTrajectoireAction() {
			super(res.getString("addTrajectory"));
			putValue(ACTION_COMMAND_KEY, ParametresMecaniqueEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				addTrajectory();
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}

	/** ouverture d'un fichier de robot */
	public class RobotOpen extends DAbstractAction {
		public RobotOpen() {
			super(res.getString("robotOpen"));
			putValue(ACTION_COMMAND_KEY, ParametresMecaniqueEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			String path = DJFileChooser.chooseFileTitleButton(getRobotDirectory(), "xml", res.getString("robotFiles"),
					res.getString("robotOpen"), res.getString("open"));
			if (path == null) {
				return;
			}
			try {
				setRobot(path);
			} catch (AppliRuntimeException are) {
				new AppliException(are).process();
			}
		}
	}

	/** ecriture de la mecanique courante dans un fichier de robot */
	public class RobotExport extends DAbstractAction {
		public RobotExport() {
			super(res.getString("robotExport"));
			putValue(ACTION_COMMAND_KEY, ParametresMecaniqueEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			String path = DJFileChooser.chooseFileTitleButton(getRobotDirectory(), "xml", res.getString("robotFiles"),
					res.getString("robotExport"), res.getString("save"));
			if (path == null) {
				return;
			}
			try {
				exportRobot(path);
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}

	/** abandon de l'identification du robot */
	public class RobotClose extends DAbstractAction {
		public RobotClose() {
			super(res.getString("robotClose"));
			putValue(ACTION_COMMAND_KEY, ParametresMecaniqueEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			cancelRobotIdentification();
		}
	}

	/** remise a zero des codeurs utilises */
	public class RobotRazCoders extends DAbstractAction {
		public RobotRazCoders() {
			super(res.getString("robotRazCoders"));
			putValue(ACTION_COMMAND_KEY, ParametresMecaniqueEx.this.toString());
		}

		protected void doActionPerformed(ActionEvent e) {
			try {
				for (int i = 0; i < getNbCodersUsed(); i++) {
					Coder c = getCoderUsed(i);
					if (c instanceof CoderEx) {
						((CoderEx) c).raz();
					}
				}
			} catch (AppliException ae) {
				ae.process();
			}
		}
	}

	private static String getRobotDirectory() {
		String dir = System.getProperty("fr.ralbetor.application.data.dir");
		return dir == null ? null : dir + File.separator + "constant";
	}

	////////////////
	// codeurs
	////////////////

	/**
	 * @return le nombre de codeurs utilises, codeur du temps compris
	 */
	public int getNbCodersUsed() {
		int nb = 0;
		for (int i = 0; i < getCodersLength(); i++) {
			if (isUsed(i)) {
				nb++;
			}
		}
		return nb;
	}

	/** le codeur 0, celui du temps, est toujours utilise */
	private boolean isUsed(int coderId) {
		return coderId == 0 || getCoders(coderId).getUsed();
	}

	/**
	 * @return le numUsed-ieme codeur utilise (0 : codeur du temps), null s'il n'y en a pas autant
	 */
	public CoderEx getCoderUsed(int numUsed) {
		int nb = -1;
		for (int i = 0; i < getCodersLength(); i++) {
			if (isUsed(i)) {
				nb++;
				if (nb == numUsed) {
					return (CoderEx) getCoders(i);
				}
			}
		}
		return null;
	}

	/**
	 * @return le codeur de nom donne (nom d'axe ou de trajectoire), null si aucun
	 */
	public Coder getCoder(String name) {
		if (name == null) {
			return null;
		}
		for (int i = 0; i < getCodersLength(); i++) {
			if (name.equals(getCoders(i).getName())) {
				return getCoders(i);
			}
		}
		return null;
	}

	/**
	 * @return le codeur qui mesure l'axe donne
	 */
	public Coder getCoder(MecaAxis axis) {
		return axis == null ? null : getCoder(axis.getName());
	}

	/**
	 * @return l'axe mesure par le codeur donne, null s'il n'en a pas (codeur du temps)
	 */
	public MecaAxis getMecaAxis(Coder coder) {
		return coder == null ? null : getMecaAxis(coder.getName());
	}

	/**
	 * @return l'axe de nom donne, null si aucun
	 */
	public MecaAxis getMecaAxis(String name) {
		if (name == null) {
			return null;
		}
		for (int i = 0; i < getMecaAxisLength(); i++) {
			if (name.equals(getMecaAxis(i).getName())) {
				return getMecaAxis(i);
			}
		}
		return null;
	}

	/**
	 * @return les noms des axes mecaniques, dans l'ordre des axes ; null sans axe
	 */
	public String[] getMecaAxisNames() {
		int ln = getMecaAxisLength();
		if (ln < 1) {
			return null;
		}
		String[] names = new String[ln];
		for (int i = 0; i < ln; i++) {
			names[i] = getMecaAxis(i).getName();
		}
		return names;
	}

	/**
	 * Met les axes mecaniques en accord avec les codeurs mecaniques utilises : un axe par codeur,
	 * de meme nom ; les axes existants sont gardes. Le stockage des positions suit les axes.
	 */
	public void updateMecaAxis() throws PropertyVetoException {
		ArrayList axes = new ArrayList();
		for (int i = 1; i < getCodersLength(); i++) {
			Coder c = getCoders(i);
			if (!c.getUsed()) {
				continue;
			}
			MecaAxis axis = getMecaAxis(c.getName());
			if (axis == null) {
				axis = ((CoderEx) c).createMecaAxis(MecaAxis.MOVEMENT_translation);
			}
			axes.add(axis);
		}
		String[] oldNames = getMecaAxisNames();
		boolean[] oldStocked = getMecaPositionsStockeds();
		MecaAxis[] tab = (MecaAxis[]) axes.toArray(new MecaAxis[axes.size()]);
		setMecaAxis(tab.length == 0 ? null : tab);
		boolean[] stocked = new boolean[tab.length];
		for (int i = 0; i < tab.length; i++) {
			if (oldNames != null && oldStocked != null) {
				for (int j = 0; j < oldNames.length && j < oldStocked.length; j++) {
					if (oldNames[j] != null && oldNames[j].equals(tab[i].getName())) {
						stocked[i] = oldStocked[j];
					}
				}
			}
		}
		setMecaPositionsStockeds(stocked);
		setRobotTransformer(null);
	}

	/**
	 * Recalcule le pas de chaque codeur a partir de sa resolution.
	 */
	public void updateCoderPresets() {
		for (int i = 0; i < getCodersLength(); i++) {
			if (getCoders(i) instanceof CoderEx) {
				try {
					((CoderEx) getCoders(i)).updateCoeff();
				} catch (PropertyVetoException pve) {
					throw new AppliRuntimeException(pve);
				}
			}
		}
		fireTablesChanged();
	}

	////////////////
	// stockage des positions
	////////////////

	/**
	 * @return le nombre de positions mecaniques stockees : temps compris s'il est stocke
	 */
	public int getNbMecaPositionsStocked() {
		int nb = getTimePositionStocked() ? 1 : 0;
		boolean[] b = getMecaPositionsStockeds();
		if (b != null) {
			for (int i = 0; i < b.length; i++) {
				if (b[i]) {
					nb++;
				}
			}
		}
		return nb;
	}

	/**
	 * @return pour chaque donnee T1 (le temps puis chaque axe mecanique), vrai si elle est gardee
	 */
	public boolean[] getT1DataKeptStates() {
		boolean[] b = getMecaPositionsStockeds();
		int ln = b == null ? 0 : b.length;
		boolean[] states = new boolean[ln + 1];
		states[0] = getTimePositionStocked();
		for (int i = 0; i < ln; i++) {
			states[i + 1] = b[i];
		}
		return states;
	}

	/**
	 * @return le nombre de donnees T1 gardees
	 */
	public int getT1DataKeptLength() {
		return getNbMecaPositionsStocked();
	}

	////////////////
	// transformations
	////////////////

	/**
	 * @return la transformation du codeur du temps vers l'axe de temps de la cartographie
	 */
	public TransformerND getTimeTransformer() {
		TransformerND t = super.getTimeTransformer();
		if (t == null) {
			t = new TimeTransformer();
			try {
				setTimeTransformer(t);
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}
		return t;
	}

	/**
	 * @return la transformation des codeurs mecaniques vers les axes de la cartographie : la classe
	 *         du robot (neutre par defaut) et ses proprietes ; la source i lit le codeur de l'axe i.
	 */
	public CodersPluggedTransformer getRobotTransformer() {
		CodersPluggedTransformer t = super.getRobotTransformer();
		if (t == null) {
			t = createRobotTransformer();
			try {
				setRobotTransformer(t);
			} catch (PropertyVetoException pve) {
				throw new AppliRuntimeException(pve);
			}
		}
		return t;
	}

	private CodersPluggedTransformer createRobotTransformer() {
		String className = getRobotTransformerClassName();
		if (className == null || className.length() == 0) {
			className = NEUTRAL_TRANSFORMER;
		}
		TransformerND delegate;
		try {
			delegate = (TransformerND) Class.forName(className).getDeclaredConstructor().newInstance();
		} catch (Exception e) {
			throw new AppliRuntimeException(new AppliException(e, "transformer " + className));
		}
		for (int i = 0; i < getMecaTransformerPropertiesLength(); i++) {
			MecaTransformerProperty p = getMecaTransformerProperties(i);
			delegate.setProperty(p.getName(), p.getValueStr(), p.getSrcAxisId());
		}
		CodersPluggedTransformer t = new CodersPluggedTransformer();
		t.setDelegate(delegate);
		int ln = getMecaAxisLength();
		int[] inputs = new int[ln];
		String[] names = new String[ln];
		for (int i = 0; i < ln; i++) {
			names[i] = getMecaAxis(i).getName();
			inputs[i] = -1;
			for (int j = 0; j < getCodersLength(); j++) {
				if (names[i] != null && names[i].equals(getCoders(j).getName())) {
					inputs[i] = j;
				}
			}
		}
		t.setCoderInputs(inputs);
		if (t.isNeutral()) {
			t.setDestPossibleAxisNames(names);
		}
		return t;
	}

	////////////////
	// robot
	////////////////

	/**
	 * Identifie la mecanique par un fichier de robot : ses axes et leurs codeurs remplacent les
	 * codeurs mecaniques, sa transformation et ses proprietes sont reprises. Le codeur du temps est
	 * garde.
	 * @param robotFileName chemin du fichier, ou nom d'un fichier du repertoire des constantes
	 * @exception AppliRuntimeException fichier illisible
	 */
	public void setRobot(String robotFileName) {
		try {
			File f = new File(robotFileName);
			if (!f.isFile() && getRobotDirectory() != null) {
				f = new File(getRobotDirectory(), robotFileName);
			}
			Robot robot = RobotEx.createFromXmlFile(f.toURI().toURL());
			applyRobot(robot, f.getAbsolutePath());
		} catch (AppliRuntimeException are) {
			throw are;
		} catch (Exception e) {
			throw new AppliRuntimeException(e);
		}
	}

	/**
	 * Reprend la definition d'un robot. Ses codeurs sont ouverts sur le CMR du chassis, celui du
	 * codeur du temps.
	 */
	public void applyRobot(Robot robot, String robotFileName) throws PropertyVetoException, AppliException {
		Axis[] axis = robot.getAxis();
		int ln = axis == null ? 0 : axis.length;
		Coder[] coders = new Coder[ln + 1];
		coders[0] = getCodersLength() > 0 ? getCoders(0) : null;
		MecaAxis[] mecaAxis = new MecaAxis[ln];
		for (int i = 0; i < ln; i++) {
			mecaAxis[i] = MecaAxisEx.createMecaAxis(axis[i]);
			Coder c = CoderEx.createCoder(axis[i].getCoder(), coders[0] == null ? null : coders[0].getCmr());
			c.setName(axis[i].getName());
			c.setUsed(true);
			coders[i + 1] = c;
		}
		if (coders[0] == null) {
			Coder[] tmp = new Coder[ln];
			System.arraycopy(coders, 1, tmp, 0, ln);
			coders = tmp;
		}
		setCoders(coders);
		setMecaAxis(ln == 0 ? null : mecaAxis);
		setMecaPositionsStockeds(new boolean[ln]);
		TransformerProperty[] props = robot.getTransformerPropertys();
		MecaTransformerProperty[] mprops = null;
		if (props != null) {
			mprops = new MecaTransformerProperty[props.length];
			for (int i = 0; i < props.length; i++) {
				mprops[i] = MecaTransformerPropertyEx.createTransformerProperty(props[i]);
			}
		}
		setMecaTransformerProperties(mprops);
		setRobotTransformerClassName(robot.getTransformerClassName());
		setRobotFileName(robotFileName);
		setRobotDescription(robot.getDescription());
		setRobotImageFileName(robot.getImageFileName());
		setRobotTransformer(null);
		fireTablesChanged();
	}

	/**
	 * Ecrit la mecanique courante (axes, codeurs, transformation) dans un fichier de robot.
	 */
	public void exportRobot(String xmlFileFullPath) throws AppliException {
		try {
			RobotEx robot = (RobotEx) RobotFactory.createRobot();
			robot.setDescription(getRobotDescription());
			robot.setImageFileName(getRobotImageFileName());
			String className = getRobotTransformerClassName();
			robot.setTransformerClassName(className == null ? NEUTRAL_TRANSFORMER : className);
			Axis[] axis = new Axis[getMecaAxisLength()];
			for (int i = 0; i < axis.length; i++) {
				axis[i] = ((MecaAxisEx) getMecaAxis(i)).createAxis();
				Coder c = getCoder(getMecaAxis(i));
				if (c != null) {
					axis[i].setCoder(((CoderEx) c).createCoder());
				}
			}
			robot.setAxis(axis.length == 0 ? null : axis);
			TransformerProperty[] props = new TransformerProperty[getMecaTransformerPropertiesLength()];
			for (int i = 0; i < props.length; i++) {
				props[i] = ((MecaTransformerPropertyEx) getMecaTransformerProperties(i)).createTransformerProperty();
			}
			robot.setTransformerPropertys(props.length == 0 ? null : props);
			robot.writeToXmlFile(xmlFileFullPath, true);
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
	}

	/**
	 * Abandonne l'identification du robot : la mecanique redevient neutre (un axe cartographique
	 * par axe mecanique).
	 */
	public void cancelRobotIdentification() {
		try {
			setRobotFileName(null);
			setRobotDescription(null);
			setRobotImageFileName(null);
			setRobotTransformerClassName(NEUTRAL_TRANSFORMER);
			setMecaTransformerProperties(null);
			setRobotTransformer(null);
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	////////////////
	// trajectoires
	////////////////

	/**
	 * Ajoute une trajectoire sur le premier codeur utilise, de nom unique.
	 */
	public void addTrajectory() throws AppliException {
		try {
			Trajectoire t = ConfigurationdecontroleFactory.createTrajectoire();
			Coder c = getCoderUsed(getNbCodersUsed() > 1 ? 1 : 0);
			if (c != null) {
				t.setAxe(c.getName());
			}
			t.setName(res.getString("trajectory"));
			addTrajectoires(t);
			TrajectoireEx.setSingularName(getTrajectoires(), getTrajectoiresLength() - 1);
			MecaAxis axis = getMecaAxis(c);
			if (axis != null && t instanceof TrajectoireEx) {
				((TrajectoireEx) t).setDefaultRange(axis);
			}
		} catch (PropertyVetoException pve) {
			throw new AppliException(pve);
		}
	}

	/**
	 * @return vrai si la trajectoire porte le nom de l'axe de son codeur (creee pour ce codeur)
	 */
	private boolean isAutomaticTrajectory(Trajectoire t) {
		return t.getAxe() != null && t.getAxe().equals(t.getName()) && getCoder(t.getAxe()) != null;
	}

	/**
	 * @return l'axe image de la trajectoire : celui qui lui est donne, sinon le numero du codeur
	 *         utilise qu'elle suit
	 */
	public int getImageAxis(int numTraj) {
		Trajectoire t = getTrajectoires(numTraj);
		if (t.getImageAxis() >= 0) {
			return t.getImageAxis();
		}
		Coder c = getCoder(t.getAxe());
		for (int i = 0; i < getNbCodersUsed(); i++) {
			if (getCoderUsed(i) == c) {
				return i;
			}
		}
		return 0;
	}

	/**
	 * Donne l'axe image d'une trajectoire, entre 0 et le nombre de codeurs utilises. Une
	 * trajectoire creee pour un codeur garde le sien.
	 */
	public void updateImageAxis(int numTraj, int imageAxis) {
		if (numTraj < 0 || numTraj >= getTrajectoiresLength()) {
			return;
		}
		if (imageAxis < 0 || imageAxis > getNbCodersUsed()) {
			return;
		}
		Trajectoire t = getTrajectoires(numTraj);
		if (isAutomaticTrajectory(t)) {
			return;
		}
		try {
			t.setImageAxis(imageAxis);
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
		fireTablesChanged();
	}

	////////////////
	// tables et affichage
	////////////////

	public AbstractTableModel getTableModelCoderAdvanced() {
		AbstractTableModel tm = super.getTableModelCoderAdvanced();
		if (tm == null) {
			tm = new TableModelCoderAdvanced();
			setTransientTable("tableModelCoderAdvanced", tm);
		}
		return tm;
	}

	public AbstractTableModel getTableModelCoderLimited() {
		AbstractTableModel tm = super.getTableModelCoderLimited();
		if (tm == null) {
			tm = new TableModelCoderLimited();
			setTransientTable("tableModelCoderLimited", tm);
		}
		return tm;
	}

	public AbstractTableModel getTableModelTrajectoire() {
		AbstractTableModel tm = super.getTableModelTrajectoire();
		if (tm == null) {
			tm = new TableModelTrajectoire();
			setTransientTable("tableModelTrajectoire", tm);
		}
		return tm;
	}

	public AbstractTableModel getTmMecaPositionsStocked() {
		AbstractTableModel tm = super.getTmMecaPositionsStocked();
		if (tm == null) {
			tm = new TableModelMecaPositionsStocked();
			setTransientTable("tmMecaPositionsStocked", tm);
		}
		return tm;
	}

	private void setTransientTable(String name, AbstractTableModel tm) {
		try {
			if ("tableModelCoderAdvanced".equals(name)) {
				setTableModelCoderAdvanced(tm);
			} else if ("tableModelCoderLimited".equals(name)) {
				setTableModelCoderLimited(tm);
			} else if ("tableModelTrajectoire".equals(name)) {
				setTableModelTrajectoire(tm);
			} else {
				setTmMecaPositionsStocked(tm);
			}
		} catch (PropertyVetoException pve) {
			throw new AppliRuntimeException(pve);
		}
	}

	private void fireTablesChanged() {
		AbstractTableModel[] tms = { super.getTableModelCoderAdvanced(), super.getTableModelCoderLimited(),
			super.getTableModelTrajectoire(), super.getTmMecaPositionsStocked() };
		for (int i = 0; i < tms.length; i++) {
			if (tms[i] != null) {
				tms[i].fireTableDataChanged();
			}
		}
	}

	/**
	 * Les tables suivent les codeurs, axes et trajectoires ; une transformation de robot est
	 * recalculee apres un changement des codeurs, des axes ou des proprietes.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		String name = evt.getPropertyName();
		if ("coders".equals(name) || "mecaAxis".equals(name) || "mecaTransformerProperties".equals(name)
				|| "robotTransformerClassName".equals(name)) {
			if (super.getRobotTransformer() != null) {
				try {
					setRobotTransformer(null);
				} catch (PropertyVetoException pve) {
					throw new AppliRuntimeException(pve);
				}
			}
			fireTablesChanged();
		} else if ("trajectoires".equals(name) || "mecaPositionsStockeds".equals(name)
				|| "timePositionStocked".equals(name)) {
			fireTablesChanged();
		}
	}

	private transient CoderPositionsDisplay coderPositionsDisplay;

	/**
	 * @return les affichages temps reel des parametres mecaniques : la position des codeurs
	 */
	public AssynchronousDisplay[] getAssynchronousDisplay() {
		if (coderPositionsDisplay == null) {
			coderPositionsDisplay = new CoderPositionsDisplay();
		}
		return new AssynchronousDisplay[] { coderPositionsDisplay };
	}

	/**
	 * Position des codeurs lue dans les donnees du premier tir (donnees de type 3 : un reel de 4
	 * octets par codeur, dans l'ordre des codeurs) puis affichee dans la table des codeurs.
	 */
	private class CoderPositionsDisplay implements AssynchronousDisplay {
		private float[] positions = new float[0];
		private boolean changed = false;

		public void dataChanged(FifoOutDesc outDesc) {
			int numData = outDesc.getIndiceFirstData(0, 3);
			if (numData < 0) {
				return;
			}
			DataDesc dd = outDesc.fifoDataDesc[0].datasDesc[numData];
			int nb = Math.min(getCodersLength(), dd.size / 4);
			float[] values = new float[nb];
			ByteBufferUtil.get(values, 0, nb, outDesc.fifoData.buff, dd.offset);
			synchronized (this) {
				positions = values;
				changed = true;
			}
		}

		public void draw() {
			float[] values;
			synchronized (this) {
				if (!changed) {
					return;
				}
				values = positions;
				changed = false;
			}
			try {
				for (int i = 0; i < values.length && i < getCodersLength(); i++) {
					getCoders(i).setPosition(values[i]);
				}
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			AbstractTableModel tm = ParametresMecaniqueEx.super.getTableModelCoderLimited();
			if (tm != null) {
				tm.fireTableDataChanged();
			}
		}
	}

	public void xmlEvent(XmlEvent xev) {
		super.xmlEvent(xev);
		if (xev.getId() == 1) {
			// fin de lecture : le stockage des positions suit les axes lus
			boolean[] b = getMecaPositionsStockeds();
			if (b == null || b.length != getMecaAxisLength()) {
				boolean[] n = new boolean[getMecaAxisLength()];
				for (int i = 0; b != null && i < b.length && i < n.length; i++) {
					n[i] = b[i];
				}
				try {
					setMecaPositionsStockeds(n);
				} catch (PropertyVetoException pve) {
					new AppliException(pve).process();
				}
			}
		}
	}

	////////////////
	// descripteurs pour les vues
	////////////////

	/** ce que demande une vue : la configuration et l'acquisition courantes */
	public static class ConsignMechanical {
		public ConfigurationDeControle configurationDeControle;
		public Acquisition acquisition;
	}

	/** un axe mecanique stocke */
	public static class MechanicalAxis {
		public String name;
		public String unit;
	}

	/** les axes mecaniques stockes, par emplacement codeur (au plus MAX_CODERS) */
	public static class MechanicalAxisDescriptor {
		public int nbCodersToStore;
		public boolean[] axisStore = new boolean[MAX_CODERS];
		public MechanicalAxis[] axis = new MechanicalAxis[MAX_CODERS];
	}

	/** une trajectoire du scenario */
	public static class MechanicalTrajectory {
		public String name;
		public String unit;
	}

	/** les trajectoires primaire et secondaire du scenario */
	public static class MechanicalTrajectoryDescriptor {
		public boolean hasSecondaryTrajectory;
		public MechanicalTrajectory[] trajectory = new MechanicalTrajectory[2];
	}

	/** trajectoires et axes stockes */
	public static class MechanicalDescriptor {
		public MechanicalTrajectoryDescriptor trajectoryDescriptor;
		public MechanicalAxisDescriptor axisDescriptor;
	}

	/**
	 * @return les axes mecaniques dont la position est stockee, null sans parametres mecaniques
	 */
	public static MechanicalAxisDescriptor getMechanicalAxisDescriptor(ConsignMechanical consign) {
		if (consign == null || consign.configurationDeControle == null) {
			return null;
		}
		ParametresMecanique pm = consign.configurationDeControle.getParametresMecanique();
		if (pm == null) {
			return null;
		}
		MechanicalAxisDescriptor d = new MechanicalAxisDescriptor();
		boolean[] stocked = pm.getMecaPositionsStockeds();
		for (int i = 0; stocked != null && i < stocked.length && i < MAX_CODERS && i < pm.getMecaAxisLength(); i++) {
			if (!stocked[i]) {
				continue;
			}
			MecaAxis meca = pm.getMecaAxis(i);
			MechanicalAxis axis = new MechanicalAxis();
			axis.name = meca.getName();
			axis.unit = meca instanceof MecaAxisEx ? ((MecaAxisEx) meca).getUnitSymbol() : meca.getUnit();
			d.axis[i] = axis;
			d.axisStore[i] = true;
			d.nbCodersToStore++;
		}
		return d;
	}

	/**
	 * @return les trajectoires du scenario et les axes mecaniques stockes
	 */
	public static MechanicalDescriptor getMechanicalDescriptor(ConsignMechanical consign) {
		MechanicalDescriptor d = new MechanicalDescriptor();
		d.axisDescriptor = getMechanicalAxisDescriptor(consign);
		if (d.axisDescriptor == null) {
			d.axisDescriptor = new MechanicalAxisDescriptor();
		}
		d.trajectoryDescriptor = new MechanicalTrajectoryDescriptor();
		ParametresMecanique pm = consign.configurationDeControle == null ? null
				: consign.configurationDeControle.getParametresMecanique();
		Scenario sc = consign.acquisition == null ? null : consign.acquisition.getScenario();
		if (pm != null && sc != null) {
			d.trajectoryDescriptor.trajectory[0] = describe(pm, sc.getTrajPrimaire());
			d.trajectoryDescriptor.hasSecondaryTrajectory = sc.getHasTrajSecondaire();
			if (sc.getHasTrajSecondaire()) {
				d.trajectoryDescriptor.trajectory[1] = describe(pm, sc.getTrajSecondaire());
			}
		}
		return d;
	}

	private static MechanicalTrajectory describe(ParametresMecanique pm, int id) {
		MechanicalTrajectory mt = new MechanicalTrajectory();
		if (id >= 0 && id < pm.getTrajectoiresLength()) {
			Trajectoire t = pm.getTrajectoires(id);
			mt.name = t.getName();
			try {
				Object u = t.getUnitIndxVal();
				mt.unit = u == null ? null : u.toString();
			} catch (AppliError ae) {
				mt.unit = null;
			}
		}
		return mt;
	}

	////////////////
	// modeles de tables
	////////////////

	/**
	 * Codeurs mecaniques utilises (une ligne par codeur apres le codeur du temps) : nom, entree,
	 * resolution, decalage, modulo, mouvement de l'axe, trigger externe.
	 */
	public class TableModelCoderAdvanced extends DCloneableAbstractTableModel implements TableRowAction {
		protected final String[] columns = { res.getString("c_name"), res.getString("c_input"),
			res.getString("c_resolution"), res.getString("c_offset"), res.getString("c_modulo"),
			res.getString("c_movement"), res.getString("c_trigger") };

		public int getRowCount() {
			return Math.max(0, getNbCodersUsed() - 1);
		}

		public int getColumnCount() {
			return columns.length;
		}

		public String getColumnName(int c) {
			return columns[c];
		}

		protected Coder getRowCoder(int row) {
			return getCoderUsed(row + 1);
		}

		public Object getValueAt(int row, int col) {
			Coder c = getRowCoder(row);
			if (c == null) {
				return null;
			}
			switch (col) {
			case 0:
				return c.getName();
			case 1:
				return Integer.valueOf(c.getInputId());
			case 2:
				return Double.valueOf(c.getResolution());
			case 3:
				return Double.valueOf(c.getOffset());
			case 4:
				return Double.valueOf(c.getModulo());
			case 5: {
				MecaAxis a = getMecaAxis(c);
				return a == null ? null : MecaAxis.MOVEMENT[a.getMovement()];
			}
			default:
				return Integer.valueOf(c.getTriggerExt());
			}
		}

		public boolean isCellEditable(int row, int col) {
			return true;
		}

		public void setValueAt(Object value, int row, int col) {
			Coder c = getRowCoder(row);
			if (c == null || value == null) {
				return;
			}
			try {
				String s = value.toString();
				switch (col) {
				case 0:
					MecaAxis a = getMecaAxis(c);
					c.setName(s);
					if (a != null) {
						a.setName(c.getName());
					}
					break;
				case 1:
					c.setInputId((int) Double.parseDouble(s));
					break;
				case 2:
					c.setResolution(Double.parseDouble(s));
					break;
				case 3:
					c.setOffset(Double.parseDouble(s));
					break;
				case 4:
					c.setModulo(Double.parseDouble(s));
					break;
				case 5: {
					MecaAxis axis = getMecaAxis(c);
					if (axis != null) {
						for (int i = 0; i < MecaAxis.MOVEMENT.length; i++) {
							if (MecaAxis.MOVEMENT[i].equals(s)) {
								axis.setMovement(i);
							}
						}
					}
					break;
				}
				default:
					c.setTriggerExt((int) Double.parseDouble(s));
					break;
				}
				cancelRobotIdentification();
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} catch (NumberFormatException nfe) {
				new AppliException(nfe).process();
			}
			fireTablesChanged();
		}

		/** met en service le premier codeur non utilise */
		public void addRow() throws AppliException {
			try {
				for (int i = 1; i < getCodersLength(); i++) {
					if (!getCoders(i).getUsed()) {
						getCoders(i).setUsed(true);
						updateMecaAxis();
						fireTableStructureChanged();
						return;
					}
				}
			} catch (PropertyVetoException pve) {
				throw new AppliException(pve);
			}
			throw new AppliException(res.getString("noCoderLeft"));
		}

		public void actionRows(int[] rows) throws AppliException {
			addRow();
		}

		/** met hors service les codeurs des lignes donnees */
		public void removeRows(int[] rows) throws AppliException {
			Coder[] toRemove = new Coder[rows.length];
			for (int i = 0; i < rows.length; i++) {
				toRemove[i] = getRowCoder(rows[i]);
			}
			try {
				for (int i = 0; i < toRemove.length; i++) {
					if (toRemove[i] instanceof CoderEx) {
						((CoderEx) toRemove[i]).setUnusedDefaultValues();
					}
				}
				updateMecaAxis();
			} catch (PropertyVetoException pve) {
				throw new AppliException(pve);
			}
			fireTableStructureChanged();
		}
	}

	/** codeurs utilises, vue reduite : nom et position */
	public class TableModelCoderLimited extends DCloneableAbstractTableModel {
		public int getRowCount() {
			return getNbCodersUsed();
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int c) {
			return c == 0 ? res.getString("c_name") : res.getString("c_position");
		}

		public Object getValueAt(int row, int col) {
			Coder c = getCoderUsed(row);
			if (c == null) {
				return null;
			}
			return col == 0 ? (Object) c.getName() : (Object) Double.valueOf(c.getPosition());
		}
	}

	/** trajectoires : nom, axe, debut, fin, pas */
	public class TableModelTrajectoire extends DCloneableAbstractTableModel {
		public int getRowCount() {
			return getTrajectoiresLength();
		}

		public int getColumnCount() {
			return 5;
		}

		public String getColumnName(int c) {
			switch (c) {
			case 0:
				return res.getString("t_name");
			case 1:
				return res.getString("t_axis");
			case 2:
				return res.getString("t_begin");
			case 3:
				return res.getString("t_end");
			default:
				return res.getString("t_step");
			}
		}

		public Object getValueAt(int row, int col) {
			Trajectoire t = getTrajectoires(row);
			switch (col) {
			case 0:
				return t.getName();
			case 1:
				return t.getAxe();
			case 2:
				return Double.valueOf(t.getDebut());
			case 3:
				return Double.valueOf(t.getFin());
			default:
				return Double.valueOf(t.getPas());
			}
		}

		public boolean isCellEditable(int row, int col) {
			return true;
		}

		public void setValueAt(Object value, int row, int col) {
			Trajectoire t = getTrajectoires(row);
			if (value == null) {
				return;
			}
			try {
				String s = value.toString();
				switch (col) {
				case 0:
					t.setName(s);
					TrajectoireEx.setSingularName(getTrajectoires(), row);
					break;
				case 1:
					t.setAxe(s);
					break;
				case 2:
					t.setDebut(Double.parseDouble(s));
					break;
				case 3:
					if (t instanceof TrajectoireEx) {
						((TrajectoireEx) t).setFin(s);
					} else {
						t.setFin(Double.parseDouble(s));
					}
					break;
				default:
					t.setPas(Double.parseDouble(s));
					break;
				}
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			} catch (NumberFormatException nfe) {
				new AppliException(nfe).process();
			}
			fireTableRowsUpdated(row, row);
		}

		/** retire les trajectoires des lignes donnees (les deux premieres sont gardees) */
		public void removeRow(int[] rows) throws AppliException {
			Trajectoire[] ts = getTrajectoires();
			if (ts == null) {
				return;
			}
			ArrayList keep = new ArrayList();
			for (int i = 0; i < ts.length; i++) {
				boolean remove = false;
				for (int j = 0; j < rows.length; j++) {
					if (rows[j] == i && i >= 2) {
						remove = true;
					}
				}
				if (!remove) {
					keep.add(ts[i]);
				}
			}
			try {
				setTrajectoires((Trajectoire[]) keep.toArray(new Trajectoire[keep.size()]));
			} catch (PropertyVetoException pve) {
				throw new AppliException(pve);
			}
			fireTableStructureChanged();
		}
	}

	/** stockage des positions : le temps puis chaque axe mecanique */
	public class TableModelMecaPositionsStocked extends DCloneableAbstractTableModel {
		public int getRowCount() {
			return getMecaAxisLength() + 1;
		}

		public int getColumnCount() {
			return 2;
		}

		public String getColumnName(int c) {
			return c == 0 ? res.getString("s_axis") : res.getString("s_stored");
		}

		public Class getColumnClass(int c) {
			return c == 0 ? String.class : Boolean.class;
		}

		public Object getValueAt(int row, int col) {
			if (col == 0) {
				return row == 0 ? res.getString("time") : getMecaAxis(row - 1).getName();
			}
			if (row == 0) {
				return Boolean.valueOf(getTimePositionStocked());
			}
			boolean[] b = getMecaPositionsStockeds();
			return Boolean.valueOf(b != null && row - 1 < b.length && b[row - 1]);
		}

		public boolean isCellEditable(int row, int col) {
			return col == 1;
		}

		public void setValueAt(Object value, int row, int col) {
			if (col != 1 || !(value instanceof Boolean)) {
				return;
			}
			boolean b = ((Boolean) value).booleanValue();
			try {
				if (row == 0) {
					setTimePositionStocked(b);
				} else {
					boolean[] t = getMecaPositionsStockeds();
					if (t == null || t.length != getMecaAxisLength()) {
						boolean[] n = new boolean[getMecaAxisLength()];
						for (int i = 0; t != null && i < t.length && i < n.length; i++) {
							n[i] = t[i];
						}
						t = n;
					}
					t[row - 1] = b;
					setMecaPositionsStockeds(t);
				}
			} catch (PropertyVetoException pve) {
				new AppliException(pve).process();
			}
			fireTableRowsUpdated(row, row);
		}
	}
}
