package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.javax.swing.M2mAbstractSelection;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.porte.Porte;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import javax.swing.AbstractAction;

/**
 * Routes the processing properties to the AdaptiveProcessingEx of the current rafale, falling back
 * to Controle when there is none. It also drives the processing gate table.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener
{
	protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);
	
	private final AdaptiveProcessingRunning adaptiveProcessingRunning = new AdaptiveProcessingRunning();

	private TableModelProcessingGate tableModelProcessingGate;
	
	private TableModelProcessingDelay tableModelProcessingDelay;
	
	private TableModelProcessingTof tableModelProcessingTof;
	
	// ______________________________________________________
	/**
	 * @return
	 * @uml.property  name="currentProcessingName"
	 */
	@Override
	public String getCurrentProcessingName()
    {
		// Without control zones or a root, the inherited Controle behaviour applies. Otherwise the
		// current rafale's adaptive processing, when present, holds the value.
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingName();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			return getCurrentRafale().getAdaptiveProcessing().getNameProcessing();
		}
		else
			return super.getCurrentProcessingName();
    }
	
	/**
	 * @param pProcessingName
	 * @uml.property  name="currentProcessingName"
	 */
	@Override
	public void setCurrentProcessingName(String pProcessingName) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingName(pProcessingName);
			return;
		}
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// Compare before changeProcessing: the getter reads from the adaptive processing, so
			// after the change the old and new names would always match and the favourite would
			// never get its "(*)" mark.
			if (!Objects.equals(pProcessingName, this.getCurrentProcessingName()))
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeProcessing(pProcessingName);
		}
		
		// The inherited setter runs even after the adaptive processing changed, so the value held
		// by Controle stays in step with it.
		super.setCurrentProcessingName(pProcessingName);
	}

	/**
	 * @param pUnit
	 * @uml.property  name="currentProcessingTofUnit"
	 */
	@Override
	public void setCurrentProcessingTofUnit(String pUnit) throws PropertyVetoException
	{
		super.setCurrentProcessingTofUnit(pUnit);
		// A unit change alters the column headers, so listeners get a structure change rather than
		// a data change.
		if (tableModelProcessingTof != null)
			tableModelProcessingTof.fireTableStructureChanged();
	}

	/**
	 * @param pUnit
	 * @uml.property  name="currentProcessingEmissionUnit"
	 */
	@Override
	public void setCurrentProcessingEmissionUnit(String pUnit) throws PropertyVetoException
	{
		super.setCurrentProcessingEmissionUnit(pUnit);
		// Emission and reception units both appear in the delay table headers.
		if (tableModelProcessingDelay != null)
			tableModelProcessingDelay.fireTableStructureChanged();
	}

	/**
	 * @param pUnit
	 * @uml.property  name="currentProcessingReceptionUnit"
	 */
	@Override
	public void setCurrentProcessingReceptionUnit(String pUnit) throws PropertyVetoException
	{
		super.setCurrentProcessingReceptionUnit(pUnit);
		if (tableModelProcessingDelay != null)
			tableModelProcessingDelay.fireTableStructureChanged();
	}

	/**
	 * @return
	 * @uml.property  name="currentProcessingResetLaws"
	 */
	@Override
	public boolean getCurrentProcessingResetLaws()
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingResetLaws();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			return ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getProcessingResetLaws();
		}
		else
			return super.getCurrentProcessingResetLaws();

	}

	/**
	 * @param pResetLaws
	 * @uml.property  name="currentProcessingResetLaws"
	 */
	@Override
	public void setCurrentProcessingResetLaws(boolean pResetLaws) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingResetLaws(pResetLaws);
			return;
		}

		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// The favourite is marked modified only when the value actually changes.
			if (pResetLaws != this.getCurrentProcessingResetLaws())
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeResetLaws(pResetLaws);
		}

		// Turning reset laws off also forces reset display off. A veto there is only printed, and
		// the reset laws change goes on.
		if (!pResetLaws)
			this.trySetCurrentProcessingResetDisplay(false);

		
		super.setCurrentProcessingResetLaws(pResetLaws);
	}

	/**
	 * @return
	 * @uml.property  name="currentProcessingResetCardsCount"
	 */
	@Override
	public int getCurrentProcessingResetCardsCount()
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingResetCardsCount();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			return ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getProcessingResetCardsCount();
		else
			return super.getCurrentProcessingResetCardsCount();		
	}

	/**
	 * @param pCardsCount
	 * @uml.property  name="currentProcessingResetCardsCount"
	 */
	@Override
	public void setCurrentProcessingResetCardsCount(int pCardsCount) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingResetCardsCount(pCardsCount);
			return;
		}

		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// The favourite is marked modified only when the value actually changes.
			if (pCardsCount != this.getCurrentProcessingResetCardsCount())
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeResetCardsCount(pCardsCount);
		}
		
		super.setCurrentProcessingResetCardsCount(pCardsCount);
	}

	/**
	 * @return
	 * @uml.property  name="currentProcessingResetChannelsCount"
	 */
	@Override
	public int getCurrentProcessingResetChannelsCount()
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
			return super.getCurrentProcessingResetChannelsCount();
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			return ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getProcessingResetChannelsCount();
		else
			return super.getCurrentProcessingResetChannelsCount();		
	}

	/**
	 * @param pChannelsCount
	 * @uml.property  name="currentProcessingResetChannelsCount"
	 */
	@Override
	public void setCurrentProcessingResetChannelsCount(int pChannelsCount) throws PropertyVetoException
	{
		ControleZone [] cz = getControleZones();
		if (cz == null || getRoot() == null)
		{
			super.setCurrentProcessingResetChannelsCount(pChannelsCount);
			return;
		}

		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			// The favourite is marked modified only when the value actually changes.
			if (pChannelsCount != this.getCurrentProcessingResetChannelsCount())
					this.setCurrentProcessingFavori(setModifProcessingFavori());
			((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeResetChannelsCount(pChannelsCount);
		}
		
		super.setCurrentProcessingResetChannelsCount(pChannelsCount);
	}

	// _______________________________________________________
	public void trySetCurrentProcessingResetDisplay(boolean pResetDisplay)
	{
		try
		{
			this.setCurrentProcessingResetDisplay(pResetDisplay);
		}
		catch (PropertyVetoException e)
		{
			e.printStackTrace();
		}
	}
	
	public void trySetCurrentProcessingOnlyHardGates(boolean pOnlyHardGates)
	{
		try
		{
			this.setCurrentProcessingOnlyHardGates(pOnlyHardGates);
		}
		catch (PropertyVetoException e)
		{
			e.printStackTrace();
		}
	}
	
	// ______________________________________________________
	public void updateValuesProcessing()
	{
		// Republishes every processing property from the current state so bound views resync after
		// the rafale or processing changes.
		firePropertyChange( "currentProcessingFast",null,Boolean.valueOf(getCurrentProcessingFast()) );
		firePropertyChange( "currentProcessingIteration", null, Integer.valueOf(getCurrentProcessingIteration()));
		firePropertyChange( "currentProcessingName", null, getCurrentProcessingName());
		firePropertyChange( "currentProcessingExclusion", null, Boolean.valueOf(getCurrentProcessingExclusion()));
		firePropertyChange( "currentProcessingAdvanced", null, Boolean.valueOf(getCurrentProcessingAdvanced()));
		firePropertyChange( "currentProcessingMode", null, getCurrentProcessingMode());
		firePropertyChange( "currentProcessingAutoPositioning", null,Boolean.valueOf(getCurrentProcessingAutoPositioning()));
		firePropertyChange( "currentProcessingResetLaws", null, Boolean.valueOf(getCurrentProcessingResetLaws()));
		firePropertyChange( "currentProcessingResetCardsCount", null, Integer.valueOf(getCurrentProcessingResetCardsCount()));
		firePropertyChange( "currentProcessingResetChannelsCount", null, Integer.valueOf(getCurrentProcessingResetChannelsCount()));
		firePropertyChange( "currentProcessingPreset", null, getCurrentProcessingPreset());
		
		if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
		{
			String test = ((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).getPresetFile();
			if (test != null)
			{
				try
				{
					
					// The preset file replaces the favourite only when the favourite does not
					// already contain it, so "x.pre(*)" keeps its modification mark when the
					// preset is "x.pre".
					if (getCurrentProcessingFavori() == null || !getCurrentProcessingFavori().contains(test))
						this.setCurrentProcessingFavori(test);
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}
		}
		
		if (adaptiveProcessingRunning != null)
		{
			boolean isRunning = false;
			if (getCurrentRafale() != null && getCurrentRafale().getAdaptiveProcessing() != null)
			{
				isRunning = getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning();
			}	
			
			// The selector shows OFF when there is no rafale or no adaptive processing.
			if (isRunning)
		    	adaptiveProcessingRunning.setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_ON);
		    else
		    	adaptiveProcessingRunning.setItemSelected(AdaptiveProcessingDefinition.ActionProcessing.PROCESSING_OFF);
		}
	}
	
	// ______________________________________________________
	@Override
	public DCloneableAbstractTableModel getCurrentProcessingTableGate()
	{
		// Created lazily and reused, so listeners added to the model stay attached.
		if (tableModelProcessingGate == null)
			tableModelProcessingGate = new TableModelProcessingGate();
		return tableModelProcessingGate;
	}
	
	// 	______________________________________________________
	private String setModifProcessingFavori()
	{
		// Appends "(*)" at most once: "fav" becomes "fav(*)", and "fav(*)" stays as is.
		String modif = "(*)";
		
		String s = getCurrentProcessingFavori();
		if (!s.contains("(*)"))
			s += "(*)";
		
		return s;
	}
	
	// ______________________________________________________
	public class TableModelProcessingGate extends DgeneralUnitTableModel implements DIncrementalTableModel
	{
		private static final long serialVersionUID = 1L;
		protected static final int INDEX_NAME = 0;
		protected static final int INDEX_COLOR = 1;
		public static final int INDEX_DEBUT = 2;
		protected static final int INDEX_LARGEUR = 3;
		public static final int INDEX_HAUTEUR = 4;
		protected static final int INDEX_MODE = 5;
		protected static final int INDEX_AFFICHAGE = 6;
		protected static final int INDEX_THRESHOLD = 7;
		protected static final int NB_COLUMN = 8;
		
		protected int columnNameLength = 16;
		private DUnit debutUnit, largeurUnit, hauteurUnit;
		private Mode[] mode;

		public TableModelProcessingGate()
		{
			// Order matters: getRowCount, used by initModeSelection, reads the processing mode of
			// the current rafale when the SAUL option is defined, so a rafale with an adaptive
			// processing must exist at construction.
			createUnitTab();
			initModeSelection();
		}

		protected void createUnitTab()
		{
			// Indexed by column: start and width in microseconds, height in percent, the other
			// columns without unit.
			unitTab = new DUnit[]
			{
					null,
					null, 
					(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"),
					(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"), 
					(DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_percent"),
					null,
					null,
					null
					};
		}
		
		private void initModeSelection()
		{
			// The array is sized from the row count at construction time: row 0 gets a Mode, and
			// row 1 (automatic mode only) gets a Mode1.
			mode = new Mode[this.getRowCount()];
			if (mode.length > 0)
				mode[0] = new Mode(0);
			if (mode.length > 1)
				mode[1] = new Mode1(1);
		}
		
		// ______________________________________________________
		@Override
		public DUnit getColumnUnit(int columnIndex)
		{
			// Each gate column unit is cloned once and cached, so the converters attached on the
			// first call stay for later calls. Height uses the root's amplitude converters; start
			// and width use the sound path converters.
			DUnit u = super.getColumnUnit(columnIndex);
			DUnit varUnit = null;
			HashMap map = null;
			ParametresGenerauxEx pg = getCurrentParametresGeneraux();
			
			switch (columnIndex)
			{
			case INDEX_HAUTEUR:
				if (hauteurUnit != null)
					return hauteurUnit;
				varUnit = hauteurUnit = u.clone(u.getUnitName(), "heightGateUnit"); //NON-NLS
				map = getRoot().getAmplitudeUnitsConverters();
				break;
			case INDEX_DEBUT:
				if (debutUnit != null)
					return debutUnit;
				varUnit = debutUnit = u.clone(u.getUnitName(), "startGateUnit"); //NON-NLS
				map = pg.getParcoursSonoreUnitConvert();
				break;
			case INDEX_LARGEUR:
				if (largeurUnit != null)
					return largeurUnit;
				varUnit = largeurUnit = u.clone(u.getUnitName(), "widthGateUnit");
				map = pg.getParcoursSonoreUnitConvert();
				break;
			default:
				return u;
			}
			// The converters come from the map values, so their order follows the map's iteration
			// order.
			UnitsConverter[] converters = new UnitsConverter[map.size()];
			map.values().toArray(converters);
			varUnit.setUnitsConverters(converters);
			return varUnit;
		}
		
		// ______________________________________________________
		/**
		 * @return 0 or 1
		 */
		@Override
		public double getIncrement(int column)
		{
			// Only row 0 is checked, so in automatic mode the mode and threshold columns get 0
			// even though they are editable on row 1.
			if (!this.isCellEditable(0, column))
				return 0;
			return 1;
		}

		// ______________________________________________________
		/**
		 * incrementing isn't allowed.
		 */
		public void setIncrement(int column, double inc)
		{}

		// ______________________________________________________
		@Override
		public int getRowCount()
		{
			// In automatic mode, row 0 is the adaptive processing gate and row 1 the reference
			// gate. Otherwise only row 0 exists.
			if (isModeAutomatic())
				return 2;
			else
				return 1;
		}

		// ______________________________________________________
		@Override
		public int getColumnCount()
		{
			// Dropping the last column removes INDEX_THRESHOLD, which must therefore stay the
			// highest index.
			if (isModeAutomatic())
				return NB_COLUMN;
			else
				return NB_COLUMN-1;
		}

		// ______________________________________________________
		@Override
		public String getColumnName(int column)
		{
			// Each header is passed to StringUtil.resize with columnNameLength. A negative length
			// means the header's own length.
			String s = AdaptiveProcessingDefinition.res.getString("erreur"); //NON-NLS
			String unitAliasStr = null;
			switch (column)
			{
			case INDEX_NAME:
				s = AdaptiveProcessingDefinition.res.getString("nom");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_COLOR:
				s = AdaptiveProcessingDefinition.res.getString("color");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_DEBUT:
				s = AdaptiveProcessingDefinition.res.getString("debut_n"); //NON-NLS
				// The header carries the unit currently chosen for that column.
				unitAliasStr = getCurrentProcessingStartUnit();
				s += getCurrentUnit(unitAliasStr);
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_LARGEUR:
				s = AdaptiveProcessingDefinition.res.getString("largeur_n"); //NON-NLS
				unitAliasStr = getCurrentProcessingWidthUnit();
				s += getCurrentUnit(unitAliasStr);
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_HAUTEUR:
				s = AdaptiveProcessingDefinition.res.getString("hauteur_n"); //NON-NLS
				unitAliasStr = getCurrentProcessingHeightUnit();
				s += getCurrentUnit(unitAliasStr);
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_MODE:
				s = AdaptiveProcessingDefinition.res.getString("mode");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_AFFICHAGE:
				s = AdaptiveProcessingDefinition.res.getString("visu");
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			case INDEX_THRESHOLD:
				s = AdaptiveProcessingDefinition.res.getString("hauteur_reference_n"); //NON-NLS
				{
					int longueur = columnNameLength;
					if (longueur < 0)
						longueur = s.length();
					return StringUtil.resize(s, null, longueur, 0);
				}
			default:
				throw new IllegalStateException("unexpected column id : " + column); //NON-NLS
			}
		}

		// ______________________________________________________
		@Override
		public Class getColumnClass(int columnIndex)
		{
			switch (columnIndex)
			{
			case INDEX_NAME:
				return String.class;
			case INDEX_COLOR:
				return Color.class;
			case INDEX_DEBUT:
				return Double.class;
			case INDEX_LARGEUR:
				return Double.class;
			case INDEX_HAUTEUR:
				return Double.class;
			case INDEX_MODE:
				return AbstractAction.class;
			case INDEX_AFFICHAGE:
				return Boolean.class;
			case INDEX_THRESHOLD:
				return AbstractAction.class;
			default:
				return Double.class;
			}
		}

		// ______________________________________________________
		@Override
		public boolean isCellEditable(int rowIndex, int columnIndex)
		{
			// In automatic mode, row 0 locks mode and threshold. The reference row locks start and
			// height, and enables display and width only when the processing allows it. Outside
			// automatic mode every cell is editable.
			if (isModeAutomatic())
			{
				if(rowIndex==0)
				{
					if (columnIndex == INDEX_MODE || columnIndex==INDEX_THRESHOLD)
						return false;
				}
				else
				{
					if (columnIndex == INDEX_DEBUT || columnIndex==INDEX_HAUTEUR)
						return false;
					if (columnIndex == INDEX_AFFICHAGE)
						return getAdaptiveProcessing().getProcessingSaveGateSaul();
					if (columnIndex == INDEX_LARGEUR)
						return getAdaptiveProcessing().getProcessingAutoPositioning();
				}
			}		
			return true;
		}	

		// ______________________________________________________
		@Override
		public boolean isCellEnabled(int rowIndex, int columnIndex)
		{
			return isCellEditable(rowIndex, columnIndex);
		}
		
	// ______________________________________________________
		private AdaptiveProcessingEx getAdaptiveProcessing()
		{
			// The cast requires the rafale's adaptive processing to be an AdaptiveProcessingEx;
			// anything else throws ClassCastException.
			return (AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing();
		}

		// ______________________________________________________
		protected Porte getPorte(int row)
		{
			AdaptiveProcessingEx adaptiveProcessing = getAdaptiveProcessing();

			// la porte de reference n'est accessible qu'en mode automatique, sur la deuxieme ligne
			if (isModeAutomatic() && row == 1)
				return adaptiveProcessing.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_REFERENCE_SAUL);
			else
				return adaptiveProcessing.getPorte(AdaptiveProcessingDefinition.TypeGateProcessing.GATE_ADAPTIVE_PROCESSING);
		}
		
		private boolean isModeAutomatic()
		{
			// With the SAUL option, the processing mode string selects an ActionSAUL whose state
			// tells whether the mode is automatic.
			if (ApplicationServer.getInstance().isOptionDefined("SAUL")) //NON-NLS
				return AdaptiveProcessingDefinition.ActionSAUL.valueOf(getCurrentRafale().getAdaptiveProcessing().getProcessingMode()).getState();
			else
				// si l'option n'est pas présente, on considère systématiquement que le mode est automatique. Par défaut.
				return true;
		}

		// ______________________________________________________
		private final HeightSelection heightSelection = new HeightSelection();
		
		@Override
		public Object getValueAt(int row, int column)
		{
			Object o = null;

			// Returns null when there is no rafale, no adaptive processing, or no gate for the
			// row.
			if ((getCurrentRafale() == null) || (getCurrentRafale().getAdaptiveProcessing() == null))
				return o;

			Porte porte = getPorte(row);
			
			if (porte == null)
				return o;
			
			switch (column)
			{
			case INDEX_NAME:
				o = new String(porte.getNom());
				break;
			case INDEX_COLOR:
				o = new Color(porte.getColorR(), porte.getColorG(), porte.getColorB());
				break;
			case INDEX_DEBUT:
			{
				// The start shown includes the digitisation delay when the general parameters ask
				// for it. A gate starting at 10 with a delay of 2 shows 12, while the gate itself
				// still holds 10.
				double deb = porte.getDebuts(0);
				// ajout du retard de numerisation si besoin
				ParametresGeneraux pg = getCurrentRafale().getParametresGeneraux();
				if (pg.getPriseEnCompteRetardNumBalayage())
					deb += pg.getRetardNumerisation();
				o = new Double(deb);
				break;
			}
			case INDEX_LARGEUR:
			{
				double lar = porte.getLargeurs(0);
				o = new Double(lar);
				break;
			}
			case INDEX_HAUTEUR:
			{
				double haut = porte.getHauteurs(0);
				o = new Double(haut);
				break;
			}
			case INDEX_MODE:
				// The same Mode object is returned on each call, with its text refreshed first.
				mode[row].updateTexte();
				o = mode[row];
				break;
			case INDEX_AFFICHAGE:
			{
				boolean b = false;
				// Row 0 shows the adaptive gate's display flag, and row 1 the reference gate's.
				if(row==0)
					b=getCurrentRafale().getAdaptiveProcessing().getIsGateDisplay();
				else
					b=getCurrentRafale().getAdaptiveProcessing().getIsGateReferenceDisplay();
				o = new Boolean(b);
				break;
			}
			case INDEX_THRESHOLD:
				// The threshold applies only to the reference gate on row 1.
				if(row==0)
					return null;
				heightSelection.updateTexte();
				o = heightSelection;
				break;
			default:
				break;
			}
			return o;
		}

		// ______________________________________________________
		private class Mode1 extends Mode
		{
			public Mode1(int numRow)
			{
				super(numRow);
			}
			@Override
			protected void initItems()
			{
				// Labels pair by index with the values 1 and 2 added below.
				list.add(AdaptiveProcessingDefinition.res.getString("firstecho"));	
				list.add(AdaptiveProcessingDefinition.res.getString("threshold"));	
				listValue.add(Short.valueOf((short) 1));
				listValue.add(Short.valueOf((short) 2));
			}
		}
		
		private class HeightSelection extends M2mAbstractSelection
		{	
			private final List<String> list = new ArrayList<String>();
			
			public HeightSelection()
			{
				initItems();
			}
			
			/**
			 * The processing stores an index into this list, not the text. A threshold of 1 shows
			 * "50", so reordering or inserting items changes the meaning of stored values.
			 */
			private void initItems()
			{
				list.add("75");
				list.add("50");
				list.add("37");
				list.add("25");
			}
			
			@Override
			protected String[] getItems() 
			{
				return list.toArray(new String[list.size()]);
			}

			@Override
			protected String getValue() 
			{
				// An index outside 0..3 throws IndexOutOfBoundsException.
				return list.get(getCurrentRafale().getAdaptiveProcessing().getProcessingSaulThreshold());
			}

			@Override
			protected void setValue(String value) 
			{
				try
				{
					((AdaptiveProcessingEx)getCurrentRafale().getAdaptiveProcessing()).changeGateReferenceThreshold(list.indexOf(value));
					// Refreshes the table so the new threshold text is shown.
					fireTableDataChanged();
				}
				catch (PropertyVetoException e)
				{
					e.printStackTrace();
				}
			}			
		}
	}
}
