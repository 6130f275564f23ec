package fr.m2m.multi2000.configurationdecontroleextend;

import fr.pelnenia.champsons.champsonsextend.ChampSonsEx;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.callarex.application.M2k;
import fr.callarex.application.VueDynamique;
import fr.callarex.configurationdecontrole.FiltresFir;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.PantherDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihm.M2kIhm;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.EnumSet;

/**
 * Control configuration that spreads per-burst settings (rectification rate, FIR filter type and
 * frequencies) to linked bursts through applyLinkRunnable, and falls back to the inherited values
 * while no control zones or root exist yet.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {
	// When true, setCurrentTauxRedresse does not propagate the value to the bursts
	private boolean updatingCurrentValuePG = false;

	/**
	 * Callback for applyLinkRunnable: init runs once before the update, then apply runs once for
	 * each burst that gets the value.
	 */
	private interface ApplyParameter {
		/**
		 *  Method called before the applied value update started
		 * @param numRafaleInit Initial Rafale Number during Apply action
		 */
		void init(int numRafaleInit);
		/**
		 *  Method called for each Rafale updated
		 * @param numRafale Updating Rafale Number
		 * @throws PropertyVetoException
		 * @throws AppliException
		 */
		void apply(int numRafale) throws PropertyVetoException, AppliException;
	}

	/**
	 * Get current burst rectification rate
	 */
	@Override
	public int getCurrentTauxRedresse() {
		// Same guard in every accessor here: with no control zones or no root, the inherited field
		// is used instead of burst data.
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			return super.getCurrentTauxRedresse();
		} else {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			// A negative id means no burst is selected; the inherited value is returned rather
			// than indexing the burst list.
			if (numRaf < 0) {
				return super.getCurrentTauxRedresse();
			} else {
				return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getTauxRedresse();
			}

		}
	}

	/**
	 * Set the current burst rectification rate and apply it to the linked bursts.
	 */
	@Override
	public void setCurrentTauxRedresse(int x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentTauxRedresse(x);
		} else {
			// While updatingCurrentValuePG is true, bursts are left untouched and only the
			// inherited value is stored.
			if (this.getSourceManagerR() != null && !this.updatingCurrentValuePG) {
				try {
					doSetCurrentTauxRedresse(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					// The exception is handled here so the inherited value below is still stored.
					ae.process();
				}
			}
			super.setCurrentTauxRedresse(x);
		}

		}
	
	public void doSetCurrentTauxRedresse (final int x, final int numRafaleInit) throws AppliException
	{
		// For each linked burst, the rate is stored first, then that burst's own digitisation
		// length is re-applied so its setter runs with the new rate in place.
		applyLinkRunnable("compression", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				raf.getParametresGeneraux().setTauxRedresse(x);
				ControleEx.this.doSetLongueurNumerisation(raf.getParametresGeneraux().getLongueurNumerisation(), numRafale);
			}
		});		
		
	}

	/**
	 * Retourne le Taux HF de la rafale courante
	 */
	@Override
	public int getCurrentTauxHF() {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			return super.getCurrentTauxHF();
		} else {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();			
			return this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getTauxHF();
		}
	}

	/**
	 * Affecte la valeur de Taux HF à la rafale courante
	 */
	@Override
	public void setCurrentTauxHF(int x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentTauxHF(x);
		}
		// Affecte la valeur au MS8Xml
		if (this.getSourceManagerR() != null) {
			int numRaf = this.getSourceManagerR().getCurrentSalvoId();
			this.getControleZones(0).getRafales(numRaf).getParametresGeneraux().setTauxHF(x);
		}
	}

	public FiltresFir getFiltreFirCour() {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			return null;
		} else {
			int numRafSelected = this.getSourceManagerR().getCurrentSalvoId();
			// -1 means no burst is selected; callers then get null and their getters return 0.
			if (numRafSelected == -1) {
				return null;
			} else {
				return this.getControleZones(0).getRafales(numRafSelected).getParametresGeneraux().getFiltresFir();
			}
		}
	}

	/**
	 * Change le type de filtre sélectionné pour la rafale courante.
	 */
	@Override
	public void setCurrentTypeFiltre(int x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentTypeFiltre(x);
		} else {
			// Affecte la valeur au Ms8Xml
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentTypeFiltre(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentTypeFiltre(x);
		}
	}
	
	public void doSetCurrentTypeFiltre (final int type, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				filtre.setTypeFiltre(type);
				// Events are sent once, for the burst the user edited, not for each linked burst.
				// The frequency properties are fired too because the displayed frequencies follow
				// the filter type.
				if (numRafale == numRafaleInit) {
					int val = raf.getParametresGeneraux().getFiltresFir().getTypeFiltre();
					firePropertyChange("currentTypeFiltre", -1, val);
					firePropertyChange("currentIsPasseBas", null, getIsFiltrePasseBas(val));
					firePropertyChange("currentIsPasseBande", null, getIsFiltrePasseBande(val));
					firePropertyChange("currentIsEnveloppe", null, getIsFiltreEnveloppe(val));

					firePropertyChange("currentFreqCoupurePasseBasMhz", new Double(0), new Double(filtre.getFreqCoupurePasseBasMhz()));
					firePropertyChange("currentFreqCoupureBasPasseBandeMhz", new Double(0), new Double(filtre.getFreqCoupureBasPasseBandeMhz()));
					firePropertyChange("currentFreqCoupureHautePasseBandeMhz", new Double(0), new Double(filtre.getFreqCoupureHautePasseBandeMhz()));
					firePropertyChange("currentFreqEnveloppeMhz", new Double(0), new Double(filtre.getFreqEnveloppeMhz()));
				}
			}
		});		
		
	}

	/**
	 * Récupère le type de filtre sélectionné pour la rafale courante.
	 */
	@Override
	public int getCurrentTypeFiltre() {
		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getTypeFiltre();
		} else {

			// Before configuration, or with no burst selected, the type reads as 0.
			return 0;
		}
	}

	/**
	 * Return true if  the current filter is PasseBas, otherwise return false
	 */
	@Override
	public boolean getCurrentIsPasseBas() {
		return getIsFiltrePasseBas(this.getCurrentTypeFiltre());
	}

	protected boolean getIsFiltrePasseBas(int typeFiltre)
	{
		// Type codes as read by these checks: 1 low-pass, 2 band-pass (FIR only), 3 envelope.
		return (typeFiltre == 1);
	}

	/**
	 * Return true if the current filter is PasseBande, otherwise return false
	 */
	@Override
	public boolean getCurrentIsPasseBande() {
		int typeFiltre = this.getCurrentTypeFiltre();
		// With IIR filters available, band-pass is read from the IIR type rather than the FIR
		// type.
		if (this.getFiltresIIRAvailable()) {
			typeFiltre = getCurrentTypeFiltreIir();
		}
		return getIsFiltrePasseBande(typeFiltre);
	}

	protected boolean getIsFiltrePasseBande(int typeFiltre) {
		// IIR band-pass is coded 1, FIR band-pass is coded 2.
		if (this.getFiltresIIRAvailable()) {
			return (typeFiltre == 1);
		} else {
			return (typeFiltre == 2);
		}
	}

	/**
	 * Return true if the current filter is Enveloppe, otherwise return false
	 */
	@Override
	public boolean getCurrentIsEnveloppe() {
		return getIsFiltreEnveloppe(this.getCurrentTypeFiltre());
	}


	protected boolean getIsFiltreEnveloppe(int typeFiltre)
	{
		return (typeFiltre == 3);
	}


	@Override
	public void setCurrentFreqCoupurePasseBasMhz(double x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqCoupurePasseBasMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqCoupurePasseBasMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqCoupurePasseBasMhz(x);
		}
	}
	
	public void doSetCurrentFreqCoupurePasseBasMhz (final double freq, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				filtre.setFreqCoupurePasseBasMhz(freq);
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqCoupurePasseBasMhz", new Double(0), new Double(freq));
			}
		});		
		
	}
	
	/**
	 * Return the frequency of cutting for low pass filter
	 */
	@Override
	public double getCurrentFreqCoupurePasseBasMhz() {
		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqCoupurePasseBasMhz();
		} else {

			return 0;
		}

	}

	/**
	 * set the frequency of low cutting for band pass filter
	 */
	@Override
	public void setCurrentFreqCoupureBasPasseBandeMhz(double x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqCoupureBasPasseBandeMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqCoupureBasPasseBandeMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqCoupureBasPasseBandeMhz(x);
		}
	}
	
	public void doSetCurrentFreqCoupureBasPasseBandeMhz (final double freq, final int numRafaleInit) throws AppliException
	{
			
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {
				
			}
			
			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				double freqHaute = filtre.getFreqCoupureHautePasseBandeMhz();
				// Each linked burst is clamped against its own high frequency. Example: high 10.0
				// and requested 12.0 gives 9.5.
				double freqApply = freq;
				// Keep the low cutting frequency below the high one
				if(freqApply >= freqHaute)
					freqApply = freqHaute - 0.5;
		
				filtre.setFreqCoupureBasPasseBandeMhz(freqApply);
				// The clamped value is fired, so listeners see what was stored, not what was
				// asked.
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqCoupureBasPasseBandeMhz", new Double(0), new Double(freqApply));
			}
		});		
	}

	/**
	 * Return the frequency of low cutting for band pass filter
	 */
	@Override
	public double getCurrentFreqCoupureBasPasseBandeMhz() {

		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqCoupureBasPasseBandeMhz();
		} else {

			return 0;
		}


	}

	/**
	 * set the frequency of high cutting for band pass filter
	 */
	@Override
	public void setCurrentFreqCoupureHautePasseBandeMhz(double x) throws PropertyVetoException {
		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqCoupureHautePasseBandeMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqCoupureHautePasseBandeMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqCoupureHautePasseBandeMhz(x);
		}
	}
	
	public void doSetCurrentFreqCoupureHautePasseBandeMhz (final double freq, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();
				double freqMin = filtre.getFreqCoupureBasPasseBandeMhz();
				// Each linked burst is clamped against its own low frequency. Example: low 3.0 and
				// requested 2.0 gives 3.5.
				double freqApply = freq;
				// Keep the high cutting frequency above the low one
				if(freqApply <= freqMin)
					freqApply = freqMin + 0.5;
		
				filtre.setFreqCoupureHautePasseBandeMhz(freqApply);
				
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqCoupureHautePasseBandeMhz", new Double(0), new Double(freqApply));
			}
		});		
	}

	/**
	 * Return the frequency of high cutting for band pass filter
	 */
	@Override
	public double getCurrentFreqCoupureHautePasseBandeMhz() {

		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqCoupureHautePasseBandeMhz();
		} else {

			return 0;
		}

	}

	/**
	 * set the frequency of the envelope filter
	 */
	@Override
	public void setCurrentFreqEnveloppeMhz(double x) throws PropertyVetoException {

		ControleZone[] cz = this.getControleZones();
		if (cz == null || this.getRoot() == null) {
			// On est encore au niveau de la configuration initiale du MS8
			super.setCurrentFreqEnveloppeMhz(x);
		} else {
			if (this.getSourceManagerR() != null) {
				try {
					doSetCurrentFreqEnveloppeMhz(x, this.getSourceManagerR().getCurrentSalvoId());
				}
				catch(AppliException ae) {
					ae.process();
				}
			}
			super.setCurrentFreqEnveloppeMhz(x);
		}
	}

	public void doSetCurrentFreqEnveloppeMhz (final double freq, final int numRafaleInit) throws AppliException
	{
		applyLinkRunnable("filtresFIR", numRafaleInit, new ApplyParameter() {

			public void init(int numRafaleInit) {}

			public void apply(int numRafale) throws PropertyVetoException, AppliException {
				RafaleEx raf = (RafaleEx)ControleEx.this.getControleZones(0).getRafales(numRafale);
				FiltresFir filtre = raf.getParametresGeneraux().getFiltresFir();

				filtre.setFreqEnveloppeMhz(freq);
				if (numRafale == numRafaleInit)
					firePropertyChange("currentFreqEnveloppeMhz", new Double(0), new Double(freq));

			}
		});
	}

	/**
	 * Return the frequency of the envelope filter
	 */
	@Override
	public double getCurrentFreqEnveloppeMhz() {

		FiltresFir filtre = this.getFiltreFirCour();
		if (filtre != null) {
			return filtre.getFreqEnveloppeMhz();
		} else {

			return 0;
		}

	}

	/**
	 * Get the global filter type labels in the current language, limited to the available filter types
	 * @throws AppliError
	 */
	private Object[] getTypeFiltreGlobalColComboFiltered() throws AppliError {
		String columnName;
		// "fr" selects the French labels; any other language uses the US column.
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			columnName = "typeStr";
		else //US and Default
			columnName = "typeStrUS";
		// Column positions as removed below: 0 FIR, 1 IIR, 2 subtraction, 3 average, 4
		// compression, 5 average elementary, 6 noise cancellation.
		Object[] colCombo = (Object[])Tables.getColumn("FiltresGlobal", columnName);
		EnumSet<FilterType> filterTypes = getAvailableFilterTypes();

		boolean averageElementaryEnable = filterTypes.contains(FilterType.AVERAGE_ELEMENTARY);
		boolean compressionEnable 		= filterTypes.contains(FilterType.COMPRESSION);
		boolean moyennageEnable 		= filterTypes.contains(FilterType.AVERAGE);

		// Remove the entries of unavailable filter types, from the highest index to the lowest
		if(!filterTypes.contains(FilterType.NOISE_CANCELATION) && colCombo.length > 6) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 6) {
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!averageElementaryEnable && colCombo.length > 5) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 5){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!compressionEnable&& colCombo.length > 4) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 4){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}
		if(!moyennageEnable && colCombo.length > 3) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 3){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!filterTypes.contains(FilterType.SUBTRACTION) && colCombo.length > 2) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 2){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!filterTypes.contains(FilterType.IIRFILTER) && colCombo.length > 1) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 1){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		if(!filterTypes.contains(FilterType.FIRFILTER) && colCombo.length > 0) {
			Object [] newTab = new Object[colCombo.length - 1];
			int idx = 0;
			for (int i = 0;i<colCombo.length;i++) {
				if(i!= 0){
					newTab[idx++] = colCombo[i];
				}
			}
			colCombo = newTab;
		}

		// Reset the global filter type if it is out of the list, otherwise notify the listeners
		try {
			// A global type index at or past the filtered length is reset to 0. Otherwise an event
			// with null values is fired so listeners re-read the value.
			if(getTypeFiltreGlobal() >= colCombo.length)
				setTypeFiltreGlobal(0);
			else
				firePropertyChange("typeFiltreGlobal", null, null);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		return colCombo;
	}

	/**
	 * getTypeFiltreGlobalComboValue 
	 * Get value of Ihm from combobox value
	 * The string value is taken from resources 
	 * @return Object current value
	 */
	@Override
	public Object getTypeFiltreGlobalComboValue() {
		String columnName;	
		try {
			if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
				columnName = "typeStr";
			else //US and Default
				columnName = "typeStrUS";
			Object [] colCombo = (Object[])Tables.getColumn("FiltresGlobal", columnName);
			// Indexes the full, unfiltered column with the stored type.
			return colCombo[getTypeFiltreGlobal()];
		} catch (AppliError e) {
			e.processException();
		}
		return null;
	}

	/**
	 * getTypeFiltreGlobalIndxVal 
	 * Get the label of the current global filter type, looked up by its key
	 * The string value is taken from resources
	 * @return Object label of the current global filter type
	 */
	@Override
	public Object getTypeFiltreGlobalIndxVal() throws AppliError {
		String columnName;
		if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr"))
			columnName = "typeStr";
		else //US and Default
			columnName = "typeStrUS";
		// Looks the label up by key in the "cle" column, not by position.
		return Tables.getValForIndex("FiltresGlobal", columnName, "cle", TYPEFILTREGLOBAL[getTypeFiltreGlobal()], false);
	}

	/**
	 * Enum order is not the column order used by getTypeFiltreGlobalColComboFiltered; that method
	 * uses fixed indices.
	 */
	public enum FilterType {FIRFILTER, SUBTRACTION, AVERAGE, AVERAGE_ELEMENTARY, COMPRESSION, NOISE_CANCELATION, IIRFILTER};

	/** Returns wich filter shall be displayed in GUI (depending on hardware version and visualisation mode)*/
	public EnumSet<FilterType> getAvailableFilterTypes() {
		// Starts empty; each type is added below only if its flag survives the checks.
		EnumSet<FilterType> output = EnumSet.noneOf(FilterType.class);
		M2kIhm ihm = M2k.getIhmStatic();
		AbstractUsMDevice [] devices = ihm.getChassis().getAbstractUsMDevices();
		boolean moyennageEnable 	 = true;
		boolean compressionEnable 	 = true;
		// Average elementary depends only on channel availability, not on the device checks below.
		boolean averageElementaryEnable 	= getAverageChannelAvailable();
		boolean substractionEnable 	= true;
		boolean firEnable 	 		= true;
		boolean iirEnable 	 		= true;


		// With no devices, every flag keeps its default, and noise cancellation is left out.
		if (devices != null) {	
			// Device capabilities come from the device at getCurrentIndiceApp(), cast to
			// MS8UsMDevice.
			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasMoyennage() )
				moyennageEnable 	 = false;
			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasCompression())
				compressionEnable 	 = false;

			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasFir())
				firEnable 	 = false;
			if(!((MS8UsMDevice)devices[getCurrentIndiceApp()]).hasIir())
				iirEnable 	 = false;

			if (devices[getCurrentIndiceApp()] instanceof PantherDevice ) {  
				// Artificially disabling substractionEnable on PantherDevice 
				substractionEnable 	 = false;
			}   
			// Chassis-wide masked time and parallel reconstruction turn off averaging; parallel
			// reconstruction also turns off compression.
			if (ihm.getChassis().getTempsMasque()) //Masked Time
			{
				moyennageEnable = false;    		        
			}
			if ( ihm.getChassis().getReconstructionParallele()) {
				moyennageEnable = false;
				compressionEnable = false;    		        
			} 
			if (VueDynamique.getModelUs() !=null &&
					VueDynamique.getModelUs().getChampsonsEx()!= null) {
				ChampSonsEx configuration = VueDynamique.getModelUs().getChampsonsEx();
				// An instrumented first transducer turns off averaging.
				if (configuration.getReseauTraducteur() != null &&
						configuration.getReseauTraducteur().getTraducteurs(0) !=null &&
						configuration.getReseauTraducteur().getTraducteurs(0).getIsInstrumented()) {
					moyennageEnable = false;
				}
			}


			RafaleEx rafaleEx = getCurrentRafale();
			// The current burst's own modes add further restrictions. They only clear flags and
			// never set one back to true.
			if (rafaleEx!=null) {
				if (rafaleEx.getParametresGeneraux().getIsReconstructionMultiple()) {
					moyennageEnable = false;
				}
				if (rafaleEx.getParametresGeneraux().getIsTempsMasque()) { //Masked Time
					moyennageEnable = false;
				}
				if (rafaleEx.getParametresGeneraux().getIsReconstructionParallele() )
				{
					moyennageEnable = false;
					compressionEnable = false;    		        
				}
				if (rafaleEx.getParametresGeneraux().getIsReconstructionParalleleEnable()) {
					moyennageEnable = false;
					compressionEnable = false;    		        
				}
			}
		}

		if(firEnable) {
			output.add(FilterType.FIRFILTER); 
		}
		if(iirEnable) {
			output.add(FilterType.IIRFILTER); 
		} 
		if(substractionEnable) {
			output.add(FilterType.SUBTRACTION); 
		} 
		if(moyennageEnable) {
			output.add(FilterType.AVERAGE); 
		} 
		if(compressionEnable) {
			output.add(FilterType.COMPRESSION); 
		}
		if(averageElementaryEnable) {
			output.add(FilterType.AVERAGE_ELEMENTARY); 
		}
		// Noise cancellation is read from device 0, not from the device at getCurrentIndiceApp().
		if(devices != null && ((MS8UsMDevice)devices[0]).hasNoiseCancelation()) {
			output.add(FilterType.NOISE_CANCELATION);
		}
		return output;
	}

}
