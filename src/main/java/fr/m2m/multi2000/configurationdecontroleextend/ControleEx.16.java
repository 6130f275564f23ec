package fr.m2m.multi2000.configurationdecontroleextend;
import fr.ralbetor.application.errtrace.AppliError;
import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.DDefaultComboBoxModel;
import fr.ralbetor.xml.dtd2java.Tables;
import fr.m2m.java.util.M2mUnitConverter;
import fr.m2m.javax.swing.MJOptionPane;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationdecontroleFactory;
import fr.m2m.multi2000.configurationdecontrole.Controle;
import fr.m2m.multi2000.configurationdecontrole.ControleZone;
import fr.m2m.multi2000.configurationdecontrole.Dac;
import fr.m2m.multi2000.configurationdecontrole.DacNumeriqueAuto;
import fr.m2m.multi2000.configurationdecontrole.FiltreSoustraction;
import fr.m2m.multi2000.configurationdecontrole.ParametresGeneraux;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.callarex.application.M2k;
import fr.callarex.chassisextend.ChassisServerEx;
import fr.callarex.configurationdecontroleextend.DefPortesEx;
import fr.callarex.configurationdecontroleextend.GainConsumer;
import fr.callarex.device.AbstractUsMDevice;
import fr.callarex.deviceinterface.MS8UsMDevice;
import fr.callarex.m2kihmextend.M2kIhmEx;
import fr.callarex.porteextend.PorteEx;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import javax.swing.JOptionPane;

public class ControleEx extends Controle implements
        GainConsumer, PropertyChangeListener
{
    /**
     * Resource bundle for this class; it supplies the "perteDacNum" and "attention" strings for
     * the confirmation dialog shown when the DAC definition changes.
     */
    protected static final DresourceBundle res = DresourceBundle
            .getBundle(ControleEx.class);

    /**
     * Cached result of getCellSizesOlder42, one row per gate. It is reused across calls and
     * reallocated only when the gate count changes, so callers holding a previous result see it
     * overwritten.
     */
    private int[][] cellSizesOlder42;

    //
    // getTypeFiltreGlobalComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getTypeFiltreGlobalComboBoxModel()
            throws AppliError
    {
        // Unlike the other combo models, this one is built from the filtered global filter type
        // list rather than the full table column.
        Object[] colCombo = this.getTypeFiltreGlobalColComboFiltered();
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getTypeFiltreGlobalComboValue());
        return combomod;
    }

    //
    // setTypeFiltreGlobalComboValue - Implementation internal association
    //
    @Override
    public void setTypeFiltreGlobalComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        // The French locale reads the "typeStr" column and every other language reads "typeStrUS".
        // The same choice is repeated in each combo accessor below, so the tables must keep both
        // columns in the same row order.
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // If the lookup fails, currentSel stays at -1 and is still passed to
            // setTypeFiltreGlobal.
            currentSel = Tables.getIndex("FiltresGlobal", columnName, val, false);// value
                                                                                  // is
                                                                                  // inside
                                                                                  // tab
        } catch (AppliError ae) {
            ae.processException();
        }
        setTypeFiltreGlobal(currentSel);
    }

    //
    // getCurrentTypeFiltreComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentTypeFiltreComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn(
                    "CurrentTypeFiltre", columnName);
            // The current index is used directly as a position in the column. On a lookup error
            // the method returns null.
            return colCombo[getCurrentTypeFiltre()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // CurrentTypeFiltre Implementation internal association
    //
    @Override
    public Object getCurrentTypeFiltreIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Maps the current index to its "cle" key through CURRENTTYPEFILTRE, then reads the label
        // in the locale column for that key.
        return Tables.getValForIndex("CurrentTypeFiltre", columnName, "cle",
                CURRENTTYPEFILTRE[getCurrentTypeFiltre()], false);
    }

    //
    // getCurrentTypeFiltreComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getCurrentTypeFiltreComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn("CurrentTypeFiltre",
                columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentTypeFiltreComboValue());
        return combomod;
    }

    //
    // setCurrentTypeFiltreComboValue - Implementation internal association
    //
    @Override
    public void setCurrentTypeFiltreComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // If the lookup fails, currentSel stays at -1 and is still passed to
            // setCurrentTypeFiltre.
            currentSel = Tables.getIndex("CurrentTypeFiltre", columnName, val,
                    false);// value is inside tab
        } catch (AppliError ae) {
            ae.processException();
        }
        setCurrentTypeFiltre(currentSel);
    }

    //
    // getCurrentModeDacComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentModeDacComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn("M2kListModeDac",
                    columnName);
            return colCombo[getCurrentModeDac()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // M2kListModeDac Implementation internal association
    //
    @Override
    public Object getCurrentModeDacIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        return Tables.getValForIndex("M2kListModeDac", columnName, "cle",
                CURRENTMODEDAC[getCurrentModeDac()], false);
    }

    /**
     * When a root exists, the display mode stored in the current salvo's Dac takes precedence. A
     * negative stored mode means none is set, so the inherited value is used.
     */
    @Override
    public int getCurrentModeDac()
    {
        if (this.getRoot() != null) {
            int mode = this.getCurrentParametresGeneraux().getDac()
                    .getModeAffichageDac();
            if (mode >= 0) {
                return mode;
            }
        }
        return super.getCurrentModeDac();
    }

    /**
     * Writes the mode into the current Dac first so that getCurrentModeDac reads it back, then
     * keeps the inherited field in step.
     */
    @Override
    public void setCurrentModeDac(int i) throws PropertyVetoException
    {
        if (this.getRoot() != null) {
            this.getCurrentParametresGeneraux().getDac()
                    .setModeAffichageDac(i);
        }
        super.setCurrentModeDac(i);
        // A null old value guarantees both edition mode events fire even if the mode did not
        // change, so dependent editors always refresh.
        firePropertyChange("currentDacAnaDacEditionMode", null,
                Integer.valueOf(getCurrentDacAnaDacEditionMode()));
        firePropertyChange("currentDacNumDacEditionMode", null,
                Integer.valueOf(getCurrentDacNumDacEditionMode()));
    }

    //
    // getCurrentModeDacComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getCurrentModeDacComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn("M2kListModeDac",
                columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentModeDacComboValue());
        return combomod;
    }

    //
    // setCurrentModeDacComboValue - Implementation internal association
    //
    @Override
    public void setCurrentModeDacComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // Here the setter is inside the try block, so a failed lookup leaves the mode
            // unchanged instead of setting -1.
            currentSel = Tables.getIndex("M2kListModeDac", columnName, val,
                    false);// value is inside tab
            setCurrentModeDac(currentSel);
        } catch (AppliException ae) {
            ae.process();
        }
    }

    //
    // getCurrentDacDefinitionComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentDacDefinitionComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn(
                    "M2kListDacDefinition", columnName);
            return colCombo[getCurrentDacDefinition()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // M2kListDacDefinition Implementation internal association
    //
    @Override
    public Object getCurrentDacDefinitionIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        return Tables.getValForIndex("M2kListDacDefinition", columnName, "cle",
                CURRENTDACDEFINITION[getCurrentDacDefinition()], false);
    }

    //
    // getCurrentDacDefinitionComboBoxModel - Implementation internal
    // association
    //
    @Override
    public DDefaultComboBoxModel getCurrentDacDefinitionComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn(
                "M2kListDacDefinition", columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentDacDefinitionComboValue());
        return combomod;
    }

    //
    // setCurrentDacDefinitionComboValue - Implementation internal association
    //
    @Override
    public void setCurrentDacDefinitionComboValue(Object val)
            throws PropertyVetoException
    {
        // Remembered so that a cancelled confirmation can restore the previous definition.
        int oldMode = this.getCurrentDacDefinition();
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        boolean doUpdate = true;
        try {
            currentSel = Tables.getIndex("M2kListDacDefinition", columnName,
                    val, false);
            // The user is asked only when the definition actually changes and a numeric DAC
            // exists. Otherwise the new value is applied without a dialog.
            if (oldMode != currentSel
                    && ((DacEx) getCurrentParametresGeneraux().getDac())
                            .hasDacNumerique()) {
                int result = MJOptionPane.showConfirmDialog(null,
                        res.getString("perteDacNum"),
                        res.getString("attention"), JOptionPane.OK_CANCEL_OPTION);
                if (result == JOptionPane.OK_OPTION) {
                    // Choosing definition 0 turns the numeric DAC off, notifies listeners,
                    // reprograms the salvo's numeric DAC and rebuilds the edition table columns.
                    // Any other definition resets the automatic numeric DAC instead.
                    if (currentSel == 0) {
                        this.setCurrentDacNumEtat(false);
                        firePropertyChange("currentDacNumEtat", null, Boolean.valueOf(false));
                        this.getCurrentRafale()
                                .programmerDacNumerique(true);
                        this.getTableModelEditionDacNum()
                                .fireTableStructureChanged();
                    } else {
                        ((DacNumeriqueAutoEx) getCurrentParametresGeneraux()
                                .getDac().getDacNumeriqueAuto()).reset();
                    }
                } else {
                    // On cancel, the old value is re-announced so the combo box snaps back, and
                    // doUpdate blocks the setter and the mode recalculation.
                    currentSel = oldMode;
                    firePropertyChange("currentDacDefinition", null,
                            Integer.valueOf(currentSel));
                    doUpdate = false;
                }
            }
        } catch (AppliException ae) {
            // A failed lookup leaves currentSel at -1 with doUpdate still true, so -1 is applied
            // below.
            ae.process();
        }

        if (doUpdate) {
            setCurrentDacDefinition(currentSel);
            // The display mode depends on the definition, so it must be recomputed after the
            // definition is stored.
            updateModeDac();
        }
    }

    //
    // getCurrentTypeDacComboBoxModel - Implementation internal association
    //
    @Override
    public DDefaultComboBoxModel getCurrentTypeDacComboBoxModel()
            throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        Object[] colCombo = (Object[]) Tables.getColumn("M2kListTypeDac",
                columnName);
        DDefaultComboBoxModel combomod = new DDefaultComboBoxModel(colCombo);
        combomod.setSelectedItem(this.getCurrentTypeDacComboValue());
        return combomod;
    }

    //
    // setCurrentTypeDacComboValue - Implementation internal association
    //
    @Override
    public void setCurrentTypeDacComboValue(Object val)
            throws java.beans.PropertyVetoException
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        // Try to set value.
        int currentSel = -1;
        try {
            // If the lookup fails, -1 is applied as the DAC type and updateModeDac then leaves the
            // mode unchanged.
            currentSel = Tables.getIndex("M2kListTypeDac", columnName, val,
                    false);
        } catch (AppliError ae) {
            ae.processException();
        }
        setCurrentTypeDac(currentSel);
        // The DAC type feeds the mode derivation, so this call must follow setCurrentTypeDac.
        updateModeDac();
    }

    /**
     * Function to update mode Dac from the current type and definition of the
     * Dac.
     */
    private void updateModeDac() throws PropertyVetoException
    {
        // Derives the display mode: type 0 gives mode 0, type 1 gives mode 3 with definition 0 or
        // mode 2 otherwise, and type 2 gives mode 4. Any other type leaves the mode as it was.
        int typeDac = getCurrentTypeDac();
        int currentDacDef = getCurrentDacDefinition();
        if (typeDac == 0) {
            setCurrentModeDac(0);
        }
        if (typeDac == 1) {
            if (currentDacDef == 0)
            {
                setCurrentModeDac(3);
            } else {
                setCurrentModeDac(2);
            }
        }
        if (typeDac == 2) {
            setCurrentModeDac(4);
        }
    }

    //
    // getCurrentTypeDacComboValue - Implementation internal association
    //
    @Override
    public Object getCurrentTypeDacComboValue()
    {
        // Return current value.
        try {
            String columnName;
            if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
                columnName = "typeStr";
            } else {
                columnName = "typeStrUS";
            }
            Object[] colCombo = (Object[]) Tables.getColumn("M2kListTypeDac",
                    columnName);
            return colCombo[getCurrentTypeDac()];
        } catch (AppliError ae) {
            ae.processException();
        }

        return null;
    }

    //
    // M2kListTypeDac Implementation internal association
    //
    @Override
    public Object getCurrentTypeDacIndxVal() throws AppliError
    {
        String columnName;
        if (DresourceBundle.getLocaleStatic().getLanguage().equals("fr")) {
            columnName = "typeStr";
        } else {
            columnName = "typeStrUS";
        }
        return Tables.getValForIndex("M2kListTypeDac", columnName, "cle",
                CURRENTTYPEDAC[getCurrentTypeDac()], false);
    }

    /**
     * Return the filtre de soustraction of the current rafale.
     *
     * @return the filre de soustraction or null if there are no control zones
     *         or no root.
     */
    public FiltreSoustraction getFiltreSoustractionCour()
    {
        // Always reads the first control zone, and takes the salvo index from the source manager's
        // current salvo id.
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRafSelected = getSourceManagerR().getCurrentSalvoId();
            return (this.getControleZones(0)).getRafales(numRafSelected)
                    .getParametresGeneraux().getFiltreSoustraction();
        } else
            return null;
    }

    /**
     * Notify that the property "enabled" of the filtre de soustraction of the
     * current rafale as changed.
     */
    @Override
    public void setFiltreSoustractionEnabledCour(boolean b)
            throws PropertyVetoException
    {
        FiltreSoustraction filtre = getFiltreSoustractionCour();
        if (filtre != null) {
            filtre.setEnabled(b);
            boolean val = getFiltreSoustractionEnabledCour();
            // Passing the negated value as the old value keeps the event from being dropped as an
            // unchanged property.
            firePropertyChange("filtreSoustractionEnabledCour", !val, val);
        }
    }

    /**
     * get the property enabled of the filtre de sousctraction of the current
     * rafale.
     *
     * @return the property enabled , true if the filtre is activated or false
     *         if not or if no filtre is available.
     */
    @Override
    public boolean getFiltreSoustractionEnabledCour()
    {
        FiltreSoustraction filtre = getFiltreSoustractionCour();
        return filtre != null ? filtre.getEnabled() : false;
    }

    /**
     * get whether the filtre de sousctraction of the current rafale can be
     * edited.
     *
     * @return true unless the current mode is redresse
     */
    public boolean getFiltreSoustractionEnabledCourEnabled()
    {
        return !getModeRedresseCour();
    }

    /**
     * Aligns salvos 1..n on salvo 0. It does nothing without a control zone or with fewer than two
     * salvos.
     */
    private void updateMultiRafale() throws PropertyVetoException
    {
        if (getControleZonesLength() <= 0)
            return;
        Rafale[] r = this.getControleZones(0).getRafales();
        if (r == null || r.length < 2)
            return;
        boolean isMr = false;
        M2kIhmEx ihm = M2k.getIhmStatic();
        int typeAppareil = -1;
        // isMr and typeAppareil are taken only from the first device of the chassis. With no
        // device, the DAC is aligned and the frequency list refresh is skipped.
        if (ihm.getChassis().getAbstractUsMDevicesLength() > 0) {
            AbstractUsMDevice usDevice = ihm.getChassis()
                    .getAbstractUsMDevices(0);

            if (((MS8UsMDevice) usDevice).hasAnalogDacBySalvo())
                isMr = true;
            typeAppareil = usDevice.getType();
        }

        Dac dacNew;
        ParametresGeneraux pgenOrigine = r[0].getParametresGeneraux();
        try {
            for (int i = 1; i < r.length; i++) {
                ParametresGenerauxEx pgNew = (ParametresGenerauxEx) r[i]
                        .getParametresGeneraux();
                // When the device has an analog DAC per salvo, each salvo keeps its own DAC.
                // Otherwise the DAC is copied from salvo 0, with the exceptions handled below.
                if (!isMr) {
                    // ========= On force identite dac entre les salves
                    // ========== sauf pour numérique auto
                    dacNew = pgNew.getDac();
                    // The automatic numeric DAC and the per-salvo numeric DAC settings are saved
                    // before setEqualTo overwrites them, then restored afterwards. This way only
                    // the analog part is copied from salvo 0.
                    DacNumeriqueAuto dna = ConfigurationdecontroleFactory
                            .createDacNumeriqueAuto();
                    dna.setEqualTo(dacNew.getDacNumeriqueAuto());
                    boolean saveActif = dacNew.getDacNumActif();
                    int savRGB = dacNew.getDacNumColorRGB();
                    boolean saveSynchro = dacNew.getDacNumSynchro();
                    float savePosition = dacNew.getDacNumSynchroPosition();
                    int modeAffichage = dacNew.getModeAffichageDac();
                    dacNew.setEqualTo(pgenOrigine.getDac());
                    dacNew.setDacNumActif(saveActif);
                    dacNew.setDacNumColorRGB(savRGB);
                    dacNew.setDacNumSynchro(saveSynchro);
                    dacNew.setDacNumSynchroPosition(savePosition);
                    dacNew.setModeAffichageDac(modeAffichage);
                    dacNew.setDacNumeriqueAuto(dna);
                }
                // Salvo 0's frequency list and numeric frequency index are refreshed before its
                // values are copied into the other salvos.
                if (typeAppareil >= 0)// if exists
                    ((ParametresGenerauxEx) pgenOrigine)
                            .updateListFreq(typeAppareil);
                ((ParametresGenerauxEx) pgenOrigine).updateIndiceFreqNum();
                // copy the sampling frequency unless it is set per device
                if (!this.getControleZones(0).getSamplingFreqByDevice())
                {
                    // The real sampling frequency and its selection index are copied together so
                    // the two stay consistent.
                    pgNew.setFrequenceNumReelle(
                            pgenOrigine.getFrequenceNumReelle());
                    pgNew.setFreqNum(pgenOrigine.getFreqNum());
                }
                pgNew.doSetTensionEmmission(pgenOrigine.getTensionEmmission());
                int type = ihm.getChassis().getAbstractUsMDevices(0).getType();
                // Panther devices keep a per-salvo firing frequency, so it is copied only for
                // other device types.
                if (!ChassisServerEx.isDeviceTypePanther(type)) {
                    pgNew.setFrequenceTir(pgenOrigine.getFrequenceTir());
                }
            }
        } catch (AppliException ae) {
            ae.process();
        }
    }

    /**
     * Returns, for each gate of salvo 0, four byte sizes at 2 bytes per sample times the total
     * shot count. Columns 0 and 1 hold echoes, column 2 holds the waveform and column 3 holds the
     * waveform for all reception channels. For example, 3 echoes and 10 shots give 60, a 100-point
     * gate gives 2000, and 4 channels give 8000.
     */
    public int[][] getCellSizesOlder42() throws AppliException
    {
        Rafale raf = this.getControleZones(0).getRafales(0);
        ParametresGeneraux pgen = raf.getParametresGeneraux();
        DefPortesEx defPortes = (DefPortesEx) pgen.getDefPortes();
        int nbGates = defPortes.getPortesLength();
        if (cellSizesOlder42 == null
                || cellSizesOlder42.length != nbGates) { // allocate
            cellSizesOlder42 = new int[nbGates][4];
        }
        final int SIZEOF_SHORT = 2;
        PorteEx porte = null;
        int nbEchoes = 0; // number of echoes in the gate
        int gateWidthPts = 0; // width of the gate
        int size = 0;
        int nbPhysicalShots = getNbTirsTotal() ;

        // The channel count comes only from the first shot of the first sequence and is applied to
        // every gate.
        int nbElems = raf.getSequences(0).getTirs(0).getReception()
                .getNbVoiesReception();
        for (int i = 0; i < nbGates; i++)// nb porte
        {
            porte = (PorteEx) defPortes.getPortes(i) ;
            nbEchoes = porte.getNbEcho();
            gateWidthPts = porte.getLargeurPts((M2mUnitConverter) pgen);

            int dataType = 0; // data type indice = type de cml
            size = nbEchoes * SIZEOF_SHORT * nbPhysicalShots;// tOF = 1 canal
            cellSizesOlder42[i][dataType++] = size;
            cellSizesOlder42[i][dataType++] = size;

            size = gateWidthPts * SIZEOF_SHORT * nbPhysicalShots;// wave
            // signal
            cellSizesOlder42[i][dataType++] = size;

            // The value of size here is still the column 2 waveform size, which is multiplied by
            // the channel count.
            size = size * nbElems;
            cellSizesOlder42[i][dataType] = size;
        }
        return cellSizesOlder42;
    }

    public boolean getWaveSelectedTCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getWaveSelectedTEditable();
        }
        return super.getWaveSelectedTCour();
    }

    public boolean getWaveSelectedLCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getWaveSelectedLEditable();
        }
        return super.getWaveSelectedLCour();
    }

    public boolean getSpeedLCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedLEditable();
        }
        return false;
    }

    public boolean getSpeedTCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedTEditable();
        }
        return false;
    }

    @Override
    public String getSpeedLCourShortDescription()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedLShortDescription();
        }
        return super.getSpeedLCourShortDescription();
    }

    @Override
    public String getSpeedTCourShortDescription()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getSpeedTShortDescription();
        }
        return super.getSpeedTCourShortDescription();
    }

    public boolean getMaterialNameCourEditable()
    {
        ControleZone cz[] = getControleZones();
        if (cz != null && getRoot() != null) {
            int numRaf = getSourceManagerR().getCurrentSalvoId();
            UsSpeedEx speed = (UsSpeedEx) (this.getControleZones(0))
                    .getRafales(numRaf).getParametresGeneraux()
                    .getUsSpeed();
            return speed.getMaterialNameEditable();
        }
        return false;
    }

    /**
     * Fires change events for the editability of the current L and T speeds.
     */
    private void updateSpeedCourEditable()
    {
        boolean state = getSpeedLCourEditable();
        // The negated old value forces each event to be delivered, so bound widgets re-read the
        // editability.
        firePropertyChange("speedLCourEditable", !state, state);
        state = getSpeedTCourEditable();
        firePropertyChange("speedTCourEditable", !state, state);
    }

    @Override
    public boolean getIsMultiRaf()
    {
        // True only when the first control zone holds more than one salvo.
        if (getControleZones(0).getRafalesLength() >1) return true ;
        else return false ;
    }

}
