package fr.m2m.lib.tools.monitordebug;

import java.awt.Color;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.util.HashMap;

import javax.swing.table.AbstractTableModel;

/**
 * Table model saver
 */
public class TableModelSaver implements ITableModelSaver
{
// region Properties
    /**
     * Field delimiter
     */
    private String fieldDelimiter;
    /**
     * Get the field delimiter
     */
    public String getFieldDelimiter() {
        return this.fieldDelimiter;
    }
    /**
     * Null is stored as an empty delimiter, so the writer never appends the text "null".
     */
    public void setFieldDelimiter(String fieldDelimiter) {
        if (fieldDelimiter == null) fieldDelimiter = "";
        this.fieldDelimiter = fieldDelimiter;
    }

    /**
     * Row delimiter
     */
    private String rowDelimiter;
    /**
     * Get the row delimiter
     */
    public String getRowDelimiter() {
        return this.rowDelimiter;
    }
    public void setRowDelimiter(String rowDelimiter) {
        if (rowDelimiter == null) rowDelimiter = "";
        this.rowDelimiter = rowDelimiter;
    }

    /**
     * Escapes. This hashmap lists the unicode string (==characters) to be replaced by other strings/characters
     */
    private HashMap<String, String> escapes;
    /**
     * Get the escapes hashmap
     */
    public HashMap<String, String> getEscapes() {
        return this.escapes;
    }
    /**
     * Null becomes an empty map, so the loops in save run zero times instead of throwing.
     */
    public void setEscapes(HashMap<String, String> escapes) {
        if (escapes == null) escapes = new HashMap<>();
        this.escapes = escapes;
    }

    /**
     * Color lookup method
     */
    private IColorLookup colorLookup;
    /**
     * Get the color lookup
     */
    public IColorLookup getColorLookup() {
        return this.colorLookup;
    }
    /**
     * Set the color lookup (a lookup without colors when null)
     */
    private void setColorLookup(IColorLookup colorLookup) {
        // With no lookup given, every cell reports no color and the color table in the header
        // stays empty.
        if (colorLookup == null) colorLookup = new IColorLookup() {
            @Override
            public Color getForeColor(int row, int column) {
                return null;
            }

            @Override
            public Color getBackColor(int row, int column) {
                return null;
            }

            @Override
            public Color[] getAllPossibleColors() {
                return new Color[0];
            }
        };
        this.colorLookup = colorLookup;
    }
// endregion

    /**
     * Construct a table model saver
     */
    public TableModelSaver(String fieldDelimiter, String rowDelimiter, HashMap<String, String> escapes, IColorLookup colorLookup) {
        this.setFieldDelimiter(fieldDelimiter);
        this.setRowDelimiter(rowDelimiter);
        this.setEscapes(escapes);
        this.setColorLookup(colorLookup);
    }

    @Override
    public void save(AbstractTableModel tableModel, OutputStream outputStream) {
        // Writes the whole document: header, every model row in order, and closing brace.
        this.save(tableModel, true, true, null, outputStream);
    }

    /**
     * Returns the 1-based position in the RTF color table, or 0 for "no color". Index 0 of that
     * table is the empty default entry written by the header, so the list entry at index 2 is
     * color number 3. A color missing from the list also gives 0 and is not applied.
     */
    private int getColorNumber(Color color)
    {
        int output = 0;

        if (color != null)
        {
            Color[] colors = this.getColorLookup().getAllPossibleColors();

            if (colors != null) {
                for (int colorIndex = 0; colorIndex < colors.length; colorIndex++) {
                    // Assumes getAllPossibleColors has no null elements, and that it returns the
                    // same list that was written to the header.
                    if (colors[colorIndex].equals(color)) {
                        output = colorIndex + 1;
                        return output;
                    }
                }
            }
        }

        return output;
    }

    @Override
    public void save(AbstractTableModel tableModel, boolean includeHeader, boolean includeFooter, int[] rowNumbers, OutputStream outputStream) {
        PrintWriter printWriter = new PrintWriter(outputStream);

    //region Includes header
        if (includeHeader) {
        //region Create the color table (if necessary)
            printWriter.append("{\\rtf1\\ansi\\deff0{\\fonttbl{\\f0 Georgia;}}{\\colortbl;");

            Color[] colors = this.getColorLookup().getAllPossibleColors();
            if (colors != null)
            {
                for (Color color : colors) {
                    printWriter.append("\\red" + Integer.toString(color.getRed()) + "\\green" + Integer.toString(color.getGreen()) + "\\blue" + Integer.toString(color.getBlue()) + ";");
                }
            }

            printWriter.append("}");
        //endregion

        //region Col headers
            for (int columnNumber = 0; columnNumber < tableModel.getColumnCount(); columnNumber++) {
                if (columnNumber > 0) printWriter.append(this.escapeRTF(this.getFieldDelimiter()));

                String valueText = tableModel.getColumnName(columnNumber);

                // Convert according to the escapes
                for (String escapeString : this.escapes.keySet()) {
                    valueText = valueText.replace(escapeString, this.escapes.get(escapeString));
                }

                // RTF escaping runs after the user escapes, so braces or backslashes that those
                // escapes insert are escaped too.
                printWriter.append(this.escapeRTF(valueText));
            }
        //endregion
        }
    //endregion

    //region Data
        for (int rowIndex = 0; (rowNumbers == null && rowIndex < tableModel.getRowCount()) || (rowNumbers != null && rowIndex < rowNumbers.length); rowIndex++) {
        //region New line
            printWriter.append(this.escapeRTF(this.getRowDelimiter()));
        //endregion

        //region Calculate the row number
            int rowNumber = rowIndex;

            if (rowNumbers != null) {
                rowNumber = rowNumbers[rowIndex];
            }
        //endregion

        //region Data in col
            for (int columnNumber = 0; columnNumber < tableModel.getColumnCount(); columnNumber++) {
                // Add a field delimiter
                if (columnNumber > 0) printWriter.append(this.escapeRTF(this.getFieldDelimiter()));

                // Get the value as text
                Object value = tableModel.getValueAt(rowNumber, columnNumber);
                String valueText;

                if (value != null) {
                    valueText = value.toString();
                } else {
                    valueText = "";
                }

                // Convert according to the escapes
                for (String escapeString : this.escapes.keySet()) {
                    valueText = valueText.replace(escapeString, this.escapes.get(escapeString));
                }

                // Get the colors (if any)
                int foreColor = this.getColorNumber(this.colorLookup.getForeColor(rowNumber, columnNumber));
                int backColor = this.getColorNumber(this.colorLookup.getBackColor(rowNumber, columnNumber));

                // Enable color
                if (foreColor > 0) printWriter.append("\\cf" + Integer.toString(foreColor) + " ");
                if (backColor > 0) printWriter.append("\\highlight" + Integer.toString(backColor) + " ");

                // Value
                printWriter.append(this.escapeRTF(valueText));

                // Disable color
                if (foreColor > 0) printWriter.append("\\cf0 ");
                if (backColor > 0) printWriter.append("\\highlight0 ");
            }
        //endregion
        }
    //endregion

    //region Close file
        if (includeFooter) {
            printWriter.append("}");
        }
    //endregion

        printWriter.flush();
    }

    /**
     * Replace characters in a rtf string
     */
    private String escapeRTF(String text) {
        // The backslash is doubled first. Otherwise the backslashes added for braces would be
        // doubled again. Only CRLF becomes a line break; a lone LF or CR passes through.
        return text
                .replace("\\", "\\\\")
                .replace("{", "\\{")
                .replace("}", "\\}")
                .replace("\r\n", "\r\n\\line ");
    }

    /**
     * Get the rtf row header
     * @param rowNumber Row number
     * @param numberOfColumns Number of columns in the row
     * @return Row header
     */
    private String getRTFRowHeader(Integer rowNumber, int numberOfColumns, boolean includeOpeningBrace) {
        StringBuilder output = new StringBuilder();

        // Open row
        output.append("\\trowd\\trautofit1\r\n\\intbl\r\n");

        // Add cells
        for (int columnNumber = 0; columnNumber < numberOfColumns; columnNumber++) {
            // Cell right edges are 1, 2, 3… twips, i.e. almost zero width. For example, 3 columns
            // give \cellx1, \cellx2, \cellx3.
            output.append("\\cellx" + Integer.toString(columnNumber + 1) + "\r\n");
        }

        // Opening brace
        if (includeOpeningBrace) {
            output.append("{");
        }

        return output.toString();
    }

    /**
     * Get the rtf cell prefix
     */
    private String getRTFCellPrefix() {
        return "";
    }

    /**
     * Get the rtf cell suffix
     */
    private String getRTFCellSuffix(int columnNumber) {
        return " " + Integer.toString(columnNumber + 1) + "\\cell ";
    }

    /**
     * Get the rtf row footer
     */
    private String getRTFRowFooter(Integer rowNumber, int columnNumber) {
        return "}\r\n{" + this.getRTFRowHeader(rowNumber, columnNumber, false) + "\\row } ";
    }

    // region Color lookup
    public interface IColorLookup {
        Color getForeColor(int row, int column);

        Color getBackColor(int row, int column);

        Color[] getAllPossibleColors();
    }
    // endregion
}
