/*
 * Extends a report element so that its value type names a macro ("#" plus an enum constant), which
 * decides whether the value is filled automatically from acquisition data or spread over one value
 * per gate of every salvo. extendMacroReglage fills per-gate names and expendMacros fills single
 * automatic values. The display-last flags record which user-entered values were confirmed:
 * invalidDisplayLast clears them, validDisplayLast sets them, resetDisplayLast then blanks
 * unconfirmed entries and isValid rejects them. The export methods turn stored 1-based list
 * positions into names in the report's language.
 */
package fr.m2m.multi2000.report.reportdataextend;

import fr.ralbetor.application.errtrace.AppliException;
import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.io.DFile;
import fr.m2m.multi2000.configurationdecontrole.ConfigurationDeControle;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.configurationdecontroleextend.ControleZoneEx;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.report.reportdata.ReportData;
import fr.m2m.multi2000.report.reportdata.ReportElement;
import fr.m2m.multi2000.report.reportdata.ReportGroup;
import fr.callarex.application.M2k;
import fr.callarex.deviceinterface.UsMDevice;
import fr.callarex.porte.Porte;
import fr.callarex.sourcemanagerextend.SourceManagerEx;
import fr.callarex.sourcemanagerrextend.SourceManagerREx;

import java.util.ArrayList;

public class ReportElementEx extends ReportElement {
    /**
     * Confirmation flag for the single value, used only while no per-extend flag array exists.
     */
    private boolean    isDisplayLastValid     = false;
    /**
     * One confirmation flag per extend value, kept the same length as the extends by
     * setValueExtends; stays null until a non-null extend array is set.
     */
    private boolean[]  isDisplayLastValidExtend;

    static enum MacroList {
        /**
         * Constructor arguments are autoFill first, then multi; SALVO and GATE are the only
         * constants with multi set.
         */
        DATE_ACQUI(true, false), 
        FILENAME_ACQUI(true, false), 
        FILENAME_ACQUI_PARENT(true, false), 
        PATH_NAME_CONFIG(true, false),
        PATH_NAME_SOURCE(true, false),
        NOTE(true, false), 
        DEVICE(true, false),
        USER(false, false), 
        LIST(false, false), 
        LIST_EDIT(false, false), 
        SALVO(true, true), 
        GATE(true, true);

        private boolean multi    = false;
        private boolean autoFill = false;

        MacroList(final boolean autoFill, final boolean multi) {
            this.autoFill = autoFill;
            this.multi = multi;
        }

        public String getMacroName() {
            return "#" + name();
        }

        /**
         * Drops the first character and matches the rest against constant names, so "#GATE" gives
         * GATE; any unmatched name throws AppliRuntimeException.
         */
        public static MacroList createFromMacroName(final String macro) {
            final String name = macro.substring(1);
            for (final MacroList m : values()) {
                if (m.name().equals(name)) {
                    return m;
                }
            }
            throw new AppliRuntimeException("Unknown macro : " + macro);
        }

        public boolean isMultiGenerator() {
            return multi;
        }

        public boolean isAutoFill() {
            return autoFill;
        }
        
    }
    
    /**
     * Language index 0, 1 and 2 pick descriptions L1, L2 and L3, any other index throws, and a
     * missing description falls back to L1.
     */
    public String getDescLangueCour(final ReportData data) {
        String desc = null;
        switch (data.getDefaultLanguage()) {
        case 0:
            desc = getDescL1();
            break;
        case 1:
            desc = getDescL2();
            break;
        case 2:
            desc = getDescL3();
            break;
        default:
            throw new RuntimeException("Unknown language");
        }
        if (desc == null) {
            desc = getDescL1();
        }
        return desc;
    }

    /**
     * Re-parses the value type on every call, so an unknown macro name throws here as well.
     */
    public boolean isValueAuto() {
        final MacroList macro = MacroList.createFromMacroName(getValueType());
        return macro.isAutoFill();
    }
    
    public boolean isValueListGenerator() {
        final MacroList macro = MacroList.createFromMacroName(getValueType());
        return macro.isMultiGenerator();
    }
    
    /**
     * Flags are reallocated only when the length changes, copying the common prefix: going from 3
     * to 5 extends keeps flags 0 to 2 and adds false for 3 and 4. A null array leaves the flags
     * untouched.
     */
    @Override
    public void setValueExtends(final String[] s) {
        super.setValueExtends(s);
        if (s != null &&
            (isDisplayLastValidExtend == null || isDisplayLastValidExtend.length != s.length)) {
            final boolean[] oldDisplay = isDisplayLastValidExtend;
            isDisplayLastValidExtend = new boolean[s.length];
            if (oldDisplay != null) {
                for (int i = 0; i < oldDisplay.length && i < isDisplayLastValidExtend.length; i++) {
                    isDisplayLastValidExtend[i] = oldDisplay[i];
                }
            }
        }
    }
    
    public MacroList getValueTypeMacro() {
        final MacroList macro = MacroList.createFromMacroName(getValueType());
        return macro;
    }

    /**
     * Only SALVO and GATE elements are filled. Slots are numbered by a running count over all
     * gates of all salvos of control zone 0, so two salvos with 3 and 2 gates fill slots 0 to 2
     * and then 3 to 4. The extend array must already hold that many slots.
     */
    public void extendMacroReglage(final ReglagesUs reglage, final int nbSalvoGate) {
        if (!isValueListGenerator()) {
            return;
        }
        final MacroList macro = MacroList.createFromMacroName(getValueType());
        final String[] tabName = getValueExtends();
        if (macro == MacroList.SALVO ||
            macro == MacroList.GATE) {
            final Rafale[] tabRaf = reglage.getControle().getControleZones(0).getRafales();
            int indexRaf = 0;
            int indexExtend = 0;
            for (final Rafale raf : tabRaf) {
                // The gate count comes from getPortesLength, and the loop indexes the gate array
                // up to that count.
                final int nbPorte = raf.getParametresGeneraux().getDefPortes().getPortesLength();
                final Porte[] tabPorte = raf.getParametresGeneraux().getDefPortes().getPortes();
                for (int i = 0; i < nbPorte; i++) {
                    if (macro == MacroList.SALVO) {
                        tabName[indexExtend] = getSalvoName(indexRaf, i, reglage, nbSalvoGate);
                    }
                    if (macro == MacroList.GATE) {
                        tabName[indexExtend] = tabPorte[i].getNom();
                    }
                    indexExtend++;
                }
                indexRaf++;
            }
        }
    }
    
    /**
     * When the acquisition source manager holds exactly nbSalvoGate sources, the name is read from
     * the source at (salvo, gate). Otherwise it is the alias of the salvo's source in the
     * setting's configuration, suffixed with the 1-based salvo number unless that configuration
     * has a single source; alias "S" at salvo index 1 gives "S_2".
     */
    public String getSalvoName(final int indexSalvo, final int indexGate, final ReglagesUs reglage, int nbSalvoGate) {
        final SourceManagerEx smAcqui = (SourceManagerEx)M2k.getIhmStatic().getSourceManager();
        if (smAcqui.getSourcesLength() == nbSalvoGate) {
            return smAcqui.getSource(indexSalvo, indexGate).getNameSrc();
        }
        final ConfigurationDeControle cdc = ConfigurationDeControle.getConfigurationDeControle(reglage);
        final SourceManagerREx sm = (SourceManagerREx)cdc.getSourceManagerR();
        final String name = sm.getSourceRs(indexSalvo).getAlias(); 
        if (sm.getSourceRsLength() == 1) {
            return name;
        } else {
            return name + "_" + (indexSalvo + 1);
        }
    }
    
    /**
     * Only auto-fill macros are expanded. SALVO and GATE are auto-fill but reach the default
     * branch, so their values are set by extendMacroReglage instead.
     */
    public void expendMacros(final M2kData dataRoot, final String fileName) {
        if (!isValueAuto()) {
            return;
        }

        final MacroList macro = MacroList.createFromMacroName(getValueType());

        switch(macro) {
        case DATE_ACQUI:
            setValue(dataRoot.getDateAcquis());
            break;
        case PATH_NAME_CONFIG:
            setValue(fileName);
            break;
        case PATH_NAME_SOURCE:
            setValue(ReportDataTools.lastConfigOpen);
            break;
        case FILENAME_ACQUI_PARENT:
        {
            // Builds the name from the parent directory's name, "/", and the file's own name.
            DFile file = new DFile(fileName);
            String name = file.getName();
            file = new DFile(file.getParent());
            name = file.getName() + "/" + name;
            setValue(name);
            break;
        }
        case FILENAME_ACQUI:
        {
            final DFile file = new DFile(fileName);
            final String name = file.getName();
            setValue(name);
            break;
        }
        case DEVICE:
        {
            // The current ultrasound setting of the acquisition source manager takes precedence;
            // without one, the active setting of the data's configuration is used, in both cases
            // through control zone 0.
            ControleZoneEx cz = null;
            if (((SourceManagerEx)M2k.getIhmStatic().getSourceManager()).getReglageUSCour() != null) {
                cz = (ControleZoneEx)((SourceManagerEx)M2k.getIhmStatic().getSourceManager()).getReglageUSCour().getControle().getControleZones(0);
            }
            else {
                cz = (ControleZoneEx)dataRoot.getConfigurationDeControle().getReglageActif().getControle().getControleZones(0);
            }
            
            if (cz != null) {
                try {
                    final ArrayList<UsMDevice> list = cz.getDeviceUsed();
                    // Serial numbers are joined with ", ", so two devices give "A, B" and an empty
                    // list gives an empty value.
                    String val = "";
                    boolean addSep = false;
                    for (final UsMDevice device : list) {
                        if (addSep) {
                            val = val + ", ";
                        }
                        val = val + device.getSerialNumber();
                        addSep = true;
                    }
                    setValue(val);
                }
                catch(AppliException ae) {
                    ae.process();
                }
            }
            else {
                // The device number from the data is used only when control zone 0 comes back
                // null.
                setValue(Integer.toString(dataRoot.getNumAppareil()));
            }
            break;
        }
        case NOTE:
            // Without an acquisition result the previous value is kept.
            if (dataRoot.getAcquisition().getResultatAcquisition() != null) {
                setValue(dataRoot.getAcquisition().getResultatAcquisition().getCommentary());
            }
            break;
        default:
            break;
        }
    }
    
    /**
     * Elements with display-last set or auto values keep their content. Any other value not
     * confirmed since the last invalidDisplayLast is cleared.
     */
    public void resetDisplayLast() {
        if (getDisplayLast() ||
            isValueAuto()) {
            return;
        }
        if (getValueExtendsLength() > 0) {
            final String[] values = getValueExtends();
            for (int i = 0; i < values.length; i++) {
                if (!isDisplayLastValidExtend[i]) {
                    if (getValueTypeMacro() == MacroList.LIST ||
                        getValueTypeMacro() == MacroList.LIST_EDIT) {
                        // List macros store 1-based positions, so "0" marks no selection, matching
                        // the "0" check in isValid.
                        values[i] = "0";
                    }
                    else {
                        values[i] = "";
                    }
                }
            }
        }
        else {
            if (!isDisplayLastValid) {
                setValue("");
            }
        }
    }
    
    /**
     * Clears every confirmation. The expected sequence is this call, then validDisplayLast for
     * each confirmed entry, then resetDisplayLast or isValid.
     */
    public void invalidDisplayLast() {
        isDisplayLastValid = false;
        if (isDisplayLastValidExtend != null) {
            for (int i = 0; i < isDisplayLastValidExtend.length; i++) {
                isDisplayLastValidExtend[i] = false;
            }
        }
    }
    
    /**
     * With a flag array the given extend is marked; otherwise indexExtend is ignored and the
     * single flag is set.
     */
    public void validDisplayLast(final int indexExtend) {
        if (getDisplayLast() ||
            isValueAuto()) {
            return;
        }
        if (isDisplayLastValidExtend != null) {
            isDisplayLastValidExtend[indexExtend] = true;
        }
        else {
            isDisplayLastValid = true;
        }
    }

    /**
     * Auto-filled, optional and hidden elements always pass. Otherwise each value must be present,
     * list selections must parse to a non-zero number, and, unless display-last is set, each value
     * must have been confirmed.
     */
    public boolean isValid() {
        if (isValueAuto()) {
            return true;
        }
        if (!getMandatory()) {
            return true;
        }
        if (!getDisplay()) {
            return true;
        }
        
        if (getValueExtendsLength() > 0) {
            final String[] values = getValueExtends();
            final boolean isList = getElementListsLength() > 0;
            for (int i = 0; i < values.length; i++) {
                if (values[i] == null ||
                    values[i].equals("")) {
                    return false;
                }
                if (isList &&
                    Integer.parseInt(values[i]) == 0) {
                    return false;
                }
                if (!isList &&
                    values[i].length() == 0) {
                    return false;
                }
                if (!getDisplayLast() &&
                    !isDisplayLastValidExtend[i]) {
                    return false;
                }
            }
        }
        else {
            // For a single value, confirmation is checked before content, so an unconfirmed value
            // fails even when filled in.
            if (!getDisplayLast() &&
                !isDisplayLastValid) {
                return false;
            }
            else if (getValue() == null ||
                     getValue().length() == 0) {
                return false;
            }
            else if (getElementListsLength() > 0) {
                if (getValue().equals("0")) {
                    return false;
                }
            }
        }
        
        return true;
    }
    
    /**
     * A list value "3" selects element index 2. Empty, null or "0" gives index -1 or less and
     * returns the localized "Not_selected" text.
     */
    public String getValueExport(final ReportData data) {
        final String val = getValue();
        if (getElementListsLength() > 0) {
            final int indexElem = (val == null || val.length() == 0) ? -1 : Integer.parseInt(val) - 1;
            if (indexElem < 0) {
                return ReportGroupEx.res.getString("Not_selected");
            }
            return ((ElementListEx)getElementLists(indexElem)).getNameLangueCour(data);
        }
        return val;
    }
    
    /**
     * Maps a position among the displayed extends only to its position in the full extend array by
     * counting the true flags of the group. For example, flags {true,false,true} with index 1 give
     * internal index 2. If index is not reached, the first extend is read.
     */
    public String getValueExtendExport(final int index, final ReportData data, final ReportGroup group) {
        int indexInterne = 0;
        int indexExtend = 0;
        final boolean[] tabDisplay = group.getDisplayExtends();
        for (int i = 0; i < tabDisplay.length; i++) {
            if (tabDisplay[i]) {
                if (index == indexInterne) {
                    indexExtend = i;
                    break;
                }
                indexInterne++;
            }
        }
        
        // When no displayed extend matches index, indexExtend stays 0.
        final String val = getValueExtends(indexExtend);
        if (getElementListsLength() > 0) {
            // List values are stored as 1-based positions, empty meaning no selection
            int indexElem = -1;
            if (val != null &&
                val.length() > 0) {
               indexElem = Integer.parseInt(val) - 1; 
            }
            // A stored "0" also falls below zero here and is reported as not selected.
            if (indexElem < 0) {
                return ReportGroupEx.res.getString("Not_selected");
            }
            return ((ElementListEx)getElementLists(indexElem)).getNameLangueCour(data);
        }
        return val;
    }
}
