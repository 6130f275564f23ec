/*
 * Shows two captioned tables side by side: stored carto positions from /$SCENARIO in the centre
 * and stored meca positions from /$PARAMETRESMECANIQUE on the east. Each table is bound by data
 * item name, passed VISIBLE_ROWS and wrapped in a scroll pane. A main method runs the editor on
 * its own.
 */
package fr.callarex.m2kvisuviewer;

import fr.ralbetor.ibswing.IbJtableCalibre;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.panels.JPanelDefault;
import fr.m2m.ibswing.M2mIbJtableCalibre;
import fr.m2m.javax.swing.M2mJPanel;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JScrollPane;

public class StockageEditor extends M2mJPanel {
    /**
     * The bundle is looked up by the runtime class, so a subclass would pass its own class rather
     * than StockageEditor.
     */
    private final DresourceBundle res = DresourceBundle.getBundle(this.getClass());

    /**
     * Passed to setNbLigneMax for both tables, so changing it changes them together.
     */
    private static final int VISIBLE_ROWS = 3;

    public StockageEditor() {
        createEditor();
    }

    private void createEditor() {
        // BorderLayout leaves a 25 px horizontal gap, gives EAST its preferred width and gives
        // CENTER the rest.
        setLayout(new BorderLayout(25,0));
        add(createCartoPositionsStockagePanel(),BorderLayout.CENTER);
        add(createMecaPositionsStockagePanel(),BorderLayout.EAST);
    }

    private Component createCartoPositionsStockagePanel() {
        M2mJPanel pan = new M2mJPanel(new BorderLayout());

        pan.add(new JLabel(res.getString("cartoPositionsStockedTableTitle")),BorderLayout.NORTH);
        IbJtableCalibre table = new M2mIbJtableCalibre();
        table.setDataItemName("/$SCENARIO/tmCartoPositionsStocked");
        table.setNbLigneMax(VISIBLE_ROWS);
        // With the table as the viewport view, the scroll pane shows its header automatically.
        JScrollPane scrollPane = new JScrollPane(table);
        pan.add(scrollPane,BorderLayout.CENTER);

        return pan;
    }

    private Component createMecaPositionsStockagePanel() {
        M2mJPanel pan = new M2mJPanel(new BorderLayout());

        pan.add(new JLabel(res.getString("mecaPositionsStockedTableTitle")),BorderLayout.NORTH);
        IbJtableCalibre table = new M2mIbJtableCalibre();
        table.setDataItemName("/$PARAMETRESMECANIQUE/tmMecaPositionsStocked");
        table.setNbLigneMax(VISIBLE_ROWS);
        // Same setup as the carto table, but bound to the meca positions table model.
        JScrollPane scrollPane = new JScrollPane(table);
        pan.add(scrollPane,BorderLayout.CENTER);

        return pan;
    }



    /* Pour test local */
    public static void main(String[] args) {
        StockageEditor editor = new StockageEditor();
        JPanelDefault.mainPanelDefault(editor);
    }
}
