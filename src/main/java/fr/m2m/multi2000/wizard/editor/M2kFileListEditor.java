/*
 * Lists selectable configurations as a JList of WizardStruct entries and opens the one the user
 * picks. A list is filled in one of two ways: from a directory whose subfolders each hold a
 * FileDesc.xml, filtered by the connected chassis and the enabled options, or from an array of
 * history elements. Both ways end in populate(DefaultListModel), which rebuilds the panel. A click
 * or drag with the first button shows the entry's image in the linked FileDetailViewer, and a
 * double click calls openFile. In wizard mode openFile first copies the entry to a scratch folder
 * and notifies the action listener, and both modes then hand the config file to the application's
 * open button.
 */
package fr.m2m.multi2000.wizard.editor;

import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.io.DFile;
import fr.ralbetor.xml.dtd2java.XmlClassLoader;
import fr.ralbetor.xml.dtd2java.XmlReader;
import fr.m2m.acquire.command.CommandList;
import fr.m2m.acquire.command.WizardCommand;
import fr.m2m.acquire.ui.AcquireColors;
import fr.m2m.multi2000.filedescriptor.FileDesc;
import fr.m2m.multi2000.filedescriptorextend.IFileDesc;
import fr.m2m.multi2000.history.FileElement;
import fr.m2m.scenario.ScenarioCommandManager;
import fr.callarex.application.M2k;
import fr.callarex.application.action.ButtonOpen;
import fr.callarex.chassis.Chassis;
import fr.callarex.device.AbstractUsMDevice;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;
import java.io.File;
import java.io.IOException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.DefaultListCellRenderer;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;

public class M2kFileListEditor extends JPanel {
    FileDetailViewer detailViewer;
    JList<WizardStruct> listWizard;
    private boolean wizardMode = false;
    private static WizardCommand wCommand;
    private ActionListener actListener;

    /**
     * Pairs a descriptor with the folder path of its entry. The list displays it through toString,
     * so the text shown is the descriptor's short name.
     */
    public static class WizardStruct {
        IFileDesc fd;
        String m2kFile;
        public WizardStruct(IFileDesc fd, String m2kFile) {
            this.fd = fd;
            this.m2kFile = m2kFile;
        }
        @Override
        public String toString() {
            return fd.getShortName();
        }
        public IFileDesc getFileDesc() {
            return fd;
        }
        public String getM2kFilePath() {
            return m2kFile;
        }
    }

    /**
     * Reads each entry of wizardDir as a wizard folder, loading its FileDesc.xml with a single
     * XmlReader. Any exception aborts the whole scan before populate(listModel) runs, including
     * the null that listFiles returns when wizardDir is not a readable directory, so the panel
     * keeps its previous content.
     */
    public void populate(String wizardDir) {
        try {
            File file = new File(wizardDir);
            File[] listFile = file.listFiles();

            XmlClassLoader classLoader = new XmlClassLoader();
            
            XmlReader xml = new XmlReader(classLoader);

            DefaultListModel<WizardStruct> listModel = new DefaultListModel<>();

            for (int i = 0; i < listFile.length; i++) {
                FileDesc fileDesc = (FileDesc)xml.read(listFile[i].getAbsolutePath() + "/FileDesc.xml");

                // on regarde si ce fichier est valide avec le materiel connecte
                // (pour ne pas afficher les options si elles ne sont pas activees)
                DFile fileTest = new DFile(listFile[i].getAbsolutePath());
                if(fileTest.exists()) {
                    WizardStruct wd = new WizardStruct(fileDesc, listFile[i].getAbsolutePath());
                    // The descriptor is parsed before the hardware and option filter runs, so a
                    // rejected wizard is read but never reaches the model.
                    if (addWizard(fileDesc))
                        listModel.addElement(wd);
                }
            }

            populate(listModel);
        }
        catch (Exception exc) {
            System.out.println("Exc  ");
            exc.printStackTrace();
        }
    }

    /**
     * Decides whether a wizard may be offered on the connected chassis. The type and the nbVoies
     * parameter of the first device select one enable flag from the descriptor, and types other
     * than 19, 20 and 21 accept every wizard. A wizard needing TFM or ATFM is then refused when
     * that acquisition option is not allowed.
     */
    private boolean addWizard(FileDesc fileDesc) {
        boolean ret = false;
        // Without a chassis nothing is offered, so an unconnected application shows an empty
        // wizard list.
        if(M2k.getIhmStatic().getChassis() == null) return ret;
        try {
            Chassis ch = M2k.getIhmStatic().getChassis();
            AbstractUsMDevice[] tabApp = ch.getAbstractUsMDevices();
            int typeElectronique = tabApp[0].getType();
            int nbVoies = ((Integer) tabApp[0].getParam("nbVoies")).intValue();

            switch(typeElectronique) {
            case 19 :
                switch(nbVoies) {
                case 64 : ret = (fileDesc.getPanther_64x64_Enable());break;
                case 256 : ret = (fileDesc.getPanther_256x256_Enable());break;
                // Type 19 with an nbVoies other than 64 or 256, for example 128, falls to this
                // default flag.
                default : ret = (fileDesc.getPanther_128x128_Enable()); break;
                }
                break;

            case 20 :
                switch(nbVoies) {
                // Types 20 and 21 have no default case, so type 20 with nbVoies 128 leaves ret
                // false and hides the wizard.
                case 32 : ret = (fileDesc.getPanther_32x128_Enable());break;
                case 64 : ret = (fileDesc.getPanther_64x256_Enable());break;
                }
                break;
            case 21 :
                switch(nbVoies) {
                case 64 : ret = (fileDesc.getPanther_64x128_Enable());break;
                case 128 : ret = (fileDesc.getPanther_128x256_Enable());break;
                }
                break;

            default :
                ret = true;
            }

            // si une option n'a pas ete activee on empeche de choisir un wizard necessitant cette option
            if (ret) {
                // The option checks run only on a wizard already accepted, and they can only turn
                // the answer to false.
                if (fileDesc.getNeedTFM() && !M2k.isAcquireTfmAllowed())
                    ret = false;

                if (fileDesc.getNeedATFM() && !M2k.isAcquireAtfmAllowed())
                    ret = false;
            }
        }
        catch (Exception e) {
            // The exception is printed and the value ret has reached is returned, which is false
            // if the failure comes before the switch.
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * Builds the list from history elements, which serve directly as descriptors. Each element's
     * file path is used both for the existence test and as the path opened later, and a null array
     * yields an empty list.
     */
    public void populate(FileElement[] tabFileElement) {
        DefaultListModel<WizardStruct> listModel = new DefaultListModel<>();
        if(tabFileElement != null) {
            for(int i = 0; i < tabFileElement.length ; i++) {
                DFile file = new DFile(tabFileElement[i].getFilePath());
                if(file.exists()) {
                    WizardStruct wd = new WizardStruct(tabFileElement[i], tabFileElement[i].getFilePath());
                    listModel.addElement(wd);
                }
            }
        }
        populate(listModel);
    }

    /**
     * Replaces the whole panel content with a new JList over listModel. Each call therefore drops
     * the previous list, its selection and its listeners, and getList returns the new list
     * afterward.
     */
    public void populate(DefaultListModel<WizardStruct> listModel) {
        removeAll();
        setLayout(new BorderLayout(10,0));

        listWizard = new JList<>();
        listWizard.setModel(listModel);
        listWizard.setCellRenderer(new WizardListCellRenderer());
        // Rows are a fixed 60 pixels high and use a 20-point font.
        listWizard.setFixedCellHeight(60);
        listWizard.setFont(listWizard.getFont().deriveFont(20.0f));
        listWizard.setBackground(new Color(217,217,217));

        // A drag with the button held goes through the same handler as a click, so the preview
        // follows the pointer across rows.
        listWizard.addMouseMotionListener(new MouseMotionListener() {
            @Override
            public void mouseMoved(MouseEvent e) {
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                doMouseEvent(e);
            }
        });

        listWizard.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                doMouseEvent(evt);
            }
        });

        add(listWizard);
    }

    /**
     * Previews the entry under the pointer and opens it on a double click. detailViewer must
     * already be set through setFileDetailViewer.
     */
    protected void doMouseEvent(MouseEvent evt) {
        JList<?> list = (JList<?>)evt.getSource();
        // The test passes when button 1 is held, as during a drag, or when button 1 is the button
        // that changed state, as in a click.
        if ((evt.getModifiersEx() & InputEvent.BUTTON1_DOWN_MASK) == 0 &&
            (evt.getButton() != MouseEvent.BUTTON1)) {
            return;
        }

        int index = list.locationToIndex(evt.getPoint());
        // locationToIndex gives -1 on an empty list, while a point below the last row still maps
        // to the nearest row.
        if (index < 0) {
            return;
        }
        detailViewer.updateViewer( ((WizardStruct)list.getModel().getElementAt(index)).getFileDesc());

        // si double click sur un element de la liste
        if(evt.getClickCount() == 2) {
            openFile(index);
        }
    }

    /**
     * Opens the entry at index, from a fresh working copy in wizard mode and in place otherwise.
     * The index must be valid for the current model.
     */
    public void openFile(int index) {
        String path = listWizard.getModel().getElementAt(index).getM2kFilePath();

        DFile fileToOpen;

        if(wizardMode) {
            // demande de la creation d'un nouvelle acquisition suite a un choix de wizard
            // on cree un dossier wizard, puis un dossier avec le nom du wizard
            // dans lequel on copie le wizard.

            // creation du path de stockage du temporaire
            String tmpPath = ApplicationServeur.getAppliInstallDir() + "/tmp/wizards";

            // creation du dossier s'il n'existe pas encore
            DFile file = new DFile(tmpPath);
            // The scratch folder is emptied on every call, so it only ever holds the most recent
            // working copy.
            if(!file.exists()) {
                file.mkdirs(); // sert de mkdir si le dossier n'existe pas encore
            }
            else { // s'il existe on l'efface
                file.deleteDir();
                file.mkdirs();
            }

            // creation de la copie de travail
            String fileName = listWizard.getModel().getElementAt(index).getFileDesc().getShortName();
            // For a short name Foo, the copy goes to tmp/wizards/Foo.acquire_app under the install
            // directory.
            fileName = "/" + fileName + "." + "acquire_app";
            fileToOpen = new DFile(tmpPath + fileName);
            try {
                // A failed copy is only printed, and the steps below still run with the target
                // path.
                DFile.xcopy(new DFile(path), fileToOpen, true);
            }
            catch(IOException ioe) { ioe.printStackTrace(); }

            // The file opened is the config file inside the copy, not the copy folder itself.
            fileToOpen = new DFile(tmpPath + fileName + "/" + M2k.M2KCONFIGFILE);

            // The listener receives the descriptor's full name as the command string, before the
            // file is opened.
            actListener.actionPerformed(new ActionEvent(this, 0, listWizard.getModel().getElementAt(index).getFileDesc().getName()));
        }
        else  {
            // ouverture directe du fichier de configuration
            fileToOpen = new DFile(path + "/" + M2k.M2KCONFIGFILE);
        }

        M2k m2k = (M2k)ApplicationServeur.getApplication();
        // The chosen file is set on ButtonOpen only for the open-menu activation and cleared at
        // the end. The active menu then goes to the acquisition button if that is where it now
        // stands, and otherwise to the US parameter button.
        ButtonOpen.setFile(fileToOpen);
        m2k.setMenuActif(m2k.getButtonOpen());
        if (m2k.getMenuActif() != m2k.getButtonAcqui()) {
            m2k.setMenuActif(m2k.getButtonParamUS());
        }
        else {
            m2k.setMenuActif(m2k.getButtonAcqui());
        }
        ButtonOpen.setFile(null);
    }

    /**
     * Wraps the default label in a WizardBox with a 20-pixel left strut. The label and the box
     * share one background, white or dark grey when selected, so the whole row changes colour.
     */
    private class WizardListCellRenderer extends DefaultListCellRenderer {
        @Override
        public Component getListCellRendererComponent(JList<?> list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            Component c = super.getListCellRendererComponent(list, value, index, isSelected, cellHasFocus);

            Box bb = new WizardBox(BoxLayout.X_AXIS);
            bb.add(Box.createHorizontalStrut(20));
            bb.add(c);
            ((JLabel) c).setBorder(null);
            bb.setOpaque(true);
            Color cc = Color.WHITE;

            if (isSelected)
                cc = new Color(83,87,88);

            c.setBackground(cc);
            bb.setBackground(cc);

            return bb;
        }
    }

    /**
     * Draws a one-pixel separator along the bottom edge of each row, after the normal painting.
     */
    private class WizardBox extends Box {
        public WizardBox(int axis) {
            super(axis);
        }

        @Override
        protected void paintComponent(Graphics g) {
            super.paintComponent(g);

            g.setColor(AcquireColors.acquireLightGreyGradient1);
            g.drawLine(0, getHeight()-1, getWidth()-1, getHeight()-1);
        }
    }

    // definition de la vue associee
    public void setFileDetailViewer(FileDetailViewer fdv) {
        // Links the preview and shows the entry currently selected, or clears the preview when
        // nothing is selected. populate must have run first, since listWizard is read here.
        detailViewer = fdv;
        IFileDesc fd = null;
        if(listWizard.getSelectedValue() != null) {
            fd = listWizard.getSelectedValue().getFileDesc();
        }
        detailViewer.updateViewer(fd);
    }

    /**
     * wCommand is static and shared by all instances. Enabling wizard mode removes the command of
     * whichever list last enabled it and creates one bound to this list, while turning the mode
     * off leaves the existing command in place.
     */
    public void setWizardMode(boolean mode) {
        wizardMode = mode;

        // si mode a true, on cree la commande de chargement de wizard
        if(wizardMode) {
            // on commence par supprimer la commande wizard precedente qui etait associee a une autre liste
            if (wCommand != null) {
                ScenarioCommandManager.getCommandProvider().removeCommand(wCommand);
            }
            wCommand = WizardCommand.createButtonCommand(CommandList.WIZARD_LOAD.getID(), this);
        }
    }

    /**
     * The listener is called only from openFile, in wizard mode.
     */
    public void setActionListener(ActionListener list) {
        actListener = list;
    }

    public JList<WizardStruct> getList() {
        return listWizard;
    }
}
