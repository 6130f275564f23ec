/*
 * Builds a panel around a table bound to a trajectory data item, with add and remove buttons and a
 * button that shows a storage component in a dialog. The constructor stores that component, then
 * getPanelTraj builds everything. The component normally sits hidden inside panneauStockage. The
 * storage button moves it out into the dialog and puts it back afterwards. Removal converts the
 * selected view rows to model rows through the TableSorter before calling removeRow, so the rows
 * deleted are the ones the user sees selected.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.table.TableSorter;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.ibswing.M2mIbJButton;
import fr.m2m.ibswing.M2mIbJtableCalibre;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.scenario.comands.ButtonCommand;
import fr.m2m.scenario.comands.TableCommand;
import fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.table.TableModel;

public class TrajectoireEditor extends M2mJPanel{
	/**
	 * Static bundle shared by all instances, read for tooltips and dialog texts.
	 */
	static DresourceBundle res = DresourceBundle.getBundle(fr.callarex.m2kvisuviewer.TrajectoireEditor.class);

  /** le stockage editor a englober dans ce panneau */
  private final Component componentStockage;
  /** le nom du component qui englobe le stockage editor a englober dans ce panneau */
  private final String nameComponentStockage;
  /** le panel contenant le panneau de stockage */
  private final M2mJPanel panneauStockage = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));

	
  
	/**
	 * Both fields are assigned before getPanelTraj runs, because it adds componentStockage into
	 * panneauStockage.
	 */
	public TrajectoireEditor(Component stockageEditor, String nameComponent){ 
    componentStockage = stockageEditor;
    nameComponentStockage = nameComponent;
    this.setLayout(new FlowLayout(FlowLayout.CENTER));	
		this.add(getPanelTraj());
	}
  
	/**
	 * Kept as a field so the remove listener can read the current selection and the model.
	 */
	IbJtableCalibre ib = null;
	private JPanel getPanelTraj(){
		ib = new M2mIbJtableCalibre();
		ib.setDataItemName("/$PARAMETRESMECANIQUE/tableModelTrajectoire");
		ib.setNbLigneMax(5);
		// Column reordering is disabled so the displayed column order stays the model's.
		ib.getTableHeader().setReorderingAllowed(false);
		ib.setRowHeight(24);		
		
    // Registers the table under the TrajectoireTable command id.
    TableCommand.createCommand(CommandList.TrajectoireTable.getID(),ib);    
    
    
		//Le bouton Ajouter
    M2mIbJButton addButton = new M2mIbJButton();
		// The add button gets its behaviour from this bound action data item; no listener is
		// attached here.
		addButton.setDataItemName("/fr.callarex.configurationdecontroleextend.ParametresMecaniqueEx.AjouterTrajectoireAction.$PARAMETRESMECANIQUE");
    ButtonCommand.createButtonCommand(CommandList.TrajectoireAdd.getID(),addButton);    
    
		//Le bouton Retirer
    // **************** recherche des images *************************
    ClassLoader cl = this.getClass().getClassLoader();
    final String resourcePath="fr/callarex/images/";
    
    // The icon is looked up by the class loader relative to the classpath root.
    URL url=cl.getResource(resourcePath+"srcRemove.gif");
    ImageIcon icone =  new ImageIcon(url);
    final JButton removeButton = new JButton(icone);
    removeButton.setToolTipText(res.getString("removeTooltTip"));

		removeButton.addActionListener(new ActionListener(){
      public void actionPerformed(ActionEvent e){
        // These indices are view rows, which differ from model rows when the table is sorted.
        int  []rowSel = ib.getSelectedRows();
        // An empty or missing selection only shows a warning, and nothing is removed.
        if ( (rowSel==null) || (rowSel.length==0)){
          MJOptionPane.showMessageDialog(null,res.getString("Option_impossible"),
                                         res.getString("Suppression"),
                                         JOptionPane.WARNING_MESSAGE);
        }else{
          int result=MJOptionPane.showConfirmDialog(null,res.getString("Etes_vous_s_r_de"),
                                                    res.getString("Confirmation"),
                                                    JOptionPane.OK_CANCEL_OPTION);
          // Only OK removes rows; any other answer leaves the table untouched.
          if (result==JOptionPane.OK_OPTION){
            // le tableSorter necessite une communication specifique, activer le model du TableSorter
            // dans le cas d'un bouton remove simple, ne pas motifier l'ordre de retrait : calculer la
            // liste des ligne du modele a supprimer en utilisant le table sorter
            // puis calculer le resultat de la demande de suppression avec ce tableau.
            TableModel tm = ib.getModel();
            ParametresMecaniqueEx.TableModelTrajectoire model=null;
            // When sorted, for example, view rows {0,1} may be model rows {3,0};
            // getRowsModelFromModelSorter translates the array so the displayed rows are the ones
            // removed.
            if (tm instanceof TableSorter){
              TableSorter ts=(TableSorter)tm;
              model=(ParametresMecaniqueEx.TableModelTrajectoire)(ts.getModel());
			  rowSel=ts.getRowsModelFromModelSorter(rowSel);
            }else{
              model=(ParametresMecaniqueEx.TableModelTrajectoire)tm;
            }
            try{
              // All indices go in one call, so several rows are removed together.
              model.removeRow(rowSel);
            }
            catch(Exception exc){
              // A failure is rethrown unchecked and leaves the listener without clearing the
              // selection.
              throw new AppliRuntimeException(exc);
            }
            // Clearing avoids keeping selection indices that no longer match the rows.
            ib.clearSelection();
          }
        }
        // Runs on every click, including the warning and cancel paths.
        TrajectoireEditor.this.validate();
      }
		});

    // *******************************   le panneau sud   ****************************************
    M2mJPanel panSud = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
    // le bouton ajouter
    panSud.add(addButton);
    // le bouton supprimer
    panSud.add(removeButton);
    // pour les raccuvcis clavier
    ButtonCommand.createButtonCommand(CommandList.TrajectoireRemove.getID(),removeButton);    
    
    // le bouton pour afficher le stockage des positions
    JButton but = new JButton(res.getString("positionsStorage"));
    but.setToolTipText(res.getString("positionsStorageToolTip"));
    // A Swing component has one parent, so it is taken out of panneauStockage, shown for the
    // dialog call, then hidden and put back once the call returns. Errors are handled by
    // AppliException.process instead of propagating.
    but.addActionListener(new ActionListener(){
        public void actionPerformed(ActionEvent ae){
          try {
            //retirer le panneauStockage
            panneauStockage.remove(componentStockage);
            componentStockage.setVisible(true);
            
            MJOptionPane.showMessageDialog(componentStockage,
                                           res.getString("positionsStorageDialogTitle"), 
                                           JOptionPane.INFORMATION_MESSAGE);

            componentStockage.setVisible(false);
            panneauStockage.add(componentStockage);
            
          }catch(Exception e) {
            new AppliException(e).process();
          }
        }
      });
    panSud.add(but);
    //ajout du panneau stockage ...
    panneauStockage.add(componentStockage);
    // Hidden by default; it is visible only while the dialog call runs.
    componentStockage.setVisible(false);
    panSud.add(panneauStockage);

    // ******************************* panel Principal ***********************************
		JScrollPane sp= new JScrollPane(ib);

    // Table in a scroll pane in the centre, buttons below.
    M2mJPanel panMain = new M2mJPanel(new BorderLayout());
    panMain.add(sp,BorderLayout.CENTER);
    panMain.add(panSud,BorderLayout.SOUTH);

		return panMain;
	}
	
	/**
	 * Standalone launch through JPanelDefault with no storage component and no name.
	 */
	public static void main(String[]args){
		TrajectoireEditor editor=new TrajectoireEditor(null, null);
		JPanelDefault.mainPanelDefault(editor);
	}
	
}
