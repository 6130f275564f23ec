package fr.callarex.sourcemanagerrextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.dimension.DimensionFactory;
import fr.ralbetor.dimension.ModelND;
import fr.ralbetor.dimension.MutableIntervalND;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.m2m.model.ModelFactory;
import fr.m2m.model.ModelNdContainer;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ConfigurationDeControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.ParametresGenerauxEx;
import fr.m2m.multi2000.sequencer.AssynchronousDisplay;
import fr.callarex.application.M2k;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.ModelSourceR;
import fr.callarex.sourcemanagerr.SourceR;

import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/** CLASS TableModelParamSettingScrolling
 * Ce tableau contient les informations de parametrage du model Scrolling .
 * Il definit les colonnes, les combo, les editeurs de cellules...
 * Et Gere la mise a jour des models N-D de la source.
 *
 */

public class TableModelParamSettingScrolling extends DCloneableAbstractTableModel implements TableModelListener{

	/** ressource permettant de gerer la traduction des champs texte du tableau */
	private static final DresourceBundle res =
		DresourceBundle.getBundle(TableModelParamSettingScrolling.class);
		
	/** tableau booleen indiquant si la colonne doit etre affichee */
	private boolean visible[] = null;
	
	/** le setting regroupant l'ensemble des porte du model */
	private final ScrollingSettingsEx scrollingSettingsEx;
	
	/** instance du model source associé à la configuration */
	private SourceR sourceR = null;
	
	/** référence sur la porte actuellement selectionné */
	private Porte porteCour = null;
	
	/** indice de l'echo sélectionné */
	private int echoCour = 0;
	
	/** indice du mode (amplitude / distance) actuellement selectionné */
	private int modeCour = 0;

	// champ representant le nom des colonnes
	private static final int INDEX_NAME = 0;
	/**
	 * Column order is name, mode, echo, visible, and getColumnCount returns 4 to match.
	 */
	private static final int INDEX_MODE = INDEX_NAME + 1;
	private static final int INDEX_ECHO = INDEX_MODE +1;
	private static final int INDEX_VISIBLE = INDEX_ECHO + 1;
	
	// INDICE CHOIX DE l'UNITE
	public static final int modeCourAmplitude = 1;
	public static final int modeCourDistance = 2;
	public static final int modeCourAscan = 3;
	
	/**
	 * Constucteur du tableau, un model scrollingSetting et une source sont necessaires pour permettre
	 * d'acceder aux differents model n-d.
	 * @param sc model scroling associé
	 * @param sourceR reference au model source R. 
	 */
	public TableModelParamSettingScrolling(ScrollingSettingsEx sc, SourceR sourceR) {
		super();
		scrollingSettingsEx = sc;
		this.sourceR=sourceR;
	}
	
	/**
	 * Return the number of rows of the table.
	 * @return the number of rows of the table, i.e., the number of AD define in setting
     */
	public int getRowCount() {
		return getNbAdDisponible();
	}
	
	/* artifice permettant d'assurer la bonne synchronisation entre la structure booleanne(visible)
	et le nombre de colonne du model */
	private void updateVisibleFlag() {
		// One more flag than table rows. The last entry stands for the vscan synchronisation model
		// built in updateModelNd.
		int nbRow = getRowCount() + 1; // for vscan measure 
		if (visible==null) {
			visible = new boolean[nbRow];
			for (int i=0 ; i < visible.length; i++) {
				visible[i]=true;
			}
		}
		// Growing keeps existing flags and marks new entries visible. Shrinking keeps the array
		// length and marks surplus entries hidden, so those models are not rebuilt.
		if (nbRow > visible.length) {
			boolean visibleCour[] = new boolean[nbRow];
			// copie donnes
			for (int i=0 ; i < visible.length; i++) {
				visibleCour[i]=visible[i];
			}
			for (int i=visible.length ; i < visibleCour.length; i++) {
				visibleCour[i]=true;
			}
			
			visible = visibleCour;
			
		} else if (nbRow < visible.length) {
			for (int i=nbRow - 1 ; i < visible.length - 1; i++) {
				visible[i]= false;
			}
		}
	}
	
	/* Calcul le nombre de AD disponible pour la configuration en cours */
	private int getNbAdDisponible() {
		if (scrollingSettingsEx == null) {
			return 0;
		}
		ReglagesUs r = scrollingSettingsEx.getReglagesUsActif();
		if (r == null) return 0;
		Rafale raf = r.getControle().getControleZones(0).getRafales(sourceR.getSalvoId());
		Porte[] p = raf.getParametresGeneraux().getDefPortes().getPortes();
		if (p==null) return 0;
		int nb = 0;
		// Each active gate saving AD contributes two rows per echo, one amplitude and one
		// distance.
		for (int i = 0; i<p.length; i++) {
			if (p[i].getEtat() && p[i].getSaveAD())
				nb += p[i].getNbEcho() * 2;
		}
		return nb;
	}
	
	/** Return the number of column. 
	 * @return the number of column
	 */
	public int getColumnCount() {
		return 4;
	}
	
	/** Return the Name of the column given in parameter
	 * @param column Column index
	 * @return Name of the column
	 */
	public String getColumnName(int column) {
		String s = res.getString("erreur");
		switch(column) {
			case INDEX_ECHO :
				s = res.getString("n_echo");
				break;
			case INDEX_MODE :
				s = res.getString("mode");
				break;
			case INDEX_NAME :
				s = res.getString("nom");
				break;
			case INDEX_VISIBLE :
				s = res.getString("visible");
				break;
		}
		return s;
	}
	
	/** Return the class of the column content, affect value of the combox
	 * @param columnIndex Column index
	 * @return Class of the column given
	 */
	public Class getColumnClass(int columnIndex) {
		Class c;
		switch(columnIndex) {
			case INDEX_NAME:
				c = String.class;
				break;
			case INDEX_ECHO:
				c = Integer.class;
				break;
			case INDEX_MODE:
				c = String.class;
				break;
			case INDEX_VISIBLE:
				c = Boolean.class;
				break;
			default:
				c = String.class;
		}
		return c;
	}
	
	/** Define if the cell is editable or not
	 * @param rowIndex Row index
	 * @param columnIndex Column index
	 * @return Flag if the cell is editable or not
	 */
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean b;
		switch(columnIndex) {
			case INDEX_VISIBLE:
				b = true;
				break;
			default:
				b = false;
		}
		return b;
	}
	
	/** Return the presentation value of the cel
	 * @param row Row index
	 * @param column Column index
	 * @return The presentation value of the cell
	 */
	public Object getValueAt(int row, int column) {
		// This fills porteCour, echoCour and modeCour, which the switch below reads. For a row
		// past the last gate, porte and mode keep their previous values while the echo is reset to
		// 0.
		getDataCourFromRow(row);
		Object o = null;
		if (visible==null)
			updateVisibleFlag();
		
		switch(column) {
			case INDEX_ECHO:
				// Echoes are shown one-based.
				o = new Integer(echoCour + 1);
				break;
			case INDEX_NAME:
				o = porteCour.getNom();
				break;
			case INDEX_MODE:
				if (modeCour == modeCourAmplitude) {
					o = res.getString("Amp");
				} else if (modeCour == modeCourDistance) {
					o = res.getString("Dist");
				}
				break;
			case INDEX_VISIBLE:
				o = visible[row];
				break;
		}
		return o;
	}
	
	private void getDataCourFromRow(int row) {
		if (scrollingSettingsEx == null ) return;
		
		ReglagesUs r = scrollingSettingsEx.getReglagesUsActif();
		if (r == null) return;
		Rafale raf = r.getControle().getControleZones(0).getRafales(sourceR.getSalvoId());
		Porte[] p = raf.getParametresGeneraux().getDefPortes().getPortes();
		if (p==null) return; 
		echoCour = 0;

		// Rows alternate per echo: for a gate with two echoes, rows 0..3 are amplitude e0,
		// distance e0, amplitude e1, distance e1. Row indices continue across gates.
		int numRowCour = 0;
		for (int i=0; i<p.length; i++ ) {
			if (p[i].getEtat() && p[i].getSaveAD()) {
				// chaque echo pour la porte en cours
				for (int j=0; j<p[i].getNbEcho(); j++) {
					if (numRowCour == row) {
						modeCour = modeCourAmplitude;
						echoCour = j;
						porteCour=p[i];
					}
					numRowCour++;
					if (numRowCour == row) {
						modeCour = modeCourDistance;
						echoCour = j;
						porteCour=p[i];
					}
					numRowCour++;
				}
			}
		}
	}
	
	/** Call when the cell is edited by the user.
	 * Must transform edited value if needed and valid or not the modification
	 * @param aValue Value entered by the user
	 * @param row Row index
	 * @param column Column index
	 */
	public void setValueAt(Object aValue, int row, int column) {
		switch(column) {
			case INDEX_VISIBLE :
				// visible must already exist, which getValueAt ensures by calling
				// updateVisibleFlag first. Any edit rebuilds every model.
				visible[row] =((Boolean)aValue).booleanValue();
				updateModelNd();
				break;
		}
	}
	
	public Object clone() {
		return null;
	}
	
	public void setEqualTo(Object o) {
	}
	
	/**
	 * CallBack de notification de modification du tableau
	 */
	public void tableChanged(TableModelEvent e) {
		int colon = e.getColumn();
		// -1 is TableModelEvent.ALL_COLUMNS. The flags are dropped so they are recreated all
		// visible for the new row count, and the models are rebuilt.
		if (colon==-1) {
			visible = null;
			this.fireTableStructureChanged();
			updateModelNd();
		} else if (colon >= 5) { // colonne vscan
			if (sourceR==null) return;
			try {
				ModelSourceR ms = ((SourceREx)sourceR).createModelIfNotExist(11);
				for (int i = 0; i<ms.getModelNdContainersLength(); i++) {
					ModelND modelNd = ms.getModelNdContainers(i).getModelND();
					if (modelNd != null) {
						if (modelNd instanceof ModelScrollingVscan) {
							((ModelScrollingVscan)modelNd).updateInterval();
						}
					}
				}
			} catch (AppliException ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
	/**
	 * permet d'ajouter autant de model nd que  le nombre de colonnes, plus la colonne de synchronisation (vscan)
	 * @see ModelSourceR
	 *
	 */
	public void updateModelNd() {
		try {
			if (sourceR == null) return;

			// All existing containers are discarded first, so the list afterwards holds exactly
			// one model per visible flag.
			ModelSourceR ms = ((SourceREx)sourceR).createModelIfNotExist(11);
			for (int i = 0; i<ms.getModelNdContainersLength(); i++) {
				ModelND oldModel = ms.getModelNdContainers(i).getModelND();
				if (oldModel instanceof PropertyChangeListener) {
					ms.removePropertyChangeListener((PropertyChangeListener) oldModel);
				}
			}
			ms.setModelND(null);
			ms.setModelNdContainers(null);
			updateVisibleFlag();
			if (visible==null) return;

			for (int i=0; i<visible.length; i++) {
				if (visible[i]) {
					String dimensions[] = null;
					getDataCourFromRow(i);
					ModelND modelND = null;
					
					// The last index is never a table row; it gets the 3D vscan model instead of a
					// 2D one.
					if (i==visible.length - 1) { // cas derniere colonne synchronisation
						dimensions = new String[3];
						dimensions[0]="D_profondeurNum";
						dimensions[1]="D_time";
						dimensions[2]="D_amplitude";
						
						ReglagesUs reg = null;
						if (M2k.getIhmStatic() != null 
								&& M2k.getIhmStatic().getM2kData() != null) {
							ConfigurationDeControleEx c =  (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
							reg = c.getReglageActif();
						}
						
						// Without active settings the amplitude range stays 0..0.
						int[] ampl = new int[2];
						if (reg != null) {
							Rafale raf = reg.getControle().getControleZones(0).getRafales(sourceR.getSalvoId());
							ParametresGenerauxEx pgEx = (ParametresGenerauxEx) raf.getParametresGeneraux();
							ampl[0] = pgEx.getMinAmplitudeValue();
							ampl[1] = pgEx.getMaxAmplitudeValue();
						}
						modelND = new ModelScrollingVscan3D ( reg, (ModelSourceREx) ms, dimensions, ampl );
					} else { // 2d models
						if (modeCour==modeCourDistance) {
							dimensions = new String[2];
							dimensions[0]="D_time";
							dimensions[1]="D_profondeurNum";
						} else { // courbe Ampli / distance
							dimensions = new String[2];
							dimensions[0]="D_time";
							dimensions[1]="D_amplitude";
						}
						// Both 2D models start with zeroed points and an interval of zero size.
						short xs[] = {0,0};
						short ys[] = {0,0};
						
						MutableIntervalND interval = DimensionFactory.getInstance().createIntervalND(dimensions);
						double[] min = new double[2];
						double[] max = new double[2];
						interval.setMins(min);
						interval.setMaxs(max);
						
						ReglagesUs reg = null;

						if (M2k.getIhmStatic() != null 
								&& M2k.getIhmStatic().getM2kData() != null) {
							ConfigurationDeControleEx c =  (ConfigurationDeControleEx) M2k.getIhmStatic().getM2kData().getConfigurationDeControle();
							reg = c.getReglageActif();
						}
						
						
						modelND = new ModelScrollingVscan( (ModelSourceREx) ms, dimensions, xs,ys,interval, porteCour,echoCour,modeCour);
					}
					
					ModelNdContainer m = ModelFactory.createModelNdContainer();
					m.setType(11);
					m.setModelND(modelND);
					ms.addModelNdContainers(m);
					// The source notifies each model through this listener, which requires every
					// model built here to be a PropertyChangeListener.
					ms.addPropertyChangeListener( (PropertyChangeListener) modelND);
					
					double maxTime = scrollingSettingsEx.getMaxTime();
					double timeStep =  scrollingSettingsEx.getTimeStep();
					// This counts points from 0 up to maxTime inclusive; maxTime 10 with step 0.5
					// gives 21.
					int nbPointMax = (int) (maxTime/timeStep) + 1;
					
					if ( modelND instanceof ScrollingModel ){
						((ScrollingModel) modelND).reset(nbPointMax, timeStep);
					}
				}
			}
		} catch (AppliException ae) {
			ae.process();
		} catch (PropertyVetoException pe)  {
			( new AppliException( pe ) ).process();
		}
	}

	public AssynchronousDisplay[] getAssynchronousDisplays() {
		AssynchronousDisplay[] tabList = null;
		if (sourceR != null) {
			ArrayList arrayList = null;
			try {
				ModelSourceR ms = ((SourceREx)sourceR).createModelIfNotExist(11);
				int nbModel = ms.getModelNdContainersLength();
				for (int i=0; i<nbModel; i++) {
					// Only models implementing AssynchronousDisplay are collected, in container
					// order.
					ModelNdContainer[] mdc = ms.getModelNdContainers();
					ModelND model = mdc[i].getModelND();
					if (model instanceof AssynchronousDisplay) {
						if (arrayList == null) {
							arrayList = new ArrayList();
						}
						arrayList.add(model);
					}
				}

				if (arrayList != null) {
					tabList = new AssynchronousDisplay[arrayList.size()];
					arrayList.toArray(tabList);
					return tabList;
				}
			} catch (AppliException e) {
				// A failure to get the source model is rethrown unchecked instead of yielding an
				// empty result.
				throw new AppliRuntimeException(e);
			}
		} 
		// With no source or no matching model, this returns an empty array, never null.
		tabList = new AssynchronousDisplay[0];
		return tabList;
	}
}
