/*
 * Shows a toolkit-modal dialog with one wizard tab per alarm: either a single new alarm, or the
 * alarms of the first salvo of the first control zone in the active settings. refresh loads one
 * alarm into its tab and rebuilds that tab's per-sequence output table whenever the salvo list
 * selection changes. Pressing OK in a tab rejects an empty salvo choice and checks the chosen
 * outputs against the other alarms through clearClashingOutputs. It then writes the wizard values
 * into the alarm at the selected tab index, into every salvo in EDIT or into the local array in
 * NEW. getResult reports OK only once that save has run.
 */
package fr.callarex.configurationdecontroleextend.alarmes;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.wizard.Wizard;
import fr.callarex.application.M2k;
import fr.callarex.configurationdecontrole.AlarmeDef;
import fr.callarex.configurationdecontroleextend.AlarmeDefEx;
import fr.callarex.configurationdecontroleextend.AlarmesEx;
import fr.callarex.m2kvisuviewer.AlarmEditorpp;
import fr.callarex.sourcemanagerr.SourceManagerR;
import fr.callarex.sourcemanagerr.SourceR;

import java.awt.Dialog;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.PropertyVetoException;
import java.util.ArrayList;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

public class AlarmWizardFrame extends JDialog {

    private static final DresourceBundle res =DresourceBundle.getBundle(AlarmesEx.class);
    /**
     * Marker stored in both the TTL and the proportional output fields of an alarm whose outputs
     * are given per sequence in its multiple arrays. It is distinct from -1, which means no
     * output.
     */
    public static final int SORTIE_MULTIPLE=-2;
    
    /**
     * Fixed at construction. It decides where the alarms come from, where OK writes, and which
     * alarm the clash check skips.
     */
    private Mode mode;

    public enum Mode {
        NEW,
        EDIT
    };
    

    /**
     * NEW-mode saves write into this array. In EDIT the OK handler reads each salvo's alarm list
     * again from the active settings instead.
     */
    private final AlarmeDef[] alarmes;
    
    /** Creates new form AlarmWizardFrame */
    public AlarmWizardFrame(Mode mode) {
        // A null owner with TOOLKIT_MODAL blocks the other windows of the same toolkit while the
        // dialog is shown.
        super(null, Dialog.ModalityType.TOOLKIT_MODAL);
        initComponents();
        this.mode=mode;            
        //réglages courants
        if(mode == Mode.NEW){
        	alarmes = new AlarmeDef[]{new AlarmeDefEx()};
        }else{
        	ReglagesUs rus=M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
        	alarmes= rus.getControle().getControleZones(0).getRafales(0).getParametresGeneraux().getAlarmes().getAlarmeDefs();
        }
        
        
        for(AlarmeDef alarme:alarmes){
            final Wizard wizard = new AlarmWizard();
            // Each tab gets its own OK listener bound to its wizard. The alarm that is changed is
            // picked by the selected tab index, not by the loop variable.
            wizard.getNavigationPane().getOKButton().addActionListener(new ActionListener(){
                public void actionPerformed(ActionEvent e) {
                	try{
                		//Rafale selectionnee
                		Object[][] salvos=(Object[][])wizard.getValue("salvos");
                		if (salvos[1].length == 0){
                			MJOptionPane.showMessageDialog(null, res.getString("Choix_Raf"), res.getString("Edition_Alarme"), JOptionPane.INFORMATION_MESSAGE);
                			return;
                		}
                		ReglagesUs rus=M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
                		Rafale[] tabRaf = rus.getControle().getControleZones(0).getRafales();
                		AlarmeDef[] al = null;
                		// Builds the mask by name membership. For example, with names {A, B, C}
                		// and only C selected, the mask is {false, false, true}.
                		boolean[] selection = new boolean[salvos[0].length];	               
                        for (int j=0;j<selection.length;j++)
                        {      
                        	if(Arrays.asList(salvos[1]).contains(salvos[0][j]))
                        		selection[j]=true;
                        }	                      

                		// The outputs are checked against every salvo before any salvo is
                		// written, so a clash leaves them all unchanged; NEW checks only the
                		// first salvo.
                		for(int i =0 ; i < tabRaf.length ; i++){
	                		// In EDIT the tab index is also the alarm's position in each salvo's
	                		// list, which is the entry the clash check leaves out.
	                		int index=jTabbedPane1.getSelectedIndex();
	                    	Object[][] datas = ((OutputTableModel)wizard.getValue("outputs")).getData();
	                    	AlarmeDef[] checkAlarms= rus.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes().getAlarmeDefs();
							// On a clash nothing is saved and the dialog stays open with the
							// cleared cells shown.
							if(clearClashingOutputs(checkAlarms, index, datas)){
								MJOptionPane.showMessageDialog(null, res.getString("Sorties_utilisee"), res.getString("Option_impossible_2"), JOptionPane.WARNING_MESSAGE);
								((OutputTableModel)wizard.getValue("outputs")).setData(datas);
								return;
							}
							if(mode == Mode.NEW)
								break;
                		}
                		// In EDIT the same tab index is written into the alarm list of every
                		// salvo, so all salvos must hold alarms in the same order; NEW stops after
                		// the first salvo.
                		for(int i =0 ; i < tabRaf.length ; i++){                			
	                		int index=jTabbedPane1.getSelectedIndex();
	                		if(mode == Mode.EDIT)
	                			al= rus.getControle().getControleZones(0).getRafales(i).getParametresGeneraux().getAlarmes().getAlarmeDefs();
	                		else
	                			al =alarmes;
	                		String name=(String)wizard.getValue("name");
	                		// An empty name keeps the stored one; the other fields below are
	                		// always overwritten.
	                		if(!name.equals(""))//le nom ne peut etre vide
	                			al[index].setNom(name);
	                    	al[index].setAlternance((Integer)wizard.getValue("alternance"));
	                    	al[index].setParSequence(((Boolean)wizard.getValue("bySequence"))?1:0);
	                    	al[index].setGate((Integer)wizard.getValue("gate"));
	                    	al[index].setAntiparasiteBas((Integer)wizard.getValue("low_alarm_count"));
	                    	al[index].setAntiparasiteHaut((Integer)wizard.getValue("high_alarm_count"));
	                    	// The value goes through toString and parseDouble, so any value whose
	                    	// text is a decimal number is accepted. Other text throws
	                    	// NumberFormatException out of the listener.
	                    	al[index].setSeuil(Double.parseDouble(wizard.getValue("low_threshold").toString()));
	                    	al[index].setValidationRafales(selection);
	                    	al[index].setParSequence(((Boolean)wizard.getValue("bySequence"))?1:0);
	                    	Object[][] datas = ((OutputTableModel)wizard.getValue("outputs")).getData();
	                    	// Table cells hold display names. The stored output is the name's
	                    	// position minus one, so the first entry ("aucune") becomes -1 and
	                    	// SORTIE_NUMERIQUE[3] becomes 2. Row 0 supplies the single outputs.
	                    	int ttlIndex=Arrays.asList(AlarmEditorpp.SORTIE_NUMERIQUE).indexOf(datas[0][1]);
	                    	int analogIndex=Arrays.asList(AlarmEditorpp.SORTIE_ANALOGIQUE).indexOf(datas[0][2]);
	                    	al[index].setSortieProportionnelle(analogIndex-1);
	                    	al[index].setSortieTtl(ttlIndex-1);
	                    	al[index].setDuree(Double.parseDouble(wizard.getValue("duration").toString()));
	                    	al[index].setModeApparition((Integer)wizard.getValue("detection"));
	                    	al[index].setSortieInversee(((Boolean)wizard.getValue("inverted"))?1:0);
	                    		
	                    	// A multiple alarm stores one output per table row and marks both
	                    	// single fields with SORTIE_MULTIPLE. For example, TTL rows {"aucune",
	                    	// SORTIE_NUMERIQUE[2]} are stored as {-1, 1}. A single alarm keeps the
	                    	// row-0 outputs.
	                    	if(!(Boolean)wizard.getValue("multiple")){	                    		
	                    		al[index].setSortieProportionnelle(analogIndex-1);
	                    		al[index].setSortieTtl(ttlIndex-1);	                    		
	                    	}else{  
	                    		int[] analogIndexes = new int[datas.length];
	                    		int[] ttlIndexes =new int[datas.length];
	                			                		
	                    		for (int j=0;j<datas.length;j++)
	                    			analogIndexes[j]=-1+Arrays.asList(AlarmEditorpp.SORTIE_ANALOGIQUE).indexOf(datas[j][2]);
	                    		for (int j=0;j<datas.length;j++)
	                    			ttlIndexes[j]=-1+Arrays.asList(AlarmEditorpp.SORTIE_NUMERIQUE).indexOf(datas[j][1]);
	                    		
	                    		al[index].setSortieMultipleAnalogiques(analogIndexes);
	                    		al[index].setSortieMultipleTTLs(ttlIndexes);
	                    		al[index].setSortieProportionnelle(SORTIE_MULTIPLE);
	                    		al[index].setSortieTtl(SORTIE_MULTIPLE);
	                    	}
	                    	if(mode == Mode.NEW  )
	                    		break;
	                    	
                		}                		
                    	
                	} catch (PropertyVetoException e1) {
                		// A vetoed property is only printed. The steps below still record OK and
                		// hide the dialog.
                		e1.printStackTrace();
                	}

                	// Every early return above leaves result at CANCEL_OPTION, so callers can tell
                	// a saved alarm from a dismissed dialog.
                	result = JOptionPane.OK_OPTION;
                	// The dialog is only hidden here. Closing it from the window frame disposes it
                	// instead and leaves CANCEL_OPTION.
                	AlarmWizardFrame.this.setVisible(false);   
                	
                	              	
                }
                
                
                
            });
            jTabbedPane1.addTab(alarme.getNom(), wizard);
        }
        ((Wizard)jTabbedPane1.getSelectedComponent()).setForm(0);
        this.setResizable(false);
    }
    
	/**
	 * Checks the outputs of the table against the alarms of one salvo: in NEW every existing
	 * alarm counts, in EDIT all but the one being edited (index). A clashing cell of datas is
	 * reset to "aucune". Returns true when at least one output clashed.
	 */
	private boolean clearClashingOutputs(AlarmeDef[] checkAlarms, int index, Object[][] datas) {
		boolean duplicatedout = false ;
		DresourceBundle res2=DresourceBundle.getBundle(AlarmEditorpp.class);
		if(checkAlarms!=null){
			for (int ii =0;ii<checkAlarms.length;ii++){
				//Vérification des sorties déja utilisées :
				if(mode == Mode.NEW || (mode == Mode.EDIT && index!=ii)){
					for (int row=0;row<datas.length;row++)
					{
						int ttlIndex=Arrays.asList(AlarmEditorpp.SORTIE_NUMERIQUE).indexOf(datas[row][1]);
						int analogIndex=Arrays.asList(AlarmEditorpp.SORTIE_ANALOGIQUE).indexOf(datas[row][2]);
						// An alarm with both single fields at SORTIE_MULTIPLE is compared against
						// each of its per-sequence outputs. Its TTL and analog arrays are walked
						// with one index, so they must have the same length, as the OK handler
						// writes them.
						if (checkAlarms[ii].getSortieTtl()==SORTIE_MULTIPLE && checkAlarms[ii].getSortieProportionnelle()==SORTIE_MULTIPLE)
						{
							int[] ttlIndexes = checkAlarms[ii].getSortieMultipleTTLs();
							int[] analogIndexes =checkAlarms[ii].getSortieMultipleAnalogiques();
							for (int indexes =0;indexes<ttlIndexes.length;indexes++){
								// Rows set to "aucune" are not compared. Their position minus one
								// is -1, which would otherwise match a -1 "no output" entry in the
								// arrays and be reported as a clash.
								if(datas[row][1]!=res2.getString("aucune") && ttlIndexes[indexes]==Arrays.asList(AlarmEditorpp.SORTIE_NUMERIQUE).indexOf(datas[row][1])-1)
								{
									datas[row][1]=res2.getString("aucune");
									duplicatedout=true;
								}
								if(datas[row][2]!=res2.getString("aucune") && analogIndexes[indexes]==Arrays.asList(AlarmEditorpp.SORTIE_ANALOGIQUE).indexOf(datas[row][2])-1){
									datas[row][2]=res2.getString("aucune");
									duplicatedout=true;
								}
							}
						}
						else {
							// A stored -1 means the other alarm has no such output and is never a
							// clash. Example: another alarm with TTL 2 and a row whose TTL name
							// sits at position 3 gives 3 - 1 = 2, so the cell is reset.
							if(checkAlarms[ii].getSortieTtl()!=-1 && checkAlarms[ii].getSortieTtl() == ttlIndex-1){
								datas[row][1]=res2.getString("aucune");
								duplicatedout=true;
							}

							if(checkAlarms[ii].getSortieProportionnelle()!=-1 && checkAlarms[ii].getSortieProportionnelle() == analogIndex-1){
								datas[row][2]=res2.getString("aucune");
								duplicatedout=true;
							}
						}
					}
				}
			}
		}
		return duplicatedout;
	}

    /**
     * Stays CANCEL_OPTION unless an OK press reaches the end of the save.
     */
    private int result = JOptionPane.CANCEL_OPTION; 
    public int getResult(){
        return result;
    }
    
    private JTabbedPane jTabbedPane1;
    
    private void initComponents() {
        jTabbedPane1 = new JTabbedPane();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        // Tabs sit on the left, one per alarm. The pane has a preferred size of 514 by 364 and may
        // grow in both directions.
        jTabbedPane1.setTabPlacement(javax.swing.JTabbedPane.LEFT);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.PREFERRED_SIZE, 514, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jTabbedPane1, GroupLayout.DEFAULT_SIZE, 364, Short.MAX_VALUE)
        );

        pack();
    }
    
    /**
     * Selecting a tab also selects the alarm that a later OK press in it will change.
     */
    public void setSelectedTab(int index){
        jTabbedPane1.setSelectedIndex(index);
    }
    
    public Wizard getSelectedComponent(){
        return (Wizard)jTabbedPane1.getSelectedComponent();
    }
    


	/**
	 * Returns the field itself, so callers see the values saved in NEW mode.
	 */
	public AlarmeDef[] getAlarmes() {
		return alarmes;
	}
    
	/**
	 * Loads alarms[tab] into the wizard of that tab and attaches the salvo-list listener that
	 * fills its output table. Tab and alarm indexes match because tabs are added in array order.
	 */
	public void refresh(int tab){
				
		//réglages courants
		ReglagesUs rus=M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getReglageActif();
		Rafale[] tabRaf = rus.getControle().getControleZones(0).getRafales();
		ControleZoneEx zone=(ControleZoneEx)rus.getControle().getControleZones(0);
        SourceManagerR scrManager=M2k.getIhmStatic().getM2kData().getConfigurationDeControle().getSourceManagerR();
        // Salvo names are taken from the sources' aliases by position, so there must be at least
        // as many sources as salvos.
        SourceR[] tabSourceRS = scrManager.getSourceRs();

		//Onglet actuel
    	Wizard wizard = (Wizard)jTabbedPane1.getComponent(tab);
		final AlarmeDef alarme =  alarmes[tab];
		
		//Nom, alternance, durée
		wizard.setValue("name", alarme.getNom());
		wizard.setValue("alternance", alarme.getAlternance());
		wizard.setValue("duration", alarme.getDuree());
		
		//Liste sélection rafales
		String[] salvos = new String[tabRaf.length];
		// With no stored mask, at least one slot is allocated and the first salvo is preselected.
		// A stored mask is copied and padded with unselected entries up to the salvo count.
		boolean[] selection = alarme.getValidationRafales()==null?new boolean[Math.max(1, tabRaf.length)]:Arrays.copyOf(alarme.getValidationRafales(), Math.max(alarme.getValidationRafales().length, tabRaf.length));
		//selectiona la premiere rafale par defaut
		if (alarme.getValidationRafales()==null)
			selection[0]=true;
		ArrayList<Object> selectedItems = new ArrayList<Object>();
		for (int i=0; i<salvos.length; i++){
			salvos[i] = tabSourceRS[i].getAlias();
			if(selection!=null && selection[i])
				selectedItems.add(salvos[i]);
		}
		
		Object[][] values = new Object[][]{salvos, selectedItems.toArray()};

		// A stored mask with no entry set, such as all false, still shows the first salvo as
		// selected.
		if (values[0].length > 0 && values[1].length == 0){
			values[1] = new String[]{(String)values[0][0]};
		}
		
		//Ajout listeners
		 ((JList)wizard.getField("salvos")).addListSelectionListener(new ListSelectionListener()
		 {
			 // Rebuilds the per-sequence output table for the highest-index selected salvo each
			 // time the list selection changes; the local copy of the selection mask is updated.
			 public void valueChanged(ListSelectionEvent e) {
		        	int analogOutSelected =alarme.getSortieProportionnelle();	
		        	
		        	Object[][] outputs =null;
		        	int[] analogIndexes = null;
		    		int[] ttlIndexes = null;
		    		int seqCount=0;
		        	
		        	//rafale sélectionnée
			        for (int i=0;i<selection.length;i++)
			        {       
			            selection[i]=((JList)e.getSource()).isSelectedIndex(i);
			        }	
			        
			        // With nothing selected rafCurrent stays 0. With salvos 1 and 3 selected it
			        // becomes 3, so the sequence count comes from the last selected salvo.
			        int rafCurrent=0;
			        for (int j=0;j<selection.length;j++)
			        	if (selection[j])//garde la derniere rafale sélectionnée 
			        		rafCurrent=j; 		 			        
			        //nombre de sequences de la rafale selectionnée
			        seqCount= zone.GetNumberSeqRaf(rafCurrent); 
			        outputs= new Object[seqCount][3];
			                     
				    // Defaults to the single outputs as one-element arrays; for a multiple alarm
				    // these hold SORTIE_MULTIPLE, but the multiple arrays replace them when
				    // the alarm is multiple.
				    analogIndexes =new int[]{alarme.getSortieProportionnelle()};
		       	    ttlIndexes  = new int[]{alarme.getSortieTtl()};
		       	 
		       	// Cloning keeps the in-place increment below from changing the alarm's stored
		       	// arrays.
		       	if(alarme.getSortieProportionnelle()==SORTIE_MULTIPLE && alarme.getSortieMultipleAnalogiques()!=null)
		       		analogIndexes =alarme.getSortieMultipleAnalogiques().clone();
		       	if(analogIndexes !=null){ // decalage d'un indice ("aucune" en 0)
					for (int i=0;i<analogIndexes.length;i++)
						analogIndexes [i]++;
		       	}
		       	if(alarme.getSortieTtl()==SORTIE_MULTIPLE && alarme.getSortieMultipleTTLs()!=null)
		       		ttlIndexes = alarme.getSortieMultipleTTLs().clone();
		       	if(ttlIndexes !=null){
			       	//sorties TTL multiples alarme
					for (int i=0;i<ttlIndexes.length;i++)
						ttlIndexes[i]++;
		       	}
				for (int i=0;i<seqCount;i++){		
					outputs[i][0]="Sequence " + Integer.toString(i);
					
					if(mode == Mode.EDIT){//en mode edition ecrire les valeur stockées dans l'objet alarme
						// Each row shows the stored output shifted by one. A single alarm has
						// one-element arrays, so only row 0 shows its output and later rows show
						// entry 0. Example: stored multiple TTLs {-1, 1} become {0, 2}, giving
						// rows SORTIE_NUMERIQUE[0] and SORTIE_NUMERIQUE[2].
						outputs[i][1]= ttlIndexes==null?AlarmEditorpp.SORTIE_NUMERIQUE[0]:ttlIndexes.length>i?AlarmEditorpp.SORTIE_NUMERIQUE[ttlIndexes[i]]:AlarmEditorpp.SORTIE_NUMERIQUE[0];		
			        	outputs[i][2]= analogIndexes==null?AlarmEditorpp.SORTIE_ANALOGIQUE[0]:analogIndexes.length>i?AlarmEditorpp.SORTIE_ANALOGIQUE[analogIndexes[i]]:AlarmEditorpp.SORTIE_ANALOGIQUE[0];
					}else{//en mode creation mettre par défaut "aucune"
						outputs[i][1]= AlarmEditorpp.SORTIE_NUMERIQUE[0];		
			        	outputs[i][2]= AlarmEditorpp.SORTIE_ANALOGIQUE[0];
					}
	       		}
				wizard.setValue("outputs", outputs);
	             
			 }
		 });
		//selection de la rafal
		wizard.setValue("salvos", values);
		
		//autre info
		wizard.setValue("gate", alarme.getGate());
		wizard.setValue("duration", alarme.getDuree());
		wizard.setValue("low_threshold", alarme.getSeuil());
		// threshold is a 0/1 flag: 0 when the stored threshold is zero, otherwise 1.
		wizard.setValue("threshold",alarme.getSeuil() ==0 ?0:1);
		wizard.setValue("high_alarm_count", alarme.getAntiparasiteHaut());
		wizard.setValue("low_alarm_count", alarme.getAntiparasiteBas());
		wizard.setValue("detection", alarme.getModeApparition());
		wizard.setValue("bySequence",alarme.getParSequence());
		// multiple is 1 when the stored analog output holds SORTIE_MULTIPLE, the marker written by
		// a multiple save.
		wizard.setValue("multiple", (alarme.getSortieProportionnelle()==SORTIE_MULTIPLE?1:0));
		wizard.setValue("inverted", (alarme.getSortieInversee()));	
		
	}
}
