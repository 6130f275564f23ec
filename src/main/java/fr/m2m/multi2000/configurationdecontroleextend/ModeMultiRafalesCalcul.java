/*
 * Collects saved acquisitions per device through a file chooser and rebuilds the current
 * configuration as one multi-burst setup from them. modeMultiRafalesEdition calls init to prepare
 * one list model per device, then shows a chooser whose accessory panel, built by getAccessory,
 * moves chosen entries into the list of the selected tab and reorders or removes them. On approval
 * the lists are flattened in device order, the open data is discarded, and the first entry is
 * applied as the base configuration with the others as extra bursts. The list models and
 * currentApp are instance state shared by the dialog and its button listeners, while the
 * checkboxes are static so their choices stay readable after the dialog closes.
 */
package fr.m2m.multi2000.configurationdecontroleextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.etat.TreeNodeDataChangedUtil;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ActionEditor;
import fr.ralbetor.javax.swing.DJFileChooser;
import fr.ralbetor.javax.swing.DJOptionPane;
import fr.ralbetor.javax.swing.filechooser.DFileFilter;
import fr.m2m.javax.swing.ActionEditorRepluggable;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.m2kdataextend.M2kDataEx;
import fr.callarex.application.ButtonParamUS;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonVisuResultats;
import fr.callarex.chassisextend.ChassisEx;
import fr.callarex.m2kihmextend.M2kIhmEx;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.AbstractListModel;
import javax.swing.Action;
import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * @brief Builds a multi-burst configuration from several saved acquisitions.
 */
public class ModeMultiRafalesCalcul
{

    /**
     * Set to true only while root.ouvrirEtAppliquer runs and reset in a finally block, so it
     * returns to false even when that call throws.
     */
    public static boolean createMultiRafaleInProgress = false;
    private static final DresourceBundle res = DresourceBundle.getBundle(ModeMultiRafalesCalcul.class);
    /**
     * One model per device index, created on the first init call and then reused; getAccessory
     * reads it, so init must run before the accessory is built.
     */
    private GeneratedListModel [] listModel;
    /**
     * Index of the device whose list the add, remove, up and down buttons act on; it is written
     * only by the tab change listener, so with a single device it keeps its default of 0.
     */
    private int currentApp;
    /**
     * Created lazily in getAccessory and shared by every chooser instance, so a ticked box stays
     * ticked when the chooser is reopened; isAPWIThicknessEnabled and isTFMCorrosionEnabled read
     * these fields and need getAccessory to have run first, since the fields are null until then.
     */
    private static JCheckBox cbAPWIThickness;
    private static JCheckBox cbTFMCorrosion;
    private static JCheckBox checkAPWI;
    
    /**
     * The chassis argument is not stored; device data is read from M2k.getIhmStatic() when needed.
     */
    public ModeMultiRafalesCalcul(ChassisEx c)
    {
    }
    
     public void setChassis(ChassisEx c)
    {    	
    }

    /**
     * The first call sizes listModel from the chassis device count and names each model through
     * getAppName; later calls only empty the existing models, so no files carry over from an
     * earlier dialog.
     */
    private void init()
    {
    	M2kIhmEx root = M2k.getIhmStatic();
    	int nbApp = root.getChassis().getAbstractUsMDevicesLength();
    	if(listModel == null)
    	{
    		listModel = new GeneratedListModel[nbApp];
    		for(int i = 0 ; i < nbApp;i++)
    		{	
                String appName = getAppName(i);
    			listModel[i] = new GeneratedListModel(appName);
    		}
    	}
    	else
    	{
    		for(int i = 0 ; i < nbApp;i++)
    		{
    			listModel[i].removeAllElement();
    		}
    	}
    }
    
    /**
     * Returns true when the user cancels the chooser or refuses the unsaved-data warning, and
     * false once the apply step reports no error; an exception from ouvrirEtAppliquer propagates
     * to the caller.
     */
    public boolean modeMultiRafalesEdition(ButtonParamUS bus,Action act) throws Exception
    {

    	// These UIManager keys are global, so they are set before any chooser is created, giving
    	// it localized labels.
    	UIManager.put("FileChooser.lookInLabelText",M2k.res.getString("chercher_dans"));
        UIManager.put("FileChooser.fileNameLabelText",M2k.res.getString("nom_fichier"));
        UIManager.put("FileChooser.filesOfTypeLabelText",M2k.res.getString("type_fichier"));

        M2k m2k = (M2k)ApplicationServeur.getApplication();
		M2kIhmEx root = M2k.getIhmStatic();
		// The last opened directory is kept on the application object; on first use it starts from
		// root.getDirOpen().
		if(m2k.memoDirectoryOpen == null)   
			m2k.memoDirectoryOpen = new File(root.getDirOpen());
		
		// Init dialogbox and other variable
		init();
		ArrayList<File> fileSelected = new ArrayList<File>();
		ArrayList<String> deviceName = new ArrayList<String>();
        
		// Each pass builds a new chooser and accessory, but the list models persist, so entries
		// added before an error are still listed when the chooser reopens.
		while(true)
		{		 	
			DJFileChooser fileChooser = new DJFileChooser();
			fileChooser.setDialogTitle(res.getString("title"));
			fileChooser.setFileSelectionMode(DJFileChooser.FILES_AND_DIRECTORIES);
			fileChooser.setAccessory(getAccessory(fileChooser));              
			DFileFilter filter = new DFileFilter("m2k",M2k.res.getString("Fichiers_multi2000"));
			fileChooser.resetChoosableFileFilters();
			fileChooser.addChoosableFileFilter(filter);
			fileChooser.setFileFilter(filter);
			fileChooser.setMultiSelectionEnabled(true);
			fileChooser.setCurrentDirectory(m2k.memoDirectoryOpen);
			fileChooser.setSelectedFile(m2k.memoDirectoryOpenM2k);

			int ii = fileChooser.showDialog(null, res.getString("create_multi"));
			if (ii != DJFileChooser.APPROVE_OPTION) 
				return true;
    	
			// Both lists are rebuilt from the models on each pass, device 0 first: if device A
			// holds [a1, a2] and device B holds [b1], the result is files [a1, a2, b1] with names
			// [A, A, B].
			fileSelected.clear();
			deviceName.clear();
			for(int i = 0 ; i < listModel.length ; i++)
				listModel[i].putElementInList(fileSelected,deviceName);
           
			M2kDataEx m = (M2kDataEx) root.getM2kData();
			// Checked before anything is discarded; refusing the warning returns true and leaves
			// the current data untouched.
			boolean modified = TreeNodeDataChangedUtil.isDataChanged(m);
			if(modified) 
			{
				if(!DJOptionPane.OkWarningDialog(null,M2kIhmEx.res.getString("dataChangedMessage")))
					return true;
			}
	
			// A multi-burst needs at least two entries; with fewer, an information message is
			// shown and the loop reopens the chooser.
			if(fileSelected.size() < 2)
			{
				MJOptionPane.showMessageDialog(ApplicationServeur.getApplication().getMainComponent(),
					                         res.getString("no_selection"),res.getString("no_selection_title"),
					                         MJOptionPane.INFORMATION_MESSAGE);  
				continue;
			}
            
			// The editors and the acquisition button are released before root.destroyData(false)
			// discards the current data.
			if(act != null && act instanceof ActionEditorRepluggable)
			{
				((ActionEditor)act).releaseEditor();
			}
			bus.releaseEditor();
			if(m2k.getButtonAcqui() != null)
							((ButtonVisuResultats)m2k.getButtonAcqui()).forceUnplug();
			root.destroyData(false);
				
			// The first entry is the base configuration and the rest are extra bursts: with 3
			// entries, nameRafaleSup and nameAppareil each hold 2 items, taken from entries 1 and
			// 2.
			int nb = fileSelected.size();
	           
			String [] nameRafaleSup = new String[nb-1];
			String [] nameAppareil = new String[nb-1];
			for(int i = 1 ; i < nb ; i++)
			{
				String directorySelected = fileSelected.get(i).getPath();
				// Each chosen entry is used as a directory that holds M2k.M2KCONFIGFILE, joined
				// with a backslash separator.
				String configFullFileName = directorySelected+"\\"+M2k.M2KCONFIGFILE;
				nameRafaleSup[i-1] = configFullFileName;
				nameAppareil[i-1] = deviceName.get(i);
			}
			String directorySelected = fileSelected.get(0).getPath();
			String configFullFileName = directorySelected+"\\"+M2k.M2KCONFIGFILE;
			boolean errorOnApply = false;
			createMultiRafaleInProgress = true;
			try
			{
				errorOnApply = root.ouvrirEtAppliquer(configFullFileName,nameRafaleSup,nameAppareil,deviceName.get(0));
			}
			finally
			{
				createMultiRafaleInProgress = false;
			}
			// A true result means the apply failed, so the loop shows the chooser again with the
			// same lists.
			if(!errorOnApply) 
				return false;
		}	
    }
    
    /**
     * The "-->" button copies the chooser's current selection into the list of the current device;
     * the up, down and remove buttons act on that same list. With more than one device each list
     * gets its own tab, otherwise one list is shown directly.
     */
    JPanel getAccessory(final DJFileChooser fileChooser) 
    {
	    ClassLoader cl = this.getClass().getClassLoader();
	    JPanel panel = new M2mJPanel(new FlowLayout(FlowLayout.CENTER));
	    URL url = cl.getResource("fr/callarex/images/Up24.gif");
	    ImageIcon im = new ImageIcon(url);
	    JButton butUp = new JButton(im);
	    url = cl.getResource("fr/callarex/images/Down24.gif");
	    im = new ImageIcon(url);
	    JButton butDown = new JButton(im);
	    url = cl.getResource("fr/callarex/images/Remove24.gif");
	    im = new ImageIcon(url);
	    JButton butRemove = new JButton(im);
	    JPanel modifyList = new M2mJPanel(new BorderLayout());
	    Box vBox = Box.createVerticalBox();
	    vBox.add(butUp);
	    vBox.add(butDown);
	    vBox.add(butRemove);
	    vBox.add(Box.createVerticalStrut(50));
	    // Reusing the existing checkbox keeps the user's choice across chooser instances.
	    if(cbTFMCorrosion ==  null)
	    {
	    	cbTFMCorrosion = new JCheckBox("Slaved TFM");
	    }
	    vBox.add(cbTFMCorrosion);
		vBox.add(Box.createVerticalStrut(20));
	    if(cbAPWIThickness ==  null)
	    {
	    	cbAPWIThickness = new JCheckBox("APWI Thickness");
	    }
	    vBox.add(cbAPWIThickness);	    
		vBox.add(Box.createVerticalStrut(20));
	    modifyList.add(vBox);
	    final JList [] tabList = new JList[listModel.length];
	    for(int i = 0 ; i < tabList.length ; i++)
	    {
		     tabList[i] = new JList(listModel[i]); 
		     tabList[i].setVisibleRowCount(21);
	    }
            
        final JTabbedPane tabbedPane = new JTabbedPane();
    	tabbedPane.setPreferredSize(new Dimension(400,400));
    	JButton butAdd = new JButton("-->");
		panel.add(butAdd);
		// The change listener exists only in the tabbed case, so currentApp moves only when there
		// are several devices.
		if(tabList.length > 1)
	    {
			tabbedPane.addChangeListener(new ChangeListener()
			{
				 public void stateChanged(ChangeEvent e)
				 {		
				 	currentApp = tabbedPane.getSelectedIndex();
				 }
			} );
		    for(int i = 0 ; i < tabList.length ; i++)
		    {
			 	JScrollPane panS = new JScrollPane(tabList[i]);
			 	panS.createHorizontalScrollBar();
			    panS.createVerticalScrollBar();
			    tabbedPane.add(getAppName(i),panS);
		    }    		
		    panel.add(tabbedPane);     
	    }
	    else
	    {
	    	JScrollPane panS = new JScrollPane(tabList[0]);
		 	panS.createHorizontalScrollBar();
		    panS.createVerticalScrollBar();
		    panel.add(panS);        	
	    }
	    panel.add(modifyList);
            
	    butAdd.addActionListener(new ActionListener()
	    {
	            public void actionPerformed(ActionEvent e)
	            {
	                // L'usager peut selectionner plusieurs fichiers
	                File [] f =fileChooser.getSelectedFiles();
	                if(f != null)
	                {
	                	for(int i = 0;i < f.length;i++)
	                	{
	                		String nameFull = f[i].getPath();
	                		// Only entries whose path ends in .m2k, .acquire_data or .acquire_app
	                		// are kept; the same entry may be added more than once.
	                		if(nameFull.endsWith(".m2k") || nameFull.endsWith(".acquire_data")  || nameFull.endsWith(".acquire_app") )
	                			listModel[currentApp].addElement(f[i]);
	                	}
	                }
	            }
	    });
    
	    butRemove.addActionListener(new ActionListener()
	    {
	            public void actionPerformed(ActionEvent e)
	            {
	                Object [] o = tabList[currentApp].getSelectedValues();
	                if(o != null)
	                {
	                	// The selection is cleared before the items leave the model.
	                	tabList[currentApp].clearSelection();
	                	listModel[currentApp].removeElement(o);
	                }
	            }
	    });

	    butUp.addActionListener(new ActionListener()
	    {
	            public void actionPerformed(ActionEvent e)
	            {
	            	List<File> select = tabList[currentApp].getSelectedValuesList();
	            	int indice = tabList[currentApp].getSelectedIndex();
	            	// Moving needs exactly one selected item; when the model reports a move, the
	            	// selection follows it, for example from index 2 to index 1.
	            	if(select != null && select.size() == 1)
	            	{
	            		if(listModel[currentApp].upElement(select.get(0)))
	            			tabList[currentApp].setSelectedIndex(indice-1);
	            	}
	            }
	    });

	    butDown.addActionListener(new ActionListener()
	    {
	            public void actionPerformed(ActionEvent e)
	            {
	            	List<File> select = tabList[currentApp].getSelectedValuesList();
	            	int indice = tabList[currentApp].getSelectedIndex();
	            	if(select != null && select.size() == 1)
	            	{
	            		if(listModel[currentApp].downElement(select.get(0)))
	            			tabList[currentApp].setSelectedIndex(indice+1);
	            	}
	            }
	    });
	 
            return panel;
    }
    
    /**
     * An AppliException from the chassis lookup is rethrown unchecked, so init and getAccessory
     * need no throws clause.
     */
    private String getAppName(int indiceApp)
    {
    	try
    	{
    	    ChassisEx chassis = (ChassisEx)M2k.getIhmStatic().getChassis();
    	    return chassis.getNameFromIndex(M2k.getSystemConfig(), indiceApp);
    	}
    	catch(AppliException ae)
    	{
    		throw new RuntimeException(ae);
    	}
    }
    
    /**
     * Vector-backed list of entries for one device; each change calls update so any JList showing
     * it repaints, and putElementInList tags each entry with appareilName.
     */
    private static class GeneratedListModel extends AbstractListModel<File>
    {
        public Vector<File> vector = new Vector<File>();
        private final String appareilName;
        
        public GeneratedListModel(String appName)
        {
        	appareilName = appName;

        }
        private void update()
        {
                // The range runs to getSize(), one past the last index; for an empty list it is 0
                // to 0.
                fireContentsChanged(this,0,getSize());
        }
        /**
         * Returns null rather than an empty array when the list is empty.
         */
        public File [] getAllElements()
        {
                File [] o = null;
                int nb = vector.size();
                if(nb > 0)
                {
                    o = new File[nb];
                    for(int i = 0 ; i < nb ; i++)
                    {
                            o[i] = vector.get(i);
                    }
                }
                return o;
        }      
        public void addElement(File f)
        {
                vector.addElement(f);
                update();
        }
        public void removeAllElement()
        {
                vector.removeAllElements();
                update();
        }
        /**
         * Each value removes only its first equal occurrence, so a duplicated entry keeps its
         * other copies.
         */
        public void removeElement(Object [] o)
        {
                for(int i = 0 ; i < o.length ; i++)
                {
                    vector.removeElement(o[i]);
                }
                update();
        }
        /**
         * Moves the first equal occurrence up by one: [a, b, c] with c gives index 2, removal
         * leaves [a, b], and inserting at 1 gives [a, c, b]; the first item or an absent one
         * returns false.
         */
        public boolean upElement(File o)
        {
            int indice = vector.indexOf(o);
            if(indice > 0)
            {
                vector.remove(indice);
                vector.insertElementAt(o,indice-1);
                update();
                return true;
            }
            return false;
        }
        /**
         * Mirrors upElement: [a, b, c] with a gives [b, a, c]; the last item or an absent one
         * (index -1) returns false.
         */
        public boolean downElement(File o)
        {
            int indice = vector.indexOf(o);
            if(indice >= 0 && indice < vector.size()-1)
            {
                vector.remove(indice);
                vector.insertElementAt(o,indice+1);
                update();
            	return true;
            }
            return false;
        }
        @Override
        public int getSize()
        {
                return vector.size();
        }
        @Override
        public File getElementAt(int index)
        {
                return vector.elementAt(index);
        }
        public void putElementInList(ArrayList<File> listFile,ArrayList<String> listAppName)
        {
        	for(File element : vector)
        	{
                listFile.add(element);
                listAppName.add(appareilName);
        	}
        }
    }     
    
    /**
     * Takes the name that DFile reports for the parent path of fileName and cuts it at the first
     * ".acquire_app", else ".acquire_data", else ".m2k": a parent named run1.acquire_data gives
     * run1. If none is found the name is returned whole, and because indexOf is used the cut can
     * fall mid-name.
     */
    public static String extractSourceNameFromFile(String fileName)
    {
    	String source = null;
    	DFile df = new DFile(fileName);
    	df =  new DFile(df.getParent()); 
    	source = df.getName();
    	int endIndex = source.indexOf(".acquire_app");
    	if(endIndex < 0)
    	{
    		endIndex = source.indexOf(".acquire_data");
    	}	
    	if(endIndex < 0)
    	{
    		endIndex = source.indexOf(".m2k");
    	}
    	if(endIndex >= 0)
    	{
    		source= source.substring(0,endIndex);
    	}
    	return source;
    }
    
    public static boolean isAPWIThicknessEnabled()
    {
    	return cbAPWIThickness.isSelected();
    }

    public static boolean isModeAPWIEnabled() 
    {
    	return false;
	}  
    
    public static boolean isTFMCorrosionEnabled()
    {
    	return cbTFMCorrosion.isSelected();
    }

}
