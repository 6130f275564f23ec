/*
 * Edits the SynchroB settings of a destination gate: the rafale, sequence, tir, reconstruction
 * sequence, reconstruction tir and gate indices of control zone 0, plus a coefficient. The
 * constructor flag decides whether the start fields or the end fields are used. createPanel builds
 * a modal dialog and updateFromeGate fills it from the gate's current settings. The nested
 * SynchroSpinner keeps each 1-based choice within bounds that updatePanelValueRaf recomputes from
 * the selected rafale downwards. On OK, apply writes to the gate, while acquisition is paused, the
 * 0-based indices, the derived physical tir and signal numbers, and the coefficient.
 */
package fr.m2m.multi2000.configurationdecontroleextend.actions;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.main.ApplicationServeur;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DAbstractAction;
import fr.m2m.javax.swing.M2mJPanel;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.Sequence;
import fr.m2m.multi2000.configurationdecontrole.SequenceReconstruction;
import fr.m2m.multi2000.configurationdecontrole.Tir;
import fr.m2m.multi2000.configurationdecontroleextend.ControleEx;
import fr.m2m.multi2000.configurationdecontroleextend.RafaleEx;
import fr.callarex.hardwareadapter.DataDownloadAdapter;
import fr.callarex.porte.Porte;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.beans.PropertyVetoException;
import java.net.URL;
import java.text.NumberFormat;

import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JSpinner;
import javax.swing.JTextField;

public class SynchroBAction extends DAbstractAction
{
    ControleEx controle;
    /**
     * Gate whose SynchroB fields are read by updateFromeGate and written by apply.
     */
    Porte dest;
    SynchroSpinner spinnerRafale;
    SynchroSpinner spinnerSequence;
    SynchroSpinner spinnerTir;
    SynchroSpinner spinnerSequenceRec;
    SynchroSpinner spinnerTirRec;
    SynchroSpinner spinnerPorte;
    JTextField textCeoff;
    /**
     * Formats the coefficient for display with at most 4 fraction digits and parses it back in
     * apply, so both directions use the default locale's separators.
     */
    NumberFormat numberFormat;

    private static final DresourceBundle res = DresourceBundle.getBundle(SynchroBAction.class);

    /**
     * Becomes true once apply completes; nothing in this class sets it back to false, and
     * getApplySuccess reports it.
     */
    private boolean applySuccess = false;

    /**
     * Selects between the start (setSynchroB...) and end (setSynchroBEnd...) fields of the gate,
     * in both updateFromeGate and apply.
     */
    private boolean synchroStart = true;

    private final int numPorteSource;

    private final int numRafaleSource;
    
    public SynchroBAction(ControleEx controle, Porte dest, boolean isSynchroStart, int numRafaleSource, int numPorteSource)
    {
        this.controle = controle;
        this.dest = dest;
        this.numRafaleSource = numRafaleSource;
        this.numPorteSource = numPorteSource;

        synchroStart = isSynchroStart;
        URL url = this.getClass().getClassLoader().getResource("fr/callarex/images/tools24.png");
        ImageIcon icon = new ImageIcon(url);
        putValue(Action.SMALL_ICON, icon);

        putValue(Action.ACTION_COMMAND_KEY, controle.toString());

        numberFormat = NumberFormat.getInstance();
        numberFormat.setMaximumFractionDigits(4);
    }

    @Override
    public boolean isEnabled()
    {
        return true;
    }

    @Override
    protected void doActionPerformed(ActionEvent e)
    {
        final JDialog frame = new JDialog();
        frame.setUndecorated(false);
        frame.setTitle(res.getString("Synchro_B"));
        // Modal, so the final setVisible(true) blocks the caller until the dialog is hidden,
        // either by OK or by closing it; closing it does not run apply.
        frame.setModal(true);
        frame.setLocationRelativeTo(ApplicationServeur.getMainComponent());
        frame.getContentPane().setLayout(new BorderLayout());
        frame.getContentPane().add(createPanel(), BorderLayout.CENTER);

        // Must run after createPanel, which creates the spinners and the text field that this
        // fills.
        updateFromeGate();

        frame.getContentPane().add(createButton(frame), BorderLayout.SOUTH);

        frame.pack();

        frame.addWindowListener(new WindowAdapter()
        {
            @Override
            public void windowClosing(WindowEvent e)
            {
            }
        });

        frame.setVisible(true);
    }

    /*
     * Dialog's Buttons
     */
    private M2mJPanel createButton(final JDialog frame)
    {
        M2mJPanel panel = new M2mJPanel();

        JButton ok = new JButton(res.getString("OK"));
        ok.addActionListener(new ActionListener()
        {

            @Override
            public void actionPerformed(ActionEvent e)
            {
                try
                {
                    // The dialog is hidden before apply runs, so any error message from apply
                    // appears with the dialog already gone; the values are still read from the
                    // spinners.
                    frame.setVisible(false);
                    apply();
                }
                catch (PropertyVetoException pve)
                {
                    new AppliException(pve).process();
                }
            }
        });

        panel.add(ok);

        return panel;
    }

    /*
     * Save the value selected by user por this synchro
     */
    private void apply() throws PropertyVetoException
    {
        // Each getValueIndex converts the 1-based displayed value to a 0-based index, so a
        // displayed rafale 3 becomes 2.
        int numRaf = spinnerRafale.getValueIndex();
        int numSeq = spinnerSequence.getValueIndex();
        int numTir = spinnerTir.getValueIndex();
        int numSeqRec = spinnerSequenceRec.getValueIndex();
        int numTirRec = spinnerTirRec.getValueIndex();
        int numPorte = spinnerPorte.getValueIndex();

        // Looked up in the selected rafale of control zone 0 and compared by reference. On a
        // match, an error is shown and nothing is written, before acquisition is touched.
        Porte porteSource = controle.getControleZones(0).getRafales(numRaf).getParametresGeneraux().getDefPortes().getPortes(numPorte);
        if (porteSource == dest)
        {
            JOptionPane.showMessageDialog(null, res.getString("no_synch_on_same_gate"), res.getString("Error"), JOptionPane.ERROR_MESSAGE);
            return;
        }

        // Acquisition is stopped while the gate is modified and restarted afterwards, but only if
        // it was running; it is restarted even when an exception occurs.
        boolean isStarted = DataDownloadAdapter.getInstance().isStarted();
        try
        {
            if (isStarted)
                DataDownloadAdapter.getInstance().stop();

            // The coefficient is parsed with the same format used to display it, before any value
            // of the gate is changed.
            double coeff = numberFormat.parse(textCeoff.getText()).doubleValue();

            // The same six indices go either to the start set or to the end set of fields.
            if (synchroStart)
            {
                dest.setSynchroBRafale(numRaf);
                dest.setSynchroBSequence(numSeq);
                dest.setSynchroBTir(numTir);
                dest.setSynchroBSequenceRec(numSeqRec);
                dest.setSynchroBTirRec(numTirRec);
                dest.setSynchroBPorte(numPorte);
            }
            else
            {
                dest.setSynchroBEndRafale(numRaf);
                dest.setSynchroBEndSequence(numSeq);
                dest.setSynchroBEndTir(numTir);
                dest.setSynchroBEndSequenceRec(numSeqRec);
                dest.setSynchroBEndTirRec(numTirRec);
                dest.setSynchroBEndPorte(numPorte);
            }

            // Computed after the six indices are written; an exception from here on reaches the
            // catch with those indices already stored on the gate.
            int numTirPhy = ((RafaleEx) controle.getControleZones(0).getRafales(numRaf)).getNumTirPhysique(numSeq, numTir);

            Tir tir = controle.getControleZones(0).getRafales(numRaf).getSequences(numSeq).getTirs(numTir);
            // The Tir maps the reconstruction sequence and tir indices to a signal number; when
            // the tir has no reconstruction, the dialog holds both at index 0.
            int numSignalDansTir = tir.getNumSignalDansTir(numSeqRec, numTirRec);

            if (synchroStart)
            {
                dest.setSynchroBTirPhy(numTirPhy);
                dest.setSynchroBSignalDansTir(numSignalDansTir);
                dest.setSynchroBCoeff(coeff);
            }
            else
            {
                dest.setSynchroBEndTirPhy(numTirPhy);
                dest.setSynchroBEndSignalDansTir(numSignalDansTir);
                dest.setSynchroBEndCoeff(coeff);
            }

            // Reached only if every lookup and setter above succeeded.
            applySuccess = true;
        }
        catch (Exception ae)
        {
            // Errors, including a coefficient that cannot be parsed, are reported here; apply then
            // returns normally and applySuccess keeps its previous value.
            new AppliException(ae).process();
        }
        finally
        {
            try
            {
                if (isStarted)
                    DataDownloadAdapter.getInstance().start();
            }
            catch (AppliException ae)
            {
                ae.process();
            }
        }
    }

    /*
     * refresh the displayed values frim the gate to display by default the value defined for this synchro
     */
    private void updateFromeGate()
    {
        // Gate indices are 0-based and the spinners 1-based, hence the +1: a stored rafale 0 is
        // shown as 1.
        if (synchroStart)
        {
            spinnerRafale.setValue("" + (dest.getSynchroBRafale() + 1));
            // Called right after the rafale is set, so that the other spinners' maximums follow
            // that rafale before their own values are set and clamped.
            updatePanelValueRaf();
            spinnerSequence.setValue("" + (dest.getSynchroBSequence() + 1));
            spinnerTir.setValue("" + (dest.getSynchroBTir() + 1));
            spinnerSequenceRec.setValue("" + (dest.getSynchroBSequenceRec() + 1));
            spinnerTirRec.setValue("" + (dest.getSynchroBTirRec() + 1));
            spinnerPorte.setValue("" + (dest.getSynchroBPorte() + 1));
            textCeoff.setText(numberFormat.format(dest.getSynchroBCoeff()));
        }
        else
        {
            spinnerRafale.setValue("" + (dest.getSynchroBEndRafale() + 1));
            updatePanelValueRaf();
            spinnerSequence.setValue("" + (dest.getSynchroBEndSequence() + 1));
            spinnerTir.setValue("" + (dest.getSynchroBEndTir() + 1));
            spinnerSequenceRec.setValue("" + (dest.getSynchroBEndSequenceRec() + 1));
            spinnerTirRec.setValue("" + (dest.getSynchroBEndTirRec() + 1));
            spinnerPorte.setValue("" + (dest.getSynchroBEndPorte() + 1));
            textCeoff.setText(numberFormat.format(dest.getSynchroBEndCoeff()));
        }
    }

    /*
     * Update the spinner selection according to the choosed raf
     */
    private void updatePanelValueRaf()
    {
        // Bounds are rebuilt top-down. Each level's maximum is set first, which lowers that
        // spinner's value if it exceeds the new maximum, and only then is its index used to fetch
        // the next level, so every lookup uses an index within the new range. Example: moving to a
        // rafale with 2 sequences while sequence 4 is shown drops the spinner to 2 before
        // getSequences(1) is called.
        Rafale raf = controle.getControleZones(0).getRafales(spinnerRafale.getValueIndex());
        // seq

        spinnerSequence.setMax(raf.getSequencesLength());
        Sequence seq = raf.getSequences(spinnerSequence.getValueIndex());

        // tir
        spinnerTir.setMax(seq.getTirsLength());

        // seq rec
        Tir tir = seq.getTirs(spinnerTir.getValueIndex());
        // Without a reconstruction, both rec spinners are pinned to 1 and disabled, so apply reads
        // index 0 for them.
        if (tir.getReception().getReconstruction() == null)
        {
            spinnerSequenceRec.setMax(1);
            spinnerSequenceRec.setEnabled(false);

            spinnerTirRec.setMax(1);
            spinnerTirRec.setEnabled(false);
        }
        else
        {
            spinnerSequenceRec.setEnabled(true);
            spinnerTirRec.setEnabled(true);

            spinnerSequenceRec.setMax(tir.getReception().getReconstruction().getSequenceReconstructionsLength());
            SequenceReconstruction seqRec = tir.getReception().getReconstruction().getSequenceReconstructions(spinnerSequenceRec.getValueIndex());

            spinnerTirRec.setMax(seqRec.getSignalsLength());
        }

        // porte
        spinnerPorte.setMax(raf.getParametresGeneraux().getDefPortes().getPortesLength());
    }

    private M2mJPanel createPanel()
    {
        // The grid has two columns: labels in column 0 anchored east and fields in column 1
        // anchored west. Each value takes one row, with gridy advanced and gridx reset to 0 for
        // every row.
        M2mJPanel panel = new M2mJPanel(new GridBagLayout());
        panel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));

        final int spinnerWidth = 75;
        final int spinnerHeight = 20;

        GridBagConstraints gbc = new GridBagConstraints();
        gbc.gridx = 0;
        gbc.gridy = 0;
        gbc.insets = new Insets(5, 10, 5, 10);

        // Rafale
        // label
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Rafale")), gbc);

        // spinner
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        spinnerRafale = new SynchroSpinner();
        spinnerRafale.min = 1;
        // The upper bound is the number of rafales in control zone 0; it is set before setValue so
        // that the initial value is clamped to it.
        spinnerRafale.max = controle.getControleZones(0).getRafalesLength();
        // The rafale, sequence, tir and rec sequence spinners refresh the other maximums when their value changes.
        spinnerRafale.callUpdate = true;
        spinnerRafale.setValue("" + (dest.getSynchroBRafale() + 1));
        spinnerRafale.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(spinnerRafale, gbc);

        // Sequence

        // label
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Sequence")), gbc);

        // spinner
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        spinnerSequence = new SynchroSpinner();
        spinnerSequence.min = 1;
        spinnerSequence.callUpdate = true;
        spinnerSequence.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(spinnerSequence, gbc);

        // Tir

        // label
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Tir")), gbc);

        // spinner
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        spinnerTir = new SynchroSpinner();
        spinnerTir.min = 1;
        spinnerTir.callUpdate = true;
        spinnerTir.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(spinnerTir, gbc);

        // Rec sequence

        // label
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Sequence_Rec")), gbc);

        // spinner
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        spinnerSequenceRec = new SynchroSpinner();
        spinnerSequenceRec.min = 1;
        spinnerSequenceRec.callUpdate = true;
        spinnerSequenceRec.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(spinnerSequenceRec, gbc);

        // Rec Tir

        // label
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Tir_Rec")), gbc);

        // spinner
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        // The rec tir and gate spinners have no callUpdate, because no other bound depends on
        // them.
        spinnerTirRec = new SynchroSpinner();
        spinnerTirRec.min = 1;
        spinnerTirRec.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(spinnerTirRec, gbc);

        // Porte

        // label
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Porte")), gbc);

        // spinner
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        spinnerPorte = new SynchroSpinner();
        spinnerPorte.min = 1;
        spinnerPorte.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(spinnerPorte, gbc);

        // Coeff

        // label
        gbc.gridx = 0;
        gbc.gridy++;
        gbc.anchor = GridBagConstraints.EAST;
        panel.add(new JLabel(res.getString("Coeff")), gbc);

        // text field
        gbc.gridx++;
        gbc.anchor = GridBagConstraints.WEST;
        textCeoff = new JTextField();
        textCeoff.setPreferredSize(new Dimension(spinnerWidth, spinnerHeight));
        panel.add(textCeoff, gbc);

        return panel;
    }

    /**
     * A JSpinner that keeps its own 1-based int value clamped to [min, max]. JSpinner's arrow
     * buttons ask getNextValue and getPreviousValue, which step from that int and stop at the
     * bounds, so the arrows never leave the range.
     */
    private class SynchroSpinner extends JSpinner
    {
        private int value = 1;

        protected int min = 1;

        protected int max = 1;

        /**
         * When true, each setValue that gets past super.setValue recomputes the dependent
         * spinners' bounds through updatePanelValueRaf.
         */
        boolean callUpdate;

        public void setMax(int max)
        {
            this.max = max;
            // Lowering the bound below the current value pulls the value down to it, so value 5
            // with setMax(3) becomes 3; raising the bound leaves the value alone.
            if (value > max)
            {
                value = max;
                super.setValue(new Integer(value));
            }
        }

        @Override
        public void setValue(Object value)
        {
            try
            {
                // Any object is read through toString and clamped into [min, max]; for example,
                // "9" with max 4 stores 4 in the int field.
                this.value = Integer.parseInt(value.toString());

                if (this.value < min)
                    this.value = min;
                if (this.value > max)
                    this.value = max;
                // With JSpinner's default number model, a String argument is rejected here with
                // IllegalArgumentException. String calls therefore continue in the catch and skip
                // updatePanelValueRaf, while Integer values from the arrows pass through.
                super.setValue(value);

                if (callUpdate)
                    updatePanelValueRaf();
            }
            catch (Exception exc)
            {
                // Shows the clamped int, or the previous int when the text was not a number.
                super.setValue(new Integer(this.value));
            }
        }

        @Override
        public Object getNextValue()
        {
            int res = value + 1;

            if (res > max)
                res = max;

            // Returns an autoboxed Integer, which the arrow handling passes back to setValue.
            return res;
        }

        @Override
        public Object getPreviousValue()
        {
            int res = value - 1;

            if (res < min)
                res = min;

            return res;
        }

        public int getValueIndex()
        {
            // Converts the 1-based display to a 0-based index: a displayed 1 gives 0.
            return value - 1;
        }

    }

    public boolean getApplySuccess()
    {
        return applySuccess;
    }
}
