/*
 * Builds a panel that shows one data-bound table for the item
 * "/$TABLEMODELMANAGER/tableModelTtlTensions", inside a general panel, with 24-pixel rows. The
 * constructor sets panelId to the fixed name "InputEditor" and then builds the content.
 * getEditorName reads its label from the resource bundle, and getIcon reads its image through the
 * class loader.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.ibswing.M2mIbJtableCalibre;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.panels.M2mGeneralPanelDefault;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.net.URL;

import javax.swing.DefaultCellEditor;
import javax.swing.Icon;
import javax.swing.ImageIcon;

public class InputEditor extends M2mJPanel {
    // resources
    private static final DresourceBundle res = DresourceBundle
            .getBundle(InputEditor.class);

    private static final transient String editorFileName = "InputEditor";

    public InputEditor() {
        super();
		panelId = editorFileName;
        getEditor();
    }

    private void getEditor() {
        M2mGeneralPanelDefault pang = new M2mGeneralPanelDefault();

        // Both cell-editor slots are passed as null; the array still has two entries and goes to
        // addIbJTable unchanged.
        DefaultCellEditor[] cellEditor = new DefaultCellEditor[2];
        cellEditor[0] = null;
        cellEditor[1] = null;
        M2mIbJtableCalibre ibTable =
                pang.addIbJTable(
                        10,
                        0,
                        "/$TABLEMODELMANAGER/tableModelTtlTensions",
                        cellEditor,
                        null,
                        null,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        false,
                        new GridBagConstraints()
                );
        // With BorderLayout, the plain add(pang) below puts the general panel in CENTER, so it
        // fills the whole editor.
        setLayout(new BorderLayout());
        ibTable.setRowHeight(24);
        add(pang);
    }



    public String getEditorName() {
        return res.getString("editorName");
    }

    public Icon getIcon() {
	ClassLoader cl=this.getClass().getClassLoader();
	String resourcePath="fr/callarex/images/";
	// The path goes through the class loader, so it is resolved from the classpath root, not from
	// this class's package.
	URL url=cl.getResource(resourcePath+"input.gif");
	ImageIcon icon=new ImageIcon(url);
	return icon;
    }

}
