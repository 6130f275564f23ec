/*
 * Presents a report group's elements as an editable Swing table model and keeps the group's
 * per-element data in step. The layout depends on the table orientation: either one row per
 * element, or one column per element with one row for each extended value. For elements with a
 * value list, a cell returns a ListElement, which maps a chosen index to the string stored in the
 * element; these ListElements are cached per cell. Group-level helpers pass macro expansion,
 * validity checks and display-last flags to each element, and resize the extended value and
 * display arrays from a ReglagesUs. The ReportDataEx given to setReportData sets the language of
 * header and list labels, so it should be set before the table is read.
 */
package fr.m2m.multi2000.report.reportdataextend;

import fr.ralbetor.application.errtrace.AppliRuntimeException;
import fr.ralbetor.java.util.DresourceBundle;
import fr.ralbetor.javax.swing.ArraySelection;
import fr.ralbetor.javax.swing.ArraySelectionEditable;
import fr.m2m.javax.swing.table.TableModelHistoric;
import fr.m2m.multi2000.configurationdecontrole.Rafale;
import fr.m2m.multi2000.configurationdecontrole.ReglagesUs;
import fr.m2m.multi2000.m2kdata.M2kData;
import fr.m2m.multi2000.report.reportdata.ElementList;
import fr.m2m.multi2000.report.reportdata.ReportData;
import fr.m2m.multi2000.report.reportdata.ReportElement;
import fr.m2m.multi2000.report.reportdata.ReportGroup;
import fr.m2m.multi2000.report.reportdata.ReportdataFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

import javax.swing.table.AbstractTableModel;

public class ReportGroupEx extends ReportGroup {
    
    /**
     * Resource bundle that supplies column titles, row labels and list placeholder text.
     */
    static final DresourceBundle res = DresourceBundle.getBundle(ReportGroupEx.class);
    
    /**
     * Built on the first call to getTableModelReport and reused after that, so the orientation is
     * read only once.
     */
    AbstractTableModel tableModel;
    
    /**
     * Passed to getDescLangueCour and getNameLangueCour to choose the displayed language; set
     * through setReportData.
     */
    ReportDataEx peer;
    
    /**
     * Column layout of the per-row model; each constant's ordinal is its column index (0 to 3).
     */
    enum ReportGroupTableColumn {
        FieldNumber, Header, Value, Display;
        
        /**
         * Linear search over the constants; an index outside 0..3 gives null, and a switch on that
         * null throws NullPointerException.
         */
        public static ReportGroupTableColumn getFromOrdinal(int ordinal) {
            for (ReportGroupTableColumn elem : ReportGroupTableColumn.values()) {
                if (elem.ordinal() == ordinal) {
                    return elem;
                }
            }
            return null;
        }
    };
    
    
    
    /**
     * Orientation 0 gives the per-row model and 1 the per-column model; any other value throws
     * AppliRuntimeException.
     */
    private AbstractTableModel createTableModel() {
        AbstractTableModel table = null;
        
        if (getTableOrientation() == 0) {
            table = new TableReportPerRow();
        }
        if (getTableOrientation() == 1) {
            table = new TableReportPerCol();
        }
        
        if (table == null) {
            throw new AppliRuntimeException("Unknown Table orientation");
        }
        
        return table;
    }
    
    public AbstractTableModel getTableModelReport() {
        if (tableModel == null) {
            tableModel = createTableModel();
        }
        return tableModel;
    }
    
    /**
     * Shows one report element per row, with columns from ReportGroupTableColumn.
     * listElementParRow holds one ListElement per row and is allocated in getValueAt at the row
     * count of that first read.
     */
    private class TableReportPerRow extends TableModelHistoric implements ITableReportValidCell {
        ListElement[] listElementParRow;
        
        @Override
        public int getRowCount() {
            return getReportElementsLength();
        }
        
        @Override
        public int getColumnCount() {
            return ReportGroupTableColumn.values().length;
        }
        
        @Override
        public String getColumnName(int column) {
            ReportGroupTableColumn col = ReportGroupTableColumn.getFromOrdinal(column);
            
            switch (col) {
            case FieldNumber:
                return res.getString("Custom_field");
                
            case Header:
                return res.getString("Header")+"                                        ";
                
            case Value:
                return res.getString("Values")+"                                                            ";
                
            case Display:
                return res.getString("Display_on_report");
                
            default:
                throw new RuntimeException("Not implemented!");
            }
            
        }
        
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            ReportGroupTableColumn col = ReportGroupTableColumn.getFromOrdinal(columnIndex);
            
            switch (col) {
            case FieldNumber:
            case Header:
                return String.class;
                
            case Value:
                return ArraySelection.class;
                
            case Display:
                return Boolean.class;
                
            default:
                throw new RuntimeException("Not implemented!");
            }
            
        }
        
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            // The Value cell can be edited unless the element's value is automatic; the Display
            // flag can always be edited.
            ReportGroupTableColumn col = ReportGroupTableColumn.getFromOrdinal(columnIndex);
            
            switch (col) {
            case FieldNumber:
            case Header:
                return false;
                
            case Value: {
                ReportElementEx rElement = (ReportElementEx)getReportElements(rowIndex);
                
                return !rElement.isValueAuto();
                
            }
            
            case Display:
                return true;
                
            default:
                throw new RuntimeException("Not implemented!");
            }
            
        }
        
        
        
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            ReportGroupTableColumn col = ReportGroupTableColumn.getFromOrdinal(columnIndex);
            ReportElementEx rElement = (ReportElementEx)getReportElements(rowIndex);
            switch (col) {
            
            case Value:{
                if (rElement.getElementListsLength() > 0) {
                    
                    // The cache array is allocated in getValueAt, so a row must be read before it
                    // is written here.
                    if (listElementParRow[rowIndex] == null){
                        if (rElement.getValueTypeMacro() == ReportElementEx.MacroList.LIST) {
                            listElementParRow[rowIndex] = new ListElement();
                        }
                        if (rElement.getValueTypeMacro() == ReportElementEx.MacroList.LIST_EDIT) {
                            listElementParRow[rowIndex] = new ListElementEditable();
                        }
                        // Builds the labels and resets a missing, non-numeric or negative stored
                        // value to "0".
                        listElementParRow[rowIndex].setReportElement(rElement);
                    }
                        listElementParRow[rowIndex].setCurrent(((Integer)aValue).intValue());
                    
                } else {
                    rElement.setValue((String)aValue);
                    rElement.validDisplayLast(0);
                }
                
                break;
            }
            
            case Display: {
                rElement.setDisplay((Boolean)aValue);
                
                break;
            }
            
            default:
                break;
            }
            
            super.setValueAt(aValue, rowIndex, columnIndex);
            
        }
        
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            ReportElementEx rElement = (ReportElementEx)getReportElements(rowIndex);
            ReportGroupTableColumn col = ReportGroupTableColumn.getFromOrdinal(columnIndex);
            
            if (listElementParRow == null) {
                listElementParRow = new ListElement[getRowCount()];
            }
            
            switch (col) {
            case FieldNumber:
                return Integer.toString(rElement.getDisplayOrder());
                
            case Header:
                // A mandatory element's description gets a "* " prefix, so "Name" becomes "*
                // Name".
                String val = rElement.getDescLangueCour(peer);
                if (rElement.getMandatory()) {
                    val = "* " + val;
                }
                return val;
                
            case Value:
                // Automatic values show the Record_auto text instead of the stored value and are
                // not editable.
                if (rElement.isValueAuto()) {
                    return res.getString("Record_auto");
                } else if (rElement.getElementListsLength() > 0) {
                    // The ListElement is created once per row (editable for LIST_EDIT) and then
                    // reused, so edits made through it persist across repaints.
                    if (listElementParRow[rowIndex] == null){                        
                        if (rElement.getValueTypeMacro() == ReportElementEx.MacroList.LIST) {
                            listElementParRow[rowIndex] = new ListElement();
                        }
                        if (rElement.getValueTypeMacro() == ReportElementEx.MacroList.LIST_EDIT) {
                            listElementParRow[rowIndex] = new ListElementEditable();
                        }
                        listElementParRow[rowIndex].setReportElement(rElement);
                    }
                    return listElementParRow[rowIndex];
                    
                } else {
                    return rElement.getValue();
                }
                
            case Display:
                
                return rElement.getDisplay();
                
            default:
                return null;
            }
        }
        
        @Override
        public boolean isSuggestionEnable(int row, int column) {
            ReportGroupTableColumn col = ReportGroupTableColumn.getFromOrdinal(column);
            if (col != ReportGroupTableColumn.Value) {
                return false;
            }
            ReportElementEx rElement = (ReportElementEx)getReportElements(row);
            if (rElement.getValueTypeMacro() == ReportElementEx.MacroList.USER) {
                return true;
            }
            
            
            return false;
        }
        
        @Override
        public boolean isCellValid(int row, int col) {
            if (col != 1) {// Header column
                return true;
            }
            
            ReportElementEx rElement = (ReportElementEx)getReportElements(row);
            
            if (rElement.isValid()) {
                return true;
            }
            return false;
            
        }
        
        
        
    }
    
    /**
     * Row 0 holds element descriptions and row r (r ≥ 1) holds extended value r-1. Column 0 holds
     * labels, column c (1..n) holds element c-1, and the last column holds the display flag. With
     * 3 elements and 4 extended values, the table has 5 rows and 5 columns.
     */
    private class TableReportPerCol extends TableModelHistoric implements ITableReportValidCell {
        private final static int NB_ROW_HEADER = 1;
        ListElement[][] tabListElement;
        
        @Override
        public int getRowCount() {
            return NB_ROW_HEADER + getDisplayExtendsLength();
        }
        
        @Override
        public int getColumnCount() {
            // One label column, one column per element and one display column; NB_ROW_HEADER
            // serves here as the label column count.
            return NB_ROW_HEADER + getReportElementsLength() +1;
        }
        
        @Override
        public String getColumnName(int column) {
            
            if (column == 0) {
                return res.getString("Custom_field");
            } else if (column == getReportElementsLength()+1){
                return res.getString("Display_on_report");
            }
            
            ReportElementEx rElement = (ReportElementEx)getReportElements(column-1);
            // An element column is titled with its display order number.
            return Integer.toString(rElement.getDisplayOrder())+"               ";
        }
        
        @Override
        public Class<?> getColumnClass(int columnIndex) {
            if (columnIndex == getReportElementsLength()+1) {
                return Boolean.class;
            }
            return String.class;
        }
        
        @Override
        public boolean isCellEditable(int rowIndex, int columnIndex) {
            if (rowIndex == 0) {
                return false;
            }
            if (columnIndex == 0) {
                return false;
            }
            if (columnIndex == getColumnCount()-1) { //Display on report
                return true;
            }
            
            ReportElementEx rElement = (ReportElementEx)getReportElements(columnIndex-1);
            return !rElement.isValueAuto();
        }
        
        @Override
        public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
            int index = getIndexValue(rowIndex);
            
            if (columnIndex == getColumnCount()-1) { //Display on report
                
                boolean val = ((Boolean)aValue ).booleanValue();
                setDisplayExtendsAt(val, index);
                
            } else {
                
                ReportElementEx rElement = (ReportElementEx)getReportElements(columnIndex-1);
                
                if (rElement.getElementListsLength() > 0) {
                    ListElement list = tabListElement[rowIndex][columnIndex];
                    list.setCurrent(((Integer) aValue).intValue());
                    
                } else {
                    
                    rElement.setValueExtendsAt((String)aValue, index);
                    rElement.validDisplayLast(index);
                }
            }
            super.setValueAt(aValue, rowIndex, columnIndex);
            
        }
        
        @Override
        public Object getValueAt(int rowIndex, int columnIndex) {
            // The cache is reallocated, dropping every cached ListElement, whenever its length
            // differs from the current row count, for example after updateListFromMacro resizes
            // the extended values.
            if ((tabListElement == null) || (tabListElement.length != getRowCount())) {
                tabListElement = new ListElement[getRowCount()][getColumnCount()];
            }
            
            
            if (columnIndex == 0) {
                // Label column: row 0 reads Header, row 1 reads Values, and later rows are blank.
                switch (rowIndex) {
                
                case 0: return res.getString("Header");
                case 1: return res.getString("Values");
                default: return "";
                }
            }
            
            
            if (columnIndex == getColumnCount()-1) { //display on report
                switch (rowIndex) {
                
                case 0: return "";
                // Display column: the header row is blank, and row r shows the display flag of
                // extended slot r-1.
                default: return getDisplayExtends(getIndexValue(rowIndex));
                }
            }
            
            ReportElementEx rElement = (ReportElementEx)getReportElements(columnIndex-1);
            
            if (rowIndex == 0) {
                String val = rElement.getDescLangueCour(peer);
                if (rElement.getMandatory()) {
                    val = "* " + val;
                }
                return val;
            }
            
            
            
            int indexExtend = getIndexValue(rowIndex);
            
            if (columnIndex == getReportElementsLength()+1) { //Display on report
                return getDisplayExtends(indexExtend);
            }
            
            // setReportElement runs while indexExtend is still -1, so it normalises the element's
            // main value first; setIndexExtend then normalises the extended slot itself.
            if (rElement.getElementListsLength() > 0) {
                ListElement list = tabListElement[rowIndex][columnIndex];
                if (list == null){
                    list = new ListElement();
                    tabListElement[rowIndex][columnIndex] = list;
                    list.setReportElement(rElement);
                    list.setIndexExtend(indexExtend);
                }          
                return list;
                
            } else {
                return rElement.getValueExtends(indexExtend);
            }
        }
        
        /**
         * Converts a table row to an extended value index: row 1 is slot 0, row 2 is slot 1.
         */
        private int getIndexValue(int rowIndex) {
            return rowIndex-1;
        }
        
        
        @Override
        public boolean isSuggestionEnable(int row, int column) {
            if (row == 0) {
                return false;
            }
            if (column == 0) {
                return false;
            }

            
            if (column == getColumnCount()-1) { // Display on report
                return false;
            }
            
            ReportElementEx rElement = (ReportElementEx)getReportElements(column-1);
            if (rElement.getValueTypeMacro() == ReportElementEx.MacroList.USER) {
                return true;
            }
            
            
            return false;
        }
        
        @Override
        public boolean isCellValid(int row, int col) {
            if (col == 0) {
                return true;
            }
            if (col == getColumnCount()-1) {
                return true; // Display on report
            }
            
            if (row > 0) {
                // Valeur par extension
                return true;
            }
            ReportElementEx rElement = (ReportElementEx)getReportElements(col-1);
            
            if (rElement.isValid()) {
                return true;
            }
            return false;
        }
        
    }
    /**
     * A list the user can extend: each new text becomes an ElementList with the same name in all
     * three languages. addNewValue always returns true.
     */
    private class ListElementEditable extends ListElement implements ArraySelectionEditable {
        
        
        private ListElementEditable() {
            super();
        }
        
        @Override
        public boolean addNewValue(Object value) {
            addElement((String)value);
            return true;
        }
        
        private void addElement(String value) {
            ElementList el = ReportdataFactory.createElementList();
            
            el.setNameL1(value);
            el.setNameL2(value);
            el.setNameL3(value);
            rElement.addElementLists(el);
            
            // The labels are rebuilt so that index 0 stays the placeholder and index i+1 maps to
            // list entry i.
            listElem = new String[rElement.getElementListsLength()+1];
            listElem[0] = res.getString("Not_Selected");
            for (int i = 0; i < listElem.length -1; i++) {
                listElem[i+1] =  ((ElementListEx)rElement.getElementLists(i)).getNameLangueCour(peer);
            }
        }
    }
            
    /**
     * Bridges an element's value list and the table editor. The stored value is an index string
     * into listElem: "0" selects the placeholder and n selects list entry n-1. An indexExtend of
     * -1 targets the main value; any other value targets that extended slot.
     */
    private class ListElement implements ArraySelection {
        
        ReportElementEx rElement;
        
        String[] listElem;
        int indexExtend = -1;
        
        public ListElement () {
            
        }
        
        /**
         * listElem has one slot more than the list, with the placeholder in slot 0.
         */
        public void setReportElement(ReportElementEx rElement) {
            this.rElement = rElement;
            listElem = new String[rElement.getElementListsLength()+1];
            listElem[0] = "Not Selected";
            for (int i = 0; i < listElem.length -1; i++) {
                listElem[i+1] =  ((ElementListEx)rElement.getElementLists(i)).getNameLangueCour(peer);
            }
            
            // A missing, non-numeric or negative value is written back as "0". For example, "abc"
            // throws NumberFormatException, which is caught, so valInt stays -1 and "0" is stored,
            // while "2" is kept.
            if (indexExtend < 0) {
                String val = rElement.getValue();
                int valInt = -1;
                try {
                    if (val != null) {
                        valInt = Integer.parseInt(val);
                    }
                } catch (NumberFormatException e) {
                }
                if (valInt < 0) { // si non numérique -> 0!
                    rElement.setValue("0");
                }
            } else {
                String val = rElement.getValueExtends(indexExtend);
                int valInt = -1;
                try {
                    if (val != null) {
                        valInt = Integer.parseInt(val);
                    }
                } catch (NumberFormatException e) {
                }
                if (valInt < 0) { // si non numérique -> 0!
                    rElement.setValueExtendsAt("0", indexExtend);
                }
            }
        }
        
        @Override
        public Object[] getValues() {
            return listElem;
        }
        
        @Override
        public int getCurrent() {
            if (indexExtend < 0) {
                String val = rElement.getValue();
                if ((val == null) || val.equals("")){
                    val = "0";
                    rElement.setValue(val);
                }
                return Integer.parseInt(val);
                
            } else {
                String val = rElement.getValueExtends(indexExtend);
                if ((val == null) || val.equals("")){
                    val = "0";
                    rElement.setValueExtendsAt(val, indexExtend);
                }
                return Integer.parseInt(val); 
            }
        }
        
        /**
         * Stores the chosen index as text, then marks the same slot with validDisplayLast (0 for
         * the main value).
         */
        public void setCurrent(int c) {
            if (indexExtend < 0) {
                rElement.setValue(Integer.toString(c));
                rElement.validDisplayLast(0);
            } else {
                rElement.setValueExtendsAt(Integer.toString(c), indexExtend);
                rElement.validDisplayLast(indexExtend);
            }
        }
        
        /**
         * Uses rElement, so it must be called after setReportElement; the chosen slot gets the
         * same "0" normalisation.
         */
        public void setIndexExtend(int index) {
            indexExtend = index;
            String val = rElement.getValueExtends(indexExtend);
            int valInt = -1;
            try {
                if (val != null) {
                    valInt = Integer.parseInt(val);
                }
            } catch (NumberFormatException e) {
            }
            if (valInt < 0) { // si non numérique -> 0!
                rElement.setValueExtendsAt("0", indexExtend);
            }
        }

    }
    
    /**
     * Sets the language source used by every label this group builds afterwards.
     */
    public void setReportData(ReportDataEx peer) {
        this.peer = peer;
    }

    /**
     * Runs only when some element is a list generator and a setting is given. The line count is
     * the sum of gate counts over the rafales of control zone 0; for rafales with 3 and 2 gates,
     * that is 5. If the display array already has that length, nothing changes. Otherwise every
     * extended array is resized to it, and each element then expands its macro over those lines.
     */
    public void updateListFromMacro(ReglagesUs reglage) {
        // Vérification présence d'une liste générique!
        if (!hasMacroList()) {
            return;
        }
        
        if (reglage == null) {
            return;
        }
        int nbLigne = 0;
        Rafale[] tabRaf = reglage.getControle().getControleZones(0).getRafales();
        for (Rafale raf: tabRaf) {
            nbLigne += raf.getParametresGeneraux().getDefPortes().getPortesLength();
        }
        if (getDisplayExtendsLength() == nbLigne) {
            // Pas de changements
             return;
         }

        // Existing flags are kept by position and new slots default to true: old [false,true,true]
        // becomes [false,true,true,true,true] for 5 lines and [false,true] for 2.
        boolean[] oldTabDisplay = getDisplayExtends(); // On garde les anciennes valeurs si possible
        boolean[] tabDisplay = new boolean[nbLigne];
        Arrays.fill(tabDisplay, true);
        if (oldTabDisplay != null) {
            for (int i = 0; i < tabDisplay.length && i < oldTabDisplay.length; i++) {
                tabDisplay[i] = oldTabDisplay[i];
            }
        }
        setDisplayExtends(tabDisplay);
        
        for (ReportElement rElem : getReportElements()) {
            ReportElementEx rElemEx = (ReportElementEx)rElem;
            String valDef = "";
            // Value arrays are resized in the same way, keeping old values by position and filling
            // new slots with empty strings.
            String[] tabS = new String[nbLigne];
            String[] oldTabS = rElem.getValueExtends();
            Arrays.fill(tabS, valDef);
            if (oldTabS != null) {
                for (int i = 0; i < tabS.length && i < oldTabS.length; i++) {
                    tabS[i] = oldTabS[i];
                }
            }
            rElem.setValueExtends(tabS);
            
            rElemEx.extendMacroReglage(reglage, nbLigne);
        }
    }
    
    /**
     * Returns true as soon as one element is a list generator, and false for a group with no
     * elements.
     */
    protected boolean hasMacroList() {
        boolean hasList = false;
        for (ReportElement rElem : getReportElements()) {
            if (((ReportElementEx)rElem).isValueListGenerator()) {
                hasList = true;
                break;
            }
        }
        return hasList;
    }
    

    /**
     * Delegates macro expansion to each element, in element order.
     */
    public void expendMacros(M2kData dataRoot, String fileName) {
        for (ReportElement rElem : getReportElements()) {
            ((ReportElementEx)rElem).expendMacros(dataRoot, fileName);
        }
    }
    
    /**
     * Stops at the first invalid element; a group with no elements counts as valid.
     */
    public boolean validGroup() {
        
        for (ReportElement rElem : getReportElements()) {
            if (!((ReportElementEx)rElem).isValid()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Both display-last helpers only forward to every element.
     */
    public void resetDisplayLast() {
        for (ReportElement rElem : getReportElements()) {
            ((ReportElementEx)rElem).resetDisplayLast();
        }
    }
    public void invalidDisplayLast() {
        for (ReportElement rElem : getReportElements()) {
            ((ReportElementEx)rElem).invalidDisplayLast();
        }
    }
    
    

    /**
     * Language 0, 1 and 2 select title L1, L2 and L3, and any other value throws. A null title
     * falls back to L1, which may itself be null.
     */
    public String getGroupTitleNameCour(ReportData data) {
        String title = null;
        switch (data.getDefaultLanguage()) {
        case 0:
            title = getGroupTitleNameL1();
            break;
        case 1:
            title = getGroupTitleNameL2();
            break;
        case 2:
            title = getGroupTitleNameL3();
            break;
        default:
            throw new RuntimeException("Unknown language");
        }
        if (title == null) {
            title = getGroupTitleNameL1();
        }
        return title;
    }
    
    /*
     * Retourne des champs utilisable pour l'export
    */
    public ReportElementEx[] getReportElementsExport() {
        // Keeps only displayed elements, sorted by ascending display order, so orders 3, 1, 2 come
        // out as 1, 2, 3. Returns null when the group has no elements or none is displayed.
        ArrayList<ReportElementEx> listElement = new ArrayList<ReportElementEx>();
        
        ReportElement[] tabElement = getReportElements();
        if (tabElement == null) {
            return null;
        }
        
        for (ReportElement rElement : tabElement) {
            if (rElement.getDisplay()) {
                listElement.add((ReportElementEx)rElement);
            }
        }
        if (listElement.size() == 0) {
            return null;
        }
        
        ReportElementEx[] tabExport = new ReportElementEx[listElement.size()];
        tabExport = listElement.toArray(tabExport);
        Arrays.sort(tabExport, new Comparator<ReportElementEx>() {
            @Override
            public int compare(ReportElementEx o1, ReportElementEx o2) {
                return o1.getDisplayOrder() - o2.getDisplayOrder();
            }
        });

        return tabExport;
    }

    /*
     * Donne le nombre de valeurs étendues affichées pour cette exportation.
     */
    public int getNbValueDisplayExtendExport() {
        // Counts the true flags, so [true,false,true] gives 2; the display array must be set,
        // since its length is read directly.
        boolean[] tabDisplay = getDisplayExtends();
        int nbDisplay = 0;
        for (int i = 0 ; i < tabDisplay.length ; i++) {
            if (tabDisplay[i]) {
                nbDisplay++;
            }
        }
        return nbDisplay;
    }
    
    

}
