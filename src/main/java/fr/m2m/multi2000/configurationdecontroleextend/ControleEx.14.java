package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.units.DataRange;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * When control zones and a root exist, the current values are read from and written to the salvo
 * of zone 0 chosen by the source manager's current salvo id. Otherwise they fall back to Controle.
 */
public class ControleEx
	extends Controle
	implements GainConsumer, PropertyChangeListener
{
	protected static final DresourceBundle res = DresourceBundle
		.getBundle(ControleEx.class);

	MS8UsMDevice app = null;

	public void setSpeedLCour(double d)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setSpeedL(d);
			return;
		}
		super.setSpeedLCour(d);
	}

	public void setSpeedTCour(double d)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setSpeedT(d);
			// Each editable flag is fired with its negation as old value so listeners refresh
			// whether or not it changed.
			boolean state = this.getSpeedTCourEditable();
			this.firePropertyChange(
				"speedTCourEditable",
				!state,
				state);
			state = this.getWaveSelectedTCourEditable();
			this.firePropertyChange(
				"waveSelectedTCourEditable",
				!state,
				state);
			state = this.getWaveSelectedLCourEditable();
			this.firePropertyChange(
				"waveSelectedLCourEditable",
				!state,
				state);
			return;
		}
		super.setSpeedTCour(d);
	}

	public double getSpeedLCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			// A negative salvo id means no current salvo; 0 is returned.
			if (numRaf < 0) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedL();
		}
		return super.getSpeedLCour();
	}

	public double getSpeedTCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf < 0) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedT();
		}
		return super.getSpeedTCour();
	}

	public String getSpeedLCourFormatStr()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedLFormatStr();
		}
		return super.getSpeedLCourFormatStr();
	}

	public String getSpeedTCourFormatStr()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedTFormatStr();
		}
		return super.getSpeedTCourFormatStr();
	}

	public DataRange getSpeedLCourDataRange()
		throws AppliError
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedLDataRange();
		}
		return super.getSpeedLCourDataRange();
	}

	public DataRange getSpeedTCourDataRange()
		throws AppliError
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getSpeedTDataRange();
		}
		return super.getSpeedTCourDataRange();
	}

	public void setWaveSelectedTCour(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setWaveSelectedT(b);
			return;
		}
		super.setWaveSelectedTCour(b);
	}

	public boolean getWaveSelectedTCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getWaveSelectedT();
		}
		return super.getWaveSelectedTCour();
	}

	public void setWaveSelectedLCour(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setWaveSelectedL(b);
			return;
		}
		super.setWaveSelectedLCour(b);
	}

	public boolean getWaveSelectedLCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getWaveSelectedL();
		}
		return super.getWaveSelectedLCour();
	}

	public void setMaterialNameCour(String s)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setMaterialName(s);
			return;
		}
		super.setMaterialNameCour(s);
	}

	public String getMaterialNameCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			// Returns null with no current salvo, and "" when the salvo has no material name.
			if (numRaf < 0) return null;
			String s = this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getMaterialName();
			if (s == null) return "";
			else
				return s;
		}
		return super.getMaterialNameCour();
	}

	public void setMaterialTypeStrCour(String s)
		throws PropertyVetoException
	{
		// Without zones or root, nothing is stored.
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().setMaterialTypeStr(s);
			return;
		}
	}

	public String getMaterialTypeStrCour()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf < 0) return null;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getUsSpeed().getMaterialTypeStr();
		}
		// Without zones or root, there is no material type.
		return null;
	}

	public DDefaultComboBoxModel getMaterialTypeCourComboBoxModel()
		throws AppliError
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return ((UsSpeedEx) this
				.getControleZones(0)
				.getRafales(numRaf)
				.getParametresGeneraux()
				.getUsSpeed()).getMaterialTypeComboBoxModel();
		}
		return null;
	}

	/* renvoie un type de matière */
	public Object getMaterialTypeCourComboValue()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return ((UsSpeedEx) this
				.getControleZones(0)
				.getRafales(numRaf)
				.getParametresGeneraux()
				.getUsSpeed()).getMaterialTypeComboValue();
		}
		return null;
	}

	/* applique un type de matière */
	public void setMaterialTypeCourComboValue(Object val)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			((UsSpeedEx) this
				.getControleZones(0)
				.getRafales(numRaf)
				.getParametresGeneraux()
				.getUsSpeed()).setMaterialTypeComboValue(val);
			// Speed editability is refreshed after the material type changes.
			this.updateSpeedCourEditable();
			return;
		}
	}

	public boolean getCurrentMoyennageActif()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getMoyennageActif();
		}
		return super.getCurrentMoyennageActif();
	}

	public void setCurrentMoyennageActif(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try {
					if (isStarted) DataDownloadAdapter.getInstance().stop();
					int numRaf = this.getSourceManagerR().getCurrentSalvoId();
					// Enabling averaging can be refused, which turns b to false. The value stored
					// and fired is the one after the check.
					if (b) {
						b = this.checkMoyennageCapability(numRaf, this
							.getCurrentMoyennage());
						this.getSourceManagerR().setCurrentChannelId(0);
					}
					this.getControleZones(0).getRafales(numRaf)
						.getParametresGeneraux().setMoyennageActif(b);
					// The digitization length is set again to its own value so it is reapplied
					// with the new averaging state.
					this.setLongueurNumerisationCour(this
						.getLongueurNumerisationCour());
				}
				catch (AppliException ae) {
					ae.process();
				}
				finally {
					try {
						if (isStarted) DataDownloadAdapter.getInstance().start();
					}
					catch (AppliException ae) {
						ae.process();
					}
				}
			}
			super.setCurrentMoyennageActif(b);
			// Old and new values always differ, so listeners are always notified.
			this.firePropertyChange(
				"currentMoyennageActif",
				!b,
				b);
			return;
		}
		super.setCurrentMoyennageActif(b);
	}

	/**
	 * Returns whether the factor fits the shot capacity. When it does not, the message is posted
	 * to the Swing event thread rather than shown here. Any exception during the check counts as
	 * acceptance.
	 */
	private boolean checkMoyennageCapability(int numRaf, int facteurMoyennage)
	{
		boolean accept = true;
		try {
			// Verifier si le nombre de tirs prevus n'est pas superieur au nombre
			// de tirs supportes par l'us.
			int nbShotsMax = this.computeShotsNumberMax(numRaf, facteurMoyennage);
			accept = this.compareShotsNumber(nbShotsMax);
			Runnable runnable = new Runnable() {

				public void run()
				{
					MJOptionPane.showMessageDialog(
						ApplicationServeur.getMainComponent(),
						res.getString("info_moyennage"),
						res.getString("title_moyennage"),
						JOptionPane.INFORMATION_MESSAGE);
				}
			};

			if (!accept) SwingUtilities.invokeLater(runnable);
		}
		catch (Exception e) {
			accept = true;
		}
		return accept;
	}

	/**
	 * Other salvos count their physical shots as already averaged. Only the current salvo uses the
	 * proposed factor.
	 */
	private int computeShotsNumberMax(int numRaf, int facteurMoyennage)
	{
		Rafale[] rafale = this.getControleZones(0).getRafales();
		// Calcul du nombre de tirs de la salve sur laquelle l'opérateur souhaite
		// activer le moyennage:
		// NbTirsSansMoyennage * FacteurMoyennage
		int nbShotsCurrentSalvo = ((RafaleEx) rafale[numRaf]).getNbTirsTotal()
			* facteurMoyennage;
		// Calcul du nombre de tirs sur les autres salves:
		// Somme de NbTirsPhysiqueAvecMoyennage sur les autres salves
		int nbShotsOthersSalvos = 0;
		for (int i = 0; i < rafale.length; i++) {
			if (i != numRaf)
				nbShotsOthersSalvos += ((RafaleEx) rafale[i])
					.getNbTirsPhysiqueAvecMoyennageTotal();
		}
		// Calcul du nombre de tirs demandes = Nb sur salve courant + nb sur autres
		// salves
		return nbShotsCurrentSalvo + nbShotsOthersSalvos;
	}

	/**
	 * Only the first device of the chassis is compared. It must be an MS8UsMDevice or the cast
	 * throws, and checkMoyennageCapability then accepts.
	 */
	private boolean compareShotsNumber(int nbShotsMax)
	{
		AbstractUsMDevice[] devices = M2k
			.getIhmStatic()
			.getChassis()
			.getAbstractUsMDevices();
		MS8UsMDevice device = (MS8UsMDevice) devices[0];
		return nbShotsMax <= device.getNbTirsMaxAvailable();
	}

	/**
	 * Applied by applyLinkRunnable: init with the initial salvo, then apply for each linked salvo.
	 */
	private interface ApplyParameter
	{
		void init(int numRafaleInit);

		void apply(int numRafale)
			throws PropertyVetoException, AppliException;
	}

	public int getCurrentMoyennage()

	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf == -1) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getMoyennage();
		}
		return super.getCurrentMoyennage();
	}

	public void setCurrentMoyennage(int i)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
				try {
					if (isStarted) DataDownloadAdapter.getInstance().stop();
					// Empêche d'appliquer un facteur de moyennage que la
					// puissance d'acquisition ne permet pas.
					int numRaf = this.getSourceManagerR().getCurrentSalvoId();
					// Il faut que le moyennage soit actif pour que l'on
					// s'intéresse au facteur de moyennage
					if (this.getCurrentMoyennageActif()) {
						// When the factor does not fit, the current index is reapplied and a
						// change from i back to it is fired, so the selection reverts. The finally
						// block still restarts the download, and super.setCurrentMoyennage is not
						// called.
						boolean capability = this.checkMoyennageCapability(numRaf, i);
						if (!capability) {
							this.setCurrentValFiltreMoyennage(this
								.getCurrentValFiltreMoyennage());
							this.firePropertyChange(
								"currentValFiltreMoyennage",
								i,
								this.getCurrentValFiltreMoyennage());
							return;
						}
					}
					this.getControleZones(0).getRafales(numRaf)
						.getParametresGeneraux().setMoyennage(i);
				}
				catch (AppliException ae) {
					ae.process();
				}
				finally {
					try {
						if (isStarted) DataDownloadAdapter.getInstance().start();
					}
					catch (AppliException ae) {
						ae.process();
					}
				}
			}
			super.setCurrentMoyennage(i);
			return;
		}
		super.setCurrentMoyennage(i);
	}

	public double getCurrentOffsetDisplayAscan()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			if (numRaf == -1) return 0;
			return this.getControleZones(0).getRafales(numRaf)
				.getOffsetDisplayAscan();
		}
		return super.getCurrentOffsetDisplayAscan();
	}

	public void setCurrentOffsetDisplayAscan(double f)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				int numRaf = this.getSourceManagerR().getCurrentSalvoId();
				try {
					boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
					if (isStarted) DataDownloadAdapter.getInstance().stop();
					// The offset is stored as a float, so precision beyond float is lost.
					this.getControleZones(0).getRafales(numRaf)
						.setOffsetDisplayAscan((float) f);
					if (isStarted) DataDownloadAdapter.getInstance().start();
				}
				catch (Exception e) {
				}
			}
			super.setCurrentOffsetDisplayAscan(f);
			return;
		}
		super.setCurrentOffsetDisplayAscan(f);
	}

	/**
	 * Maps the averaging factor to a filter index: 1 gives 0, 2 gives 1, up to 64 giving 6, e.g.
	 * 16 gives 4. Any other factor gives 0, the same as factor 1.
	 */
	public int getCurrentValFiltreMoyennage()
	{
		int val = this.getCurrentMoyennage();
		switch (val) {
			case 1:
				return 0;
			case 2:
				return 1;
			case 4:
				return 2;
			case 8:
				return 3;
			case 16:
				return 4;
			case 32:
				return 5;
			case 64:
				return 6;
			default:
				return 0;
		}
	}

	/**
	 * Inverse of getCurrentValFiltreMoyennage. An index outside 0 to 6 sets factor 1, and a veto
	 * is only printed.
	 */
	public void setCurrentValFiltreMoyennage(int i)
	{
		int val = 1;
		try {
			switch (i) {
				case 0:
					val = 1;
					break;
				case 1:
					val = 2;
					break;
				case 2:
					val = 4;
					break;
				case 3:
					val = 8;
					break;
				case 4:
					val = 16;
					break;
				case 5:
					val = 32;
					break;
				case 6:
					val = 64;
					break;
			}
			this.setCurrentMoyennage(val);
		}
		catch (PropertyVetoException e) {
			e.printStackTrace();
		}
	}

	public boolean getCurrentCompressionActif()
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			return this.getControleZones(0).getRafales(numRaf)
				.getParametresGeneraux().getCompressionActif();
		}
		return super.getCurrentCompressionActif();
	}

	public void setCurrentCompressionActif(boolean b)
		throws PropertyVetoException
	{
		ControleZone[] cz = this.getControleZones();
		if (cz != null && this.getRoot() != null) {
			if (this.getSourceManagerR() != null) {
				try {
					this.doSetCompressionActif(b, this
						.getSourceManagerR()
						.getCurrentSalvoId());
				}
				catch (AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentCompressionActif(b);
			this.firePropertyChange(
				"currentCompressionActif",
				!b,
				b);
			return;
		}
		super.setCurrentCompressionActif(b);
	}

	/**
	 * Compression is applied to every salvo linked to the initial one. Linked salvos also take the
	 * initial salvo's rate, then have their digitization length reapplied and their gate starts
	 * re-snapped.
	 */
	public void doSetCompressionActif(final boolean b, int numRafaleInit)
		throws AppliException
	{
		this.applyLinkRunnable("compression", numRafaleInit, new ApplyParameter() {

			private int tauxCompressionInit;

			public void init(int numRafaleInit)
			{
				this.tauxCompressionInit = ControleEx.this
					.getControleZones(0)
					.getRafales(numRafaleInit)
					.getParametresGeneraux()
					.getTauxRedresse();
			}

			public void apply(int numRafale)
				throws PropertyVetoException, AppliException
			{
				RafaleEx raf = (RafaleEx) ControleEx.this
					.getControleZones(0)
					.getRafales(numRafale);
				raf.getParametresGeneraux().setCompressionActif(b);
				if (numRafale != numRafaleInit) {
					raf.getParametresGeneraux().setTauxRedresse(
						this.tauxCompressionInit);
				}
				ControleEx.this.doSetLongueurNumerisation(raf
					.getParametresGeneraux()
					.getLongueurNumerisation(), numRafale);
				ControleEx.this.updateStartGates(raf);
			}
		});
	}

	/**
	 * Applies one parameter to every salvo linked to numRafaleInit for param. Redraw is suspended
	 * and the download is stopped during the changes; the finally block resumes redraw, calls
	 * stopSendParam on each device and restarts the download even when apply fails. Any exception
	 * reaches the caller as an AppliException.
	 */
	protected void applyLinkRunnable(
		String param,
		int numRafaleInit,
		ApplyParameter setter)
		throws AppliException
	{
		boolean isStarted = false;
		ArrayList<MS8UsMDevice> listApp = new ArrayList<MS8UsMDevice>();
		try {
			boolean[] rafalesLinked = this.getRafalesLinked(param, numRafaleInit);
			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
			isStarted = DataDownloadAdapter.getInstance().isStarted();
			if (isStarted) DataDownloadAdapter.getInstance().stop();
			// previous val
			setter.init(numRafaleInit);
			for (int numRaf = 0; numRaf < rafalesLinked.length; numRaf++) {
				if (rafalesLinked[numRaf]) {
					RafaleEx raf = (RafaleEx) this.getControleZones(0).getRafales(
						numRaf);
					// startSendParam is only called when the download was running, and only once
					// per device. Devices are matched by identity, so two salvos on the same
					// device share one call.
					if (isStarted) {
						MS8UsMDevice app = raf.getAppareil();
						boolean add = true;
						for (MS8UsMDevice appCour : listApp) {
							if (appCour == app) {
								add = false;
								break;
							}
						}
						if (add) {
							listApp.add(app);
							app.startSendParam();
						}
					}
					setter.apply(numRaf);
				}
			}
		}
		catch (Exception exc) {
			throw new AppliException(exc);
		}
		finally {
			IbGraphicBagEx
				.getIbGraphicBag()
				.getGraphicBag()
				.startRedrawAndRedraw(null);
			try {
				for (MS8UsMDevice appCour : listApp) {
					appCour.stopSendParam();
				}
				if (isStarted) DataDownloadAdapter.getInstance().start();
			}
			catch (AppliException ae) {
				ae.process();
			}
		}
	}

	/**
	 * Snaps each gate start to a whole point by converting ms to points, rounding and converting
	 * back. The event has a null old value, so it is always fired. Any exception ends the update
	 * silently.
	 */
	private void updateStartGates(RafaleEx rafaleEx)
	{
		try {
			ParametresGenerauxEx parametresGenerauxEx = rafaleEx
				.getParametresGeneraux();
			Porte[] porte = parametresGenerauxEx.getDefPortes().getPortes();
			// actualise les debuts des portes
			for (int i = 0; i < porte.length; i++) {
				double[] newVal = porte[i].getDebuts();
				int size = newVal.length;
				boolean isSetByShot =
					((PorteEx) porte[i]).isSetByShot();
				if (isSetByShot) {
					// conversion de chaque valeur en points :
					double value = 0.0;
					for (int j = 0; j < size; j++) {
						value = parametresGenerauxEx.convertMsToPoint0(newVal[j]);
						value = Math.round(value);
						value = parametresGenerauxEx.convertPoint0ToMs(value);
						newVal[j] = value;
					}
				}
				else {
					// conversion + partage de la valeur :
					double value =
						parametresGenerauxEx.convertMsToPoint0(newVal[0]);
					value = Math.round(value);
					value = parametresGenerauxEx.convertPoint0ToMs(value);
					for (int j = 0; j < size; j++) {
						newVal[j] = value;
					}
				}
				porte[i].firePropertyChange("debuts", null, newVal);
			}
		}
		catch (Exception e) {
		}
	}

}
