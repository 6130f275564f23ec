package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.units.DUnit;
import fr.ralbetor.javax.units.UnitAlias;
import fr.ralbetor.javax.units.UnitsManager;
import fr.ralbetor.javax.units.UnitsManagerFactory;
import fr.ralbetor.javax.units.converter.UnitsConverter;
import fr.m2m.javax.swing.M2mAbstractSelection;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingDefinition;
import fr.m2m.multi2000.adaptiveprocessingextend.AdaptiveProcessingEx;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.porte.Porte;
import fr.callarex.porteextend.PorteEx;
import fr.callarex.sourcemanagerr.SourceManagerR;

import java.awt.Color;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Adds the processing table models to Controle; the delay, time of flight and store models are
 * each created on first request and the same instance is returned afterwards.
 */
public class ControleEx extends Controle implements GainConsumer, PropertyChangeListener {

    protected static final DresourceBundle res = DresourceBundle.getBundle(ControleEx.class);

    // processing
    private TableModelProcessingDelay tableModelProcessingDelay;
    private TableModelProcessingTof tableModelProcessingTof;
    private TableModelProcessingStore tableModelProcessingStore;

  	public class TableModelProcessingGate extends DgeneralUnitTableModel implements DIncrementalTableModel {
  		private DUnit debutUnit;
  		private DUnit largeurUnit;
  		private DUnit hauteurUnit;

  		@Override
  		public void setValueAt(Object aValue, int row, int column) {
  			// A null value or a row with no gate leaves everything unchanged.
  			if (aValue == null) return;
  			Porte porte = getPorte(row);
  			if (porte == null) return;
  			try {
  				switch (column) {
  					case 0:
  						String ancienNom = porte.getNom();
  						String nom = ((String) aValue).substring(0);
  						porte.setNom(nom);
  						// The name read back from the gate is compared, so an edit that leaves it
  						// the same does not mark the processing favourite as modified.
  						if (ancienNom.compareTo(porte.getNom()) != 0) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 1:
  						Color ancienneCouleur = ((PorteEx) porte).getColor();
  						((PorteEx) porte).setColor((Color) aValue);
  						// Colours are compared by packed RGB value, so an equal colour in a new
  						// Color object counts as unchanged.
  						if (ancienneCouleur.getRGB() != ((PorteEx) porte).getColor().getRGB()) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 2:
  						// Only the first start value is compared. The change goes through the
  						// adaptive processing, and the value read back afterwards decides whether
  						// the favourite is flagged.
  						double ancienDebut = porte.getDebuts(0);
  						double debut = ((Double) aValue).doubleValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateStart(debut, porte);
  						if (ancienDebut != porte.getDebuts(0)) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 3:
  						double ancienneLargeur = porte.getLargeurs(0);
  						double largeur = ((Double) aValue).doubleValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateWidth(largeur, porte);
  						if (ancienneLargeur != porte.getLargeurs(0)) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 4:
  						double ancienneHauteur = porte.getHauteurs(0);
  						double hauteur = ((Double) aValue).doubleValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateHeight(hauteur, porte);
  						if (ancienneHauteur != porte.getHauteurs(0)) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  					case 6:
  						// The display flag is held by the adaptive processing, not by the gate, so
  						// that flag is the one compared before and after.
  						boolean ancienAffichage = ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getIsGateDisplay();
  						boolean affiche = ((Boolean) aValue).booleanValue();
  						((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateDislay(affiche, porte);
  						if (ancienAffichage != ((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).getIsGateDisplay()) {
  							setCurrentProcessingFavori(setModifProcessingFavori());
  						}
  						break;
  				}
  			} catch (PropertyVetoException e) {
  				// A vetoed change is only printed; the caller gets no exception.
  				e.printStackTrace();
  			}
  		}

  		@Override
  		public Object clone() {
  			return null;
  		}

  		/**
  		 * Gives "( name )" for the header, or the literal "no unit found" when no alias is set.
  		 */
  		private String getCurrentUnit(String unitAliasStr) {
  			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
  			UnitAlias unitAlias = null;
  			if (unitAliasStr != null) {
  				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
  				return "( " + unitAlias.getLocalizedName() + " )";
  			}
  			return "no unit found";
  		}

  		@Override
  		public void fireTableStructureChanged() {
  			// the column units are rebuilt on next request
  			debutUnit = null;
  			largeurUnit = null;
  			hauteurUnit = null;
  			// The mode selection is rebuilt along with the units before super notifies listeners.
  			initModeSelection();
  			super.fireTableStructureChanged();
  		}

  		// detection modes without the max echo mode
  		private class Mode1 extends Mode {
  			public Mode1(int numRow) {
  				super(numRow);
  			}

  			@Override
  			protected void initItems() {
  				// Offers only first echo (1) and threshold (2), with no max echo and no "(Abs)"
  				// variants.
  				list.add(AdaptiveProcessingDefinition.res.getString("firstecho"));
  				list.add(AdaptiveProcessingDefinition.res.getString("threshold"));
  				listValue.add(Short.valueOf((short) 1));
  				listValue.add(Short.valueOf((short) 2));
  			}
  		}

  		/**
  		 * Two parallel lists: a label in list and its detection code in listValue at the same
  		 * index. First echo is 1, max echo 0 and threshold 2; the "(Abs)" variants are 9, 8 and
  		 * 10, each the plain code plus 8.
  		 */
  		private class Mode extends M2mAbstractSelection {
  			protected List<String> list = new ArrayList<>();
  			protected List<Short> listValue = new ArrayList<>();
  			private final int numRow;

  			public Mode(int numRow) {
  				this.numRow = numRow;
  				// Called from the constructor, so an override in Mode1 runs before Mode1's own
  				// field initialisers. It works only because list and listValue belong to Mode.
  				initItems();
  			}

  			protected void initItems() {
  				list.add(AdaptiveProcessingDefinition.res.getString("firstecho"));
  				list.add(AdaptiveProcessingDefinition.res.getString("modeechomax"));
  				list.add(AdaptiveProcessingDefinition.res.getString("threshold"));
  				listValue.add(Short.valueOf((short) 1));
  				listValue.add(Short.valueOf((short) 0));
  				listValue.add(Short.valueOf((short) 2));
  				list.add(AdaptiveProcessingDefinition.res.getString("firstecho") + " (Abs)");
  				list.add(AdaptiveProcessingDefinition.res.getString("modeechomax") + " (Abs)");
  				list.add(AdaptiveProcessingDefinition.res.getString("threshold") + " (Abs)");
  				listValue.add(Short.valueOf((short) 9));
  				listValue.add(Short.valueOf((short) 8));
  				listValue.add(Short.valueOf((short) 10));
  			}

  			@Override
  			protected String[] getItems() {
  				return list.toArray(new String[list.size()]);
  			}

  			@Override
  			protected String getValue() {
  				return list.get(TableModelProcessingGate.this.getPorte(numRow).getMode());
  			}

  			@Override
  			protected void setValue(String value) {
  				try {
  					// The position in list is passed, not the code from listValue. A label that is
  					// not in the list gives -1.
  					int index = list.indexOf(value);
  					((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateDetection(index, TableModelProcessingGate.this.getPorte(numRow));
  					TableModelProcessingGate.this.fireTableDataChanged();
  				} catch (PropertyVetoException e) {
  					e.printStackTrace();
  				}
  			}
  		}

  		private class HeightSelection extends M2mAbstractSelection {
  			private final List<String> list = new ArrayList<>();

  			public HeightSelection() {
  				initItems();
  			}

  			/**
  			 * Order matters: setValue stores the position, so 0 stands for "75" and 3 for "25".
  			 * Reordering these changes the saved threshold.
  			 */
  			private void initItems() {
  				list.add("75");
  				list.add("50");
  				list.add("37");
  				list.add("25");
  			}

  			@Override
  			protected String[] getItems() {
  				return list.toArray(new String[list.size()]);
  			}

  			@Override
  			protected String getValue() {
  				// The stored reference threshold is used as a position in list, so it must be
  				// between 0 and 3.
  				return list.get(getCurrentRafale().getAdaptiveProcessing().getProcessingSaulThreshold());
  			}

  			@Override
  			protected void setValue(String value) {
  				try {
  					((AdaptiveProcessingEx) getCurrentRafale().getAdaptiveProcessing()).changeGateReferenceThreshold(list.indexOf(value));
  					TableModelProcessingGate.this.fireTableDataChanged();
  				} catch (PropertyVetoException e) {
  					e.printStackTrace();
  				}
  			}
  		}
  	}
    
  	/**
  	 * Created once and reused, so delay arrays set on it stay until they are replaced.
  	 */
  	@Override
  	public DCloneableAbstractTableModel getCurrentProcessingTableDelay() {
  		if (tableModelProcessingDelay == null) {
  			tableModelProcessingDelay = new TableModelProcessingDelay();
  		}
  		return tableModelProcessingDelay;
  	}

    public class TableModelProcessingDelay extends DgeneralUnitTableModel {
  		private static final long serialVersionUID = 1L;

  		private static final int INDEX_VOIES = 0;
  		private static final int INDEX_RECEPTION = 1;
  		private static final int INDEX_EMISSION = 2;
  		private static final int NB_COLUMN = 3;

  		private final int columnNameLength = 16;

  		private DUnit receptionUnit;
  		private DUnit emissionUnit;

  		private float[] delayE;
  		private float[] delayR;

  		public TableModelProcessingDelay() {
  			// Column 0 (channels) has no unit; reception and emission start in microseconds.
  			unitTab = new DUnit[] { null, (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond"), (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond") };
  		}

  		@Override
  		public DUnit getColumnUnit(int columnIndex) {
  			// Reception and emission units are cloned once from the base column unit and cached.
  			// The sound path converters are attached to the copy, so the shared base unit keeps
  			// its own converters.
  			DUnit u = super.getColumnUnit(columnIndex);
  			DUnit varUnit = null;
  			HashMap map = null;
  			ParametresGenerauxEx pg = (ParametresGenerauxEx) getCurrentParametresGeneraux();
  			switch (columnIndex) {
  				case INDEX_RECEPTION:
  					if (receptionUnit != null) return receptionUnit;
  					varUnit = receptionUnit = (DUnit) u.clone(u.getUnitName(), "receptionUnit");
  					map = pg.getParcoursSonoreUnitConvert();
  					break;
  				case INDEX_EMISSION:
  					if (emissionUnit != null) return emissionUnit;
  					varUnit = emissionUnit = (DUnit) u.clone(u.getUnitName(), "emissionUnit");
  					map = pg.getParcoursSonoreUnitConvert();
  					break;
  				default:
  					return u;
  			}

  			// Converters come out in the map's value iteration order.
  			UnitsConverter[] converters = new UnitsConverter[map.size()];
  			map.values().toArray(converters);
  			varUnit.setUnitsConverters(converters);
  			return varUnit; // a copy
  		}

  		@Override
  		public int getRowCount() {
  			// One row per emission channel of the current shot.
  			return getChannel().length;
  		}

  		@Override
  		public int getColumnCount() {
  			return NB_COLUMN;
  		}

  		@Override
  		public String getColumnName(int column) {
  			String s = AdaptiveProcessingDefinition.res.getString("erreur");
  			int longueur = columnNameLength;
  			String unitAliasStr = null;
  			switch (column) {
	  			case INDEX_VOIES:
	  				s = AdaptiveProcessingDefinition.res.getString("voies");
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				// Header text is resized to columnNameLength, which is 16 characters.
	  				return StringUtil.resize(s, null, longueur, 0);
	  			case INDEX_RECEPTION:
	  				s = AdaptiveProcessingDefinition.res.getString("reception");
	  				unitAliasStr = getCurrentProcessingReceptionUnit();
	  				s += getCurrentUnit(unitAliasStr);
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			case INDEX_EMISSION:
	  				s = AdaptiveProcessingDefinition.res.getString("emission");
	  				unitAliasStr = getCurrentProcessingEmissionUnit();
	  				s += getCurrentUnit(unitAliasStr);
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			default:
	  				throw new IllegalStateException("unexpected column id : " + column);
  			}
  		}

  		@Override
  		public Class getColumnClass(int columnIndex) {
  			switch (columnIndex) {
  				case INDEX_VOIES:
  					return Integer.class;

  				default:
  					return Float.class;
  			}
  		}

  		@Override
  		public boolean isCellEditable(int rowIndex, int columnIndex) {
  			return false;
  		}

  		@Override
  		public boolean isCellEnabled(int rowIndex, int columnIndex) {
  			// Cells are enabled only while processing runs and saving is on; with no burst or
  			// adaptive processing they are disabled.
  			if ((getCurrentRafale() == null) || (getCurrentRafale().getAdaptiveProcessing() == null)) return false;
  			return getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning() && getCurrentRafale().getAdaptiveProcessing().getProcessingSave();
  		}

  		@Override
  		public void setValueAt(Object aValue, int row, int column) {
  		}

  		public float[] getDelayE() {
  			return delayE;
  		}

  		public void setDelayE(float[] delayE) {
  			// The array is kept by reference and no table event is fired here, so the caller must
  			// refresh the table.
  			this.delayE = delayE;
  		}

  		public float[] getDelayR() {
  			return delayR;
  		}

  		public void setDelayR(float[] delayR) {
  			this.delayR = delayR;
  		}

  		@Override
  		public Object getValueAt(int row, int column) {
  			Object o = null;
  			switch (column) {
  				case INDEX_VOIES:
  					if ((getChannel() != null) && (row < getChannel().length)) {
  						// Channels are shown 1-based, so stored channel 0 appears as 1.
  						o = new Integer(getChannel()[row] + 1);
  					}
  					break;
  				case INDEX_RECEPTION:
  					// The row count comes from the channels, not from the delays, so a row past
  					// the end of the delay array shows an empty cell instead of failing.
  					if ((delayR != null) && (row < delayR.length)) {
  						o = new Float(delayR[row]);
  					}
  					break;
  				case INDEX_EMISSION:
  					if ((delayE != null) && (row < delayE.length)) {
  						o = new Float(delayE[row]);
  					}
  					break;
  			}
  			return o;
  		}

  		/**
  		 * Emission channels of the current sequence and shot in the current burst, or null when
  		 * there is no source manager.
  		 */
  		private int[] getChannel() {
  			SourceManagerR managerR = getSourceManagerR();
  			if (managerR == null) return null;
  			managerR.getCurrentSalvoId();
  			int numSeq = managerR.getCurrentSequenceId();
  			int numTir = managerR.getCurrentShotId();
  			return ((RafaleEx) getCurrentRafale()).getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
  		}

  		private String getCurrentUnit(String unitAliasStr) {
  			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
  			UnitAlias unitAlias = null;
  			if (unitAliasStr != null) {
  				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
  				return "( " + unitAlias.getLocalizedName() + " )";
  			}
  			return "no unit found";
  		}

  	}
  
  	@Override
  	public DCloneableAbstractTableModel getCurrentProcessingTableTof() {
  		if (tableModelProcessingTof == null) {
  			tableModelProcessingTof = new TableModelProcessingTof();
  		}
  		return tableModelProcessingTof;
  	}
  
  	/**
  	 * Mirrors the delay model with a single time of flight column.
  	 */
  	public class TableModelProcessingTof extends DgeneralUnitTableModel {
  		private static final long serialVersionUID = 1L;

  		private static final int INDEX_VOIES = 0;
  		private static final int INDEX_TOF = 1;
  		private static final int NB_COLUMN = 2;

  		private final int columnNameLength = 16;

  		private DUnit tofUnit;

  		private float[] tof;

  		public TableModelProcessingTof() {
  			unitTab = new DUnit[] { null, (DUnit) UnitsManagerFactory.getCurrentUnitsManager().getObject("U_microsecond") };
  		}

  		@Override
  		public DUnit getColumnUnit(int columnIndex) {
  			DUnit u = super.getColumnUnit(columnIndex);
  			DUnit varUnit = null;
  			HashMap map = null;
  			ParametresGenerauxEx pg = (ParametresGenerauxEx) getCurrentParametresGeneraux();
  			switch (columnIndex) {
	  			case INDEX_TOF:
	  				// Cloned and given converters once, then the cached copy is returned on later
	  				// calls.
	  				if (tofUnit != null) return tofUnit;
	  				varUnit = tofUnit = (DUnit) u.clone(u.getUnitName(), "tofUnit");
	  				map = pg.getParcoursSonoreUnitConvert();
	  	  			UnitsConverter[] converters = new UnitsConverter[map.size()];
	  	  			map.values().toArray(converters);
	  	  			varUnit.setUnitsConverters(converters);
	  	  			return varUnit; // a copy
	  			default:
	  				return u;
  			}

  		}

  		@Override
  		public int getRowCount() {
  			return getChannel().length;
  		}

  		@Override
  		public int getColumnCount() {
  			return NB_COLUMN;
  		}

  		@Override
  		public String getColumnName(int column) {
  			String s = AdaptiveProcessingDefinition.res.getString("erreur");
  			int longueur = columnNameLength;
  			String unitAliasStr = null;
  			switch (column) {
	  			case INDEX_VOIES:
	  				s = AdaptiveProcessingDefinition.res.getString("voies");
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			case INDEX_TOF:
	  				s = AdaptiveProcessingDefinition.res.getString("tof");
	  				unitAliasStr = getCurrentProcessingTofUnit();
	  				s += getCurrentUnit(unitAliasStr);
	  				if (longueur < 0) {
	  					longueur = s.length();
	  				}
	  				return StringUtil.resize(s, null, longueur, 0);
	  			default:
	  				throw new IllegalStateException("unexpected column id : " + column);
  			}
  		}

  		@Override
  		public Class getColumnClass(int columnIndex) {
  			switch (columnIndex) {
  				case INDEX_VOIES:
  					return Integer.class;

  				default:
  					return Float.class;
  			}
  		}

  		@Override
  		public boolean isCellEditable(int rowIndex, int columnIndex) {
  			return false;
  		}

  		@Override
  		public boolean isCellEnabled(int rowIndex, int columnIndex) {
  			if ((getCurrentRafale() == null) || (getCurrentRafale().getAdaptiveProcessing() == null)) return false;
  			// Unlike the delay table, this depends on the time of flight save flag.
  			return getCurrentRafale().getAdaptiveProcessing().getIsProcessRunning() && getCurrentRafale().getAdaptiveProcessing().getProcessingSaveTof();
  		}

  		@Override
  		public void setValueAt(Object aValue, int row, int column) {
  		}

  		public float[] getTof() {
  			return tof;
  		}

  		public void setTof(float[] tof) {
  			this.tof = tof;
  		}

  		@Override
  		public Object getValueAt(int row, int column) {
  			Object o = null;
  			switch (column) {
  				case INDEX_VOIES:
  					if ((getChannel() != null) && (row < getChannel().length)) {
  						o = new Integer(getChannel()[row] + 1);
  					}
  					break;
  				case INDEX_TOF:
  					// A row past the end of the tof array shows an empty cell.
  					if ((tof != null) && (row < tof.length)) {
  						o = new Float(tof[row]);
  					}
  					break;
  			}
  			return o;
  		}

  		private int[] getChannel() {
  			SourceManagerR managerR = getSourceManagerR();
  			if (managerR == null) return null;
  			int numSeq = managerR.getCurrentSequenceId();
  			int numTir = managerR.getCurrentShotId();
  			return ((RafaleEx) getCurrentRafale()).getSequences(numSeq).getTirs(numTir).getEmission().getVoieEmissions();
  		}

  		private String getCurrentUnit(String unitAliasStr) {
  			UnitsManager um = UnitsManagerFactory.getCurrentUnitsManager();
  			UnitAlias unitAlias = null;
  			if (unitAliasStr != null) {
  				unitAlias = (UnitAlias) um.getObject(unitAliasStr);
  				return "( " + unitAlias.getLocalizedName() + " )";
  			}
  			return "no unit found";
  		}
  	}
    
  	@Override
  	public DCloneableAbstractTableModel getCurrentProcessingTableStore() {
  		if (tableModelProcessingStore == null) {
  			tableModelProcessingStore = new TableModelProcessingStore();
  		}
  		return tableModelProcessingStore;
  	}

}
