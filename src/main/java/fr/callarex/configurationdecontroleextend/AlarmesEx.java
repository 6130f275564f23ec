/*
 * Keeps the hard alarms of every Rafale of the active setting in step, shows hard, pp, soft and
 * instrumented alarms in Swing table models, and writes the alarm settings into the devices' alarm
 * accessors. Hard alarms are stored once per Rafale at the same index, so each table edit loops
 * over all Rafales and rewrites that row. Soft and instrumented alarms belong only to the Rafale
 * picked by the source manager's current salvo id. Property changes from AlarmeDef and Porte
 * objects, setAlarmeDefs and the add and detail actions call programFullHard, which takes the
 * single-device path or programFullHardpp depending on the device type. The static
 * programFullHardAutorized flag and the forceProgramme field decide whether that programming runs,
 * and data download and graph redraw are stopped around structural changes and restarted in
 * finally blocks.
 */
package fr.callarex.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.graphic.implextend.IbGraphicBagEx;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ArraySelectionEnable;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.ralbetor.javax.swing.table.DCloneableAbstractTableModel;
import fr.ralbetor.javax.swing.table.DIncrementalTableModel;
import fr.ralbetor.javax.swing.table.DgeneralUnitTableModel;
import fr.ralbetor.javax.swing.table.SecondColumnTable;
import fr.ralbetor.javax.units.DUnit;
import fr.m2m.java.beans.AdvancedPropertyChangeListener;
import fr.m2m.java.beans.AdvancedPropertyChangeSupport;
import fr.m2m.java.beans.DefaultAdvancedPropertyChangeSupport;
import fr.m2m.lib.java.util.StringLibTools;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.lib.java.util.StringUtil;
import fr.m2m.lib.tools.ApplicationServer;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Signal;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.m2m.multi2000.sequencer.AlarmReturnTreatment;
import fr.m2m.nativeaccess.GenericNativeDevice;
import fr.callarex.acquisition.Scenario;
import fr.callarex.acquisitionextend.ScenarioEx;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontrole.AlarmeInstrumented;
import fr.callarex.configurationdecontrole.AlarmeSoft;
import fr.callarex.configurationdecontrole.Alarmes;
import fr.callarex.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.callarex.configurationdecontroleextend.alarmes.AlarmWizardFrame;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceextend.HardAlarmExtend;
import fr.callarex.deviceextend.HardAlarmImpl;
import fr.callarex.deviceextend.HardAlarmPP;
import fr.callarex.deviceextend.MS8UsMDeviceEx;
import fr.callarex.deviceinterface.HardAlarm;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.m2kvisuviewer.AlarmEditorpp;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.net.URL;

import javax.swing.AbstractAction;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;

/**
 * Besides the table models, this object registers itself as PropertyChangeListener on each
 * AlarmeDef passed to setAlarmeDefs. It forwards change-request and change-terminated notices for
 * the alarmeDefs property to AdvancedPropertyChangeListener objects through
 * advancedPropertyChangeSupport.
 */
public class AlarmesEx extends Alarmes implements PropertyChangeListener, AdvancedPropertyChangeSupport{
	/*** Parametre de type resource bundle. */ 
    private static final DresourceBundle res = DresourceBundle.getBundle(AlarmesEx.class);
    /**
     * Nine labels for a digital output choice; index 0 is the entry for no output and the others
     * follow in output order.
     */
    public static final String [] SORTIE_NUMERIQUE  = {"Aucune","TTL 1","TTL 2","TTL 3","TTL 4","Collecteur 1","Collecteur 2","Relais 1","Relais 2"};
    /**
     * Nine labels for an analog output choice, with index 0 again meaning no output and indexes 1
     * to 8 naming the eight analog outputs.
     */
    public static final String [] SORTIE_ANALOGIQUE = {"Aucune","Analogique 1","Analogique 2","Analogique 3","Analogique 4","Analogique 5","Analogique 6","Analogique 7","Analogique 8"};
    
    /**
     * booleen qui tire un program full hard complet
     */
    private static boolean programFullHardAutorized=true;
    
	/**
	 * booleen forcant le programme hard meme si aucun alarme n'est programme
	 */
	private boolean forceProgramme;
    
    /**
     * Size of the soft alarm combo caches in TableModelAlarmesSoft, which are indexed directly by
     * row, so soft rows 0 to 63 can get a combo.
     */
    protected static final int       ALARME_SOFT_NB_MAX          = 64;
    /**
     * Size of the instrumented sound combo cache and the value getMaxInstrumented returns; with a
     * value of 1 only row 0 has a cache slot.
     */
    protected static final int       ALARME_INSTRUMENTED_NB_MAX  = 1;
    public static final    int       ALARME_INACTIVE             = 65536; // 1 << 16;
    
    /**
     * Output value meaning that outputs are chosen per sequence. programFullHardpp then reads
     * getSortieMultipleTTLs and getSortieMultipleAnalogiques for each sequence and sets the
     * multi-output flag, and the pp table shows the Sortie_Multi label instead of an output name.
     */
    public static final int SORTIE_MULTIPLE = -2;
 
    /**
     * Transient, so it is not serialized with the alarms. setAlarmeDefs fires the alarmeDefs
     * change request before replacing the list and the change terminated notice after it.
     */
    private transient DefaultAdvancedPropertyChangeSupport advancedPropertyChangeSupport    = new DefaultAdvancedPropertyChangeSupport (this); 
    
    
    /**
     * Le delta envoye par les boutons (+/-) d'une cellule : il sert a 
     * reconnaitre une incrementation ou une decrementation de la valeur. 
     */
    private static final int DELTA_BOUTON_PLUS_MOINS = 99999999; // 8 "9"
    /**
     * Increment used only by the pp table's duration column. Its setValueAt stores the value as it
     * comes, with no click detection, so each click changes the duration by exactly 1.
     */
    private static final int DELTA_BOUTON_DURATION   = 1; 
    
    /**
     * Each table model is created on first request by its getter and then reused. The add action
     * and ButtonDetail fire structure events on the hard and pp models directly through these
     * fields.
     */
    private TableModelAlarmes    tableModelAlarme   = null;
    private TableModelAlarmespp  tableModelAlarmepp = null;
    private TableModelAlarmesSoft tableModelAlarmeSoft = null;
    private TableModelAlarmesInstrumented tableModelAlarmeInstrumented = null;
    
    /**
     * Highest antiparasite count accepted in the hard alarm table. A value outside 0 to 32 makes
     * setValueAt return without writing it, rather than clamping it.
     */
    public static final int COMPTAGE_MAX    = 32;
    /**
     * Clamp for soft alarm antiparasite counts: larger values are stored as 256 and negative
     * values as 0, instead of being refused as in the hard table.
     */
    public static final int COMPTAGE_MAX_SOFT    = 256;
	
	/**
	 * Counter for default alarm names. The add action names a new alarm after this value plus one
	 * and then increments it, once per Rafale and once more after the branch.
	 */
	private int occurenceMaxCour = 0;
	private int occurenceMaxSoftCour;
	private int occurenceMaxInstrumentedCour;	
	public void setOccurenceMaxCour(int occ){
		occurenceMaxCour=occ;
	}
	public int getOccurenceMaxCour(){
		return occurenceMaxCour;
	}
	
	public void setOccurenceMaxSoftCour(int occ){
		occurenceMaxSoftCour=occ;
	}
	public int getOccurenceMaxSoftCour(){
		return occurenceMaxSoftCour;
	}
	
	public void setOccurenceMaxInstrumentedCour(int occ){
		occurenceMaxInstrumentedCour=occ;
	}
	public int getOccurenceMaxInstrumentedCour(){
		return occurenceMaxInstrumentedCour;
	}
	
	/**
	 * Returns ALARME_INSTRUMENTED_NB_MAX, the fixed limit of 1 instrumented alarm.
	 */
	public int getMaxInstrumented() {
		return ALARME_INSTRUMENTED_NB_MAX;
	}
	
	private final AlarmEditorpp           alarmPanel                    = new AlarmEditorpp();
	/**
	 * Only entry of supportActionList. It adds one hard alarm to every Rafale, after canAdd has
	 * checked gates, shot counts and device capacity.
	 */
	private final AjouterAlarmeDefAction  ajouterAlarmeDefAction        = new AjouterAlarmeDefAction();

  	//Definition des actions generales (menu et bouton associes)
    private final DAbstractAction[] supportActionList = {
    		ajouterAlarmeDefAction,
    };
	
    public AlarmesEx(){
    	super();
    } 
    
    /**
     * getActionsIhm returns this same array, so menus and buttons built from either list share one
     * action instance.
     */
    public DAbstractAction[] getActionsGenerales(){
        return supportActionList;
    }
 
    /**
     * Renvoie un tableau qui contient les objets AbstractAction qui géreront 
     * les réactions du clic de la souris.
     * 
     * @see fr.callarex.configurationdecontrole.Alarmes#getActionsIhm()
     */
    public DAbstractAction[] getActionsIhm(){
        // Same array as getActionsGenerales, not a copy.
        return getActionsGenerales();
    }
    
   /**
    * Renvoie le TableModel qui va contenir l'ensemble des abstractAction qui
    * seront associees au evenement souris sur le tableau.
    * 
    * @return un TableModel pour l'alarme hardware, de type AlarmesEx.TableModelAlarmes.
    * 
    * @see fr.callarex.configurationdecontrole.Alarmes#getTableModel()
    */
    public DCloneableAbstractTableModel getTableModel(){ 
    	// Created on the first call and kept, so later calls return the same model and the table
    	// listeners added to it stay attached.
    	if (tableModelAlarme==null) {
    		tableModelAlarme    = new TableModelAlarmes(); 
		} 

    	return tableModelAlarme;
    } 
    
    /**
     * Created lazily like the hard model; the add action and ButtonDetail fire events on it
     * through tableModelAlarmepp, so it must have been requested before those actions run.
     */
    public DCloneableAbstractTableModel getTableModelpp(){ 
    	if (tableModelAlarmepp==null){
    		tableModelAlarmepp    = new TableModelAlarmespp(); 
    	} 
    	return tableModelAlarmepp;
    }
    
    /**
     * Le TableModel pour le tableau de l'alarme hard. 
     */
   	public class TableModelAlarmes extends DgeneralUnitTableModel 
									  implements SecondColumnTable, 
									  			 DIncrementalTableModel
	{
	  	//Nombre de colonne et indice pour les colonnes. Leur ordre
	  	//conditionne l'apparition dans la ligne superieur et inferieur.
	    private static final int COLUMN_NAME                      =  0;
	    private static final int COLUMN_NAME_PORTE                =  1;
	    private static final int COLUMN_MODE_PORTE                =  2;
	    private static final int COLUMN_ALTERNANCE                =  3;
	    private static final int COLUMN_SEUIL                     =  4;
	    private static final int COLUMN_COMPATAGE_ANTIPARASITE_BAS = 5;
	    private static final int COLUMN_COMPATAGE_ANTIPARASITE_HAUT = 6;
	    private static final int COLUMN_SORTIE_PROPERTIONNELLE1   =  7;
	    private static final int COLUMN_SORTIE_PROPERTIONNELLE2   =  8;
	    private static final int COLUMN_SORTIE_TTL1               =  9;
	    private static final int COLUMN_SORTIE_TTL2               = 10;
	    private static final int COLUMN_APARITION                 = 11;
	    private static final int COLUMN_DURATION_VISU             = 12;
	    private static final int COLUMN_VALIDATION                = 13;
	    private static final int COLUMN_COUNT                     = 14;
	    
    	/**
    	 * Combo caches indexed by row. Each is sized on first use to devices times
    	 * HardAlarmImpl.ALARME_NB_MAX, the same bound validateAlarmeDefsLength applies to the
    	 * alarm list, so every row has a slot. Each combo reads its row number on every call, so
    	 * after rows are removed a cached combo serves whichever alarm now sits at that index.
    	 */
    	ComboAlternance[] comboAlternance = null;
    	ComboAparition[] comboAparition = null;
    	ComboProportionnelle[] comboProportionnelle1=null;
    	ComboProportionnelle[] comboProportionnelle2=null;
    	ComboTtl[] comboTtl1=null;
    	ComboTtl[] comboTtl2=null;
        
	  	/**
	  	 * Construction du tableau superieur et du tableau inferieur.
	  	 */
        public String[] getNameLigneSup(){
            // One entry per column, fourteen in all; a non-null entry is a group label from the
            // resource bundle, and null leaves the column without a label in the upper header row.
            return new String[]{
            		null,
                    null,
                    res.getString("Definition"),
                    null,
                    null,
            		res.getString("Antipara"),
            		null,
            		res.getString("SortiesProp"),
                    null,
            		null,
            		res.getString("TTL"),
                    null,
                    null,
                    res.getString("Validation1"),
            };
        }
        public int[] getGaucheLigneSup(){
            return new int[]{
	            // <Une Valeur numerique> 
	            //   :   = border-right {en pixel}
	            //   color doit egale à la border-right 
            	    1, 
                    0, 
                    0, 
                    0,
                    1, 
                    0, 
                    0, 
                    1, 
                    0, 
                    1,
                    0,
                    0,
                    0,
                    1,
            };
        }
        public int[] getDroiteLigneSup() {
            return new int[]{
            	//Une Valeur numerique
		   		// :    = taille de l'intersection avec borderLeft
		   		//   alignement central si bordeLeft = bordeRight
		   		//color doit egale à la border-left
      				0, 
                    0, 
                    0, 
                    1, 
                    0, 
                    0, 
                    1, 
                    0, 
                    1, 
                    0,
                    0,
                    0,
                    1,
                    0,
            };
        }
        public int[] getCentrageLigneSup(){
            return new int[]{
						0, 
                        0, 
                        0, 
                        0,
                        0, 
                        0, 
                        0, 
                        0, 
                        1,
                        2,
                        0,
                        0,
                        0,
                        0
            };
        }
        
		/**
		 * None of the hard table columns has a unit, so every column index returns null.
		 */
		public DUnit getColumnUnit(int columnIndex) {
			return null;
		}
		public Object clone(){
			return null;
		}
		
		@SuppressWarnings("unused")
		public void setEqualTo(Object o){
			;
		}
        
        /**
         * Titles are bundle strings padded with spaces on both sides. The two proportional output
         * titles are also passed through StringUtil.resize with a width of 16, and the duration
         * title carries the ms unit. An index outside 0 to 13 throws IllegalStateException.
         */
        public String getColumnName(int column){
            String titre = null;
            switch (column){
	            case COLUMN_NAME:                  
	                titre = "  "+ res.getString("name") +"  ";
	                break;
	            case COLUMN_NAME_PORTE:                  
	                titre = " "+ res.getString("porte") +" ";
	                break;
	            case COLUMN_MODE_PORTE:                  
	            	titre = "      "+ res.getString("mode") +"      ";
	                break;
	            case COLUMN_ALTERNANCE:                  
	                titre = " "+ res.getString("alternance") +" ";
	                break;
	            case COLUMN_SEUIL:                  
	                titre = "  "+ res.getString("seuil") +"  ";
	                break;
	            case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                  
	                titre = "  "+ res.getString("antibas") +"  ";
	                break;
	            case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                  
	                titre = "  "+ res.getString("antihaut") +"  ";
	                break;
	            case COLUMN_SORTIE_PROPERTIONNELLE1:                  
	                titre = " "+ res.getString("propor1") +" ";
	                // The padded title is resized to 16 characters and a leading space is added
	                // again.
	                titre = " "+ StringUtil.resize(titre, null,  16, 1);
	                break;
	            case COLUMN_SORTIE_PROPERTIONNELLE2:                  
	                titre = " "+ res.getString("propor2") +" ";
	                titre = " "+ StringUtil.resize(titre, null,  16, 1);
	                break;
	            case COLUMN_SORTIE_TTL1:                  
	                titre = "  "+ res.getString("ttl1") +"  ";
	                break;
	            case COLUMN_SORTIE_TTL2:                   
	                titre = "  "+ res.getString("ttl2") +"  ";
	                break;
	            case COLUMN_APARITION:                   
	            	titre = "  "+ res.getString("aparition") +"  ";
	                break;
	            case COLUMN_DURATION_VISU:                   
	            	titre = " "+ res.getString("duration") +" (ms) ";
	                break;
	            case COLUMN_VALIDATION:
	            	titre = " "+ res.getString("Validation2");
	            	break;
	            default:
	                throw new IllegalStateException("unexpected column index : "+column);
            }
            return titre;
        }
        
        /**
         * Tells the table which kind of object getValueAt returns for each column: ArraySelection
         * for the combo columns, AbstractAction for the RafaleSelection button, Double for the
         * antiparasite and duration counts and String for name, mode and the formatted threshold.
         */
        public Class getColumnClass(int column) {
        	Class classObject = null;        
            switch (column){
	            case COLUMN_NAME:                  
	                classObject = String.class;
	                break;
	            case COLUMN_NAME_PORTE:                  
	                classObject = ArraySelection.class;
	                break;	            	
	            case COLUMN_MODE_PORTE:                  
	                classObject = String.class;
	                break;
	            case COLUMN_ALTERNANCE:                  
	            	classObject = ArraySelection.class;
	                break;
	            case COLUMN_SEUIL:                  
	                classObject = String.class;
	                break;
	            case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                   
	            	classObject = Double.class;
	                break;
	            case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                   
	            	classObject = Double.class;
	                break;
	            case COLUMN_SORTIE_PROPERTIONNELLE1:                   
	            	classObject = ArraySelection.class;
	                break;
	            case COLUMN_SORTIE_PROPERTIONNELLE2:                   
	            	classObject = ArraySelection.class;
	                break;
	            case COLUMN_SORTIE_TTL1:                   
	                classObject = ArraySelection.class;
	                break;                 
	            case COLUMN_SORTIE_TTL2:                   
	                classObject = ArraySelection.class;
	                break;                 
	            case COLUMN_APARITION:
	            	classObject = ArraySelection.class;
	            	break;
	            case COLUMN_DURATION_VISU:                   
	            	classObject = Double.class;
	                break;
	            case COLUMN_VALIDATION:                   
	            	classObject = AbstractAction.class;
	                break;
	            default:
	                throw new IllegalStateException("unexpected column index : "+column);
            }
            return classObject;
        }
        /**
         * The mode column is display only, since getModePorte derives it from the gate. The two
         * proportional output columns are also locked when the alarm's gate, looked up in the
         * current salvo through getPorteHard, has a mode of 13, that is mode minus 12 equal to 1.
         * With gate 0, getPorteHard returns null and the columns stay editable.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex){
        	if ( columnIndex == COLUMN_MODE_PORTE){
        		return false;
        	}
        	if ( (columnIndex == COLUMN_SORTIE_PROPERTIONNELLE1) ||
        		 (columnIndex == COLUMN_SORTIE_PROPERTIONNELLE2)){
        		Porte porte = getPorteHard ( getAlarmeDefs(rowIndex).getGate() );
	        	if (    (porte != null)
	        		 && (porte.getMode()-12 == 1 ) ){
	        		return false;
	        	}
        	} 
        	return true;
        }
        /**
         * The two antiparasite columns report themselves as not enabled even though isCellEditable
         * accepts them; every other column follows isCellEditable.
         */
        public boolean isCellEnabled(int rowIndex, int columnIndex){
        	if ( (columnIndex == COLUMN_COMPATAGE_ANTIPARASITE_BAS) ||
        			(columnIndex == COLUMN_COMPATAGE_ANTIPARASITE_HAUT)
        			){
        			return false;
        	}
        	return isCellEditable(rowIndex, columnIndex);
        }
        public int getColumnCount(){
            return COLUMN_COUNT;
        }
        /**
         * Row count is this object's own AlarmeDef count, read through the override that first
         * trims every Rafale's list to the device capacity.
         */
        public int getRowCount(){
            return getAlarmeDefsLength(); 
        }
        
        /**
         * @return Le mode de la porte associee à l'alarme
         */
        public String getModePorte( int row ){
        	// The active setting and the current salvo id select the Rafale whose gate list is
        	// searched.
        	ReglagesUs r = getReglagesActif();
  			SourceManagerREx sm = (SourceManagerREx) M2k.getIhmStatic().
												 getM2kData().
												 getConfigurationDeControle().
												 getSourceManagerR();
			int numRaf = sm.getCurrentSalvoId();
			ParametresGeneraux p = r.getControle().
										  getControleZones(0).
										  getRafales(numRaf).
										  getParametresGeneraux();
			
			int nbPorte = p.getDefPortes().getPortesLength();
    		int numPorteHard = getAlarmeDefs(row).getGate();
    		
    		// Hard gate numbers count only gates of mode 12 or more, starting at 1, because 0
    		// means no gate. For modes [3, 12, 5, 13] and a stored gate of 2, the counter reaches
    		// 2 at index 3, so numPorte becomes 3. If no gate matches, numPorte stays 0.
    		int numPorteHardCour = 1;
    		int numPorte=0;
    		
    		// Gate 0 shows the aucun label without looking at the gate list.
    		if(numPorteHard==0){
    			return res.getString("aucun");
    		}
    		
    		for ( int i = 0 ; i < nbPorte ; i++ ){
    			if( p.getDefPortes().
			  getPortes(i).
			  getMode() >= 12){
    				if( numPorteHardCour==numPorteHard){
    					numPorte=i;
    				}
    				numPorteHardCour++;
    			}
    		}
    		
    		// The mode name comes from column 10 of the gate editing table model at the row found
    		// above, which must hold a ControleEx.ModeSelection.
    		ControleEx.ModeSelection m = (ControleEx.ModeSelection) r.getControle().getTableModelEditionPorte().getValueAt(numPorte, 10);
			return m.getModeName();
        }
        
        
        /**
         * Reads from this object's AlarmeDefs, while setValueAt writes the AlarmeDef at the same
         * index in every Rafale. The two agree only while every Rafale holds its alarms in the
         * same order, which the add and remove actions keep by changing every Rafale together. The
         * gate and validation cells get a new object on each call; the other combos come from the
         * row caches.
         */
        public Object getValueAt(int rowIndex, int columnIndex){
        	Object object = null;
        	int alar = rowIndex;
        	switch (columnIndex){
	            case COLUMN_NAME:                  
	                object = getAlarmeDefs(alar).getNom();
	                break;
            	case COLUMN_NAME_PORTE:                  
            		// Built on each call, so the gate list reflects the current gates of Rafale 0.
            		object = new  ComboNamePorte(rowIndex);
	            	break;
	            case COLUMN_MODE_PORTE:
	            	object = getModePorte(rowIndex);
	            	break;
	            case COLUMN_ALTERNANCE:                  
	                object = getInstanceComboAlternance(rowIndex);
	                break;
	            case COLUMN_SEUIL:                   
	            	// Default-locale format with at most one decimal, so a threshold of -6.25
	            	// shows as -6.2 (rounded half even) and -6.0 shows as -6; the decimal
	            	// separator follows the locale.
	            	java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
                    // définir le nombre de chiffres max et min après la virgule
                    nf.setMinimumFractionDigits(0);
                    nf.setMaximumFractionDigits(1);
	            	object = nf.format(getAlarmeDefs(alar).getSeuil());
	                break;
	            case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                   
	            	object = new Double( getAlarmeDefs(alar).getAntiparasiteBas() );
	                break;
	            case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                   
	            	object = new Double( getAlarmeDefs(alar).getAntiparasiteHaut() );
	                break;
	            case COLUMN_SORTIE_PROPERTIONNELLE1:                   
	                object = getInstanceComboProportionnelle1(rowIndex);
	                break;
	            case COLUMN_SORTIE_PROPERTIONNELLE2:                   
	                object = getInstanceComboProportionnelle2(rowIndex);
	                break;
	            case COLUMN_SORTIE_TTL1:                   
	                object = getInstanceComboTtl1(rowIndex);
	                break;
	            case COLUMN_SORTIE_TTL2:                   
	            	object = getInstanceComboTtl2(rowIndex);
	                break;
	            case COLUMN_APARITION:
	            	object = getInstanceComboAparition(rowIndex);
	                break;
	            case COLUMN_DURATION_VISU:                   
	            	object = new Double( getAlarmeDefs(alar).getDuree() );
	                break;
	            case COLUMN_VALIDATION:
	            	object = new RafaleSelection(alar);
	            	break;
	            default:
	            	throw new IllegalStateException("unexpected column index : "+columnIndex);
            }
            return object;
        }
        
        /**
         * Each edit writes through the active setting to the same row in every Rafale. An
         * AppliException from any column, including those rethrown by the antiparasite and
         * duration loops, is processed and the method returns; a PropertyVetoException is wrapped
         * in an AppliException and processed the same way.
         */
        public void setValueAt (Object aValue, int rowIndex, int columnIndex)  {          
        	try{
        		ReglagesUs rus = null;
            	Rafale[] tabRaf = null; 

	            switch (columnIndex){
	                case COLUMN_NAME:                  
	                	rus = M2k.getIhmStatic().
	                		getM2kData().
	                		getConfigurationDeControle().
	                		getReglageActif();
	                	tabRaf = rus.getControle().
	                		getControleZones(0).
	                		getRafales();
	                	// The same name is written to each Rafale so the rows stay identical.
	                	for ( int i=0 ; i<tabRaf.length ; i++){
	                		tabRaf[i].
	                		getParametresGeneraux().
	                		getAlarmes().
	                		getAlarmeDefs(rowIndex).
	                		setNom((String) aValue );
	                	}
	                    break;
	                case COLUMN_NAME_PORTE:                  
	                	rus = M2k.getIhmStatic().
	                		getM2kData().
	                		getConfigurationDeControle().
	                		getReglageActif();
	                	tabRaf = rus.getControle().
	                		getControleZones(0).
	                		getRafales();
	                	// For each Rafale, the old gate's Porte stops saving the hard maximum, the
	                	// new gate number is stored, and the new gate's Porte saves it again only
	                	// when the alarm's alternance is above 0. getPorteHard always resolves the
	                	// number in the current salvo, so the Porte flags touched are those of
	                	// that salvo whichever Rafale i is.
	                	for ( int i=0 ; i<tabRaf.length ; i++){
	                		AlarmeDef ad = tabRaf[i].
	                						getParametresGeneraux().
	                						getAlarmes().
	                						getAlarmeDefs(rowIndex);
	                		int numGate = ad.getGate();
	                		// The test also admits gate 0; getPorteHard returns null for it
	                		// because hard gate counting starts at 1, so nothing is cleared.
	                		if ( numGate >= 0 ){
	                			Porte porte = getPorteHard( numGate );
	                			if ( porte != null ){
	                				porte.setSaveMaxHard( false );
	                			}
	                		}
	                		// The value is cast to Integer, so the editor must deliver the combo
	                		// index as an Integer.
	                		ad.setGate( (Integer) aValue );
	                		numGate = ad.getGate();
	                		if ( numGate >= 0 ){
		                		if ( ad.getAlternance() > 0 ){
		                			Porte porte = getPorteHard( numGate );
		                			if ( porte != null ){
		                				porte.setSaveMaxHard( true );
		                			}
		                		}
		                	}
	                	}
	                	// A full data refresh redraws the mode column and the output columns,
	                	// whose editability depends on the gate.
	                	fireTableDataChanged();
	                	break;
	                case COLUMN_ALTERNANCE:                  
	                	// The combo writes the alternance to every Rafale. Afterwards the gate's
	                	// Porte saves the hard maximum for any nonzero alternance and stops for 0;
	                	// with no gate nothing is changed.
	                	getInstanceComboAlternance(rowIndex).setCurrent( 
	                			((Integer) aValue).intValue() ); 
	                	Porte p = getPorteHard( getAlarmeDefs(rowIndex).getGate() );
	                	if ( p!=null ){
		                	if ( getAlarmeDefs(rowIndex).getAlternance() != 0){
		                		p.setSaveMaxHard( true );
		                	} else {
		                		p.setSaveMaxHard( false );
		                	}
	                	}
	                	break;
	                case COLUMN_SEUIL:                   
	                	rus = M2k.getIhmStatic().
							getM2kData().
							getConfigurationDeControle().
							getReglageActif();
	                	tabRaf = rus.getControle().
							getControleZones(0).
							getRafales();
	                	// Each Rafale starts from its own stored threshold. A parsed value above 0
	                	// breaks out of the loop before anything is written, so positive
	                	// thresholds are stored in no Rafale. Text that does not parse leaves val
	                	// at the stored value, which is then rewritten. Zero and negative values
	                	// are written: "-6" sets -6 everywhere, while "3" changes nothing.
	                	for (int i=0 ; i<tabRaf.length ; i++){
	                		double val = tabRaf[i].getParametresGeneraux().
											getAlarmes().
											getAlarmeDefs(rowIndex).getSeuil();
	                		try { 
	                			val = Double.parseDouble( (String) aValue );
	                			if (val > 0){
	                				break; 
	                			} 
	                		} catch (Exception e){}
	                		tabRaf[i].getParametresGeneraux().
	                				  getAlarmes().
	                				  getAlarmeDefs(rowIndex).
	                				  setSeuil(val);
	                	}
	                	break;
	                case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                   
	                	rus = M2k.getIhmStatic().
							getM2kData().
							getConfigurationDeControle().
							getReglageActif();
	                	tabRaf = rus.getControle().
							getControleZones(0).
							getRafales();
	                	// Each Rafale's own old value is compared with the edited value, so the
	                	// click detection described at DELTA_BOUTON_PLUS_MOINS works per Rafale.
	                	// For an old value of 3, a plus click is stored as 4 and a minus click as
	                	// 2.
	                	for ( int i = 0 ; i < tabRaf.length ; i++ ){
	                		int old1 = tabRaf[i].getParametresGeneraux().
	                				getAlarmes().
	                				getAlarmeDefs(rowIndex).
	                				getAntiparasiteBas();
	                		int newVal1 = ((Double)aValue).intValue();
	                		boolean plusMoins1 = false;
	                		if(((newVal1-old1) % DELTA_BOUTON_PLUS_MOINS) == 0 && newVal1 != old1){
	                			if (newVal1>old1){
	                				newVal1=old1+1;
	                			}else{
	                				newVal1=old1-1;
	                			}
	                			plusMoins1=true;
	                		}
	                		try {
	                			// A result above COMPTAGE_MAX or below 0 returns from setValueAt
	                			// at once, so this Rafale and the ones not yet visited are left
	                			// unchanged: a minus click from 0 does nothing.
	                			if( newVal1 > COMPTAGE_MAX || newVal1 < 0 ){
	                				return;
	                			}
	                			((AlarmeDefEx) tabRaf[i].getParametresGeneraux().
	                    			   getAlarmes().
	                    			   getAlarmeDefs(rowIndex)).
	                    			   setAntiparasiteBas( newVal1, true );
	                		}catch(AppliException ae){
	                			// After a click the setter's AppliException is ignored and the
	                			// loop goes on; for a typed value it is rethrown and ends in the
	                			// outer catch, which processes it.
	                			if (!plusMoins1)
	                				throw ae; 
	                		}
	                	}
	                	break;
	                case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                   
	                	rus = M2k.getIhmStatic().
							getM2kData().
							getConfigurationDeControle().
							getReglageActif();
	                	tabRaf = rus.getControle().
							getControleZones(0).
							getRafales();
	                	// After a click, haut and bas move together by one step and the bas column
	                	// is repainted: for haut 4 and bas 2 a minus click stores haut 3 and bas
	                	// 1. A haut value outside 0 to COMPTAGE_MAX returns from setValueAt. A
	                	// typed value changes only haut, through setAntiparasiteHaut with true as
	                	// second argument.
	                	for ( int i=0 ; i<tabRaf.length ; i++){
	                		int old = tabRaf[i].getParametresGeneraux().
	                				getAlarmes().
	                				getAlarmeDefs(rowIndex).
	                				getAntiparasiteHaut();
	                		int newVal = ((Double)aValue).intValue();
	                		boolean doUpdateBas = false;
	                		int deltaBas = 1;
	                		AlarmeDefEx alarme = (AlarmeDefEx)tabRaf[i].getParametresGeneraux().
	                			getAlarmes().
	                			getAlarmeDefs(rowIndex);
	                		// deltaBas follows the direction of the click: +1 for a plus click and
	                		// -1 for a minus click.
	                		if (((newVal-old) % DELTA_BOUTON_PLUS_MOINS) == 0 && newVal != old){
	                			if (newVal>old){
	                				newVal=old+1;
	                			}else{
	                				newVal=old-1;
	                				deltaBas=-1;
	                			}
	                			doUpdateBas=true;
	                		}
	                		try {
	                			if( newVal > COMPTAGE_MAX || newVal < 0 ){
	                				return;
	                			}
	                			// The pair is written only when bas would stay at 0 or above;
	                			// otherwise, after a click, neither value changes for this Rafale.
	                			if ((doUpdateBas) && (alarme.getAntiparasiteBas()+deltaBas>=0) && newVal>=0){
	                    			// When bas would pass COMPTAGE_MAX the loop ends, leaving this
	                    			// Rafale and the later ones unchanged.
	                    			if (alarme.getAntiparasiteBas()+deltaBas > COMPTAGE_MAX)
	                    				break;
	                    			alarme.setAntiparasiteHaut( newVal );
	                    			//deltaBas peut etre egale a -1 si doUpdateBas vaut true
	                    			alarme.setAntiparasiteBas( alarme.getAntiparasiteBas() + deltaBas );
	                    			// The bas column sits just left of the haut column, so
	                    			// columnIndex - 1 repaints it.
	                    			fireTableCellUpdated(rowIndex,columnIndex - 1 );
	                    		}
	                		}catch(Exception e){;}
	                		// Exceptions inside the try above are ignored, so the typed value is
	                		// written here whatever happened there.
	                		if ( !doUpdateBas ){
	                			alarme.setAntiparasiteHaut( newVal, true );
	                		}
	                	}
	                	break;
		            // The output combos write the chosen index to every Rafale; programFullHard
		            // later sends both outputs to the accessor.
		            case COLUMN_SORTIE_PROPERTIONNELLE1:                   
	                	getInstanceComboProportionnelle1(rowIndex).setCurrent( 
	                			((Integer) aValue).intValue() );
	                    break;
		            case COLUMN_SORTIE_PROPERTIONNELLE2:                   
	                	getInstanceComboProportionnelle2(rowIndex).setCurrent( 
	                			((Integer) aValue).intValue() );
	                    break;
		            case COLUMN_SORTIE_TTL1:                   
		            	getInstanceComboTtl1(rowIndex).setCurrent( 
	                			((Integer) aValue).intValue() );
	                    break;                 
		            case COLUMN_SORTIE_TTL2:                   
		            	getInstanceComboTtl2(rowIndex).setCurrent( 
	                			((Integer) aValue).intValue() );
	                    break;
		            case COLUMN_APARITION:
		            	getInstanceComboAparition(rowIndex).setCurrent(
		            			((Integer) aValue).intValue()  );
		            	break;
		            case COLUMN_DURATION_VISU:                   
                		rus = M2k.getIhmStatic().
            			getM2kData().
            			getConfigurationDeControle().
            			getReglageActif();
			           	tabRaf = rus.getControle().
			            getControleZones(0).
			            getRafales();
			           	// Duration uses the same click detection on doubles: for an old value of
			           	// 10, a plus click is stored as 11. The header shows it in ms, and
			           	// programDuration turns it into a point count.
			           	for ( int i = 0 ; i < tabRaf.length ; i++ ){
						double oldDuree = tabRaf[i].getParametresGeneraux().
								        getAlarmes().
							            getAlarmeDefs(rowIndex).
							            getDuree();
			           	double newDuree = ((Double)aValue).doubleValue();
		                AlarmeDefEx al =  
		              			((AlarmeDefEx)tabRaf[i].getParametresGeneraux().
		              				getAlarmes().
		              				getAlarmeDefs(rowIndex));
		                boolean plusMoins = false;
	                	if(((newDuree-oldDuree) % DELTA_BOUTON_PLUS_MOINS) == 0 && newDuree != oldDuree){
	                		if (newDuree>oldDuree){
	                			newDuree=oldDuree+1;
	                		}else{
	                			newDuree=oldDuree-1;
	                		}
	                		plusMoins=true;
	                	}
			           	try{
			           		((AlarmeDefEx)tabRaf[i].getParametresGeneraux().
			           			 getAlarmes().
			           			 getAlarmeDefs(rowIndex)).
			           		setDuree( newDuree , true );
			           	}catch(AppliException ae){
			           		// After a click the setter's AppliException is ignored; for a typed
			           		// value it is rethrown to the outer catch.
			           		if (!plusMoins)
			           			throw ae; 
			           	}
		           	}
	                break;
		            // The RafaleSelection action edits the validation flags itself, so nothing is
		            // stored for this column.
		            case COLUMN_VALIDATION:                    
		            	break;	            		            	
	                default:
	                    throw new IllegalStateException("unexpected column index : "+columnIndex);
	            }            
            } catch (AppliException ae){
            	// The exception is shown through process and the edit ends; Rafales already
            	// updated keep their new value.
            	ae.process();
            	return;
	        } catch (java.beans.PropertyVetoException pe){
	            // A veto from a setter is wrapped and shown the same way.
	            new AppliException( pe ).process();
	            return;
	        }
        }
        
        /**
         * The array is sized from the device count when first requested; later rows reuse their
         * slot, and the combo reads its row index afresh on each call.
         */
        public ComboAlternance getInstanceComboAlternance(int row){
            if ( comboAlternance==null ){
            	int nbApp = M2k.getIhmStatic().
  			  				getChassis().
  			  				getAbstractUsMDevicesLength();
            	comboAlternance = new ComboAlternance[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( comboAlternance[row] == null ){
        		comboAlternance[row] = new ComboAlternance(row);
        	}
            return comboAlternance[row];
        }
        
        /**
         * Index 0 is the signed label and index 1 the unsigned label. The stored alternance is
         * used directly as the index, and programFullHard maps a stored 1 to hardware value 2 and
         * a stored 0 to 0 or 1 depending on the sign of the gate height.
         */
        public class ComboAlternance implements ArraySelection{
        	int row;
        	Object[] val;
        	
        	public ComboAlternance(int r){
        		this.row = r;
        		val = new String[]{
        				res.getString("signed"),
        				res.getString("unsigned")
        		};
        	}
        	public Object[] getValues(){
        		return val;
        	}

        	/**
        	 * Reads from this object's copy of the alarm; setCurrent writes every Rafale's copy.
        	 */
        	public int getCurrent(){
        		return getAlarmeDefs(row).getAlternance();
        	}
        	/**
        	 * A veto from any Rafale stops the loop there and is shown through AppliException.
        	 */
        	public void setCurrent(int c){
        		try{
        			ReglagesUs rus = M2k.getIhmStatic().
        				getM2kData().
        				getConfigurationDeControle().
        				getReglageActif();
        			Rafale[] tabRaf = rus.getControle().
        				getControleZones(0).
        				getRafales();
        			for ( int i = 0 ; i < tabRaf.length ; i++ ){
        				tabRaf[i].getParametresGeneraux().
        					getAlarmes().
        					getAlarmeDefs(row).
        					setAlternance(c);
        			}
        		} catch (java.beans.PropertyVetoException pe){
        			new AppliException( pe ).process();
        		}
        	}
        	public int getDisplayLength(){ return -1; }
        }
        
        /**
         * Choice list for a hard alarm's gate, built from Rafale 0 whatever the current salvo is.
         * Index 0 is none and index n is the nth gate of Rafale 0 that validGateForAlarm accepts.
         * For gates A (mode 12), B (mode 3) and C (mode 13) present in every Rafale, the values
         * are none, A, C and choosing C stores gate 2.
         */
        public class ComboNamePorte implements ArraySelection{
        	int row;
        	Object[] val;
        	
        	public ComboNamePorte( int r ){
        		this.row = r;
        		ReglagesUs reg = getReglagesActif();
        		ParametresGeneraux p = reg.getControle().
        										  getControleZones(0).
        										  getRafales(0).
        										  getParametresGeneraux();
        		Rafale[] tabR = reg.getControle().
				  						  getControleZones(0).
				  						  getRafales(); 
        		int nbPorte = p.getDefPortes().getPortesLength();
        		int nbPorteHard = 0;
        		
        		// A first pass counts the accepted gates to size the array; the second pass fills
        		// it in the same order.
        		for (int i=0 ; i < nbPorte ; i++ ){
        			if ( validGateForAlarm( p.getDefPortes().getPortes(i), tabR ) ){
        				nbPorteHard++;
        			}
        		}
        		
        		// One extra slot for the none entry at index 0.
        		val = new String[nbPorteHard+1];
        		val[0] = res.getString("aucune");
        		
        		int numPorte=1;
        		for (int i=0 ; i < nbPorte ; i++ ){
        			if ( validGateForAlarm( p.getDefPortes().getPortes(i), tabR ) ){
        				val[numPorte++] = p.getDefPortes().getPortes(i).getNom();
        			}
        		}        		
        	}
        	public Object[] getValues(){
        		return val;
        	}
        	/**
        	 * A stored gate past the end of the list, for example 3 when only two gates qualify,
        	 * is reset to 0 in this object's AlarmeDef only; the other Rafales keep their value
        	 * until the next edit.
        	 */
        	public int getCurrent(){
        		int numGate = getAlarmeDefs(row).getGate();
        		try{
        			if ( numGate >= val.length ){
        				getAlarmeDefs(row).setGate(0);
        				numGate = 0;
        			}
        		} catch ( java.beans.PropertyVetoException pve ){
        			new AppliException( pve ).process();
        		}
        		return numGate;
        	}
        	/**
        	 * Writes the chosen index as gate number to the same row in every Rafale.
        	 */
        	public void setCurrent(int c){
        		try{
        			ReglagesUs rus = M2k.getIhmStatic().
        				getM2kData().
        				getConfigurationDeControle().
        				getReglageActif();
        			Rafale[] tabRaf = rus.getControle().
        				getControleZones(0).
        				getRafales();
        			for ( int i = 0 ; i < tabRaf.length ; i++ ){
        				tabRaf[i].getParametresGeneraux().
        					getAlarmes().
        					getAlarmeDefs(row).
        					setGate(c);
        			}
        		} catch ( java.beans.PropertyVetoException pe){
        			new AppliException( pe ).process();
        		}
        	}
        	public int getDisplayLength(){ return -1; }
        };
        
        /**
         * Outputs 1 and 2 have separate caches; the second constructor argument, 0 or 1, tells the
         * combo which AlarmeDef field it reads and writes.
         */
        public ComboProportionnelle getInstanceComboProportionnelle1(int row){
            if ( comboProportionnelle1==null ){
            	int nbApp = M2k.getIhmStatic().
  			  getChassis().
  			  getAbstractUsMDevicesLength();
            	comboProportionnelle1 = new ComboProportionnelle[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( comboProportionnelle1[row] == null ){
        		
        		comboProportionnelle1[row] = new ComboProportionnelle( row, 0 );
        	}
            return comboProportionnelle1[row];
        }
        
        public ComboProportionnelle getInstanceComboProportionnelle2(int row){
            if ( comboProportionnelle2==null ){
            	int nbApp = M2k.getIhmStatic().
  			  getChassis().
  			  getAbstractUsMDevicesLength();
            	comboProportionnelle2 = new ComboProportionnelle[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( comboProportionnelle2[row] == null ){
        		comboProportionnelle2[row] = new ComboProportionnelle(row,1);
        	}
            return comboProportionnelle2[row];
        }
     
        /**
         * Choice list for a proportional output. The stored value is the index in this list, and
         * isCellEnable keeps one output number from being chosen by two different alarm rows.
         */
        public class ComboProportionnelle implements ArraySelectionEnable{
        	int row, numOutput;
        	Object[] val;
        	
        	
        	public ComboProportionnelle(int r, int numSortie){
        		super();
        		numOutput = numSortie;
        		this.row = r;
        		String s = res.getString("sortieNum");
        		// Eight entries: index 0 is the none label and indexes 1 to 7 are the sortieNum
        		// label followed by the number, so index 3 is that label followed by 3.
        		val = new String[8];
        		val[0] = res.getString("aucune");
        		for  (int i = 1; i < val.length; i++) {
        			val[i] = s + i;
        			
        		}
        		
        	}
        	public Object[] getValues(){
        		return val;
        	}

        	/**
        	 * numOutput 0 reads the first proportional output and any other value the second.
        	 */
        	public int getCurrent(){
        		if ( numOutput == 0 ){
        			return getAlarmeDefs(row).getSortieProportionnelle();
        		} else {
        			return getAlarmeDefs(row).getSortieProportionnelle2();
        		}
        	}
        	public void setCurrent(int c){
        		try{
        			ReglagesUs rus = M2k.getIhmStatic().
        				getM2kData().
        				getConfigurationDeControle().
        				getReglageActif();
        			Rafale[] tabRaf = rus.getControle().
        				getControleZones(0).
        				getRafales();
        			for ( int i = 0 ; i < tabRaf.length ; i++ ){
        				if ( numOutput == 0 ){
	        				tabRaf[i].getParametresGeneraux().
	        					getAlarmes().
	        					getAlarmeDefs(row).
	        					setSortieProportionnelle(c);
        				} else {
        					tabRaf[i].getParametresGeneraux().
        					getAlarmes().
        					getAlarmeDefs(row).
        					setSortieProportionnelle2(c);
        				}
        			}
        		} catch (java.beans.PropertyVetoException pe){
        			new AppliException( pe ).process();
        		}
        	}
        	/**
        	 * Unlike the other combos, this one reports a display length of 9.
        	 */
        	public int getDisplayLength(){ return 9; }
        	/**
        	 * Index 0 is always selectable. Any other index is disabled when an alarm at a
        	 * different row, in any Rafale, already uses it on either proportional output; this
        	 * row's own choices stay selectable, so switching between its first and second output
        	 * is allowed.
        	 */
        	public boolean isCellEnable(int row, int index){
        		if ( index == 0 ){
        			return true;
        		}
        		ReglagesUs rus = M2k.getIhmStatic().
					getM2kData().
					getConfigurationDeControle().
					getReglageActif();
				Rafale[] tabRaf = rus.getControle().
					getControleZones(0).
					getRafales();
				for ( int i = 0 ; i < tabRaf.length ; i++ ){
					for ( int j = 0 ; j < tabRaf[i].getParametresGeneraux().
						getAlarmes().getAlarmeDefsLength() ; j++){
						// The row parameter, not the field, decides which alarm is skipped.
						if ( j != row ){
							if ( tabRaf[i].getParametresGeneraux().
								getAlarmes().
								getAlarmeDefs(j).getSortieProportionnelle() 
									== index ){
								return false;
							}
							if ( tabRaf[i].getParametresGeneraux().
								getAlarmes().
								getAlarmeDefs(j).getSortieProportionnelle2() 
									== index ){
								return false;
							}
						}
					}
				}
        		return true;
        	}
        };
                
        /**
         * TTL outputs 1 and 2 have separate caches; the second constructor argument selects which
         * AlarmeDef field the combo uses.
         */
        public ComboTtl getInstanceComboTtl1(int row){
            if ( comboTtl1==null ){
            int nbApp = M2k.getIhmStatic().
  			  getChassis().
  			  getAbstractUsMDevicesLength();

            	comboTtl1 = new ComboTtl[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( comboTtl1[row] == null ){
        		comboTtl1[row] = new ComboTtl(row , 0);
        	}
            return comboTtl1[row];
        }
        
        public ComboTtl getInstanceComboTtl2(int row){
            if ( comboTtl2==null ){
            	int nbApp = M2k.getIhmStatic().
	  			  getChassis().
	  			  getAbstractUsMDevicesLength();
            	comboTtl2 = new ComboTtl[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( comboTtl2[row] == null ){
        		comboTtl2[row] = new ComboTtl(row ,1 );
        	}
            return comboTtl2[row];
        }
                
        /**
         * Choice list for a TTL output; the stored value is the list index, and isCellEnable
         * blocks indexes used by other alarms.
         */
        public class ComboTtl implements ArraySelectionEnable{
        	int row;
        	Object[] val;
        	/**
        	 * Ten outputs plus the none entry give the eleven-entry list built below.
        	 */
        	int nbOut = 10;
        	int numTTL = 0;
        	
        	public ComboTtl(int r, int numTTL){
        		super();
        		this.row = r;
        		this.numTTL = numTTL;
        		@SuppressWarnings("unused")
				String s = res.getString("sortieTTLNum");
        		// Index 0 is none, 1 to 4 are TTL 1 to TTL 4, 5 and 6 are the two TOR labels from
        		// the bundle, then Open 1, Open 2, K1 and K2.
        		val = new String [nbOut+1];
        		val[0] = res.getString("aucune");
        		val[1] = "TTL 1"; 
        		val[2] = "TTL 2";
        		val[3] = "TTL 3";
        		val[4] = "TTL 4";
        		
        		val[5] = res.getString("TOR 1");
        		val[6] = res.getString("TOR 2");
        		
        		val[7] = "Open 1";
        		val[8] = "Open 2";
        		val[9] = "K1";
        		val[10] = "K2";
        	}
        	public Object[] getValues(){
        		return val;
        	}
 
        	/**
        	 * numTTL 0 reads the first TTL output and any other value the second.
        	 */
        	public int getCurrent(){
        			if ( numTTL == 0){
        				int ret = getAlarmeDefs(row).getSortieTtl();
        			return getAlarmeDefs(row).getSortieTtl();
        			} else {
        				return getAlarmeDefs(row).getSortieTtl2();
        			}
        	}
        	/**
        	 * Writes the index into the same row of every Rafale, into the first or second TTL
        	 * field depending on numTTL.
        	 */
        	public void setCurrent(int c){
        		try{
        			ReglagesUs rus = M2k.getIhmStatic().
        				getM2kData().
        				getConfigurationDeControle().
        				getReglageActif();
        			Rafale[] tabRaf = rus.getControle().
        				getControleZones(0).
        				getRafales();
        			for ( int i = 0 ; i < tabRaf.length ; i++ ){
        				if ( numTTL == 0){
        					tabRaf[i].getParametresGeneraux().
        						getAlarmes().
        						getAlarmeDefs(row).
        						setSortieTtl(c);
        				} else {
        					tabRaf[i].getParametresGeneraux().
        						getAlarmes().
        						getAlarmeDefs(row).
        						setSortieTtl2(c);
        				}					
        			}
        		} catch (java.beans.PropertyVetoException pe){
        			new AppliException( pe ).process();
        		}
        	}
        	public int getDisplayLength(){ return -1; }
        	/**
        	 * Index 0 and the combo's current value are always selectable. Any other index is
        	 * disabled when any alarm in any Rafale, this row included, has it as first or second
        	 * TTL output. So the TTL 1 combo of a row also greys out the value already chosen in
        	 * that row's TTL 2 combo.
        	 */
        	public boolean isCellEnable(int row, int index){
        		if ( index == 0 ){
        			return true;
        		}
        		// Keeps the current choice selectable even though the loop below would find it in
        		// use.
        		if ( index == getCurrent() ){
        			return true;
        		}
        		ReglagesUs rus = M2k.getIhmStatic().
					getM2kData().
					getConfigurationDeControle().
					getReglageActif();
				Rafale[] tabRaf = rus.getControle().
					getControleZones(0).
					getRafales();
				for ( int i=0 ; i<tabRaf.length ; i++){
					for ( int j=0 ; j<tabRaf[i].getParametresGeneraux().
						getAlarmes().getAlarmeDefsLength() ; j++){
						if ( tabRaf[i].getParametresGeneraux().
							getAlarmes().
							getAlarmeDefs(j).getSortieTtl() 
							== index ){
							return false;
						}
						if ( tabRaf[i].getParametresGeneraux().
							getAlarmes().
							getAlarmeDefs(j).getSortieTtl2() 
							== index ){
							return false;
						}
					}
				}
        		return true;
        	}
        };
                
        /**
         * Cache for the appearance combo, sized and reused like the others.
         */
        public ComboAparition getInstanceComboAparition(int row){
            if ( comboAparition==null ){
            	int nbApp = M2k.getIhmStatic().
								getChassis().
								getAbstractUsMDevicesLength();
            comboAparition = new ComboAparition[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( comboAparition[row] == null ){
        		comboAparition[row] = new ComboAparition(row);
        	}
            return comboAparition[row];
        }
        /**
         * Index 0 is the Apparition label and 1 the Disparition label; programFullHard passes the
         * stored index to the accessor's setMode.
         */
        public class ComboAparition implements ArraySelection{
        	int row;
        	Object[] val;
        	
        	public ComboAparition(int r){
        		this.row = r;
        		val = new String[]{
        				res.getString("Apparition"),
        				res.getString("Disparition"),
        		};
        	}
        	public Object[] getValues(){
        		return val;
        	}

        	/**
        	 * Reads this object's copy; setCurrent writes the same row in every Rafale.
        	 */
        	public int getCurrent(){
        		return getAlarmeDefs(row).getModeApparition();
        	}
        	public void setCurrent(int c){
        		try{
        			ReglagesUs rus = M2k.getIhmStatic().
        				getM2kData().
        				getConfigurationDeControle().
        				getReglageActif();
        			Rafale[] tabRaf = rus.getControle().
        				getControleZones(0).
        				getRafales();
        			for ( int i = 0 ; i < tabRaf.length ; i++ ){
        				tabRaf[i].getParametresGeneraux().
        					getAlarmes().
        					getAlarmeDefs(row).
        					setModeApparition(c);
        			}
        		} catch (java.beans.PropertyVetoException pe){
        			new AppliException( pe ).process();
        		}
        		
        	}
         	
        	public int getDisplayLength(){ return -1; }
        }
                
        /**
         * Removes the given rows from every Rafale. The array is walked from its last element, so
         * for ascending input such as [1, 3] row 3 goes before row 1 and the remaining index still
         * points at the intended alarm; removing 1 first would shift the old row 3 to 2.
         */
        public void removeRow ( int[] row ) throws java.beans.PropertyVetoException, AppliException {
        	// The active setting is looked up again for each row, so every removal acts on the
        	// current Rafale array.
        	for (int i = row.length - 1; i >= 0 ; i--) {
        		ReglagesUs rus = M2k.getIhmStatic().
	    	      					getM2kData().
	    	      					getConfigurationDeControle().
	    	      					getReglageActif();
        		Rafale[] tabRaf = rus.getControle().
									getControleZones(0).
									getRafales();
        		for (int j = 0; j < tabRaf.length; j++) {
        			// Set before each removal so that programming still runs after the last alarm
        			// is gone.
        			forceProgramme = true;
        			tabRaf[j].getParametresGeneraux().
								getAlarmes().
								removeAlarmeDefs( row[i] );
        		}
        	}
        	// The row count changed, so the structure is refired rather than just the data.
        	fireTableStructureChanged(); 
        }
        
        /**
         * Zero when the table is empty or row 0's cell is not editable, otherwise the large delta
         * that setValueAt recognises as a click. For the proportional output columns this depends
         * on the gate of row 0 only.
         */
        public double getIncrement(int column) {
			if (getRowCount() < 1)
				return 0.;
			if (!isCellEditable(0, column))
				return 0;
			return DELTA_BOUTON_PLUS_MOINS;
		}
		public void setIncrement(int column, double inc) {}
        
        /**
         * Button cell of the validation column. Its label sums up which Rafales the alarm is
         * validated for, and a click opens a popup with one check box per Rafale.
         */
        public class RafaleSelection extends DAbstractAction{
        	int numAlarme = 0;
        	String[] rafalesName = null;
        	JPopupMenu popup;
        	Component source; 
        	
        	/**
        	 * Names are built from the salvo label and a 0-based index, one per Rafale of the
        	 * active setting. Without an active setting the array stays null and doActionPerformed
        	 * cannot build its menu.
        	 */
        	private void updateRafaleName(){
        		if (getReglagesActif()==null){
    				return;
    			}
            	Rafale[] tabR = getReglagesActif().
            		getControle().
            		getControleZones(0).getRafales();
            	rafalesName = new String[tabR.length];
            	int i; 
            	for (i=0 ; i<tabR.length ; i++){
            		rafalesName[i] = res.getString("salvo")+" "+i;
            	}
        	}
        	
        	/**
        	 * Errors while building the names or the label are shown through AppliException
        	 * instead of stopping table rendering.
        	 */
        	public RafaleSelection(int numAlarme){
        		super();
        		try{
        		this.numAlarme = numAlarme;

        		updateRafaleName();
        		
        		updateTexte();
        		} catch (Exception e) {new AppliException( e ).process();}
        	}
        	
    		/**
    		 * Reads the validation flags of Rafale 0's copy of the alarm and sets the action name,
    		 * which the button shows.
    		 */
    		void updateTexte(){
        		Rafale raf = getReglagesActif().
        			getControle().
        			getControleZones(0).
        			getRafales(0);
	    		boolean[] tabValid = raf.getParametresGeneraux().
						getAlarmes().
						getAlarmeDefs(numAlarme).
						getValidationRafales();
	    		// all and none start true and each flag clears one of them. For [true, false,
	    		// true] the text is "1; 3", counted from 1, while the popup names the same Rafales
	    		// with indexes 0 and 2. An empty flag array leaves both true, and the all label
	    		// wins.
	    		boolean all = true;
	    		boolean none = true;
	    		String rafSelect = null;
	    		for (int i=0 ; i<tabValid.length ; i++){
	    			if (tabValid[i]){
	    				none = false;
	    				if (rafSelect==null){
	    					rafSelect=""+(i+1);
	    				} else {
	    					rafSelect+="; "+(i+1);
	    				}
	    			} else {
	    				all=false;
	    			}
	    		}
	    		String value=null;
	    		// Validation for every Rafale shows the all label, for none the none label,
	    		// otherwise the list of numbers.
	    		if (all){
	    			value=res.getString("all");
	    		} else if (none){
	    			value=res.getString("none");
	    		} else {
	    			value=rafSelect;
	    		}
	    		putValue(NAME, value);	    		
        	}
			public void actionPerformed(ActionEvent e) {
				super.actionPerformed(e);
			}

			/**
			 * A fresh popup is built on each click, with each box checked from this object's copy
			 * of the alarm, and shown at the top-left corner of the clicked component.
			 */
			protected void doActionPerformed(java.awt.event.ActionEvent e) {
				AlarmeDef alDef = getAlarmeDefs(numAlarme);
				popup = new JPopupMenu("Menu");
				
				// One check box per Rafale name, each with its own listener that knows its Rafale
				// index.
				for (int i = 0; i < rafalesName.length; i++) {
					JCheckBoxMenuItem menuItem =
					    new JCheckBoxMenuItem(rafalesName[i],alDef.getValidationRafales(i));
					menuItem.setToolTipText(rafalesName[i]);
					RafaleSelectionListener m = new RafaleSelectionListener(i);
					menuItem.addActionListener(m);
					popup.add(menuItem);
				}
				
				source = (Component)e.getSource();
				popup.show(source, 0, 0);
			}

			/**
			 * Toggles one Rafale's validation flag for this alarm in every Rafale's copy.
			 */
			public class RafaleSelectionListener implements ActionListener{
				int numRafale = 0;
				
				public RafaleSelectionListener( int numRafale ){
					super();
					this.numRafale = numRafale;
				}
				
				/**
				 * Each Rafale's copy is flipped from its own current value, so copies that agree
				 * before stay in agreement.
				 */
				public void actionPerformed(ActionEvent e){
					try{
						Rafale[] raf = getReglagesActif().
							getControle().
							getControleZones(0).getRafales();
						
						int nbRafale = raf.length;
						for ( int nRaf=0 ; nRaf<nbRafale ; nRaf++ ){
							AlarmeDef ad = raf[nRaf].getParametresGeneraux().
								getAlarmes().
								getAlarmeDefs(numAlarme);
							
							// setValidationRafalesAt takes the new value first and the Rafale
							// index second.
							ad.setValidationRafalesAt( !ad.getValidationRafales(numRafale), numRafale );
						}
						// The popup is shown again at the same place after each toggle, then the
						// button label and the table are refreshed.
						popup.show(source, 0,0);
						updateTexte();
						fireTableDataChanged();
					} catch (Exception exc){
						new AppliException(exc).process();
					}
				}						
			}			
        }	   	
    }
     
    /**
     * Le TableModel pour le tableau des alarmes hard en mode PP. 
     */
   	public class TableModelAlarmespp extends DgeneralUnitTableModel 
									  implements
									  			 DIncrementalTableModel
	{
   		/**
   		 * Public column indexes of the pp table; COLUMN_COUNT is COLUMN_DETAIL plus one, seven
   		 * columns in all.
   		 */
   		public static final int COLUMN_NAME                      =  0;
    	public static final int COLUMN_NAME_PORTE                =  1;
		public static final int COLUMN_SALVO                     =  2;
	    private static final int COLUMN_DURATION                 =  3;
	    public static final int COLUMN_SORTIE_TTL                =  4;
	    public static final int COLUMN_SORTIE_ANALOGIQUE         =  5;
		private static final int COLUMN_DETAIL                   =  6;
	    /**
	     * Derived from the last column so that adding a column after COLUMN_DETAIL means updating
	     * this line too.
	     */
	    private static final int COLUMN_COUNT                     = COLUMN_DETAIL+1;
	    
    	/**
    	 * Detail button cache indexed by row, sized like the hard table combo caches.
    	 */
    	ButtonDetail[] buttonDetail=null;
        
	  	/**
	  	 * Construction du tableau superieur et du tableau inferieur.
	  	 */
        public String[] getNameLigneSup(){
            // No header group labels are set for the pp table.
            return new String[]{
            	    null,
                    null,
                    null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		null,
            		
            };
        }
        public int[] getGaucheLigneSup(){
            return new int[]{
	            // <Une Valeur numerique> 
	            //   :   = border-right {en pixel}
	            //   color doit egale à la border-right 
            	    1, 
                    0, 
                    0, 
                    0,
                    1, 
                    0, 
                    0, 
                    1, 
                    0, 
                    1,
                    0,
                    0,
                    0,
                    1,
            };
        }
        public int[] getDroiteLigneSup() {
            return new int[]{
            	//Une Valeur numerique
		   		// :    = taille de l'intersection avec borderLeft
		   		//   alignement central si bordeLeft = bordeRight
		   		//color doit egale à la border-left
      				0, 
                    0, 
                    0, 
                    1, 
                    0, 
                    0, 
                    1, 
                    0, 
                    1, 
                    0,
                    0,
                    0,
                    1,
                    0,
            };
        }
        
        public int[] getCentrageLigneSup(){
            return new int[]{
						0, 
                        0, 
                        0, 
                        0,
                        0, 
                        0, 
                        0, 
                        0, 
                        1,
                        2,
                        0,
                        0,
                        0,
                        0
            };
        }
        
		public DUnit getColumnUnit(int columnIndex) {
			return null;
		}
		public Object clone(){
			return null;
		}
		
		@SuppressWarnings("unused")
		public void setEqualTo(Object o){
			;
		}
        
        /**
         * Titles are bundle strings except salvo and duration, which are fixed English text; an
         * unknown index throws IllegalStateException.
         */
        public String getColumnName(int column){
            String titre = null;
            switch (column){
	            case COLUMN_NAME:                  
	                titre = "  "+ res.getString("name") +"  ";
	                break;
	            case COLUMN_NAME_PORTE:                  
	                titre = " "+ res.getString("porte") +" ";
	                break;
	            case COLUMN_SALVO:                  
	            	titre = " salvo";
	                break;
	            case COLUMN_DURATION:                  
	            	titre = " duration";
	                break;
	            case COLUMN_SORTIE_TTL:                   
	                titre = res.getString("Sortie_ttl");
	                break;
	            case COLUMN_SORTIE_ANALOGIQUE:                   
	                titre = res.getString("Sortie_analog");
	                break;
	            case COLUMN_DETAIL:
	            	titre = "      "+res.getString("Details")+"      ";
	        		break;
	            	
	            default:
	                throw new IllegalStateException("unexpected column index : "+column);
            }
            return titre;
        }
        
        /**
         * Every column is text except duration, a Double, and the detail button, an
         * AbstractAction.
         */
        public Class getColumnClass(int column) {
        	Class classObject = null;        
            switch (column){
	            case COLUMN_NAME:                  
	                return classObject = String.class;
	            case COLUMN_NAME_PORTE:                  
	                return classObject = String.class;
	            case COLUMN_SALVO:                  
	            	return classObject = String.class;
	            case COLUMN_DURATION:                  
	                return classObject = Double.class;
	            case COLUMN_SORTIE_TTL:                   
	            	return classObject = String.class;           
	            case COLUMN_SORTIE_ANALOGIQUE:                   
	                return classObject = String.class;
	            case COLUMN_DETAIL:                   
		            return classObject = AbstractAction.class;
	            default:
	                throw new IllegalStateException("unexpected column index : "+column);
            }
        }
        /**
         * Every cell reports editable, but setValueAt stores only the name and duration; the other
         * columns keep their computed values.
         */
        public boolean isCellEditable(int rowIndex, int columnIndex){
            return true;
        }
        public boolean isCellEnabled(int rowIndex, int columnIndex){
        	return isCellEditable(rowIndex, columnIndex);
        }
        public int getColumnCount(){
            return COLUMN_COUNT;
        }
        /**
         * Same row source as the hard table: this object's trimmed AlarmeDef list.
         */
        public int getRowCount(){
            return getAlarmeDefsLength(); 
        }
        
        /**
         * The gate, salvo and output columns are computed text rather than stored values, built
         * from the alarm and the active setting on each call.
         */
        public Object getValueAt(int rowIndex, int columnIndex){
        	Object object = null;
        	switch (columnIndex){
	            case COLUMN_NAME:                  
	                object = getAlarmeDefs(rowIndex).getNom();
	                break;
            	case COLUMN_NAME_PORTE:                  
            		// The gate name is read in the last Rafale whose validation flag is set, since
            		// the loop keeps overwriting rafaleActive; with no flag set Rafale 0 is used.
            		int rafaleActive=0;
            		int numGateHard=getAlarmeDefs(rowIndex).getGate()-1;
            		
            		ReglagesUs rus = M2k.getIhmStatic().
			    	      					getM2kData().
			    	      					getConfigurationDeControle().
			    	      					getReglageActif();
            		
            		DefPortesEx defP = null;
            		boolean tabRafActive[] = getAlarmeDefs(rowIndex).
		             getValidationRafales();
        			// For flags [true, true, false] the loop ends with rafaleActive 1.
        			for ( int i=0 ; i<tabRafActive.length ; i++){
        				if ( tabRafActive[i] == true ){
        					rafaleActive = i;
        				}
        			}
            		defP = (DefPortesEx) rus.getControle().
							   getControleZones(0).
							   getRafales(rafaleActive).
							   getParametresGeneraux().
							   getDefPortes();
            		
            		// The stored gate minus one is mapped through
            		// DefPortesEx.getIndexAbsolutFromIndexHard to a position in that Rafale's gate
            		// list; a negative result, as for gate 0, shows the aucune label.
            		int numGateAbsolut=defP.getIndexAbsolutFromIndexHard(numGateHard);
            		if (numGateAbsolut<0){
                		object = res.getString("aucune");
                		break;
                	}
            		
               	    object = defP.getPortes(numGateAbsolut).getNom();
	            	break;
	            case COLUMN_SALVO:
	            	String selection = "";
	            	// Lists, each preceded by a space, the alias of every source whose index has
	            	// its validation flag set, stopping at the shorter of the two arrays. For
	            	// flags [true, false, true] and sources with aliases a, b and c the text is "
	            	// a c"; with no match the aucune label is shown.
	            	boolean[] salvos = getAlarmeDefs(rowIndex).getValidationRafales();
	            	SourceManagerR scrManager = M2k.getIhmStatic().
  			  								   getM2kData().
  			  								   getConfigurationDeControle().
  			  								   getSourceManagerR();
  			        SourceR[]      tabSourceRS = scrManager.getSourceRs();
	            	 
	            	for(int i=0;i<Math.min(tabSourceRS.length,salvos.length);i++){
	            		if(salvos[i] == true){
	            			selection = selection + " " + tabSourceRS[i].getAlias();
	            		}
	            	}
	            	if (selection.equals("")){
	            		object = res.getString("aucune");
	            		break;
	            	}else{
	                	object = selection;
	                	break;
	            	}
	            // The duration is shown as stored, without the ms conversion used for the
	            // hardware.
	            case COLUMN_DURATION:
	            	object = getAlarmeDefs( rowIndex ).getDuree();
	            	break;
	            case COLUMN_SORTIE_TTL:                   
	            	// SORTIE_MULTIPLE shows the Sortie_Multi label. Any other value v reads
	            	// AlarmEditorpp.SORTIE_NUMERIQUE at v + 1, so -1 selects the first entry and 0
	            	// the second.
	            	if ( getAlarmeDefs(rowIndex).getSortieTtl() == SORTIE_MULTIPLE ){
		            	object = res.getString("Sortie_Multi");
		            	break;
	            	}
	            	object = AlarmEditorpp.SORTIE_NUMERIQUE[
            		         getAlarmeDefs(rowIndex).
            		         getSortieTtl()+1];
	                break;
	            case COLUMN_SORTIE_ANALOGIQUE:                   
	            	// Same lookup for the analog output, into AlarmEditorpp.SORTIE_ANALOGIQUE at
	            	// the stored value plus one.
	            	if ( getAlarmeDefs(rowIndex).getSortieProportionnelle() == SORTIE_MULTIPLE ){
		            	object = res.getString("Sortie_Multi");
		            	break;
	            	}
	            	object = AlarmEditorpp.SORTIE_ANALOGIQUE[
     		         getAlarmeDefs(rowIndex).
     		         getSortieProportionnelle()+1];
	            	break;
	            case COLUMN_DETAIL:
	            	object = getInstanceButtonDetail(rowIndex);
	                break;
	            
	            default:
	                throw new IllegalStateException("unexpected column index : "+columnIndex);
            }
            return object;
        }
        
        /**
         * Buttons are created once per row and kept, so each row's button keeps the same action
         * object.
         */
        public ButtonDetail getInstanceButtonDetail(int row){
            if ( buttonDetail==null ){
            	int nbApp = M2k.getIhmStatic().
            		getChassis().
            		getAbstractUsMDevicesLength();
            	buttonDetail = new ButtonDetail[ nbApp * HardAlarmImpl.ALARME_NB_MAX ];
        	}
        	if ( buttonDetail[row] == null ){
        		buttonDetail[row] = new ButtonDetail( row );
        	}    
        	return buttonDetail[row];
        }
        
        /**
         * Detail button of the pp table. It opens the alarm wizard for its row and reprograms the
         * devices after a confirmed edit.
         */
        public class ButtonDetail extends DAbstractAction{
        	int row=0;
        	
        	public ButtonDetail(int r){
        		super("Details");
        		this.row=r;
        	}
			public void actionPerformed(java.awt.event.ActionEvent e) {
				super.actionPerformed(e);
			}
			/**
			 * Loads the active setting and the source list before opening the wizard.
			 */
			protected void doActionPerformed(ActionEvent e) {
		  		
		  		ReglagesUs rus = M2k.getIhmStatic().
		    	      					getM2kData().
		    	      					getConfigurationDeControle().
		    	      					getReglageActif();
		  		Rafale[] tabRaf = rus.getControle().
									getControleZones(0).
									getRafales();
					
				SourceManagerR scrManager = M2k.getIhmStatic().
  			  								   getM2kData().
  			  								   getConfigurationDeControle().
  			  								   getSourceManagerR();
	
		        SourceR[]      tabSourceRS = scrManager.getSourceRs();
		        
		        // The wizard opens in edit mode on this row's tab, with every alarm tab of Rafale
		        // 0 refreshed first.
		        AlarmWizardFrame wizard = new AlarmWizardFrame( AlarmWizardFrame.Mode.EDIT );
		        //On met l'onglet concerne
		        wizard.setSelectedTab(row);
		        
		        // The tab count follows Rafale 0's alarm list.
		        AlarmeDef[] alarmes = 
                    rus.getControle().
					getControleZones(0).
					getRafales(0).
					getParametresGeneraux().
					getAlarmes().
					getAlarmeDefs();
		        for ( int i = 0 ; i < alarmes.length ; i++)
		        wizard.refresh( i );
		        
	            wizard.setModal( true );
	            wizard.setLocationRelativeTo( null );
	            wizard.setVisible( true );
	                  
	            // The wizard is modal, so its result is read only after it closes.
	            int reponse = wizard.getResult();
	            //2 : edition annulee
	            if ( reponse == 2){
	            	return;
	            }
	                
	            // The table is rebuilt before programming so the new values appear even if
	            // programming fails.
	            tableModelAlarmepp.fireTableStructureChanged();
	            
	            try{
                    // Data download is stopped while the devices are programmed and restarted in
                    // finally.
                    DataDownloadAdapter.getInstance().stop();
                    // The static flag is forced on so programFullHard is not skipped.
                    programFullHardAutorized=true;
                    programFullHard(true);
	            } catch (Exception e1){
					return;
				} finally {
	            	// Runs also after the early return in the catch block; an error while
	            	// restarting is ignored.
	            	try {
						DataDownloadAdapter.getInstance().start();
					} catch (Exception e1) {
					}
	            }
			}
        	
        }
                
    	/**
    	 * Same reverse-order removal across Rafales as the hard table, wrapped so that data
    	 * download, if running, is stopped and graph redraw is paused during the change.
    	 */
    	public void removeRow ( int[] row )
    		throws java.beans.PropertyVetoException, AppliException {
    		// The running state is read first so that finally restarts the download only if it was
    		// running before.
    		boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
    		if ( isStarted ){
    			DataDownloadAdapter.getInstance().stop();
    		}
    		try {
		  		// Redraw stays paused until finally, which resumes it with a full redraw even if a
		  		// removal throws.
		  		IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		  		
	        	// Rows go from the last element of the array down, as in the hard table.
	        	for ( int i = row.length-1 ; i >= 0 ; i-- ) {
	        		ReglagesUs rus = M2k.getIhmStatic().
		    	      					getM2kData().
		    	      					getConfigurationDeControle().
		    	      					getReglageActif();
	        		Rafale[] tabRaf = rus.getControle().
										getControleZones(0).
										getRafales();
	        		for ( int j=0 ; j<tabRaf.length ; j++){
	        			forceProgramme = true;
	        			tabRaf[j].getParametresGeneraux().
										getAlarmes().
										removeAlarmeDefs( row[i] );
	        		}
	        	}
	        	fireTableStructureChanged(); 
    		} finally {
    		    // Runs whether or not the removal succeeded.
    		    if ( isStarted ){
    		        DataDownloadAdapter.getInstance().start();
    		    }
	  			IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
    		}
        } 
    	
        /**
         * Duration steps by DELTA_BOUTON_DURATION because setValueAt stores it unchanged; every
         * other column gets the large delta, though this setValueAt does not store those columns.
         */
        public double getIncrement(int column) {
        	if ( column == COLUMN_DURATION ){
        		return DELTA_BOUTON_DURATION;
        	} else {
        		return DELTA_BOUTON_PLUS_MOINS;
        	}
		}
		public void setIncrement(int column, double inc) {}
		
 		/**
 		 * Writes the name or the duration to the same row of every Rafale; the other columns are
 		 * not stored. A PropertyVetoException is only printed.
 		 */
 		@Override
 		public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
        	try{
        		ReglagesUs rus = null;
            	Rafale[] tabRaf = null; 

	            switch (columnIndex){
	                case COLUMN_NAME:                  
	                	rus = M2k.getIhmStatic().
	                		getM2kData().
	                		getConfigurationDeControle().
	                		getReglageActif();
	                	tabRaf = rus.getControle().
	                		getControleZones(0).
	                		getRafales();
	                	for ( int i=0 ; i<tabRaf.length ; i++){
	                		tabRaf[i].
	                		getParametresGeneraux().
	                		getAlarmes().
	                		getAlarmeDefs(rowIndex).
	                		setNom((String) aValue );
	                	}
	                    break;
	                case COLUMN_DURATION:                  
	                	rus = M2k.getIhmStatic().
	                		getM2kData().
	                		getConfigurationDeControle().
	                		getReglageActif();
	                	tabRaf = rus.getControle().
	                		getControleZones(0).
	                		getRafales();
	                	for ( int i=0 ; i<tabRaf.length ; i++){
	                		tabRaf[i].
	                		getParametresGeneraux().
	                		getAlarmes().
	                		getAlarmeDefs(rowIndex).
	                		setDuree( (Double) aValue );
	                	}
	                	break;
	            }
	        } catch (java.beans.PropertyVetoException e) {
				// The veto is printed and not shown to the user.
				e.printStackTrace();
			}
		}
    }
   	
    /**
     * Null while the application data is not loaded. programFullHardpp, programDurationpp,
     * RafaleSelection and programFullHard test for null, but much of the table code dereferences
     * the result directly.
     */
    ReglagesUs getReglagesActif(){
    	if (M2k.getIhmStatic().getM2kData()!=null){
    		return  M2k.
			getIhmStatic().
			getM2kData().
			getConfigurationDeControle().
			getReglageActif();
    	} 
    	return null;
    }  
    
    /**
     * Accepts a gate only when its mode is 12 or more and every Rafale from index 1 on holds a
     * gate with the same name and mode. Rafale 0 is not searched, so the gate is expected to come
     * from it.
     */
    private boolean validGateForAlarm( Porte p, Rafale[] tabR ){
    	int mode = p.getMode();
		String nom = p.getNom();
		boolean keep = true;
		
		// A gate of mode below 12 is refused at once.
		if ( mode >= 12 ){
			// With one Rafale this loop never runs, keep stays true and any gate of mode 12 or
			// more is accepted.
			for ( int j=1 ; j < tabR.length ; j++ ){
				keep = false;
				Porte[] tabP = tabR[j].getParametresGeneraux().getDefPortes().getPortes();
				// A Rafale whose gate array is null leaves keep false and rejects the gate.
				if ( tabP != null ){
					for ( int k=0 ; k<tabP.length ; k++){
						if ( tabP[k].getNom().equals( nom ) &&
								tabP[k].getMode() == mode ){
							keep = true;
						}
					}
				}
				if ( !keep ){
					break;
				}
			}
			if(keep ) 
				return true;
		}
		else {
			return false;
		}
		return false;
	}
    
    /**
     * Appeler lorsque une propriete d'une alarme est modifie et reprogramme la carte alarme si necessaire.
     */
    public void propertyChange( PropertyChangeEvent evt ){

		// si modif sur les Porte => update AlarmeDef 
		if (evt.getPropertyName().equals("portes") || 
				evt.getPropertyName().equals("mode") ||
				evt.getPropertyName().equals("nbEcho" )){
			// Nothing is remapped or programmed while ControleEx.LOADING_PORTE_IN_PROGRESS is set.
			if(ControleEx.LOADING_PORTE_IN_PROGRESS)
				return;
			try{
				ReglagesUs r = getReglagesActif();
				
				if (r==null)
					return;
				// The ParametresGeneraux owning this Alarmes object; its current gate list serves
				// as both old and new list unless the event carries the arrays.
				ParametresGeneraux p = ParametresGeneraux.
										getParametresGeneraux(this);
				//Supression des AlarmeDef associees à la porte
				//qui a ete modifie. 
				Porte[] tabOldPorte = p.getDefPortes().getPortes();
				Porte[] tabNewPorte = p.getDefPortes().getPortes();
				// Only a portes event carries old and new gate arrays; mode and nbEcho events
				// compare the current list with itself.
				if (evt.getPropertyName().equals("portes")){
					tabOldPorte = (Porte[]) evt.getOldValue();
					tabNewPorte = (Porte[]) evt.getNewValue();
				}
				// With no gates before or after there is nothing to remap.
				if ( tabOldPorte == null && tabNewPorte == null ) return;
				int nbPorte = 0;
				if (tabOldPorte!=null){
					nbPorte = tabOldPorte.length;
				}
				
				int gateSelected;
				int mode = -1;
				String idPorteWasHard = null;
				String idPorteModeChanged = null;
			
				//Gestion des porte Old=>New
				if ( evt.getPropertyName().equals("mode") ){
					// For a mode change, a gate that leaves the range of 12 and above is
					// remembered by id, so the numbering below still counts it and the soft alarm
					// cleanup can clear its heights.
					int oldMode= ((Number)evt.getOldValue()).intValue(); 
					int newMode= ((Number)evt.getNewValue()).intValue();
					if ( (oldMode >= 12) && (newMode < 12) ){
						idPorteWasHard = ((Porte)evt.getSource()).getId();
					}
					idPorteModeChanged = ((Porte)evt.getSource()).getId();
				}
				
				//Gestion des alarmes Porte
    			boolean keepPorte = false;
    			// Hard alarm gate numbers count only gates of mode 12 or more, from 1. For each
    			// alarm the old list is walked to the gate whose count matches, and that gate's id
    			// is searched in the new list; a match keeps the number. For old modes [12, 3, 13]
    			// and gate 2 the match is the third gate. A gate missing from the new list, or no
    			// match at all, sets the alarm's gate to 0.
    			for ( int i = 0 ; i < getAlarmeDefsLength() ; i++){    			
    				keepPorte = false;
    				//trouver la porte selectionnée et s'il faut la mettre à zero
    				int numPorteCour = 1;
    				// The counter restarts at 1 for each alarm.
    				for ( int j=0 ; j<nbPorte ; j++){    				
    					mode=tabOldPorte[j].getMode();
    					// Only gates of mode 12 or more, read from the old list, advance the
    					// counter.
    					if ( mode >= 12 ){ 
	    					gateSelected = getAlarmeDefs(i).getGate();
	    					if ( gateSelected == numPorteCour){
	    						String idString = tabOldPorte[j].getId();
		    					if ( tabNewPorte != null ){
		    						keepPorte = false;
		    						for ( int ii=0 ; ii < tabNewPorte.length ; ii++ ){
			    						if ( tabNewPorte[ii].getId().
			    								equals( idString ) ){
			    							mode = tabNewPorte[ii].getMode();
			    							// A gate whose new mode is 13 clears the alarm's first
			    							// proportional output, matching isCellEditable, which
			    							// locks those columns for such a gate.
			    							if(mode==13) 
			    							getAlarmeDefs(i).setSortieProportionnelle(0);
			    							keepPorte=true;
			    						}
			    					}
		    					} 
	    					}
	    					numPorteCour++;
    					}
    					// The existing comment's rule: the gate that just left the range of 12 and
    					// above still takes a number, so the gates after it keep theirs.
    					if ( idPorteWasHard != null ){
    		  				//La porte qui etait hard avant le changement de mode
    		    			//compte encore dans la numerotation.
    		    			if ( idPorteWasHard.equals( tabOldPorte[j].getId() ) ){
    		    				numPorteCour++;
    		    			}
    	    			}
    				} 
    				
    				// All Rafales of the active setting are passed to validGateForAlarm.
    				Rafale[] tabR = r.getControle().
					  		getControleZones(0).
					  		getRafales(); 
    				
    				// When the event comes from a Porte, the result is also ANDed with
    				// validGateForAlarm for that Porte, so a source gate that fails the check sets
    				// the gate of each hard alarm in this loop to 0.
    				if (evt.getSource() instanceof Porte){
    				    keepPorte &= validGateForAlarm( (Porte)evt.getSource(), tabR );
    				}
    				// setGate may veto; the PropertyVetoException ends the whole handler in the
    				// catch below.
    				if ( !keepPorte ){
    					getAlarmeDefs(i).setGate(0);
    				}
    			}
    			
    			// Soft alarm gates are positions among all gates, counted from 1. The old gate's
    			// id is searched in the new list and the alarm is renumbered to its new position
    			// plus one: for old [A, B, C], new [A, C] and gate 3, C is found at index 1 and
    			// the gate becomes 2.
    			for ( int i = 0 ; i < getAlarmeSoftsLength() ; i++){    			
    				keepPorte = false;
    				// Gate 0 gives -1 here and the alarm is skipped.
    				int numPorteAlarme = getAlarmeSofts(i).getGate()-1;
    				String idPorteAlarme = "";
    				int nbNewPorte;

    					if (numPorteAlarme<0)
							continue;
    	    			idPorteAlarme = tabOldPorte[numPorteAlarme].getId();

	    				nbNewPorte = 0;
	    				if ( tabNewPorte != null ){
		    				nbNewPorte = tabNewPorte.length;
		    			}
	    				// No early exit: if the same id appears twice, the last position wins.
	    				for ( int j=0 ; j<nbNewPorte ; j++){
	    					String idString = tabNewPorte[j].getId();
	    					if ( idString.
	    							equals( idPorteAlarme ) ){
	    						// The index is set to the matching position.
	    						numPorteAlarme = j ;
	    						keepPorte=true;
	    					}
	    				}
									
	    				// A vanished gate sets the soft alarm's gate to 0 and, when a gate has
	    				// just left the range of 12 and above, drops that gate's alarm heights.
	    				if ( !keepPorte ){
	    					getAlarmeSofts(i).setGate(0);
	    					if ( idPorteWasHard != null ){
	        					for ( int j=0 ; j<nbPorte ; j++){
	        						if ( idPorteWasHard.equals( tabOldPorte[j].getId() ) ){
	        							tabOldPorte[j].setAlarmHauteurForAcquis( null );
	        							break;
	        						}
	        					}
	    					}
	    				}
	    				else getAlarmeSofts(i).setGate(numPorteAlarme+1);
    				}
    				

	    			// Rafale 0's hard and soft table models are refired so both tables reflect the
	    			// remapped gates.
	    			r.
					getControle().
					getControleZones(0).
					getRafales(0).
	    				getParametresGeneraux().
	    				getAlarmes().
	    				getTableModel().
	    				fireTableStructureChanged();
	    			r.
					getControle().
					getControleZones(0).
					getRafales(0).
	    				getParametresGeneraux().
	    				getAlarmes().
	    				getTableModelSoft().
	    				fireTableStructureChanged();
	    			// Reprograms without the per-shot alarm and output tables.
	    			programFullHard(false);
    		} catch (java.beans.PropertyVetoException pe){
    	    	new AppliException( pe ).process();
    	    }    				
		} 
		else if (evt.getPropertyName().equals("hauteurs") ){
			// A height change reprograms the devices without recomputing the per-shot tables.
			programFullHard(false);
		}
		else if ( evt.getSource() instanceof AlarmeDef ){
			// Output and validation changes rebuild the per-shot tables too, since
			// computeAlarmeByShot reads the validation flags and computeOutputByShot depends on
			// the second outputs; any other AlarmeDef property reprograms without them.
			if (evt.getPropertyName().startsWith("sortieTtl") ||
					evt.getPropertyName().startsWith("sortieProportionnelle") ||
					evt.getPropertyName().startsWith("validation")){
				programFullHard(true);
			} else {
				programFullHard(false);
			}
		}
    }
	
    /**
     * Replaces the list and moves this listener from the old AlarmeDefs to the new ones, so edits
     * to the new alarms reach propertyChange. programFullHard(true) runs at the end, but during
     * setEqualTo the static flag makes it return at once.
     */
    public void setAlarmeDefs( AlarmeDef[] a ) 
    	throws PropertyVetoException {
    	try{
	    	AlarmeDef[] aOld = getAlarmeDefs();
	    	// The change request is sent only while programming is allowed; the termination in
	    	// finally follows the same rule.
	    	if (programFullHardAutorized)
	    		advancedPropertyChangeSupport.fireChangeRequest("alarmeDefs", 
										    		aOld, 
										    		a);
	    	// The old alarms stop reporting to this object before the list is replaced.
	    	if ( aOld != null )
	    		for ( int i = 0 ; i < aOld.length ; i++)
	    			aOld[i].removePropertyChangeListener(this);
	    	// The super setter stores the list; the getters of this class trim it to the device
	    	// capacity on each read.
	    	super.setAlarmeDefs(a);
	    	if( a != null )
	    		for ( int i = 0 ; i < a.length ; i++)
	    			a[i].addPropertyChangeListener(this);
	    	
	    	// Resets the field first; the programming methods test a local variable of the same
	    	// name instead.
	    	first=true;
	    	// Per-shot tables are rebuilt because the whole list changed.
	    	programFullHard(true);
	    } finally {
	    	// Sent from finally with the list now stored, so listeners hear the end even if
	    	// programming throws.
	    	if (programFullHardAutorized)
	    		advancedPropertyChangeSupport.fireChangeTerminated("alarmeDefs", 
					    		   null, 
					    		   this.getAlarmeDefs());
	    }
    }

    /////////////// Lecture des alarmes debug //////////////////////
    public static ThreadLectureDebug threadLectureDebug = null;
    
    /**
     * Polling thread for debug output values. It reads through device 0's native access every 500
     * ms while the debug arrays exist.
     */
    public class ThreadLectureDebug extends Thread{
    	boolean alive=true;
    	public void run(){
    		// Device 0 must be an MS8UsMDeviceEx; the cast happens once when the thread starts.
    		GenericNativeDevice dll = ((MS8UsMDeviceEx)M2k.getIhmStatic().
    									getChassis().
    									getAbstractUsMDevices(0)).getDll();
    		while ( alive ){
    			try{
    				// Nothing is read until programFullHard has created the debug arrays.
    				if (getSortiesTTLDebugs()!=null){
    					dll.getOutputPPC( getSortiesTTLDebugs(), getSortiesAnDebugs() );
    					// Old value null makes each notice fire even when the arrays are the same
    					// objects as before, so listeners always see fresh values.
    					firePropertyChange("sortiesTTLDebugs", null, getSortiesTTLDebugs());
    					firePropertyChange("sortiesAnDebugs", null, getSortiesAnDebugs());
    				}
    				// Exceptions, including an interrupted sleep, are ignored and the loop goes on
    				// until arret clears alive.
    				sleep( 500 );
    			} catch (Exception e){}
    		}
    	}
    	/**
    	 * The thread ends after its current sleep and read; it is not interrupted.
    	 */
    	public void arret(){
    		alive=false; 
    	}
    	/**
    	 * Reports the stop flag, not Thread.isAlive.
    	 */
    	public boolean getIsAlive(){ return alive; }
    }
    
    /**
     * The previous thread is asked to stop before the static field is replaced; it exits after its
     * current sleep while the new one starts at once.
     */
    public void launchThreadLectureDebug(){
    	if (threadLectureDebug!=null){
    		threadLectureDebug.arret();
    	}
    	threadLectureDebug = new ThreadLectureDebug();
    	threadLectureDebug.start();
    }

    /**
     * Permet de programmer la duree en frequence
     */
    public void programDuration( ParametresGeneraux p, boolean sendHardware )
    	throws AppliException {
		 // on verifie qu'il y a au moins un appareil
        AbstractUsMDevice[] devices = M2k.getIhmStatic().
	    							getChassis().			  
	    							getAbstractUsMDevices();
        // Nothing is programmed without a device array or loaded data.
        if (devices == null) {
            return;
        }
       if(M2k.getIhmStatic().getM2kData() == null) {
           return;
       }
       // Device types 12 and 13 go to the per-device programDurationpp; other types program the
       // durations through device 0's accessor only.
       int type = M2k.getIhmStatic().getM2kData().getTypeAppareil();		                         		         
       if( type == 12 || type == 13) {
    	   programDurationpp(p, sendHardware);
       } else {
		        // Device 0's accessor receives the durations of every alarm slot, across all
		        // devices.
		        HardAlarm h = ((MS8UsMDevice)devices[ 0 ]).
		  	  								getAlarmAccessor();
		        if ( h == null ) return;
		        
		        // Buffered mode collects the values; they are sent only when buffered mode is
		        // turned off, which here happens only when sendHardware is true.
		        h.setBufferedMode(true);
		        // Tells the accessor that the shot frequency may have changed before durations
		        // computed from it are written.
		        h.frequenceTirChanged();
		        
		        int nbApp = M2k.getIhmStatic().
			  		  			getChassis().
			  		  			getAbstractUsMDevicesLength();
		        // Stops at the smaller of the device capacity and the alarm count, so slots past
		        // the last alarm keep their previous duration.
		        for ( int i = 0 ; i < nbApp * HardAlarmImpl.ALARME_NB_MAX 
			  	  && i < getAlarmeDefsLength() ; i++){
		  			int duree = 0;
		  			double dureeHz = getAlarmeDefs(i).getDuree();
		  			
		  			//On convertit la durée que l'on a en ms en nb de pt.
		  		    double freqTir =  p.getFrequenceTir();
		  		    // Duration in ms times the shot frequency over 1000 gives points: 10 ms at a
		  		    // frequency of 2000 gives 20.
		  		    dureeHz = dureeHz * freqTir;
		  		    duree = (int)Math.round(dureeHz/1000D);

		  			//permet de regler la duree
		  			h.setTTLOutputDuration(i , duree);
		  			
		  			//Limiter à la duree max donnee par propriete systeme
		  			duree = 0;
		  			// The upper limit comes from a system property in ms, read again for each
		  			// alarm. A value that is not an integer is ignored and the limit stays 0.
		  			String dureeString = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Alarme.MaxOutPutDuration");
		  			double dureeMillis = 0;
		  			if (dureeString!=null){
		  				try{
		  					dureeMillis = Integer.parseInt(dureeString);
		  				} catch (NumberFormatException e){}
		  			}
		  			// Same conversion as the duration, then minus 1 and never below 0: a property
		  			// of 50 at 2000 gives 99, and an absent property gives 0, then -1, clamped to
		  			// 0.
		  			freqTir =  p.getFrequenceTir();
		  		    dureeMillis = dureeMillis * freqTir;
		  			duree = (int)Math.round(dureeMillis/1000D);
		  			
		  			if ( --duree < 0)
		  				duree = 0;
		  			
		  			//permet d'ajuster la largeur max en point	  			
		  			h.setMaxDuration(i,duree);
		  		  
		        }
		        // envoi au materiel si demande 
		        if (sendHardware){
		          // false passed from programFullHard leaves the values buffered, and its own
		          // finally sends them.
		          h.setBufferedMode(false);
		        }
       }     
 	}

   /**
     * Permet de programmer la duree et la Largeur max programmable en PP
     */
    public void programDurationpp( ParametresGeneraux p, boolean sendHardware )
        throws AppliException {        
         // Each missing piece of the application state ends the method without programming.
         if ( M2k.getIhmStatic() == null ){return;}
         ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
         if (ch == null){return;}
         
         // on verifie qu'il y a au moins un appareil
         AbstractUsMDevice[] devices = M2k.getIhmStatic().
 			getChassis().
 			getAbstractUsMDevices();

         if (devices == null) { return; }
         
         // The active setting is needed to find each alarm's device from its Rafales.
         ReglagesUs r = getReglagesActif();
         if (r == null){ return;     }

         // Next free alarm slot on each device, filled in alarm order: two alarms on device 1 take
         // slots 0 and 1 there.
         int[] indiceAlarmeApp = new int[devices.length];
         
         // Alarms are visited in list order, so an alarm's slot depends on how many earlier alarms
         // share its device.
         for ( int i = 0 ; i < getAlarmeDefsLength() ; i++){
        		int index = 0;
        		boolean tabRafaleActive[] = getAlarmeDefs(i).
        			getValidationRafales();
        		// A null validation array stops programming for this alarm and all later ones.
        		if (tabRafaleActive == null){ return; }
        		
        		// The device is taken from the first validated salvo. If no salvo is validated,
        		// device 0 is used.
        		for ( int j=0 ; j<tabRafaleActive.length ; j++){
        			if ( tabRafaleActive[j] == true ){
        				index = ((ChassisEx)M2k.getIhmStatic().
        				      	  	getChassis()).getIndexFromName(M2k.getSystemConfig(),
        				      		  		r.getControle().
        				      		  		getControleZones(0).
        				      		  		getRafales(j).
        				      		  		getDeviceName());
        				break;
        			}
        		}
        		// The device index from the first validated Rafale selects both the device and its
        		// slot counter.
        		MS8UsMDevice app = (MS8UsMDevice)ch.getAbstractUsMDevices( index );

        		HardAlarmPP h = (HardAlarmPP)app.getAlarmAccessor();
        		if ( h == null ){ return; }
        	
        	// More alarms on one device than HardAlarmExtend.ALARME_NB_MAX raises an
        	// AppliRuntimeException with the trop_alarmes text.
        	if ( indiceAlarmeApp[index] >= HardAlarmExtend.ALARME_NB_MAX){
        		throw new AppliRuntimeException(res.getString("trop_alarmes"));
        	}
    		
    		// appel le setBuffered(true)
    		h.setBufferedMode(true);
    		// Buffered mode and the frequency notice are repeated for every alarm on that alarm's
    		// device.
    		h.frequenceTirChanged();
    		
    		// permet de regler la duree
    		int duree = 0;
			double dureeHz = getAlarmeDefs(i).getDuree();
			
			//On convertit la durée que l'on a en ms en nb de pt.
		    double freqTir =  p.getFrequenceTir();
		    dureeHz = dureeHz * freqTir;
		    // Same conversion as programDuration but minus 1 and never below 0: 10 ms at 2000
		    // gives 19.
		    duree = (int)Math.round(dureeHz/1000D) - 1;
		    
		    //pas de duree negative
		    if (duree < 0){
		    	duree = 0;
		    }
			// Written into the alarm's slot on its device, not at the alarm's index in the list.
			h.setTTLOutputDurationpp( indiceAlarmeApp[index] , duree);
			
			//Limiter à la duree max donnee par propriete systeme
			duree = 0;
			String dureeString = System.getProperty("fr.callarex.configurationdecontroleextend.ParametresGenerauxEx.Alarme.MaxOutPutDuration");
			double dureeMillis = 0;
			if (dureeString!=null){
				try{
					dureeMillis = Integer.parseInt(dureeString);
				} catch (NumberFormatException e){}
			}
			freqTir =  p.getFrequenceTir();
		    dureeMillis = dureeMillis * freqTir;
			// Same property-based limit as programDuration, minus 1 and never below 0.
			duree = (int)Math.round(dureeMillis/1000D);
			
			if ( --duree < 0)
				duree = 0;
			
			//permet d'ajuster la largeur max en point	  			
			h.setMaxDurationpp(indiceAlarmeApp[index], duree);
			// The slot is used up only after both durations are written.
			indiceAlarmeApp[index]++;
        }
         
        // envoi au materiel si demande 
        if (sendHardware) {
        	// Flushes every device, including those with no alarm; programFullHardpp passes false
        	// and flushes in its own finally.
        	for (int numApp=0 ; numApp < devices.length ; numApp++ ){
        		HardAlarm ha = ((MS8UsMDevice)ch.getAbstractUsMDevices( numApp )).
        			getAlarmAccessor();
        		ha.setBufferedMode(false);

        	}
        }
    }
    
	/**
	 * Makes each alarm's validation array as long as the Rafale count in every Rafale. An array of
	 * another length is replaced by one that is all true, so for three Rafales [true, false]
	 * becomes [true, true, true]; arrays of the right length are kept as they are.
	 */
	private void updateValid(ReglagesUs r) throws java.beans.PropertyVetoException {
		int nbR = r.getControle().
		getControleZones(0).
		getRafalesLength();
		// The count of Rafales is both the loop bound and the required array length.
		for ( int numR = 0; numR < nbR; numR++) {
			AlarmeDef[] tabDef = r.getControle().
			getControleZones(0).
			getRafales(numR).
    			getParametresGeneraux().
    			getAlarmes().
    			getAlarmeDefs();
    		if (tabDef != null )
    			for (int i = 0 ; i < tabDef.length ; i++ ){
    				// Any mismatch, shorter or longer, discards the old flags.
    				if ( tabDef[i].getValidationRafalesLength() != nbR){
    					boolean[] tabValid = new boolean[nbR];
    					for (int j=0 ; j<nbR ; j++){
    						tabValid[j] = true;
    					}
    					tabDef[i].setValidationRafales( tabValid );
    				}
    			}
		}
	}
   
	/**
	 * Set by setAlarmeDefs; the programming methods use a local variable of the same name.
	 */
	private boolean first = true;
	/**
	 * Debug window shared by every instance, created at most once, when the traceAlarm option is
	 * defined.
	 */
	private static FrameDebugAlarm frame = null;
	
    /**
     * Permet de programmer la durée et la hauteur 
     */
    public void programFullHardpp( boolean computeOutputsBySHot )
    {
        
        //controle
        if(!programFullHardAutorized){
            // Programming is off while setEqualTo or the add action runs.
            return;
        }
        
        // The debug window is created once and stays on top; its buttons switch
        // AlarmReturnTreatment tracing.
        if(ApplicationServer.getInstance().isOptionDefined("traceAlarm")){
        	if (frame==null){
        		frame = new FrameDebugAlarm();
        		frame.pack();
    	        frame.setVisible(true);
    	        frame.setAlwaysOnTop(true);
        	}
        }
        
        // Missing UI or chassis ends the method before any device is touched.
        if ( M2k.getIhmStatic() == null ){return;}
        ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
        if (ch == null)return;
		
        try {
	
			// on verifie qu'il y a au moins un appareil
	        AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();    
	    	// With no alarms and no pending removal, each device's per-shot sequence table is
	    	// cleared and its saved-output state is aligned with the control's debug output flag;
	    	// nothing else is programmed.
	    	if (getAlarmeDefsLength() == 0 &&
	    			forceProgramme==false){
	    		for(int i=0;i<tabDevice.length;i++){
	    			HardAlarm ha = ((MS8UsMDevice)tabDevice[i]).getAlarmAccessor();
	    			ha.setNumSequenceForTir(null);
	    			try {
	    					// Only done when an active setting exists; any error here is printed
	    					// and the next device is handled.
	    					if ( getReglagesActif()!=null ){
	    						boolean outputAlarm = getReglagesActif().getControle().
	    							 getDebugOutput();
	    						if ( outputAlarm != ha.getOutputSaved() ){
	    							ha.setOutputSaved( outputAlarm );
	    						}
	    					}
		    			
		    		} catch (Exception e) {
						e.printStackTrace();
					}
	    		}
	    		return;
	    	}
	    	// Cleared once programming goes ahead, so a removal forces only this pass.
	    	forceProgramme=false;
	        
	        // This local is true here, so updateValid runs on every call.
	        boolean first = true;
	        for (int numApp=0 ; numApp < tabDevice.length ; numApp++ ){
	        	HardAlarmPP ha = (HardAlarmPP)((MS8UsMDevice)ch.getAbstractUsMDevices( numApp )).
	        		getAlarmAccessor();
	        	// Where output saving is supported it is switched on, and the control's debug
	        	// output flag follows.
	        	if(ha.getOutputSavedEnabled()){
	        		boolean active = true; 
	        		boolean old = ha.getOutputSaved();
	        		if ( active!=old ){
	        			ha.setOutputSaved( active );
	        			if ( getReglagesActif()!=null ){
	        				getReglagesActif().getControle().
	        					setDebugOutput( active );
	        			}
	        		}
	        	}
	        	// Each device's gate offsets are reset and a parameter send is started before any
	        	// alarm is written.
	        	ha.razOffsetGate();
		        ha.startSendParam();  
	        }
	        // The device count sizes the slot counters below.
	        int nbApp = ch.getAbstractUsMDevicesLength();
	        
	        if (nbApp <= 0){return;}

	        ReglagesUs r = getReglagesActif();
	        if (r == null){ return;     }
	        
	        // Validation arrays are sized to the Rafale count before they are read below.
	        if (first) {
	          updateValid(r);
	          first = false;
	        }
	        
	        int nbPorteTotal = 0;
	        Porte[]  porte = null;
	        ParametresGeneraux p = r.getControle().
	          	  getControleZones(0).
	          	  getRafales(0).
	          	  getParametresGeneraux();
	        
	        Rafale[] tabRaf = r.getControle().
		      		getControleZones(0).
		      		getRafales();
	        // nbPorteTotal is the largest gate count of any Rafale; it sizes the per-Rafale offset
	        // table so any Rafale's gates fit.
	        for (int numRaf=0 ; numRaf< tabRaf.length ; numRaf++){
	        	int nbPorteRaf = tabRaf[numRaf].getParametresGeneraux().getDefPortes().getPortesLength();
	        	if (nbPorteRaf > nbPorteTotal ){
	        		nbPorteTotal = nbPorteRaf;
	        	}
	        }
	        // Rafale 0's gates are the starting value; each validated Rafale replaces them with
	        // its own below.
	        porte = p.getDefPortes().getPortes();
	        // A mixed-mode converter on Rafale 0 forces work by sequence for every alarm.
	        boolean modeMixte = false; 
	        if( p.getModeMixteConverter() != null ){
	            modeMixte = true;
	        }
	        
	        //Protection gestion des AlarmeDefsLength.
	        AlarmeDef[] alarmesDef = getAlarmeDefs();
        
	        // The inner finally turns buffered mode off on every device however this block ends.
	        try{
	          //*****************************************************************************************
	          //Programmation de le duree
	            
	          programDurationpp( p, false );
	          // Durations are written first with sendHardware false, so they are buffered with the
	          // rest. nameAppForAlarm holds the device name of the alarm's first validated Rafale.
	          int[] indiceAlarmeApp =new int[nbApp]; 
	          String nameAppForAlarm = null;  
	          // Each alarm is written to the slot indiceAlarmeApp[index] of the device of its
	          // first validated Rafale, and only that device's accessor receives its settings.
	          for ( int i = 0 ; i < getAlarmeDefsLength() ; i++){
	      		//Appareil 
	      		int index = 0;
	      		boolean[] tabRafaleActive = alarmesDef[i].
	      			getValidationRafales();
	      		// A null validation array stops programming; the finally still flushes the
	      		// devices.
	      		if (tabRafaleActive == null){ return; }
	      		
	      		for ( int j=0 ; j<tabRafaleActive.length ; j++){
	      			// Here the first validated salvo picks the device, as in programDurationpp.
	      			if ( tabRafaleActive[ j ] == true ){
	      				 nameAppForAlarm = tabRaf[j].getDeviceName();
	      				 index = ((ChassisEx)M2k.getIhmStatic().
	      				        getChassis()).getIndexFromName(M2k.getSystemConfig(), 
	      				        		nameAppForAlarm);
	      				
	      				 break;
	      			}
	      		}
	      		//Acces HW
	      		MS8UsMDevice app = (MS8UsMDevice)ch.getAbstractUsMDevices( index );

	      		// Only a HardAlarmPP accessor is accepted on this path.
	      		HardAlarmPP h = (HardAlarmPP)app.getAlarmAccessor();
	      		
	      		// A missing accessor ends programming; the finally then calls each device's
	      		// accessor.
	      		if ( h == null ) return;
	      		h.setBufferedMode(true);
	      		
	      		// Slot on the chosen device for this alarm, advanced at the end of the alarm.
	      		int numAlarmApp = indiceAlarmeApp[index];
	      		
	      		// Stored gate numbers start at 1; minus one gives the hard gate index, and -1
	      		// means no gate.
	      		int indiceGateHard = alarmesDef[i].getGate() - 1;
	            double  hauteurPortePCent = 0;
	            double haut=0;
	            int hauteurPorteAbs=0;
	            double db=0;
	            int nbSeq=0;
	            int nbTir=0;
	            int nbTirAnte = 0;
	            int nbSeqAnte=0;
	            // Walks every Rafale in order, whether or not this alarm validates it, to keep the
	            // running shot and sequence counts.
	            for( int k = 0; k < tabRafaleActive.length; k++){  
	              //on récupere la valeur max des portes pour la valeur de l'alarme
	              int[] tGateOffset = new int[ nbPorteTotal ];
	              
	              //*****************************************************************************************
	              //Definition de la Gate selectionne a partir de l'indice et du mode
	              int gateSize = 0;	              
	              // The shot and sequence counts of the previous salvo are added before they are
	              // overwritten, so shots and sequences are numbered across salvos. For example,
	              // salvos of 4 and 6 shots put the second salvo at shots 4 to 9.
	              nbSeqAnte = nbSeq + nbSeqAnte;
	              // A Rafale with multiple reconstruction counts its reconstruction sequences as
	              // sequences and the sum of their signals as signals per shot; otherwise its
	              // sequence count is used with one signal. For reconstruction sequences of 3 and
	              // 2 signals, nbSeq is 2 and nbSignauxRec is 5.
	              boolean seqReconst = tabRaf[k].getParametresGeneraux().getIsReconstructionMultiple();
	              int nbSignauxRec = 0;
	              if (seqReconst){
	            	 SequenceReconstruction[] tabSeq = tabRaf[k].getSequences(0).getTirs(0).getReception().getReconstruction().getSequenceReconstructions();
	            	 nbSeq = tabSeq.length;
	            	 for (SequenceReconstruction seqRec : tabSeq){
	            		 nbSignauxRec += seqRec.getSignalsLength();
	            	 }
	              }
	              if (!seqReconst){
	            	  nbSeq = tabRaf[k].getSequencesLength();
	            	  nbSignauxRec = 1;
	              }
	              // Shots of earlier Rafales are added to the offset before nbTir is overwritten.
	              nbTirAnte = nbTir + nbTirAnte;
	              nbTir = tabRaf[k].getNbTirsTotal();
	              // Only validated Rafales get gate offsets, thresholds and outputs for this
	              // alarm.
	              if ( tabRafaleActive[ k ] ){
		              // The validated Rafale's own gates replace the list read from Rafale 0.
		              porte = tabRaf[k].getParametresGeneraux().getDefPortes().getPortes();
		              // indice gate hard
		              int indiceGateAbsolut = ((DefPortesEx)tabRaf[k].getParametresGeneraux().getDefPortes()).getIndexAbsolutFromIndexHard(indiceGateHard);  
		              
		              // Premiere passe qui va demander le calcul des offset de gate
		              if (porte!=null){
		          	    // First pass: each gate of mode 12 or more gets an offset, which then
		          	    // grows by 2, 4 or its echo count plus one for mode minus 12 equal to 0, 1
		          	    // or 2. For modes [12, 3, 13, 14 with 2 echoes] the offsets are 0, 0 (left
		          	    // at default), 2 and 6.
		          	    for ( int j=0 ; j< porte.length ; j++){
		          		    if( (porte[j].getMode()) >= 12 ){
		          		    	int mode = porte[j].getMode()-12;
		          		    	if ( mode == 1 ){
		          		    		tGateOffset[j] = gateSize;
		          		    		gateSize += 4;
		          		    	} else if ( mode == 0 ){
		          		    		tGateOffset[j] = gateSize;
		          		    		gateSize += 2;
		          		    	} else if ( mode == 2 ){
		          		    		tGateOffset[j] = gateSize;
		          		    		gateSize += porte[j].getNbEcho()+1;
		          		    	}
		          		    }
		          	    }
		              }
		              	              
		              
		              //*****************************************************************************************
		              //Programme le offset de la gate appartenant à l'alarme
		              
		              // Seconde passe qui va calculer la porte à prendre en compte pour les alarmes
		              
		              if (porte!=null){
		          	    //Gate
		      		    int offsetTabPorte=0;
		    		    // Second pass over the Rafale's shots, numbered after the shots of earlier
		    		    // Rafales. A gate without an absolute index gets offset -1 for every shot;
		    		    // otherwise the gate's offset and hard index are set for each shot.
		    		    for ( int l =0 ; l < nbTir ; l++){
		    		        h.setNbSignauxTir(l+nbTirAnte, nbSignauxRec);

		    				// A negative absolute index also skips the threshold loop below.
		    				if ( indiceGateAbsolut < 0  ){
		    					h.setGateOffsetpp(l+nbTirAnte, -1, numAlarmApp);
		    				} else{
		    					h.setGateOffsetpp(l+nbTirAnte, tGateOffset[indiceGateAbsolut], numAlarmApp);	       	      		    				
			      			    // Overwritten by the loop below, which reads the heights by a
			      			    // running offset instead of the shot number.
			      			    hauteurPortePCent = porte[ indiceGateAbsolut ].getHauteurs(l);
		          			    h.setGateIndex(numAlarmApp, l+nbTirAnte , indiceGateHard); 
		    				}
		    				
		    				// Heights are read in order across shots and signals through
		    				// offsetTabPorte: with 2 signals, shot 0 uses heights 0 and 1 and shot
		    				// 1 heights 2 and 3.
		    				if ( indiceGateAbsolut >= 0 ){		    					
		    					for (int numSignal=0; numSignal<nbSignauxRec;numSignal++){
		    					
			      			    	// The last value read here is the one the alternance decision
			      			    	// after the loop uses.
			      			    	hauteurPortePCent = porte[ indiceGateAbsolut ].getHauteurs(offsetTabPorte);
		          					
				          			haut = hauteurPortePCent;
				          			if (haut < 0 )
				          				haut = -haut;
				          			
				          			// The height is a percentage of 256*128, sign dropped: 50
				          			// gives 16384.
				          			hauteurPorteAbs = (int)Math.rint((haut * (256*128)) / 100);
				          			h.setHighTresholdpp(l+nbTirAnte,numSignal,hauteurPorteAbs,numAlarmApp);
				          			// Converting to dB, adding the alarm's threshold and
				          			// converting back on the same scale multiplies by 10 to the
				          			// power threshold/20: 16384 with a threshold of -6 gives about
				          			// 8212.
				          			db = (20D * Math.log(hauteurPorteAbs / ( 256D * 128D) )) / Math.log( 10D );
				          			db = db + (alarmesDef[i].getSeuil());
				          			hauteurPorteAbs = (int)Math.rint( Math.exp( db * Math.log( 10 ) / 20D )  * ( 256 * 128 )  );
				          			h.setLowTresholdpp(l+nbTirAnte,numSignal,hauteurPorteAbs,numAlarmApp);
				          			// Advances once per signal, across all shots of this Rafale.
				          			offsetTabPorte++;
		    					}
		    				}

		          			// Called once per shot, after its gate and thresholds are set.
		          			h.shotProgamFinished();
	      			    }
	      		    }

	      		    // Outputs are written per sequence, numbered after the sequences of earlier
	      		    // Rafales.
	      		    boolean[] outputActive = alarmesDef[i].getOutputActives();
	      		    // With SORTIE_MULTIPLE each sequence has its own TTL and analog output and its
	      		    // own active flag; otherwise every sequence gets the alarm's single outputs
	      		    // and flag 0 decides.
	      		    for ( int l =0 ; l < nbSeq ; l++){
	          		    //TTL
	          		    int numNumeric=0;
	          		    int numAnalog=0;
	      			    // Per-sequence outputs are read at l, the sequence index within this
	      			    // Rafale.
	      			    if (alarmesDef[i].getSortieTtl() == AlarmesEx.SORTIE_MULTIPLE){
	                      	 numNumeric = alarmesDef[i].getSortieMultipleTTLs(l);
	   	     	 			 numAnalog = alarmesDef[i].getSortieMultipleAnalogiques(l);
	   	     	 			 if ( (outputActive != null) &&
	   	     	 			     !outputActive[ l ] ){
	   	     	 				numNumeric = -1;
	   	     	 			 }
	      		    	} else {
	      		    		// Single outputs apply to every sequence; flag 0 of getOutputActives
	      		    		// decides for all of them.
	      		    		numNumeric = alarmesDef[i].getSortieTtl();
	   	     	 			numAnalog = alarmesDef[i].getSortieProportionnelle();
	   	     	 			if ( (outputActive != null) &&
   	     	 			    !outputActive[ 0 ] ){
	   	     	 				numNumeric = -1;
	   	     	 			}
	      		    	}
	      		    	// An inactive flag writes TTL -1 while the analog output is still written
	      		    	// as stored.
	      		    	h.setNumOutputpp(l+nbSeqAnte, numNumeric, numAlarmApp);
	      		    	h.setAnalogOutputpp(l+nbSeqAnte, numAnalog, numAlarmApp);
	      		    }
	              } else if (tabRaf[k].getDeviceName().equals(nameAppForAlarm)){
	            	  // A Rafale this alarm does not validate but that runs on the alarm's device
	            	  // gets gate offset -1 on each of its shots, and its shots and sequences
	            	  // still count in the numbering.
	            	  nbTir=tabRaf[k].getNbTirsTotal();
	            	  for ( int l =0 ; l < nbTir ; l++){
	            		  h.setGateOffsetpp(l + nbTirAnte, -1, numAlarmApp);
	            	  }
	              } else {
	            	  // Rafales on other devices count as zero shots and sequences, so they do not
	            	  // shift the numbering on this device.
	            	  nbTir=0;
	            	  nbSeq=0;
	              }	              
	            } //Boucle de rafale
	            // Settings written once per alarm slot after all Rafales are handled.
	            h.setModepp(numAlarmApp, alarmesDef[i].getModeApparition());
  	    	    h.setHighParasitCountpp(numAlarmApp, alarmesDef[i].getAntiparasiteHaut());
  	    	    
  	    	    // A threshold of exactly 0 writes the low antiparasite count as 0.
  	    	    int antiParasiteBas = alarmesDef[i].getAntiparasiteBas();
  	    	    if (alarmesDef[i].getSeuil()==0)
  	    	    	antiParasiteBas=0;
	  		  	h.setLowParasitCountpp(numAlarmApp, antiParasiteBas);
	  		    //Association NumOutput : Alarme
		  		h.setInversOutputpp(numAlarmApp,alarmesDef[i].getSortieInversee());
		  		// The multi-output flag is 1 for SORTIE_MULTIPLE and 0 otherwise.
		  		if (alarmesDef[i].getSortieTtl() == AlarmesEx.SORTIE_MULTIPLE){
		  			h.setMultiOutputpp(numAlarmApp, 1);
		  		} else {
		  			h.setMultiOutputpp(numAlarmApp, 0);
		  		}
		  		// The per-sequence flag comes from the alarm unless mixed mode forces 1.
		  		int parSequence = getAlarmeDefs(i).getParSequence();
		  		if (modeMixte){
		  		    parSequence = 1;
		  		}
		  		h.setWorkBySequence(numAlarmApp, parSequence);
	  		    int altern = alarmesDef[i].getAlternance();
	  		  
	  		    // Stored alternance 1 becomes hardware value 2; otherwise the sign of the last
	  		    // height read picks 0 for a positive or zero height and 1 for a negative one.
	  		    if ( altern == 1 ) {
	  		        h.setAlternancepp(numAlarmApp, 2);
	  		    } else {
		            if ( hauteurPortePCent >= 0 ) {
		                h.setAlternancepp(numAlarmApp, 0);
		            } else {
		                h.setAlternancepp(numAlarmApp, 1 );
		            }
	  		    }
	      		// Advanced only after the alarm is complete, so the next alarm on the same device
	      		// takes the next slot.
	      		indiceAlarmeApp[index]++;
	      		//fin de la boucle sur l'ensemble des alarmes possibles
	            
	      	  } 
	      	  // Per-device sequence numbers for each shot come from ControleEx; a null row leaves
	      	  // that device's table as it was.
	      	  int[][] numSequenceForTir = ((ControleEx)r.getControle()).
	  			getNumSequenceForSignal();
			  	for (int i=0 ; i < tabDevice.length ; i++ ){
			  		HardAlarm ha = 
			  		((MS8UsMDevice)tabDevice[i]).getAlarmAccessor();
			  		if ( numSequenceForTir[i] != null )
			  			ha.setNumSequenceForTir( numSequenceForTir[i] );
			  	}
	    	} finally {
	            // Buffered mode is turned off on every device even after an early return or an
	            // exception, sending what was collected.
	            for (int numApp=0 ; numApp < tabDevice.length ; numApp++ ){
	    		    HardAlarm ha = ((MS8UsMDevice)ch.getAbstractUsMDevices( numApp )).
	    			    getAlarmAccessor();
	    		    ha.setBufferedMode(false);
	    	    }
	    	}	 
        } catch (java.beans.PropertyVetoException pve){
            // Vetoes and AppliExceptions are shown; other exceptions leave the method.
            new AppliException( pve ).process();
        } catch (AppliException ae){
            ae.process();
        }
  }

    /**
     * Builds an ALARME_NB_MAX by nbTir table of 0 and 1 flags, with shots laid out Rafale after
     * Rafale, and gives it to the accessor. nbTir must cover the shots of all Rafales.
     */
    private void computeAlarmeByShot( int nbTir, ReglagesUs r, HardAlarm h ) throws AppliException{
    	// Rows past the alarm count stay 0, so unused slots are never valid.
    	int[][] tabAlarme = new int[ HardAlarmImpl.ALARME_NB_MAX ][ nbTir ];
    	Rafale[] tabR = r.getControle().
    			getControleZones(0).
    			getRafales();
    	// Start of the current Rafale's shots in the table.
    	int offset = 0;
    	for (int i=0 ; i<tabR.length ; i++){
    		int nbTirRafale = tabR[i].getNbTirsTotal();
    		for (int numAlarme = 0 ; numAlarme < getAlarmeDefsLength() ; numAlarme++){
    			int alarmeok = 0;
	    		// A validation array shorter than the Rafale count counts as not validated for the
	    		// missing Rafales.
	    		if (getAlarmeDefs(numAlarme).getValidationRafalesLength() > i){
	    			if (getAlarmeDefs(numAlarme).getValidationRafales(i)==true){
	    				alarmeok = 1;
	    			}
	    		}
    			for (int j=0 ; j<nbTirRafale ; j++){
    				tabAlarme[numAlarme][offset+j]=alarmeok;
    			}
    		}
    		// For Rafales of 2 and 3 shots and an alarm validated only for the second, its row is
    		// [0, 0, 1, 1, 1].
    		offset += nbTirRafale;
    	}
    	// The whole table replaces the accessor's previous flags.
    	h.setAlarmValid(tabAlarme);
    }
    
    /**
     * Chooses TTL output 0 or 1 for each shot and gives the array to the accessor. The shots of
     * all sequences of all Rafales must fit in nbTir.
     */
    private void computeOutputByShot( int nbElement, int nbTir, ReglagesUs reglage, HardAlarm h, boolean out2Used ) throws AppliException {
    	Rafale[] tabR = reglage.getControle().
			getControleZones(0).
			getRafales();
    	int[] numOutputForTir = new int[nbTir];
    	// Without second outputs in use every shot gets output 0.
    	if (!out2Used){
    		for ( int i=0 ; i<nbTir ; i++ ) {
    			numOutputForTir[i] = 0;
    		}
    	} else {
	    	// Shots are numbered across all Rafales and sequences in order.
	    	int numShotCour = 0;
			for (int numR = 0 ; numR < tabR.length ; numR++ ){
		    	Sequence[] tabS = tabR[numR].getSequences();
		    	for (int numS = 0 ; numS < tabS.length ; numS++ ){
		    		Tir[] tabTir = tabS[numS].getTirs();
		    		for (int numTir = 0 ; numTir < tabTir.length ; numTir++){
		    			int numPastille = 0;
		    			// For a multi-signal shot the element is the middle pastille of the first
		    			// signal of the middle reconstruction sequence; otherwise it is the middle
		    			// reception channel.
		    			if ( tabTir[numTir].getNbSignaux()>1){
		    				int nbSequenceRec = tabTir[numTir].getReception().getReconstruction().getSequenceReconstructionsLength();
		    				Signal sig = tabTir[ numTir ].getReception().
		    				getReconstruction().getSequenceReconstructions(nbSequenceRec/2).
		    				getSignals(0);
		    				numPastille = sig.getPastillesReconstructions(sig.getPastillesReconstructionsLength()/2);
		    			} else	{
		    				numPastille = tabTir[ numTir ].getReception().
		    				getVoieReceptions(tabTir[ numTir ].getReception().getVoieReceptionsLength()/2);		    		    	
		    			}
			    		
			    		// The element is compared with half the element count: with 64 elements,
			    		// element 20 gives output 0 and element 40 gives output 1.
			    		if (numPastille < nbElement/2){		    	
			    			numOutputForTir[ numShotCour ] = 0;
			    		} else {
			    			numOutputForTir[ numShotCour ] = 1;
			    		}
			    		numShotCour++;
		    		}
				}
	    	}
    	}
    	// One entry per shot; entries past the counted shots stay 0.
    	h.setTTLOutputByShot(numOutputForTir);
    }
    
    /**
     * Both listener methods delegate to advancedPropertyChangeSupport, which stores listeners per
     * property name.
     */
    public void addAdvancedPropertyChangeListener( String propertyName, 
						   AdvancedPropertyChangeListener l ){	
	advancedPropertyChangeSupport.addAdvancedPropertyChangeListener (propertyName, l);
    }
    public void removeAdvancedPropertyChangeListener( String propertyName, 
						      AdvancedPropertyChangeListener l ){
	advancedPropertyChangeSupport.removeAdvancedPropertyChangeListener (propertyName, l);
    }
    
    /**
     * Returns the gate of the current salvo that is the numPorteHard-th gate of mode 12 or more,
     * counting from 1, or null if there is none. For modes [3, 12, 5, 13], 1 gives the second gate
     * and 2 the fourth; 0 and negative numbers always give null.
     */
    private Porte getPorteHard ( int numPorteHard ){
    	ReglagesUs r = getReglagesActif();
    	
		int numSalvo = 0;
    	SourceManagerR sm = M2k.getIhmStatic().
		  								   getM2kData().
		  								   getConfigurationDeControle().
		  								   getSourceManagerR();
		// Without a source manager the search uses Rafale 0.
		if ( sm != null ){
			numSalvo = sm.getCurrentSalvoId();
		}
    	
    	ParametresGeneraux p = r.getControle().
										  getControleZones(0).
										  getRafales(numSalvo).
										  getParametresGeneraux();
    	int nbPorte = p.getDefPortes().getPortesLength();
    	int numPorteHardCour = 1;
    	int numPorte = -1;

    	// Stops at the first match, so the counter never goes past numPorteHard.
    	for ( int i=0 ; i<nbPorte ; i++){
    		if ( p.getDefPortes().getPortes(i).getMode() >= 12 ){
    			if( numPorteHardCour == numPorteHard ){
    				numPorte = i;
    				break;
    			}
    			numPorteHardCour++;
    		}
    	}
    	
    	// A number larger than the count of such gates also gives null.
    	if (numPorte < 0){
    		return null;
    	} else {
    		return p.getDefPortes().getPortes(numPorte);
    	}    	
    }
    
    /**
     * Plain 0-based index into the current salvo's gates, over all modes and with no range check;
     * soft alarms call it with their stored gate minus one.
     */
    private Porte getPorteGen ( int numPorte ){
    	ReglagesUs r = getReglagesActif();
    	
    	int numSalvo = 0;
    	SourceManagerR sm = M2k.getIhmStatic().
		  								   getM2kData().
		  								   getConfigurationDeControle().
		  								   getSourceManagerR();
		if ( sm != null ){
			numSalvo = sm.getCurrentSalvoId();
		}
    	
    	ParametresGeneraux p = r.getControle().
										  getControleZones(0).
										  getRafales(numSalvo).
										  getParametresGeneraux();
   		// The caller must pass an index inside the gate array.
   		return p.getDefPortes().getPortes(numPorte);  	
    }
    
    
	
    /** Verification que le nombre d'alarmes hard n'est pas dépassé
     */
    public AlarmeDef[] getAlarmeDefs(){
		// Each read first trims the alarm lists of every Rafale to the device capacity, so callers
		// see at most devices times ALARME_NB_MAX alarms.
		validateAlarmeDefsLengthAllSalvos();
	    return super.getAlarmeDefs();
    }
    
    public int getAlarmeDefsLength(){
		// The length goes through the same check, so it never exceeds the trimmed size.
		validateAlarmeDefsLengthAllSalvos();
    	return super.getAlarmeDefsLength();
    }
    
    public AlarmeDef getAlarmeDefs(int indx0){
		// Indexed access is checked too, before the super getter reads the entry.
		validateAlarmeDefsLengthAllSalvos();
    	return super.getAlarmeDefs(indx0);
    }
    
   
	/**
	 * Skipped in relecture mode and when no active setting is loaded. Trims the list of each
	 * Rafale holding an AlarmesEx, then this object's own list, and shows Too_many_hardware_alarms
	 * once if any list was cut.
	 */
	private boolean validateAlarmeDefsLengthAllSalvos()
	{
        // In relecture mode the stored list is returned untrimmed.
        if (M2k.isRelecture){
            return false;
        }
		boolean modified = false;
		
		// Each link of the chain is checked for null before the active setting is used.
		if (M2k.getIhmStatic() != null &&
				M2k.getIhmStatic().getM2kData() != null &&
				M2k.getIhmStatic().getM2kData().getConfigurationDeControle() != null &&
				M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif() != null){

			ReglagesUs rus = M2k.getIhmStatic().
							getM2kData().
							getConfigurationDeControle().
							getReglageActif();
			Rafale[] tabRaf = rus.getControle().
								getControleZones(0).
								getRafales();
			
			for (Rafale raf : tabRaf ){
			    // A Rafale without ParametresGeneraux stops the whole check and reports no change.
			    if(raf.getParametresGeneraux()==null){
			        return false;
			    }
				Alarmes alarmes = raf.
					getParametresGeneraux().
					getAlarmes();

				// Only AlarmesEx instances can be trimmed; other Alarmes are left alone.
				if ( alarmes instanceof AlarmesEx ) {
					AlarmesEx alarmesEx = (AlarmesEx)alarmes;
					modified |= alarmesEx.validateAlarmeDefsLength();
				}
			}
			// This object is trimmed as well, in case it is not among the Rafales' alarm objects.
			modified |= validateAlarmeDefsLength();
			// One message, however many lists were trimmed.
			if ( modified ) {
				new AppliException(res.getString("Too_many_hardware_alarms")).process();
			}
		}
		return modified;
	}
	
	/**
	 * Lock held while the length is compared and the list replaced.
	 */
	private final Object validateAlarmeDefsLengthSyncObject = new Object();
	
	/**
	 * Si le nombre d'alarmes hard dépasse la taille max du Chassis, on retire les alarmes inutiles
	 * @return true si le nombre d'alarmes hard dépasse la taille max du Chassis.
	 */
	private boolean validateAlarmeDefsLength(){
		boolean modified=false;
		// Capacity is the device count times HardAlarmImpl.ALARME_NB_MAX.
		int maxAlarmeDefsLength = M2k.getIhmStatic().
			getChassis().
			getAbstractUsMDevicesLength() * 
			HardAlarmImpl.ALARME_NB_MAX;
		// adjust alarm list if it is bigger than available channels
		synchronized(validateAlarmeDefsLengthSyncObject){
			// Keeps the first maxAlarmeDefsLength alarms: with 2 devices and an ALARME_NB_MAX of 4
			// the limit is 8, and a list of 10 loses its last two. The super methods are used so
			// the check does not call itself through the overridden getters.
			if(maxAlarmeDefsLength < super.getAlarmeDefsLength()){
	            AlarmeDef[] newArray = new AlarmeDef[maxAlarmeDefsLength];
	            for(int index=0;index<newArray.length;index++){
	                newArray[index] = super.getAlarmeDefs()[index];
	            }
	            try {
	                // The super setter skips the listener moves and programming done by
	                // setAlarmeDefs in this class; a veto is only printed.
	                super.setAlarmeDefs(newArray);
	            } catch (PropertyVetoException e) {
	                e.printStackTrace();
	            }
	            modified = true;
	        }
		}
		return modified;
	}
	
	/**
	 * Copying alarms from another object must not program the devices halfway through.
	 */
	@Override
	public void setEqualTo(Object objclone){
		// pas de programmation hard pendant la recopie
		programFullHardAutorized=false;
		try{
			// finally restores the flag even if the copy throws; no programming is started
			// afterwards by this method.
			super.setEqualTo(objclone);
		}finally{
			programFullHardAutorized=true;
		}
	}
	
    /**
     * Entry point for device programming. It returns early when the UI or data is missing,
     * programming is disabled, or relecture is on. Device type 12 or 13 of device 0 goes to
     * programFullHardpp; other types program every alarm slot through device 0's accessor.
     * computeOutputsBySHot adds the per-shot validation and output tables.
     */
    public void programFullHard( boolean computeOutputsBySHot )
    {
        if(M2k.getIhmStatic() == null) {
            return;
        }
        //controle
        if(!programFullHardAutorized){
            // Off while setEqualTo or the add action runs.
            return;
        }
        if(M2k.getIhmStatic().getM2kData() == null) {
            return;
        }
        /** relecture*/
        if (M2k.isRelecture){
            // In relecture mode the devices are never programmed.
            return;
        }
        // With no chassis or device array the type stays -1 and the single-device path is taken,
        // which then returns if the chassis is null.
        int type = -1;
        if( M2k.getIhmStatic().getChassis() != null &&
                M2k.getIhmStatic().getChassis().getAbstractUsMDevices() != null
        ){
            type = M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0).getType();
        }
        // Types 12 and 13 take the per-device path at the end.
        if( type != 12 && type != 13 ){
            ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
            if (ch == null)return;
            
            try {
            // on verifie qu'il y a au moins un appareil
            AbstractUsMDevice[] tabDevice = ch.getAbstractUsMDevices();    
            // With no alarms and no pending removal, each device's per-shot sequence table is
            // cleared and nothing else is programmed.
            if (getAlarmeDefsLength() == 0 &&
                    forceProgramme==false){
                for(int i=0;i<tabDevice.length;i++){
                    HardAlarm ha = ((MS8UsMDevice)tabDevice[i]).getAlarmAccessor();
                    if(ha != null) {
                        ha.setNumSequenceForTir(null);
                    }
                }
                return;
            }
   
            // Cleared so that a removal forces only this pass.
            forceProgramme=false;
            boolean first = true;
            
            //Sauvegarde hardware des sorties, on a besoin d'être connecté avec tous les appareils
            for (int numApp=0 ; numApp < tabDevice.length ; numApp++ ){
                // Every device's accessor must be present here; only the later test on device 0
                // checks for null.
                HardAlarm ha = ((MS8UsMDevice)ch.getAbstractUsMDevices( numApp )).
                getAlarmAccessor();
                if(ha.getOutputSavedEnabled()){
                    boolean active = true; 
                    boolean old = ha.getOutputSaved();
                    if ( active!=old ){
                        ha.setOutputSaved( active );
                        getReglagesActif().getControle().
                        setDebugOutput( active );
                    }
                }
            }
            
            // The device count sets how many alarm slots are written below.
            int nbApp = ch.getAbstractUsMDevicesLength();
            if (nbApp <= 0){return;}

            // All slots of every device are programmed through device 0's accessor.
            MS8UsMDevice app = 
                (MS8UsMDevice)ch.getAbstractUsMDevices( 0 );
            HardAlarm h = app.getAlarmAccessor();
            
            if (h==null){
                return;
            }
            
            // Debug arrays of 8 values are created when output saving is supported, or when
            // DEBUG_PPC is set and neither this object nor Rafale 0's alarms have them yet;
            // ThreadLectureDebug reads only once they exist.
            if ( h.getOutputSavedEnabled() ){
                setSortiesAnDebugs( new int[8] );
                setSortiesTTLDebugs( new int[8] );
            } else if ( HardAlarmExtend.DEBUG_PPC &&
                    getSortiesAnDebugs() == null &&
                    getReglagesActif() != null &&
                    getReglagesActif().getControle().
                    getControleZones(0).
                    getRafales(0).
                    getParametresGeneraux().
                    getAlarmes().getSortiesAnDebugs()==null ){
                setSortiesAnDebugs( new int[8] );
                setSortiesTTLDebugs( new int[8] );
            }
            
            
            ReglagesUs r = getReglagesActif();

            if (r == null){ return;     }

            // This local is true here, so updateValid runs on every call.
            if (first) {
              updateValid(r);
              first = false;
            }
            
            int nbPorteTotal = 0;
            Porte[]  porte = null;
            ParametresGeneraux p = r.getControle().
              	  getControleZones(0).
              	  getRafales(0).
              	  getParametresGeneraux();
            // Only Rafale 0's gates are used on this path.
            nbPorteTotal = p.getDefPortes().getPortesLength();
            porte = p.getDefPortes().getPortes();
            boolean modeBank = false; 
            // A setting type of 3 switches the accessor to bank mode.
            if( p.getTypeReglage() == 3 ){
                modeBank = true;
            }
            
            try{
                // Everything below is buffered and sent by the finally.
                h.setBufferedMode(true);
                
                //*****************************************************************************************
                //Programmation de le duree
                boolean out2Used = false; 
                    
                // Durations are buffered with the rest, since sendHardware is false.
                programDuration( p, false );
                
                h.setModeBank(modeBank);

                // Every slot up to devices times ALARME_NB_MAX is written, so slots without an
                // alarm, or whose alarm has no gate, are cleared: gate -1, read offset 0 and all
                // outputs 0.
                for ( int i = 0 ; i < nbApp * HardAlarmImpl.ALARME_NB_MAX ; i++){
                    // Gate
                    int indiceGate = -1;
                    // Slots past the alarm count keep indiceGate at -1.
                    if (getAlarmeDefsLength()>i){
                        indiceGate = getAlarmeDefs(i).getGate() - 1;
                    }
                    if (indiceGate>=0){
                        h.setMode(i , getAlarmeDefs(i).getModeApparition() );
                        h.setHighParasitCount(i, getAlarmeDefs(i).getAntiparasiteHaut());
                        h.setLowParasitCount(i, getAlarmeDefs(i).getAntiparasiteBas());
                        
                        // Both TTL and both proportional outputs are written per slot with output
                        // numbers 0 and 1.
                        h.setTTLOutput(i , 0, getAlarmeDefs(i).getSortieTtl() );
                        h.setTTLOutput(i , 1, getAlarmeDefs(i).getSortieTtl2() );

                        h.setAnalogOutput(i , 0, getAlarmeDefs(i).getSortieProportionnelle() );
                        h.setAnalogOutput(i , 1, getAlarmeDefs(i).getSortieProportionnelle2() );

                        // A second TTL or proportional output on any alarm turns on per-shot
                        // output selection in computeOutputByShot.
                        if (  getAlarmeDefs(i).getSortieTtl2() > 0 ||
                                getAlarmeDefs(i).getSortieProportionnelle2() > 0 ){
                            out2Used = true;
                        }

                        //*****************************************************************
                        int numPorteHard=0;
                        int hauteurPorteAbs=0;
                        double hauteurPortePCent = 0;
                        int offsetRead = 0;
                        // Walks Rafale 0's gates of mode 12 or more, numbered from 0, until the
                        // alarm's gate. The read offset grows by 8 for each earlier such gate, and
                        // by 8 more when its mode minus 12 is 1. For modes [12, 13, 12] and gate 3
                        // the offset is 8 + 16 = 24.
                        for ( int j=0 ; j<nbPorteTotal ; j++){
                            if( (porte[j].getMode()) >= 12 ){ 
                                int mode = porte[j].getMode();
                                mode -= 12;
                                // Only the first height of the matching gate is used.
                                if ( getAlarmeDefs(i).getGate()-1 == numPorteHard ){								        				
                                    hauteurPortePCent = porte[ j ].getHauteurs(0);
                                    double haut = hauteurPortePCent; 
                                    if (haut<0)haut=-haut;
                                    // Height as a percentage of 256*128, sign dropped: 50 gives
                                    // 16384.
                                    hauteurPorteAbs = (int)Math.rint((haut * (double)(256*128)) / 100.D);
                                    break;
                                }
                                // Reached only for gates before the alarm's gate, since a match
                                // breaks out first.
                                offsetRead+=8;
                                if ( mode == 1 ){
                                    offsetRead+=8;
                                }
                                numPorteHard++;
                            }
                        }
                        // Gate number minus one is the hard gate index the accessor uses.
                        h.setNumGate(i, getAlarmeDefs(i).getGate()-1);
                        h.setHighTreshold(i, hauteurPorteAbs);
                        h.setOffsetRead(i, offsetRead);
                        // Stored alternance 1 becomes hardware value 2; otherwise the height's
                        // sign picks 0 or 1.
                        int altern = getAlarmeDefs(i).getAlternance();
                        if ( altern == 1 ) {
                            h.setAlternance(i, 2);
                        } else {
                            if ( hauteurPortePCent >= 0 ) {
                                h.setAlternance(i, 0);
                            } else {
                                h.setAlternance(i, 1);
                            }
                        }
                        // The dB conversion uses 65535 both ways, so it amounts to multiplying by
                        // 10 to the power threshold/20: 16384 with a threshold of -6 gives about
                        // 8212.
                        double db = 20D * Math.log( hauteurPorteAbs / 65535.0) / Math.log( 10 );
                        db += (getAlarmeDefs(i).getSeuil());
                        hauteurPorteAbs = (int)Math.rint( Math.exp( db * Math.log( 10 ) / 20D )  * 65535.0  );			
                        h.setLowTreshold(i, hauteurPorteAbs);
                    } else {
                        // indiceGate is -1 here, marking the slot as unused.
                        h.setNumGate(i, indiceGate);
                        h.setOffsetRead(i, 0);
                        h.setTTLOutput(i , 0, 0 );
                        h.setTTLOutput(i , 1, 0 );
                        h.setAnalogOutput(i , 0, 0 );
                        h.setAnalogOutput(i , 1, 0 );
                    }
                    
                    
                } //Boucle sur toutes les alarmes materielle possible
                
                // Gate offsets are counted over Rafale 0's gates of mode 12 or more, independently
                // of the alarms.
                int nbPorteHard = 0;
                //Gate
                
                int gateSize = 0;
                
                // Each such gate advances the offset by 8, 16, or 4 per echo plus 4 for mode minus
                // 12 equal to 0, 1 or 2. For modes [12, 13, 14 with 3 echoes] the offsets are 0, 8
                // and 24 and the total size is 40.
                for ( int j=0 ; j< nbPorteTotal ; j++ ) {
                    if ( (porte[j].getMode()) >= 12 ) {
                        // Offsets are indexed by hard gate number from 0, not by position in the
                        // gate list.
                        h.setGateOffset(nbPorteHard, gateSize);
                        nbPorteHard++;
                        int mode = porte[j].getMode() - 12;
                        if ( mode == 1 ){
                            gateSize += 16;
                        } else if ( mode == 0 ){
                            gateSize += 8;
                        } else if ( mode == 2 ){
                            gateSize += porte[j].getNbEcho() * 4 + 4;
                        }
                    }
                }
                
                // Gate count and total size follow the offsets so the accessor knows the layout.
                h.setNbGate(nbPorteHard);
                h.setGateSize(gateSize);
                
                // Shot count of the whole control, given to the accessor before the per-shot
                // tables.
                int nbShot = r.getControle().getNbTirsTotal();
                h.setNbShot(nbShot);
                int nbTir = ((ControleEx)r.getControle()).
                getNbTirsTotal();
                //Sauvegarde de la valid alarme par tir
                if (computeOutputsBySHot){
                    // The per-shot tables are rebuilt only when the caller asks for them.
                    computeAlarmeByShot( nbTir, r, h );
                    // The device's ouvertureCapteur parameter must be an Integer; it is the
                    // element count used to split shots between outputs 0 and 1.
                    int nbElement = ((Integer)app.getParam("ouvertureCapteur")).intValue();
                    computeOutputByShot( nbElement, nbTir, r, h, out2Used );
                }

                // Every device must have a row in getNumSequenceForSignal; unlike the pp path, a
                // null row is passed on as is.
                int[][] numSequenceForTir = ((ControleEx)r.getControle()).
                getNumSequenceForSignal();
                for (int i=0 ; i < tabDevice.length ; i++ ){
                    ((MS8UsMDevice)tabDevice[i]).getAlarmAccessor().setNumSequenceForTir( numSequenceForTir[i] );
                }
            } finally {
                // The collected values are sent even if a step above throws.
                h.setBufferedMode(false);
            }
            } catch (java.beans.PropertyVetoException pve){
                new AppliException( pve ).process();
            } catch (AppliException ae){
                ae.process();
            }

        } else {
            // The pp path always rebuilds its per-shot data, whatever computeOutputsBySHot says.
            programFullHardpp( true );
        }
    }    

    
    /**
     * Avec le numero d'alarme, on trouve la porte à associer.
     * @param numAlarm
     * @return
     */
    public String getGateName(int numAlarm)
    {
    	// Only the first Rafale validated for this alarm is searched: its gates of mode 12 or more
    	// are counted from 0, and the one at the alarm's gate minus one gives the name. For modes
    	// [12, 3, 13] and gate 2 the name is the third gate's.
    	ReglagesUs reg = getReglagesActif();
		Rafale[] tabR = reg.getControle().getControleZones(0).getRafales();
		AlarmeDef alarmDef = getAlarmeDefs(numAlarm);
		boolean[] tabRaf = alarmDef.getValidationRafales();
	
		int numRaf = 0;
		// The validation array must be at least as long as the Rafale array.
		while(numRaf<tabR.length){
			if (tabRaf[numRaf]==false){
				numRaf++;
				continue;
			}
    		ParametresGeneraux p = reg.getControle().
    			getControleZones(0).
    			getRafales(numRaf).
    			getParametresGeneraux();
    		int nbPorte = p.getDefPortes().getPortesLength();
    		int numPorteHard = 0;
    		// Gate 0 gives -1 here, which matches no count, so null is returned.
    		int indicePorteAlarm = alarmDef.getGate()-1;
    		// Unlike ComboNamePorte, this check ignores whether the other Rafales hold the same
    		// gate.
    		for (int i=0 ; i < nbPorte ; i++ ){
    			if ( validGateForAlarmName( p.getDefPortes().getPortes(i),tabR[numRaf] ) ){
    				if ( numPorteHard == indicePorteAlarm ){
    					String name = p.getDefPortes().getPortes(i).getNom();
    					return name;
    				}
    				numPorteHard++;
    			}
    		}
    		// Leaves after the first validated Rafale, matched or not.
    		break;
		}
		// Null when no Rafale is validated or that Rafale has no matching gate.
		return null;
    }
    
	/**
	 * Accepts any gate of mode 12 or more; the Rafale argument is not used.
	 */
	private boolean validGateForAlarmName( Porte p, Rafale raf ){
    	int mode = p.getMode();
		String nom = p.getNom();
		boolean keep = false;
		
		if ( mode >= 12 ){
			keep = true;
		}
		else {
			return false;
		}
		return keep;
	}

	
	/**
	 * Debug window with two buttons that switch AlarmReturnTreatment.traceValueAvailable on or
	 * off.
	 */
	public static class FrameDebugAlarm extends JFrame{

		public FrameDebugAlarm(){
			super();
	
	        setTitle("Debug Retour infos alarmes");
	        // The content pane is cleared and filled with a vertical box of buttons.
	        getContentPane().removeAll();
	        getContentPane().setLayout(new BorderLayout());
	       Box bb = Box.createVerticalBox();
	        bb.setPreferredSize(new Dimension(200, 100));
	        getContentPane().add(bb);
	        
	        JButton buttonStart = new JButton("Start");
	        buttonStart.addActionListener(new ActionListener()  {
				public void actionPerformed(ActionEvent e)
	            {
	                 
	                try
	                {
	                    // Data download is stopped before each switch and started after it;
	                    // failures are only printed.
	                    DataDownloadAdapter.getInstance().stop();
	                    AlarmReturnTreatment.traceValueAvailable=true; 
	                    DataDownloadAdapter.getInstance().start();
	                }
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                }
	            }
	        });
	        bb.add(buttonStart);
	       
	        JButton buttonStop = new JButton("Stop");
	        buttonStop.addActionListener(new ActionListener ()  {
				public void actionPerformed(ActionEvent e)
	            {	          
	                try
	                {
	                    DataDownloadAdapter.getInstance().stop();
	                    AlarmReturnTreatment.traceValueAvailable=false; 
	                    DataDownloadAdapter.getInstance().start();
	                }
	                catch (Exception ex)
	                {
	                    ex.printStackTrace();
	                }
	            }
	        });
	        bb.add(buttonStop);

		}

	}

	/**
	 * Created on the first call and reused afterwards.
	 */
	@Override
	public DCloneableAbstractTableModel getTableModelInstrumented() {
		if ( tableModelAlarmeInstrumented==null ){
    		tableModelAlarmeInstrumented = new TableModelAlarmesInstrumented(); 
		}
    	return tableModelAlarmeInstrumented;
	}
	
	/**
	 * Rows are the instrumented alarms of the Rafale chosen by the current salvo id, so switching
	 * salvos changes the content without a new model. Edits change only that Rafale's alarm.
	 */
	public class TableModelAlarmesInstrumented extends DgeneralUnitTableModel 
	  implements SecondColumnTable,    
	  DIncrementalTableModel
	{
		private static final long serialVersionUID = 1L;
		private static final int COLUMN_NAME                     =  0;
		private static final int COLUMN_SORTIE_SONORE            =  1;
		private static final int COLUMN_DURATION_VISU            =  2;
		private static final int COLUMN_DURATION_SON             =  3;
		private static final int COLUMN_COUNT                     = COLUMN_DURATION_SON + 1; 
		
		/**
		 * Sound combo cache indexed by row, sized to ALARME_INSTRUMENTED_NB_MAX.
		 */
		ComboSortieSon[] comboSortieSon = null;
		
		/**
		 * Four entries, one per column: a Definition label over the name and a Declenchement label
		 * over the visual duration.
		 */
		public String[] getNameLigneSup(){
			return new String[]{
	                    res.getString("Definition"),
	                    null,
	                    res.getString("Declenchement"),
	                    null,
			};
		}
	   
	   public int[] getGaucheLigneSup(){
		   return new int[]{
				   1, 
				   0, 
				   0, 
				   1,
				   0, 
			       0, 
			       1, 
			       0, 
			       0, 
			       0
		   };
	   }
	   
	   public int[] getDroiteLigneSup() {
		   return new int[]{
			//Une Valeur numerique
	   		// :    = taille de l'intersection avec borderLeft
	   		//   alignement central si bordeLeft = bordeRight
	   		//color doit egale à la border-left
				0, 
				0, 
				1, 
				0, 
				0, 
				1, 
				0, 
				0, 
				0, 
				0
		   };
	   }
	   
	   public int[] getCentrageLigneSup(){
		   return new int[]{
					0, 
					0, 
					0, 
					0,
					0, 
					0, 
					0, 
					0, 
					0,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0
		   };
	   }
	   
	   
	   public Object clone(){
	       return null;
	   }
	   
	   @SuppressWarnings("unused")
	   public void setEqualTo(Object o){
	       ;
	   }
	   
	   /**
	    * Duration titles carry the unit (s); an unknown index throws IllegalStateException.
	    */
	   public String getColumnName(int column){
	       String titre = null;
	       switch (column){
	           case COLUMN_NAME:                  
	               titre = "  "+ res.getString("name") +"  ";
	               break;
	           case COLUMN_SORTIE_SONORE:
	        	   titre = " "+ res.getString("Sortie_son");
	        	   break;
	           case COLUMN_DURATION_VISU:
	        	   titre = " "+ res.getString("duration_visu") +" (s)";
	        	   break;
	           case COLUMN_DURATION_SON:
	        	   titre = " "+ res.getString("duration_son") +" (s)";
	        	   break; 
	           default:
	               throw new IllegalStateException("unexpected column index : "+column);
	       }
	       return titre;
	   }
	   
	   /**
	    * The visual duration is a String so that the infinity sign can be shown and typed.
	    */
	   public Class getColumnClass(int column) {
	   	Class classObject = null;        
	       switch (column){
	           case COLUMN_NAME:                  
	               return classObject = String.class;
	           case COLUMN_SORTIE_SONORE:
	        	   return classObject = ArraySelection.class;
	           case COLUMN_DURATION_VISU:                  
	        	   return classObject = String.class;
	           case COLUMN_DURATION_SON:                  
	        	   return classObject = Double.class;
	           default:
	               throw new IllegalStateException("unexpected column index : "+column);
	       }
	   }
	   
	   /**
	    * The sound duration is editable only while the alarm has sound output on; a missing alarm
	    * leaves it editable, and every other column is always editable.
	    */
	   public boolean isCellEditable(int rowIndex, int columnIndex){
		   if(columnIndex != COLUMN_DURATION_SON){
			   return true;
		   }
		   AlarmeInstrumented al = getCurrentAlarmeInstrumented(rowIndex);
		   if(al==null){
			   return true;
		   }
		   if(!al.getSortieSonore()){
			   return false;
		   }
	       return true;
	   }
	   
	   public boolean isCellEnabled(int rowIndex, int columnIndex){
	       return isCellEditable(rowIndex, columnIndex);
	   }
	   
	   public int getColumnCount(){
	       return COLUMN_COUNT;
	   }
	   /**
	    * The row count follows the current salvo's instrumented alarms, not this object's list.
	    */
	   public int getRowCount(){
		      SourceManagerR sm = M2k.getIhmStatic().
				  					getM2kData().
				  					getConfigurationDeControle().
				  					getSourceManagerR();
		      Rafale raf = getReglagesActif().
						getControle().
						getControleZones(0).
						getRafales(sm.getCurrentSalvoId());
		      return raf.
					getParametresGeneraux().
					getAlarmes().
					getAlarmeInstrumentedsLength();
	   }
	      
	   /**
	    * Looks the alarm up in the current salvo's Rafale each time, so it follows salvo changes.
	    */
	   public AlarmeInstrumented getCurrentAlarmeInstrumented(int rowIndex){
			   SourceManagerR sm = M2k.getIhmStatic().
				  							getM2kData().
				  							getConfigurationDeControle().
				  							getSourceManagerR();
		       
			   Rafale raf = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().
										getReglageActif().
										getControle().
										getControleZones(0).
										getRafales(sm.getCurrentSalvoId());
			   // A null array gives null, which getValueAt shows as an empty row.
			   if ( raf.
						getParametresGeneraux().
						getAlarmes().
						getAlarmeInstrumenteds() == null ){
					return null;
			   }
			   return raf.getParametresGeneraux().
								getAlarmes().
								getAlarmeInstrumenteds(rowIndex);
	   }
	   /**
	    * Every column returns null when the row has no alarm.
	    */
	   public Object getValueAt(int rowIndex, int columnIndex){
	       Object object = null;
	       if ( getCurrentAlarmeInstrumented(rowIndex)==null ){
	           return null;
	       }
	       switch (columnIndex){
	           case COLUMN_NAME:  
	               object = getCurrentAlarmeInstrumented(rowIndex).getNom();
	               break;
	           case COLUMN_SORTIE_SONORE:
	        	   object = getInstanceComboSortieSon(rowIndex);
	        	   break;
	           case COLUMN_DURATION_VISU:
	        	   double duree = getCurrentAlarmeInstrumented(rowIndex).getDureeVisu();
	        	   
					// An infinite visual duration shows as the infinity sign; other values use
					// Double.toString, so 2 shows as 2.0.
					if (Double.isInfinite(duree)){
						object = "\u221E";
					} else {
						object = Double.valueOf(duree).toString();
					}	        	   
	        	   break;
	           case COLUMN_DURATION_SON:
	        	   object = getCurrentAlarmeInstrumented(rowIndex).getDureeSon();
	        	   break;
	           default:
	               throw new IllegalStateException("unexpected column index : "+columnIndex);
	       }
	       return object;
	   }
	   
	   /**
	    * The row's alarm must be an AlarmeInstrumentedEx; the cast comes before the column is
	    * checked.
	    */
	   public void setValueAt (Object aValue, int rowIndex, int columnIndex)  {          
	       try{
	    	   AlarmeInstrumentedEx alarmeInstrumented = (AlarmeInstrumentedEx)getCurrentAlarmeInstrumented(rowIndex);
	    	   switch (columnIndex){
	               case COLUMN_NAME:                  
	            	   alarmeInstrumented.setNom( (String) aValue );
	               	break;
	        	   case COLUMN_SORTIE_SONORE:
	        		   // The table is refreshed so the sound duration cell's editability follows
	        		   // the new choice.
	        		   getInstanceComboSortieSon(rowIndex).setCurrent( ((Integer) aValue).intValue() );
	        		   fireTableDataChanged();	        		   
	        		   break;
	        	   case COLUMN_DURATION_VISU:
	        		   // The old value is read before parsing for the click detection below.
	        		   double oldDuree = alarmeInstrumented.getDureeVisu();
	        		   String str = aValue.toString();
	        		   boolean infinite = false;
	        		   double newDuree = 0;
	        		   
	        		   // Typed infinity in any case, the infinity sign, or 0 all mean infinite,
	        		   // which also sets the sound duration to 30. Commas are read as decimal
	        		   // points, so 1,5 gives 1.5, and text that does not parse leaves the value
	        		   // unchanged.
	        		   if ( str.equalsIgnoreCase("infinity") ){
	        			   infinite = true;
	        		   } else if ( str.equals("\u221E") ){
	        			   infinite = true;
	        		   } else {
	        			   try {
	        				   newDuree = Double.parseDouble( ((String) aValue).replace(',', '.') );
	        			   } catch (NumberFormatException nfe){
	        				   return;
	        			   }
	        			   // A typed 0 is turned into an infinite duration.
	        			   if ( newDuree == 0 ){
	        				   infinite = true;
	        			   }
	        		   }
					
					// Infinite display duration also sets the sound duration to 30.
					if (infinite){
						newDuree = Double.POSITIVE_INFINITY;
						alarmeInstrumented.setDureeSon(30);
					}
					
		           	// Clicks only affect finite values: infinity minus a finite old value leaves a
		           	// NaN remainder, which is not 0, so an infinite value is stored as it is.
		           	if(((newDuree-oldDuree) % DELTA_BOUTON_PLUS_MOINS) == 0 && newDuree != oldDuree){
		           		if (newDuree>oldDuree){
		           			newDuree=oldDuree+1;
		           		}else{
		           			newDuree=oldDuree-1;
		           		}
		           	}
					
					
					// The table is refreshed after every stored value.
					alarmeInstrumented.setDureeVisu( newDuree );
					fireTableDataChanged();
	        	   break;
	        	   case COLUMN_DURATION_SON:
	        		   // Same click detection on the sound duration: from 5, a plus click stores
	        		   // 6.
	        		   newDuree = ((Double)aValue).doubleValue();
	        		   oldDuree = alarmeInstrumented.getDureeSon();
	        		   
		           	if(((newDuree-oldDuree) % DELTA_BOUTON_PLUS_MOINS) == 0 && newDuree != oldDuree){
		           		if (newDuree>oldDuree){
		           			newDuree=oldDuree+1;
		           		}else{
		           			newDuree=oldDuree-1;
		           		}
		           	}
	        		   alarmeInstrumented.setDureeSon( newDuree );
	        	   break;
	        	   default:
	               throw new IllegalStateException("unexpected column index : "+columnIndex);
	           }   
	        } catch (java.beans.PropertyVetoException pe){
	            new AppliException( pe ).process();
	        }
	   }
	   
	   /**
	    * One cache slot per allowed instrumented alarm, indexed directly by row.
	    */
	   public ComboSortieSon getInstanceComboSortieSon(int row){
		    if ( comboSortieSon==null ){
		    	comboSortieSon = new ComboSortieSon[ ALARME_INSTRUMENTED_NB_MAX ];
			}
			int index = row;
			if ( comboSortieSon[index] == null ){
				comboSortieSon[index] = new ComboSortieSon(row);
			}
		    return comboSortieSon[index];
	   }
	   
	   /**
	    * Index 0 is the Desactivee label and 1 the Activee label; setCurrent turns sound on only
	    * for 1, and any other value turns it off.
	    */
	   public class ComboSortieSon implements ArraySelection{
	   	int row;
	   	Object[] val;
	   	
	   	public ComboSortieSon(int r){
	   		this.row = r;
	   		val = new String[]{
	   				res.getString("Desactivee"),
	   				res.getString("Activee")
	   		};
	   	}
	   	
	   	public Object[] getValues(){
	   		return val;
	   	}
	   	/**
	   	 * Sound on maps to index 1 and off to index 0.
	   	 */
	   	public int getCurrent(){
	   		int val = 0;
	   		if ( getCurrentAlarmeInstrumented(row).getSortieSonore() ){
	   			val = 1;
	   		}
	   		return val;
	   	}
	   	
	   	/**
	   	 * The alarm is looked up afresh in the current salvo on each call.
	   	 */
	   	public void setCurrent(int c){
	   		try{
	   			AlarmeInstrumented aInst = getCurrentAlarmeInstrumented(row);
				boolean b = false;
				if ( c == 1 ){
					b = true;
				}
				aInst.setSortieSonore( b );					
	   		} catch (java.beans.PropertyVetoException pe){
			      new AppliException( pe ).process();
			}	   		
	   	}
	   	public int getDisplayLength(){ return -1; }
	   }
		
	   /**
	    * Removes from the current Rafale only, in reverse order, then lets ControleEx refresh its
	    * instrumented alarm consumer.
	    */
	   public void removeRow ( int[] row )
	   		throws java.beans.PropertyVetoException, AppliException {
	    
	       	ControleEx c = ((ControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle());
	       	SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
		    Rafale raf = c.getControleZones(0).getRafales(sm.getCurrentSalvoId());
		    // Last element first, so earlier indexes still point at the intended rows.
		    for (int i = row.length-1 ; i >= 0 ; i-- ) {
		    	raf.getParametresGeneraux().
		    	getAlarmes().
		    	removeAlarmeInstrumenteds(row[i]);
			}
		    
		    fireTableStructureChanged();
		    // The consumer is refreshed after the table so it sees the final list.
		    c.updateAlarmInstrumentedConsumer();
	   }
	   
	   /**
	    * The large click delta when row 0's cell is editable, otherwise 0.
	    */
	   public double getIncrement(int column) {
		   if ((getRowCount() >= 1) && isCellEditable(0, column)){
			   return DELTA_BOUTON_PLUS_MOINS;
	       } else {
	    	   return 0;
	       }
	   }
	   
	   public void setIncrement(int column, double inc) {
	   }
	}
	
	/**
	 * Created once by getInhibAreaAction and reused.
	 */
	InhibAreaAction inhibAreaAction;
	/**
	 * Re-initialises the action on each call so its editor shows the scenario's current limits.
	 */
	public InhibAreaAction getInhibAreaAction(){
		if(inhibAreaAction==null){
			inhibAreaAction = new InhibAreaAction();
		}
		// init also builds the editor the first time.
		inhibAreaAction.init();
		return inhibAreaAction;

	}
    /**
     * Ouvre une boite de dialogue de configuration de la zone d'inhibition
     */
    public class InhibAreaAction extends DAbstractAction{

        AreaEditor areaEditor;    

        public InhibAreaAction(){
            super();
            putValue(SHORT_DESCRIPTION, "Config");           
            putValue(NAME              , "Config");
            putValue(ACTION_COMMAND_KEY, AlarmesEx.this.toString());            
        }

        /**
         * OK writes the fields to the scenario; cancel leaves it unchanged. A veto while writing
         * is only printed.
         */
        protected void doActionPerformed(java.awt.event.ActionEvent e){
			init();
		    // The editor panel is shown inside a confirm dialog with OK and cancel.
		    int confirm = MJOptionPane.showConfirmDialog(null,areaEditor,"Config",JOptionPane.OK_CANCEL_OPTION);
		    try{
			    if(confirm==JOptionPane.OK_OPTION){
			    	applyParameters();
			    }
		    }catch(PropertyVetoException pve){
		    	pve.printStackTrace();
		    }
		}
		
		/**
		 * The editor is built once from the current scenario and refilled on each init; the
		 * scenario must be a ScenarioEx for the cast.
		 */
		protected void init(){
			if(areaEditor==null){
		    	// The editor keeps the scenario it was built with, while initEditor refills the
		    	// fields from that scenario.
		    	areaEditor = getAlarmEditor((ScenarioEx)M2k.getIhmStatic().getM2kData().getAcquisition().getScenario());
		    }
			try{
		    	areaEditor.initEditor();	    	
			}catch(PropertyVetoException pve){
				pve.printStackTrace();
			}
		}
		
		/**
		 * A field that does not parse makes getTextAsDouble throw NumberFormatException out of
		 * this method.
		 */
		private void applyParameters() throws PropertyVetoException {
			Scenario scenario = M2k.getIhmStatic().getM2kData().getAcquisition().getScenario();
			scenario.setTrajPrimLimitedDeb(areaEditor.trajPrimDeb.getTextAsDouble());
			scenario.setTrajPrimLimitedEnd(areaEditor.trajPrimEnd.getTextAsDouble());
			// Secondary limits are written only when the scenario has a secondary trajectory.
			if(scenario.getHasTrajSecondaire()){
				scenario.setTrajSecLimitedDeb(areaEditor.trajSecDeb.getTextAsDouble());
				scenario.setTrajSecLimitedEnd(areaEditor.trajSecEnd.getTextAsDouble());
			}
		}

    }
    
    /**
     * Each call builds a new editor.
     */
    private AreaEditor getAlarmEditor(ScenarioEx scenario){
        return new AreaEditor(scenario);
    }    
    

    /**
     * Two rows, primary and secondary, each with a label, start field, unit label, end field and
     * unit label in a GridBagLayout. The units start as mm and initEditor replaces them with the
     * trajectories' units.
     */
    private class AreaEditor extends M2mJPanel {
    	JTextFieldNumber trajPrimDeb;
    	JTextFieldNumber trajPrimEnd;
    	JTextFieldNumber trajSecDeb;
    	JTextFieldNumber trajSecEnd;
    	ScenarioEx      scenario;
    	JLabel        unitPrimDeb; 
    	JLabel        unitPrimEnd; 
    	JLabel        unitSecDeb; 
    	JLabel        unitSecEnd;
    	
    	/**
    	 * Building and filling are done together; a veto while filling is only printed.
    	 */
    	public AreaEditor( ScenarioEx scenario ){
    		super();
    		this.scenario            = scenario;
	
    		try {
				createEditor();
				initEditor();
	        } catch ( PropertyVetoException  pve ) {
	            pve.printStackTrace();
	        }
    	}
    	
    	
        /**
         * gridx advances across each row and gridy moves down once for the secondary row.
         */
        public void createEditor(){
            setLayout(new java.awt.BorderLayout());
           
            GridBagConstraints gbc = new GridBagConstraints();

            gbc.gridx = 0;
            gbc.gridy = 0;

            // All fields sit in one inner panel placed in the centre of this panel.
            M2mJPanel panArea = new M2mJPanel(new GridBagLayout());

            /*
             * Traj Primaire
             */
            gbc.insets = new Insets(5,5,5,5);
            gbc.anchor = GridBagConstraints.WEST;
            panArea.add(new JLabel(res.getString("primary_axis_area")),gbc);
            gbc.gridx++;
            gbc.anchor = GridBagConstraints.EAST;
            panArea.add(new JLabel(res.getString("area_start")),gbc);

            gbc.gridx++;
            trajPrimDeb = new JTextFieldNumber();
            trajPrimDeb.setColumns(7);
            panArea.add(trajPrimDeb,gbc);

            gbc.gridx++;
            gbc.insets = new Insets(5,0,5,15);
            unitPrimDeb = new JLabel("mm");
            panArea.add(unitPrimDeb,gbc);  
            gbc.gridx++;
            gbc.insets = new Insets(5,5,5,5); 
            panArea.add(new JLabel(res.getString("area_end")),gbc);

            gbc.gridx++;
            trajPrimEnd = new JTextFieldNumber();
            trajPrimEnd.setColumns(7);
            panArea.add(trajPrimEnd,gbc);

            gbc.gridx++;
            gbc.insets = new Insets(5,0,5,15);
            unitPrimEnd = new JLabel("mm");
            panArea.add(unitPrimEnd,gbc);
            
            /*
             * Traj Second
             */
            gbc.gridx = 0;
            // The second row starts again at column 0.
            gbc.gridy++;
            gbc.insets = new Insets(5,5,5,5);
            gbc.anchor = GridBagConstraints.WEST;
            panArea.add(new JLabel(res.getString("secondary_axis_area")),gbc);
            gbc.gridx++;
            gbc.anchor = GridBagConstraints.EAST;
            panArea.add(new JLabel(res.getString("area_start")),gbc);
            gbc.gridx++;
            trajSecDeb = new JTextFieldNumber();
            trajSecDeb.setColumns(7);
            panArea.add(trajSecDeb,gbc);

            gbc.gridx++;
            gbc.insets = new Insets(5,0,5,15);
            unitSecDeb = new JLabel("mm");
            panArea.add(unitSecDeb,gbc);

            gbc.gridx++;
            gbc.insets = new Insets(5,5,5,5);
            panArea.add(new JLabel(res.getString("area_end")),gbc);


            gbc.gridx++;
            trajSecEnd = new JTextFieldNumber();
            trajSecEnd.setColumns(7);
            panArea.add(trajSecEnd,gbc);
            gbc.gridx++;
            gbc.insets = new Insets(5,0,5,15);
            unitSecEnd = new JLabel("mm");
            panArea.add(unitSecEnd,gbc);


            add(panArea,"Center");

        }
        
        
        /**
         * Fills the fields from the scenario's limited start and end, or from the trajectories
         * when no limit is set.
         */
        public void initEditor() throws PropertyVetoException {
            
            double debut = scenario.getTrajPrimLimitedDeb();
            double fin   = scenario.getTrajPrimLimitedEnd();
            
    		TrajectoireEx trajPrim = scenario.getTrajPrimaireObject();
            /*
             * Remplir traj primaire
             */
            if ((debut==-1)&&(fin==-1)){
                // Limits of -1 for both start and end mean none is set, so the trajectory's full
                // start and end are shown.
                debut = trajPrim.getDebut();
                fin   = trajPrim.getFin();
            }
            trajPrimDeb.setTextValue( debut );
            trajPrimEnd.setTextValue( fin   );

            // The unit label is the trajectory's unit string at its unit index.
            String unitStr  = trajPrim.getUnitsStr()[trajPrim.getUnit()];
            unitPrimDeb.setText( unitStr );
            unitPrimEnd.setText( unitStr );
            
            /*
             * Traj Second
             */
            TrajectoireEx trajSec   = scenario.getTrajSecondaireObject();
            // A secondary trajectory enables its fields and uses the same -1 rule.
            if ( trajSec != null ){
                debut = scenario.getTrajSecLimitedDeb();
                fin   = scenario.getTrajSecLimitedEnd();
                if ((debut==-1)&&(fin==-1)){
	                debut = trajSec.getDebut();
	                fin   = trajSec.getFin();
                }
                trajSecDeb.setEnabled( true );
                trajSecEnd.setEnabled( true );
	            unitStr  = trajSec.getUnitsStr()[trajSec.getUnit()];
	            unitSecDeb.setText( unitStr );
	            unitSecEnd.setText( unitStr );
            } else {
            	// Without a secondary trajectory its fields show 0 and are disabled.
            	debut = 0;
                fin   = 0;
                trajSecDeb.setEnabled( false );
                trajSecEnd.setEnabled( false );
            }

            // Both branches end by writing the chosen secondary values.
            trajSecDeb.setTextValue( debut );
            trajSecEnd.setTextValue( fin );
        }
        

    }
    
    /**
     * Text field that reads and writes a double, accepting a comma as decimal separator.
     */
    private class JTextFieldNumber extends JTextField {
    	
    	public JTextFieldNumber(){
    		super();
    	}
    	/**
    	 * A comma is read as a decimal point, so 2,5 gives 2.5.
    	 */
    	public double getTextAsDouble(){
    		String text = getText();
			String langage = DresourceBundle.getLocaleStatic().getLanguage();
			// For English, a comma followed by more than two characters is taken as a thousands
			// separator and removed. For example, "1,234.5" gives 1234.5, while "1,5" becomes 1.5
			// through the replace below.
			if ( langage == "en" ){
				  text = StringLibTools.dropThousandsCommas(text);
			}
			
			// Done after the thousands step, so any comma left is treated as decimal.
			text = text.replace(',','.');
			// Throws NumberFormatException for text that still does not parse.
			double value = Double.parseDouble( text );
    		return value;
    	}
    	
    	/**
    	 * Uses Double's text form, so 12 is shown as 12.0.
    	 */
    	public void setTextValue(double value){
    		setText(value+"");
    	}
    }
    
    
    //   ************************************************************************************************************
	//   ********************************Les alarmes de type Soft alarmes********************************************
    //   ************************************************************************************************************
    
    @Override
	public DCloneableAbstractTableModel getTableModelSoft(){
		// Created on the first call and reused afterwards.
		if ( tableModelAlarmeSoft==null ){
			tableModelAlarmeSoft = new TableModelAlarmesSoft(); 
		}
		return tableModelAlarmeSoft;
	}
	
	/**
	 * Rows are the soft alarms of the Rafale chosen by the current salvo id, and each edit changes
	 * only that Rafale's alarm. The threshold, antiparasite, proximity, appearance and duration
	 * edits then ask ControleEx to refresh its alarm consumer through updateAlarmManager, with
	 * data download paused.
	 */
	public class TableModelAlarmesSoft extends DgeneralUnitTableModel 
		  implements SecondColumnTable,    
		  			 DIncrementalTableModel
	{
		private static final int COLUMN_NAME                     =  0;
		private static final int COLUMN_NAME_PORTE               =  1;
		private static final int COLUMN_MODE_PORTE               =  2;
		private static final int COLUMN_SEUIL                    =  3;
		private static final int COLUMN_COMPATAGE_ANTIPARASITE_BAS= 4;
		private static final int COLUMN_COMPATAGE_ANTIPARASITE_HAUT= 5;
		private static final int COLUMN_PROXIMITY                  =  6;
		private static final int COLUMN_SORTIE_SONORE            =  7;
		private static final int COLUMN_APARITION                =  8;
		private static final int COLUMN_DURATION_VISU            =  9;
		private static final int COLUMN_DURATION_SON             =  10;
		private static final int COLUMN_INHIB_ACQUI              =  11;
		private static final int COLUMN_COUNT                     = COLUMN_INHIB_ACQUI+1; 

		
    	/**
    	 * Combo caches indexed by row and sized to ALARME_SOFT_NB_MAX, so 64 rows can hold a
    	 * combo.
    	 */
    	ComboAparition[] comboAparition = null;
		ComboSortieSon[] comboSortieSon = null;
		ComboProximity[] comboProximity = null;
		
		/**
		 * Twelve entries, one per column; the two antiparasite columns share a label split over
		 * both.
		 */
		@Override
		public String[] getNameLigneSup(){
			return new String[]{
	            		null,
	            		res.getString("Definition"),
	                    null,
	                    null,
	            		res.getString("Antipara1")+" ",
	            		res.getString("Antipara2"),
	            		null,	
	            		null,
	            		null,
	            		res.getString("Declenchement"),
	            		null,
	            		null,
			};
		}
	   
	   public int[] getGaucheLigneSup(){
		   return new int[]{
				    1, 
					0, 
					0, 
					1, 
					0, 
					0, 
					0, 
					1,
					0, 
					0,
					0,
					0	
		   };
	   }
	   
	   public int[] getDroiteLigneSup() {
		   return new int[]{
			//Une Valeur numerique
	   		// :    = taille de l'intersection avec borderLeft
	   		//   alignement central si bordeLeft = bordeRight
	   		//color doit egale à la border-left
				0, 
				0, 
				1, 
				0, 
				0, 
				0, 
				1, 
				0,
				0, 
				0,
				0,
				0
		   };
	   }
	   
	   public int[] getCentrageLigneSup(){
		   return new int[]{
					0, 
					0, 
					0, 
					0, 
					2,
		   			1,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0,
		   			0
		   };
	   }
	   
	   public DUnit getColumnUnit(int columnIndex) {
		   return null;
	   }
	   public Object clone(){
	       return null;
	   }
	   
	   @SuppressWarnings("unused")
	   public void setEqualTo(Object o){
	       ;
	   }
	   
	   /**
	    * Titles are padded bundle strings, the durations marked (s); an unknown index throws
	    * IllegalStateException.
	    */
	   public String getColumnName(int column){
	       String titre = null;
	       switch (column){
	           case COLUMN_NAME:                  
	               titre = "   "+ res.getString("name") +"   ";
	               break;
	           case COLUMN_NAME_PORTE:                  
	               titre = "     "+ res.getString("porteSoft") +"     ";
	               break;
	           case COLUMN_MODE_PORTE:                  
	            	titre = "      "+ res.getString("mode") +"      ";
	                break;
	           case COLUMN_SEUIL:                  
	               titre = " "+ res.getString("seuil") +" ";
	               break;
	           case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                  
	               titre = "  "+ res.getString("antibas") +"  ";
	               break;
	           case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                  
	               titre = "  "+ res.getString("antihaut") +"  ";
	               break;
	           case COLUMN_PROXIMITY:
	        	   titre = "         "+ res.getString("proximity") +"         ";
	        	   break;
	           case COLUMN_SORTIE_SONORE:
	        	   titre = res.getString("Sortie_son");
	        	   break;
	           case COLUMN_APARITION:                   
	            	titre = "  "+ res.getString("aparition") +"  ";
	                break;
	           case COLUMN_DURATION_VISU:
	        	   titre = res.getString("duration_visu") +" (s)";
	        	   break;
	           case COLUMN_DURATION_SON:                  
	        	   titre = res.getString("duration_son") +" (s)";
	        	   break;
	           case COLUMN_INHIB_ACQUI:
	        	   titre=res.getString("inhib_acqui");
	        	   break;
	           default:
	               throw new IllegalStateException("unexpected column index : "+column);
	       }
	       return titre;
	   }
	   
	   /**
	    * The inhibition column is Boolean, shown as a check box.
	    */
	   public Class getColumnClass(int column) {
	   	Class classObject = null;        
	       switch (column){
	           case COLUMN_NAME:                  
	               return classObject = String.class;
	           case COLUMN_NAME_PORTE:                  
	               return classObject = ArraySelection.class;
	           case COLUMN_MODE_PORTE:                  
	               return classObject = String.class;
	           case COLUMN_SEUIL:                  
	               return classObject = String.class;
	           case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                  
	        	   return classObject = Double.class;
	           case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                  
	        	   return classObject = Double.class;
	           case COLUMN_PROXIMITY:
	        	   return classObject = ArraySelection.class;
	           case COLUMN_SORTIE_SONORE:
	        	   return classObject = ArraySelection.class;
	           case COLUMN_APARITION:
	        	   return classObject = ArraySelection.class;
	           case COLUMN_DURATION_VISU:
	        	   return classObject = String.class;
	           case COLUMN_DURATION_SON:
	        	   return classObject = Double.class;
	           case COLUMN_INHIB_ACQUI:
	        	   return classObject = Boolean.class;
	           default:
	               throw new IllegalStateException("unexpected column index : "+column);
	       }
	   }
	   
	   /**
	    * The mode column is never editable.
	    */
	   public boolean isCellEditable(int rowIndex, int columnIndex){
		   if ( columnIndex == COLUMN_MODE_PORTE){
	        	return false;
	       }
		   // Every column other than name and gate needs a gate above 0.
		   if ( (columnIndex != COLUMN_NAME_PORTE) && (columnIndex != COLUMN_NAME)){
			   AlarmeSoft al = getCurrentAlarmeSoft(rowIndex);
			   if (al.getGate() <= 0){
				   return false;
			   }
	       }
		   // The sound duration also needs sound output on.
		   if ((columnIndex==COLUMN_DURATION_SON)){
			   AlarmeSoft al = getCurrentAlarmeSoft(rowIndex);
			   if (al != null && !al.getSortieSonore()){
				   return false;
			   }
		   }
	       return true;
	   }
	   
	   public boolean isCellEnabled(int rowIndex, int columnIndex){
	       return isCellEditable(rowIndex, columnIndex);
	   }
	   
	   public int getColumnCount(){
	       return COLUMN_COUNT;
	   }
	   /**
	    * Row count comes from the current salvo's soft alarms.
	    */
	   public int getRowCount(){
		      SourceManagerR sm = M2k.getIhmStatic().
				  					getM2kData().
				  					getConfigurationDeControle().
				  					getSourceManagerR();
		      Rafale raf = getReglagesActif().
						getControle().
						getControleZones(0).
						getRafales(sm.getCurrentSalvoId());
		 
				return raf.
					getParametresGeneraux().
					getAlarmes().
					getAlarmeSoftsLength();
	   }
	   
	   /**
	    * Soft gate numbers are positions among all gates from 1, so gate minus one is the row of
	    * the gate editing table whose column 10 gives the mode name; gate 0 shows the aucun label.
	    */
	   public String getModePorte( int row ){
			if (getCurrentAlarmeSoft (row).getGate()==0)
				return res.getString("aucun");
	    	// The row's ModeSelection is read through the table model, not from the gate.
	    	ControleEx.ModeSelection m = (ControleEx.ModeSelection) getReglagesActif().getControle().getTableModelEditionPorte().getValueAt(getCurrentAlarmeSoft (row).getGate()-1, 10);
			return m.getModeName();
	   }

	   /**
	    * Looks the alarm up in the current salvo's Rafale each time; a null soft alarm array gives
	    * null.
	    */
	   public AlarmeSoft getCurrentAlarmeSoft(int rowIndex){
			   SourceManagerR sm = M2k.getIhmStatic().
				  							getM2kData().
				  							getConfigurationDeControle().
				  							getSourceManagerR();
		       
			   Rafale raf = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().
										getReglageActif().
										getControle().
										getControleZones(0).
										getRafales(sm.getCurrentSalvoId());
			   if ( raf.
						getParametresGeneraux().
						getAlarmes().
						getAlarmeSofts() == null ){
					return null;
			   }
			   return raf.
								getParametresGeneraux().
								getAlarmes().
								getAlarmeSofts(rowIndex);
	   }
	   /**
	    * Every column returns null when the row has no alarm.
	    */
	   public Object getValueAt(int rowIndex, int columnIndex){
	       Object object = null;
	       if ( getCurrentAlarmeSoft(rowIndex)==null ){
	           return null;
	       }
	       switch (columnIndex){
	           case COLUMN_NAME:  
	               object = getCurrentAlarmeSoft(rowIndex).getNom();
	               break;
	           // Built on each call from the current salvo's gates.
	           case COLUMN_NAME_PORTE:                  
	            	object = new ComboNamePorte(rowIndex);
		            break;
	           case COLUMN_MODE_PORTE:   
	            	object = getModePorte(rowIndex);
	                break;
	           case COLUMN_SEUIL:       
	            	// Same locale format as the hard table, at most one decimal.
	            	java.text.NumberFormat nf = java.text.NumberFormat.getInstance();
                    // définir le nombre de chiffres max et min après la virgule
                    nf.setMinimumFractionDigits(0);
                    nf.setMaximumFractionDigits(1);
                    object = nf.format(getCurrentAlarmeSoft(rowIndex).getSeuil());
	        	   
	        	   break;
	           case COLUMN_COMPATAGE_ANTIPARASITE_BAS:                   
	            	object = new Double( getCurrentAlarmeSoft(rowIndex).getAntiparasiteBas() );
	                break;
	           case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:                   
		            	object = new Double( getCurrentAlarmeSoft(rowIndex).getAntiparasiteHaut() );
		                break;
	           case COLUMN_PROXIMITY:
	        	   object = getInstanceComboProximity(rowIndex);
	        	   break;
	           case COLUMN_SORTIE_SONORE:
	        	   object = getInstanceComboSortieSon(rowIndex);
	        	   break;
	           case COLUMN_APARITION:                   
	        	   object = getInstanceComboAparition(rowIndex);
	        	   break;
	           // An infinite visual duration shows as the infinity sign, other values through
	           // Double.toString.
	           case COLUMN_DURATION_VISU:
	        	   double duree = getCurrentAlarmeSoft(rowIndex).getDureeVisu();
	        	   
					if (Double.isInfinite(duree)){
						object = "\u221E";
					} else {
						object = Double.valueOf(duree).toString();
					}
	        	   
	        	   break;
	           case COLUMN_DURATION_SON:
	        	   object = getCurrentAlarmeSoft(rowIndex).getDureeSon();
	        	   break;
	           // The inhibition flag is returned as stored.
	           case COLUMN_INHIB_ACQUI:
	        	   object = getCurrentAlarmeSoft(rowIndex).getInhibWithAcqui();
	        	   break;
	           default:
	               throw new IllegalStateException("unexpected column index : "+columnIndex);
	       }
	       return object;
	   }
	   
	   /**
	    * The row's alarm must be an AlarmeSoftEx; the cast comes before the column is checked.
	    */
	   public void setValueAt (Object aValue, int rowIndex, int columnIndex)  {          
	       try{
	    	   AlarmeSoftEx alarmeSoft = (AlarmeSoftEx)getCurrentAlarmeSoft(rowIndex);
	    	   
	    	   
	    	   switch (columnIndex){
	    	   	case COLUMN_NAME:                  
	            	   getCurrentAlarmeSoft(rowIndex).setNom( (String) aValue );
            		break;
	           case COLUMN_NAME_PORTE:         
	        	   // The old gate, at position gate minus one among all gates, stops saving the
	        	   // hard maximum and loses its alarm heights.
	        	   int numGate = alarmeSoft.getGate();
	        	   if (numGate >0){
	        		   Porte porte = getPorteGen( numGate-1 );
	           			   if ( porte != null ){
	                			porte.setSaveMaxHard( false );
	                			porte.setAlarmHauteurForAcquis( null );
	                		}
	        	   }
	        	   // The combo index is stored directly as the new gate number.
	        	   alarmeSoft.setGate( (Integer) aValue );
	        	   numGate = alarmeSoft.getGate()-1;
	        	   if (numGate>=0){
	        		   Porte porte = getPorteGen( numGate );
					   // Alternance is 0 for a gate of mode 13 and 1 for any other mode.
					   int alternance = 1;
					   if (porte.getMode()-12 == 1 ){
						   alternance = 0;
					   }
					   alarmeSoft.setAlternance(alternance  );
					   // Only a gate of mode 12 or more saves the hard maximum and gets alarm
					   // heights; gate 0 just clears.
					   if ( porte.getMode() >= 12 ){
						   if ( alarmeSoft.getAlternance() > 0 ) {
							   if ( porte != null ){
								   porte.setSaveMaxHard( true );
							   }
						   }
						   // One low-threshold height per gate height: |h| times 10 to the power
						   // threshold/20, rounded, so 80 with a threshold of -6 gives 40.
						   double[] hauteurSeuilBas = new double[porte.getHauteursLength()];
							for (int i = 0; i < hauteurSeuilBas.length; i++) {
								double db = 20d * Math.log(Math.abs(porte.getHauteurs(i))/((double) (100))) / Math.log(10);
								db += alarmeSoft.getSeuil();
							   	double seuilBas = (int)Math.rint( Math.exp( db * Math.log( 10 ) / 20d )  * ( 100 )  );
							   	hauteurSeuilBas[i] = seuilBas;			   				   					
							}
							// The computed heights are attached to the gate.
							porte.setAlarmHauteurForAcquis( hauteurSeuilBas );
						}	        		   
	        	   }
	        	   // Refreshes the row so the gate-dependent cells update.
	        	   fireTableDataChanged();
	        	   break;
	           case COLUMN_SEUIL:
	                	// Starts from the stored threshold so text that does not parse rewrites
	                	// it.
	                	double val = alarmeSoft.getSeuil();
	                	try { 
	                		// As in the hard table, a parsed value above 0 is not stored; here it
	                		// returns before updateAlarmManager.
	                		val = Double.parseDouble( (String) aValue );
	                		if (val > 0)
	                			return; 
	                	} catch (Exception e){}
	                	alarmeSoft.setSeuil(val);
	                	// The alarm manager is refreshed after the new threshold is stored.
	                	updateAlarmManager( );
	        	   break;
	           case COLUMN_COMPATAGE_ANTIPARASITE_BAS:
	        	   
	                 		// Clicks become one-step changes as in the hard table: from 3, a minus
	                 		// click gives 2.
	                 		int old1 = alarmeSoft.getAntiparasiteBas();
	                 		int newVal1 = ((Double)aValue).intValue();
	                 		boolean plusMoins1 = false;
	                 		if(((newVal1-old1) % DELTA_BOUTON_PLUS_MOINS) == 0 && newVal1 != old1){
	                 			if (newVal1>old1){
	                 				newVal1=old1+1;
	                 			}else{
	                 				newVal1=old1-1;
	                 			}
	                 			plusMoins1=true;
	                 		}
	                 		try {
	                 			// Values are clamped to 0 to COMPTAGE_MAX_SOFT rather than
	                 			// refused: a typed 300 is stored as 256.
	                 			if( newVal1 > COMPTAGE_MAX_SOFT ){
	                 				newVal1 = COMPTAGE_MAX_SOFT;
	                 			}
	                 			if( newVal1 < 0 ){
	                 				newVal1 = 0;
	                 			}
	                 				// The true argument is passed to the setter, as for typed
	                 				// values in the hard table.
	                 				alarmeSoft.setAntiparasiteBas( newVal1, true );
	                 				updateAlarmManager( );
	                 			
	                 		}catch(AppliException ae){
	                 			// An AppliException is shown only for a typed value, and the edit
	                 			// ends either way.
	                 			if (!plusMoins1)
	                 				ae.process();
	                     		return;
	                 		}
	        	   break;	
	           case COLUMN_COMPATAGE_ANTIPARASITE_HAUT:
	        	  
	                 		// Clicks move bas with haut as in the hard table, here clamped to 0 to
	                 		// COMPTAGE_MAX_SOFT.
	                 		int old = alarmeSoft.getAntiparasiteHaut();
	                 		int newVal = ((Double)aValue).intValue();
	                 		boolean doUpdateBas = false;
	                 		int deltaBas = 1;
	                 		if (((newVal-old) % DELTA_BOUTON_PLUS_MOINS) == 0 && newVal != old){
	                 			if (newVal>old){
	                 				newVal=old+1;
	                 			}else{
	                 				newVal=old-1;
	                 				deltaBas=-1;
	                 			}
	                 			doUpdateBas=true;
	                 		}
	                 		try {
	                 			if( newVal > COMPTAGE_MAX_SOFT ){
	                 				newVal = COMPTAGE_MAX_SOFT;
	                 			}
	                 			if( newVal < 0 ){
	                 				newVal = 0;
	                 			}
	                 				// The pair is written only when bas would stay at 0 or above.
	                 				if ((doUpdateBas) && (alarmeSoft.getAntiparasiteBas()+deltaBas>=0) && newVal>=0){
		                 				// When bas would pass the maximum, the switch is left
		                 				// before anything is written or the alarm manager updated.
		                 				if (alarmeSoft.getAntiparasiteBas()+deltaBas > COMPTAGE_MAX_SOFT)
		                 					break;
		                 				alarmeSoft.setAntiparasiteHaut( newVal );
		                 				//deltaBas peut etre egale a -1 si doUpdateBas vaut true
		                 				alarmeSoft.setAntiparasiteBas( alarmeSoft.getAntiparasiteBas() + deltaBas );
		                 				fireTableCellUpdated(rowIndex,columnIndex - 1 );
		                 			}
	                 			// A typed value changes only haut.
	                 			if ( !doUpdateBas ){
	                 				alarmeSoft.setAntiparasiteHaut( newVal, true );
	                 			}
	                 				updateAlarmManager( );
	                 		}catch(Exception e){;}
	        	   
	               break;	   
	           // The proximity choice is stored, the alarm manager refreshed and the table
	           // redrawn.
	           case COLUMN_PROXIMITY:
	        	   getInstanceComboProximity(rowIndex).setCurrent( ((Integer) aValue).intValue() );
	        	   updateAlarmManager( );
	        	   fireTableDataChanged();
	        	   break;
	           case COLUMN_SORTIE_SONORE:
	        	   // The table is redrawn so the sound duration cell's editability follows the new
	        	   // choice.
	        	   getInstanceComboSortieSon(rowIndex).setCurrent( ((Integer) aValue).intValue() );
	        	   fireTableDataChanged();
	        	   break;
	           case COLUMN_APARITION:
	        	   // The appearance choice is stored and the alarm manager refreshed.
	        	   getInstanceComboAparition(rowIndex).setCurrent( ((Integer) aValue).intValue() );
	        	   updateAlarmManager( );
	        	   break;
	           case COLUMN_DURATION_VISU:
	        	   // Same rules as the instrumented table: the infinity word or sign, or 0, mean
	        	   // infinite and set the sound duration to 30; commas count as decimal points and
	        	   // unreadable text changes nothing.
	        	   double oldDuree = alarmeSoft.getDureeVisu();
	        	   
	        	   String str = aValue.toString();
	        	   boolean infinite = false;
	        	   double newDuree=0;
	        	   if ( str.equalsIgnoreCase("infinity") ){
	        		   infinite = true;
	        	   } else if ( str.equals("\u221E") ){
	        		   infinite = true;
	        	   } else {
	        		   str = ((String)aValue).replace(',', '.');
	        		   try {
	        			   newDuree = Double.parseDouble( str );
	        		   } catch (NumberFormatException nfe){
	        			   return;
	        		   }
			           if (newDuree == 0){
			        	   infinite = true;
			           }
	        	   }
				
				// The infinite case also sets the sound duration to 30.
				if (infinite){
					newDuree = Double.POSITIVE_INFINITY;
					alarmeSoft.setDureeSon(30);
				}
				
				
	           	// Click detection applies only to finite changes, since an infinite difference
	           	// leaves a NaN remainder.
	           	if(((newDuree-oldDuree) % DELTA_BOUTON_PLUS_MOINS) == 0 && newDuree != oldDuree){
	           		if (newDuree>oldDuree){
	           			newDuree=oldDuree+1;
	           		}else{
	           			newDuree=oldDuree-1;
	           		}
	           	}
				
				
				alarmeSoft.setDureeVisu( newDuree );
				fireTableDataChanged();
				updateAlarmManager( );
        	   break;
        	   case COLUMN_DURATION_SON:
        		   // Same click rule on the sound duration before it is stored.
        		   oldDuree = alarmeSoft.getDureeSon();
        		   newDuree = ((Double)aValue).doubleValue();
        		   
	           	if(((newDuree-oldDuree) % DELTA_BOUTON_PLUS_MOINS) == 0 && newDuree != oldDuree){
	           		if (newDuree>oldDuree){
	           			newDuree=oldDuree+1;
	           		}else{
	           			newDuree=oldDuree-1;
	           		}
	           	}
        		   
        		   alarmeSoft.setDureeSon( newDuree  );
        		   updateAlarmManager( );
	        	   break;
	        	   case COLUMN_INHIB_ACQUI:
	        		   // The inhibition flag is stored without refreshing the alarm manager.
	        		   alarmeSoft.setInhibWithAcqui( (Boolean)aValue );
	        	   break;
	        	   
	        	   default:
	               throw new IllegalStateException("unexpected column index : "+columnIndex);
	           }   
	        } catch (java.beans.PropertyVetoException pe){
	            new AppliException( pe ).process();
	        }
	   }
	   
	   /**
	    * Unlike the hard gate list, every gate of the current Rafale is offered, whatever its
	    * mode, so the stored gate is its position plus one.
	    */
	   public class ComboNamePorte implements ArraySelection{
	        	int row;
	        	Object[] val;
	        	
	        	public ComboNamePorte( int r ){
	        		this.row = r;
	        		  
	        		SourceManagerR sm = M2k.getIhmStatic().
		  				getM2kData().
		  				getConfigurationDeControle().
		  				getSourceManagerR();
        		Rafale raf = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle().getControleZones(0).getRafales(sm.getCurrentSalvoId());
      		    ParametresGeneraux p = raf.getParametresGeneraux();
	        		 
	        		int nbPorte = p.getDefPortes().getPortesLength();
	        		
	        		// One extra slot for the aucune entry at index 0.
	        		val = new String[nbPorte+1];
	        		val[0] = res.getString("aucune");
	        		
	        		int numPorte=1;
	        		for (int i=0 ; i < nbPorte ; i++ ){
	        				val[numPorte++] = p.getDefPortes().getPortes(i).getNom();
	        		}        		
	        	}
	        	public Object[] getValues(){
	        		return val;
	        	}
	        	/**
	        	 * A stored gate past the end of the list is reset to 0 and saved.
	        	 */
	        	public int getCurrent(){
	        		int numGate = getCurrentAlarmeSoft(row).getGate();
	        		try{
	        			if ( numGate >= val.length ){
	        				getCurrentAlarmeSoft(row).setGate(0);
	        				numGate = 0;
	        			}
	        		} catch ( java.beans.PropertyVetoException pve ){
	        			new AppliException( pve ).process();
	        		}
	        		return numGate;
	        	}
	        	/**
	        	 * Stores the chosen index as gate number on the current salvo's alarm.
	        	 */
	        	public void setCurrent(int c){
	        		try{
	        				AlarmeSoft aSoft = getCurrentAlarmeSoft(row);
	        				aSoft.setGate( c );					
	        		} catch ( java.beans.PropertyVetoException pe){
	        			new AppliException( pe ).process();
	        		}
	        	}
	        	public int getDisplayLength(){ return -1; }
	        }; 
	        
	        /**
	         * Cache indexed by row, at most ALARME_SOFT_NB_MAX rows.
	         */
	        public ComboAparition getInstanceComboAparition(int row){
	            if ( comboAparition==null ){
	            	comboAparition = new ComboAparition[ ALARME_SOFT_NB_MAX ];
	        	}
	        	int index = row;
	        	if ( comboAparition[index] == null ){
	        		comboAparition[index] = new ComboAparition(row);
	        	}
	            return comboAparition[index];
	        }
	        /**
	         * Index 0 is the Apparition label and 1 the Disparition label.
	         */
	        public class ComboAparition implements ArraySelection{
	        	int row;
	        	Object[] val;
	        	
	        	public ComboAparition(int r){
	        		this.row = r;
	        		val = new String[]{
	        				res.getString("Apparition"),
	        				res.getString("Disparition"),
	        		};
	        	}
	        	public Object[] getValues(){
	        		return val;
	        	}

	        	public int getCurrent(){
	        		return getCurrentAlarmeSoft(row).getModeApparition();
	        	}
	        	public void setCurrent(int c){
	        		try{
	        				AlarmeSoft aSoft = getCurrentAlarmeSoft(row);
	        				aSoft.setModeApparition( c );					
	        		} catch (java.beans.PropertyVetoException pe){
	        			new AppliException( pe ).process();
	        		}
	        		
	        	}
	         	
	        	public int getDisplayLength(){ return -1; }
	        }
	        
	        /**
	         * Sound combo cache, indexed by row like the others.
	         */
	        public ComboSortieSon getInstanceComboSortieSon(int row){
			    if ( comboSortieSon==null ){
			    	comboSortieSon = new ComboSortieSon[ ALARME_SOFT_NB_MAX ];
				}
				int index = row;
				if ( comboSortieSon[index] == null ){
					comboSortieSon[index] = new ComboSortieSon(row);
				}
			    return comboSortieSon[index];
		   }
	        
	        /**
	         * Proximity combo cache, indexed by row like the others.
	         */
	        public ComboProximity getInstanceComboProximity(int row){
			    if ( comboProximity==null ){
			    	comboProximity = new ComboProximity[ ALARME_SOFT_NB_MAX ];
				}
				int index = row;
				if ( comboProximity[index] == null ){
					comboProximity[index] = new ComboProximity(row);
				}
			    return comboProximity[index];
		   }
		   
		   /**
		    * Index 0 is off and 1 on; any other value turns sound off.
		    */
		   public class ComboSortieSon implements ArraySelection{
		   	int row;
		   	Object[] val;
		   	
		   	public ComboSortieSon(int r){
		   		this.row = r;
		   		val = new String[]{
		   				res.getString("Desactivee"),
		   				res.getString("Activee")
		   		};
		   	}
		   	
		   	public Object[] getValues(){
		   		return val;
		   	}
		   	public int getCurrent(){
		   		int val = 0;
		   		if ( getCurrentAlarmeSoft(row).getSortieSonore() ){
		   			val = 1;
		   		}
		   		return val;
		   	}
		   	
		   	public void setCurrent(int c){
		   		try{
		   			AlarmeSoft aSoft = getCurrentAlarmeSoft(row);
					boolean b = false;
					if ( c == 1 ){
						b = true;
					}
					aSoft.setSortieSonore( b );					
		   		} catch (java.beans.PropertyVetoException pe){
				      new AppliException( pe ).process();
				}	   		
		   	}
		   	public int getDisplayLength(){ return -1; }
		   }
		   
		   /**
		    * Choice list for the proximity setting.
		    */
		   public class ComboProximity implements ArraySelection{
			   	int row;
			   	Object[] val;
			   	
			   	public ComboProximity(int r){
			   		this.row = r;
			   		// The stored value is the position in AlarmeSoftEx.EProximity.getLabels().
			   		val = AlarmeSoftEx.EProximity.getLabels();
			   	}
			   	
			   	public Object[] getValues(){
			   		return val;
			   	}
			   	public int getCurrent(){
			   		AlarmeSoft aSoft = getCurrentAlarmeSoft(row);
			   		int val = aSoft.getProximity(); 
			   		return val;
			   	}
			   	
			   	
			   	public void setCurrent(int c){
			   		try{
			   			AlarmeSoft aSoft = getCurrentAlarmeSoft(row);
						aSoft.setProximity(c);				
			   		} catch (java.beans.PropertyVetoException pe){
					      new AppliException( pe ).process();
					}	   		
			   	}
			   	public int getDisplayLength(){ return -1; }
			   }
			
		   /**
		    * Removes from the current Rafale only, in reverse order, with data download paused;
		    * ControleEx then refreshes its alarm consumer.
		    */
		   public void removeRow ( int[] row )
		   		throws java.beans.PropertyVetoException, AppliException {

		   	    // The running state is read first so finally restarts the download only if it was
		   	    // running.
		   	    boolean isStarted = DataDownloadAdapter.getInstance().
		   			isStarted();
		       	try{
		       		if ( isStarted ){
		       			DataDownloadAdapter.getInstance().stop();
		       		}
			       	SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
			       	ControleEx c = ((ControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle());
			       	Rafale raf = c.getControleZones(0).getRafales(sm.getCurrentSalvoId());
			       	// Last element first, so earlier indexes still point at the intended rows.
			       	for (int i = row.length-1 ; i >= 0 ; i-- ) {
					    raf.getParametresGeneraux().
							getAlarmes().
							removeAlarmeSofts(row[i]);
					}
					fireTableStructureChanged();
					// The consumer is refreshed after the table so it sees the final list.
					c.updateAlarmConsumer();
		       	}finally{
		       		// Runs even when a removal throws.
		       		if ( isStarted ){
		       			DataDownloadAdapter.getInstance().
		       				 start();
		       		}		       		
		       	}
		   }
		   
		   /**
		    * Pauses data download if it is running, lets ControleEx refresh its alarm consumer and
		    * restarts the download in finally; an AppliException is shown.
		    */
		   public void updateAlarmManager( ){
		       boolean isStarted = DataDownloadAdapter.getInstance().
			       isStarted();
		   	try{
		   		try{
			   		if ( isStarted ){
			   			DataDownloadAdapter.getInstance().stop();
			   		}
				   	SourceManagerR sm = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
				   	ControleEx c = ((ControleEx)M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif().getControle());
					// The consumer refresh is the only work done while the download is paused.
					c.updateAlarmConsumer();
		   		}finally{
			   		// Restarts only what was running before.
			   		if ( isStarted ){
			   			DataDownloadAdapter.getInstance().
			   				 start();
			   		}		       		
			   	}
		   	}catch(AppliException ae){
		   		ae.process();
		   	}
		   	
		   }
	   
	   /**
	    * The large click delta when row 0's cell is editable, otherwise 0; both branches return
	    * the same value.
	    */
	   public double getIncrement(int column) {
		   if ((getRowCount() >= 1) && isCellEditable(0, column)){
			   if ( column == COLUMN_DURATION_VISU ){
				   return DELTA_BOUTON_PLUS_MOINS;
			   } else {
				   return DELTA_BOUTON_PLUS_MOINS;
			   }
           } else {
        	   return 0;
           }
	   }
	   public void setIncrement(int column, double inc) {
	   }
	}
	
	/**
	 * Adds one hard alarm to every Rafale, so that rows stay aligned across Rafales, after canAdd
	 * has checked the limits.
	 */
	private class AjouterAlarmeDefAction extends DAbstractAction{
        
        AjouterAlarmeDefAction(){
            super();
            // The icon srcAdd.gif is loaded from the images folder on the class path.
            ClassLoader cl  = getClass().getClassLoader();
            String resourcePath = "fr/callarex/images/";
            URL url = cl.getResource(resourcePath+"srcAdd.gif");
            ImageIcon icone =  null;
            icone = new ImageIcon(url);
            putValue(SMALL_ICON, icone);
            putValue(SHORT_DESCRIPTION, res.getString("addAlarmesToolTip"));
            putValue(ACTION_COMMAND_KEY, AlarmesEx.this.toString());
        }

		public void actionPerformed(java.awt.event.ActionEvent e) {
			super.actionPerformed(e);
		}

        /**
         * Three checks, each able to refuse: every gate of every Rafale must report getEtat true,
         * the shots of the Rafales on each device must not exceed device 0's getMaxShotAvailable,
         * and the alarm count must be below devices times ALARME_NB_MAX. Later failures overwrite
         * the message of earlier ones, so only the last failing check is shown; for two devices
         * with 300 and 100 shots against a maximum of 256, the nb_shot_alarmes_max message
         * appears.
         */
        private boolean canAdd() {
        	boolean result = true;
        	String messageErreur = null;
        	int typeMessage = 0;
        	
        	ReglagesUs rus = M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
        	Rafale[] tabRaf = rus.getControle().getControleZones(0).getRafales();
        	// Gates of all Rafales are checked; a null gate array is skipped.
        	for(Rafale raf : tabRaf){
        		if(raf.getParametresGeneraux().getDefPortes().getPortes()!=null){
	        		for(Porte porte : raf.getParametresGeneraux().getDefPortes().getPortes()){
	        			if(!porte.getEtat()){
	        				result=false;
	        				messageErreur = res.getString("Option_impossible");
	        				typeMessage = JOptionPane.WARNING_MESSAGE;
	        				// Leaves only the loop over this Rafale's gates; the other Rafales are
	        				// still scanned.
	        				break;
	        			}
	        		}
        		}
        	}
        	
        	// Device count used both for the shot totals and for the alarm capacity.
        	int nbApp =M2k.getIhmStatic().
		    getChassis().
		    getAbstractUsMDevicesLength();
        	// Device 0's maximum is the limit for every device.
        	int nbTirMax = ((MS8UsMDevice)M2k.getIhmStatic().getChassis().getAbstractUsMDevices(0)).getAlarmAccessor().getMaxShotAvailable();
        	int[] nbTirParApp = new int[nbApp];
        	// Each Rafale's shots are added to its device, whose index must be below the device
        	// count.
        	for(Rafale raf : tabRaf){
        		int indiceApp = ((RafaleEx)raf).getIndiceAppareil();
        		nbTirParApp[indiceApp] += raf.getNbTirsTotal();
        	}
        	// Any device over the limit refuses the addition.
        	for (int i=0 ; i<nbApp ; i++ ){
        		if (nbTirParApp[i]>nbTirMax){
        			messageErreur = res.getString("nb_shot_alarmes_max");
        			typeMessage = JOptionPane.INFORMATION_MESSAGE;
        			result = false;
        		}
        	}
        	
        	// Capacity is reached exactly at devices times ALARME_NB_MAX, the same bound
        	// validateAlarmeDefsLength trims to.
        	if (getAlarmeDefsLength()==nbApp * HardAlarmImpl.ALARME_NB_MAX){
        		messageErreur = res.getString("nb_alarmes_max");
        		typeMessage = JOptionPane.INFORMATION_MESSAGE;
        		result = false;
        	}
        	
        	// One dialog with the last message set.
        	if (!result) {
                MJOptionPane.showMessageDialog(
                        null,
                        messageErreur,
                        res.getString("alarme"),
                        typeMessage
                        );
            }
            return result;
        }
        
        /**
         * Adds the alarm, then in finally re-enables programming, reprograms once with the
         * per-shot tables, restarts data download and resumes redraw, also after a refusal or a
         * cancelled wizard.
         */
        protected void doActionPerformed(java.awt.event.ActionEvent e)  {
        	boolean isStarted=false;
        	boolean restartRedraw=false;
            try{
                // A refusal returns before any state changes; finally still runs.
                boolean canAdd = canAdd();
                if (!canAdd){
                	return;
                }
                //On ne veut pas entrer dans le ProgramFullHard sans qu'on ne l'appelle explicitement
                programFullHardAutorized=false;
                // Device count read after the flag is cleared.
                int nbApp =M2k.getIhmStatic().
			    getChassis().
			    getAbstractUsMDevicesLength();

    	        int reponse=0;

                ReglagesUs rus = M2k.getIhmStatic().
				  								getM2kData().
				  								getConfigurationDeControle().
				  								getReglageActif();
                Rafale[] tabRaf = rus.getControle().
									getControleZones(0).
									getRafales();
                SourceManagerR scrManager = M2k.getIhmStatic().
				  								   getM2kData().
				  								   getConfigurationDeControle().
				  								   getSourceManagerR();
		
		        SourceR[]      tabSourceRS = scrManager.getSourceRs();
		        
                // A first shot of Rafale 0 with more than 32 signals is refused with the
                // trop_recons message.
                if (tabRaf[0].getSequences(0).getTirs(0).getNbSignaux() > 32){
                	String msg;
                	msg = res.getString("trop_recons")+" "+32;
                	throw new AppliException(msg);
                }
                // Types other than 12 and 13 add a blank alarm directly; those two go through the
                // creation wizard.
                int type = rus.getControle().getDeviceType();
				if( ( type != 12 ) && ( type != 13 ) ) {
	                
	                // The download is stopped only if it was running, and finally restarts it on
	                // that condition.
	                isStarted = DataDownloadAdapter.getInstance().
	                					isStarted();
	                if ( isStarted ){
	                    DataDownloadAdapter.getInstance().stop();
	                }
	                
	                // Redraw is paused until finally resumes it.
	                IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
	                restartRedraw=true;
	                
	                // The number is taken once, so every Rafale's new alarm gets the same default
	                // name, for example alarme 1 in each. The counter then advances once per
	                // Rafale and once more after the branch, so with two Rafales it goes from 0 to
	                // 3.
	                int numAlarme = occurenceMaxCour+1;
	                AlarmeDefEx al = null;
					// One new AlarmeDef per Rafale, appended at the same index in each list.
					for (int i=0 ; i<tabRaf.length ; i++){
						al = (AlarmeDefEx)ConfigurationdecontroleFactory.createAlarmeDef();
						al.setNom( res.getString("alarme")+" "+numAlarme );
				    	tabRaf[i].getParametresGeneraux().
				    		getAlarmes().
				    		addAlarmeDefs( al );
				    	// Run after each addition so the new alarm's validation array matches the
				    	// Rafale count.
				    	updateValid(rus);
				    	 
                        occurenceMaxCour++;
                        // The hard table is rebuilt after each Rafale gets its alarm.
                        tableModelAlarme.fireTableStructureChanged();
					}
	                
				} else {                
		            // The wizard opens modal, centred and refreshed for its first tab.
		            AlarmWizardFrame wizard = new AlarmWizardFrame( AlarmWizardFrame.Mode.NEW );
			        wizard.refresh( 0 );
			        wizard.setModal( true );
			        wizard.setLocationRelativeTo( null );
			        wizard.setVisible( true );
			              
			        // A result of 2 means the creation was cancelled and nothing is added.
			        reponse = wizard.getResult();
			        //2 : creation annulee
			        if ( reponse == 2){
			        	return;
			        }
		            
		            // The download is stopped only after the wizard closes, and only if it was
		            // running.
		            isStarted = DataDownloadAdapter.getInstance().
	                				isStarted();
		            if ( isStarted ){
		                DataDownloadAdapter.getInstance().stop();
		            }
		            
		            IbGraphicBagEx.getIbGraphicBag().getGraphicBag().stopRedraw();
		       	    restartRedraw=true;
	            
		            // Same shared number and counter steps as the other branch.
		            int numAlarme = occurenceMaxCour+1;
		            AlarmeDefEx al = null;
					for (int i=0 ; i<tabRaf.length ; i++){
						al = (AlarmeDefEx)ConfigurationdecontroleFactory.createAlarmeDef();
	                	
	                	// Each Rafale gets its own AlarmeDef copied from the wizard's first alarm,
	                	// named by default when the name is empty, with the gate taken from the
	                	// selected wizard component's gate value.
	                	al.setEqualTo(wizard.getAlarmes()[0]);
	                	if (al.getNom().equals(""))
	                		al.setNom( res.getString("alarme")+" "+numAlarme );
	                	
	                	// The gate value must be an Integer.
	                	int selGate = (Integer)wizard.getSelectedComponent().getValue("gate");
	                	al.setGate(selGate);
	                	
						tabRaf[i].getParametresGeneraux().
				    	getAlarmes().
				    		addAlarmeDefs( al );
						// Validation arrays are sized after each addition.
						updateValid(rus);
				    	 
	                    occurenceMaxCour++;
	                    tableModelAlarmepp.fireTableStructureChanged();
					}
                }
                //On met les alarmes Hard Visu à jour
                updateValid(rus);
                // The counter advances once more after either branch, and the pp table is rebuilt.
                occurenceMaxCour++;
                tableModelAlarmepp.fireTableStructureChanged();
                ChassisEx ch = (ChassisEx)M2k.getIhmStatic().getChassis();
                MS8UsMDeviceEx device = (MS8UsMDeviceEx)ch.getAbstractUsMDevices(0); 
                device.getAlarmAccessor();
            }
            catch(Exception pe){
                // Any exception is shown through AppliException and finally still runs.
                new AppliException( pe ).process();
            } finally {
                // Programming is allowed again before programFullHard is called.
                programFullHardAutorized=true;
                try{
                    programFullHard( true );
	                if ( isStarted ){
	                    DataDownloadAdapter.getInstance().start();
	                }
   	               	IbGraphicBagEx.getIbGraphicBag().getGraphicBag().startRedrawAndRedraw();
                }catch(Exception exc){
                    // An error while reprogramming, restarting the download or redrawing is
                    // rethrown as a RuntimeException.
                    throw new RuntimeException( exc );
                }
            }
       }
		
    }

    /**
     * Returns at once when there are no soft alarms.
     */
    public void programSoft(){
    	if (getAlarmeSoftsLength() == 0){
    		return;
    	}
    }

}
