package fr.callarex.m2kvisuviewer;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.ibviewer.ConsumerContainer;
import fr.ralbetor.ibviewer.IbImmConsumerAdapter;
import fr.ralbetor.infobus.producers.DefaultImmediateDataItem;
import fr.ralbetor.java.util.DresourceBundle;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.io.USBIOCard;

import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JRadioButton;

/**
 * Panel exposing the input and output states of the USB I/O card as two grids of radio buttons,
 * one button per signal, kept in step with two data items through two consumer adapters.
 */
public class IOCardEditor extends M2mJPanel implements ConsumerContainer {
    // resources
    private static final DresourceBundle res =
            DresourceBundle.getBundle(IOCardEditor.class);

    private JRadioButtonEx[] inputState;
    private JRadioButtonEx[] outputState;

    /**
     * Holds the two adapters, input first then output; it stays null until createEditor has run.
     */
    Object[] visitables;

    // ConsumerContainer implementation
    public Object[] getVisitable() {
        return visitables;
    }

    public IOCardEditor() {
        super();
        createEditor();
    }

    /**
     * Button arrays are sized from the card's input and output counts, so a card reporting zero
     * signals gives an empty panel.
     */
    private void createEditor() {
        USBIOCard card = USBIOCard.getInstance();

        // creation des boutons radio sur 1 ou plusieurs lignes
        // selon le nombre d'ES souhait
        inputState = new JRadioButtonEx[card.getNbInput()];
        // 1 radio bouton par sortie
        outputState = new JRadioButtonEx[card.getNbOutput()];
        // nombre de lignes
        int nbLignes = (int) (Math.ceil(inputState.length / 4.) + 0.5);
        // Four signals per row, rounded up; both panels share the smaller row count so their grids
        // line up. Example: 12 inputs and 8 outputs give 3 and 2 rows, so both use 2.
        int nbLignes2 = (int) (Math.ceil(outputState.length / 4.) + 0.5);
        nbLignes = Math.max(1, Math.min(nbLignes, nbLignes2));
        // Above 8 rows the count is halved, so 40 signals per side give 10 rows, then 5.
        if (nbLignes > 8) nbLignes /= 2;

        // pour les changements de signaux
        JRadioTabCA inputCA = new JRadioTabCA();
        JRadioTabCA outputCA = new JRadioTabCA();

        M2mJPanel inputPanel =
                getRadioPanel(inputState, res.getString("IN") + " ", nbLignes, inputCA);
        inputPanel.setBorder(BorderFactory.createTitledBorder(res.getString("Inputs")));
        add(inputPanel);

        M2mJPanel outputPanel =
                getRadioPanel(outputState, res.getString("OUT") + " ", nbLignes, outputCA);
        outputPanel.setBorder(BorderFactory.createTitledBorder(res.getString("Outputs")));
        add(outputPanel);

        // The arrays are only filled by getRadioPanel, so the adapters must receive them after the
        // panels are built.
        inputCA.setTabRadio(inputState);
        inputCA.setDataItemName("/$ControleCour/ioCardInputAdapters");

        outputCA.setTabRadio(outputState);
        outputCA.setDataItemName("/$ControleCour/ioCardOutputAdapters");
        visitables = new Object[] {inputCA, outputCA};
    }

    /**
     * Cration d'un panneau avec un tableau de JRadioButtonEx
     * l accs une itration sur le container permet de voir
     * les boutons dans un ordre prdefini.
     * @param tabRadio : stockage des radio button cres, ce tableau doit tre
     * allou par l'appelant
     * @param prefix : prfixe utilis pour composer les libells des radio,
     * qui sont numrots automatiquement
     * @param nbLignes : nombre de lignes du panneau
     * @param radioCA : callback qui va grer les changements d'tats des radios
     */
    public M2mJPanel getRadioPanel(
            JRadioButtonEx[] tabRadio,
            String prefix,
            int nbLignes,
            JRadioTabCA radioCA
    ) {
        // Columns are rounded up so every button fits. Example: 10 buttons on 3 rows gives
        // ceil(3.33) = 4 columns. nbLignes must not be zero.
        int nbColonnes = (int) (Math.ceil(tabRadio.length / (float) nbLignes) + 0.5);
        M2mJPanel radioPanel = new M2mJPanel(new GridLayout(nbLignes, nbColonnes, 10, 8));
        int numRadio = 0;
        // Filling runs column by column, so numbers go down each column first; GridLayout itself
        // places components row by row, so on-screen order can differ from numbering.
        for (int i = 0; i < nbColonnes; i++)
            for (int j = 0; j < nbLignes; j++)
                if (numRadio < tabRadio.length) {
                    // Labels start at 1 while the index stored for the data array starts at 0.
                    tabRadio[numRadio] = new JRadioButtonEx(prefix + (numRadio + 1));
                    tabRadio[numRadio].setIndex(numRadio);
                    tabRadio[numRadio].setConsumer(radioCA);
                    radioPanel.add(tabRadio[numRadio]);
                    numRadio++;
                }
        return radioPanel;
    }

    public String getEditorName() {
        return res.getString("editorName");
    }

    public Icon getIcon() {
        return new ImageIcon(this.getClass().getClassLoader().getResource("fr/callarex/images/paramUS.gif"));
    }
    // mise  jour des ES virtuelles
    // quand une carte est modifie 
    // lorsque qu'un output est modifi
    private class JRadioTabCA extends IbImmConsumerAdapter {
        /**
         * Must be set through setTabRadio before the first item arrives, or itemChanged fails on a
         * null array.
         */
        JRadioButton[] tabRadio;

        int[] tabInput = null;

        public void setTabRadio(JRadioButton[] tab) {
            this.tabRadio = tab;
        }

        public void itemAvailable(Object itemCour, Object lastItem) {
            itemChanged(itemCour);
        }

        /**
         * Set while this adapter writes its own value, so the echo coming back through itemChanged
         * does not overwrite the buttons.
         */
        boolean valueSend = false;

        public void itemChanged(Object itemCour) {
            if (valueSend) return;
            Object t = ((DefaultImmediateDataItem) itemCour).getValueAsObject();
            tabInput = (int[]) t;
            // Assumes the received array is no longer than the button array; a longer one throws
            // ArrayIndexOutOfBoundsException.
            if (tabInput != null) for (int i = 0; i < tabInput.length; i++)
                if (tabInput[i] == 0) tabRadio[i].setSelected(false);
                else tabRadio[i].setSelected(true);
        }

        /**
         * A click before any value has arrived sends null, since tabInput is still null.
         */
        public void setValueAt(int value, int index) {
            if (tabInput != null) tabInput[index] = value;
            try {
                valueSend = true;
                // valueSend is cleared in finally, even if dataItemSetValue throws.
                dataItemSetValue(tabInput);
            }
            catch (Exception ex) {
                new AppliException(ex).process();
            }
            finally {
                valueSend = false;
            }
        }
    }

    // classe interne pour un JRadioButton tendu
    private class JRadioButtonEx extends JRadioButton implements ActionListener {

        int index = 0;

        JRadioTabCA consumer;

        public void setIndex(int i) {
            index = i;
        }

        public void setConsumer(JRadioTabCA c) {
            consumer = c;
        }

        public JRadioButtonEx(String s) {
            super(s);
            addActionListener(this);
        }

        public void setSelected(boolean b) {
            super.setSelected(b);
        }

        /**
         * Selected maps to 1 and cleared to 0, the same coding itemChanged reads back.
         */
        public void actionPerformed(ActionEvent e) {
            boolean s = isSelected();
            int val = 0;
            if (s) val = 1;
            consumer.setValueAt(val, index);
        }
    }
}
